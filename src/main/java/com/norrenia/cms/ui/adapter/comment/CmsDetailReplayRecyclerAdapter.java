/*
 * Renders the reply list of a content detail page and routes row actions to one
 * IButtonClickListenr, passing an action code and an IButtonClickData holding the view and the
 * row's entry. Each row shows author, text, date, like state and count, an audit badge and a reply
 * count. Entries are stored as view tags, so each listener reads the entry from the view it fires
 * on. Praise taps send code 3, row taps send 0, and both the DeleteSharePopupWindow callback and
 * the delete item of shareBottomUiWnd's popup send 11.
 */
package com.norrenia.cms.ui.adapter.comment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.cms.R;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.utils.CommentsUtil;
import com.norrenia.core.utils.SPUtils;
import com.norrenia.core.utils.StringUtil;
import com.norrenia.core.utils.Util;
import com.norrenia.core.utils.UtilHelp;
import com.norrenia.core.widget.CircleImageView;
import com.norrenia.core.widget.liveroom.CommendOperPopupwindow;
import com.norrenia.core.widget.procamera.DeleteSharePopupWindow;
import com.norrenia.modulecommon.cms.model.CommendCmsEntry;
import com.norrenia.modulecommon.community.model.IButtonClickData;
import com.norrenia.modulecommon.community.model.IButtonClickListenr;
import com.norrenia.modulecommon.report.IReportService;
import com.norrenia.modulecommon.report.model.ReportModel;
import com.norrenia.modulecommon.report.model.ReportType;
import com.norrenia.modulehub.ModuleContext;
import com.norrenia.thirdloginandshare.share.ShareContent;
import com.jakewharton.rxbinding3.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 评论回复列表详情
 * 对用详情页的回复列表
 */
public class CmsDetailReplayRecyclerAdapter extends BaseQuickAdapter<CommendCmsEntry, BaseViewHolder> {
    /**
     * Receiver of every row action; while null, every action is dropped at its null check.
     */
    IButtonClickListenr<CommendCmsEntry> callback;

