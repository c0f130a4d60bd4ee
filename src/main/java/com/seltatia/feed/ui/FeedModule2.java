/*
 * Tells Dagger how to build three feed UI helpers: each @Provides method passes its injected
 * arguments straight to the matching constructor. No method carries a scope annotation, so each
 * request creates a new object. ActionViewFactory, CommentsViewFactory and FeedAdapterFactory call
 * these package-private methods directly, so they must stay visible within this package.
 */
package com.seltatia.feed.ui;

import com.bumptech.glide.RequestManager;
import com.seltatia.feed.FeedItemStore;
import com.seltatia.feed.FeedRepository;
import com.seltatia.feed.PostCache;
import com.seltatia.feed.comments.CommentRepository;
import com.seltatia.feed.comments.ui.CommentAdapterFactory;
import com.seltatia.feed.likes.LikesLoaderFactory;
import com.seltatia.profile.ProfileRepository;
import com.seltatia.profile.ui.ProfileNavigator;
import com.seltatia.deviceinfo.DeviceInfo;
import com.seltatia.widgets.actionview.ActionItemFactory;

import dagger.Module;
import dagger.Provides;

@Module
public class FeedModule2 {
    @Provides
    CommentAdapterFactory provideCommentsView(RequestManager glideManager, ProfileNavigator profileNavigator, ProfileRepository profileRepository, CommentRepository commentRepository) {
        return new CommentAdapterFactory(glideManager, profileNavigator, profileRepository, commentRepository);
    }

    @Provides
    ActionItemFactory provideActionView() {
        return new ActionItemFactory();
    }

    /**
     * The parameter order matches the FeedDetailItemFactory constructor and the order in which
     * FeedAdapterFactory passes its providers.
     */
    @Provides
    FeedDetailItemFactory provideFeedAdapter(
            RequestManager glideManager,
            FeedRepository feedRepository,
            FeedItemStore feedItemStore,
            LikesLoaderFactory likesLoaderFactory,
            ProfileRepository profileRepository,
            ProfileNavigator profileNavigator,
            PostCache postCache,
            DeviceInfo deviceInfo) {
        return new FeedDetailItemFactory(glideManager, feedRepository, feedItemStore, likesLoaderFactory, profileRepository, profileNavigator, postCache, deviceInfo);
    }
}
