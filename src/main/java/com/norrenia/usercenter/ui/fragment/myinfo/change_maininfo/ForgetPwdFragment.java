/*
 * Runs a three-step password reset on one screen: check a phone number and SMS code, enter a new
 * password twice, then show a finished view. One confirm button drives every step by branching on
 * the state field, and the same two text fields are reused, first for phone and code, then for the
 * two password entries. The retry button asks the server to text a code and starts a countdown on
 * itself. The phone and code kept from step one are sent with the reset request. A successful
 * reset clears the current account and posts two Intents through RxBus, and the next tap closes
 * the host activity.
 */
package com.norrenia.usercenter.ui.fragment.myinfo.change_maininfo;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class ForgetPwdFragment extends BaseFragment {
    private TextView tv_psd_hint;
    private TextView tv_one;
    private TextView tv_two;
    private TextView tv_three;
    private TextView tv_text_one;
    private TextView tv_text_two;
    private TextView tv_text_three;
    private EditText verfy_number_edt, pa_v_telpe_edt;
    private TextView verity_retry_btn;
    private TextView verity_comfirm_btn;
    private LinearLayout ll_change_ing, ll_change_ok;
    /**
     * Phone number saved when the code is checked in step 1 and sent again with the reset request
     * in step 2, after the field that held it has been cleared.
     */
    private String mPhone;
    /**
     * Whether the lower field shows plain text; flipped on each tap of the eye icon.
     */
    private boolean isShowPad;
    private ImageView pass_edt_btn;
    // 1: verify phone and code, 2: enter new password, 3: finished
    private int state = 1;
    /**
     * Stays null until a code request succeeds, so the invalid-code branch checks for null before
     * using it.
     */
    CountDownTimerUtils mCountDownTimerUtils;
    /**
     * Verification code saved in step 1 and sent with the reset request, because the code field is
     * emptied when step 2 starts.
     */
    private String code;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pass_change_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_psd_hint = view.findViewById(R.id.tv_psd_hint);

        tv_one = view.findViewById(R.id.tv_one);
        tv_two = view.findViewById(R.id.tv_two);
        tv_three = view.findViewById(R.id.tv_three);

        tv_text_one = view.findViewById(R.id.tv_text_one);
        tv_text_two = view.findViewById(R.id.tv_text_two);
        tv_text_three = view.findViewById(R.id.tv_text_three);

        pa_v_telpe_edt = view.findViewById(R.id.pa_v_telpe_edt);
        verfy_number_edt = view.findViewById(R.id.verfy_number_edt);
        verity_retry_btn = view.findViewById(R.id.verity_retry_btn);
        verity_comfirm_btn = view.findViewById(R.id.verity_comfirm_btn);

        ll_change_ing = view.findViewById(R.id.ll_change_ing);
        ll_change_ok = view.findViewById(R.id.ll_change_ok);

        pass_edt_btn = view.findViewById(R.id.pass_edt_btn);
        // The eye icon only changes how the lower field (verfy_number_edt) is shown; the upper
        // field stays masked.
        pass_edt_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowPad = !isShowPad;
                pstEtInputType(isShowPad,verfy_number_edt,pass_edt_btn);
            }
        });

        verity_comfirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == 1) {
                    mPhone = pa_v_telpe_edt.getText().toString().trim();
                    code = verfy_number_edt.getText().toString().trim();
                    // The empty check runs before the format check, so empty and badly formed
                    // numbers both get the same "enter a correct number" toast.
                    if (TextUtils.isEmpty(mPhone) || !LoginUtils.isMobileNO(mPhone)) {
                        ToastUtils.toastMsgFunction(getActivity(), "请输入正确手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.toastMsgFunction(getActivity(), "请输入验证码");
                        return;
                    }
                    try {
                        // The third argument 3 is the same value the retry handler passes to
                        // sendPhoneMessage. The result comes back asynchronously, so the state
                        // only moves to 2 inside onSuccess.
                        UserInfoHelper.checkVerifyValid(getContext(), mPhone, code, 3, new DataRequest.DataCallback<Boolean>() {
                            @Override
                            public void onSuccess(boolean isSuccess, Boolean result) {
                                // A false result means the code was rejected. The screen stays in
                                // step 1, and the countdown's onFinish is called if a countdown
                                // was started.
                                if (result) {
                                    // Highlights the second step marker to show that the user has
                                    // reached step 2.
                                    tv_two.setBackground(getResources().getDrawable(R.drawable.shape_bg_addphone_cicler));
                                    tv_two.setTextColor(Color.parseColor("#ffffff"));
                                    tv_text_two.setTextColor(getResources().getColor(R.color.public_purple_bkg));

                                    // Step 2 reuses both fields: the retry button is hidden, and
                                    // each field is cleared, given a password hint and masked.
                                    verity_retry_btn.setVisibility(View.GONE);
                                    verfy_number_edt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                                    // The lower field is masked directly here, and isShowPad is
                                    // not touched.
                                    pstEtInputType(false,verfy_number_edt,pass_edt_btn);
                                    pass_edt_btn.setVisibility(View.VISIBLE);

                                    tv_psd_hint.setVisibility(View.VISIBLE);
                                    tv_psd_hint.setText(LoginUtils.getPassword_error_msg());
                                    verfy_number_edt.setText("");
                                    verfy_number_edt.setHint("请再次输入新密码");
                                    pa_v_telpe_edt.setText("");
                                    pa_v_telpe_edt.setHint("请输入新密码");
                                    pa_v_telpe_edt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                                    pa_v_telpe_edt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                    Drawable leftDrawable = getResources().getDrawable(R.drawable.login_icon_psd);
                                    // setCompoundDrawables draws nothing unless the drawable's
                                    // bounds are set, so its minimum size is used as the bounds.
                                    leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                                    pa_v_telpe_edt.setCompoundDrawables(leftDrawable, null, null, null);

                                    // Moves the cursor to the upper field, which now asks for the
                                    // new password.
                                    pa_v_telpe_edt.setFocusable(true);
                                    pa_v_telpe_edt.setFocusableInTouchMode(true);
                                    pa_v_telpe_edt.requestFocus();
                                    // The state changes only after all views are set up, so the
                                    // next confirm tap reads the fields as passwords.
                                    state = 2;
                                } else {
                                    if (mCountDownTimerUtils != null){
                                        mCountDownTimerUtils.onFinish();
                                    }
                                }

                            }

                            @Override
                            public void onFail(ApiException e) {
                                e.printStackTrace();
                                ToastUtils.toastApiexceFunction(getActivity(), e);
                            }
                        });
                    } catch (ApiException e) {
                        e.printStackTrace();
                    }
                } else if (state == 2) {
                    // pwd comes from the lower field, whose hint now asks for the password again,
                    // and pwdConfirm comes from the upper field.
                    String pwd = verfy_number_edt.getText().toString().trim();
                    String pwdConfirm = pa_v_telpe_edt.getText().toString().trim();
                    if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwdConfirm)) {
                        ToastUtils.toastMsgFunction(getActivity(), "请输入新密码");
                        return;
                    }
                    if (LoginUtils.isChinese(pwd) || LoginUtils.isChinese(pwdConfirm)) {
                        ToastUtils.toastMsgFunction(getActivity(), "密码不支持中文");
                        return;
                    }
                    // Only pwdConfirm goes through checkPassword. The equality check that follows
                    // means a password that gets through has both entries equal to a value that
                    // passed.
                    if (!LoginUtils.checkPassword(pwdConfirm)) {
                        ToastUtils.toastMsgFunction(getActivity(), LoginUtils.getPassword_error_msg());
                        return;
                    }
                    if (!TextUtils.equals(pwd, pwdConfirm)) {
                        ToastUtils.toastMsgFunction(getActivity(), "两次密码不一致");
                        return;
                    }
                    try {
                        // Sends the phone and code saved in step 1 together with the lower field's
                        // password.
                        UserInfoHelper.resetPassWord(getContext(), mPhone, pwd, code, new DataRequest.DataCallback() {
                            @Override
                            public void onSuccess(boolean isSuccess, Object result) {
                                // The untyped callback hands back an Object, which is cast to
                                // boolean here.
                                boolean resultState = (boolean) result;
                                if (resultState) {
                                    Toast.makeText(getContext(), "密码修改成功,请重新登录", Toast.LENGTH_LONG).show();
                                    verity_comfirm_btn.setText("我知道了");
                                    tv_three.setBackground(getResources().getDrawable(R.drawable.shape_bg_addphone_cicler));
                                    tv_three.setTextColor(Color.parseColor("#ffffff"));
                                    tv_text_three.setTextColor(getResources().getColor(R.color.public_purple_bkg));
                                    // Hides the input area and shows the finished view. The button
                                    // now says "got it", and the next tap finishes the activity.
                                    ll_change_ing.setVisibility(View.GONE);
                                    ll_change_ok.setVisibility(View.VISIBLE);

                                    tv_psd_hint.setVisibility(View.INVISIBLE);
                                    // Clears the signed-in account locally, so the user must log
                                    // in again with the new password, as the toast says.
                                    AppUserManager.getInstance().setCurrentAccount(null);

                                    // Two Intents with fixed action strings are posted through
                                    // RxBus after the account is cleared.
                                    RxBus.getInstance().post(new Intent("com.ds.app.util.IntentConstants_LOGIN_OK_ACTION"));
                                    RxBus.getInstance().post(new Intent("com.norrenia.core.Util.platform.logout"));

                                    // The state is set to 3 only on success. After a failure it
                                    // stays at 2, so the user can fix the fields and tap again.
                                    state = 3;
                                } else {
                                    Toast.makeText(getContext(), "密码修改失败", Toast.LENGTH_LONG).show();
                                }

                            }

                            @Override
                            public void onFail(ApiException e) {
                                e.printStackTrace();
                                ToastUtils.toastApiexceFunction(getActivity(), e);
                            }
                        });
                    } catch (ApiException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Step 3, reached only after a successful reset, closes the host activity.
                    ForgetPwdFragment.this.getActivity().finish();
                }
            }
        });

        verity_retry_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the confirm handler, this reads the phone text without trim, so
                // surrounding spaces go to both checks and to the request.
                String mPhoneNumberNext = pa_v_telpe_edt.getText().toString();
                if (TextUtils.isEmpty(mPhoneNumberNext)) {
                    ToastUtils.toastMsgFunction(getActivity(), "请输入手机号");
                    return;
                }
                if (!LoginUtils.isMobileNO(mPhoneNumberNext)) {
                    ToastUtils.toastMsgFunction(getActivity(), "请输入正确手机号");
                    return;
                }
                try {
                    UserInfoHelper.sendPhoneMessage(getContext(), mPhoneNumberNext, 3, new DataRequest.DataCallback() {
                        @Override
                        public void onSuccess(boolean isSuccess, Object result) {
                            ToastUtils.toastMsgFunction(getContext(), "验证码已发送");
                            // The countdown covers 60 * 1000 = 60000 ms and ticks every 1000 ms,
                            // which gives 60 ticks shown on the retry button. A fresh timer is
                            // created on every successful send.
                            mCountDownTimerUtils = new CountDownTimerUtils(getContext(), verity_retry_btn, 60 * 1000, 1000);
                            mCountDownTimerUtils.start();
                        }

                        @Override
                        public void onFail(ApiException e) {
                            e.printStackTrace();
                            ToastUtils.toastApiexceFunction(getContext(), e);
                        }
                    });
                } catch (ApiException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Shows the field in plain text when isShowPad is true; otherwise it masks the characters. The
     * icon is switched to match each state.
     */
    private void pstEtInputType(boolean isShowPad, EditText editText, ImageView imageView) {
        if (isShowPad) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imageView.setImageResource(R.drawable.hide_pwd_icon);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imageView.setImageResource(R.drawable.login_icon_psd_show);
        }
    }
}
