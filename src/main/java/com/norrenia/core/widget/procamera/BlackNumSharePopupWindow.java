/*
 * Builds a full-screen popup anchored at the bottom, with one row of share-platform entries and
 * one row of actions (report, delete, refresh, font setting). Which entries get created depends on
 * the build variant and the flags passed to the constructor. Every constructor stores its fields
 * and then calls init, which inflates the layout, creates the entries once and wraps everything in
 * a PopupWindow. Any click first dismisses the popup. It then shares through ShareFactory and logs
 * the share, opens the report route, opens a delete or poster popup, or calls a listener.
 */
package com.norrenia.core.widget.procamera;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norrenia.core.R;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.utils.PixelUtil;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.share.HaiBaoSharePopupWindow;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.report.model.ReportModel;
import com.norrenia.thirdloginandshare.share.ShareContent;
import com.norrenia.thirdloginandshare.share.ShareFactory;
import com.norrenia.thirdloginandshare.share.SharePlatform;
import com.ds.datacolleciton.DataCollectionManager;
import com.ds.datacolleciton.constant.Constants;

/**
 * 分享弹窗
 */

public class BlackNumSharePopupWindow implements View.OnClickListener {
    protected Context context;

    /**
     * Content handed to every platform share; its id and title also go into the share log.
     */
    private ShareContent shareContent;
    protected PopupWindow popupWindow;
    protected View popContainer;
    /**
     * Set only by show, and null until then.
     */
    private View anchor;

    /**
     * Parallel to shareTexts and shareIds: entry i uses all three at the same index, so reordering
     * one array means reordering the others.
     */
    private int[] shareImages = new int[]{R.drawable.haibao_share_white,
            R.drawable.icon_service_wx,
            R.drawable.icon_service_friends,
            R.drawable.icon_service_qq,
            R.drawable.icon_service_qqfriends,
            R.drawable.icon_service_wb
    };

    /**
     * Besides being displayed, these labels drive the filtering in setShareView, which compares
     * them by exact text.
     */
    private String[] shareTexts = new String[]{
            "海报分享",
            "微信好友",
            "朋友圈",
            "QQ好友",
            "QQ空间",
            "新浪微博"
    };

    /**
     * Ids given to the created entries so onClick can tell them apart.
     */
    private int[] shareIds = new int[]{
            R.id.share_haibao,
            R.id.share_wx,
            R.id.share_wxfriends,
            R.id.share_qq,
            R.id.share_qq_zone,
            R.id.share_wb,

    };
    /**
     * Row holding the platform entries; the show* methods toggle it against share_others_ll.
     */
    private LinearLayout share_ll;
    private LinearLayout share_others_ll;
    private TextView cancelText;
    /**
     * Parallel to otherShareTexts and otherShareIds, in the same way as the share arrays.
     */
    private int[] otherShareImages = new int[]{R.drawable.icon_report,
            R.drawable.icon_delete,
            R.drawable.icon_refresh,
            R.drawable.icon_pop_front
    };
    /**
     * Handed to the delete confirm popup created on each delete click.
     */
    private DeleteNoticePopupWindow.OnNoticePopClickListener onNoticePopClickListener;

    private String[] otherShareTexts = new String[]{
            "举报",
            "删除",
            "刷新",
            "字体设置"
    };

    private int[] otherShareIds = new int[]{R.id.text_report,
            R.id.text_delete,
            R.id.text_refresh,
            R.id.text_front
    };
    protected ReportModel reportModel;
    /**
     * Module reported with every share log; CMS unless setModule changes it before a click.
     */
    private Constants.MODULE module = Constants.MODULE.CMS;

    /**
     * 海报所需
     */
    private boolean isNeedHaibao = false;
    /**
     * Poster fields. They keep their defaults except in LUZHOU and LINYI builds, as the
     * poster-capable constructors show.
     */
    private String title;
    private String thumb;
    private long time;
    private long cmsId;

    /**
     * Read only while setShareView builds the entries, so changing it after construction has no
     * effect.
     */
    private boolean isNeedRefresh = false;

    public OnRefreshClickListenter onRefreshClickListenter;

    private boolean isNeedFrontSetting = false;
    public OnFrontBottonClickListenter onFrontBottonClickListenter;

    /**
     * Neither this constructor nor the next sets poster data, so isNeedHaibao stays false and the
     * poster entry is never created.
     */
    public BlackNumSharePopupWindow(Context context, ReportModel reportModel, ShareContent shareContent
            , DeleteNoticePopupWindow.OnNoticePopClickListener onNoticePopClickListener) {
        this.context = context;
        this.reportModel = reportModel;
        this.shareContent = shareContent;
        this.onNoticePopClickListener = onNoticePopClickListener;
        init();
    }

