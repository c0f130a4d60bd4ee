/*
 * Fills and clears the TextView field of an ActionViewHolder from an inflated row view; unbind may
 * be called only once per binding.
 */
package com.seltatia.widgets.actionview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ngha.saman.R;

public class ActionViewHolder_ViewBinding<T extends ActionViewHolder> implements Unbinder {
    protected T target;

    public ActionViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Fails with an exception naming actionText if the source view has no view with this id,
        // or if that view is not a TextView.
        target.actionText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.action_list_item_text, "field 'actionText'", TextView.class);
    }

    @Override
    public void unbind() {
        T target1 = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // fields silently.
        if (target1 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target1.actionText = null;
            this.target = null;
        }
    }
}
