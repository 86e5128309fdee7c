/*
 * Drives HeadlineListManager against the test server's cms_contents rows. It pages column 2,
 * filters it by a publish-time range, and parses a JSON object that holds several columns. The two
 * network tests launch the main screen first. Each registers a callback that keeps only the latest
 * delivered list, then calls start or startByTime and settles so the reply has arrived before the
 * assertions read it.
 */
package com.norrenia.cms.business.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.stubserver.AppLauncher;
import com.norrenia.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The column paging the headline, emergency and culture lists rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class HeadlineListManagerTest {

    @Test
    public void pagesAColumnTwentyAtATimeNewestFirstWithTheirListModes() throws Exception {
        AppLauncher.launchMainScreen();
        // Counts column 2's rows so the second page can be checked as whatever is left after the
        // first twenty. For example, 25 rows give pages of 20 and 5, so the column must hold
        // between 21 and 40 rows.
        int total = StubServer.start().store.where("cms_contents", "column_id", 2).size();
        HeadlineListManager manager = new HeadlineListManager(RuntimeEnvironment.getApplication(), "t", 2, "cmscol_test.txt");
        AtomicReference<ArrayList<ContentCmsEntry>> result = new AtomicReference<>();
        manager.setCallback(callback(result));

        manager.start(false, false, 1);
        AppLauncher.settle();
        // Page 1 is saved before page 2 is requested, because the callback overwrites result with
        // each new list.
        ArrayList<ContentCmsEntry> first = result.get();
        manager.start(true, false, 2);
        AppLauncher.settle();

        assertEquals(20, first.size());
        assertEquals(total - 20, result.get().size());
        // The last row of page 1 is no newer than the first row of page 2, so newest-first order
        // holds across the page boundary.
        assertTrue(first.get(19).getPublish_time() >= result.get().get(0).getPublish_time());
        // an ordinary article with a thumbnail is mode 1, without one mode 5 (no picture)
        for (ContentCmsEntry e : result.get()) {
            assertEquals(e.getThumbnail_urls() == null || e.getThumbnail_urls().isEmpty() ? 5 : 1, e.getModeType());
        }
    }

    @Test
    public void aTimeRangeKeepsOnlyWhatWasPublishedInIt() throws Exception {
        AppLauncher.launchMainScreen();
        HeadlineListManager manager = new HeadlineListManager(RuntimeEnvironment.getApplication(), "t", 2, "cmscol_test.txt");
        AtomicReference<ArrayList<ContentCmsEntry>> result = new AtomicReference<>();
        manager.setCallback(callback(result));

        // items 400..424 were published at T - id*600; this range holds 402, 403 and 404
        long t = 1765000000L;
        // The bounds work out to 1764757600 and 1764758800, exactly the times of items 404 and
        // 402. Getting all three items therefore means both ends of the range are inclusive.
        manager.startByTime(false, false, 1, t - 404 * 600, t - 402 * 600);
        AppLauncher.settle();

        assertEquals(3, result.get().size());
        // With newest-first order, the first row is the one published last within the range.
        assertEquals("新闻第3条", result.get().get(0).getTitle());
    }

    @Test
    public void readsOneColumnOutOfAMultiColumnResult() throws Exception {
        // Pure parsing with no request, so the main screen is not launched.
        HeadlineListManager manager = new HeadlineListManager(RuntimeEnvironment.getApplication(), "t", 7, "cmscol_test.txt");
        JSONObject multi = new JSONObject("{\"7\":[{\"id\":1,\"type\":\"video\",\"title\":\"a\",\"thumbnail_urls\":[\"x\"]}],"
                + "\"8\":[{\"id\":2,\"type\":\"default\",\"title\":\"b\"}]}");

        // Picks out the array stored under the key that matches the given column id.
        ArrayList<ContentCmsEntry> list = manager.listJsonToBean(multi, 7);

        assertEquals(1, list.size());
        assertEquals("a", list.get(0).getTitle());
        // A video entry with a thumbnail gets mode 2, unlike the mode 1 of an ordinary article
        // with one.
        assertEquals(2, list.get(0).getModeType());
        // A column id missing from the object gives an empty list, not null or an exception.
        assertTrue(manager.listJsonToBean(multi, 9).isEmpty());
        assertFalse(manager.listJsonToBean(multi, 8).isEmpty());
    }

    private static DataRequest.DataCallback<ArrayList<ContentCmsEntry>> callback(AtomicReference<ArrayList<ContentCmsEntry>> result) {
        return new DataRequest.DataCallback<ArrayList<ContentCmsEntry>>() {
            @Override
            public void onSuccess(boolean isAppend, ArrayList<ContentCmsEntry> data) {
                result.set(data);
            }

            @Override
            public void onFail(ApiException e) {
                // A failed request raises an AssertionError carrying its message instead of
                // passing unnoticed.
                throw new AssertionError(e.getMessage());
            }
        };
    }
}
