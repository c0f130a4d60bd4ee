/*
 * Accumulates the posts of one paged feed along with the query that produced it: location,
 * coordinates, tag or user, plus the page size and the cursor for the next request. Factory
 * methods fill in only the query fields their feed kind needs. Each call to addItems appends a
 * batch and records where that batch starts, so getNewItems can return it. It also marks the feed
 * exhausted once a batch comes back shorter than the limit, and markAllSeen moves the batch start
 * to the end.
 */
package com.seltatia.feed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FeedPage {
    private static final String NO_LOCATION = null;

    private List<FeedItem> items = new ArrayList<>();

    private String nextCursor;

    private String cursor;
    private int offset;
    private int limit;
    private boolean exhausted;
    private String location;
    private Double latitude;
    private Double longitude;
    private String userId;
    private String tag;

    private FeedPage() {
    }

    public static FeedPage createPage(int limit) {
        return createLocationPage(limit, NO_LOCATION);
    }

    public static FeedPage createLocationPage(int limit, String location) {
        FeedPage page = new FeedPage();
        page.limit = limit;
        page.location = location;

        return page;
    }

    public static FeedPage createNearbyPage(Double latitude, Double longitude, String location, int limit) {
        FeedPage page = new FeedPage();
        page.latitude = latitude;
        page.longitude = longitude;
        page.location = location;
        page.limit = limit;

        return page;
    }

    public static FeedPage createTagPage(String tag, int limit) {
        FeedPage page = new FeedPage();
        page.tag = tag;
        page.limit = limit;

        return page;
    }

    public static FeedPage createUserPage(String userId, int limit) {
        FeedPage page = new FeedPage();
        page.userId = userId;
        page.limit = limit;

        return page;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getTag() {
        return tag;
    }

    public boolean isExhausted() {
        return exhausted;
    }

    public String getCursor() {
        return cursor;
    }

    public void addItems(List<FeedItem> newItems) {
        items.addAll(newItems);

        // A batch shorter than limit means the server has no more; with limit 48, a 20-item batch
        // sets exhausted, while a 48-item batch does not.
        if (newItems.size() < limit) {
            exhausted = true;
        }

        // Marks the start of the batch just appended: 48 items plus a batch of 20 gives size 68
        // and offset 48, so getNewItems returns positions 48 to 67.
        offset = items.size() - newItems.size();
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public String getNextCursor() {
        return nextCursor;
    }

    public List<FeedItem> getItems() {
        return items;
    }

    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    public List<FeedItem> getNewItems() {
        // Returns a view backed by items, not a copy; after markAllSeen it is empty.
        return items.subList(offset, items.size());
    }

    public int getLimit() {
        return limit;
    }

    public String getLocation() {
        return location;
    }

    public String getUserId() {
        return userId;
    }

    public void markAllSeen() {
        offset = items.size();
    }

    public void removeItem(String postId) {
        int itemIndex = indexOfItem(postId);
        if (itemIndex != -1) {
            items.remove(itemIndex);
        }
    }

    private int indexOfItem(String postId) {
        for (int i = 0; i < items.size(); i++) {
            // Matches by postId, and only the first matching position is returned and removed.
            if (items.get(i).postId.equals(postId)) {
                return i;
            }
        }

        return -1;
    }

    public void insertItem(int position, FeedItem item) {
        items.add(position, item);
    }

    public void applyCounts(Map<String, Integer> counts) {
        for (FeedItem item : items) {
            // Posts missing from counts get 0 rather than keeping their old value.
            if (counts.containsKey(item.postId)) {
                item.setLastLikesCount(counts.get(item.postId));
            } else {
                item.setLastLikesCount(0);
            }
        }
    }
}
