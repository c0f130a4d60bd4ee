/*
 * Renders one user row with a photo, a username and follow and unfollow buttons, and carries out
 * follows and unfollows from that row. bind copies the user's data into the holder and installs
 * this item's actions as the holder's click handlers, then updateFollowButtons picks which button
 * shows. A follow or unfollow click calls FollowRepository on the io scheduler and handles the
 * result on the main thread. On success the user is replaced by its followed or unfollowed copy
 * and the buttons are redrawn. The state shown comes from the FollowStateCache passed in, so a
 * change made from one row shows in any row that reads the same cache when it next redraws.
 */
package com.seltatia.feed.followers;

import android.app.Activity;
import android.view.View;

import com.bumptech.glide.RequestManager;
import com.ngha.saman.R;
import com.seltatia.analytics.social.Follow;
import com.seltatia.analytics.social.Unfollow;
import com.seltatia.feed.FeedUser;
import com.seltatia.profile.ProfileRepository;
import com.seltatia.profile.ui.ProfileNavigator;
import com.seltatia.rx.ResultCallback;
import com.seltatia.util.Singleton;
import com.seltatia.widgets.recyclerview.AdapterItem;
import com.seltatia.widgets.recyclerview.ItemHolder;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class FeedUserItem extends AdapterItem {

    private final RequestManager imageLoader;
    private final FollowRepository followRepository;
    private final FollowStateCache followStateCache;
    private final Activity activity;
    private final ProfileRepository profileRepository;
    private final ProfileNavigator navigator;
    private final Follow.FollowSource analyticsSource;
    /**
     * Set by bind and cleared by unbind; updateFollowButtons writes to the buttons of this holder.
     */
    private FeedUserViewHolder holder;

    /**
     * Not final because a successful follow or unfollow replaces it with the copy returned by
     * asFollowed or asUnfollowed.
     */
    private FeedUser user;

    public FeedUserItem(FeedUser user, RequestManager imageLoader, FollowRepository followRepository, FollowStateCache followStateCache,
                        ProfileRepository profileRepository, Activity activity, ProfileNavigator navigator, Follow.FollowSource analyticsSource) {
        this.user = user;
        this.imageLoader = imageLoader;
        this.followRepository = followRepository;
        this.followStateCache = followStateCache;
        this.profileRepository = profileRepository;
        this.activity = activity;
        this.navigator = navigator;
        this.analyticsSource = analyticsSource;
    }

    @Override
    public int getLayoutType() {
        return R.layout.feed_feed_user_item;
    }

    @Override
    public FeedUserViewHolder createHolder() {
        return new FeedUserViewHolder();
    }

    @Override
    public void bind(ItemHolder itemHolder) {
        // The cast relies on the holder having been made by createHolder for this item's layout
        // type.
        FeedUserViewHolder holder = (FeedUserViewHolder) itemHolder;
        this.holder = holder;
        holder.usernameText.setText(user.username);
        imageLoader.load(user.getPhotoUrl()).placeholder(R.drawable.userpic_default).into(holder.userPhoto);
        holder.followAction = followAction;
        holder.unfollowAction = unfollowAction;
        // Username and photo clicks both open the same profile.
        holder.usernameAction = openProfileAction;
        holder.photoAction = openProfileAction;

        // Runs on every bind, so a recycled holder never keeps the button state of the row it
        // showed before.
        updateFollowButtons();
    }

    @Override
    public void unbind(ItemHolder itemHolder) {
        this.holder = null;
    }

    /**
     * Shows at most one of the two buttons. The current user's own row shows neither. Otherwise
     * the unfollow button shows when the cache, or the user's own flag where the cache has no
     * entry, says following, and the follow button shows in every other case. For example, a user
     * whose flag is false but whose id the cache marked followed shows only the unfollow button.
     */
    private void updateFollowButtons() {
        if (profileRepository.isCurrentUser(user.id)) {
            holder.followButton.setVisibility(View.GONE);
            holder.unfollowButton.setVisibility(View.GONE);
        } else {
            if (followStateCache.isFollowing(user)) {
                holder.followButton.setVisibility(View.GONE);
                holder.unfollowButton.setVisibility(View.VISIBLE);
            } else {
                holder.followButton.setVisibility(View.VISIBLE);
                holder.unfollowButton.setVisibility(View.GONE);
            }
        }
    }

    private Action0 openProfileAction = new Action0() {
        @Override
        public void call() {
            navigator.openProfile(activity, user.id);
        }
    };

    private Action0 unfollowAction = new Action0() {
        @Override
        public void call() {
            // One Unfollow event is made per click and reports either the success or the failure
            // of this request.
            final Unfollow unfollow = new Unfollow(analyticsSource);
            subscription.subscribeWithCallback(followRepository.unfollow(user.id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()),
                    new ResultCallback<Singleton>() {
                        @Override
                        public void onNext(Singleton result) {
                            unfollow.trackSuccess();
                            // Before this runs, FollowRepository.unfollow has already marked its
                            // FollowStateCache unfollowed for this id in doOnNext, and
                            // updateFollowButtons reads the cache before the user's own flag.
                            user = user.asUnfollowed();
                            updateFollowButtons();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            unfollow.trackFailure(throwable);
                            // A failed request leaves user and the buttons unchanged, so the
                            // unfollow button stays visible.
                            timber.log.Timber.e(throwable, "unfollow request failed");
                        }

                        @Override
                        public void onCompleted() {
                        }
                    });
        }
    };

    private Action0 followAction = new Action0() {
        @Override
        public void call() {
            final Follow follow = new Follow(analyticsSource);
            subscription.subscribeWithCallback(followRepository.follow(user.id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()),
                    new ResultCallback<Singleton>() {
                        @Override
                        public void onNext(Singleton result) {
                            follow.trackSuccess();
                            // As on the unfollow path, the repository's doOnNext has already
                            // stored true for this id in its cache, so the redraw shows the
                            // unfollow button.
                            user = user.asFollowed();
                            updateFollowButtons();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            follow.trackFailure(throwable);
                            timber.log.Timber.e(throwable, "follow request failed");
                        }

                        @Override
                        public void onCompleted() {
                        }
                    });
        }
    };
}
