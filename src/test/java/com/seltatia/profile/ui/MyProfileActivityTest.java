package com.seltatia.profile.ui;

import static com.seltatia.profile.ProfileTestSupport.register;
import static com.seltatia.profile.ProfileTestSupport.signIn;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.Toolbar;

import com.ngha.saman.R;
import com.seltatia.profile.ProfileTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MyProfileActivityTest {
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
    public void theToolbarShowsTheStoredUsername() throws Exception {
        register(server, "+15550100", "ann");
        signIn("+15550100");

        MyProfileActivity activity = Robolectric.buildActivity(MyProfileActivity.class).setup().get();

        assertEquals("ann", String.valueOf(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle()));
    }
}
