/*
 * Sends follow and unfollow calls to FollowApi. After a successful call it calls
 * ProfileRepository.addFollowing or removeFollowing and updates the FollowStateCache. It also
 * picks the pager that loads a following list or a followers list. The returned Observables do
 * nothing until subscribed, and the HTTP call blocks whichever thread subscribes, so callers
 * subscribe on a background scheduler, as FeedUserItem does.
 */
package com.seltatia.feed.followers;

import com.seltatia.api2.FollowApi;
import com.seltatia.feed.FeedUser;
import com.seltatia.profile.ProfileRepository;
import com.seltatia.util.Singleton;

import java.io.IOException;
import java.util.List;

import rx.Observable;

public class FollowRepository {

    private final FollowApi api;
    private final ProfileRepository profileRepository;
    private final FollowStateCache followStateCache;

    public FollowRepository(FollowApi api, ProfileRepository profileRepository, FollowStateCache followStateCache) {
        this.api = api;
        this.profileRepository = profileRepository;
        this.followStateCache = followStateCache;
    }

    public Observable<Singleton> follow(final String userId) {
        // A thrown IOException, whether from execute or from the non-2xx check, reaches
        // subscribers as onError. The doOnNext below therefore runs only after the server accepted
        // the follow.
        return Observable.fromCallable(() -> {
            if (!api.follow(userId).execute().isSuccessful()) {
                throw new IOException("Follow request failed");
            }
            return Singleton.getInstance();
        }).doOnNext(singleton -> {
            // These side effects run on the subscribing thread before subscribers get onNext, so
            // an observer sees the cache already updated.
            profileRepository.addFollowing();
            followStateCache.markFollowed(userId);
        });
    }

    public Observable<Singleton> unfollow(final String userId) {
        return Observable.fromCallable(() -> {
            // Same contract as follow: a failed or non-2xx call ends in onError and leaves the
            // profile and the cache untouched.
            if (!api.unfollow(userId).execute().isSuccessful()) {
                throw new IOException("Unfollow request failed");
            }
            return Singleton.getInstance();
        }).doOnNext(singleton -> {
            profileRepository.removeFollowing();
            followStateCache.markUnfollowed(userId);
        });
    }

    // The current user's own following list and other users' lists are loaded by separate pagers.
    public PagedLoader<List<FeedUser>> createFollowingLoader(String userId) {
        if (profileRepository.isCurrentUser(userId)) {
            return new SelfFollowingPager(api, userId);
        } else {
            return new ProfileFollowingPager(api, userId);
        }
    }

    /**
     * Followers use one pager type whether or not userId belongs to the current user.
     */
    public PagedLoader<List<FeedUser>> createFollowersLoader(String userId) {
        return new FollowersPager(api, userId);
    }
}
