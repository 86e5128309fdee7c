/*
 * Login screen that offers password or SMS-code login, switched in place, plus WeChat, QQ and
 * Weibo authorisation. Input is checked here and passed to the presenter, which answers through
 * the LoginContract.View callbacks. A successful login broadcasts a login event, reports the push
 * device id and closes the page. Third-party authorisation goes through the shared
 * ThirdLoginCalbackHelper2: the activity registers as a listener before starting it, removes
 * itself on the result or on destroy, and turns the result into a presenter third-party login.
 */
package com.norrenia.login.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norrenia.core.CoreApp;
import com.norrenia.core.base.mvp.activity.BaseMvpActivity;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.CountDownTimerUtils;
import com.norrenia.core.utils.LoginUtils;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.login.R;
import com.norrenia.login.api.ThirdLoginCalbackHelper2;
import com.norrenia.login.ui.contract.LoginContract;
import com.norrenia.login.ui.presenter.LoginPresenter;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.norrenia.thirdloginandshare.Constants;
import com.norrenia.thirdloginandshare.login.AbsThirdLogin;
import com.norrenia.thirdloginandshare.login.ThirdLoginFactory;
import com.ds.http.exception.ApiException;

/**
 * 登录页：手机号 + 密码，或手机号 + 短信验证码（未注册的手机号由服务端注册）；微信/QQ/微博经第三方登录。
 */
