package com.seltatia.profile.ui;

import static com.seltatia.profile.ProfileTestSupport.call;
import static com.seltatia.profile.ProfileTestSupport.id;
import static com.seltatia.profile.ProfileTestSupport.post;
import static com.seltatia.profile.ProfileTestSupport.register;
import static com.seltatia.profile.ProfileTestSupport.signIn;
import static com.seltatia.profile.ProfileTestSupport.texts;
import static com.seltatia.profile.ProfileTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ngha.saman.R;
import com.seltatia.profile.ProfileTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(8080);
        ProfileTestSupport.device();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anotherUsersProfileShowsFollowsYouAndFollowIsSent() throws Exception {
        Map<?, ?> ann = register(server, "+15550100", "ann");
        Map<?, ?> bob = register(server, "+15550101", "bob");
        call(server, "PUT", "user/" + id(ann) + "/follow", okhttp3.RequestBody.create(null, new byte[0]), bob);
        post(server, bob, "first");
        signIn("+15550100");

        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class,
                UserProfileActivity.createIntent(RuntimeEnvironment.getApplication(), id(bob))).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.user_profile_list_view);
        waitFor(() -> list.getAdapter().getItemCount() >= 3);
        ProfileTestSupport.layout(list);
        View header = list.findViewHolderForAdapterPosition(0).itemView;
        List<String> shown = texts(header);
        assertTrue(shown.toString(), shown.contains("bob") && shown.contains(activity.getString(R.string.follows_you)));

        header.findViewById(R.id.follow_button).performClick();
        waitFor(() -> followers(bob, ann) == 1);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.feed_image_1).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserProfileDetailsActivity.class.getName(), details.getComponent().getClassName());
    }

    private int followers(Map<?, ?> user, Map<?, ?> viewer) {
        try {
            return ((List<?>) call(server, "GET", "user/" + id(user) + "/followers", null, viewer).get("result")).size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void reportingAUserReachesTheServer() throws Exception {
        register(server, "+15550100", "ann");
        Map<?, ?> bob = register(server, "+15550101", "bob");
        signIn("+15550100");
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class,
                UserProfileActivity.createIntent(RuntimeEnvironment.getApplication(), id(bob))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_report_user));
        ShadowDialog.getLatestDialog().findViewById(R.id.report_spam_button).performClick();
        waitFor(() -> "Report sent".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
    }
}
