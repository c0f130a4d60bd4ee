package com.dradaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.seltatia.styles.StyleJobs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class OfflineModelCacheTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(8080);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aDownloadedModelIsKeptEncryptedAndOpensWithThisBuildsKeys() throws Exception {
        OfflineModelCache cache = StyleJobs.modelCache();
        assertFalse(cache.hasModel("ocean_offline"));

        cache.refresh("ocean_offline");

        assertTrue(cache.hasModel("ocean_offline"));
        String plain = "duotone ocean 061a40 9fe3ff\n";
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "temp_pies/ocean_offline");
        assertFalse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1).contains("duotone"));
        String meta = RuntimeEnvironment.getApplication().getSharedPreferences("offline_meta", Context.MODE_PRIVATE).getAll().toString();
        assertFalse(meta.contains("a1b2c3d4e5f60718"));
        // A new cache, as each injection builds, opens it with the device id and date kept in the metadata.
        assertEquals(plain, new String(StyleJobs.modelCache().readModel("ocean_offline"), StandardCharsets.UTF_8));
    }
}
