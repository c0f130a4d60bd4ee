// Part of the stand-in for the app's backend (see StandInServer): users, sessions, posts, likes, comments,
// follows, reports and bans, push and device registrations, purchases, config and analytics, in memory.
package server;

import static server.StandInServer.obj;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import server.StandInServer.HttpError;
import server.StandInServer.Raw;
import server.StandInServer.Req;

final class Social {
    /** Distinct reporters after which a post or an account is banned. */
    static final int REPORTS_TO_BAN = 3;
    /** How far from the given point "recent" posts are looked for. */
    static final double NEARBY_KM = 100;
    private static final String[][] PUSH_SETTINGS = {{"likes", "Likes"}, {"comments", "Comments"}, {"followers", "New followers"}};

    static class User {
        String id, username;
        byte[] image;
        int imageVersion;
        boolean banned;
        final Set<String> following = new LinkedHashSet<>(), followers = new LinkedHashSet<>();
        final Map<String, String> reports = new HashMap<>();
        final Map<String, Boolean> push = new LinkedHashMap<>();
        /** Likes by others on this user's posts since the last /last_likes?reset=true, per post. */
        final Map<String, Integer> newLikes = new LinkedHashMap<>();
    }

    static class Post {
        String id, userId, styleId, title, location;
        Double lat, lng;
        byte[] image;
        int width, height;
        long createdAt;
        boolean banned;
        /** Liker id to the coordinates the like was sent with (either may be null). */
        final Map<String, Double[]> likes = new LinkedHashMap<>();
        final List<Comment> comments = new ArrayList<>();
        final Map<String, String> reports = new HashMap<>();
    }

    static class Comment {
        String id, userId, message;
        long createdAt;
        final Map<String, String> reports = new HashMap<>();
    }

    private final StandInServer server;
    private final Styles styles;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> logins = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Post> posts = new LinkedHashMap<>();
    final Map<String, Object> devices = new HashMap<>();
    final Map<String, Object> pushTokens = new HashMap<>();
    final List<Object> events = new ArrayList<>();
    final List<String> iapTokens = new ArrayList<>();
    int iapCancels;
    boolean subscribed;
    private long lastId;

    Social(StandInServer server, Styles styles) {
        this.server = server;
        this.styles = styles;
    }

    /** The user whose session token this is, if the id matches it. */
    User session(String userId, String token) {
        String owner = token == null ? null : sessions.get(token);
        return owner != null && owner.equals(userId) ? users.get(owner) : null;
    }

