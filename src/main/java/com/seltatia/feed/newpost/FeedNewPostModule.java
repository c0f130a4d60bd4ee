/*
 * Supplies the two screen-specific objects: an uploader obtained through FeedCache, and a
 * location-name loader built new on every request.
 */
package com.seltatia.feed.newpost;

import com.seltatia.api2.LocationApi;
import com.seltatia.api2.PostUploadApi;
import com.seltatia.cache.FeedCache;
import com.seltatia.location.LocationHelper;

import dagger.Module;
import dagger.Provides;

import rx.functions.Func0;

@Module
public class FeedNewPostModule {

    @Provides
    NewPostUploader provideFeedPostService(FeedCache cacheManager, final PostUploadApi api, final LocationHelper location) {
        return cacheManager.getOrCreate("feed_post_service", new Func0<NewPostUploader>() {
            @Override
            public NewPostUploader call() {
                return new NewPostUploader(api, location);
            }
        });
    }

    @Provides
    LocationNameLoader provideFeedPostStore(LocationApi api, LocationHelper location) {
        return new LocationNameLoader(api, location);
    }

}
