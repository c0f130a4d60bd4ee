/*
 * Renders one posted comment row in a feed's comment list: the author handle in bold followed by
 * the text, the author photo, and a relative timestamp. Binding stores the holder and resources,
 * then fills content, time and the tap handler in that order. Tapping the text opens a popup whose
 * menu depends on whether the current user wrote the comment or owns the post, and its items lead
 * to a report sheet or a delete confirmation. Report and delete go through the comment repository
 * off the main thread and show the outcome in a snackbar on the bound row.
 */
package com.seltatia.feed.comments.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.PopupMenu;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;

import com.bumptech.glide.RequestManager;
import com.ngha.saman.R;
import com.seltatia.analytics.comments.CommentReportEvent;
import com.seltatia.analytics.comments.CommentTapEvent;
import com.seltatia.analytics.comments.CommentUserpicTappedEvent;
import com.seltatia.feed.comments.Comment;
import com.seltatia.feed.comments.CommentRepository;
import com.seltatia.feed.FeedItem;
import com.seltatia.feed.ui.ReportBottomSheet;
import com.seltatia.profile.ProfileRepository;
import com.seltatia.profile.ui.ProfileNavigator;
import com.seltatia.rx.ResultCallback;
import com.seltatia.util.Singleton;
import com.seltatia.util.menu.MenuItemUtils;
import com.seltatia.widgets.dialog.ConfirmDialog;
import com.seltatia.widgets.recyclerview.AdapterItem;
import com.seltatia.widgets.recyclerview.FeedController;
import com.seltatia.widgets.recyclerview.ItemHolder;
import com.seltatia.widgets.timeago.RelativeTime;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CommentAdapter extends AdapterItem {

    protected final RequestManager glide;
    protected final Activity activity;
    protected ProfileNavigator profileNavigator;
    protected Comment comment;
    /**
     * Last holder passed to bindViewHolder; every bind step and every snackbar reads it, so they
     * rely on a bind having happened first.
     */
    protected CommentViewHolder viewHolder;
    /**
     * When false, the popup is still built on tap but never shown; true by default.
     */
    private boolean menuEnabled = true;
    private final CommentRepository commentsService;
    private final ProfileRepository userSession;
    private final FeedController listAdapter;
    private final FeedItem feedItem;
    /**
     * Taken from the bound view in bindViewHolder and used only to format the relative time.
     */
    private Resources resources;

    @Override
    public void unbind(ItemHolder h) {
        // Recycling passes the holder to onBindComment, an empty hook that subclasses can
        // override; the stored holder reference is kept.
        onBindComment((CommentViewHolder)h);
    }

    @Override
    public void bind(ItemHolder h) {
        bindViewHolder((CommentViewHolder)h);
    }

    @Override
    public ItemHolder createHolder() {
        return newViewHolder();
    }

    public CommentAdapter(Activity activity, Comment comment, FeedItem item, RequestManager glide, ProfileNavigator profileNavigator, ProfileRepository userSession, FeedController listAdapter, CommentRepository commentsService) {
        this.comment = comment;
        this.feedItem = item;
        this.glide = glide;
        this.activity = activity;
        this.profileNavigator = profileNavigator;
        this.userSession = userSession;
        this.listAdapter = listAdapter;
        this.commentsService = commentsService;
    }

    public void setMenuEnabled(boolean menuEnabled) {
        this.menuEnabled = menuEnabled;
    }

    /**
     * One listener is shared by every popup this row shows, and returning true marks every click
     * as handled, including item ids that match neither case.
     */
    private PopupMenu.OnMenuItemClickListener menuItemListener = new PopupMenu.OnMenuItemClickListener() {

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_report_comment:
                    new CommentTapEvent(CommentTapEvent.CommentTapAction.REPORT).trackSuccess();
                    // The report request is sent only when the sheet calls back with a reason.
                    new ReportBottomSheet(activity, new Action1<String>() {
                        @Override
                        public void call(String reason) {
                            reportComment(reason);
                        }
                    }).show();
                    break;
                case R.id.action_delete_comment:
                    new CommentTapEvent(CommentTapEvent.CommentTapAction.DELETE).trackSuccess();
                    // Deletion runs only from the first callback; the second callback does
                    // nothing.
                    ConfirmDialog.create(activity, activity.getString(R.string.feed_comment_dialog_alert_delete), new Action1<Singleton>() {
                        @Override
                        public void call(Singleton singleton) {
                            deleteComment();
                        }
                    }, new Action1<Singleton>() {
                        @Override
                        public void call(Singleton singleton) {
                        }
                    }).show();
                    break;
            }

            return true;
        }
    };

    /**
     * The request runs on the io scheduler and its callbacks arrive on the main thread, so the
     * snackbar calls below touch views from the UI thread.
     */
    private void reportComment(final String reason) {
        Observable reportRequest = commentsService.reportComment(feedItem.postId, comment.id, reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        subscription.subscribeWithCallback(reportRequest, new ResultCallback<Singleton>() {
            @Override
            public void onNext(Singleton singleton) {
                // The reason, upper-cased, must equal a CommentReportReason constant name for
                // valueOf to return; for example a reason "x" needs a constant named X.
                new CommentReportEvent(CommentReportEvent.CommentReportReason.valueOf(reason.toUpperCase())).trackSuccess();
                Snackbar.make(viewHolder.view, activity.getString(R.string.feed_comment_snackbar_report_sent), Snackbar.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable e) {
                Snackbar.make(viewHolder.view, activity.getString(R.string.network_error_message), Snackbar.LENGTH_SHORT).show();
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    private void deleteComment() {
        Observable deleteRequest = commentsService.deleteComment(feedItem.postId, comment.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // On success the row leaves the list before the post's comment count is lowered, then a
        // snackbar confirms; on failure only the error snackbar appears.
        subscription.subscribeWithCallback(deleteRequest, new ResultCallback<Singleton>() {
            @Override
            public void onNext(Singleton singleton) {
                listAdapter.removeItem(CommentAdapter.this);
                feedItem.decrementCommentCount();
                Snackbar.make(viewHolder.view, activity.getString(R.string.feed_comment_snackbar_delete), Snackbar.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable e) {
                Snackbar.make(viewHolder.view, activity.getString(R.string.network_error_message), Snackbar.LENGTH_SHORT).show();
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * Compares the comment author's id with the current user held by the profile repository.
     */
    public boolean isMyComment() {
        return userSession.isCurrentUser(comment.author.id);
    }

    /**
     * The post owner is found by comparing the current user with feedItem.user.id.
     */
    public boolean isMyPost() {
        return userSession.isCurrentUser(feedItem.user.id);
    }

    public void onBindComment(CommentViewHolder holder) {
    }

    @Override
    public int getLayoutType() {
        // Own comments get their own row layout; the same check picks the handle colour in
        // bindContent.
        return isMyComment()
                ? R.layout.feed_item_comments_my_item
                : R.layout.feed_item_comments_item;
    }

    public CommentViewHolder newViewHolder() {
        return new CommentViewHolder();
    }

    /**
     * The holder is stored first because bindContent, bindTime and bindClick all read viewHolder,
     * and bindTime also needs resources.
     */
    public void bindViewHolder(CommentViewHolder v) {
        viewHolder = v;
        resources = viewHolder.view.getResources();
        bindContent();
        bindTime();
        bindClick();
    }

    private void bindTime() {
        String time = RelativeTime.formatRelative(comment.timestamp, resources);
        viewHolder.feedItemCommentTime.setText(time);
    }

    private void bindClick() {
        // Only the text opens the menu; the photo gets its own listener in bindContent.
        viewHolder.feedItemCommentContent.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showCommentMenu(view);
        }
    };

    private void showCommentMenu(View view) {
        boolean isMyComment = isMyComment();
        boolean viewedUserIsMyPostOwner = isMyPost();

        PopupMenu popup = new PopupMenu(view.getContext(), view);
        int menu;

        // Own comment wins over own post: a user who wrote the comment on their own post gets the
        // own-comment menu, not the post-owner menu.
        if (isMyComment) {
            menu = R.menu.feed_my_comment_menu;
        } else if (viewedUserIsMyPostOwner) {
            menu = R.menu.feed_comment_my_post_menu;
        } else {
            menu = R.menu.feed_comment_menu;
        }

        popup.getMenuInflater().inflate(menu, popup.getMenu());

        // Both menus chosen in these two cases are expected to hold action_delete_comment, whose
        // title is tinted red here.
        if (isMyComment || viewedUserIsMyPostOwner) {
            MenuItemUtils.setTitleColor(popup.getMenu().findItem(R.id.action_delete_comment), activity.getResources().getColor(R.color.red_1));
        }

        popup.setOnMenuItemClickListener(menuItemListener);
        // The menu is inflated and wired either way; only showing it depends on menuEnabled.
        if (menuEnabled) popup.show();
        // The CANCEL event is sent from the dismiss listener, which is attached after show is
        // called.
        popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu v) {
                new CommentTapEvent(CommentTapEvent.CommentTapAction.CANCEL).trackSuccess();
            }
        });
    }

    private void bindContent() {
        // Example: author "bob" and text "hi" give "@bob hi", and the span below covers indices 0
        // to 4, exactly "@bob".
        String atUsername = "@" + comment.author.username;
        String message = atUsername + " " + comment.text;

        SpannableString contentSpannable = new SpannableString(message);
        // The span's onClick does nothing; it only draws the handle bold without underline, white
        // on own comments and black otherwise.
        contentSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                if (isMyComment()) {
                    ds.setColor(activity.getResources().getColor(R.color.white_1));
                } else {
                    ds.setColor(activity.getResources().getColor(R.color.black_1));
                }
            }
        }, 0, atUsername.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        viewHolder.feedItemCommentContent.setText(contentSpannable);
        // LinkMovementMethod lets the text view pass touches to the ClickableSpan in its text.
        viewHolder.feedItemCommentContent.setMovementMethod(LinkMovementMethod.getInstance());

        // The default userpic shows until Glide has loaded the author photo.
        glide.load(comment.author.getPhotoUrl())
                .placeholder(R.drawable.userpic_default)
                .into(viewHolder.feedItemCommentUserPhoto);
        viewHolder.feedItemCommentUserPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommentUserpicTappedEvent().track();
                // Tapping the photo logs the event, then opens the author's profile by id.
                openProfile();
            }
        });
    }

    private void openProfile() {
        profileNavigator.openProfile(activity, comment.author.id);
    }
}
