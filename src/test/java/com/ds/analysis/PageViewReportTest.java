package com.ds.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.startup.InitializationProvider;

import com.ds.hpplay.ui.activity.DeviceSearchActivity;
import com.google.gson.JsonObject;
import com.norrenia.stubserver.AppLauncher;
import com.norrenia.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Page views: the app's analytics (started through the manifest's androidx.startup entry) reports
 * every screen visit, with the screen as page and the screen opened before it as referrer (prePage),
 * to the analytics server (the stand-in, at the analysis_base_url setting).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageViewReportTest {

    /** A video screen that opens the cast device picker. */
    public static class VideoScreen extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(new FrameLayout(this));
        }
    }

    @Test
    public void openingScreensReportsEachPageWithTheScreenBeforeItAsReferrer() throws Exception {
        StubServer server = StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Android starts the manifest's androidx.startup provider with the app; Robolectric leaves it to the test
        ProviderInfo startup = new ProviderInfo();
        startup.authority = "com.norrenia.androidx-startup";
        Robolectric.buildContentProvider(InitializationProvider.class).create(startup);

        ActivityController<VideoScreen> video = Robolectric.buildActivity(VideoScreen.class).setup();
        // The picker is started from the video screen, so the video screen is its referrer.
        // Robolectric only records the intent, and the next line builds the screen from it.
        DeviceSearchActivity.Companion.startActivity(video.get());
        Intent next = shadowOf(video.get()).getNextStartedActivity();
        ActivityController<DeviceSearchActivity> search = Robolectric.buildActivity(DeviceSearchActivity.class, next).setup();
        // Both screens are paused and stopped so both visits are over before the reports are
        // awaited.
        video.pause().stop();
        search.pause().stop();

        // Pages are reported under the Activity's full class name.
        String videoPage = VideoScreen.class.getName();
        String searchPage = DeviceSearchActivity.class.getName();
        JsonObject searchVisit = waitForPageView(server, searchPage);
        assertEquals(videoPage, searchVisit.get("prePage").getAsString());
        // Each report carries the appId from the app's analysis_appId string resource.
        assertEquals(app.getString(com.norrenia.R.string.analysis_appId), searchVisit.get("appId").getAsString());
        JsonObject videoVisit = waitForPageView(server, videoPage);
        // The video screen is opened first, so its report has no prePage field at all.
        assertFalse(videoVisit.has("prePage"));
    }

    /** Page views are cached and uploaded every few seconds. */
    private static JsonObject waitForPageView(StubServer server, String page) throws Exception {
        // Up to 15 settle rounds give the cached reports time to be uploaded.
        for (int i = 0; i < 15; i++) {
            JsonObject row = server.store.find("analytics_page_view", "page", page);
            if (row != null) return row;
            AppLauncher.settle();
        }
        // One last lookup after the rounds, so a failure names the missing page.
        JsonObject row = server.store.find("analytics_page_view", "page", page);
        assertNotNull("no page view for " + page, row);
        return row;
    }
}
