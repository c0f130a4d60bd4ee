package com.seltatia.profile.ui;

import com.seltatia.feed.ui.PhotoRowAdapter;

import java.util.List;

/**
 * Result of one profile load: the header item and the photo rows shown under it.
 */
public class UserProfileData {

  public final UserProfileItemAdapter adapter;
  public final List<PhotoRowAdapter> feedItems;

  public UserProfileData(UserProfileItemAdapter adapter, List<PhotoRowAdapter> feedItems) {
    this.adapter = adapter;
    this.feedItems = feedItems;
  }
}
