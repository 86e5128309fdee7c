package com.norrenia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.common_components.cms.ColumnHelperManager;
import com.norrenia.core.rx.RxBus;
import com.norrenia.serviceaccounts.manager.ShareManager;
import com.norrenia.stubserver.AppLauncher;
import com.norrenia.stubserver.StubServer;
import com.norrenia.thirdloginandshare.ShareCallBackEvent;
import com.norrenia.thirdloginandshare.share.ShareContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The common components' rules: the share popup's hand-off to a platform and the
 * column list's lookups.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreComponentsRulesTest {

    /** The community's share popup: QQ and QQ空间 get the content through their apps, WeChat through its SDK. */
    @Test
    public void theSharePopupHandsTheContentToTheChosenPlatform() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        String url = StubServer.baseUrl() + "/mweb/community/thread/7";
        List<ShareCallBackEvent> results = new ArrayList<>();
        // Subscribe before the taps so the events they post are caught; dispose once they are done
        // so later posts don't land in this list.
        Disposable watching = RxBus.getInstance().toObserverable(ShareCallBackEvent.class).subscribe(results::add);

        Intent qq = share(page, url, R.id.share_qq);
        Intent zone = share(page, url, R.id.share_qq_zone);
        Intent wechat = share(page, url, R.id.share_wx);
        watching.dispose();

        assertEquals(Intent.ACTION_SEND, qq.getAction());
        assertEquals("com.tencent.mobileqq", qq.getPackage());
        // The shared text is the title, a fixed line and the URL, joined by newlines.
        assertEquals("城市新貌\n我发表了一篇帖子，快来看看吧\n" + url, qq.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("com.qzone", zone.getPackage());
        // Only two of the three taps post a ShareCallBackEvent.
        assertEquals(2, results.size());
        // With no WeChat client installed nothing is started, so the next started intent is null
        // and a toast is shown instead.
        assertNull(wechat);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    /** The list loaded from the server: columns found at any depth by id, machine code and category. */
    @Test
    public void theColumnListFindsColumnsByIdMachineCodeAndCategory() throws Exception {
        // The column list loads asynchronously, so settle before reading the singleton.
        new ColumnHelperManager(RuntimeEnvironment.getApplication()).getAllColumns();
        AppLauncher.settle();
        ColumnBasicListManager columns = ColumnBasicListManager.getInstance();

        assertEquals("各区县融媒体", columns.findEntryById(206).getName());
        assertEquals(12, columns.findColumnByMachine("home_quick").getId());
        assertEquals(206, columns.findEntryByCategory("media_matrix_channels").getId());
        // A lookup miss differs by method: an unknown id gives null, an unknown machine code gives
        // -1.
        assertNull(columns.findEntryById(999));
        assertEquals(-1, columns.getColumnId("nothing"));
    }

    /** Opens the popup as the community lists do and taps a platform; returns what was started. */
    private static Intent share(Activity page, String url, int platform) {
        ShareContent content = ShareManager.ObtainShareContent(7, "城市新貌", url, "", false);
        new ShareManager().shareNewUiWnd(page, page.getWindow().getDecorView(), content);
        // Each call opens a new popup, so the latest one is the one just opened.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(platform).performClick();
        // This consumes the intent, so each call sees only what its own tap started, or null.
        return shadowOf(page).getNextStartedActivity();
    }
}
