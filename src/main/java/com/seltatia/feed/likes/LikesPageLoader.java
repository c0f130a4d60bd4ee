/*
 * Pages through a post's likers, 100 at a time. PagedLoader supplies the page size and current
 * offset to fetchItems, and this class turns each response into FeedUser objects.
 */
package com.seltatia.feed.likes;

import com.seltatia.api2.LikersResponse;
import com.seltatia.api2.PostApi;
import com.seltatia.feed.FeedUser;
import com.seltatia.feed.followers.PagedLoader;

import java.io.IOException;
import java.util.List;

public class LikesPageLoader extends PagedLoader<List<FeedUser>> {

  /**
   * Unboxed to int when passed to the superclass constructor.
   */
  private static final Integer PAGE_SIZE = 100;

  private final PostApi api;
  private final String postId;

  public LikesPageLoader(String postId, PostApi api) {
    super(PAGE_SIZE);
    this.postId = postId;
    this.api = api;
  }

  @Override
  protected List<FeedUser> fetchItems(int pageSize, int offset) throws IOException {
    // With pageSize 100, the third successful call asks for offset 200.
    LikersResponse response = api.getLikers(postId, pageSize, offset).execute().body();
    if (response == null) {
      // Throwing stops PagedLoader from advancing offset, so the same page is requested again next
      // time.
      throw new IOException("Likers request returned no body");
    }
    return FeedUserMapper.toFeedUsers(response);
  }
}
