/*
 * Base for a full-width PopupWindow shown at the bottom of the screen, whose layout and height
 * come from subclasses. The constructor builds everything at once. It calls
 * getPopupwindowLayoutId, onInitWindowView, customPopupWindowHeight (through setPopupWindowSize),
 * getPopAnimationStyle and onInitFinish in that order. These hooks therefore run before any
 * subclass constructor body or field initializer. show and dismiss drive the built window, and
 * shareBottomUiWnd keeps a second operation popup, built on first use, for share and report.
 */
package com.norrenia.lzcms.liveroom.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.norrenia.core.utils.PixelUtil;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.liveroom.CommendOperPopupwindow;
import com.norrenia.lzcms.liveroom.R;
import com.norrenia.modulecommon.report.model.ReportType;
import com.norrenia.report.ui.activity.GoReportActivity;
import com.norrenia.thirdloginandshare.share.ShareContent;

public abstract class CusomSizePopWindow {

    /**
     * Set before init runs, so every hook can use it.
     */
    protected  Context context;
    protected PopupWindow popupWindow;
    protected View popContainer;
    /**
     * Free slot for callers; nothing in this class reads it.
     */
    protected Object tag;
    private CommendOperPopupwindow commendPopwindow;
    private ShareContent currentShareContent;

    public CusomSizePopWindow(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        int layoutId = getPopupwindowLayoutId();
        popContainer = LayoutInflater.from(context).inflate(layoutId, null);
        // Focus lets the content view receive the key events that the listener below handles.
        popContainer.setFocusable(true);
        popContainer.setFocusableInTouchMode(true);
        onInitWindowView(popContainer);


        popupWindow = new PopupWindow(popContainer);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        setPopupWindowSize();

        popupWindow.setAnimationStyle(getPopAnimationStyle());
        Drawable drawable = context.getResources().getDrawable(R.color.transparent);
        popupWindow.setBackgroundDrawable(drawable);
        // The window accepts the soft keyboard and resizes above it, so input fields in the
        // content stay visible.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popContainer.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Every key event reaching the content view is marked as handled here, so the
                // view's own key handling never runs.
                return true;
            }
        });

        onInitFinish();
    }

    protected abstract int getPopupwindowLayoutId();

    protected abstract int customPopupWindowHeight();

    protected abstract void onInitWindowView(View view);

    protected void onInitFinish() {

    }

    protected int getPopAnimationStyle(){
        return R.style.CusAnimationDialog;
    }

    //设置popwindow的大小
    protected void setPopupWindowSize() {
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(customPopupWindowHeight());
    }

    /**
     * Screen height less 19dp, in pixels. At density 2 that is 38 px off, so 2400 becomes 2362.
     */
    public int getRectgnleHeightSize() {
        return Util.getScreenHeight(context) - PixelUtil.dp2px(context, 19);
    }


    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Places the window at the bottom of the window that holds anchor, with no offset. anchor only
     * picks that window.
     */
    public void show(View anchor) {
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * PopupWindow keeps one dismiss listener, so this replaces any earlier one.
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        if (popupWindow != null) {
            popupWindow.setOnDismissListener(listener);
        }
    }

    /**
     * The operation popup is created once and reused. Later calls only replace its share content.
     * The report listener reads the most recently passed share content.
     */
    public void shareBottomUiWnd(View anchor, ShareContent shareContent) {
            currentShareContent = shareContent;
            if(commendPopwindow==null){
                commendPopwindow =new CommendOperPopupwindow(context);
                commendPopwindow.setShareContent(shareContent);
                commendPopwindow.setOnReportItemClickListener2(new CommendOperPopupwindow.OnBottomItemClickListener2() {
                    @Override
                    public void onDeleteItemClick(View view) {

                    }

                    @Override
                    public void onCopyItemClick(View view) {

                    }

                    @Override
                    public void onReportItemClick(View view) {
                        // The report type is cms_comment unless the current share content has
                        // request type 4, which is reported as community_reply. Any exception
                        // while starting the report is printed, and the click does nothing more.
                        try {
                            ReportType cms_comment = ReportType.cms_comment;
                            if(currentShareContent.getReqType()==4){
                                cms_comment=ReportType.community_reply;
                            }
                            GoReportActivity.start(context,cms_comment,currentShareContent.getId(),currentShareContent.getTitle());
                        }catch (Exception e){e.printStackTrace();}
                    }
                });
            }else {
                commendPopwindow.setShareContent(shareContent);
            }
        commendPopwindow.show(anchor);
    }

}