    void routes(StandInServer s) {
        s.on("POST", "/auth/facebook", r -> login("facebook", field(r.json(), "token"), "invalid_token"));
        s.on("POST", "/auth/accountkit", r -> login("accountkit", field(r.json(), "code"), "invalid_code"));
        s.on("POST", "/auth/logout", r -> {
            String token = r.header("prisma-user-token");
            if (token != null && Objects.equals(sessions.get(token), r.header("prisma-user-id"))) sessions.remove(token);
            return obj();
        });

        s.on("GET", "/user", r -> obj("user", profile(byName(r.q("username")), r.user)));
        s.on("GET", "/user/me", r -> obj("user", profile(r.me(), r.user)));
        s.on("PUT", "/user/me", r -> {
            User me = r.me();
            String name = field(r.json(), "username");
            if (name == null || !name.matches("[a-z0-9._]{1,30}")) throw new HttpError(400, "invalid_username");
            for (User u : users.values()) if (u != me && name.equals(u.username)) throw new HttpError(409, "username_existed");
            me.username = name;
            return obj("user", profile(me, me));
        });
        s.on("GET", "/user/{user_id}", r -> obj("user", profile(user(r.p("user_id")), r.user)));
        s.on("POST", "/user_image", r -> {
            User me = r.me();
            byte[] image = r.multipart().get("image");
            if (image == null || Styles.size(image) == null) throw new HttpError(400, "invalid_image");
            me.image = image;
            me.imageVersion++;
            return obj();
        });
        s.on("DELETE", "/user_image", r -> {
            r.me().image = null;
            return obj();
        });
        s.on("GET", "/user_image/{user_id}", r -> {
            User u = user(r.p("user_id"));
            if (u.image == null) throw new HttpError(404, "not_found");
            return new Raw("image/jpeg", u.image);
        });
        s.on("GET", "/last_likes", r -> {
            User me = r.me();
            int total = 0;
            for (int n : me.newLikes.values()) total += n;
            Map<String, Object> answer = obj("posts", new LinkedHashMap<>(me.newLikes), "total", total);
            if ("true".equals(r.q("reset"))) me.newLikes.clear();
            return answer;
        });
        s.on("POST", "/user/{user_id}/report", r -> {
            User u = user(r.p("user_id"));
            u.reports.put(r.me().id, r.q("type"));
            if (u.reports.size() >= REPORTS_TO_BAN) u.banned = true;
            return obj();
        });
        s.on("GET", "/user/{user_id}/posts", r -> {
            User u = user(r.p("user_id"));
            boolean banned = "banned".equals(r.q("mode"));
            if (banned && r.me() != u) throw new HttpError(403, "forbidden");
            List<Post> list = new ArrayList<>();
            for (Post p : newestFirst()) if (p.userId.equals(u.id) && p.banned == banned) list.add(p);
            return page(list, r);
        });
        s.on("PUT", "/user/{user_id}/follow", r -> {
            User me = r.me(), u = user(r.p("user_id"));
            if (u == me) throw new HttpError(400, "invalid_user");
            me.following.add(u.id);
            u.followers.add(me.id);
            return obj();
        });
        s.on("PUT", "/user/{user_id}/unfollow", r -> {
            User me = r.me(), u = user(r.p("user_id"));
            me.following.remove(u.id);
            u.followers.remove(me.id);
            return obj();
        });
        s.on("GET", "/user/{user_id}/followers", r -> obj("result", userList(user(r.p("user_id")).followers, r)));
        s.on("GET", "/user/{user_id}/followings", r -> obj("result", userList(user(r.p("user_id")).following, r)));
        s.on("GET", "/friends_suggest", r -> {
            List<User> list = new ArrayList<>();
            for (User u : users.values()) {
                boolean known = r.user != null && (u == r.user || r.user.following.contains(u.id));
                if (!known && !u.banned && u.username != null) list.add(u);
            }
            list.sort(Comparator.comparingInt((User u) -> -u.followers.size()));
            List<Object> result = new ArrayList<>();
            for (User u : slice(list, r)) result.add(userJson(u, r.user));
            return obj("users", result);
        });

        s.on("GET", "/feed", r -> {
            String mode = r.q("mode") == null ? "recent" : r.q("mode");
            List<Post> list = new ArrayList<>();
            if (mode.equals("following")) {
                User me = r.me();
                for (Post p : newestFirst()) if (visible(p) && (p.userId.equals(me.id) || me.following.contains(p.userId))) list.add(p);
            } else if (mode.equals("discover")) {
                for (Post p : newestFirst()) if (visible(p)) list.add(p);
                list.sort(Comparator.comparingInt((Post p) -> -p.likes.size()));
            } else if (mode.equals("recent")) {
                Double lat = r.dbl("lat"), lng = r.dbl("lng");
                for (Post p : newestFirst()) {
                    boolean near = lat == null || lng == null || p.lat != null && p.lng != null && km(lat, lng, p.lat, p.lng) <= NEARBY_KM;
                    if (visible(p) && near) list.add(p);
                }
            } else {
                throw new HttpError(400, "invalid_mode");
            }
            return page(list, r);
        });
        s.on("GET", "/feed_by_style", r -> {
            List<Post> list = new ArrayList<>();
            for (Post p : newestFirst()) if (visible(p) && Objects.equals(p.styleId, r.q("style_id"))) list.add(p);
            return page(list, r);
        });
        s.on("POST", "/feed", r -> {
            User me = active(r.me());
            Map<String, byte[]> parts = r.multipart();
            int[] size = parts.containsKey("image") ? Styles.size(parts.get("image")) : null;
            if (size == null) throw new HttpError(400, "invalid_image");
            Post p = new Post();
            p.id = nextId();
            p.userId = me.id;
            p.styleId = text(parts.get("style_id"));
            p.title = text(parts.get("title"));
            p.lat = StandInServer.toDouble(text(parts.get("lat")));
            p.lng = StandInServer.toDouble(text(parts.get("lng")));
            p.location = p.lat != null && p.lng != null ? place(p.lat, p.lng) : null;
            p.image = parts.get("image");
            p.width = size[0];
            p.height = size[1];
            p.createdAt = System.currentTimeMillis() / 1000;
            posts.put(p.id, p);
            return obj("post", postJson(p, me));
        });
        s.on("GET", "/post_image/{post_id}", r -> new Raw("image/jpeg", post(r.p("post_id")).image));
        s.on("GET", "/post/{post_id}", r -> obj("post", postJson(post(r.p("post_id")), r.user)));
        s.on("DELETE", "/post/{post_id}", r -> {
            Post p = post(r.p("post_id"));
            if (!p.userId.equals(r.me().id)) throw new HttpError(403, "forbidden");
            posts.remove(p.id);
            r.me().newLikes.remove(p.id);
            return obj();
        });
        s.on("POST", "/post/{post_id}/like", r -> {
            User me = r.me();
            Post p = post(r.p("post_id"));
            if (!p.likes.containsKey(me.id)) {
                p.likes.put(me.id, new Double[]{r.dbl("lat"), r.dbl("lng")});
                if (!p.userId.equals(me.id)) users.get(p.userId).newLikes.merge(p.id, 1, Integer::sum);
            }
            return obj();
        });
        s.on("POST", "/post/{post_id}/unlike", r -> {
            Post p = post(r.p("post_id"));
            if (p.likes.remove(r.me().id) != null) users.get(p.userId).newLikes.computeIfPresent(p.id, (id, n) -> n > 1 ? n - 1 : null);
            return obj();
        });
        s.on("GET", "/post/{post_id}/likers", r -> obj("result", userList(post(r.p("post_id")).likes.keySet(), r)));
        s.on("GET", "/post/{post_id}/likes_map", r -> {
            List<Object> map = new ArrayList<>();
            for (Double[] at : post(r.p("post_id")).likes.values()) if (at[0] != null && at[1] != null) map.add(obj("lat", at[0], "lng", at[1]));
            return obj("map", map);
        });
        s.on("POST", "/post/{post_id}/report", r -> {
            Post p = post(r.p("post_id"));
            p.reports.put(r.me().id, r.q("type"));
            if (p.reports.size() >= REPORTS_TO_BAN) p.banned = true;
            return obj();
        });

        s.on("GET", "/post/{post_id}/comments", r -> {
            List<Comment> list = new ArrayList<>(post(r.p("post_id")).comments);
            if ("desc".equals(r.q("order"))) Collections.reverse(list);
            List<Object> result = new ArrayList<>();
            for (Comment c : slice(list, r)) result.add(commentJson(c));
            return obj("result", result);
        });
        s.on("POST", "/post/{post_id}/comments", r -> {
            User me = active(r.me());
            Post p = post(r.p("post_id"));
            String message = r.q("message");
            if (message == null || message.trim().isEmpty()) throw new HttpError(400, "invalid_message");
            Comment c = new Comment();
            c.id = nextId();
            c.userId = me.id;
            c.message = message;
            c.createdAt = System.currentTimeMillis() / 1000;
            p.comments.add(c);
            return obj("comment", commentJson(c));
        });
        s.on("POST", "/post/{post_id}/comments/{comment_id}/report", r -> {
            comment(post(r.p("post_id")), r.p("comment_id")).reports.put(r.me().id, r.q("type"));
            return obj();
        });
        s.on("DELETE", "/post/{post_id}/comments/{comment_id}", r -> {
            User me = r.me();
            Post p = post(r.p("post_id"));
            Comment c = comment(p, r.p("comment_id"));
            if (!me.id.equals(c.userId) && !me.id.equals(p.userId)) throw new HttpError(403, "forbidden");
            p.comments.remove(c);
            return obj();
        });
        s.on("GET", "/location", r -> {
            Double lat = r.dbl("lat"), lng = r.dbl("lng");
            if (lat == null || lng == null) throw new HttpError(400, "invalid_location");
            return obj("location", place(lat, lng));
        });

        s.on("POST", "/push_setup", r -> {
            String token = r.q("token");
            if (token == null || token.isEmpty()) throw new HttpError(400, "invalid_token");
            pushTokens.put(token, obj("app_id", r.q("app_id"), "user_id", r.user == null ? null : r.user.id));
            return obj();
        });
        s.on("GET", "/push_settings", r -> pushSettings(r.me()));
        s.on("PUT", "/push_settings/{setting_id}/{setting_value}", r -> {
            User me = r.me();
            if (!me.push.containsKey(r.p("setting_id"))) throw new HttpError(404, "not_found");
            me.push.put(r.p("setting_id"), Boolean.parseBoolean(r.p("setting_value")));
            return pushSettings(me);
        });
        s.on("POST", "/device_info", r -> {
            Object info = r.json();
            devices.put(String.valueOf(r.header("prisma-device-id")), info instanceof String ? StandInServer.JSON.fromJson((String) info) : info);
            return obj();
        });

        s.on("GET", "/iap/status", r -> iapStatus());
        s.on("POST", "/iap/token", r -> {
            String token = r.text();
            Object json = token.startsWith("\"") ? r.json() : token;
            if (!(json instanceof String) || ((String) json).isEmpty()) throw new HttpError(400, "invalid_token");
            iapTokens.add((String) json);
            return iapStatus();
        });
        s.on("POST", "/iap/cancel", r -> {
            // The client reports that the store holds no subscription: the server's one ends.
            iapCancels++;
            subscribed = false;
            return iapStatus();
        });

        s.on("GET", "/config", r -> obj("save_original_photos", false, "model_base_url", server.url(), "api_base_url", server.url(),
                "feedapi_base_url", server.url(), "ads_delay", 60000L, "ads_ratio", -1, "ads_ratio_hd", -1));
        s.on("GET", "/ad_type", r -> obj("ad", "nothing"));
        s.on("POST", "/track", r -> {
            Object batch = r.json();
            Object list = batch instanceof Map ? ((Map<?, ?>) batch).get("events") : null;
            if (!(list instanceof List)) throw new HttpError(400, "invalid_events");
            events.addAll((List<?>) list);
            return obj();
        });
        s.on("POST", "/create", r -> {
            events.add(r.json());
            return obj();
        });
    }

