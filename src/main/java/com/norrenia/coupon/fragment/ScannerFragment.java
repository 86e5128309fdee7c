/*
 * Lets a user redeem a coupon code, either scanned in CouponCaptureActivity or typed in, through a
 * check-then-use flow in CouponManager. The manager answers through the IScannerView callbacks. A
 * checked code opens a confirm dialog, confirming redeems the same stored code, and success shows
 * a success dialog. The dialogs are created on first need and reused, with this fragment as their
 * click listener, so their buttons reach the same onClick. A change-merchant link opens
 * MerchantSelectActivity with the current selection.
 */
package com.norrenia.coupon.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norrenia.core.utils.ToastUtils;
import com.norrenia.coupon.R;
import com.norrenia.coupon.activity.CouponCaptureActivity;
import com.norrenia.coupon.activity.MerchantSelectActivity;
import com.norrenia.coupon.bussiess.CouponManager;
import com.norrenia.coupon.bussiess.IScannerView;
import com.norrenia.coupon.dialog.ConfirmDialog;
import com.norrenia.coupon.dialog.ScannerFailedDialog;
import com.norrenia.coupon.dialog.SuccessDialog;
import com.norrenia.coupon.model.CodeModel;
import com.norrenia.modulecommon.coupon.MerchantEntity;

public class ScannerFragment extends Fragment implements View.OnClickListener, IScannerView {

    private Button btnScanner;
    private Button btnSure;
    private EditText editCode;
    private TextView textBack;

    private ConfirmDialog confirmDialog;
    private ScannerFailedDialog failedDialog;
    private SuccessDialog successDialog;

    private CouponManager couponManager;
    /**
     * Holds the last code sent for checking, and the confirm button redeems this value, so it must
     * be set before checkCouponCode runs.
     */
    private String code = "";

    private TextView mTvChange = null;


    public static ScannerFragment getInstance(){
        return new ScannerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager gets this fragment as its view, so its results arrive at showError,
        // getCodeInfoSuccess and useCodeSuccess.
        couponManager = new CouponManager(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scanner,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTvChange = view.findViewById(R.id.fragment_scanner_tv_change_merchant);

        btnScanner = view.findViewById(R.id.button_scanner);
        btnSure = view.findViewById(R.id.button_sure);
        editCode = view.findViewById(R.id.edit_coupon_code);
        textBack = view.findViewById(R.id.text_back);

        btnScanner.setOnClickListener(this);
        textBack.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        mTvChange.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if ( v.getId() == R.id.button_scanner ){
            // Request code 1001 is matched again in onActivityResult to read the scanned code.
            startActivityForResult(new Intent(getActivity(),CouponCaptureActivity.class),1001);
        }else if ( v.getId() == R.id.button_sure ){
            // Whitespace-only input counts as empty and only shows the enter-code prompt;
            // otherwise the trimmed text is stored and checked.
            if (!editCode.getText().toString().trim().isEmpty()){
                code = editCode.getText().toString().trim();
                couponManager.checkCouponCode(code);
            }else ToastUtils.toastMsgFunction(getActivity(),"请输入优惠码");
        }else if (v.getId() == R.id.text_back){
            getActivity().finish();
        }else if ( v.getId() == R.id.button_confirm ){
            // This button belongs to the confirm dialog, which exists only after
            // getCodeInfoSuccess has run once.
            confirmDialog.dismiss();
            couponManager.useCouponCode(code);
        }else if ( v.getId() == R.id.button_edit_code ){
            // From the scan-failed dialog the user is sent back to the text field with the soft
            // keyboard raised.
            failedDialog.dismiss();
            editCode.requestFocus();
            InputMethodManager imm = (InputMethodManager) editCode.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editCode, 0);
        } else if (R.id.fragment_scanner_tv_change_merchant == v.getId()) {
            MerchantEntity entity = CouponManager.getSelectedMerchant();
            String merchantId = null;
            // Passes null as the merchant id when nothing is selected.
            if (entity!=null) merchantId = String.valueOf(entity.getId());
            MerchantSelectActivity.start(getActivity(), true, merchantId);
            getActivity().overridePendingTransition(R.anim.activity_bot_in,R.anim.stay);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful scan hands back its text under the coupon_code extra, which is then checked
        // like a typed code.
        if ( resultCode == Activity.RESULT_OK && requestCode == 1001 ){
            code = data.getStringExtra("coupon_code");
            couponManager.checkCouponCode(code);
        }else if ( resultCode == 1002 ){
            if (failedDialog == null){
                failedDialog = new ScannerFailedDialog(getActivity());
                failedDialog.setOnclickListener(this);
            }
            failedDialog.show();
        }
    }

    @Override
    public void showError(String message) {
        // Skips the toast when the fragment has no activity or its activity is already destroyed.
        if (getActivity() == null || getActivity().isDestroyed()) return;
        ToastUtils.toastMsgFunction(getActivity(),message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getCodeInfoSuccess(CodeModel codeModel) {
        // A code whose stop time is not after its start time is rejected as expired: start 100 and
        // stop 100 give 0, so only the toast is shown.
        if ( codeModel.getStopTime() - codeModel.getStartTime() <= 0 ){
            ToastUtils.toastMsgFunction(getActivity(),"该优惠券已过期");
            return;
        }
        if (confirmDialog == null){
            confirmDialog = new ConfirmDialog(getActivity());
            confirmDialog.setOnclickListener(this);
        }
        // Type 1 passes the deduction amount, and every other type passes the discount.
        confirmDialog.setCharge(codeModel.getType(),codeModel.getType() == 1 ? codeModel.getDeduction() : codeModel.getDiscount());
        confirmDialog.show();
    }

    @Override
    public void useCodeSuccess() {
        if (successDialog == null){
            successDialog = new SuccessDialog(getActivity());
        }
        successDialog.show();
    }

}
