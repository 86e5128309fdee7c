/*
 * Static helpers on an interface, used for column rules and for styling text views. Two helpers
 * look up a column in ColumnCacheManager: one tells whether comments are checked, the other asks a
 * user without a phone number to bind one. Other helpers set the like icon and colour on a
 * TextView, and build a content line from a label chip, clickable #topic# links and highlighted
 * <em> parts. The last opens the camera screen once storage, camera and audio permissions are
 * granted.
 */
package com.norrenia.serviceaccounts.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.norrenia.core.CoreApp;
import com.norrenia.core.base.activity.DefaultFragmentActivity;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.core.widget.procamera.DeleteNoticePopupWindow;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.manager.ColumnCacheManager;
import com.norrenia.serviceaccounts.manager.ConfigManager;
import com.norrenia.serviceaccounts.net.response.AllRecommendResponse;
import com.norrenia.serviceaccounts.net.response.ColumnResponse;
import com.norrenia.serviceaccounts.net.response.TopicModel;
import com.norrenia.serviceaccounts.ui.fragment.AcvityCameraTabFragment;
import com.norrenia.serviceaccounts.ui.fragment.TopicContentListFragment;
import com.norrenia.serviceaccounts.view.text.RoundRectBackgroundSpan;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.ArrayList;

public interface ExtensionMethods {

    /**
     * 判断是否需要审核
     * @param columnId
     * @return
     */
    static boolean isNeedCheckComment(long columnId){
        // A column that findColumn cannot find counts as not needing review.
        ColumnResponse  column = ColumnCacheManager.findColumn(columnId);
        if(column != null)
            return column.isCheck();
        return false;
    }

    /**
     * 设置赞的显示状态 1表示已赞 其他表示未赞
     * @param status
     * @param b true图标在左侧 false图标在右侧
     */
    static void dianZanViewStatus(TextView view, int status, boolean b) {
        // Any status other than 1, including 0, takes the unliked branch. A drawable id of 0
        // leaves that side empty, so b moves the single icon between left and right.
        if (status==1){
            view.setCompoundDrawablesWithIntrinsicBounds(b ? R.drawable.ic_dianzan_complete : 0, 0,
                    b ? 0 : R.drawable.ic_dianzan_complete, 0);
            view.setTextColor(ContextCompat.getColor(view.getContext(),R.color.color_FFF64F46));
        }else {
            view.setCompoundDrawablesWithIntrinsicBounds(b ? R.drawable.ic_dianzan : 0, 0,
                    b ? 0 : R.drawable.ic_dianzan, 0);
            view.setTextColor(ContextCompat.getColor(view.getContext(),R.color.color_66000000));
        }
    }