    private Object login(String kind, String value, String error) {
        if (value == null || value.isEmpty()) throw new HttpError(400, error);
        User user = logins.get(kind + ":" + value);
        if (user == null) {
            user = new User();
            user.id = nextId();
            for (String[] setting : PUSH_SETTINGS) user.push.put(setting[0], true);
            users.put(user.id, user);
            logins.put(kind + ":" + value, user);
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, user.id);
        return obj("token", token, "user", profile(user, user));
    }

    /**
     * Unpaid, as the stand-in can't check a store purchase, unless a test said otherwise through
     * StandInServer.setSubscribed. The state is always named: the app reads an empty one as purchased.
     */
    private Object iapStatus() {
        long validUntil = System.currentTimeMillis() / 1000 + 30L * 24 * 3600;
        return obj("status", "ok", "result", obj("offer_id", subscribed ? "subscription" : null,
                "state", subscribed ? "purchased" : "notpurchased", "valid_until", subscribed ? validUntil : null));
    }

    private Object pushSettings(User me) {
        List<Object> settings = new ArrayList<>();
        for (String[] setting : PUSH_SETTINGS) settings.add(obj("id", setting[0], "title", setting[1], "value", me.push.get(setting[0])));
        return obj("settings", settings);
    }

    /** A page of posts after the max_id post, with the last one's id as the next cursor when the page is full. */
    private Object page(List<Post> list, Req r) {
        int from = 0;
        String maxId = r.q("max_id");
        if (maxId != null) {
            from = list.size();
            for (int i = 0; i < list.size() && from == list.size(); i++) if (list.get(i).id.equals(maxId)) from = i + 1;
            // The cursor post is gone: go on from the first post made before it (ids grow with time).
            for (int i = 0; i < list.size() && from == list.size() && maxId.matches("\\d{1,18}"); i++) {
                if (Long.parseLong(list.get(i).id) < Long.parseLong(maxId)) from = i;
            }
        }
        int limit = r.integer("limit", 48);
        List<Object> result = new ArrayList<>();
        for (Post p : list.subList(from, Math.min(list.size(), from + Math.max(limit, 0)))) result.add(postJson(p, r.user));
        String next = result.size() == limit && limit > 0 ? list.get(from + limit - 1).id : null;
        return obj("posts", result, "next_max_id", next);
    }

