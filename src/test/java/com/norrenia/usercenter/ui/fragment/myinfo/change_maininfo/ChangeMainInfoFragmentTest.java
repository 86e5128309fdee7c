package com.norrenia.usercenter.ui.fragment.myinfo.change_maininfo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.norrenia.stubserver.AppLauncher;
import com.norrenia.stubserver.StubServer;
import com.norrenia.usercenter.MineTabSupport;
import com.norrenia.usercenter.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChangeMainInfoFragmentTest {

    @After
    public void tearDown() {
        // user 201 is shared seed data (LoginTest expects 张三 after signing in): its name is put back
        StubServer.start().store.find("users", "id", 201).addProperty("nickname", "张三");
    }

    @Test
    public void editingTheNicknameShowsTheNewOne() throws Exception {
        MineTabSupport.signIn();
        Activity main = MineTabSupport.openMineTab();
        MineTabSupport.click(main, "设置");
        Activity detail = MineTabSupport.next(main);
        ((View) detail.findViewById(R.id.person_nick_tx).getParent()).performClick();
        Activity mainInfo = MineTabSupport.next(detail);

        mainInfo.findViewById(R.id.person_name_layout).performClick();
        AppLauncher.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText("泸州小张");
        dialog.findViewById(R.id.tv_ok).performClick();
        MineTabSupport.click(mainInfo, "提交");

        assertEquals("泸州小张", StubServer.start().store.find("users", "id", 201).get("nickname").getAsString());
        assertEquals("泸州小张", MineTabSupport.textOf(detail, R.id.person_nick_tx));
    }
}
