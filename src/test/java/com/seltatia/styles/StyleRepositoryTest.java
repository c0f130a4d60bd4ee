package com.seltatia.styles;

import static org.junit.Assert.assertEquals;

import com.seltatia.styles.model.Style;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StyleRepositoryTest {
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
    public void refreshCachesTheServersStylesTheDailyOneFirstAndTheSegmentationModel() throws Exception {
        StyleRepository repository = StyleJobs.styleRepository();

        repository.refresh();
        StyleJobs.await(() -> repository.getAllStyles().size() == 7);

        List<String> ids = new ArrayList<>();
        for (Style style : repository.getAllStyles()) {
            ids.add(style.id);
        }
        assertEquals("dusk", ids.get(0));
        assertEquals(Arrays.asList("ink", "sepia", "forest", "ocean", "ember", "neon"), ids.subList(1, 7));
        assertEquals("ink_offline", repository.getAllStyles().get(1).offlineModel);
        // Cached for the next start: a new repository reads the same from the app's preferences.
        assertEquals(7, StyleJobs.styleRepository().getAllStyles().size());
        assertEquals("segmentation_offline", ProvideStyleDaoFactory.create(new StyleModule(), StyleJobs.app()::preferenceStore).get().getSegmentationModelName());
    }
}