    private <T> List<T> slice(List<T> list, Req r) {
        int offset = Math.min(Math.max(r.integer("offset", 0), 0), list.size());
        return list.subList(offset, Math.min(list.size(), offset + Math.max(r.integer("limit", list.size()), 0)));
    }

    /** Users by id, most recent first (follows and likes are kept in the order they were made). */
    private List<Object> userList(Collection<String> ids, Req r) {
        List<User> list = new ArrayList<>();
        for (String id : ids) list.add(0, users.get(id));
        List<Object> result = new ArrayList<>();
        for (User u : slice(list, r)) result.add(userJson(u, r.user));
        return result;
    }

    private Map<String, Object> postJson(Post p, User viewer) {
        return obj("id", p.id, "style", obj("id", p.styleId, "artwork", styles.artwork(p.styleId)), "location", p.location,
                "lat", p.lat, "lng", p.lng, "title", p.title, "image_url", server.url() + "post_image/" + p.id, "external_url", server.url() + "post/" + p.id,
                "image_width", p.width, "image_height", p.height, "created_at", p.createdAt,
                "liked", viewer != null && p.likes.containsKey(viewer.id), "user", userJson(users.get(p.userId), viewer),
                "like_count", p.likes.size(), "comment_count", p.comments.size());
    }

    private Map<String, Object> userJson(User u, User viewer) {
        return obj("id", u.id, "username", u.username, "image_url", imageUrl(u), "is_following", viewer != null && viewer.following.contains(u.id));
    }

