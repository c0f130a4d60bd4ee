/*
 * Fills the six injected fields of a SuggestedFriendsActivity from providers given at
 * construction. injectMembers delegates to injectFields, which calls get() on each provider once
 * per injection. The activity keeps whatever the providers return at that moment.
 */
package com.seltatia.feed.suggestedfriends;

import com.bumptech.glide.RequestManager;
import com.seltatia.feed.followers.FollowRepository;
import com.seltatia.feed.followers.FollowStateCache;
import com.seltatia.profile.ProfileRepository;
import com.seltatia.profile.ui.ProfileNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuggestedFriendsActivity_MembersInjector implements MembersInjector<SuggestedFriendsActivity> {
    private final Provider<FollowStateCache> followersStoreProvider;

    private final Provider<SuggestedFriendsRepository> suggestedFriendsRepoProvider;

    private final Provider<RequestManager> imageLoaderProvider;

    private final Provider<ProfileNavigator> profileNavigatorProvider;

    private final Provider<FollowRepository> followersActionsProvider;

    private final Provider<ProfileRepository> profileRepositoryProvider;

    /**
     * Keeps the providers rather than their values, so each injection draws fresh values from
     * them.
     */
    public SuggestedFriendsActivity_MembersInjector(
            Provider<FollowStateCache> followersStoreProvider,
            Provider<SuggestedFriendsRepository> suggestedFriendsRepoProvider,
            Provider<RequestManager> imageLoaderProvider,
            Provider<ProfileNavigator> profileNavigatorProvider,
            Provider<FollowRepository> followersActionsProvider,
            Provider<ProfileRepository> profileRepositoryProvider) {
        // These null checks only run when Java assertions are enabled; otherwise a null provider
        // fails later, at get() during injection.
        assert followersStoreProvider != null;
        this.followersStoreProvider = followersStoreProvider;
        assert suggestedFriendsRepoProvider != null;
        this.suggestedFriendsRepoProvider = suggestedFriendsRepoProvider;
        assert imageLoaderProvider != null;
        this.imageLoaderProvider = imageLoaderProvider;
        assert profileNavigatorProvider != null;
        this.profileNavigatorProvider = profileNavigatorProvider;
        assert followersActionsProvider != null;
        this.followersActionsProvider = followersActionsProvider;
        assert profileRepositoryProvider != null;
        this.profileRepositoryProvider = profileRepositoryProvider;
    }

    @Override
    public void injectMembers(SuggestedFriendsActivity instance) {
        injectFields(instance);
    }

    /**
     * Static factory that DaggerSuggestedFriendsComponent calls with its providers; it only wraps
     * the constructor.
     */
    public static MembersInjector<SuggestedFriendsActivity> create(
            Provider<FollowStateCache> followersStoreProvider,
            Provider<SuggestedFriendsRepository> suggestedFriendsRepoProvider,
            Provider<RequestManager> imageLoaderProvider,
            Provider<ProfileNavigator> profileNavigatorProvider,
            Provider<FollowRepository> followersActionsProvider,
            Provider<ProfileRepository> profileRepositoryProvider) {
        return new SuggestedFriendsActivity_MembersInjector(
                followersStoreProvider,
                suggestedFriendsRepoProvider,
                imageLoaderProvider,
                profileNavigatorProvider,
                followersActionsProvider,
                profileRepositoryProvider);
    }

    /**
     * A null activity is rejected with a NullPointerException before any provider is touched.
     * After that, fields are set in order, so if one provider throws, the fields before it are
     * already assigned.
     */
    public void injectFields(SuggestedFriendsActivity instance) {  
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // This runs from SuggestedFriendsActivity.onCreate, after the views are bound and before
        // suggestedFriendsRepo is used.
        instance.followersStore = followersStoreProvider.get();
        instance.suggestedFriendsRepo = suggestedFriendsRepoProvider.get();
        instance.imageLoader = imageLoaderProvider.get();
        instance.profileNavigator = profileNavigatorProvider.get();
        instance.followersActions = followersActionsProvider.get();
        instance.profileRepository = profileRepositoryProvider.get();
    }
}
