/*
 * Daily check-in popup for the current user. The constructor inflates a focusable white popup
 * whose close button dismisses it. show posts to the sign-in endpoint. On any completed response
 * it fills the result text, posts an Intent on RxBus, and shows the popup centred on the parent
 * unless the activity is finishing; errors become a toast. autoQianDao first GETs the same
 * endpoint and calls show only when "signed_in" is not true.
 */
package com.norrenia.usercenter.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.HttpParameters;
import com.norrenia.core.network.HttpUtil;
import com.norrenia.core.network.IHttpResponseListener;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.usercenter.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到弹窗：签到（market/public/users/current/sign-in）后显示获得的金币与连续天数，并广播签到事件。
 */
public class QianDaoPopwindow {

    private final Activity activity;
    private final PopupWindow popupWindow;
    private final TextView resultView;

    public QianDaoPopwindow(Activity activity) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_qian_dao, null);
        // The last argument makes the popup focusable, so it takes key and touch input ahead of
        // the window beneath it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        resultView = view.findViewById(R.id.qian_dao_result);
        view.findViewById(R.id.qian_dao_close).setOnClickListener(v -> popupWindow.dismiss());
    }

    /**
     * 签到并弹出结果。
     */
    public void show(View parent) {
        String url = AppApiManager.getInstance().getBaseServerUrl() + "/market/public/users/current/sign-in";
        HttpUtil.doPost(url, new HttpParameters(), AppUserManager.getInstance().getCurrentToken(), new IHttpResponseListener() {
            @Override
            public void onComplete(Object tag, String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // optInt reads missing keys as 0. For example, {"coins":5} reports 5 coins and
                    // 0 consecutive days.
                    resultView.setText("签到成功 +" + json.optInt("coins") + "金币\n已连续签到" + json.optInt("continuous_days") + "天");
                } catch (JSONException e) {
                    resultView.setText("签到成功");
                }
                // Posted on both parse outcomes and before the popup appears, so subscribers hear
                // of the check-in even if no popup is shown.
                RxBus.getInstance().post(new Intent("com.norrenia.core.Util.qian.dao"));
                // Showing a window on a finishing activity can fail with a bad-token error, so the
                // popup is skipped then.
                if (!activity.isFinishing()) {
                    popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
                }
            }

            @Override
            public void onError(Object tag, ApiException e) {
                ToastUtils.toastApiexceFunction(activity, e);
            }
        });
    }

    /**
     * 已登录且今天还没签到时自动签到。
     */
    public void autoQianDao(Activity activity, View parent) {
        // Logged out, no request is made at all.
        if (!AppUserManager.getInstance().isLogin()) {
            return;
        }
        String url = AppApiManager.getInstance().getBaseServerUrl() + "/market/public/users/current/sign-in";
        HttpUtil.doGet(url, AppUserManager.getInstance().getCurrentToken(), new IHttpResponseListener() {
            @Override
            public void onComplete(Object tag, String response) {
                try {
                    // optBoolean gives false for a missing key, so a response without "signed_in"
                    // triggers a check-in. Parse and network failures only print stack traces.
                    if (!new JSONObject(response).optBoolean("signed_in")) {
                        show(parent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Object tag, ApiException e) {
                e.printStackTrace();
            }
        });
    }
}
