/*
 * Exercises the report screen against StubServer with user 201 signed in. The screen is opened
 * either from BlackNumSharePopupWindow or through the report router. The tests pick a reason from
 * the rule list, check the validation toasts, and inspect the JSON row the app stores in the
 * reports table. setUp starts the server, signs in, and builds a bare activity that serves only as
 * the screen the report is opened from; tearDown signs out. The last helper returns the newest
 * reports row, which is how each test reads what was sent.
 */
package com.norrenia.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.widget.procamera.BlackNumSharePopupWindow;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.report.model.ReportModel;
import com.norrenia.modulecommon.report.model.ReportType;
import com.norrenia.stubserver.AppLauncher;
import com.norrenia.stubserver.StubServer;
import com.norrenia.usercenter.MineTabSupport;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Reporting (举报) from the share/report popup against the stand-in server, signed in as user 201.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    private StubServer server;
    private Activity page;

    @Before
    public void setUp() {
        server = StubServer.start();
        MineTabSupport.signIn();
        // A blank Activity is enough as the caller, because MineTabSupport.next reads the intent
        // Robolectric recorded as started from it.
        page = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AppUserManager.getInstance().setCurrentAccount(null);
    }

    @Test
    public void aReportIsSentWithTheChosenRuleAndStored() throws Exception {
        BlackNumSharePopupWindow popup = new BlackNumSharePopupWindow(page,
                new ReportModel(ReportType.cms_content, 101, "泸州城市新貌"), null, null);
        popup.show(page.getWindow().getDecorView());
        // Clicks text_report in the popup Robolectric saw shown last, which starts the report
        // activity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.norrenia.core.R.id.text_report).performClick();
        Activity report = MineTabSupport.next(page);

        // the rules of contents (category 3)
        List<String> texts = AppLauncher.textsOnScreen(report.findViewById(R.id.report_reason_recycle));
        assertEquals(List.of("虚假信息", "色情低俗", "违法犯罪", "侵犯权益"), texts);
        MineTabSupport.click(report, "违法犯罪");
        report.findViewById(R.id.btn_report).performClick();
        // Lets the submit request finish, so the stored row and the toast can be checked.
        AppLauncher.settle();

        JsonObject sent = last();
        assertEquals("cms", sent.get("source").getAsString());
        assertEquals("content", sent.get("type").getAsString());
        assertEquals(101, sent.get("source_id").getAsLong());
        assertEquals("泸州城市新貌", sent.get("title").getAsString());
        assertEquals("违法犯罪", sent.get("content").getAsString());
        // user_id comes from the signed-in account, not from anything entered on the screen.
        assertEquals(201, sent.get("user_id").getAsLong());
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertTrue(report.isFinishing());
    }

    @Test
    public void aReportNeedsAReasonAndAValidPhoneNumber() throws Exception {
        RouteCenter.reportRouter().navigationReport(page, ReportType.community_reply, 7, "一条评论");
        Activity report = MineTabSupport.next(page);
        // Row count before any click; an invalid form must leave it unchanged.
        int before = server.store.table("reports").size();

        report.findViewById(R.id.btn_report).performClick();
        // With no rule picked and no other text, the click is refused with a toast.
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());

        ((EditText) report.findViewById(R.id.edit_other_text)).setText("恶意刷屏");
        ((EditText) report.findViewById(R.id.edit_phone)).setText("12345");
        report.findViewById(R.id.btn_report).performClick();
        // Text typed into edit_other_text satisfies the reason check, so validation moves on to
        // the phone number, where "12345" fails.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        AppLauncher.settle();
        // Settling lets any request run, so an unchanged count shows nothing was posted.
        assertEquals(before, server.store.table("reports").size());

        ((EditText) report.findViewById(R.id.edit_phone)).setText("13800000000");
        report.findViewById(R.id.btn_report).performClick();
        AppLauncher.settle();
        JsonObject sent = last();
        assertEquals("community", sent.get("source").getAsString());
        assertEquals("reply", sent.get("type").getAsString());
        assertEquals("恶意刷屏", sent.get("content").getAsString());
        // With no rule picked, content holds the free text and phone_number holds the typed
        // number.
        assertEquals("13800000000", sent.get("phone_number").getAsString());
    }

    @Test
    public void aRuleWithASpaceIsListedAsItIs() throws Exception {
        JsonObject rule = new JsonObject();
        // A type-2 rule appears in the community_reply list, appended after the three seeded
        // rules.
        rule.addProperty("type", 2);
        rule.addProperty("title", "恶意 刷屏");
        server.store.insert("report_rules", rule);
        try {
            RouteCenter.reportRouter().navigationReport(page, ReportType.community_reply, 7, "一条评论");
            Activity report = MineTabSupport.next(page);
            // Waits for the rule list request so the inserted rule is on screen.
            AppLauncher.settle();

            assertEquals(List.of("垃圾广告", "人身攻击", "色情低俗", "恶意 刷屏"),
                    AppLauncher.textsOnScreen(report.findViewById(R.id.report_reason_recycle)));
        } finally {
            // Removed in finally, so the extra rule does not stay in the server store for other
            // tests.
            server.store.remove("report_rules", "title", "恶意 刷屏");
        }
    }

    private JsonObject last() {
        List<JsonObject> reports = server.store.table("reports");
        // Assumes at least one row; on an empty table get(-1) throws IndexOutOfBoundsException.
        return reports.get(reports.size() - 1);
    }
}
