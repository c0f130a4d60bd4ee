package com.seltatia.profile.blockedaccount;

import static com.seltatia.profile.ProfileTestSupport.call;
import static com.seltatia.profile.ProfileTestSupport.post;
import static com.seltatia.profile.ProfileTestSupport.register;
import static com.seltatia.profile.ProfileTestSupport.signIn;
import static com.seltatia.profile.ProfileTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ngha.saman.R;
import com.seltatia.feed.ui.FeedSinglePostActivity;
import com.seltatia.profile.ProfileTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import okhttp3.RequestBody;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BlockedAccountActivityTest {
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
    public void bannedPostsAreExplainedAndListed() throws Exception {
        Map<?, ?> ann = register(server, "+15550100", "ann");
        String reported = post(server, ann, "reported");
        for (int i = 1; i <= 3; i++) {
            Map<?, ?> reporter = register(server, "+1555020" + i, "reporter" + i);
            call(server, "POST", "post/" + reported + "/report?type=spam", RequestBody.create(null, new byte[0]), reporter);
        }
        signIn("+15550100");

        BlockedAccountActivity activity = Robolectric.buildActivity(BlockedAccountActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.reported_content_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1
                && activity.findViewById(R.id.reported_content).getVisibility() == View.VISIBLE);

        assertEquals(activity.getString(R.string.posts_blocked), activity.getSupportActionBar().getTitle().toString());
        assertEquals(activity.getString(R.string.posts_blocked_what_happened_text),
                ((TextView) activity.findViewById(R.id.what_happened_text)).getText().toString().substring(0,
                        activity.getString(R.string.posts_blocked_what_happened_text).length()));
        ProfileTestSupport.layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.feed_image_1).performClick();
        Intent single = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedSinglePostActivity.class.getName(), single.getComponent().getClassName());
    }
}
