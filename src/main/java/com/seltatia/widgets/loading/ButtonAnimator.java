package com.seltatia.widgets.loading;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Swaps a group of buttons for a loading view while a request runs: show() fades the buttons out
 * and disables them, hide() brings them back.
 */
public class ButtonAnimator {

    private static final long DURATION_MS = 200;

    private final List<View> buttons = new ArrayList<>();
    private View loadingView;

    public ButtonAnimator setLoadingView(View loadingView) {
        this.loadingView = loadingView;
        return this;
    }

    public ButtonAnimator addButton(View button) {
        buttons.add(button);
        return this;
    }

    public void show() {
        for (View button : buttons) {
            button.setEnabled(false);
            button.animate().alpha(0f).setDuration(DURATION_MS);
        }
        if (loadingView != null) {
            loadingView.setAlpha(0f);
            loadingView.setVisibility(View.VISIBLE);
            loadingView.animate().alpha(1f).setDuration(DURATION_MS);
        }
    }

    public void hide() {
        for (View button : buttons) {
            button.setEnabled(true);
            button.animate().alpha(1f).setDuration(DURATION_MS);
        }
        if (loadingView != null) {
            loadingView.animate().cancel();
            loadingView.setVisibility(View.GONE);
        }
    }
}
