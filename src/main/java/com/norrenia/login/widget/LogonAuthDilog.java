/*
 * Login prompt dialog offering WeChat, QQ and Weibo sign-in plus links to registration and phone
 * login. A platform button checks that its client app is installed, then starts an AbsThirdLogin
 * from ThirdLoginFactory whose callback is the ThirdLoginCalbackHelper2 singleton. The dialog
 * registers itself with that helper in onCreate and unregisters in dismiss, so results reach it
 * only while it is open. A finished authorization goes through doThirdLogin to
 * AccountApi.thirdLogin. The shared callback field then closes the progress and the dialog, posts
 * the login on RxBus, merges the user into AppUserManager and submits the device id.
 */
package com.norrenia.login.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norrenia.core.CoreApp;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.IntentUtil;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.widget.CustomeProgressDialog;
import com.norrenia.login.R;
import com.norrenia.login.api.AccountApi;
import com.norrenia.login.api.RegisterUtil;
import com.norrenia.login.api.ThirdLoginCalbackHelper2;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.norrenia.thirdloginandshare.Constants;
import com.norrenia.thirdloginandshare.login.AbsThirdLogin;
import com.norrenia.thirdloginandshare.login.ThirdLoginFactory;
import com.ds.datacolleciton.DataCollectionManager;

import java.util.List;

public class LogonAuthDilog extends Dialog implements AbsThirdLogin.OnThirdLoginListener {

    private View weixinBtn, qqBtn, weiboBtn;
    private TextView titleTv, messageTv, registerBtn, telePhoneBtn;
    private String titleStr;
    private String messageStr;
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;
    private AbsThirdLogin thirdLogin;
    /**
     * Credentials of the third-party login in progress, set by doThirdLogin and read again by the
     * success callback.
     */
    private String token, openid, thirdType, app_id;
    private boolean isthirdLogin;
    private ImageView closedBtn;
    /**
     * Created in doThirdLogin and dismissed on success, on failure or on a provider error.
     */
    private CustomeProgressDialog loading;
    private boolean mbLogining = false;
    private AccountApi accountApi;


    /**
     * Shared result handler for every third-party login request this dialog sends.
     */
    private DataRequest.DataCallback<Account> callback = new DataRequest.DataCallback<Account>() {

        @Override
        public void onSuccess(boolean isCache, final Account account) {

            if (isthirdLogin) {
                saveLoginToken(LogonAuthDilog.this.token, LogonAuthDilog.this.openid, LogonAuthDilog.this.thirdType, LogonAuthDilog.this.app_id);
            }
            if (loading != null) {
                loading.dismiss();
            }
            // The login action is posted on RxBus before the dialog closes and before the user
            // data below is merged.
            RxBus.getInstance().post(new Intent("com.ds.app.util.IntentConstants_LOGIN_OK_ACTION"));
            dismiss();
            mbLogining = false;
            updateUserInfo(account);

            // The data collection login is reported only when the response carries a user.
            if(account!=null&&account.getUser()!=null) {
                DataCollectionManager.getDataCollection().login(account.getUser().getId());
            }
            // The device id is sent after each successful login; its outcome is only logged, and
            // the dialog is already dismissed by then.
            AccountApi.submitDeviceId(getContext(), CoreApp.getInstance().getAppDeviceId(), new DataRequest.DataCallback<Void>() {
                @Override
                public void onSuccess(boolean b, Void aVoid) {
                    Log.e("AliyunPush", "更新推送设备成功");
                }

                @Override
                public void onFail(ApiException e) {
                    Log.e("AliyunPush", "更新推送设备失败");
                }
            });
        }

        @Override
        public void onFail(ApiException e) {
            // On failure the dialog stays open for another attempt; only the progress dialog is
            // closed.
            e.printStackTrace();
            ToastUtils.toastApiexceFunction(getContext(), e);

            if (loading != null) {
                loading.dismiss();
            }
        }
    };

    public LogonAuthDilog(Context context) {
        // R.style.MyDialog supplies the theme; the layout itself is set later in onCreate.
        super(context, R.style.MyDialog);
    }

