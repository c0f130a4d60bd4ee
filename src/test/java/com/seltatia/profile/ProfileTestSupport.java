package com.seltatia.profile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.accountkit.ui.AccountKitActivity;
import com.ngha.saman.R;
import com.seltatia.login.ui.LoginActivity;
import com.squareup.moshi.Moshi;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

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

/** Accounts and posts on the server stand-in, and the app signed in through its own login screen. */
public final class ProfileTestSupport {
    private static final MediaType JSON = MediaType.parse("application/json");
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final Moshi MOSHI = new Moshi.Builder().build();

    private ProfileTestSupport() {
    }

    /** What a device has and Robolectric leaves out: an ANDROID_ID. */
    public static void device() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        // ButterKnife's click debouncing is one static flag, turned back on by a posted task; a click that ends an
        // earlier test in this sandbox leaves it off.
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /** An account with a username, signed in with phone number phone (the Account Kit stand-in's code). */
    public static Map<?, ?> register(StandInServer server, String phone, String username) throws Exception {
        Map<?, ?> account = call(server, "POST", "auth/accountkit", RequestBody.create(JSON, "{\"code\":\"phone:" + phone + "\"}"), null);
        call(server, "PUT", "user/me", RequestBody.create(JSON, "{\"username\":\"" + username + "\"}"), account);
        return account;
    }

    public static String id(Map<?, ?> account) {
        return String.valueOf(((Map<?, ?>) account.get("user")).get("id"));
    }

    public static String post(StandInServer server, Map<?, ?> account, String title) throws Exception {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("title", title).addFormDataPart("style_id", "1")
                .addFormDataPart("lat", "48.85").addFormDataPart("lng", "2.35")
                .addFormDataPart("image", "post.jpg", RequestBody.create(MediaType.parse("image/jpeg"), jpeg.toByteArray()))
                .build();
        return String.valueOf(((Map<?, ?>) call(server, "POST", "feed", body, account).get("post")).get("id"));
    }

    public static Map<?, ?> call(StandInServer server, String method, String path, RequestBody body, Map<?, ?> account) throws Exception {
        return account == null ? call(server, method, path, body, null, null, null)
                : call(server, method, path, body, null, id(account), String.valueOf(account.get("token")));
    }

    public static Map<?, ?> call(StandInServer server, String method, String path, RequestBody body, Void unused, String userId, String token) throws Exception {
        Request.Builder request = new Request.Builder().url(server.url() + path).method(method, body);
        if (userId != null) {
            request.header("prisma-user-id", userId).header("prisma-user-token", token);
        }
        return MOSHI.adapter(Map.class).fromJson(HTTP.newCall(request.build()).execute().body().source());
    }

    /** Signs the app in as the registered phone through the login screen and the Account Kit stand-in. */
    public static void signIn(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.phone_login_button).performClick();
        ShadowActivity.IntentForResult kit = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).getNextStartedActivity();
        AccountKitActivity kitActivity = Robolectric.buildActivity(AccountKitActivity.class, kit.intent).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) kitActivity.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText(phone);
        form.getChildAt(2).performClick();
        shadowOf(login).receiveResult(kit.intent, shadowOf(kitActivity).getResultCode(), shadowOf(kitActivity).getResultIntent());
        waitFor(login::isFinishing);
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        boolean met;
        while (!(met = condition.getAsBoolean()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", met);
    }

    public static Intent waitForStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Lays the view out on a phone-sized screen, so a list binds its rows. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The visible texts under view, in order. */
    public static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        collect(view, found);
        return found;
    }

    private static void collect(View view, List<String> found) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