    private Map<String, Object> profile(User u, User viewer) {
        long postCount = 0;
        boolean bannedPosts = false;
        for (Post p : posts.values()) {
            if (p.userId.equals(u.id)) {
                postCount += p.banned ? 0 : 1;
                bannedPosts |= p.banned;
            }
        }
        return obj("id", u.id, "username", u.username, "image_url", imageUrl(u), "post_count", postCount,
                "follower_count", u.followers.size(), "following_count", u.following.size(),
                "is_following", viewer != null && viewer.following.contains(u.id), "is_follower", viewer != null && u.following.contains(viewer.id),
                "banned", u.banned, "banned_posts", bannedPosts,
                "external_url", u.username == null ? null : server.url() + "u/" + u.username);
    }

    private Map<String, Object> commentJson(Comment c) {
        User u = users.get(c.userId);
        return obj("message", c.message, "user", obj("image_url", imageUrl(u), "username", u.username, "id", u.id),
                "created_at", c.createdAt, "id", c.id);
    }

    private String imageUrl(User u) {
        return u.image == null ? null : server.url() + "user_image/" + u.id + "?v=" + u.imageVersion;
    }

    private List<Post> newestFirst() {
        List<Post> list = new ArrayList<>(posts.values());
        Collections.reverse(list);
        return list;
    }

    private boolean visible(Post p) {
        return !p.banned && !users.get(p.userId).banned;
    }

    private static User active(User u) {
        if (u.banned) throw new HttpError(403, "user_banned");
        return u;
    }

    private User user(String id) {
        User u = users.get(id);
        if (u == null) throw new HttpError(404, "user_not_found");
        return u;
    }

    private User byName(String username) {
        for (User u : users.values()) if (username != null && username.equalsIgnoreCase(u.username)) return u;
        throw new HttpError(404, "user_not_found");
    }

    private Post post(String id) {
        Post p = posts.get(id);
        if (p == null) throw new HttpError(404, "post_not_found");
        return p;
    }

    private static Comment comment(Post p, String id) {
        for (Comment c : p.comments) if (c.id.equals(id)) return c;
        throw new HttpError(404, "comment_not_found");
    }

    private String nextId() {
        return String.valueOf(++lastId);
    }

    private static String field(Object json, String name) {
        Object value = json instanceof Map ? ((Map<?, ?>) json).get(name) : null;
        return value instanceof String ? (String) value : null;
    }

    private static String text(byte[] part) {
        return part == null ? null : new String(part, java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The place name for coordinates: there is no geocoder here, so it is the coordinates themselves. */
    static String place(double lat, double lng) {
        return String.format(Locale.US, "%.3f\u00b0%s, %.3f\u00b0%s", Math.abs(lat), lat >= 0 ? "N" : "S", Math.abs(lng), lng >= 0 ? "E" : "W");
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
