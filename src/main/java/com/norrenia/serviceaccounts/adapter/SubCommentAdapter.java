/*
 * Binds the sub-replies under one root comment into service_item_comment rows and keeps each row's
 * like count and like state in step with its data. Taps on the like, reply and more-menu views do
 * no work here. Each tap is passed to the OnOperationListener as the row's adapter position plus
 * an operation code. removeById and updateLikeState let the owner change a row by reply id. In the
 * LUZHOU build with no logged-in user, the like state is a boolean kept in SPUtils under the reply
 * id. Both updateLikeState and convert read that flag in place of the reply's attitude.
 */
package com.norrenia.serviceaccounts.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.utils.IntentUtil;
import com.norrenia.core.utils.SPUtils;
import com.norrenia.core.widget.CircleImageView;
import com.norrenia.core.widget.procamera.DeleteSharePopupWindow;
import com.norrenia.modulecommon.report.model.ReportModel;
import com.norrenia.modulecommon.report.model.ReportType;
import com.norrenia.modulecommon.util.CommonExtensionMethods;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.net.response.SubReply;
import com.norrenia.serviceaccounts.utils.ExtensionMethods;

public class SubCommentAdapter extends BaseQuickAdapter<SubReply, BaseViewHolder> {
    private final OnOperationListener onOperationListener;
    long rootCommentId;

    public SubCommentAdapter(long rootCommentId, OnOperationListener onOperationListener) {
        super(R.layout.service_item_comment);
        this.onOperationListener = onOperationListener;
        this.rootCommentId = rootCommentId;
    }

