/*
 * Binds top-level comment replies into rows and keeps those rows in step with later events: a
 * loaded page of sub-replies, a removal, or a like toggle. Each update method finds the row by
 * reply id through findPositionById, changes the Reply in place and redraws that row. convert then
 * rebuilds every view from the Reply. Like, reply and delete clicks go to the OnOperationListener
 * with the row's current adapter position and a numeric code.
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
import com.norrenia.serviceaccounts.net.response.ReplyResponse;
import com.norrenia.serviceaccounts.net.response.SubReplyResponse;
import com.norrenia.serviceaccounts.utils.ExtensionMethods;

import javax.inject.Inject;

public class RootCommentAdapter extends BaseQuickAdapter<ReplyResponse.Reply, BaseViewHolder> {
    /**
     * Receives (adapter position, code) pairs from row clicks; the click lambdas call it with no
     * null check, so it must be set before rows can be tapped.
     */
    private OnOperationListener onOperationListener;

    @Inject
    public RootCommentAdapter() {
        super(R.layout.service_item_comment);

    }

    public void setOnOperationListener(OnOperationListener onOperationListener) {
        this.onOperationListener = onOperationListener;
    }

    /**
     * Merges a page of sub-replies into its parent reply. The parent is found from the root reply
     * id of the first sub-reply only. A null or empty page, or a parent no longer in the list,
     * leaves the data untouched.
     */
    public void onSubReplyUpdate(SubReplyResponse subReplyResponse) {

        if (getData() == null || subReplyResponse == null || subReplyResponse.getData() == null || subReplyResponse.getData().isEmpty()) {
            return;
        }

        int position = findPositionById(subReplyResponse.getData().get(0).getRootReplyId());
        if (position < 0) {
            return;
        }
        ReplyResponse.Reply reply = getData().get(position);
        // The count comes from the response total, not the page size, so a page of 10 out of 37
        // sub-replies shows 37; the stored sub-replies are replaced, not appended.
        reply.setSubReplyCount(subReplyResponse.getTotal());
        reply.setSubReplies(subReplyResponse.getData());
        refreshNotifyItemChanged(position);
    }

    /**
     * Removes only the first reply with this id; remove(i) also notifies the adapter. An unknown
     * id does nothing.
     */
    public void removeById(long id) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getId() == id) {
                remove(i);
                return;
            }
        }
    }

    /**
     * Flips one reply's like state after a like action. Outside the guest branch, both attitude
     * and count change locally. An id not in the list is ignored.
     */
    public void updateLikeState(long id) {
        int position = findPositionById(id);
        if (position < 0) {
            return;
        }
        ReplyResponse.Reply reply = getItem(position);

        int attidude = reply.getAttitude();
        long dianZanCount = reply.getDianzanCount();

        // Guests on this build keep their like state locally instead of changing the count
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU && !AppUserManager.getInstance().isLogin()) {
            // The flag is read from SPUtils with the reply id as key, defaulting to false. The
            // count stays as it is because convert adds one on display when the flag is set.
            if (SPUtils.get("" + reply.getId(), false)) {
                reply.setAttitude(1);
            } else {
                reply.setAttitude(0);
            }
            refreshNotifyItemChanged(position);
            return;
        }

        // Attitude 1 counts as liked: attitude 1 with count 5 becomes attitude 0 and count 4. Any
        // other attitude with count 5 becomes attitude 1 and count 6.
        if (attidude == 1) {
            reply.setAttitude(0);
            reply.setDianzanCount(--dianZanCount);
        } else {
            reply.setAttitude(1);
            reply.setDianzanCount(++dianZanCount);
        }
        refreshNotifyItemChanged(position);
    }

    /**
     * Linear scan comparing reply ids; returns the first match or -1, which every caller treats as
     * nothing to update.
     */
    public int findPositionById(long id) {
        for (int i = 0; i < getItemCount(); i++) {
            if (id == getItem(i).getId()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplyResponse.Reply item) {
        ImageManager.getImageLoader().loadImage((ImageView) helper.getView(R.id.image_avatar), item.getAuthorIconUrl());
        helper.setText(R.id.text_name, item.getAuthorNickName())
                .setText(R.id.text_content, item.getContent())
                .setText(R.id.text_time, CommonExtensionMethods.getTimeFormatText(item.getPublishTime()))
                .setText(R.id.text_tag, item.getAuthorIdentifyTagName())
                .setText(R.id.text_dianzan, CommonExtensionMethods.formatCountAndDefault(item.getDianzanCount(), "点赞"))
                .setText(R.id.text_reply, new StringBuilder()
                        .append(item.getSubReplyCount() == 0 ? "" : item.getSubReplyCount())
                        .append("回复")
                        .toString());
        ((CircleImageView) helper.getView(R.id.image_avatar))
                .setShowCertification(!TextUtils.isEmpty(item.getAuthorIdentifyTagName()));

        TextView dianzan = helper.getView(R.id.text_dianzan);
        // Styled from the server attitude first; the guest branch below may override both text and
        // style.
        ExtensionMethods.dianZanViewStatus(dianzan, item.getAttitude(), false);

        // A guest on the LUZHOU build with a stored like flag sees the server count plus one and
        // the liked style, so a count of 8 shows as 9.
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU && !AppUserManager.getInstance().isLogin()) {
            if (SPUtils.get("" + item.getId(), false)) {
                helper.setText(R.id.text_dianzan, CommonExtensionMethods.formatCountAndDefault(item.getDianzanCount() + 1, "点赞"));
                ExtensionMethods.dianZanViewStatus(dianzan, 1, false);
            }
        }

        // Position is read at click time through getAdapterPosition, so rows shifted by later
        // insertions or removals still report where they are now. The like view sends code 7 and
        // the reply view code 4.
        helper.getView(R.id.text_dianzan).setOnClickListener(v -> onOperationListener.onClick(helper.getAdapterPosition(), 7));

        helper.getView(R.id.text_reply).setOnClickListener(v -> onOperationListener.onClick(helper.getAdapterPosition(), 4));
        helper.getView(R.id.image_avatar).setOnClickListener(v -> IntentUtil.gotoPersonHomeAct(mContext, item.getAuthorId()));

        helper.getView(R.id.image_more).setOnClickListener(v -> {
            // The popup gets a report model built from this reply's id and content, and whether
            // the current user is the author. Its callback forwards code 9.
            ReportModel reportModel = new ReportModel(ReportType.community_reply, item.getId(), item.getContent());
            new DeleteSharePopupWindow(mContext, reportModel, AppUserManager.getInstance().isSameId(item.getAuthorId()),
                    () -> onOperationListener.onClick(helper.getAdapterPosition(), 9)).show(helper.itemView);
        });
        ImageView mImageViewAudit = helper.getView(R.id.commend_shenhe_img);
        // Audit states 1 and 3 each show their own drawable. Any other value hides the image,
        // which also clears what a recycled holder showed.
        if (item.getAuditState() == 1){
            mImageViewAudit.setVisibility(View.VISIBLE);
            mImageViewAudit.setImageResource(R.drawable.comment_shenhe);
        }else if (item.getAuditState() == 3){
            mImageViewAudit.setVisibility(View.VISIBLE);
            mImageViewAudit.setImageResource(R.drawable.comment_shenhe_fail);
        }else
            mImageViewAudit.setVisibility(View.GONE);
    }
}
