package com.seltatia.feed.comments;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltatia.AppComponent;
import com.seltatia.PrismaApplication;
import com.seltatia.api2.UserResponse;
import com.seltatia.auth.SessionManager;
import com.seltatia.feed.FeedItemMapper;
import com.seltatia.feed.FeedModule;
import com.seltatia.feed.FeedPostsRepositoryFactory;
import com.seltatia.api2.PostResponse;
import com.seltatia.profile.ProfileModule;
import com.seltatia.profile.ProfileRepository;
import com.seltatia.profile.ProfileStorageFactory;
import com.seltatia.profile.UserProfileMapper;
import com.squareup.moshi.Moshi;

import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.StandInServer;

/**
 * Seeds the server stand-in through its HTTP API, signs a user in the way the app stores a login, and waits
 * for background work; places the device. Shared by the comments, user-list, discover, new-post and likes-map tests.
 */
public final class SocialSeed {
    private final OkHttpClient http = new OkHttpClient();
    private final Moshi moshi = new Moshi.Builder().build();
    private final StandInServer server;

    public SocialSeed(StandInServer server) {
        this.server = server;
        // A device has an ANDROID_ID (sent as prisma-device-id); Robolectric's starts empty.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    /** Logs a user in on the server (an Account Kit code of its name) and gives it that username. */
    public Map<?, ?> user(String name) throws Exception {
        Map<?, ?> auth = call(new Request.Builder().url(server.url() + "auth/accountkit")
                .post(json("{\"code\":\"" + name + "\"}")), null);
        call(new Request.Builder().url(server.url() + "user/me").put(json("{\"username\":\"" + name + "\"}")), auth);
        return auth;
    }

    public static String id(Map<?, ?> user) {
        return String.valueOf(((Map<?, ?>) user.get("user")).get("id"));
    }

    public String post(Map<?, ?> user, String title) throws Exception {
        return post(user, title, 48.85, 2.35);
    }

    public String post(Map<?, ?> user, String title, double lat, double lng) throws Exception {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("title", title)
                .addFormDataPart("style_id", "1")
                .addFormDataPart("lat", String.valueOf(lat))
                .addFormDataPart("lng", String.valueOf(lng))
                .addFormDataPart("image", "post.jpg", RequestBody.create(MediaType.parse("image/jpeg"), jpeg.toByteArray()))
                .build();
        Map<?, ?> post = (Map<?, ?>) call(new Request.Builder().url(server.url() + "feed").post(body), user).get("post");
        return String.valueOf(post.get("id"));
    }

    public String comment(Map<?, ?> user, String postId, String message) throws Exception {
        Map<?, ?> comment = (Map<?, ?>) call(new Request.Builder().url(server.url() + "post/" + postId + "/comments?message=" + message)
                .post(RequestBody.create(null, new byte[0])), user).get("comment");
        return String.valueOf(comment.get("id"));
    }

    public void follow(Map<?, ?> user, String otherId) throws Exception {
        call(new Request.Builder().url(server.url() + "user/" + otherId + "/follow").put(RequestBody.create(null, new byte[0])), user);
    }

    public void like(Map<?, ?> user, String postId) throws Exception {
        send("POST", "post/" + postId + "/like", user);
    }

    /** A like made at a place, as the app sends it. */
    public void like(Map<?, ?> user, String postId, double lat, double lng) throws Exception {
        send("POST", "post/" + postId + "/like?lat=" + lat + "&lng=" + lng, user);
    }

    /** Any other call to the stand-in's API, as the given user. */
    public Map<?, ?> send(String method, String path, Map<?, ?> user) throws Exception {
        return call(new Request.Builder().url(server.url() + path).method(method, RequestBody.create(null, new byte[0])), user);
    }

    /** A GET on the stand-in's API as the given user (or nobody), as parsed JSON. */
    public Map<?, ?> get(String path, Map<?, ?> user) throws Exception {
        return call(new Request.Builder().url(server.url() + path), user);
    }

    /** Stores the session and the profile as the app's login does (LoginInteractor.saveSession). */
    public void signIn(Map<?, ?> user) throws Exception {
        AppComponent app = PrismaApplication.getAppComponent(RuntimeEnvironment.getApplication());
        new SessionManager(app.getSessionStore()).login(String.valueOf(user.get("token")), id(user));
        String me = http.newCall(withSession(new Request.Builder().url(server.url() + "user/me"), user).build()).execute().body().string();
        profiles(app).setProfile(UserProfileMapper.toUserProfile(moshi.adapter(UserResponse.class).fromJson(me).user));
    }

    /** The current user's profile as the app keeps it. */
    public static ProfileRepository profiles(AppComponent app) {
        Application application = RuntimeEnvironment.getApplication();
        return new ProfileRepository(ProfileStorageFactory.create(new ProfileModule(), () -> application, app::feedCache).get(), null, null);
    }

    /** Puts the post in the app's post cache, as a feed page listing it does before its row opens a screen. */
    public void cachePost(String postId) throws Exception {
        AppComponent app = PrismaApplication.getAppComponent(RuntimeEnvironment.getApplication());
        String json = http.newCall(new Request.Builder().url(server.url() + "post/" + postId).build()).execute().body().string();
        FeedPostsRepositoryFactory.create(new FeedModule(), app::feedCache).get()
                .addPost(FeedItemMapper.toFeedItem(moshi.adapter(PostResponse.class).fromJson(json).post));
    }

    /** Grants both location permissions and gives the GPS provider a last-known fix. */
    public static void locateAt(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(lat, lng));
    }

    public static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    /** Runs posted main-thread work until the condition holds (background requests need real time). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The text each row shows first (a comment, a username, an action's label), with the whole list in view. */
    public static List<String> shown(RecyclerView list) {
        layoutWhole(list);
        List<String> rows = new ArrayList<>();
        // The last adapter position is the progress row.
        for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
            rows.add(firstText(list.findViewHolderForAdapterPosition(i).itemView));
        }
        return rows;
    }

    /** The row's view, with the whole list in view. */
    public static View row(RecyclerView list, int position) {
        layoutWhole(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The adapter's row count as its notices tell it to the list, from its count when this starts to listen. */
    public static class AnnouncedRows extends RecyclerView.AdapterDataObserver {
        private final RecyclerView.Adapter<?> adapter;
        public int count;

        public AnnouncedRows(RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
            count = adapter.getItemCount();
            adapter.registerAdapterDataObserver(this);
        }

        @Override
        public void onChanged() {
            count = adapter.getItemCount();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            count += itemCount;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            count -= itemCount;
        }
    }

    private static void layoutWhole(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 100000);
    }

    private static String firstText(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }

    private static RequestBody json(String text) {
        return RequestBody.create(MediaType.parse("application/json"), text);
    }

    private static Request.Builder withSession(Request.Builder request, Map<?, ?> user) {
        return request.header("prisma-user-id", id(user)).header("prisma-user-token", String.valueOf(user.get("token")));
    }

    private Map<?, ?> call(Request.Builder request, Map<?, ?> user) throws Exception {
        if (user != null) {
            withSession(request, user);
        }
        return moshi.adapter(Map.class).fromJson(http.newCall(request.build()).execute().body().source());
    }
}
