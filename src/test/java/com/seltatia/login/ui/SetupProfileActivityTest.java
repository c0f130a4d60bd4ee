package com.seltatia.login.ui;

import static com.seltatia.login.ui.LoginActivityTest.loginThroughAccountKit;
import static com.seltatia.login.ui.LoginActivityTest.waitUntilFinishing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.ngha.saman.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SetupProfileActivityTest {
    private static final MediaType JSON = MediaType.parse("application/json");
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(8080);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theUsernameIsSentLowerCasedAndTheScreenReturnsOk() throws Exception {
        SetupProfileActivity setup = newUserSetup("+15550100");
        submit(setup, "Ann.B");
        waitUntilFinishing(setup);

        assertEquals(Activity.RESULT_OK, shadowOf(setup).getResultCode());
        assertEquals("ann.b", usernameOnServer("1"));
    }

    @Test
    public void anEmptyOrTakenNameShowsTheServersErrorAndStays() throws Exception {
        OkHttpClient http = new OkHttpClient();
        String other = http.newCall(new Request.Builder().url(server.url() + "auth/accountkit")
                .post(RequestBody.create(JSON, "{\"code\":\"email:bob@example.com\"}")).build()).execute().body().string();
        String token = other.replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
        http.newCall(new Request.Builder().url(server.url() + "user/me").header("prisma-user-id", "1").header("prisma-user-token", token)
                .put(RequestBody.create(JSON, "{\"username\":\"bob\"}")).build()).execute().close();

        SetupProfileActivity setup = newUserSetup("+15550100");
        TextInputLayout layout = (TextInputLayout) setup.findViewById(R.id.profile_username_input_layout);
        submit(setup, "");
        assertEquals(setup.getString(R.string.error_invalid_username), String.valueOf(layout.getError()));
        submit(setup, "BOB");
        assertEquals(setup.getString(R.string.error_username_taken), String.valueOf(layout.getError()));
        assertFalse(setup.isFinishing());
    }

    private SetupProfileActivity newUserSetup(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        return Robolectric.buildActivity(SetupProfileActivity.class,
                loginThroughAccountKit(login, R.id.phone_login_button, 446, phone)).setup().get();
    }

    /** Types the name, taps the button and waits for the request to end (the button comes back). */
    private static void submit(SetupProfileActivity setup, String name) throws InterruptedException {
        ((EditText) setup.findViewById(R.id.profile_username_input)).setText(name);
        setup.findViewById(R.id.set_username_button).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (!setup.findViewById(R.id.set_username_button).isEnabled() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String usernameOnServer(String id) throws Exception {
        String user = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "user/" + id).build()).execute().body().string();
        return user.replaceAll(".*\"username\":\"([^\"]+)\".*", "$1");
    }
}
