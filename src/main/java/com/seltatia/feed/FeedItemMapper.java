/*
 * Converts API post payloads into FeedItem objects, either from a page of posts or from a single
 * post response. Every path goes through toFeedItem, which copies the post's fields into a new
 * FeedItem and wraps the style and the author in Owner and FeedUser.
 */
package com.seltatia.feed;

import com.seltatia.api2.FeedPage;
import com.seltatia.api2.Post;
import com.seltatia.api2.PostResponse;
import com.seltatia.api2.PostStyle;
import com.seltatia.api2.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FeedItemMapper {

    public static List<FeedItem> fromListResponse(FeedPage feedPageResponse) {
        List<Post> posts = feedPageResponse.posts;
        List<FeedItem> newData;
        // A null post list yields Collections.emptyList(), which is immutable. Callers can add to
        // the result only in the non-null case, which returns an ArrayList.
        if (posts != null) {
            newData = new ArrayList<>(posts.size());
            for (Post feedItem : posts) {
                newData.add(toFeedItem(feedItem));
            }
        } else {
            newData = Collections.emptyList();
        }
        return newData;
    }

    public static List<FeedItem> fromSingleResponse(PostResponse feedItemResponse) {
        // Always a one-element mutable list, even though the response holds a single post.
        List<FeedItem> newData = new ArrayList<>(1);
        newData.add(toFeedItem(feedItemResponse.post));
        return newData;
    }

    public static FeedItem toFeedItem(Post feedItemResponse) {
        // Neither style nor user is null-checked, so a post missing either throws
        // NullPointerException while the FeedItem is being built.
        PostStyle output = feedItemResponse.style;
        User user = feedItemResponse.user;
        // imageUrl becomes the item's base URL for its sized image URLs, the style id and artwork
        // go into Owner, and createdAt becomes the timestamp.
        return new FeedItem(
                feedItemResponse.id,
                new FeedUser(user.id, user.username, user.imageUrl),
                feedItemResponse.imageUrl,
                feedItemResponse.externalUrl,
                feedItemResponse.title,
                new Owner(output.id, output.artwork),
                feedItemResponse.likeCount,
                feedItemResponse.commentCount,
                feedItemResponse.createdAt,
                feedItemResponse.liked,
                feedItemResponse.lat,
                feedItemResponse.lng,
                feedItemResponse.location,
                feedItemResponse.imageWidth,
                feedItemResponse.imageHeight
        );
    }
}
