/*
 * Looks up BlockedAccountActivity's annotated views by id, writes them into its fields, and clears
 * them again on unbind. ButterKnife.bind(activity) constructs it with the activity's decor view as
 * source, so binding must happen after setContentView.
 */
package com.seltatia.profile.blockedaccount;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ngha.saman.R;

public class BlockedAccountActivity_ViewBinding<T extends BlockedAccountActivity> implements Unbinder {
    protected T target;

    public BlockedAccountActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view is not of the given type;
        // the quoted field name appears in that error.
        target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.howToUnblockTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.how_to_unblock_title, "field 'howToUnblockTitle'", TextView.class);
        target.howToUnblockText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.how_to_unblock_text, "field 'howToUnblockText'", TextView.class);
        target.whatHappenedText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.what_happened_text, "field 'whatHappenedText'", TextView.class);
        // reportedContent needs only a View, so no type check is made.
        target.reportedContent = butterknife.internal.Utils.findRequiredView(source, R.id.reported_content, "field 'reportedContent'");
        target.reportedContentList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.reported_content_list, "field 'reportedContentList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.howToUnblockTitle = null;
        target.howToUnblockText = null;
        target.whatHappenedText = null;
        target.reportedContent = null;
        target.reportedContentList = null;

        this.target = null;
    }
}
