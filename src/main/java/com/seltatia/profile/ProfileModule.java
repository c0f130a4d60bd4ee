/*
 * Dagger module that wires the profile feature: the storage and the stats loader are obtained
 * through FeedCache.getOrCreate under fixed keys, while the repository, navigator, ProfileApi and
 * picture downloader are built new in each provides method from their injected dependencies.
 */
package com.seltatia.profile;

import android.app.Application;

import com.seltatia.api2.FileDownloader;
import com.seltatia.api2.UserApi;
import com.seltatia.cache.FeedCache;
import com.seltatia.filestorage.FileStorage;
import com.seltatia.profile.ui.ProfileNavigator;

import dagger.Module;
import dagger.Provides;

import rx.functions.Func0;

@Module
public class ProfileModule {
  @Provides
  ProfileStorage provideProfileStorage(final Application application, FeedCache feedCache) {
    // The Func0 only knows how to build a ProfileStorage; whether it runs for this key is decided
    // by FeedCache.getOrCreate.
    return feedCache.getOrCreate("my_profile_repository", new Func0<ProfileStorage>() {
      @Override
      public ProfileStorage call() {
        return new ProfileStorage(application);
      }
    });
  }

  @Provides
  ProfileStatsLoader provideStatsLoader(FeedCache feedCache, final UserApi api) {
    return feedCache.getOrCreate("my_profile_updates_service", new Func0<ProfileStatsLoader>() {
      @Override
      public ProfileStatsLoader call() {
        return new ProfileStatsLoader(api);
      }
    });
  }

  @Provides
  ProfileRepository provideProfileRepository(ProfileStorage storage, UserApi api, ProfileStatsLoader statsLoader) {
    // The constructor takes statsLoader before api, the reverse of this method's parameter order.
    return new ProfileRepository(storage, statsLoader, api);
  }

  @Provides
  ProfileNavigator provideProfilePresenter(ProfileRepository repository) {
    return new ProfileNavigator(repository);
  }

  @Provides
  ProfileApi provideProfileApi(UserApi api) {
    return new ProfileApi(api);
  }

  @Provides
  FacebookPhotoDownloader provideFacebookDownloader(FileDownloader http, FileStorage fileStorage) {
    return new FacebookPhotoDownloader(http, fileStorage);
  }
}
