/*
 * Keeps at most one retry bar in a container. Each showRetry removes the previous bar before
 * building a new one from two string resources. A tap on the bar's action removes the bar and then
 * runs the supplied action.
 */
package com.seltatia.widgets.snackbar;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.ngha.saman.R;

import rx.functions.Action0;

public class RetrySnackbarPresenter  {

    private final FrameLayout container;
    private final Context context;
    private NestedSnackbar currentSnackbar;

    public RetrySnackbarPresenter(Context context, FrameLayout container) {
        this.context = context;
        this.container = container;
    }

    public void dismiss() {
        if (currentSnackbar != null) {
            currentSnackbar.dismiss();
            currentSnackbar = null;
        }
    }

    public void showRetry(final Action0 action) {
        dismiss();
        currentSnackbar = (new NestedSnackbar.SnackbarBuilder())
                .setMessage(context.getString(R.string.retry_snackbar_text))
                .setActionLabel(context.getString(R.string.retry))
                .setActionClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing before the action runs means an action that calls showRetry
                        // again gets a new bar that stays; in the reverse order that new bar would
                        // be removed right away.
                        dismiss();
                        action.call();
                    }
                })
                .show(this.container);
    }
}