    /**
     * 头条前面显示"置顶" temType =1或2 显示“问政”或“爆料”
     *
     * @param textView
     */
    static void contentAddTemplateTypeAndTopics(TextView textView, AllRecommendResponse.Commend item, boolean isTop) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String text = null;
        // The two labels exclude each other. A top item gets the top label only when its flag is 1
        // and never a template label. Other items get a label only for template types 1 and 2.
        if (isTop) {
            if (item.getFlag() == 1) {
                text = textView.getContext().getString(R.string.label_top);
            } else {
                text = null;
            }
        } else {
            if (item.getTemplateType() == 1) {
                text = textView.getContext().getString(R.string.label_wenzheng);
            } else if (item.getTemplateType() == 2) {
                text = textView.getContext().getString(R.string.title_baoliao);
            } else {
                text = null;
            }
        }
        if (!TextUtils.isEmpty(text)) {
            // The chip colour depends only on isTop.
            int imageColor = isTop ? Color.parseColor("#FFF64F46") : Color.parseColor("#FF2A70E9");
            spannableStringBuilder.append(text, new RoundRectBackgroundSpan(textView.getContext(), imageColor), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        if (CollectionUtil.isValid(item.getTopics())) {
            // Each topic is appended as #name# with its own span, and the span captures that loop
            // pass's topicModel, so a tap opens the topic that was tapped.
            for (TopicModel topicModel : item.getTopics()) {
                ClickableSpan clickableSpan = new ClickableSpan() {

                    @Override
                    public void onClick(View v) {
                        // The id is stored under "topicId", the key TopicContentListFragment reads
                        // in inject.
                        Bundle bndl = new Bundle();
                        bndl.putLong("topicId",topicModel.getId());
                        DefaultFragmentActivity.start(textView.getContext(),TopicContentListFragment.class.getName(),bndl);
                    }


                    @Override
                    public void updateDrawState(TextPaint ds) {//重写父类方法，把该方法中dis设置成自己想要的效果
                        // The default link styling is kept, then its colour is replaced and its
                        // underline removed.
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#FF2A70E9"));
                        //是否有下划线
                        ds.setUnderlineText(false);
                    }
                };
                spannableStringBuilder.append("#" + topicModel.getName() + "#", clickableSpan, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

        }

        // Each <em>…</em> part is coloured and the tags are dropped. For "a<em>b</em>c" the split
        // gives "a" and "b</em>c", so "a" is appended, then "b" in colour, then "c". A part with
        // no closing tag is coloured to its end.
        if(item.getContent().contains("<em>")){
            String[] arrays = item.getContent().split("<em>");
            spannableStringBuilder.append(arrays[0]);
            for (int i=1;i<arrays.length;i++){
                String[] subArrays = arrays[i].split("</em>");
                spannableStringBuilder.append(subArrays[0],new ForegroundColorSpan(CoreApp.getAppInstance().getResources().getColor(com.norrenia.core.R.color.public_purple_bkg)), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                String other = subArrays.length>1?subArrays[1]:"";
                spannableStringBuilder.append(other);
            }
        }else {
            spannableStringBuilder.append(item.getContent());
        }

        textView.setText(spannableStringBuilder);
        // Hidden when nothing was appended, meaning no label, no topics and empty content.
        textView.setVisibility(TextUtils.isEmpty(spannableStringBuilder)?View.GONE:View.VISIBLE);

    }

    /**
     * 打开摄像机界面
     * @param context
     */
    static void openCamera(Context context,long columnId){
        // The camera screen opens only after all four permissions are granted and the observer
        // delivers the configured video duration limit. A denial shows a toast instead.
        TedPermission.with(context).setPermissionListener(new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                ConfigManager.getInstance().getVideoLimitDurationObserve(duration -> {
                    Intent intent=new Intent();
                    // Extras passed on: the column id, type 1 and the duration limit.
                    intent.putExtra("id",columnId);
                    intent.putExtra("type",1);
                    intent.putExtra("duration",duration);
                    DefaultFragmentActivity.start(context, AcvityCameraTabFragment.class.getName(), intent);
                });

            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                Toast.makeText(context,context.getString(R.string.message_has_no_permission),Toast.LENGTH_SHORT).show();
            }
        }).setDeniedMessage(context.getResources().getString(R.string.denied_message)).
                setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO).check();
    }

    /**
     * 检查是否需要绑定手机号
     * @param view
     * @param columnId
     * @return
     */
    static boolean checkNeedVerifyPhone(View view,long columnId){
        ColumnResponse column = ColumnCacheManager.getColumnById(columnId);
        // Returns true, and shows the prompt, only when the column requires a phone and the
        // current user has an empty phone number; callers should stop their action on true. An
        // unknown column or a null user bean gives false.
        if(column != null && column.ismVerifyPhone()){
            Account.UserBean userBean = AppUserManager.getInstance().getUser().getUser();
            if(userBean != null && TextUtils.isEmpty(userBean.getPhone_number())){
                DeleteNoticePopupWindow deleteNoticePopupWindow = new DeleteNoticePopupWindow(view.getContext(),view);
                deleteNoticePopupWindow.initPop("当前需要绑定手机号才能继续操作，确定继续?","取消","确定");
                // Confirming in the popup opens the add-phone screen.
                deleteNoticePopupWindow.setOnPopItemClickListener(()-> RouteCenter.userCenterRouter().routeAddPhoneFragment(view.getContext()));
                return true;
            }
        }

        return false;
    }
}