    private String yesStr, noStr;

    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logon_pop_layout);
        this.setCanceledOnTouchOutside(false);
        // Created before initThirdLogin, because that method may call doThirdLogin at once, and
        // doThirdLogin uses accountApi.
        accountApi = new AccountApi(getContext());

        // initView must follow setContentView, since it looks views up in logon_pop_layout.
        // initEvent then attaches to the register and phone buttons that initView found.
        initView();
        initData();
        initEvent();
        initThirdLogin();
    }

    private void setWindowSize(Context context) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    private void initEvent() {
        // Both links hand off to another screen and close this prompt, which also unregisters it
        // from the third-party helper.
        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterUtil.goRegister(getContext ());
                dismiss ();
            }
        });
        telePhoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.goToLogin(getContext ());
                dismiss ();
            }
        });
    }

    private void initThirdLogin() {
        // Registration comes first so later results are delivered here. If the helper already
        // holds a finished result, it is handled at once: an error shows a toast, otherwise its
        // token, open id and type go straight to doThirdLogin.
        ThirdLoginCalbackHelper2.getInstance().addOnThirdLoginListener(this);
        if (ThirdLoginCalbackHelper2.getInstance().isAvailableCallBack()) {
            if (ThirdLoginCalbackHelper2.getInstance().isError()) {
                Toast.makeText(getContext(), "授权失败", Toast.LENGTH_SHORT).show();
            } else {
                doThirdLogin(ThirdLoginCalbackHelper2.getInstance().getAccessToken(), ThirdLoginCalbackHelper2.getInstance().getOpenId(), ThirdLoginCalbackHelper2.getInstance().getThirdType());
            }
        }
    }

    private void initView() {
        weixinBtn = findViewById(R.id.logo_weixin_view);
        qqBtn = findViewById(R.id.logo_qq_view);
        weiboBtn = findViewById(R.id.logo_weibo_view);
        registerBtn = (TextView) findViewById(R.id.dialog_register_btn);
        telePhoneBtn = (TextView) findViewById(R.id.dialog_phone_btn);
        closedBtn = (ImageView) findViewById(R.id.top_closed_view);
        closedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogonAuthDilog.this.dismiss();
            }
        });
        // Some build variants hide the Weibo button and one hides both QQ and Weibo; the WeChat
        // button is never hidden.
        if (AppBuildManager.getInstance().getBuildApk()== BuildApk.LUZHOU||
                AppBuildManager.getInstance().getBuildApk()==BuildApk.LUSHAN||
                AppBuildManager.getInstance().getBuildApk()==BuildApk.PENGSHAN||
                AppBuildManager.getInstance().getBuildApk()==BuildApk.MINGSHAN){
            //这些版本的登录框去掉微博登录按钮
            weiboBtn.setVisibility(View.GONE);
        }
        if (AppBuildManager.getInstance().getBuildApk()==BuildApk.MULI){
            qqBtn.setVisibility(View.GONE);
            weiboBtn.setVisibility(View.GONE);
        }


        weixinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each provider button first checks that its client is installed. The factory
                // codes are 11 for WeChat, 1 for Weibo and 2 for QQ; getThirdTypeString maps 1 and
                // 2 directly and sends any other code, 11 included, to "weixin".
                if (!isWeixinAvilible(getContext())) {
                    Toast.makeText(getContext(), "未安装微信", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 11: WeChat
                thirdLogin = ThirdLoginFactory.createThirdLogin(getContext(), 11, ThirdLoginCalbackHelper2.getInstance());
                // The new instance replaces any earlier one in thirdLogin; onThirdLoginCompelete
                // or onThirdLoginError destroys it later.
                thirdLogin.login();
            }
        });

        weiboBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isWeiBoClientAvailable(getContext())) {
                    Toast.makeText(getContext(), "未安装微博", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 1: Weibo
                thirdLogin = ThirdLoginFactory.createThirdLogin(getContext(), 1, ThirdLoginCalbackHelper2.getInstance());
                thirdLogin.login();
            }
        });
        qqBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isQQClientAvailable(getContext())) {
                    Toast.makeText(getContext(), "未安装QQ", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 2: QQ
                thirdLogin = ThirdLoginFactory.createThirdLogin(getContext(), 2, ThirdLoginCalbackHelper2.getInstance());
                thirdLogin.login();

            }
        });
    }

    private void initData() {
    }


    public void setTitle(String title) {
        titleStr = title;
    }

    public void setMessage(String message) {
        messageStr = message;
    }

    @Override
    public void onThirdLoginCompelete(String token, String openid, int type) {
        // The provider object is destroyed once it has delivered its result, and the request then
        // continues through doThirdLogin.
        if (thirdLogin != null) {
            thirdLogin.onDestory();
        }
        doThirdLogin(token, openid, type);
    }

    @Override
    public void onThirdLoginError(int type) {
        // Only the progress dialog and provider object are cleaned up; the prompt stays open so
        // another option can be tried.
        if (loading != null) {
            loading.dismiss();
        }
        if (thirdLogin != null) {
            thirdLogin.onDestory();
        }
    }

    public static interface onNoOnclickListener {
        public void onNoClick();
    }

    public static interface onYesOnclickListener {
        public void onYesClick();
    }

    private void doThirdLogin(String accessToken, String openId, int type) {
        // Reuses a progress dialog that is still showing, so a repeated call does not stack a
        // second one.
        if (loading == null || !loading.isShowing()) {
            loading = CustomeProgressDialog.show(getContext(), "正在登录...");
        }

        // Kept in fields so the success callback can pass the same values to saveLoginToken.
        this.token = accessToken;
        this.openid = openId;
        this.thirdType = getThirdTypeString(type);
        this.app_id = getThirdClientId(type);
        accountApi.thirdLogin(thirdType, app_id, token, openid, callback);
    }


    /**
     * Example: 2 gives "qq", 1 gives "weibo", and 11 or any other value gives "weixin". These
     * strings match the names LoginPresenter.thirdLogin branches on.
     */
    public String getThirdTypeString(int type) {
        String typeStr = "";
        if (type == 2) {
            typeStr = "qq";
        } else if (type == 1) {
            typeStr = "weibo";
        } else {
            typeStr = "weixin";
        }
        return typeStr;
    }

    /**
     * Branches exactly like getThirdTypeString, so for the same code the app id always belongs to
     * the same provider as the type string.
     */
    public String getThirdClientId(int type) {
        String appId = "";
        if (type == 2) {
            appId = Constants.getInstance(getContext()).getQqAppId();
        } else if (type == 1) {
            appId = Constants.getInstance(getContext()).getWeiboAppKey();
        } else {
            appId = Constants.getInstance(getContext()).getWeChat_APP_ID();
        }
        return appId;
    }
    /**
     * Only the user part of the stored account is replaced, and only when the response has a user
     * with a nonzero id; the current account's other fields keep their values. A null response or
     * a null current account throws inside the try and is only printed.
     */
    private void updateUserInfo(Account account) {
        Account currentAccount = AppUserManager.getInstance().getUser();
        try {
            Account.UserBean userBean = account.getUser();
            if (userBean != null && userBean.getId() != 0) {
                currentAccount.setUser(userBean);
                AppUserManager.getInstance().setCurrentAccount(currentAccount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the third-party credentials in the Account_Info preferences, with a flag marking them
     * present; commit writes synchronously on the calling thread.
     */
    public void saveLoginToken(String token, String openId, String type, String appId) {
        SharedPreferences pref = getContext().getSharedPreferences("Account_Info", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = pref.edit();
        ed.putBoolean("isTPAccountSaved", true);
        ed.putString("token", token);
        ed.putString("openid", openId);
        ed.putString("type", type);
        ed.putString("appid", appId);
        ed.commit();
    }

    @Override
    public void dismiss() {
        // Every close path in this dialog comes through here, so the helper stops sending results
        // to a dialog that is gone.
        super.dismiss();
        ThirdLoginCalbackHelper2.getInstance().removeOnThirdLoginListener(this);

    }

    /**
     * Scans all installed packages for WeChat's exact package name, case-sensitive; returns false
     * when the list is null or has no match.
     */
    public boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as isWeixinAvilible, but either of two QQ package names matches, compared ignoring
     * case.
     */
    public boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan, matching the single Weibo package name ignoring case.
     */
    public boolean isWeiBoClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase("com.sina.weibo")) {
                    return true;
                }
            }
        }
        return false;
    }
}
