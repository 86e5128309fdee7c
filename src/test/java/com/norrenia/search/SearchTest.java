/*
 * Drives the search screen in Robolectric, opening it either from a bare activity through the
 * search router or from the main screen's top-bar entry. Each test types a keyword and polls the
 * result container until an expected title appears, then checks which titles are listed. The
 * refresh test points the shared CMS base URL at an unreachable address, refreshes the results,
 * and checks the refresh layout returns to idle. It puts the saved URL back in a finally block so
 * later tests keep a working address.
 */
package com.norrenia.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.ds.http.manage.RxUrlManager;
import com.norrenia.R;
import com.norrenia.core.net.UrlConstant;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.stubserver.AppLauncher;
import com.norrenia.usercenter.MineTabSupport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Search from the home top bar's search entry (the search service) against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class SearchTest {

    @Test
    public void searchListsTheMatchingContents() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouteCenter.searchRouter().goSearchActivity(from);
        // Continues on the screen reached from `from`, so the search runs on the search activity
        // rather than the blank one.
        Activity search = MineTabSupport.next(from);

        // The wait is on one exact title, and the assertions then require a second match.
        // "长江泸州段生态修复纪实" must be absent because it does not contain the keyword "江阳".
        List<String> texts = search(search, "江阳", "江阳融媒");
        assertTrue(String.valueOf(texts), texts.contains("江阳融媒") && texts.contains("江阳夜景航拍"));
        assertFalse(texts.contains("长江泸州段生态修复纪实"));
    }

    @Test
    public void theHomeSearchBoxListsArticlesWithoutBodyComponents() throws Exception {
        Activity main = AppLauncher.launchMainScreen();
        main.findViewById(R.id.luzhou_top_search_ll).performClick();
        Activity search = MineTabSupport.next(main);

        List<String> texts = search(search, "新闻第1", "新闻第1条");
        // "新闻第1" is a substring of both "新闻第1条" and "新闻第10条", so both titles must be listed.
        assertTrue(String.valueOf(texts), texts.contains("新闻第1条") && texts.contains("新闻第10条"));
    }

    @Test
    public void aRefreshOfTheResultsEndsWhenTheirBodyComponentsFail() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouteCenter.searchRouter().goSearchActivity(from);
        Activity search = MineTabSupport.next(from);
        search(search, "江阳", "江阳融媒");
        SmartRefreshLayout layout = search.findViewById(com.norrenia.cms.R.id.smart_refresh_layout);
        // Kept so the finally block can restore the singleton's entry even if the refresh throws.
        String cms = RxUrlManager.getInstance().getUrlByKey(UrlConstant.key_cms);
        try {
            RxUrlManager.getInstance().addUrl(UrlConstant.key_cms, "http://localhost:9/cms/"); // the components can't be reached
            layout.autoRefresh();
            AppLauncher.settle();
        } finally {
            RxUrlManager.getInstance().addUrl(UrlConstant.key_cms, cms);
        }

        // RefreshState.None means the refresh finished after the failed component requests instead
        // of staying in a refreshing state.
        assertEquals(RefreshState.None, layout.getState());
    }

    /** Searches the keyword and waits until the results show the expected text. */
    private static List<String> search(Activity search, String keyword, String expected) throws InterruptedException {
        ((EditText) search.findViewById(R.id.edit_search)).setText(keyword);
        search.findViewById(R.id.search_button).performClick();
        List<String> texts = null;
        // Runs at most 50 rounds of 100 frames plus 100 ms. It stops as soon as the expected text
        // is listed and always runs at least once. If the text never appears, the last texts are
        // still returned so the caller's assertion message shows them.
        for (int i = 0; i < 50 && (texts == null || !texts.contains(expected)); i++) {
            AppLauncher.frames(100);
            Thread.sleep(100);
            texts = AppLauncher.textsOnScreen(search.findViewById(R.id.search_result_container));
        }
        return texts;
    }
}
