/*
 * Fills the five injected fields of a FeedBaseDetailsActivity: the feed repository, the location
 * helper, the detail item factory, the Glide request manager and the device info. create is a
 * static shortcut to the constructor. Each injectMembers call pulls a value from every provider.
 */
package com.seltatia.feed.ui;

import com.seltatia.location.LocationHelper;
import com.seltatia.feed.FeedRepository;
import com.seltatia.deviceinfo.DeviceInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedBaseDetailsMembersInjector implements MembersInjector<FeedBaseDetailsActivity> {
	private final Provider<FeedRepository> feedStoreProvider;

	private final Provider<LocationHelper> imageCacheProvider;

	private final Provider<FeedDetailItemFactory> feedItemFactoryProvider;

	private final Provider<com.bumptech.glide.RequestManager> glideManagerProvider;

	private final Provider<DeviceInfo> deviceInfoProvider;

	public FeedBaseDetailsMembersInjector(Provider<FeedRepository> feedStoreProvider,
																				Provider<LocationHelper> imageCacheProvider,
																				Provider<FeedDetailItemFactory> feedItemFactoryProvider, Provider<com.bumptech.glide.RequestManager> glideManagerProvider, Provider<DeviceInfo> deviceInfoProvider) {
		// These checks run only when assertions are enabled. Without them, a null provider is
		// stored as it is and first fails when injectMembers calls get() on it.
		assert feedStoreProvider != null;
		this.feedStoreProvider = feedStoreProvider;
		assert imageCacheProvider != null;
		this.imageCacheProvider = imageCacheProvider;
		assert feedItemFactoryProvider != null;
        this.feedItemFactoryProvider = feedItemFactoryProvider;
        assert glideManagerProvider != null;
        this.glideManagerProvider = glideManagerProvider;
		assert deviceInfoProvider != null;
		this.deviceInfoProvider = deviceInfoProvider;
	}

	public static MembersInjector<FeedBaseDetailsActivity> create(Provider<FeedRepository> feedStoreProvider,
																																						Provider<LocationHelper> imageCacheProvider,
																																						Provider<FeedDetailItemFactory> feedItemFactoryProvider,
																																						Provider<com.bumptech.glide.RequestManager> glideManagerProvider,
																																						Provider<DeviceInfo> deviceInfoProvider) {
		return new FeedBaseDetailsMembersInjector(feedStoreProvider, imageCacheProvider, feedItemFactoryProvider, glideManagerProvider, deviceInfoProvider);
	}

	@Override
	public void injectMembers(FeedBaseDetailsActivity instance) {
		// The null check happens before any provider is touched, so a null activity leaves every
		// provider unread.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Writes straight to the activity's fields, which therefore must be visible to this class
		// from the same package. Each provider is read once per injection, in the order the fields
		// are listed.
		instance.feedStore = feedStoreProvider.get();
		instance.locationHelper = imageCacheProvider.get();
		instance.feedItemFactory = feedItemFactoryProvider.get();
		instance.glideManager = glideManagerProvider.get();
		instance.deviceInfo = deviceInfoProvider.get();
	}
}
