package com.seltatia.services.styles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dradaza.OfflineModelCache;
import com.seltatia.styles.LoadProgress;
import com.seltatia.styles.StyleJobs;
import com.seltatia.styles.StyleRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StylesLoadAndroidServiceTest {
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
    public void downloadsTheOfflineModelOfEveryStyleAndTheSegmentationModel() throws Exception {
        StyleRepository styles = StyleJobs.styleRepository();
        styles.refresh();
        StyleJobs.await(() -> styles.getAllStyles().size() == 7);

        Robolectric.buildService(StylesLoadAndroidService.class).create();

        StyleJobs.await(() -> {
            LoadProgress progress = StyleJobs.app().loadProgressAction().getValue();
            return progress != null && progress.isFinished();
        });
        LoadProgress progress = StyleJobs.app().loadProgressAction().getValue();
        assertEquals(LoadProgress.State.COMPLETE, progress.state);
        assertEquals(8, progress.total);
        OfflineModelCache models = StyleJobs.modelCache();
        for (String model : new String[]{"dusk_offline", "ink_offline", "neon_offline", "segmentation_offline"}) {
            assertTrue(model, models.hasModel(model));
        }
    }
}
