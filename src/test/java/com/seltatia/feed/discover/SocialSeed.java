package com.seltatia.feed.discover;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import com.squareup.moshi.Moshi;

import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.StandInServer;

/** The server stand-in on the app's port, seeded through its HTTP API; the device's location and sign-in as the app keeps them. */
public final class SocialSeed {
    public final StandInServer server;
    private final OkHttpClient http = new OkHttpClient();
    private final Moshi moshi = new Moshi.Builder().build();

    public SocialSeed() throws IOException {
        server = StandInServer.start(8080);
        // A device has an id from its first boot; Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
    }

    public void stop() {
        server.stop();
    }

    /** A user with a username: the login answer ({"token", "user"}). */
    public Map<?, ?> user(String name) throws Exception {
        Map<?, ?> login = call(new Request.Builder().url(server.url() + "auth/accountkit")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"code\":\"" + name + "\"}")), null);
        Map<?, ?> named = call(new Request.Builder().url(server.url() + "user/me")
                .put(RequestBody.create(MediaType.parse("application/json"), "{\"username\":\"" + name + "\"}")), login);
        Map<String, Object> user = new java.util.HashMap<>();
        user.put("token", login.get("token"));
        user.put("user", named.get("user"));
        return user;
    }

    public static String id(Map<?, ?> login) {
        return String.valueOf(((Map<?, ?>) login.get("user")).get("id"));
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

    public void like(Map<?, ?> user, String postId, double lat, double lng) throws Exception {
        call(new Request.Builder().url(server.url() + "post/" + postId + "/like?lat=" + lat + "&lng=" + lng)
                .post(RequestBody.create(null, new byte[0])), user);
    }

    public Map<?, ?> get(String path, Map<?, ?> user) throws Exception {
        return call(new Request.Builder().url(server.url() + path), user);
    }

    /** Stores the session and profile where the app keeps them after a login. */
    public static void signIn(Map<?, ?> login) {
        Map<?, ?> user = (Map<?, ?>) login.get("user");
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("prisma_auth", Context.MODE_PRIVATE).edit()
                .putString("access_token", String.valueOf(login.get("token")))
                .putString("user_id", id(login)).commit();
        app.getSharedPreferences("prisma_user_profile", Context.MODE_PRIVATE).edit()
                .putString("id", id(login))
                .putString("username", (String) user.get("username")).commit();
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

    /** Idles the main looper until the condition holds (work on Schedulers.io() runs meanwhile). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(20);
        }
    }

    private Map<?, ?> call(Request.Builder request, Map<?, ?> user) throws Exception {
        if (user != null) {
            request.header("prisma-user-id", id(user)).header("prisma-user-token", String.valueOf(user.get("token")));
        }
        return moshi.adapter(Map.class).fromJson(http.newCall(request.build()).execute().body().source());
    }
}
