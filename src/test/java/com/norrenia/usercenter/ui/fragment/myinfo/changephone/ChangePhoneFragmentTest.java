/*
 * Robolectric tests for changing and binding a phone number, checked against the stub server's
 * store. openChangePhone sets user 203 as the current account directly, then walks 我的 → 设置 → 手机号.
 * The tests fill fields by id with enter, press buttons by their text, and take SMS codes from the
 * store's sms_codes rows instead of receiving them. One test reaches the bind screen through
 * RouteCenter and recreates it to check that the merge prompt is shown again.
 */
package com.norrenia.usercenter.ui.fragment.myinfo.changephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norrenia.core.base.activity.WhiteTopBarActivity;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.norrenia.stubserver.AppLauncher;
import com.norrenia.stubserver.StubServer;
import com.norrenia.usercenter.MineTabSupport;
import com.norrenia.usercenter.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePhoneFragmentTest {

    @Test
    public void changingThePhoneSendsTheOldAndTheNewNumber() throws Exception {
        Activity changePhone = openChangePhone();
        enter(changePhone, R.id.pa_v_telpe_edt, "13900000003");
        // At this first step verfy_number_edt holds the new number. After 下一步 the same field takes
        // the SMS code.
        enter(changePhone, R.id.verfy_number_edt, "13900000013");
        MineTabSupport.click(changePhone, "下一步");

        MineTabSupport.click(changePhone, "获取验证码");
        // The code is looked up by the new number, the one the code request was made for.
        enter(changePhone, R.id.verfy_number_edt,
                StubServer.start().store.find("sms_codes", "phone_number", "13900000013").get("code").getAsString());
        MineTabSupport.click(changePhone, "下一步");

        // ll_change_ok is the success panel, and the store must now hold the new number for user
        // 203.
        assertEquals(View.VISIBLE, changePhone.findViewById(R.id.ll_change_ok).getVisibility());
        assertEquals("13900000013", StubServer.start().store.find("users", "id", 203).get("phone_number").getAsString());
    }

    @Test
    public void anOldNumberThatIsNotTheUsersIsRefused() throws Exception {
        Activity changePhone = openChangePhone();
        // A number unlike user 203's, so the old-number check fails at the first 下一步.
        enter(changePhone, R.id.pa_v_telpe_edt, "13900000099");
        enter(changePhone, R.id.verfy_number_edt, "13900000098");
        MineTabSupport.click(changePhone, "下一步");

        assertEquals("原手机号不正确", ShadowToast.getTextOfLatestToast());
        // The toast gives the reason, and the hidden retry button shows the flow did not move on
        // to the code step.
        assertEquals(View.GONE, changePhone.findViewById(R.id.verity_retry_btn).getVisibility());
    }

    @Test
    public void theMergePromptComesBackWhenTheBindScreenIsRecreated() throws Exception {
        MineTabSupport.signIn();
        // No activity starts the bind screen here, so the started intent is taken from the
        // application's shadow.
        RouteCenter.userCenterRouter().routeAddPhoneFragment(RuntimeEnvironment.getApplication());
        ActivityController<WhiteTopBarActivity> addPhone = Robolectric.buildActivity(WhiteTopBarActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        AppLauncher.settle();
        // 李四's number: the server offers to merge the accounts
        enter(addPhone.get(), R.id.pa_v_telpe_edt, "13900000002");
        MineTabSupport.click(addPhone.get(), "获取验证码");
        enter(addPhone.get(), R.id.verfy_number_edt,
                StubServer.start().store.find("sms_codes", "phone_number", "13900000002").get("code").getAsString());
        // Binding a number that belongs to another user gets a merge offer back, which the screen
        // shows as a dialog.
        MineTabSupport.click(addPhone.get(), "绑定");

        addPhone.recreate(); // a rotation
        AppLauncher.settle();

        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The prompt is identified by its hint text, and the dialog must be showing again after
        // the rebuild.
        assertEquals("该手机号已注册，是否合并账号", ((TextView) prompt.findViewById(R.id.tv_add_phone_hint)).getText().toString());
    }

    /** Signed in as the seeded user 203 (王五), from the 我的 tab to 设置, then 手机号. */
    private static Activity openChangePhone() throws Exception {
        // Setting the account from JSON skips the sign-in screen. Only the token, id and nickname
        // are given.
        AppUserManager.getInstance().setCurrentAccount(new Gson().fromJson(
                "{\"token\":\"user-token-203\",\"user\":{\"id\":203,\"nickname\":\"王五\"}}", Account.class));
        Activity main = MineTabSupport.openMineTab();
        MineTabSupport.click(main, "设置");
        Activity detail = MineTabSupport.next(main);
        detail.findViewById(R.id.person_phone_layout).performClick();
        return MineTabSupport.next(detail);
    }

    /**
     * setText fills the field directly without focus or key events.
     */
    private static void enter(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
