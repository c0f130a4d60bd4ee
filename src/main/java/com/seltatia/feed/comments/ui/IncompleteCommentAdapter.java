/*
 * Renders the current user's own comment while it is not yet on the server: the bold handle with
 * text, the author photo, and a time that is hidden while loading or after an error. A status
 * field holds one of three states; setLoading, setNormal and setError store it and call
 * updateView, which restyles the bound holder if there is one, and bindViewHolder reapplies it.
 * Only the error state wires taps, which open a retry sheet carrying the retry and delete
 * callbacks supplied by the owner.
 */
package com.seltatia.feed.comments.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bumptech.glide.RequestManager;
import com.ngha.saman.R;
import com.seltatia.analytics.comments.CommentFailureTapEvent;
import com.seltatia.feed.comments.Comment;
import com.seltatia.feed.ui.RetryBottomSheet;
import com.seltatia.util.Singleton;
import com.seltatia.widgets.recyclerview.AdapterItem;
import com.seltatia.widgets.recyclerview.ItemHolder;
import com.seltatia.widgets.timeago.RelativeTime;

import rx.functions.Action1;

public class IncompleteCommentAdapter extends AdapterItem {

    private final RequestManager glide;
    private final Activity activity;
    private final Comment comment;
    /**
     * Null until the first bind and after the same holder is unbound; updateView skips all view
     * work while it is null.
     */
    private IncompleteCommentViewHolder viewHolder;
    /**
     * Handed to the retry sheet as its delete action; the owner sets it through
     * setOnDeleteListener.
     */
    private Action1<Singleton> onDeleteListener;
    private Action1<Singleton> onRetryListener;

    // 0 = loading, 1 = normal, 2 = error
    private int status = 1;
    private Resources resources;

    /**
     * Recycling passes the holder to an empty hook and drops the reference to it.
     */
    @Override
    public void unbind(ItemHolder h) {
        onBindComment((IncompleteCommentViewHolder)h);
        // The identity check keeps a holder bound later from being dropped when an older holder is
        // unbound.
        if (viewHolder == h) {
            viewHolder = null;
        }
    }

    @Override
    public void bind(ItemHolder h) {
        bindViewHolder((IncompleteCommentViewHolder)h);
    }

    @Override
    public ItemHolder createHolder() {
        return newViewHolder();
    }

    public IncompleteCommentAdapter(Comment comment, Activity activity, RequestManager glide) {
        this.comment = comment;
        this.activity = activity;
        this.glide = glide;
    }

    public void onBindComment(IncompleteCommentViewHolder holder) {
    }

    @Override
    public int getLayoutType() {
        // A single layout serves every incomplete row, since such a row always belongs to the
        // current user.
        return R.layout.feed_item_comments_my_item_incomplete;
    }

    public IncompleteCommentViewHolder newViewHolder() {
        return new IncompleteCommentViewHolder();
    }

    public void bindViewHolder(IncompleteCommentViewHolder v) {
        viewHolder = v;
        // Resources come from the activity rather than the holder's view and serve only bindTime.
        resources = activity.getResources();
        bindContent();
        bindTime();
        // Status may have changed while no holder was bound, for example setError before the row
        // is shown, so updateView runs last to put that state on the fresh views.
        updateView();
    }

    private void bindTime() {
        String time = RelativeTime.formatRelative(comment.timestamp, resources);
        viewHolder.feedItemCommentTime.setText(time);
    }

