package com.seltatia.widgets.toolbar;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Makes the screen's Toolbar its action bar (so the activity's options menu shows in it) and
 * gives it an up arrow that acts as the back button.
 */
public class ToolbarController {

    private final AppCompatActivity activity;

    public ToolbarController(AppCompatActivity activity, Toolbar toolbar) {
        this.activity = activity;
        activity.setSupportActionBar(toolbar);
        // Non-null once the toolbar has been set as the action bar.
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolbarController.this.activity.onBackPressed();
            }
        });
    }

    public void setTitle(CharSequence title) {
        activity.getSupportActionBar().setTitle(title);
    }
}
