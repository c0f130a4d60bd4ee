/*
 * Maps a likers response to the feed's user model.
 */
package com.seltatia.feed.likes;

import com.seltatia.api2.LikersResponse;
import com.seltatia.api2.User;
import com.seltatia.feed.FeedUser;

import java.util.ArrayList;
import java.util.List;

public class FeedUserMapper {

  public static List<FeedUser> toFeedUsers(LikersResponse response) {
    // Sized to the liker count; each liker becomes one FeedUser with its id, username, image URL
    // and following flag, in the same order.
    List<FeedUser> users = new ArrayList<>(response.likers.size());

    for (User apiUser : response.likers) {
      users.add(new FeedUser(apiUser.id, apiUser.username, apiUser.imageUrl, apiUser.isFollowing));
    }

    return users;
  }
}
