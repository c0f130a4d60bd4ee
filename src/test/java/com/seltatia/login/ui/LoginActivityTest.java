package com.seltatia.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.ngha.saman.R;
import com.seltatia.PrismaApplication;
import com.seltatia.auth.Credentials;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.util.Collections;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(8080);
        // A device has an ANDROID_ID (sent as prisma-device-id); Robolectric's starts empty.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void phoneLoginSendsTheAccountKitCodeAndOpensUsernameSetupForANewUser() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        Intent next = loginThroughAccountKit(login, R.id.phone_login_button, 446, "+15550100");

        assertEquals(SetupProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", signedInUser(server, login));
    }

    @Test
    public void facebookLoginHandsFacebooksTokenToTheServer() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.facebook_login_button).performClick();

        ShadowActivity.IntentForResult facebook = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), facebook.intent.getComponent().getClassName());
        // What FacebookActivity answers after a successful sign-in (LoginClient.Result.createTokenResult).
        Object request = facebook.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        AccessToken token = new AccessToken("fb-token", FacebookSdk.getApplicationId(), "1001",
                Collections.singletonList("user_friends"), null, null, null, null);
        Method createTokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        createTokenResult.setAccessible(true);
        Intent answer = new Intent().putExtra("com.facebook.LoginFragment:Result",
                (android.os.Parcelable) createTokenResult.invoke(null, request, token));
        shadowOf(login).receiveResult(facebook.intent, Activity.RESULT_OK, answer);

        Intent next = waitForStarted(login);
        assertEquals(SetupProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(token, AccessToken.getCurrentAccessToken());
        assertEquals("1", signedInUser(server, login));
    }

    @Test
    public void aNewUserReturnsOkOnceTheUsernameIsSet() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginActivity.startWithForward(host, 2);
        Intent started = shadowOf(host).getNextStartedActivity();
        // The stored forward code starts the e-mail flow on its own.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        Intent setup = continueThroughAccountKit(login, 447, "ann@example.com");

        SetupProfileActivity profile = Robolectric.buildActivity(SetupProfileActivity.class, setup).setup().get();
        ((EditText) profile.findViewById(R.id.profile_username_input)).setText("ann");
        profile.findViewById(R.id.set_username_button).performClick();
        waitUntilFinishing(profile);
        shadowOf(login).receiveResult(setup, shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());

        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void termsAndPrivacyLinksOpenTheirPages() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView terms = (TextView) login.findViewById(R.id.terms_subtitle);
        ClickableSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        links[0].onClick(terms);
        assertEquals(login.getString(R.string.terms_of_use_url), shadowOf(login).getNextStartedActivity().getDataString());
        links[1].onClick(terms);
        assertEquals(login.getString(R.string.privacy_policy_url), shadowOf(login).getNextStartedActivity().getDataString());
    }

    /** Taps the button, signs in on the Account Kit stand-in and returns what the login screen opens next. */
    static Intent loginThroughAccountKit(LoginActivity login, int button, int requestCode, String address) throws Exception {
        login.findViewById(button).performClick();
        return continueThroughAccountKit(login, requestCode, address);
    }

    static Intent continueThroughAccountKit(LoginActivity login, int requestCode, String address) throws Exception {
        ShadowActivity.IntentForResult kit = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).getNextStartedActivity();
        assertEquals(AccountKitActivity.class.getName(), kit.intent.getComponent().getClassName());
        assertEquals(requestCode, kit.requestCode);

        AccountKitActivity kitActivity = Robolectric.buildActivity(AccountKitActivity.class, kit.intent).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) kitActivity.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText(address);
        form.getChildAt(2).performClick();
        shadowOf(login).receiveResult(kit.intent, shadowOf(kitActivity).getResultCode(), shadowOf(kitActivity).getResultIntent());
        return waitForStarted(login);
    }

    /** The session the app stored, as the server sees it: the signed-in user's id. */
    static String signedInUser(StandInServer server, Activity activity) throws Exception {
        Credentials session = PrismaApplication.getAppComponent(activity).sessionStore().getSession();
        okhttp3.Response me = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.url() + "user/me")
                .header("prisma-user-id", session.userId).header("prisma-user-token", session.accessToken).build()).execute();
        assertEquals(200, me.code());
        return session.userId;
    }

    static Intent waitForStarted(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("nothing started");
    }

    static void waitUntilFinishing(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(activity.isFinishing());
    }
}
