package com.seltatia.ui.home;

import android.content.Intent;
import android.provider.Settings;


import com.seltatia.AppComponent;
import com.seltatia.PrismaApplication;
import com.seltatia.api2.ApiModule2;
import com.seltatia.api2.ProfileApiFactory;
import com.seltatia.api2.SearchApiFactory;
import com.seltatia.api2.UserApi;
import com.seltatia.auth.Credentials;
import com.seltatia.auth.SessionManagerModule;
import com.seltatia.auth.SessionManagerModuleFactory;
import com.seltatia.login.InteractorFactory;
import com.seltatia.login.LoginModule;
import com.seltatia.profile.ProfileModule;
import com.seltatia.profile.ProfileRepository;
import com.seltatia.profile.ProfileRepositoryFactory;
import com.seltatia.profile.ProfileStatsLoaderFactory;
import com.seltatia.profile.ProfileStorageFactory;
import com.squareup.moshi.Moshi;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Test accounts on the server stand-in (on 8080). signIn logs the app in the way it does itself: the Account Kit
 * code goes through LoginInteractor (POST /auth/accountkit, session and profile stored), then the username through
 * ProfileRepository.updateUsername, as SetupProfileActivity does. Other users act on the stand-in directly.
 */
public final class Accounts {
    private static final String SERVER = "http://127.0.0.1:8080/";
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final Moshi MOSHI = new Moshi.Builder().build();

    private Accounts() {
    }

    /** Answers the session the app stored, in the form user() answers. */
    public static Map<?, ?> signIn(String code, String username) {
        // Every device has an Android id (sent as prisma-device-id); Robolectric's settings start without one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        AppComponent app = PrismaApplication.getAppComponent(RuntimeEnvironment.getApplication());
        ApiModule2 apiModule = new ApiModule2();
        ProfileModule profileModule = new ProfileModule();
        UserApi userApi = SearchApiFactory.create(apiModule, app::okHttpClient, app::squareClient, app::resources).get();
        ProfileRepository profiles = ProfileRepositoryFactory.create(profileModule,
                ProfileStorageFactory.create(profileModule, app::application, app::feedCache), () -> userApi,
                ProfileStatsLoaderFactory.create(profileModule, app::feedCache, () -> userApi)).get();
        InteractorFactory.create(new LoginModule(), SessionManagerModuleFactory.create(new SessionManagerModule(), app::sessionStore),
                ProfileApiFactory.create(apiModule, app::okHttpClient, app::squareClient, app::resources), () -> profiles).get()
                .loginWithAccountKitCode(code).toBlocking().first();
        profiles.updateUsername(username).toBlocking().first();
        Credentials session = app.sessionStore().getSession();
        Map<String, Object> answer = new HashMap<>();
        answer.put("token", session.accessToken);
        answer.put("user", Collections.singletonMap("id", session.userId));
        return answer;
    }

    /** Home on the given tab, as StarterActivity hands on to it. */
    public static ActivityController<HomeActivity> openHome(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("tab_index", tab);
        return Robolectric.buildActivity(HomeActivity.class, intent).setup();
    }

    /** Another user, signed in on the stand-in with a username: {"token", "user": {"id", ...}}. */
    public static Map<?, ?> user(String code, String username) throws Exception {
        Map<?, ?> login = call("POST", "auth/accountkit", json("{\"code\":\"" + code + "\"}"), null);
        call("PUT", "user/me", json("{\"username\":\"" + username + "\"}"), login);
        return login;
    }

    public static String id(Map<?, ?> user) {
        return String.valueOf(((Map<?, ?>) user.get("user")).get("id"));
    }

    /** Posts an 8x8 picture as the user, from where the app would (it posts only with coordinates); returns the post's id. */
    public static String post(Map<?, ?> user, String title) throws Exception {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("title", title)
                .addFormDataPart("style_id", "1")
                .addFormDataPart("lat", "48.85")
                .addFormDataPart("lng", "2.35")
                .addFormDataPart("image", "post.jpg", RequestBody.create(MediaType.parse("image/jpeg"), jpeg.toByteArray()))
                .build();
        return String.valueOf(((Map<?, ?>) call("POST", "feed", body, user).get("post")).get("id"));
    }

    /** A call to the stand-in as the user (null: without credentials); answers the JSON body. */
    public static Map<?, ?> call(String method, String path, RequestBody body, Map<?, ?> user) throws Exception {
        Request.Builder request = new Request.Builder().url(SERVER + path).method(method, body);
        if (user != null) {
            request.header("prisma-user-id", id(user)).header("prisma-user-token", String.valueOf(user.get("token")));
        }
        return MOSHI.adapter(Map.class).fromJson(HTTP.newCall(request.build()).execute().body().source());
    }

    public static void follow(Map<?, ?> user, Map<?, ?> followed) throws Exception {
        call("PUT", "user/" + id(followed) + "/follow", RequestBody.create(null, new byte[0]), user);
    }

    public static RequestBody json(String json) {
        return RequestBody.create(MediaType.parse("application/json"), json);
    }
}
