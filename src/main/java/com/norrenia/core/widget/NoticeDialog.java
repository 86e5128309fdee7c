/*
 * Process-wide singleton that keeps in SPUtils whether the privacy notice was accepted; isFirst
 * reads that flag, and show displays the notice through a given IUserAgreement and saves the flag
 * before passing the answer on.
 */
package com.norrenia.core.widget;

import android.app.Activity;
import android.view.View;

import com.norrenia.core.R;
import com.norrenia.core.utils.SPUtils;

/**
 * 首次启动的隐私提示：同意之前 isFirst() 为 true，同意后记入 SP，之后不再弹出。
 */
public class NoticeDialog {

    private static final String KEY_AGREED = "NoticeDialog_privacy_agreed";
    private static NoticeDialog instance;

    public static synchronized NoticeDialog getInstance() {
        if (instance == null) {
            instance = new NoticeDialog();
        }
        return instance;
    }

    private NoticeDialog() {
    }

    public boolean isFirst() {
        return !SPUtils.get(KEY_AGREED, false);
    }

    /**
     * 弹出协议；用户同意时先记下再回调 callback(true)，关闭则回调 false。
     * 窗口令牌在 onCreate 时还没有，所以挂到根视图上待其附着后再弹。
     */
    public void show(Activity activity, IUserAgreement agreement, IUserAgreement.CallBack callBack) {
        View parent = activity.getWindow().getDecorView();
        // The trailing true is passed through as isCheck.
        parent.post(() -> agreement.showAgreement(activity, parent, activity.getString(R.string.corewidget_notice_title),
                activity.getString(R.string.corewidget_notice_text), true, isAgree -> {
                    if (isAgree) {
                        // Only agreement is saved; a refusal leaves isFirst true, so the notice is
                        // offered again next time.
                        SPUtils.put(KEY_AGREED, true);
                    }
                    callBack.callback(isAgree);
                }));
    }
}
