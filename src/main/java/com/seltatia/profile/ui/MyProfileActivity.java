/*
 * Shows the signed-in user's own profile screen: it inflates the layout, binds the toolbar,
 * injects the profile repository through a component built on the application component, and then
 * titles the toolbar with the stored username. Binding and injection must both finish before the
 * title line, because that line reads both the bound toolbar and the injected repository.
 */
package com.seltatia.profile.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ngha.saman.R;
import com.seltatia.PrismaApplication;
import com.seltatia.profile.ProfileRepository;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.toolbar.ToolbarController;

import javax.inject.Inject;

public class MyProfileActivity extends BaseActivity {

    @Inject
    ProfileRepository profileStore;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Launches this screen from the given activity with no extras; everything it shows comes from
     * the injected repository.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyProfileActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.profile_my_profile_activity);
        ButterKnife.bind(this);

        MyProfileComponent profileComponent = DaggerProfileComponent
                .builder()
                .setAppComponent(PrismaApplication.getAppComponent(this))
                .build();
        profileComponent.inject(this);

        new ToolbarController(this, toolbar).setTitle(profileStore.getProfile().getUsername());
    }


}
