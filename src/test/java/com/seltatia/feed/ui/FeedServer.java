package com.seltatia.feed.ui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import com.squareup.moshi.Moshi;

import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.StandInServer;

/**
 * The server stand-in on the app's port, with users and posts seeded through its HTTP API, and a
 * user signed in to the app the way the app stores a login (session and profile preferences).
 */
public class FeedServer {
    private final OkHttpClient http = new OkHttpClient();
    private final Moshi moshi = new Moshi.Builder().build();
    public final StandInServer server;

    public FeedServer() throws Exception {
        server = StandInServer.start(8080);
        // A device has an Android id, which the app sends with every request; the host has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    public void stop() {
        server.stop();
    }

    /** Logs in (creating the user on first use) and sets its username; returns the login answer. */
    public Map<?, ?> user(String name) throws Exception {
        Map<?, ?> login = call("POST", "auth/accountkit", "{\"code\":\"" + name + "\"}", null);
        call("PUT", "user/me", "{\"username\":\"" + name + "\"}", login);
        return login;
    }

    public static String id(Map<?, ?> user) {
        return String.valueOf(((Map<?, ?>) user.get("user")).get("id"));
    }

    /** Posts an 8x8 image with the given style and place; returns the post id. */
    public String post(Map<?, ?> user, String title, String styleId, double lat, double lng) throws Exception {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("title", title)
                .addFormDataPart("style_id", styleId)
                .addFormDataPart("lat", String.valueOf(lat))
                .addFormDataPart("lng", String.valueOf(lng))
                .addFormDataPart("image", "post.jpg", RequestBody.create(MediaType.parse("image/jpeg"), jpeg.toByteArray()))
                .build();
        Request.Builder request = new Request.Builder().url(server.url() + "feed").post(body);
        return String.valueOf(((Map<?, ?>) send(request, user).get("post")).get("id"));
    }

    /** The post as the given user (or nobody) sees it, or null once it is gone. */
    public Map<?, ?> getPost(String postId, Map<?, ?> viewer) throws Exception {
        Map<?, ?> answer = call("GET", "post/" + postId, null, viewer);
        return (Map<?, ?>) answer.get("post");
    }

    public Map<?, ?> call(String method, String path, String json, Map<?, ?> user) throws Exception {
        RequestBody body = json == null ? null : RequestBody.create(MediaType.parse("application/json"), json);
        if (body == null && !method.equals("GET") && !method.equals("DELETE")) body = RequestBody.create(null, new byte[0]);
        return send(new Request.Builder().url(server.url() + path).method(method, body), user);
    }

    private Map<?, ?> send(Request.Builder request, Map<?, ?> user) throws Exception {
        if (user != null) {
            request.header("prisma-user-id", id(user)).header("prisma-user-token", String.valueOf(user.get("token")));
        }
        return moshi.adapter(Map.class).fromJson(http.newCall(request.build()).execute().body().source());
    }

    /** Signs the user in to the app: the session and the profile as LoginInteractor saves them. */
    public static void signIn(Map<?, ?> login, String username) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("prisma_auth", Context.MODE_PRIVATE).edit()
                .putString("access_token", String.valueOf(login.get("token")))
                .putString("user_id", id(login))
                .commit();
        context.getSharedPreferences("prisma_user_profile", Context.MODE_PRIVATE).edit()
                .putString("id", id(login))
                .putString("username", username)
                .commit();
    }

    /** Runs posted main-thread work until the condition holds (background work included). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
