package com.seltatia.profile.ui;

import com.bumptech.glide.RequestManager;

import com.seltatia.feed.FeedItemStore;
import com.seltatia.feed.followers.FollowRepository;
import com.seltatia.profile.ProfileApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the five injected fields of a UserProfileActivity, asking each provider for a value once
 * per injectMembers call.
 */
public final class UserProfileActivityMembersInjector implements MembersInjector<UserProfileActivity> {
  private final Provider<UserProfilePresenter> presenter;
  private final Provider<FollowRepository> followersFeed;
  private final Provider<RequestManager> glide;
  private final Provider<ProfileApi> profileRepository;
  private final Provider<FeedItemStore> feedRepository;
  
  public UserProfileActivityMembersInjector(Provider<UserProfilePresenter> presenter, Provider<FollowRepository> followersFeed, Provider<RequestManager> glide, Provider<ProfileApi> profileRepository, Provider<FeedItemStore> feedRepository)  {

    assert presenter != null;
    this.presenter = presenter;
    assert followersFeed != null;
    this.followersFeed = followersFeed;
    assert glide != null;
    this.glide = glide;
    assert profileRepository != null;
    this.profileRepository = profileRepository;
    assert feedRepository != null;
    this.feedRepository = feedRepository;

  }

  public static MembersInjector<UserProfileActivity> create(Provider<UserProfilePresenter> presenter, Provider<FollowRepository> followersFeed, Provider<RequestManager> glide, Provider<ProfileApi> profileRepository, Provider<FeedItemStore> feedRepository)  {
    
        return new UserProfileActivityMembersInjector(presenter, followersFeed, glide, profileRepository, feedRepository);
  }

    @Override
    public void injectMembers (UserProfileActivity instance  ) {
        
      // A null target fails here, before any provider is asked for a value.
      if (instance == null) {
          throw new NullPointerException("Cannot inject members into a null reference");
        }

      
        // The field names differ from the provider names. The mapping below is what the activity
        // receives; for example, reportService gets the ProfileApi.
        instance.profileService = presenter.get();
        
      
        instance.followService = followersFeed.get();
        
      
        instance.glideRequestManager = glide.get();
        
      
        instance.reportService = profileRepository.get();
        
      
        instance.shareHelper = feedRepository.get();
        
      
      
    }

  
}
