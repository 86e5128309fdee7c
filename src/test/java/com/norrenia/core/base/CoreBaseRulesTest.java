/*
 * Robolectric tests for two base-class behaviours, driven against the stub server. The first test
 * opens the news grid of column 2 in DefaultFragmentActivity. It pages the grid through
 * SmartRefreshLayout, pointing the cms base URL at an unreachable address for one load-more, and
 * then reads back the page numbers the server logged. The second test routes WhiteTopBarActivity
 * three ways and checks the title, the right text or icon, and the URL the web fragment loaded.
 * Each routing call only queues an intent, so start() must follow it before the next call; start()
 * takes queued intents in order.
 */
package com.norrenia.core.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ds.http.manage.RxUrlManager;
import com.norrenia.cms.ui.fragment.news_grid.NewsGridFragment;
import com.norrenia.core.R;
import com.norrenia.core.base.activity.DefaultFragmentActivity;
import com.norrenia.core.base.activity.WhiteTopBarActivity;
import com.norrenia.core.base.fragment.BaseAndroidWebFragment;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.stubserver.StubServer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The base-class rules the screens rest on: the paged list of BaseRecyclerRefreshFragment
 * and the white top-bar host opening a fragment by name.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreBaseRulesTest {

    /** A column's news grid: refresh loads page 1, load-more the next, a failed load-more asks for the same page again. */
    @Test
    public void theRefreshListPagesAndRetriesAFailedPage() throws Exception {
        StubServer server = StubServer.start();
        // Marks where this test's requests begin in the server log, so that pagesAsked later reads
        // only subList(logged, size) and ignores requests logged before this point.
        int logged = server.log.size();
        // The grid should end with this many items after two pages. The asserts need it above 20
        // and fully covered by page 2; for example, 27 gives 20 then 7.
        int total = server.store.where("cms_contents", "column_id", 2).size();
        Bundle args = new Bundle();
        args.putLong("columnId", 2);
        // Only records the start intent on the shadow application; start() on the next line takes
        // that intent and builds the activity.
        DefaultFragmentActivity.start(RuntimeEnvironment.getApplication(), NewsGridFragment.class.getName(), args);
        Activity page = start();
        SmartRefreshLayout layout = page.findViewById(R.id.smart_refresh_layout);
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.recycler_content)).getAdapter();
        // The first page is done when 20 rows are in the adapter and the layout is back to
        // RefreshState.None, so the next load-more is not ignored as busy.
        waitUntil(() -> list.getData().size() == 20 && layout.getState() == RefreshState.None);

        // Keeps the real cms base URL so the finally block can restore it; otherwise every later
        // request, in this test and after it, would go to the dead address.
        String cms = RxUrlManager.getInstance().getUrlByKey("cms");
        try {
            // Port 9 on localhost is used so the request fails and the load-more takes its error
            // path.
            RxUrlManager.getInstance().addUrl("cms", "http://localhost:9/cms"); // the server can't be reached
            layout.autoLoadMore();
            // the failure's message is toasted (getDataFailed)
            waitUntil(() -> ShadowToast.shownToastCount() == 1 && layout.getState() == RefreshState.None);
        } finally {
            // Restored even when the wait above throws, because RxUrlManager is reached through
            // getInstance and keeps the changed URL.
            RxUrlManager.getInstance().addUrl("cms", cms);
        }
        // This retry must ask for page 2 again: the failed load-more must not have advanced the
        // page counter.
        layout.autoLoadMore();
        waitUntil(() -> list.getData().size() == total && layout.getState() == RefreshState.None);
        int afterLoadMore = list.getData().size();
        // Refresh goes back to page 1 and replaces the rows instead of appending them, so the
        // count drops from total back to 20.
        layout.autoRefresh();
        waitUntil(() -> list.getData().size() == 20 && layout.getState() == RefreshState.None);

        // page 1 (20), the retried page 2 (the rest), then page 1 again
        assertEquals(total, afterLoadMore);
        assertEquals(20, list.getData().size());
        // The failed request never reached the stub server, so it left no log line; the log
        // therefore reads 1, 2, 1 and not 1, 2, 2, 1.
        assertEquals(List.of(1, 2, 1), pagesAsked(server.log.subList(logged, server.log.size())));
    }

    /** WhiteTopBarActRouter.routeAct: the named fragment with the bundle as arguments, the title, a right text or icon. */
    @Test
    public void theTopBarHostOpensTheNamedFragmentWithTitleAndRightContent() throws Exception {
        String url = StubServer.baseUrl() + "/mweb/marathon";
        Bundle args = new Bundle();
        args.putString("BaseAndroidWebFragment_web_url", url);
        String name = BaseAndroidWebFragment.class.getName();

        // Form with right text: title 活动, right text 分享, and the bundle handed on as the
        // fragment's arguments.
        WhiteTopBarActRouter.routeAct(RuntimeEnvironment.getApplication(), name, "活动", "分享", args);
        WhiteTopBarActivity text = (WhiteTopBarActivity) start();
        // Form with right icon: a drawable resource instead of text.
        WhiteTopBarActRouter.routeAct(RuntimeEnvironment.getApplication(), name, "简历", R.drawable.corebase_ic_close, args);
        WhiteTopBarActivity icon = (WhiteTopBarActivity) start();
        // Form with neither right text nor icon, and no bundle.
        WhiteTopBarActRouter.routeAct(RuntimeEnvironment.getApplication(), name, "无");
        WhiteTopBarActivity none = (WhiteTopBarActivity) start();

        // The fragment placed in R.id.container holds the WebView; the shadow's last loaded URL
        // proves the bundle reached the fragment as its arguments.
        View web = ((FragmentActivity) text).getSupportFragmentManager().findFragmentById(R.id.container).getView();
        assertEquals(url, shadowOf(find(web, WebView.class)).getLastLoadedUrl());
        assertEquals("活动", ((TextView) text.findViewById(R.id.title)).getText().toString());
        assertEquals("分享", text.getTopBarRightText().getText().toString());
        assertTrue(text.getTopBarRightText().isShown());
        assertEquals("", icon.getTopBarRightText().getText().toString());
        // Index 2 of getCompoundDrawables is the right-hand drawable (the order is left, top,
        // right, bottom), which is where the icon form puts the icon.
        assertNotNull(icon.getTopBarRightText().getCompoundDrawables()[2]);
        assertTrue(icon.getTopBarRightText().isShown());
        // With no right content the view is GONE rather than shown empty.
        assertEquals(View.GONE, none.getTopBarRightText().getVisibility());
    }

    /**
     * Pops the next intent the application recorded, loads its component class by name and runs it
     * through create, start and resume with setup. It throws if no activity was started.
     */
    private static Activity start() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper (its clock too) until done, letting requests come back. */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Runs at most 100 rounds, each moving the looper 100 ms and sleeping 20 ms of real time
        // so answers from HTTP threads can arrive. On timeout it returns quietly and the caller's
        // assertion fails.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static List<Integer> pagesAsked(List<String> log) {
        List<Integer> pages = new ArrayList<>();
        // Anchored to column 2's content-list GET. The \b before page stops a parameter such as
        // per_page from matching, because _ and p are both word characters.
        Pattern page = Pattern.compile("^GET /cms/public/columns/2/contents\\?.*\\bpage=(\\d+)");
        for (String request : log) {
            Matcher m = page.matcher(request);
            if (m.find()) pages.add(Integer.parseInt(m.group(1)));
        }
        return pages;
    }

    /**
     * Depth-first search that checks the root itself first; it returns the first match in child
     * order, or null when the tree has none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
