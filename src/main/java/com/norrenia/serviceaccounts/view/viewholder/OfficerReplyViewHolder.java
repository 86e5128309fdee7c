/*
 * Binds one list item to the first recent reply of a comment when that reply is an officer reply,
 * and handles taps on it. Taps open the answer detail, toggle a like, show a report or delete
 * popup, or open a window for a sub-reply. setData must run before any tap, because the click
 * handlers and onParams read the reply and commend fields it stores. Like toggles and new
 * sub-replies change the stored Reply in place and then re-render its counters.
 */
package com.norrenia.serviceaccounts.view.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.utils.GsonUtil;
import com.norrenia.core.utils.IntentUtil;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.widget.CircleImageView;
import com.norrenia.core.widget.procamera.DeleteSharePopupWindow;
import com.norrenia.modulecommon.report.model.ReportModel;
import com.norrenia.modulecommon.report.model.ReportType;
import com.norrenia.modulecommon.util.CommonExtensionMethods;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.R2;
import com.norrenia.serviceaccounts.manager.ReplyViewManager;
import com.norrenia.serviceaccounts.manager.RxBusNotifyManager;
import com.norrenia.serviceaccounts.net.request.PublishReply;
import com.norrenia.serviceaccounts.net.requestmanager.TopicRequestManager;
import com.norrenia.serviceaccounts.net.response.AllRecommendResponse;
import com.norrenia.serviceaccounts.net.response.Reply;
import com.norrenia.serviceaccounts.net.response.ReplyResponse;
import com.norrenia.serviceaccounts.ui.activity.AnswerDetailActivity;
import com.norrenia.serviceaccounts.utils.ExtensionMethods;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OfficerReplyViewHolder implements ReplyViewManager.ICommendDialogListener {
    @BindView(R2.id.image_avatar)
    CircleImageView imageAvatar;
    @BindView(R2.id.text_name)
    TextView textName;
    @BindView(R2.id.text_tag)
    TextView textTag;
    @BindView(R2.id.text_dianzan)
    TextView textDianzan;
    @BindView(R2.id.text_root_content)
    TextView textRootContent;
    @BindView(R2.id.text_content)
    TextView textContent;
    @BindView(R2.id.text_time)
    TextView textTime;
    @BindView(R2.id.text_reply)
    TextView textReply;
    @BindView(R2.id.image_more)
    ImageView imageMore;
    private final View mContent;
    /**
     * Replaced only when setData finds an officer reply. When the item is hidden, it keeps the
     * reply from the previous bind.
     */
    Reply reply;
    AllRecommendResponse.Commend commend;
    /**
     * Created once per holder and reused for every write-reply window this holder opens.
     */
    ReplyViewManager replyViewManager;

    public OfficerReplyViewHolder(View itemView) {
        mContent = itemView;
        ButterKnife.bind(this, itemView);
        replyViewManager = new ReplyViewManager();
    }

    public void setData(AllRecommendResponse.Commend commend, long topicId) {
        List<Reply> recentReplies = commend.getRecentReplies();
        this.commend = commend;
        // Only the first entry is checked. A null or empty list, or a first entry that is not an
        // officer reply, hides the whole item.
        if (recentReplies == null || recentReplies.isEmpty() || !recentReplies.get(0).isOffice()) {
            mContent.setVisibility(View.GONE);
        } else {
            reply = recentReplies.get(0);
            mContent.setVisibility(View.VISIBLE);
            ImageManager.getImageLoader().loadImage(imageAvatar, reply.getAuthorIconUrl());
            textName.setText(reply.getAuthorNickName());
            textTime.setText(CommonExtensionMethods.getTimeFormatText(reply.getCreateTime()));
            textContent.setText(reply.getContent());
            textTag.setText(reply.getAuthorIdentifyTagName());
            mContent.setOnClickListener(view -> {
                 // The reply is converted to ReplyResponse.Reply by a JSON round trip to match the
                 // detail screen's parameter type. The lambda reads the reply field at tap time,
                 // not at bind time.
                 AnswerDetailActivity.startAnswerDetailActivity(mContent.getContext(), GsonUtil.json2obj(GsonUtil.obj2json(reply), ReplyResponse.Reply.class), topicId, commend.getColumnId());
            });
            setDianZanStatus();
            setReplyCount();
        }
    }

    private void setDianZanStatus() {
        textDianzan.setText(CommonExtensionMethods.formatCountAndDefault(reply.getLikeCount(), "点赞"));
        ExtensionMethods.dianZanViewStatus(textDianzan, reply.getAttitude(), true);
    }

    private void setReplyCount() {
        // Zero replies shows only the label. Any other count is put in front of the label, so 5
        // gives 5 then the label.
        textReply.setText((reply.getSubReplyCount() == 0 ? "" : String.valueOf(reply.getSubReplyCount())) + "回复");
    }


    @OnClick({R2.id.image_avatar, R2.id.text_dianzan, R2.id.image_more, R2.id.text_reply})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.image_avatar) {
            IntentUtil.gotoPersonHomeAct(mContent.getContext(), reply.getAuthorId());
        } else if (id == R.id.text_dianzan) {
            // Any attitude other than 1 sends a like. The local state and count change only in the
            // success callback, so a failed call shows a toast and leaves the display unchanged.
            if (reply.getAttitude() == 1) {
                //已经点赞,则需取消点赞
                TopicRequestManager.cancelReplyLike(reply.getId(), topicLikeResponse -> {
                    reply.setAttitude(0);
                    reply.setLikeCount(reply.getLikeCount() - 1);
                    setDianZanStatus();
                }, error -> {
                    ToastUtils.toastMsgFunction(mContent.getContext(), error.getMessage());
                });
            } else {
                TopicRequestManager.replyLike(reply.getId(), topicLikeResponse -> {
                    reply.setAttitude(1);
                    reply.setLikeCount(reply.getLikeCount() + 1);
                    setDianZanStatus();
                }, error -> {
                    ToastUtils.toastMsgFunction(mContent.getContext(), error.getMessage());
                });
            }
        } else if (id == R.id.image_more) {
            ReportModel reportModel = new ReportModel(ReportType.community_reply, reply.getId(), reply.getContent());
            // The third argument tells the popup whether the signed-in user wrote this reply. The
            // callback deletes the reply on the server and hides the whole item only when the
            // result is true.
            DeleteSharePopupWindow deleteSharePopupWindow = new DeleteSharePopupWindow(mContent.getContext(), reportModel, AppUserManager.getInstance().isSameId(reply.getAuthorId()), () -> {
                TopicRequestManager.deleteSelfReply(reply.getId(), aBoolean -> {
                    if (aBoolean) {
                        mContent.setVisibility(View.GONE);
                    } else {
                        ToastUtils.toastMsgFunction(mContent.getContext(), "删除评论失败");
                    }
                });
            });
            deleteSharePopupWindow.show(view);
        } else if (id == R.id.text_reply) {
            // Passes this holder as the listener, so text submitted in the window comes back
            // through onParams.
            replyViewManager.showWriteMessageWindow(mContent.getContext(), view, commend.getId(), reply.getId(), this);
        }

    }

    @Override
    public boolean onParams(long typeId, long commendId, String comment) {
        // Empty input shows a toast and returns before any request is built.
        if (TextUtils.isEmpty(comment)) {
            ToastUtils.toastNoContentCommendFunction(mContent.getContext());
            return false;
        }
        PublishReply publishReply = new PublishReply();
        // The id received as commendId is sent as the reply being answered.
        publishReply.setReplyId(commendId);
        publishReply.setContent(comment);
        TopicRequestManager.postTopicReply(typeId, publishReply, s -> {
            // The response string is read in three ways. An empty string is a failure. Text that
            // parses as a JSON object is shown as its message field. Anything else is parsed as a
            // long and passed on as the new reply id.
            if (TextUtils.isEmpty(s)) {
                ToastUtils.toastMsgFunction(mContent.getContext(), "评论失败");
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    ToastUtils.toastMsgFunction(mContent.getContext(), jsonObject.optString("message", "评论失败"));
                } catch (JSONException e) {
                    onPublishReplyComplete(Long.parseLong(s), commend.getId(), publishReply);
                }
            }
        }, error -> {
            ToastUtils.toastMsgFunction(mContent.getContext(), error.getMessage());
        });
        // Returns false on every path, including after the request has been sent.
        return false;
    }


    private void onPublishReplyComplete(long resultReplyId, long replyId, PublishReply publishReply) {
        // A result id of -1 is ignored. Any other id closes the window and shows one of two
        // toasts, chosen by isNeedCheckComment for the comment's column.
        if (resultReplyId != -1) {
            replyViewManager.closeWindow();
            if (ExtensionMethods.isNeedCheckComment(commend.getColumnId())) {
                ToastUtils.toastCommendWaitExmainFunction(mContent.getContext());
            } else {
                ToastUtils.toastMsgFunction(mContent.getContext(), "评论发表成功");
            }
            // The sub-reply counter is raised locally and re-rendered rather than fetched again.
            reply.setSubReplyCount(reply.getSubReplyCount() + 1);
            setReplyCount();
            RxBusNotifyManager.notifyTopicChanged(replyId);
        }
    }
}
