package com.seltatia.profile;

import static com.seltatia.profile.ProfileTestSupport.call;
import static com.seltatia.profile.ProfileTestSupport.post;
import static com.seltatia.profile.ProfileTestSupport.register;
import static com.seltatia.profile.ProfileTestSupport.signIn;
import static com.seltatia.profile.ProfileTestSupport.waitFor;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.ngha.saman.R;
import com.seltatia.ui.home.HomeActivity;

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
public class ProfileStatsLoaderTest {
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
    public void aNewLikeOnAnOwnPostBadgesTheProfileTab() throws Exception {
        Map<?, ?> ann = register(server, "+15550100", "ann");
        Map<?, ?> bob = register(server, "+15550101", "bob");
        String post = post(server, ann, "liked");
        call(server, "POST", "post/" + post + "/like", RequestBody.create(null, new byte[0]), bob);
        signIn("+15550100");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabLayout tabs = (TabLayout) home.findViewById(R.id.home_tabs);
        TextView profileTab = (TextView) tabs.getTabAt(HomeActivity.PROFILE_TAB).getCustomView().findViewById(android.R.id.text1);

        waitFor(() -> profileTab.getCompoundDrawables()[2] != null);
    }
}
