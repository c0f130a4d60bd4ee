package com.seltatia.prompts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.seltatia.AppComponent;
import com.seltatia.PrismaApplication;
import com.seltatia.statistics.StatisticsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppLaunchPromptTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppComponent component = PrismaApplication.getAppComponent(app);

    /** As the camera screen's component builds it. */
    private AppLaunchPrompt prompt() {
        return PromptModule_ProvideFactory.create(new PromptModule(), component::application, component::getAnalytics).get();
    }

    @Test
    public void theCamerasRateAndInstagramPromptsStayOff() {
        component.getAnalytics().refreshSession();
        StatisticsStore statistics = new StatisticsStore(app);
        for (int i = 0; i < 3; i++) {
            statistics.increment("number_of_app_launches");
        }
        statistics.increment("number_of_shares");
        statistics.increment("number_of_instagram_shares");
        AppLaunchPrompt prompt = prompt();
        prompt.setConditions(new PlayStoreRatePrompt(app), new InstagramSharePrompt(app));

        assertFalse(prompt.show());
    }

    @Test
    public void theFirstConditionThatHoldsShowsOncePerSession() {
        component.getAnalytics().refreshSession();
        List<String> asked = new ArrayList<>();
        PromptCondition no = () -> asked.add("no") && false;
        PromptCondition yes = () -> asked.add("yes");
        PromptCondition later = () -> asked.add("later");

        AppLaunchPrompt prompt = prompt();
        prompt.setConditions(no, yes, later);
        assertTrue(prompt.show());
        assertEquals("[no, yes]", asked.toString());
        // Another prompt object in the same session shows nothing and asks nothing.
        AppLaunchPrompt again = prompt();
        again.setConditions(no, yes, later);
        assertFalse(again.show());
        assertEquals(2, asked.size());
    }
}