    private void bindContent() {
        String atUsername = "@" + comment.author.username;
        String message = atUsername + " " + comment.text;

        SpannableString contentSpannable = new SpannableString(message);
        contentSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Always white, matching the own-comment handle colour in CommentAdapter.
                ds.setColor(activity.getResources().getColor(R.color.white_1));
            }
        }, 0, atUsername.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        viewHolder.feedItemCommentContent.setText(contentSpannable);
        viewHolder.feedItemCommentContent.setMovementMethod(LinkMovementMethod.getInstance());

        // Glide loads the photo straight into the view, with no placeholder drawable.
        glide.load(comment.author.getPhotoUrl())
                .into(viewHolder.feedItemCommentUserPhoto);
    }

    public void setLoading() {
        // The views update at once if a holder is bound; otherwise only the status is kept until
        // the next bind.
        this.status = 0;
        updateView();
    }

    public void setNormal() {
        this.status = 1;
        updateView();
    }

    public void setError() {
        this.status = 2;
        updateView();
    }

    private void bindClicks() {
        // Row and text get identical handlers, so a tap on either opens the sheet.
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onRetryListener and onDeleteListener are read when the tap happens, so
                // listeners set after the error still reach the sheet. If never set, null is
                // passed.
                RetryBottomSheet retrySheet = new RetryBottomSheet(activity, onRetryListener, onDeleteListener);
                // The CANCEL event is logged whenever the sheet's dialog is dismissed.
                retrySheet.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        new CommentFailureTapEvent(CommentFailureTapEvent.CommentFailureAction.CANCEL).trackSuccess();
                    }
                });
                retrySheet.show();
            }
        });

        viewHolder.feedItemCommentContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RetryBottomSheet retrySheet = new RetryBottomSheet(activity, onRetryListener, onDeleteListener);
                retrySheet.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        new CommentFailureTapEvent(CommentFailureTapEvent.CommentFailureAction.CANCEL).trackSuccess();
                    }
                });
                retrySheet.show();
            }
        });
    }

    public void setOnDeleteListener(Action1<Singleton> onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public void setOnRetryListener(Action1<Singleton> onRetryListener) {
        this.onRetryListener = onRetryListener;
    }

    /**
     * Each state sets the same alphas and visibilities, so switching in any order leaves nothing
     * from the previous state; for example, going from error to loading hides the error icon,
     * shows the spinner, dims text and photo to 0.4 and clears both tap listeners.
     */
    private void updateView() {
        if (viewHolder != null) {
            if (status == 0) {
                viewHolder.feedItemCommentContent.setAlpha(0.4F);
                viewHolder.feedItemCommentUserPhotoParent.setAlpha(0.4F);

                viewHolder.feedItemCommentTime.setVisibility(View.GONE);
                viewHolder.progressView.setVisibility(View.VISIBLE);
                viewHolder.errorIcon.setVisibility(View.GONE);
                // Loading and normal remove the tap handlers, so the retry sheet opens only in the
                // error state.
                viewHolder.rootLayout.setOnClickListener(null);
                viewHolder.feedItemCommentContent.setOnClickListener(null);

                viewHolder.rootLayout.invalidate();
            } else if (status == 1) {
                viewHolder.feedItemCommentContent.setAlpha(1F);
                viewHolder.feedItemCommentUserPhotoParent.setAlpha(1F);

                viewHolder.feedItemCommentTime.setVisibility(View.VISIBLE);
                viewHolder.progressView.setVisibility(View.GONE);
                viewHolder.errorIcon.setVisibility(View.GONE);
                viewHolder.rootLayout.setOnClickListener(null);
                viewHolder.feedItemCommentContent.setOnClickListener(null);

                viewHolder.rootLayout.invalidate();
            } else if (status == 2) {
                viewHolder.feedItemCommentContent.setAlpha(1F);
                viewHolder.feedItemCommentUserPhotoParent.setAlpha(1F);

                viewHolder.feedItemCommentTime.setVisibility(View.GONE);
                viewHolder.progressView.setVisibility(View.GONE);
                viewHolder.errorIcon.setVisibility(View.VISIBLE);

                // bindClicks runs on each entry into the error state, and setOnClickListener
                // replaces any earlier handler rather than adding another.
                bindClicks();

                viewHolder.rootLayout.invalidate();
            }
        }
    }
}
