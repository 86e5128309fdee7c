/*
 * Agreement popup with a title, agreement text, a cancel image and an optional agree button. A
 * click sets isAgree and dismisses the window. The dismiss listener installed in onInitFinish then
 * passes isAgree to OnAgreeCallBackListener, so the result is reported on every dismissal, not
 * only on button taps.
 */
package com.norrenia.home.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norrenia.core.widget.liveroom.AbsPopupwindow;
import com.norrenia.home.R;

public class UserAgreementPopwindow extends AbsPopupwindow implements View.OnClickListener {

    private ImageView imageCancel;
    private Button btnAgree;
    private TextView textTitle;
    private TextView textAgreement;

    private OnAgreeCallBackListener listener;
    private boolean isAgree;

    public UserAgreementPopwindow(Context context) {
        super(context);
    }

    @Override
    protected int getPopupwindowLayoutId() {
        return R.layout.pop_user_agreement;
    }

    @Override
    protected void onInitWindowView(View view) {
        imageCancel = (ImageView) view.findViewById(R.id.image_cancel);
        btnAgree = (Button) view.findViewById(R.id.btn_agree);
        textTitle = (TextView) view.findViewById(R.id.text_title);
        textAgreement = (TextView) view.findViewById(R.id.text_agreement);
        imageCancel.setOnClickListener(this);
        btnAgree.setOnClickListener(this);
    }

    @Override
    public void show(View patent) {
        super.show(patent);
        // Reset after showing, so any dismissal other than an agree tap reports false, even for a
        // window reused after an earlier agree.
        isAgree = false;
    }

    @Override
    public void onClick(View view) {
        // Both buttons end in dismiss; the result is delivered by the dismiss listener, not here.
        if(view == imageCancel){
            isAgree = false;
        }else if(view == btnAgree){
            isAgree = true;
        }
        dismiss();
    }

    public interface OnAgreeCallBackListener{
        void agreeCallBack(boolean isAgree);
    }

    public void setListener(OnAgreeCallBackListener listener){
        this.listener = listener;
    }

    @Override
    protected void onInitFinish() {
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(listener != null){
                    listener.agreeCallBack(isAgree);
                }
            }
        });
    }

    /**
     * These setters write into views found in onInitWindowView, so they work only after that has
     * run.
     */
    public void setTitle(String title){
        textTitle.setText(title);
    }

    public void setAgreement(String agreement){
        textAgreement.setText(agreement);
    }

    /**
     * With the button hidden, only cancel remains, so the callback can receive only false.
     */
    public void showAgreeButton(boolean isShow){
        btnAgree.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
