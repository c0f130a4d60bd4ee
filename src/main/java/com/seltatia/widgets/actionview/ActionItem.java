/*
 * A recycler-list row that shows one line of text and runs a supplied action when the text is
 * tapped. The adapter creates an ActionViewHolder through createHolder and inflates the layout
 * reported by getLayoutType. It then calls bind, which fills the holder's TextView and wires its
 * click listener.
 */
package com.seltatia.widgets.actionview;

import android.view.View;

import com.ngha.saman.R;
import com.seltatia.util.Singleton;
import com.seltatia.widgets.recyclerview.AdapterItem;
import com.seltatia.widgets.recyclerview.ItemHolder;

import rx.functions.Action1;

public class ActionItem extends AdapterItem {
    private final String text;
    private Action1<Singleton> clickAction;
    private ActionViewHolder holder;

    public ActionItem(Action1<Singleton> clickAction, String text) {
        this.clickAction = clickAction;
        this.text = text;
    }

    @Override
    public int getLayoutType() {
        return R.layout.action_list_view_item;
    }

    @Override
    public ActionViewHolder createHolder() {
        return new ActionViewHolder();
    }

    /**
     * A new listener is set on every bind, which replaces the previous one. A recycled view then
     * fires the action of the item it currently shows, not the item it showed before.
     */
    @Override
    public void bind(ItemHolder holderUnknown) {
        ActionViewHolder holder = (ActionViewHolder) holderUnknown;
        this.holder = holder;
        holder.actionText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The action receives the shared Singleton instance as a unit value, because the
                // tap carries no data.
                ActionItem.this.clickAction.call(Singleton.getInstance());
            }
        });
        holder.actionText.setText(text);
    }

    @Override
    public void unbind(ItemHolder holderUnknown) {
        ActionViewHolder holder = (ActionViewHolder) holderUnknown;
    }
}
