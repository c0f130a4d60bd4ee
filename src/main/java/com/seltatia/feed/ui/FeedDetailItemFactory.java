/*
 * Builds FeedDetailItem instances and holds the dependencies shared across posts, so callers pass
 * only the post, the adapter and the activity. Each createItem call returns a new item, and every
 * item receives the same dependency references that this factory holds.
 */
package com.seltatia.feed.ui;

import android.app.Activity;

import com.bumptech.glide.RequestManager;
import com.seltatia.deviceinfo.DeviceInfo;
import com.seltatia.feed.FeedItem;
import com.seltatia.feed.FeedItemStore;
import com.seltatia.feed.FeedRepository;
import com.seltatia.feed.PostCache;
import com.seltatia.feed.likes.LikesLoaderFactory;
import com.seltatia.profile.ProfileRepository;
import com.seltatia.profile.ui.ProfileNavigator;
import com.seltatia.widgets.recyclerview.FeedController;

public class FeedDetailItemFactory {

    private RequestManager imageLoader;
    private FeedRepository postRepository;
    private FeedItemStore shareHelper;
    private LikesLoaderFactory likeRepository;
    private ProfileRepository userSession;
    private ProfileNavigator profileNavigator;
    private final PostCache postListProvider;
    private final DeviceInfo deviceInfo;

    /**
     * All eight dependencies are stored as given, with no null checks here.
     */
    public FeedDetailItemFactory(RequestManager imageLoader, FeedRepository postRepository, FeedItemStore shareHelper, LikesLoaderFactory likeRepository,
                                 ProfileRepository userSession, ProfileNavigator profileNavigator, PostCache postListProvider, DeviceInfo deviceInfo) {
        this.imageLoader = imageLoader;
        this.postRepository = postRepository;
        this.shareHelper = shareHelper;
        this.likeRepository = likeRepository;
        this.userSession = userSession;
        this.profileNavigator = profileNavigator;
        this.postListProvider = postListProvider;
        this.deviceInfo = deviceInfo;
    }

    public FeedDetailItem createItem(FeedItem post, FeedController adapter, Activity activity) {
        // Reorders the arguments to match FeedDetailItem's constructor; deviceInfo is passed
        // through, and the item reads the screen width from it once when it is constructed.
        return new FeedDetailItem(post, imageLoader, adapter, postRepository, shareHelper, likeRepository, userSession, activity, postListProvider, profileNavigator, deviceInfo);
    }
}
