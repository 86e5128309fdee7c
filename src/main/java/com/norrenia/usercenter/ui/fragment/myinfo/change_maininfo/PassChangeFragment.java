/*
 * Lets the logged-in user set a new password using an SMS code sent to the phone stored on the
 * current user. The phone is read once in onViewCreated and shared by sendCode and submit, so both
 * requests target the same number. submit checks the code and password locally before calling
 * UserInfoHelper.codeChangePsd. On success it posts PswChangeEvent and closes the hosting
 * activity.
 */
package com.norrenia.usercenter.ui.fragment.myinfo.change_maininfo;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norrenia.core.base.fragment.BaseFragment;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.CountDownTimerUtils;
import com.norrenia.core.utils.LoginUtils;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.usercenter.R;
import com.norrenia.usercenter.api.UserInfoHelper;
import com.norrenia.usercenter.event.PswChangeEvent;

/**
 * 修改密码：向已绑定的手机发验证码，输入验证码与新密码提交；成功后发出 PswChangeEvent（个人详情页随之关闭）。
 */
public class PassChangeFragment extends BaseFragment {

    private EditText pwdEdt;
    private EditText codeEdt;
    private TextView retryBtn;
    /**
     * Filled in onViewCreated. Until then sendCode and submit would send a null number.
     */
    private String phone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pass_change_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read once when the view is created, so later changes to the stored user are not picked
        // up by this screen.
        phone = AppUserManager.getInstance().getUser().getUser().getPhone_number();
        pwdEdt = view.findViewById(R.id.pa_v_telpe_edt);
        codeEdt = view.findViewById(R.id.verfy_number_edt);
        retryBtn = view.findViewById(R.id.verity_retry_btn);
        TextView hint = view.findViewById(R.id.tv_psd_hint);
        hint.setVisibility(View.VISIBLE);
        // The rule text comes from LoginUtils, so the hint matches the message submit shows when
        // checkPassword fails.
        hint.setText("验证码将发送至 " + phone + "，" + LoginUtils.getPassword_error_msg());
        pwdEdt.setHint("请输入新密码");
        // Combining the text class with the password variation masks what is typed.
        pwdEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        codeEdt.setHint("请输入验证码");
        retryBtn.setVisibility(View.VISIBLE);
        retryBtn.setOnClickListener(v -> sendCode());
        view.findViewById(R.id.verity_comfirm_btn).setOnClickListener(v -> submit());
    }

    private void sendCode() {
        try {
            UserInfoHelper.sendPhoneMessage(getContext(), phone, 3, new DataRequest.DataCallback() {
                @Override
                public void onSuccess(boolean isCache, Object result) {
                    ToastUtils.toastMsgFunction(getContext(), "验证码已发送");
                    // The countdown starts only after the code was sent, running for 60 s in 1 s
                    // ticks: 60 * 1000 / 1000 gives 60 ticks on retryBtn.
                    new CountDownTimerUtils(getContext(), retryBtn, 60 * 1000, 1000).start();
                }

                @Override
                public void onFail(ApiException e) {
                    ToastUtils.toastApiexceFunction(getContext(), e);
                }
            });
        } catch (ApiException e) {
            // An ApiException thrown synchronously by the helper is only printed, so the user gets
            // no message for it.
            e.printStackTrace();
        }
    }

    private void submit() {
        // Both inputs are trimmed, so spaces around them are dropped before checking and sending;
        // " abc123 " is submitted as "abc123".
        String pwd = pwdEdt.getText().toString().trim();
        String code = codeEdt.getText().toString().trim();
        // The checks stop at the first failure, in this order: empty code, Chinese characters in
        // the password, then LoginUtils' general password rule.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.toastMsgFunction(getActivity(), "请输入验证码");
            return;
        }
        if (LoginUtils.isChinese(pwd)) {
            ToastUtils.toastMsgFunction(getActivity(), "密码不支持中文");
            return;
        }
        if (!LoginUtils.checkPassword(pwd)) {
            ToastUtils.toastMsgFunction(getActivity(), LoginUtils.getPassword_error_msg());
            return;
        }
        try {
            UserInfoHelper.codeChangePsd(getContext(), pwd, phone, code, new DataRequest.DataCallback<Boolean>() {
                @Override
                public void onSuccess(boolean isCache, Boolean result) {
                    ToastUtils.toastMsgFunction(getContext(), "密码修改成功");
                    // The event is posted before finish, so listeners receive it while this
                    // activity is still closing.
                    RxBus.getInstance().post(new PswChangeEvent());
                    getActivity().finish();
                }

                @Override
                public void onFail(ApiException e) {
                    ToastUtils.toastApiexceFunction(getContext(), e);
                }
            });
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
