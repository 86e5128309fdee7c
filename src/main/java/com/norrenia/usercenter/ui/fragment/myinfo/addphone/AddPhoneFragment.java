/*
 * Binds a phone number to the signed-in account in two steps: request a code for the typed number,
 * then submit the number and code. The presenter reports back through the view callbacks. A bind
 * failure with code 50012 opens a dialog whose confirm button sends a merge request with the same
 * number and code. A successful merge or bind posts a user-info change event and closes the
 * activity. Leaving by back press or by the top-bar left view goes through checkShowBindPop, which
 * may demand a logout first.
 */
package com.norrenia.usercenter.ui.fragment.myinfo.addphone;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenia.core.CheckBindPhoneManager;
import com.norrenia.core.ForceNoticeDialog;
import com.norrenia.core.base.activity.WhiteTopBarActivity;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.CountDownTimerUtils;
import com.norrenia.core.utils.LoginUtils;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.usercenter.event.UserInfoChangeEvent;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.norrenia.usercenter.R;
import com.norrenia.usercenter.api.requestbody.BindPhoneRequest;
import com.norrenia.usercenter.api.requestbody.MergePhoneRequest;
import com.norrenia.usercenter.api.requestbody.SendPhoneCodeRequest;
import com.norrenia.usercenter.ui.fragment.myinfo.AddPhoneDialog;
import com.ds.http.exception.ApiException;
import com.google.gson.Gson;
import com.jakewharton.rxbinding3.view.RxView;

import java.util.concurrent.TimeUnit;

public class AddPhoneFragment extends BaseMvpFragment<AddPhonePresenter> implements AddPhoneContract.View {

    private EditText pa_v_telpe_edt;
    private TextView verity_retry_btn;
    private EditText verfy_number_edt;
    private TextView verity_comfirm_btn;
    private AddPhoneDialog addPhoneDialog;
    ForceNoticeDialog noticeDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_add_phone;
    }

    @Override
    protected AddPhonePresenter getPresenter() {
        return new AddPhonePresenter();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() instanceof WhiteTopBarActivity) {
            // throttleFirst lets only the first tap in each one-second window through, so quick
            // double taps do not open two notices.
            RxView.clicks(((WhiteTopBarActivity) getActivity()).getTopBarLeft()).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
                checkShowBindPop();
            });
        }
        pa_v_telpe_edt = view.findViewById(R.id.pa_v_telpe_edt);
        verfy_number_edt = view.findViewById(R.id.verfy_number_edt);
        verity_retry_btn = view.findViewById(R.id.verity_retry_btn);
        verity_comfirm_btn = view.findViewById(R.id.verity_comfirm_btn);
        // Confirm checks only that both fields are non-empty after trimming; the number format is
        // checked only when a code is requested.
        verity_comfirm_btn.setOnClickListener(view1 -> {
            String phone = pa_v_telpe_edt.getText().toString().trim();
            String code = verfy_number_edt.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.toastMsgFunction(getActivity(), "请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtils.toastMsgFunction(getActivity(), "请输入验证码");
                return;
            }
            BindPhoneRequest bindPhoneRequest = new BindPhoneRequest(phone, code);
            mPresenter.addTelephone(bindPhoneRequest);
        });
        verity_retry_btn.setOnClickListener(view1 -> {
            String phone = pa_v_telpe_edt.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.toastMsgFunction(getActivity(), "请输入手机号");
                return;
            }
            if (!LoginUtils.isMobileNO(phone)) {
                ToastUtils.toastMsgFunction(getActivity(), "请输入正确手机号");
                return;
            }
            SendPhoneCodeRequest sendPhoneCodeRequest = new SendPhoneCodeRequest(phone, 4);
            mPresenter.sendPhoneCode(sendPhoneCodeRequest);
        });
        // The callback is registered enabled on the hosting activity's dispatcher, so each back
        // press while it is active runs checkShowBindPop instead of the default back handling.
        requireActivity().getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                checkShowBindPop();
            }
        });
    }

    private void checkShowBindPop() {
        // When binding is forced, leaving needs a confirmed logout, and the activity closes only
        // after loginOut reports back. If a notice is already showing, the inner block is skipped
        // and the code falls through to finish the activity directly.
        if (CheckBindPhoneManager.getInstance().checkForceBindPhone()) {
            if (noticeDialog == null || !noticeDialog.isShowing()) {
                noticeDialog = new ForceNoticeDialog(getActivity());
                noticeDialog.show("工信部要求，需要绑定手机号才能继续使用，退出绑定将退出登录，是否确定？", "取消", "确定");
                noticeDialog.setOnSureListener(() -> {
                    RouteCenter.userCenterRouter().loginOut((result) -> {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    });
                });
                return;
            }
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void addTelephoneSuccess(String result) {
        ToastUtils.toastMsgFunction(getActivity(), "绑定成功");
        RxBus.getInstance().post(new UserInfoChangeEvent());
        getActivity().finish();
    }

    @Override
    public void addTelephoneErroe(ApiException e) {

        // Code 50012 takes the merge path: the server message is shown in the confirm dialog, and
        // the user profile is fetched again and stored as the current account.
        if (e.getCode() == 50012) {
            showHintDalog(e.getMessage());
            RouteCenter.userCenterRouter().getUserInfoFromNet().subscribe(bean -> {
                AppUserManager.getInstance().getUser().setUser(bean);
                AppUserManager.getInstance().setCurrentAccount(AppUserManager.getInstance().getUser());
            });
        } else {
            ToastUtils.toastMsgFunction(getActivity(), e.getMessage());
        }
    }

    @Override
    public void sendPhoneCodeSuccess(String result) {
        ToastUtils.toastMsgFunction(getContext(), "验证码已发送");
        // The retry view is handed to a 60-second countdown that ticks once per second.
        CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(getContext(), verity_retry_btn, 60000, 1000);
        countDownTimerUtils.start();
    }

    @Override
    public void mergePhoneSuccess(String result) {

        // A null parse result, for example from an empty result string, skips all follow-up and
        // leaves the merge dialog open.
        Account account = new Gson().fromJson(result, Account.class);
        if (account != null) {
            RxBus.getInstance().post(new Intent("com.ds.app.util.IntentConstants_UPDTA_ATTEION"));
            RxBus.getInstance().post(new Intent("com.ds.app.util.IntentConstants_LOGIN_OK_ACTION"));
            ToastUtils.toastMsgFunction(getActivity(), "合并成功");
            // addPhoneDialog is set in showHintDalog, which runs before any merge request can be
            // sent, so it is not null here.
            addPhoneDialog.dismiss();
            RxBus.getInstance().post(new UserInfoChangeEvent());
            getActivity().finish();
        }

    }

    private void showHintDalog(String message) {
        addPhoneDialog = new AddPhoneDialog(message);
        // The number and code are read once, when the dialog opens; edits made while it is showing
        // do not reach the merge request.
        String phone = pa_v_telpe_edt.getText().toString().trim();
        String code = verfy_number_edt.getText().toString().trim();
        addPhoneDialog.setOnClickY(() -> {
            MergePhoneRequest mergePhoneRequest = new MergePhoneRequest(phone, code);
            mPresenter.mergePhone(mergePhoneRequest);
        });
        addPhoneDialog.show(getFragmentManager(), "");
    }

}