    public BlackNumSharePopupWindow(Context context, boolean isNeedRefresh, ReportModel reportModel, ShareContent shareContent
            , DeleteNoticePopupWindow.OnNoticePopClickListener onNoticePopClickListener) {
        this.context = context;
        this.reportModel = reportModel;
        this.shareContent = shareContent;
        this.isNeedRefresh = isNeedRefresh;
        this.onNoticePopClickListener = onNoticePopClickListener;
        init();
    }

    public BlackNumSharePopupWindow(Context context, boolean isNeedHaibao, String title, String thumb,
                                    long time, long cmsId, ReportModel reportModel, ShareContent shareContent,
                                    DeleteNoticePopupWindow.OnNoticePopClickListener onNoticePopClickListener) {
        this.context = context;
        // In any other build the poster arguments are dropped and isNeedHaibao stays false, which
        // hides the poster entry.
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU || AppBuildManager.getInstance().getBuildApk() == BuildApk.LINYI) {
            this.isNeedHaibao = isNeedHaibao;
            this.title = title;
            this.thumb = thumb;
            this.time = time;
            this.cmsId = cmsId;
        }
        this.reportModel = reportModel;
        this.shareContent = shareContent;
        this.onNoticePopClickListener = onNoticePopClickListener;
        init();
    }

    public BlackNumSharePopupWindow(Context context, boolean isNeedHaibao, boolean isNeedRefresh, boolean isNeedFrontSetting, String title, String thumb,
                                    long time, long cmsId, ReportModel reportModel, ShareContent shareContent,
                                    DeleteNoticePopupWindow.OnNoticePopClickListener onNoticePopClickListener) {
        this.context = context;
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU || AppBuildManager.getInstance().getBuildApk() == BuildApk.LINYI) {
            this.isNeedHaibao = isNeedHaibao;
            this.title = title;
            this.thumb = thumb;
            this.time = time;
            this.cmsId = cmsId;
        }
        // These flags must be assigned before init, since the entries are built only once, there.
        this.isNeedRefresh = isNeedRefresh;
        this.isNeedFrontSetting = isNeedFrontSetting;
        this.reportModel = reportModel;
        this.shareContent = shareContent;
        this.onNoticePopClickListener = onNoticePopClickListener;
        init();
    }

    private void init() {
        // Inflated without a parent, so the layout root's own layout params are not applied.
        popContainer = LayoutInflater.from(context).inflate(R.layout.item_black_num_share_popupwindow_layout, null);
        initView(popContainer);

        // Created after initView, so its content already holds the entries.
        popupWindow = new PopupWindow(popContainer);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // With clipping off, the window is not limited to the screen bounds.
        popupWindow.setClippingEnabled(false);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Match-parent in both directions makes the popup cover the screen. A click on empty_view
        // then closes it through onClick.
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // The transparent background keeps the screen beneath visible around the layout's content.
        Drawable dw = context.getResources().getDrawable(R.color.transparent);
        popupWindow.setBackgroundDrawable(dw);
    }


    private void initView(View popContainer) {
        share_others_ll = popContainer.findViewById(R.id.share_others_ll);
        share_ll = popContainer.findViewById(R.id.share_ll);
        cancelText = popContainer.findViewById(R.id.btn_cancel);
        // Needs share_ll and share_others_ll to be found first, since it adds the entries into
        // them.
        setShareView();
        cancelText.setOnClickListener(this);
        // Neither empty_view nor cancel has an id matched in onClick, so they only dismiss.
        popContainer.findViewById(R.id.empty_view).setOnClickListener(this);
    }

    /**
     * Builds the entries into both rows from the parallel arrays. It appends without clearing, so
     * a second call adds a second set of entries.
     */
    public void setShareView() {

        LinearLayout.LayoutParams params;

        // The branch uses the full array length, not the number of entries that survive filtering.
        // With six images the else branch always runs.
        if (shareImages.length <= 5) {
            params = new LinearLayout.LayoutParams(Util.getScreenWidth(context) / shareImages.length, LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            // Each entry gets two elevenths of the screen width. For example, 1080 px gives 2160 /
            // 11 = 196 px per entry, with integer division dropping the remainder.
            params = new LinearLayout.LayoutParams(2 * Util.getScreenWidth(context) / 11, LinearLayout.LayoutParams.WRAP_CONTENT);
        }


        for (int i = 0; i < shareImages.length; i++) {
            LinearLayout layout = new LinearLayout(context);
            layout.setLayoutParams(params);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);

            // Icons are 48 dp square, converted to pixels for the current density.
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(PixelUtil.dp2px(context, 48), PixelUtil.dp2px(context, 48));
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(imageParams);

            TextView textView = new TextView(context);
            textView.setTextColor(context.getResources().getColor(R.color.black_80));
            textView.setTextSize(12);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textParams.setMargins(0, PixelUtil.dp2px(context, 10), 0, 0);
            textView.setLayoutParams(textParams);

            // LUZHOU, LUSHAN and PENGSHAN builds skip the share_wb entry.
            if ((AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU || AppBuildManager.getInstance().getBuildApk() == BuildApk.LUSHAN
                    || AppBuildManager.getInstance().getBuildApk() == BuildApk.PENGSHAN) && shareTexts[i].equals("新浪微博")) {
                continue;
            }

            // The poster entry (index 0) is built only when isNeedHaibao is true. Every other
            // entry passes this check and then faces the build filters below.
            if (isNeedHaibao || !shareTexts[i].equals("海报分享")) {
                // LINYI builds drop share_qq_zone. For example, a LINYI build with a poster gets
                // poster, share_wx, share_wxfriends, share_qq and share_wb: five entries.
                if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LINYI && shareTexts[i].equals("QQ空间")) {
                    continue;
                }
                // MULI builds drop share_qq_zone, share_qq and share_wb. Since isNeedHaibao is
                // always false there, MULI shows only share_wx and share_wxfriends.
                if (AppBuildManager.getInstance().getBuildApk() == BuildApk.MULI && (shareTexts[i].equals("QQ空间") || shareTexts[i].equals("QQ好友") || shareTexts[i].equals("新浪微博"))) {
                    continue;
                }
                imageView.setImageResource(shareImages[i]);
                textView.setText(shareTexts[i]);

                layout.addView(imageView);
                layout.addView(textView);

                // onClick switches on this id.
                layout.setId(shareIds[i]);
                layout.setOnClickListener(this);
                share_ll.addView(layout);
            }
        }

        // Same row-building for the action entries, reusing the width computed above.
        for (int i = 0; i < otherShareImages.length; i++) {
            LinearLayout layout = new LinearLayout(context);
            layout.setLayoutParams(params);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);

            ImageView imageView = new ImageView(context);
            TextView textView = new TextView(context);
            textView.setTextColor(context.getResources().getColor(R.color.black_80));
            textView.setTextSize(12);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textParams.setMargins(0, PixelUtil.dp2px(context, 10), 0, 0);
            textView.setLayoutParams(textParams);


            // text_refresh is built only when isNeedRefresh is true.
            if (isNeedRefresh || !otherShareTexts[i].equals("刷新")) {
                // text_front needs both a LUZHOU build and isNeedFrontSetting. text_report and
                // text_delete pass every filter and are always created.
                if (AppBuildManager.getInstance().getBuildApk() != BuildApk.LUZHOU && otherShareTexts[i].equals("字体设置")) {
                    continue;
                }
                if (!isNeedFrontSetting && otherShareTexts[i].equals("字体设置")) {
                    continue;
                }
                imageView.setImageResource(otherShareImages[i]);
                textView.setText(otherShareTexts[i]);
                layout.addView(imageView);
                layout.addView(textView);
                layout.setId(otherShareIds[i]);
                layout.setOnClickListener(this);
                share_others_ll.addView(layout);
            }
        }
        // Starts with report visible and delete hidden. setDeleteVisible relies on both entries
        // existing in share_others_ll.
        setDeleteVisible(false);
    }


    /**
     * Affects only shares made after the call.
     */
    public void setModule(Constants.MODULE module) {
        this.module = module;
    }

    /**
     * These visibility methods only toggle the rows; the entries themselves were fixed in
     * setShareView.
     */
    public void showShareLayout() {
        share_ll.setVisibility(View.VISIBLE);
        share_others_ll.setVisibility(View.GONE);
    }

    public void showAllLayout() {
        share_ll.setVisibility(View.VISIBLE);
        share_others_ll.setVisibility(View.VISIBLE);
    }

    public void showDeleteOnly() {
        share_ll.setVisibility(View.GONE);
        share_others_ll.setVisibility(View.VISIBLE);
    }

    /**
     * Report and delete are shown as alternatives: true shows delete and hides report, false does
     * the reverse.
     */
    public void setDeleteVisible(boolean isDelete) {
        share_others_ll.findViewById(R.id.text_delete).setVisibility(isDelete ? View.VISIBLE : View.GONE);
        share_others_ll.findViewById(R.id.text_report).setVisibility(isDelete ? View.GONE : View.VISIBLE);
    }

    /**
     * Gives the same result as setDeleteVisible(false).
     */
    public void setOnlyReportVisible() {
        share_others_ll.findViewById(R.id.text_delete).setVisibility(View.GONE);
        share_others_ll.findViewById(R.id.text_report).setVisibility(View.VISIBLE);
    }

    public void showShareOthersLayout() {
        share_ll.setVisibility(View.GONE);
        share_others_ll.setVisibility(View.VISIBLE);
    }

    public void show(View parent) {
        anchor = parent;
        // Placed at the bottom, with a y offset taken from Util.getNavigationBarHeight.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, Util.getNavigationBarHeight(context));
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Every click closes this popup first, including clicks on cancel and empty_view, which
        // match none of the branches below.
        dismiss();
        int viewId = v.getId();
        if (viewId == R.id.share_qq) {
            share(SharePlatform.QQ);
        } else if (viewId == R.id.share_qq_zone) {
            share(SharePlatform.QQ_ZONE);
        } else if (viewId == R.id.share_wb) {
            share(SharePlatform.WeiBo);
        } else if (viewId == R.id.share_wx) {
            share(SharePlatform.Wechat);
        } else if (viewId == R.id.share_wxfriends) {
            share(SharePlatform.Wechat_FRIENDS);
        } else if (viewId == R.id.text_report) {
            // Stops when checkLogin returns false. Otherwise reportModel must be non-null, because
            // its fields are read directly.
            if (!AppUserManager.getInstance().checkLogin(context)) return;
            RouteCenter.reportRouter().navigationReport(context, reportModel.getReportType(), reportModel.getId(), reportModel.getTitle());
        } else if (viewId == R.id.text_delete) {
            // The delete confirm and poster popups are anchored on the view this popup was shown on.
            DeleteNoticePopupWindow deleteNoticePopupWindow = new DeleteNoticePopupWindow(context, anchor);
            deleteNoticePopupWindow.initPop();
            // The caller's listener receives the confirm popup's item clicks.
            deleteNoticePopupWindow.setOnPopItemClickListener(onNoticePopClickListener);
        } else if (viewId == R.id.share_haibao) {
            // Uses the poster fields, which hold real values only in LUZHOU and LINYI builds, the
            // only builds where this entry can exist.
            HaiBaoSharePopupWindow haiBaoSharePopupWindow = new HaiBaoSharePopupWindow(context, title, thumb, time, cmsId);
            haiBaoSharePopupWindow.show(anchor);
        } else if (viewId == R.id.text_refresh) {
            // Refresh and font-setting clicks do nothing when no listener was set, either through
            // the public field or the setter.
            if (onRefreshClickListenter != null) {
                onRefreshClickListenter.onRefreshClick();
            }
        } else if (viewId == R.id.text_front) {
            if (onFrontBottonClickListenter != null) {
                onFrontBottonClickListenter.onFrontClick();
            }
        }

    }

    private void share(SharePlatform platform) {
        // A platform-specific share is created on each call and started before the event is
        // logged.
        ShareFactory.createShare(context, platform).share(shareContent);
        Constants.SHARE share;
        // Maps the platform to the data-collection share type. Only the five platform entries call
        // share, so each reaches a named case.
        switch (platform) {
            case QQ:
                share = Constants.SHARE.QQ;
                break;
            case QQ_ZONE:
                share = Constants.SHARE.QQZone;
                break;
            case Wechat:
                share = Constants.SHARE.wechat;
                break;
            case Wechat_FRIENDS:
                share = Constants.SHARE.friendship;
                break;
            case WeiBo:
                share = Constants.SHARE.weibo;
                break;

            // Any other platform is logged as poster.
            default:
                share = Constants.SHARE.poster;
                break;
        }

        // the shared content carries no column id
        DataCollectionManager.getDataCollection().share(module, shareContent.getId(), 0L, shareContent.getTitle(), share);

    }

    /**
     * Listeners can be set at any time before the click, since they are read only in onClick.
     */
    public void setOnRefreshClickListenter(OnRefreshClickListenter onRefreshClickListenter) {
        this.onRefreshClickListenter = onRefreshClickListenter;
    }

    public void setOnFrontBottonClickListenter(OnFrontBottonClickListenter onFrontBottonClickListenter) {
        this.onFrontBottonClickListenter = onFrontBottonClickListenter;
    }

    /**
     * Receives a click on text_refresh, after the popup has been dismissed.
     */
    public interface OnRefreshClickListenter {
        void onRefreshClick();
    }

    /**
     * Receives a click on text_front, after the popup has been dismissed.
     */
    public interface OnFrontBottonClickListenter {
        void onFrontClick();
    }

}
