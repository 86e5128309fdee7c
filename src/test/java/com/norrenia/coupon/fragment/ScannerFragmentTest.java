/*
 * Tests coupon checking on a shop's scanner screen. openScanner signs in as a merchant and walks
 * from the Me tab through merchant management and the first shop to CouponActivity. A valid typed
 * code brings up a confirm dialog showing its discount, and confirming it marks the coupon used in
 * the stub store. An expired code, or one already used, only shows a toast.
 */
package com.norrenia.coupon.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.norrenia.coupon.R;
import com.norrenia.coupon.activity.CouponActivity;
import com.norrenia.stubserver.AppLauncher;
import com.norrenia.stubserver.StubServer;
import com.norrenia.usercenter.MineTabSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScannerFragmentTest {

    @Test
    public void aCouponCodeIsCheckedAndUsed() throws Exception {
        Activity scanner = openScanner();
        ((EditText) scanner.findViewById(R.id.edit_coupon_code)).setText("LZ9999");
        MineTabSupport.click(scanner, "验证");

        // The confirm step is a dialog, so the latest dialog is read instead of the activity's
        // views.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppLauncher.textsOnScreen(confirm.getWindow().getDecorView()).contains("确定使用该券打 8.5 折吗？"));
        confirm.findViewById(R.id.button_confirm).performClick();
        AppLauncher.settle();

        // After the settle, the latest dialog is the success one, which replaces the confirm
        // dialog as the newest.
        assertTrue(AppLauncher.textsOnScreen(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("核销成功"));
        // Checks the server's own record: confirming must have sent the use request, not just
        // changed the screen.
        assertTrue(StubServer.start().store.find("coupons", "code", "LZ9999").get("used").getAsBoolean());
    }

    @Test
    public void aUsedOrExpiredCodeIsNotConfirmed() throws Exception {
        Activity scanner = openScanner();
        ((EditText) scanner.findViewById(R.id.edit_coupon_code)).setText("OLD001");
        MineTabSupport.click(scanner, "验证");
        assertEquals("该优惠券已过期", ShadowToast.getTextOfLatestToast());

        // Marks the coupon used directly in the store, so the next check hits the "already used"
        // answer without a prior confirm.
        StubServer.start().store.find("coupons", "code", "LZ8888").addProperty("used", true);
        ((EditText) scanner.findViewById(R.id.edit_coupon_code)).setText("LZ8888");
        MineTabSupport.click(scanner, "验证");
        assertEquals("该优惠码已使用", ShadowToast.getTextOfLatestToast());
    }

    /** Signed in as user 201, who manages two shops: 我的 → 商家管理 → the first shop → 验券. */
    private static Activity openScanner() throws Exception {
        MineTabSupport.signIn();
        Activity main = MineTabSupport.openMineTab();
        MineTabSupport.click(main, "商家管理");
        Activity select = MineTabSupport.next(main);
        // Opens the first of the user's shops.
        shadowOf((ListView) select.findViewById(R.id.merchant_list)).performItemClick(0);
        Activity coupon = MineTabSupport.next(select);
        // Fails early if the chain of screens led anywhere other than the coupon screen.
        assertTrue(coupon instanceof CouponActivity);
        return coupon;
    }
}