    /**
     * May be set or replaced at any time. Listeners read this field when clicked, so rows that are
     * already bound use the newest callback.
     */
    public void setCallback(IButtonClickListenr<CommendCmsEntry> callback) {
        this.callback = callback;
    }
    public CmsDetailReplayRecyclerAdapter(int layoutResId, List<CommendCmsEntry> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommendCmsEntry item) {
        helper.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View replay_item_hor = helper.getView(R.id.replay_item_hor);
        CircleImageView replay_holder_img = helper.getView(R.id.replay_user_logo);
        TextView replay_user_name = helper.getView(R.id.replay_user_name);
        TextView replay_title_value = helper.getView(R.id.replay_title_value);
        TextView replay_user_time = helper.getView(R.id.replay_time_value);
        TextView comemndg_praise_txt = helper.getView(R.id.comemndg_praise_txt);
        ImageView replay_user_btn = helper.getView(R.id.replay_praise_child_btn);
        ImageView commend_shenhe_img = helper.getView(R.id.commend_shenhe_img);
        View commend_oper_btn = helper.getView(R.id.commend_oper_btn);
        LinearLayout praiseContainer = helper.getView(R.id.praise_container);

        // Within one second only the first praise click passes, so a quick double tap sends code 3
        // once. The entry comes from the container's tag, set further down in this method, and not
        // from the captured item.
        RxView.clicks(praiseContainer)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    CommendCmsEntry dataBean = (CommendCmsEntry) praiseContainer.getTag();
                    if (callback != null) {
                        callback.onLbtClick(3, new IButtonClickData(praiseContainer, dataBean));
                    }
                }
        );
        TextView disclosure_replay_btn = helper.getView(R.id.disclosure_replay_btn);
        // When the adapter's data is null or empty, the row is hidden and nothing else is bound.
        if (mData == null || mData.isEmpty()) {
            replay_item_hor.setVisibility(View.GONE);
        } else {
            replay_item_hor.setVisibility(View.VISIBLE);
            // A null entry ends binding right after the row is made visible.
            if (item == null) return;
            // Attitude state 1 sets the selected icon and highlight color; any other value resets
            // both for recycled rows.
            if (item.getAttitude_state() == 1) {
                replay_user_btn.setImageResource(R.drawable.comments_praise_select);
                comemndg_praise_txt.setTextColor(Color.parseColor("#FB6B16"));
            } else {
                replay_user_btn.setImageResource(R.drawable.comments_praise_no_select);
                comemndg_praise_txt.setTextColor(Color.parseColor("#666666"));
            }
            comemndg_praise_txt.setText(StringUtil.getNumKString(item.getLike_count()));


            // Logged-out LUZHOU override: a stored true flag under the entry's id shows the
            // selected icon and like_count + 1. The text color stays as set by the branch above.
            if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
                if (!AppUserManager.getInstance().isLogin()) {
                    if (SPUtils.get("" + item.getId(), false)) {
                        replay_user_btn.setImageResource(R.drawable.comments_praise_select);
                        comemndg_praise_txt.setText(StringUtil.getNumKString(item.getLike_count() + 1));
                    }
                }
            }
            Util.LoadImageErrorUrl(replay_holder_img, item.getAuthor_avatar_url(), null, R.drawable.core_icon_default_avatar);
            replay_user_name.setText(item.getAuthor_nickname());
            Html.ImageGetter imageGetter = new Html.ImageGetter() {


                @Override
                public Drawable getDrawable(String source) {
                    //对应的source即为<img>标签中src值也是在html中设置的drawable的id
                    Drawable drawable = mContext.getResources().getDrawable(Integer.parseInt(source));
                    drawable.setBounds(10, 0, 10, 0);
                    return drawable;
                }
            };

            replay_title_value.setText(item.getText());
            // Audit states 1 and 3 each show their own badge; any other value hides it.
            if (item.getAudit_state()==1) {
                commend_shenhe_img.setVisibility(View.VISIBLE);
                commend_shenhe_img.setImageResource(R.drawable.comment_shenhe);
            } else if (item.getAudit_state()==3){
                commend_shenhe_img.setVisibility(View.VISIBLE);
                commend_shenhe_img.setImageResource(R.drawable.comment_shenhe_fail);
            } else {
                commend_shenhe_img.setVisibility(View.GONE);
            }
            // Tags tie each clickable view to this entry. The listeners and the praise
            // subscription cast them back, so they must be reset on every bind, or a recycled row
            // would act on its old entry.
            commend_oper_btn.setTag(item);
            disclosure_replay_btn.setTag(item);

            praiseContainer.setTag(item);
            // Seconds times 1000L gives milliseconds in long arithmetic before date formatting.
            replay_user_time.setText(UtilHelp.getTimeFormatText("yyyy-MM-dd", item.getCreation_time() * 1000L));
            replay_item_hor.setTag(item);

            // Row tap sends code 0 with the tagged entry.
            replay_item_hor.setOnClickListener(v -> {
                CommendCmsEntry dataBean = (CommendCmsEntry) v.getTag();
                if (callback != null)
                    callback.onLbtClick(0, new IButtonClickData(v, dataBean));
            });
            // Opens a DeleteSharePopupWindow with a cms_comment ReportModel built from the tagged
            // entry's id and text. It is also told whether the author id matches, per
            // CommentsUtil.IsSameId. The popup's callback forwards code 11. A view with no tag
            // does nothing.
            commend_oper_btn.setOnClickListener(v -> {
                CommendCmsEntry dataBean = (CommendCmsEntry) v.getTag();
                if (dataBean != null) {
                    ReportModel reportModel = new ReportModel(ReportType.cms_comment, dataBean.getId(), dataBean.getText());
                    DeleteSharePopupWindow popupwindow = new DeleteSharePopupWindow(v.getContext(), reportModel, CommentsUtil.IsSameId(dataBean.getAuthor_id()), () -> {
                        if (callback != null)
                            callback.onLbtClick(11, new IButtonClickData(v, dataBean));
                    });
                    popupwindow.show(v);
                }
            });

            // A positive sub-comment count is put before the label, e.g. 4 gives "4回复"; zero or
            // less shows the bare label.
            if (item.getSub_comment_count() > 0) {
                disclosure_replay_btn.setText(item.getSub_comment_count() + "回复");
            } else {
                disclosure_replay_btn.setText("回复");
            }
        }
    }

    /**
     * Popup built by shareBottomUiWnd and held between calls.
     */
    private CommendOperPopupwindow commendPopwindow;

    /**
     * The field is cleared before the null check, so every call builds a new popup and applies
     * shareContent to it. The report item opens the report screen for the share content's id and
     * title. The copy item does nothing. The delete item sends code 11 with dataBean.
     */
    public void shareBottomUiWnd(View view
            , ShareContent shareContent, CommendCmsEntry dataBean) {
        if (commendPopwindow != null) {
            commendPopwindow = null;
        }
        if (commendPopwindow == null) {
            // Whether dataBean's author id matches the logged-in user, per AppUserManager, is
            // passed to the popup constructor.
            boolean sameId = AppUserManager.getInstance().isSameId(dataBean.getAuthor_id());
            commendPopwindow = new CommendOperPopupwindow(mContext, sameId);
            commendPopwindow.setShareContent(shareContent);
            commendPopwindow.setOnReportItemClickListener2(new CommendOperPopupwindow.OnBottomItemClickListener2() {
                @Override
                public void onReportItemClick(View v) {
                    // Any exception from looking up IReportService through ModuleContext or from
                    // navigating is printed, and the tap then ends.
                    try {
                        ModuleContext.getInstance().getServiceInstanceByType(IReportService.class).navigationReport(mContext, ReportType.cms_comment, shareContent.getId(), shareContent.getTitle());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCopyItemClick(View v) {

                }

                @Override
                public void onDeleteItemClick(View v) {
                    if (callback != null)
                        callback.onLbtClick(11, new IButtonClickData(v, dataBean));
                }
            });
        } else {
            commendPopwindow.setShareContent(shareContent);
        }
        commendPopwindow.show(view);
    }

}
