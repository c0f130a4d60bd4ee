/*
 * Renders one feed post in a list row and handles the user's actions on it. Those actions are
 * liking by button or by double-tap on the image, opening the likes, comments, profile, style and
 * location screens, and a post menu for share, report or delete. bind calls bindViewHolder, which
 * stores the holder's resources, its context and the holder itself in fields before anything reads
 * them, so every click, menu and animation path needs a bind to have run first. Like, report and
 * delete requests run on the io scheduler and deliver on the main thread through
 * subscription.subscribeWithCallback, each tracking an analytics event on success or failure. The
 * post field is replaced locally when a like is toggled, while the counts shown at bind time come
 * from PostCache by post id.
 */
package com.seltatia.feed.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.design.widget.Snackbar;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.PopupMenu;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ngha.saman.R;
import com.seltatia.analytics.core.ResultEvent;
import com.seltatia.analytics.social.DeleteFeedPost;
import com.seltatia.analytics.social.Like;
import com.seltatia.analytics.social.Like.LikeSource;
import com.seltatia.analytics.social.ReportFeedPost;
import com.seltatia.analytics.social.Unlike;
import com.seltatia.deviceinfo.DeviceInfo;
import com.seltatia.feed.FeedItem;
import com.seltatia.feed.FeedItemStore;
import com.seltatia.feed.FeedRepository;
import com.seltatia.feed.PostCache;
import com.seltatia.feed.comments.ui.FeedItemCommentsActivity;
import com.seltatia.feed.likemap.PostLikesMapActivity;
import com.seltatia.feed.likes.LikesLoaderFactory;
import com.seltatia.feed.likes.PostLikesActivity;
import com.seltatia.profile.ProfileRepository;
import com.seltatia.profile.ui.ProfileNavigator;
import com.seltatia.rx.ResultCallback;
import com.seltatia.util.Singleton;
import com.seltatia.util.StringUtils;
import com.seltatia.util.menu.MenuItemUtils;
import com.seltatia.widgets.animation.SimpleAnimatorListener;
import com.seltatia.widgets.recyclerview.AdapterItem;
import com.seltatia.widgets.recyclerview.FeedController;
import com.seltatia.widgets.timeago.RelativeTime;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FeedDetailItem extends com.seltatia.widgets.recyclerview.AdapterItem<FeedDetailViewHolder> {

    private final RequestManager imageLoader;
    private final LikesLoaderFactory likeRepository;
    private final Activity activity;
    private final PostCache postListProvider;
    /**
     * Holds the screen width read from DeviceInfo once in the constructor; loadPostImage passes it
     * to getUrlForWidth to choose the post image size, and loadUserPhoto does not use it.
     */
    private final int avatarSize;
    private final ProfileNavigator profileNavigator;

    /**
     * Both are set from the bound holder's view in bindViewHolder and stay null until the first
     * bind, so spans, menus and like updates depend on a prior bind.
     */
    private Resources resources;
    private Context context;

    /**
     * The holder from the latest bind; the likes text, like icon, like animation and report
     * snackbar all write through this field.
     */
    private FeedDetailViewHolder feedItemViewHolder;
    private GestureDetector gestureDetector;

    /**
     * Not final: toggleLike replaces it with the toggled copy, so later double-taps, like events
     * and menu actions see the new liked state.
     */
    private FeedItem post;
    private FeedController adapter;
    private FeedRepository postRepository;
    private ProfileRepository userSession;
    private FeedItemStore shareHelper;

    /**
     * One listener shared by every popup from showPostMenu; an item id not handled here returns
     * false, so the click is reported as not consumed.
     */
    private PopupMenu.OnMenuItemClickListener menuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_delete_post:
                    deletePost();
                    return true;
                case R.id.action_share_post:
                    sharePost();
                    return true;
                case R.id.action_report_post:
                    reportPost();
                    return true;
                default:
                    return false;
            }
        }
    };

    public FeedDetailItem(FeedItem post, RequestManager imageLoader, FeedController adapter, FeedRepository postRepository, FeedItemStore shareHelper,
                          LikesLoaderFactory likeRepository, ProfileRepository userSession, Activity activity, PostCache postListProvider, ProfileNavigator profileNavigator, DeviceInfo deviceInfo) {
        this.post = post;
        this.imageLoader = imageLoader;
        this.adapter = adapter;
        this.postRepository = postRepository;
        this.shareHelper = shareHelper;
        this.likeRepository = likeRepository;
        this.userSession = userSession;
        this.activity = activity;
        this.postListProvider = postListProvider;
        this.profileNavigator = profileNavigator;
        this.avatarSize = deviceInfo.getScreenWidth();
    }

    @Override
    public void bind(FeedDetailViewHolder viewHolder) {
        bindViewHolder(viewHolder);
    }

    @Override
    public void unbind(FeedDetailViewHolder viewHolder) {
        // prepareViewHolder is empty, so nothing set on the holder during bind is cleared on
        // unbind.
        prepareViewHolder(viewHolder);
    }

    @Override
    public int getLayoutType() {
        return R.layout.feed_details_item;
    }

    @Override
    public FeedDetailViewHolder createHolder() {
        return new FeedDetailViewHolder();
    }

    public void bindViewHolder(FeedDetailViewHolder holder) {
        // Assigned first because the image loads, spans and text updates below read resources and
        // context.
        resources = holder.view.getResources();
        context = holder.view.getContext();

        loadPostImage(holder);
        loadUserPhoto(holder);

        // Must be set before updateLikesText and updateCommentsText, which write through this
        // field rather than through the holder parameter.
        feedItemViewHolder = holder;
        bindDescription(holder);
        bindSubtitle(holder);
        // Counts and liked state here come from the PostCache entry for this id, not from the post
        // field, so the cached entry decides what is first shown.
        updateLikesText(postListProvider.getPost(post.postId));
        updateCommentsText(postListProvider.getPost(post.postId));

        holder.feedItemLikesTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLikes();
            }
        });

        holder.feedItemLikeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false tags the like with LikeSource.LIKE_ICON, and this button toggles in both
                // directions.
                toggleLike(false);
            }
        });

        holder.feedItemUserPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProfile();
            }
        });

        holder.feedItemCommentsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openComments();
            }
        });

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            // Returning true on down makes onTouchEvent consume the first touch, so the view keeps
            // getting the rest of the gesture; without it the second tap of a double-tap would
            // never reach the detector.
            @Override
            public boolean onDown(MotionEvent event) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double-tap only likes: on a post already liked it does nothing, while the like
                // button toggles either way.
                if (!post.liked) {
                    showLikeAnimation();
                    toggleLike(true);
                }
                return true;
            }
        });

        holder.feedItemImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                // The listener returns the detector's own result, so the image view consumes
                // exactly the touches the detector accepted.
                return gestureDetector.onTouchEvent(e);
            }
        });

        holder.showMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPostMenu(v);
            }
        });
        bindMapButton(holder);
    }

    private void loadUserPhoto(FeedDetailViewHolder holder) {
        this.imageLoader
                .load(post.user.getPhotoUrl())
                .placeholder(R.drawable.userpic_default)
                .into(holder.feedItemUserPhoto);
    }

    private void openLikes() {
        PostLikesActivity.start(activity, post.postId);
    }

    public void prepareViewHolder(FeedDetailViewHolder viewHolder) {
    }

    public String getPostId() {
        return post.postId;
    }

    private void showPostMenu(View v) {
        boolean isOwnPost = isOwnPost();
        PopupMenu popup = new PopupMenu(v.getContext(), v);
        // Own posts inflate feed_details_my_menu and others feed_details_menu; only on own posts
        // is action_delete_post looked up and its title tinted red_1.
        popup.getMenuInflater().inflate(isOwnPost ? R.menu.feed_details_my_menu : R.menu.feed_details_menu, popup.getMenu());

        if (isOwnPost) {
            MenuItem deleteItem = popup.getMenu().findItem(R.id.action_delete_post);
            MenuItemUtils.setTitleColor(deleteItem, resources.getColor(R.color.red_1));
        }
        popup.setOnMenuItemClickListener(menuItemClickListener);
        popup.show();
    }

    private boolean isOwnPost() {
        // Ownership is tested against post.user.id, the same id openProfile navigates to.
        return userSession.isCurrentUser(post.user.id);
    }

    /**
     * Shows the progress view and sets the aspect ratio before the request, so the image area has
     * its final size while loading; the listener hides the progress view whether the load fails or
     * succeeds.
     */
    private void loadPostImage(final FeedDetailViewHolder holder) {
        holder.feedItemProgress.setVisibility(View.VISIBLE);
        holder.feedItemImageView.setAspectRatio(post.getAspectRatio());
        imageLoader
                .load(post.getUrlForWidth(avatarSize))
                .listener(new RequestListener<String, GlideDrawable>() {

                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        holder.feedItemProgress.setVisibility(View.GONE);
                        // Returning false in both callbacks leaves Glide's default handling of the
                        // target in place; the listener only manages the progress view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        holder.feedItemProgress.setVisibility(View.GONE);
                        return false;
                    }

                })
                .into(holder.feedItemImageView);
    }

    /**
     * Pops the heart overlay from scale 0 to 2.75 × 1.5 = 4.125 over 750 ms, and the
     * OvershootInterpolator with tension 3 pushes it past that size before it settles. It is
     * hidden again whether the animation ends or is cancelled, so an interrupted animation does
     * not leave it on screen.
     */
    private void showLikeAnimation() {
        final ImageView likeView = feedItemViewHolder.feedItemLikeView;
        likeView.setVisibility(View.VISIBLE);
        likeView.setScaleX(0f);
        likeView.setScaleY(0f);

        final OvershootInterpolator interpolator = new OvershootInterpolator(3f);

        likeView.animate().scaleX(2.75f * 1.5f)
                .scaleY(2.75f * 1.5f)
                .setInterpolator(interpolator)
                .setDuration(750)
                .setListener(new SimpleAnimatorListener() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        likeView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        likeView.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Builds "<relative time> • [<location> • ]#<style name>". For example, time "2h", no location
     * and style "Oil" give "2h • #Oil".
     */
    private void bindSubtitle(final FeedDetailViewHolder holder) {
        String relativeTime = RelativeTime.formatRelative(this.post.timestamp, resources);

        String styleTag = "#" + post.owner.artwork;
        String baseSubtitle = relativeTime + " • ";
        String location = post.location;
        if (!StringUtils.isEmpty(location)) {
            baseSubtitle = baseSubtitle + location + " • ";
        }
        String subtitle = baseSubtitle + styleTag;

        SpannableString spannableString = new SpannableString(subtitle);
        ClickableSpan styleClickableSpan = styleSpan();
        ClickableSpan locationClickableSpan = locationSpan();

        // With a location, time "5m", location "Lisbon" and artwork "Ink" give "5m • Lisbon •
        // #Ink", and indexOf places the style span on "#Ink" from index 14 and the location span
        // on "Lisbon" from index 5.
        int styleStartIndex = subtitle.indexOf(styleTag);
        spannableString.setSpan(styleClickableSpan, styleStartIndex, styleStartIndex + styleTag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The location span is added only when the same emptiness check above appended the
        // location segment.
        if (!StringUtils.isEmpty(location)) {
            int locationStartIndex = subtitle.indexOf(location);
            spannableString.setSpan(locationClickableSpan, locationStartIndex, locationStartIndex + location.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        holder.feedItemSubtitleTextView.setText(spannableString);
        // LinkMovementMethod is what lets the ClickableSpans receive taps in this TextView.
        holder.feedItemSubtitleTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * This span is applied to the location text and opens the location gallery. It drops the underline
     * and draws in blue_2.
     */
    private ClickableSpan locationSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(View view) {
                openLocationGallery();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(resources.getColor(R.color.blue_2));
            }
        };
    }

    /**
     * This span is applied to the "#style" text and opens the style gallery. It is styled the same
     * as locationSpan.
     */
    private ClickableSpan styleSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(View view) {
                openStyleGallery();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(resources.getColor(R.color.blue_2));
            }
        };
    }

    private void bindDescription(final FeedDetailViewHolder holder) {
        // Example: username "ana" and title "Hello" give "@ana Hello", and the span below covers
        // indices 0 to 4, "@ana" only; an empty title leaves just "@ana".
        String username = "@" + post.user.username;
        String textContent;
        if (!StringUtils.isEmpty(post.title)) {
            textContent = username + " " + post.title;
        } else {
            textContent = username;
        }

        SpannableString spannableString = new SpannableString(textContent);

        ClickableSpan likesClickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View view) {
                openProfile();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The username is drawn bold in black_1 with no underline, unlike the blue
                // subtitle spans.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ds.setColor(resources.getColor(R.color.black_1));
            }
        };
        spannableString.setSpan(likesClickableSpan, 0, username.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.feedItemPostTextView.setOnShowMoreClickListener(new ShowMoreTextView.OnShowMoreClickListener() {
            @Override
            public void onShowMoreClick() {
                // Tapping show more animates the view's maxLines property up to 30 over 300 ms, so
                // expanded text is capped at 30 lines.
                ObjectAnimator objectAnimator = ObjectAnimator.ofInt(holder.feedItemPostTextView, "maxLines", 30);
                objectAnimator.setDuration(300).start();
            }
        });

        holder.feedItemPostTextView.setText(spannableString);
        holder.feedItemPostTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void updateLikesText(final FeedItem post) {
        // The plural form is picked by likeCount, and the same count fills the format argument;
        // for example, in English 1 selects the "one" entry and 12 the "other" entry.
        String likesTitle = resources.getQuantityString(R.plurals.post_likes, post.likeCount, post.likeCount);
        feedItemViewHolder.feedItemLikesTextView.setText(likesTitle);
        // The icon follows the liked flag of the post given, which may be the cached entry or the
        // locally toggled copy.
        setLikeIcon(post.liked);
    }

    private void updateCommentsText(final FeedItem post) {
        String commentsTitle = resources.getQuantityString(R.plurals.post_comments, post.getCommentCount(), post.getCommentCount());
        feedItemViewHolder.feedItemCommentsTextView.setText(commentsTitle);
    }

    private void setLikeIcon(boolean isLiked) {
        int likeDrawable = isLiked ? R.drawable.ic_favorite_24dp : R.drawable.ic_favorite_border_24dp;
        VectorDrawableCompat drawable = VectorDrawableCompat.create(resources, likeDrawable, null);
        feedItemViewHolder.feedItemLikeButton.setImageDrawable(drawable);
    }

    private void toggleLike(boolean clickedOnImage) {
        // A guest sends no like request: FeedUtils.initialize(context) runs instead, and neither
        // the post nor the views change.
        if (userSession.getProfile().isGuest()) {
            FeedUtils.initialize(context);
        } else {
            // The event and the request are built from the post before it is flipped below. A
            // liked post yields Unlike; otherwise it yields Like with POST_IMAGE for a double-tap
            // or LIKE_ICON for the button.
            final ResultEvent event = createLikeEvent(post, clickedOnImage ? LikeSource.POST_IMAGE : LikeSource.LIKE_ICON);
            final Observable<FeedItem> like = likeRepository.toggleLike(post).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            subscription.subscribeWithCallback(like, new ResultCallback<FeedItem>() {
                @Override
                public void onNext(FeedItem post) {
                    event.trackSuccess();
                    timber.log.Timber.d("like executed");
                }

                @Override
                public void onError(Throwable error) {
                    event.trackFailure(error);
                    timber.log.Timber.e(error, "like failed");
                }

                @Override
                public void onCompleted() {

                }
            });

            // The local post is flipped and the views redrawn right after subscribing, without
            // waiting for the request; the callbacks above only log and track the event.
            post = post.toggleLike();
            updateLikesText(post);
        }
    }

    private ResultEvent createLikeEvent(FeedItem post, LikeSource likeSource) {
        // Decided by the liked flag before toggling: true means this action unlikes.
        return post.liked ? new Unlike() : new Like(likeSource);
    }

    private void openComments() {
        // The comments screen receives the whole post, while the likes and likes-map screens
        // receive only its id.
        FeedItemCommentsActivity.start(activity, post);
    }

    private void openProfile() {
        profileNavigator.openProfile(activity, post.user.id);
    }

    private void openStyleGallery() {
        // Passes the owner's style id together with the artwork name that bindSubtitle shows as
        // the "#" tag.
        FeedStyleGalleryActivity.start(activity, post.owner.styleId, post.owner.artwork);
    }

    private void openLocationGallery() {
        // The location screen receives the post's coordinates and the same location text shown in
        // the subtitle.
        FeedForLocationGalleryActivity.start(activity, post.latitude, post.longitude, post.location);
    }

    private void reportPost() {
        // The bottom sheet calls back with the chosen reason, and sendReport sends it together
        // with this post's id.
        new ReportBottomSheet(context, new Action1<String>() {
            @Override
            public void call(String reason) {
                sendReport(reason);
            }
        }).show();
    }

    private void sendReport(String reason) {
        final ReportFeedPost eventReport = new ReportFeedPost(reason);
        // The report goes through postRepository.reportPost with the chosen reason. The snackbar
        // and the success event fire only when that call emits.
        final Observable<Singleton> reportObservable = postRepository.reportPost(getPostId(), reason).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        subscription.subscribeWithCallback(reportObservable, new ResultCallback<Singleton>() {
            @Override
            public void onNext(Singleton singleton) {
                timber.log.Timber.d("post reported");
                // Anchored to the view of the latest bound holder, so it appears in that row's
                // window.
                Snackbar.make(feedItemViewHolder.view, activity.getString(R.string.feed_comment_snackbar_report_sent), Snackbar.LENGTH_SHORT).show();
                eventReport.trackSuccess();
            }

            @Override
            public void onError(Throwable error) {
                timber.log.Timber.e(error, "failed to report post");
                eventReport.trackFailure(error);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    protected void sharePost() {
        // Shares the post's externalUrl, not its id, through the FeedItemStore.
        shareHelper.share(post.externalUrl, activity);
    }

    private void deletePost() {
        final DeleteFeedPost analyticsEvent = new DeleteFeedPost();
        // On success this item removes itself from the adapter; on error it stays in the list and
        // the failure is only logged and tracked.
        final Observable<Singleton> deleteObservable = postRepository.deletePost(getPostId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        subscription.subscribeWithCallback(deleteObservable, new ResultCallback<Singleton>() {

            @Override
            public void onNext(Singleton singleton) {
                analyticsEvent.trackSuccess();
                adapter.removeItem(FeedDetailItem.this);
            }

            @Override
            public void onError(Throwable error) {
                timber.log.Timber.e(error, "error when deleting the post");
                analyticsEvent.trackFailure(error);
            }

            @Override
            public void onCompleted() {

            }

        });
    }

    private void openLikesMap() {
        PostLikesMapActivity.start(activity, post.postId);
    }

    private void bindMapButton(FeedDetailViewHolder holder) {
        // INVISIBLE rather than GONE keeps the button's space in the layout on other users' posts;
        // the click listener is set in both cases.
        holder.mapLikesButton.setVisibility(isOwnPost() ? View.VISIBLE : View.INVISIBLE);
        holder.mapLikesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLikesMap();
            }
        });
    }

}
