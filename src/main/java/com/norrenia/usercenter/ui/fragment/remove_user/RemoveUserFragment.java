/*
 * Account-deletion screen. It shows the bound phone number, sends a verification code to it, and
 * submits the entered code to delete the account. Sending goes through UserInfoHelper and, on
 * success, starts a countdown on the send button. Confirming requires a non-empty trimmed code. It
 * then calls GeneralApi.userRemove on switched schedulers and, on success, hands off to
 * UserCenterService before finishing the host activity.
 */
package com.norrenia.usercenter.ui.fragment.remove_user;

import android.os.Bundle;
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
import com.norrenia.core.utils.CountDownTimerUtils;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.usercenter.R;
import com.norrenia.usercenter.api.GeneralApi;
import com.norrenia.usercenter.api.UserInfoHelper;
import com.norrenia.usercenter.module.service.UserCenterService;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import okhttp3.ResponseBody;

/**
 * 注销账户：向绑定的手机发验证码，凭验证码注销。
 */
public class RemoveUserFragment extends BaseFragment {

    /**
     * Taken from the current user when the view is created; both the label and the send request
     * use this same value.
     */
    private String phone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_remove_user, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires a logged-in user whose user bean is present, since the getters are chained with
        // no checks.
        phone = AppUserManager.getInstance().getUser().getUser().getPhone_number();
        ((TextView) view.findViewById(R.id.remove_user_phone)).setText("验证码将发送至 " + phone);
        EditText codeEdt = view.findViewById(R.id.remove_user_code);
        TextView sendBtn = view.findViewById(R.id.remove_user_send_code);
        sendBtn.setOnClickListener(v -> {
            try {
                // 5: 注销账户
                UserInfoHelper.sendPhoneMessage(getContext(), phone, 5, new DataRequest.DataCallback() {
                    @Override
                    public void onSuccess(boolean isCache, Object result) {
                        ToastUtils.toastMsgFunction(getContext(), "验证码已发送");
                        // The countdown runs on sendBtn for 60 * 1000 = 60000 ms and ticks every
                        // 1000 ms, so 60 ticks.
                        new CountDownTimerUtils(getContext(), sendBtn, 60 * 1000, 1000).start();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        ToastUtils.toastApiexceFunction(getContext(), e);
                    }
                });
            } catch (ApiException e) {
                e.printStackTrace();
            }
        });
        view.findViewById(R.id.remove_user_confirm).setOnClickListener(v -> {
            // Trimming makes whitespace-only input count as empty.
            String code = codeEdt.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.toastMsgFunction(getContext(), "请输入验证码");
                return;
            }
            GeneralApi.getInstance().userRemove(code)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<ResponseBody>() {
                        @Override
                        protected void onSuccess(ResponseBody body) {
                            UserCenterService.removeUserSucceed(getContext());
                            getActivity().finish();
                        }
                    });
        });
    }
}
