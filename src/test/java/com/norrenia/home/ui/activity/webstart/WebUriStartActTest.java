/*
 * Tests links that use the app's scheme. openLink first checks that the manifest resolves the link
 * to WebUriStartAct, then drains earlier start intents and runs that activity. If the app is
 * already running, a column link opens DzTopBarActivity at once and the link screen finishes. If
 * the main screen is not live, the link goes through WelcomeAct and the main screen before the
 * article opens. started() pops recorded intents until it reaches one of the wanted class.
 */
package com.norrenia.home.ui.activity.webstart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.norrenia.cms.ui.activity.details.detail.CmsDetailActivity;
import com.norrenia.core.base.activity.DzTopBarActivity;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.home.repo.MainTabActivityLiveManager;
import com.norrenia.home.ui.activity.MainTabActivity;
import com.norrenia.home.ui.activity.splash.WelcomeAct;
import com.norrenia.stubserver.AppLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Links with the app's scheme, as the manifest hands them to WebUriStartAct.
 */
@RunWith(RobolectricTestRunner.class)
public class WebUriStartActTest {

    @Test
    public void aColumnLinkOpensTheColumnOverTheRunningApp() throws Exception {
        AppLauncher.launchMainScreen();

        // Column 70's title in the stub data is 彩票, which the opened page must carry.
        Activity link = openLink("norrenia://luzhou/cms/column?column_id=70");

        // The link activity only dispatches the link and closes itself.
        assertTrue(link.isFinishing());
        Intent page = started(DzTopBarActivity.class);
        assertEquals("彩票", page.getStringExtra(WhiteTopBarActRouter.KEY_TOPBAR_TITLE));
    }

    @Test
    public void aContentLinkWaitsForTheMainScreenThenOpensTheArticle() throws Exception {
        // the user has used the app before and closed it
        AppLauncher.launchMainScreen();
        // Marks the main screen as not running, so the link has to start WelcomeAct first.
        MainTabActivityLiveManager.getInstance().setLive(false);

        Activity link = openLink("norrenia://luzhou/portal/node?content_id=101");

        // WelcomeAct is built by hand from its intent, and then the main screen from what it
        // started, just as a normal launch would run them.
        Activity welcome = Robolectric.buildActivity(WelcomeAct.class, started(WelcomeAct.class)).setup().get();
        Robolectric.buildActivity(MainTabActivity.class, shadowOf(welcome).getNextStartedActivity()).setup();
        AppLauncher.settle();
        assertTrue(link.isFinishing());
        // The article intent must carry content id 101; 0 is the default used when the extra is
        // missing.
        assertEquals(101, started(CmsDetailActivity.class).getLongExtra(CmsDetailActivity.CMS_DETAIL_ID, 0));
    }

    /** Starts the activity the manifest's filter gives the link to. */
    private static Activity openLink(String uri) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Resolves as the system would, with no flags; it throws if no activity accepts the link.
        String target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo.name;
        assertEquals(WebUriStartAct.class.getName(), target);
        // Clears intents left by earlier launches, so started() sees only what this link causes.
        drainStarted();
        Activity activity = Robolectric.buildActivity(WebUriStartAct.class, view).setup().get();
        AppLauncher.settle();
        return activity;
    }

    private static void drainStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    /** The latest started activity of that class (others started meanwhile are passed over). */
    private static Intent started(Class<? extends Activity> type) {
        Intent intent;
        // Pops intents in start order and drops those of other classes. Only intents started after
        // the match stay queued for the next call.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (type.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        // The queue ran out without an intent for that class.
        throw new AssertionError(type.getName() + " not started");
    }
}