public class LoginActivity extends BaseMvpActivity<LoginContract.Presenter> implements LoginContract.View,
        AbsThirdLogin.OnThirdLoginListener {

    public static final String EXTRA_CODE_LOGIN = "code_login";

    private EditText phoneEdt;
    private EditText pwdEdt;
    private EditText codeEdt;
    private TextView sendCodeBtn;
    private TextView switchBtn;
    private TextView errorTv;
    private View pwdLayout;
    private View codeLayout;
    /**
     * true: 验证码登录；false: 密码登录
     */
    private boolean codeLogin;
    private AbsThirdLogin thirdLogin;

    public static void start(Context context, boolean codeLogin) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_CODE_LOGIN, codeLogin);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_login;
    }

    @Override
    protected LoginContract.Presenter getPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initView() {
        phoneEdt = findViewById(R.id.login_phone_edt);
        pwdEdt = findViewById(R.id.login_pwd_edt);
        codeEdt = findViewById(R.id.login_code_edt);
        sendCodeBtn = findViewById(R.id.login_send_code_btn);
        switchBtn = findViewById(R.id.login_switch_mode);
        errorTv = findViewById(R.id.login_error_tv);
        pwdLayout = findViewById(R.id.login_pwd_layout);
        codeLayout = findViewById(R.id.login_code_layout);

        findViewById(R.id.login_close).setOnClickListener(v -> finish());
        // Switching keeps what was typed in every field; only the layout visibility and the button
        // label change.
        switchBtn.setOnClickListener(v -> setCodeLogin(!codeLogin));
        sendCodeBtn.setOnClickListener(v -> {
            String phone = phoneEdt.getText().toString().trim();
            // The full mobile-number check applies only here; login itself only requires a
            // non-empty phone.
            if (!LoginUtils.isMobileNO(phone)) {
                showError("请输入正确手机号");
                return;
            }
            // 1: 登录验证码
            presenter.sendCode(phone, 1);
        });
        findViewById(R.id.login_btn).setOnClickListener(v -> login());
        findViewById(R.id.login_wechat).setOnClickListener(v -> thirdLogin(11));
        findViewById(R.id.login_qq).setOnClickListener(v -> thirdLogin(2));
        findViewById(R.id.login_weibo).setOnClickListener(v -> thirdLogin(1));
        // The mode comes from the start extra and defaults to password login.
        setCodeLogin(getIntent().getBooleanExtra(EXTRA_CODE_LOGIN, false));
    }

    private void setCodeLogin(boolean codeLogin) {
        this.codeLogin = codeLogin;
        pwdLayout.setVisibility(codeLogin ? View.GONE : View.VISIBLE);
        codeLayout.setVisibility(codeLogin ? View.VISIBLE : View.GONE);
        switchBtn.setText(codeLogin ? "密码登录" : "验证码登录");
    }

    private void login() {
        String phone = phoneEdt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showError("请输入手机号");
            return;
        }
        // Earlier error text is cleared before the mode-specific checks, which may set new text.
        errorTv.setText("");
        if (codeLogin) {
            String code = codeEdt.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                showError("请输入验证码");
                return;
            }
            presenter.phoneLogin(phone, code);
        } else {
            // Unlike the phone and the code, the password is not trimmed, so spaces count as part
            // of it.
            String password = pwdEdt.getText().toString();
            if (TextUtils.isEmpty(password)) {
                showError("请输入密码");
                return;
            }
            presenter.login(phone, password);
        }
    }

    private void thirdLogin(int type) {
        // Registering before login lets the helper forward the result here instead of storing it.
        // A repeated tap does not register twice, because the helper ignores duplicates.
        ThirdLoginCalbackHelper2.getInstance().addOnThirdLoginListener(this);
        // The helper, not this activity, is given to the SDK as the listener, so every result
        // reaches the shared relay first.
        thirdLogin = ThirdLoginFactory.createThirdLogin(this, type, ThirdLoginCalbackHelper2.getInstance());
        thirdLogin.login();
    }

    private void showError(String message) {
        errorTv.setText(message);
        ToastUtils.toastMsgFunction(this, message);
    }

    @Override
    public void onThirdLoginCompelete(String accessToken, String openId, int type) {
        ThirdLoginCalbackHelper2.getInstance().removeOnThirdLoginListener(this);
        // 与登录框同样的类型对应：2 QQ，1 微博，其余微信
        String typeStr = type == 2 ? "qq" : type == 1 ? "weibo" : "weixin";
        // The app id sent with the login is the one configured for the same provider as typeStr.
        String appId = type == 2 ? Constants.getInstance(this).getQqAppId()
                : type == 1 ? Constants.getInstance(this).getWeiboAppKey() : Constants.getInstance(this).getWeChat_APP_ID();
        presenter.thirdLogin(typeStr, appId, accessToken, openId);
    }

    @Override
    public void onThirdLoginError(int type) {
        ThirdLoginCalbackHelper2.getInstance().removeOnThirdLoginListener(this);
        showError("授权失败");
    }

    @Override
    public void sendCode(String result) {
        ToastUtils.toastMsgFunction(this, "验证码已发送");
        // The send button is handed to a 60-second countdown that ticks every second.
        new CountDownTimerUtils(this, sendCodeBtn, 60 * 1000, 1000).start();
    }

    @Override
    public void sendCodeFail(ApiException e) {
        showError(e.getMessage());
    }

    @Override
    public void loginSuccess(Account account) {
        ToastUtils.toastMsgFunction(this, "登录成功");
        // The login is announced on RxBus as an Intent with this action.
        RxBus.getInstance().post(new Intent("com.ds.app.util.IntentConstants_LOGIN_OK_ACTION"));
        // The device id is reported before finish; its outcome only reaches the log.
        presenter.submitDeviceId(CoreApp.getInstance().getAppDeviceId());
        finish();
    }

    @Override
    public void loginFaild(ApiException e) {
        showError(e.getMessage());
    }

    @Override
    public void submitDeviceIdSuccess(Void v) {
        Log.e("AliyunPush", "更新推送设备成功");
    }

    @Override
    public void submitDeviceIdFaild(ApiException e) {
        Log.e("AliyunPush", "更新推送设备失败");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing here covers an authorisation still pending when the page closes, so the helper
        // no longer calls this destroyed activity.
        ThirdLoginCalbackHelper2.getInstance().removeOnThirdLoginListener(this);
        if (thirdLogin != null) {
            thirdLogin.onDestory();
        }
    }
}
