/*
 * Drives a three-step phone-number change through the int field state. In step 1 the confirm
 * button checks the old number and the new number, which is typed into the second box, and asks
 * the presenter to verify them. The presenter's success callbacks then move state to 2 (enter the
 * SMS code) and 3 (done), reshaping the same views each time. The retry button requests a code for
 * whatever the first box holds. In step 3, confirm posts UserInfoChangeEvent and closes the
 * activity.
 */
package com.norrenia.usercenter.ui.fragment.myinfo.changephone;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.CountDownTimerUtils;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.utils.Util;
import com.norrenia.modulecommon.usercenter.event.UserInfoChangeEvent;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.norrenia.usercenter.R;
import com.norrenia.usercenter.api.requestbody.CheckPhoneRequest;
import com.norrenia.usercenter.api.requestbody.SendPhoneCodeRequest;
import com.norrenia.usercenter.api.requestbody.VerifyPhoneRequest;

/**
 * 更换手机号Fragment
 */
public class ChangePhoneFragment extends BaseMvpFragment<ChangePhonePresenter> implements ChangePhoneContract.View {

    private TextView tv_one;
    private TextView tv_two;
    private TextView tv_three;
    private TextView tv_text_one;
    private TextView tv_text_two;
    private TextView tv_text_three;
    private EditText pa_v_telpe_edt;
    private EditText verfy_number_edt;
    private TextView verity_retry_btn;
    private TextView verity_comfirm_btn;
    private LinearLayout ll_change_ing;
    private LinearLayout ll_change_ok;

    /**
     * Captured in step 1 and reused in step 2, so the check request carries the same pair that was
     * verified even though both boxes are repurposed in between.
     */
    private String oldPhone;
    private String newPhone;

    /**
     * 1 = enter numbers, 2 = enter code, 3 = finished. Only the success callbacks move it forward,
     * so a failed request leaves the screen on its current step.
     */
    private int state = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_change_phone;
    }

    @Override
    protected ChangePhonePresenter getPresenter() {
        return new ChangePhonePresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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

        // Each click is routed by state, so the same button submits the numbers, then the code,
        // then closes the screen.
        verity_comfirm_btn.setOnClickListener(v->{

            if(state == 1){
                oldPhone = pa_v_telpe_edt.getText().toString().trim();
                // In step 1 the second box holds the new number; verifyPhoneSuccess later clears
                // it and turns it into the code box.
                newPhone = verfy_number_edt.getText().toString().trim();
                if (!Util.isMobileNO(oldPhone)) {
                    ToastUtils.toastMsgFunction(getActivity(),"旧手机号格式错误");
                    return;
                }
                if (!Util.isMobileNO(newPhone)) {
                    ToastUtils.toastMsgFunction(getActivity(),"新手机号格式错误");
                    return;
                }

                // 进行数据校验
                mPresenter.verifyPhone(new VerifyPhoneRequest(newPhone,oldPhone));
            }else if(state == 2){
                // Emptiness is tested before trimming; the code actually sent is the trimmed text.
                if(TextUtils.isEmpty(verfy_number_edt.getText())){
                    ToastUtils.toastMsgFunction(getActivity(),"请输入验证码");
                    return;
                }

                String code = verfy_number_edt.getText().toString().trim();
                // 更换手机号
                mPresenter.checkPhone(new CheckPhoneRequest(newPhone,code,oldPhone));

            }else {
                // MyInfoDetailFragment subscribes to this event and reloads the user, so the
                // detail screen shows the new number once this activity finishes.
                RxBus.getInstance().post(new UserInfoChangeEvent());
                getActivity().finish();
            }

        });

        verity_retry_btn.setOnClickListener(v->{
            // Not trimmed, unlike step 1. After step 2 starts, this box holds the new number, so
            // the code request targets the new phone.
            String phoneText = pa_v_telpe_edt.getText().toString();
            if (TextUtils.isEmpty(phoneText)) {
                ToastUtils.toastMsgFunction(getActivity(),"请输入手机号");
                return;
            }

            if (!Util.isMobileNO(phoneText)) {
                ToastUtils.toastMsgFunction(getActivity(),"请输入正确手机号");
                return;
            }

            // 发送验证码
            mPresenter.sendPhoneCode(new SendPhoneCodeRequest(phoneText,2));

        });
    }


    @Override
    public void verifyPhoneSuccess(String model) {
        // 进入步骤二
        tv_two.setBackground(getResources().getDrawable(R.drawable.shape_bg_addphone_cicler));
        tv_two.setTextColor(Color.parseColor("#ffffff"));
        tv_text_two.setTextColor(Color.parseColor("#F74252"));
        // Retry becomes visible at the same moment the first box is locked to the new number it
        // will request codes for.
        verity_retry_btn.setVisibility(View.VISIBLE);
        // 设置新手机号
        pa_v_telpe_edt.setText(newPhone);
        pa_v_telpe_edt.setEnabled(false);

        verfy_number_edt.setText("");
        verfy_number_edt.setHint("请输入验证码");
        state = 2;
    }

    @Override
    public void checkPhoneSuccess(String model) {
        // Updates the cached account in AppUserManager in place; this is skipped when no user is
        // cached.
        Account user = AppUserManager.getInstance().getUser();
        if (user != null) {
            user.getUser().setIs_verified(true);
        }
        Toast.makeText(getContext(), "更换手机号成功", Toast.LENGTH_SHORT).show();
        // Relabels confirm for step 3, where a click posts the change event and closes the screen.
        verity_comfirm_btn.setText("我知道了");

        tv_three.setBackground(getResources().getDrawable(R.drawable.shape_bg_addphone_cicler));
        tv_three.setTextColor(Color.parseColor("#ffffff"));
        tv_text_three.setTextColor(getResources().getColor(R.color.public_purple_bkg));

        ll_change_ing.setVisibility(View.GONE);
        ll_change_ok.setVisibility(View.VISIBLE);
        state = 3;

    }

    @Override
    public void sendPhoneCodeSuccess(String model) {
        ToastUtils.toastMsgFunction(getContext(),"验证码已发送");
        // A new timer is started on each successful send, handed the retry button with 60 000 ms
        // in total and 1000 ms per tick.
        CountDownTimerUtils timer = new CountDownTimerUtils(getContext(), verity_retry_btn, 60 * 1000, 1000);
        timer.start();
    }
}