    /**
     * Removes only the first row whose id matches, using the base adapter's remove so the list
     * view is notified. An unknown id leaves the list untouched.
     */
    public void removeById(long subReplyId) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getId() == subReplyId) {
                remove(i);
                break;
            }
        }
    }

    /**
     * Flips the like state of one reply in place and redraws its row. Normally attitude 1 becomes
     * 0 and the count drops by one; any other attitude becomes 1 and the count rises by one. For
     * example, attitude 1 with 10 likes gives 0 and 9. An id not in the list is ignored.
     */
    public void updateLikeState(long subReplyId) {
        int position=findPositionById(subReplyId);
        if(position<0){
            return;
        }
        SubReply reply=getItem(position);
        int attitute=reply.getAttitude();
        long dianZanNum=reply.getLikeCount();
        //泸州没有登录点赞优先
        if ( AppBuildManager.getInstance().getBuildApk()
                == BuildApk.LUZHOU && !AppUserManager.getInstance().isLogin()) {
            // Here the attitude is copied from the local flag and the count is left alone, because
            // convert adds the local like to the displayed number itself.
            if ((boolean) SPUtils.get(reply.getId() + "", false)) {
                reply.setAttitude(1);
            } else {
                reply.setAttitude(0);
            }
            refreshNotifyItemChanged(position);
            return;
        }


        if(attitute==1){
            reply.setAttitude(0);
            reply.setLikeCount(dianZanNum-1);

        }else {
            reply.setAttitude(1);
            reply.setLikeCount(dianZanNum+1);
        }

        refreshNotifyItemChanged(position);
    }
    /**
     * Linear scan that returns the first matching position, or -1 when no row has that id.
     */
    public int findPositionById(long subReplyId){
        for(int i=0;i<getItemCount();i++){
            if(subReplyId==getItem(i).getId()){
                return i;
            }
        }
        return -1;
    }
    @Override
    protected void convert(BaseViewHolder holder, SubReply reply) {
        ImageManager.getImageLoader().loadImage(holder.getView(R.id.image_avatar), reply.getAuthorIconUrl());
        holder.setText(R.id.text_name, reply.getAuthorNickName())
                .setText(R.id.text_content, reply.getContent())
                .setText(R.id.text_time, CommonExtensionMethods.getTimeFormatText(reply.getPublishTime()))
                .setText(R.id.text_tag, reply.getAuthorIdentifyTagName())
                .setText(R.id.text_dianzan, CommonExtensionMethods.formatCountAndDefault(reply.getLikeCount(), "点赞"))
                .setText(R.id.text_reply, "回复");
        ((CircleImageView)holder.getView(R.id.image_avatar)).setShowCertification(!TextUtils.isEmpty(reply.getAuthorIdentifyTagName()));
        // The boolean given to setGone is the visibility. The quote line is shown only when the
        // reply has reference content and its first referenced reply is not the root comment.
        if (!TextUtils.isEmpty(reply.getRefContent()) && reply.getRefSubReplies().get(0).getId() != rootCommentId) {
            holder.setGone(R.id.text_root_content,true);
            SubReply.RefSubReply refReply = reply.getRefSubReplies().get(0);
            holder.setText(R.id.text_root_content, "@" + refReply.getAuthorNickName() + ":" + refReply.getContent());
        } else {
            holder.setGone(R.id.text_root_content,false);
        }
        TextView dianzan=holder.getView(R.id.text_dianzan);
        // The attitude drawn here is overwritten just below when a reply is liked locally.
        ExtensionMethods.dianZanViewStatus(dianzan,reply.getAttitude(),false);
        //泸州没有登录
        if ( AppBuildManager.getInstance().getBuildApk()
                == BuildApk.LUZHOU && !AppUserManager.getInstance().isLogin()) {
            // With the local flag set, the row shows the stored count plus one and is drawn as
            // liked, so a stored count of 4 displays 5. updateLikeState leaves the count unchanged
            // in this mode, so the local like is added only here.
            if ((boolean) SPUtils.get(reply.getId() + "", false)) {
                holder.setText(R.id.text_dianzan, CommonExtensionMethods.formatCountAndDefault(reply.getLikeCount() + 1, "点赞"));
                ExtensionMethods.dianZanViewStatus(dianzan,1,false);
            }
        }
        // Each click reads holder.getAdapterPosition() at tap time rather than the bind position,
        // so a row shifted by a removal reports where it now sits. The like view sends code 7 and
        // the reply view sends code 4.
        holder.getView(R.id.text_dianzan).setOnClickListener(v->onOperationListener.onClick(holder.getAdapterPosition(), 7));
        holder.getView(R.id.text_reply).setOnClickListener(v -> onOperationListener.onClick(holder.getAdapterPosition(), 4));
        holder.getView(R.id.image_avatar).setOnClickListener(v -> IntentUtil.gotoPersonHomeAct(mContext,reply.getAuthorId()));
        // The popup is told whether the current user wrote this reply. Its completion callback
        // forwards code 9 for this row.
        holder.getView(R.id.image_more).setOnClickListener(v -> {
            ReportModel model = new ReportModel(ReportType.community_reply, reply.getId(), reply.getContent());
            DeleteSharePopupWindow pop = new DeleteSharePopupWindow(mContext, model, AppUserManager.getInstance().isSameId(reply.getAuthorId()), () -> {
                //举报或者删除回复
                onOperationListener.onClick(holder.getAdapterPosition(), 9);
            });
            pop.show(holder.itemView);
        });
        ImageView commend_shenhe_img = holder.getView(R.id.commend_shenhe_img);
        // Audit states 1 and 3 each show a badge with their own drawable. Every other state hides
        // the badge, which also clears a badge left over from a recycled row.
        if (reply.getAuditState() == 1) {
            commend_shenhe_img.setVisibility(View.VISIBLE);
            commend_shenhe_img.setImageResource(R.drawable.comment_shenhe);

        } else if (reply.getAuditState() == 3) {
            commend_shenhe_img.setVisibility(View.VISIBLE);
            commend_shenhe_img.setImageResource(R.drawable.comment_shenhe_fail);
        }else {
            commend_shenhe_img.setVisibility(View.GONE);
        }

    }
}
