/*
 * A bar pinned to the bottom of a FrameLayout, with a message and a clickable action label, built
 * and attached in one step by SnackbarBuilder.show. The builder only collects the message, label
 * and listener. show creates the view, docks it at full width along the container's bottom edge,
 * then fills the two text views and wires the click. dismiss detaches the bar from whatever parent
 * holds it.
 */
package com.seltatia.widgets.snackbar;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ngha.saman.R;

public class NestedSnackbar extends FrameLayout {
    final TextView messageText;
    final TextView actionButton;

    public static class SnackbarBuilder {

        private String message;
        private String actionLabel;
        private View.OnClickListener listener;

        /**
         * Texts and listener are applied after the bar is already in the container; a builder
         * setter that was never called leaves its field null, and that null is passed on.
         */
        public NestedSnackbar show(FrameLayout container) {
            Context context = container.getContext();
            NestedSnackbar snackbar = new NestedSnackbar(context);
            FrameLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            snackbar.setLayoutParams(params);
            container.addView(snackbar);

            snackbar.messageText.setText(message);
            snackbar.actionButton.setText(actionLabel);
            snackbar.setActionListener(listener);
            return snackbar;
        }

        public SnackbarBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public SnackbarBuilder setActionLabel(String actionLabel) {
            this.actionLabel = actionLabel;
            return this;
        }

        public SnackbarBuilder setActionClickListener(View.OnClickListener listener) {
            this.listener = listener;
            return this;
        }
    }

    public NestedSnackbar(Context context) {
        super(context);
        // With attachToRoot true, inflate returns this view itself, so the two lookups below
        // search the freshly inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.nested_snackbar, this, true);
        messageText = (TextView) view.findViewById(R.id.nested_snackbar_text);
        actionButton = (TextView) view.findViewById(R.id.nested_snackbar_action);
    }

    void setActionListener(final View.OnClickListener listener) {
        // The action view always gets a wrapper that forwards each click to the given listener.
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
            }
        });
    }

    public void dismiss() {
        removeFromParent();
    }

    /**
     * Expects the bar to still have a parent; RetrySnackbarPresenter keeps to this by dropping its
     * reference after the first dismiss.
     */
    private void removeFromParent() {
        ViewGroup parent = (ViewGroup)getParent();
        parent.removeView(this);
    }
}
