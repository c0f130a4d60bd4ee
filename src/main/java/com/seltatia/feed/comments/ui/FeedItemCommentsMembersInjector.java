/*
 * Dagger members injector that fills the fields of a FeedItemCommentsActivity from seven
 * providers. create is the static entry point that pairs the providers with the constructor;
 * injectMembers then pulls values from the providers and assigns eight fields, since the comment
 * repository provider feeds two of them. Whether two injections share objects depends on each
 * provider, because get is called afresh on every injection.
 */
package com.seltatia.feed.comments.ui;

import com.bumptech.glide.RequestManager;
import com.seltatia.feed.PostCache;
import com.seltatia.feed.comments.CommentRepository;
import com.seltatia.profile.ProfileRepository;
import com.seltatia.profile.ui.ProfileNavigator;
import com.seltatia.widgets.actionview.ActionItemFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedItemCommentsMembersInjector implements MembersInjector<FeedItemCommentsActivity> {
    private final Provider<ProfileRepository> sessionProvider;
    private final Provider<CommentRepository> commentsServiceProvider;
    private final Provider<CommentAdapterFactory> factoryProvider;
    private final Provider<ActionItemFactory> actionViewProvider;
    private final Provider<PostCache> feedProvider;
    private final Provider<RequestManager> glideProvider;
    private final Provider<ProfileNavigator> navigatorProvider;

    public FeedItemCommentsMembersInjector(Provider<ProfileRepository> sessionProvider, Provider<CommentRepository> commentsServiceProvider, Provider<CommentAdapterFactory> factoryProvider, Provider<ActionItemFactory> actionViewProvider, Provider<PostCache> feedProvider, Provider<RequestManager> glideProvider, Provider<ProfileNavigator> navigatorProvider) {
        // These assert checks run only when assertions are enabled; otherwise a null provider is
        // stored and the NullPointerException comes later, at its get call.
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert commentsServiceProvider != null;
        this.commentsServiceProvider = commentsServiceProvider;
        assert factoryProvider != null;
        this.factoryProvider = factoryProvider;
        assert actionViewProvider != null;
        this.actionViewProvider = actionViewProvider;
        assert feedProvider != null;
        this.feedProvider = feedProvider;
        assert glideProvider != null;
        this.glideProvider = glideProvider;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
    }

    public static MembersInjector<FeedItemCommentsActivity> create(Provider<ProfileRepository> sessionProvider, Provider<CommentRepository> commentsServiceProvider, Provider<CommentAdapterFactory> factoryProvider, Provider<ActionItemFactory> actionViewProvider, Provider<PostCache> feedProvider, Provider<RequestManager> glideProvider, Provider<ProfileNavigator> navigatorProvider) {
        return new FeedItemCommentsMembersInjector(sessionProvider, commentsServiceProvider, factoryProvider, actionViewProvider, feedProvider, glideProvider, navigatorProvider);
    }

    @Override
    public void injectMembers(FeedItemCommentsActivity instance) {
        // A null activity is rejected before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each assignment writes straight into a field of the activity, so those fields must not
        // be private to this same-package class.
        instance.profileSession = sessionProvider.get();
        instance.commentService = commentsServiceProvider.get();
        instance.commentItemFactory = factoryProvider.get();
        instance.actionViewFactory = actionViewProvider.get();
        instance.postCache = feedProvider.get();
        instance.imageLoader = glideProvider.get();
        instance.profileRouter = navigatorProvider.get();
        // commentsServiceProvider.get() runs a second time for this field. It matches
        // commentService only if the provider returns a shared instance.
        instance.commentStore = commentsServiceProvider.get();
    }
}
