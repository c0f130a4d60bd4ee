package com.seltatia.deeplink;

import android.app.Application;
import android.provider.Settings;

import com.seltatia.AppComponent;
import com.seltatia.PrismaApplication;
import com.seltatia.auth.SessionManager;
import com.seltatia.profile.ProfileModule;
import com.seltatia.profile.ProfileRepository;
import com.seltatia.profile.ProfileStorageFactory;
import com.seltatia.profile.UserProfile;
import com.squareup.moshi.Moshi;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.StandInServer;

/**
 * Test helper: a user signed in on the server stand-in and in the app, as a finished login leaves
 * them (a session and a profile with a username).
 */
public final class TestSession {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final Moshi MOSHI = new Moshi.Builder().build();

    private TestSession() {
    }

    /** A device has an Android id; the app's clients send it with every request. */
    public static void deviceId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    /** Signs a user in on the server and gives them a username there; returns the user id and token. */
    public static String[] serverUser(StandInServer server, String username) throws Exception {
        Map<?, ?> login = call(server, "auth/accountkit", "POST", "{\"code\":\"" + username + "\"}", null, null);
        String id = String.valueOf(((Map<?, ?>) login.get("user")).get("id"));
        String token = String.valueOf(login.get("token"));
        call(server, "user/me", "PUT", "{\"username\":\"" + username + "\"}", id, token);
        return new String[]{id, token};
    }

    /** Signs a user in on the server and stores the session and profile in the app; returns the user id. */
    public static String signIn(StandInServer server, String username) throws Exception {
        String[] idAndToken = serverUser(server, username);
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = PrismaApplication.getAppComponent(app);
        new SessionManager(component.sessionStore()).login(idAndToken[1], idAndToken[0]);
        new ProfileRepository(ProfileStorageFactory.create(new ProfileModule(), () -> app, component::feedCache).get(), null, null)
                .setProfile(new UserProfile(idAndToken[0], username, null, 0, 0, 0, false, false, false, false, null));
        return idAndToken[0];
    }

    private static Map<?, ?> call(StandInServer server, String path, String method, String json, String userId, String token) throws Exception {
        Request.Builder request = new Request.Builder().url(server.url() + path)
                .method(method, RequestBody.create(MediaType.parse("application/json"), json));
        if (userId != null) {
            request.header("prisma-user-id", userId).header("prisma-user-token", token);
        }
        return MOSHI.adapter(Map.class).fromJson(HTTP.newCall(request.build()).execute().body().source());
    }
}
