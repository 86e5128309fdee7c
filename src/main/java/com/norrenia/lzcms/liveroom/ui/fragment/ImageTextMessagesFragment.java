/*
 * Shows the host's image-text posts, each with a like button, a comment button and its comments,
 * using the enter id and room id of the hosting chat room. Likes and comments go to the server,
 * and each success reloads the first page of up to 50 posts. Tapping a comment opens its reply
 * popup; the popup calls back through onCall, whose action codes open the input, share the comment
 * or reload the list. Comment inputs take an OnCommendDialoglister that does the sending and
 * returns whether the input may close. The host name comes from the config set by the room, and
 * the list is redrawn when it arrives.
 */
package com.norrenia.lzcms.liveroom.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ds.http.exception.ApiException;
import com.norrenia.core.base.adapter.BaseListViewAdapter;
import com.norrenia.core.base.adapter.BaseViewHodler;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.utils.StringUtil;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.widget.liveroom.CommendSInglePopupwindow;
import com.norrenia.lzcms.liveroom.R;
import com.norrenia.lzcms.liveroom.api.ActivityCameApi;
import com.norrenia.lzcms.liveroom.business.businessInterface.OnCommendDialoglister;
import com.norrenia.lzcms.liveroom.business.businessInterface.OnDialogCallBack;
import com.norrenia.lzcms.liveroom.entity.CommendEntry;
import com.norrenia.lzcms.liveroom.entity.ImageTextConfigBean;
import com.norrenia.lzcms.liveroom.entity.ImageTextMessage;
import com.norrenia.lzcms.liveroom.ui.activity.AbsChatRoomActivity;
import com.norrenia.lzcms.liveroom.ui.contract.ImageTextMessagesContract;
import com.norrenia.lzcms.liveroom.ui.persenter.ImageTextMessagesPresenter;
import com.norrenia.lzcms.liveroom.widget.CommendHeaderPopupwindow;
import com.norrenia.thirdloginandshare.share.ShareContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 图文直播：主持人发的图文消息，可点赞、评论；消息下列出评论，点一条评论打开它的回复弹窗（CommendHeaderPopupwindow），
 * 弹窗里的评论输入和举报菜单由这里提供（OnDialogCallBack）。
 */
public class ImageTextMessagesFragment extends BaseMvpFragment<ImageTextMessagesPresenter> implements ImageTextMessagesContract.View, OnDialogCallBack {

    private MessageAdapter adapter;
    private ImageTextConfigBean config;
    private ActivityCameApi activityCameApi;
    /**
     * Keeps the last reply popup so onCall can run its share menu.
     */
    private CommendHeaderPopupwindow replyPopup;
    private CommendSInglePopupwindow inputPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_image_text_messages;
    }

    @Override
    protected ImageTextMessagesPresenter getPresenter() {
        return new ImageTextMessagesPresenter();
    }

    @Override
    protected void initView() {
        // Used only for sending first-level comments on a post.
        activityCameApi = new ActivityCameApi(getContext());
        ListView listView = getView().findViewById(R.id.image_text_list);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        // Loads at once; the enter id may still be whatever the room holds before entry.
        getData();
    }

    /**
     * Assumes the hosting activity is an AbsChatRoomActivity; any other host fails this cast.
     */
    private AbsChatRoomActivity room() {
        return (AbsChatRoomActivity) getActivity();
    }

    public void getData() {
        Map<String, Object> params = new HashMap<>();
        // Always page 1 with 50 items, and update(..., false) replaces the list, so later posts
        // beyond 50 are not shown.
        params.put("page", 1);
        params.put("size", 50);
        mPresenter.getImageTextMessagesList(room().getRoomEnterId(), room().getRoomId(), params);
    }

    /**
     * 主持人头像与名称（直播间取到图文设置后交给这里）
     */
    public void setConfig(ImageTextConfigBean config) {
        this.config = config;
        // Rows read config while binding, so a redraw fills in the host name.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void getImageTextMessagesList(ArrayList<ImageTextMessage> imageTextMessageArrayList) {
        adapter.update(imageTextMessageArrayList, false);
    }

    @Override
    public void getImageTextMessagesLike(String like) {
        ToastUtils.toastMsgFunction(getContext(), "点赞成功");
        // Reloads so the new like count is shown.
        getData();
    }

    @Override
    public void onError(int errorCode, ApiException e) {
    }

    private void openReplies(View anchor, ImageTextMessage message, CommendEntry commend) {
        replyPopup = new CommendHeaderPopupwindow(getContext(), this);
        // The false flag and the message id go to the popup as given; its replies belong to this
        // post and comment.
        replyPopup.initData(room().getRoomEnterId(), room().getRoomId(), message.getId(), commend, false);
        replyPopup.show(anchor);
    }

    @Override
    public void onCall(int action, long parentId, long commendId, int type, String text, OnCommendDialoglister lister) {
        // Action 1 opens the input, 3 shares the comment through the popup's menu and 4 reloads;
        // any other action is ignored.
        if (action == 1) {
            showInput(parentId, commendId, lister);
        } else if (action == 3 && replyPopup != null) {
            ShareContent content = new ShareContent();
            content.setId(commendId);
            content.setTitle(text);
            content.setReqType(type);
            replyPopup.shareBottomUiWnd(getView(), content);
        } else if (action == 4) {
            getData();
        }
    }

    /**
     * The input closes only when the listener returns true, so rejected text leaves it open for
     * editing.
     */
    private void showInput(long messageId, long refId, OnCommendDialoglister lister) {
        inputPopup = new CommendSInglePopupwindow(getContext());
        inputPopup.setConentId(messageId);
        inputPopup.setRef_id(refId);
        inputPopup.setOnBtnSendClickListener((contentId, ref, text) -> {
            if (lister.onParams(contentId, ref, text)) inputPopup.dismiss();
        });
        inputPopup.show(getView());
    }

    /**
     * 给图文消息发一级评论
     */
    private final OnCommendDialoglister messageCommend = (messageId, rootId, text) -> {
        // Blank or whitespace-only text is rejected here and keeps the input open.
        if (text == null || text.trim().isEmpty()) {
            ToastUtils.toastMsgFunction(getContext(), "评论内容不能为空");
            return false;
        }
        activityCameApi.pubCommend(room().getRoomEnterId(), room().getRoomId(), messageId, rootId, text, new DataRequest.DataCallback() {
            @Override
            public void onSuccess(boolean hasMore, Object response) {
                ToastUtils.toastMsgFunction(getContext(), "发表评论成功");
                getData();
            }

            @Override
            public void onFail(com.norrenia.core.exception.ApiException e) {
                ToastUtils.toastApiexceFunction(getContext(), e);
            }
        });
        return true;
    };

    private class MessageAdapter extends BaseListViewAdapter<ImageTextMessage> {

        MessageAdapter() {
            super(getContext());
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_image_text_message;
        }

        @Override
        public void setItemViewData(BaseViewHodler hodler, int position) {
            ImageTextMessage message = list.get(position);
            TextView host = hodler.getView(R.id.image_text_host);
            TextView text = hodler.getView(R.id.image_text_content);
            TextView time = hodler.getView(R.id.image_text_time);
            TextView like = hodler.getView(R.id.image_text_like);
            TextView commend = hodler.getView(R.id.image_text_commend);
            LinearLayout commends = hodler.getView(R.id.image_text_commend_list);
            // Blank until the room passes the config in setConfig.
            host.setText(config == null ? "" : config.getHostShowName());
            text.setText(message.getText());
            time.setText(StringUtil.getTimeAgoText(message.getCreation_time()));
            like.setText("赞 " + message.getLike_count());
            like.setOnClickListener(v -> {
                if (AppUserManager.getInstance().checkLogin(getContext())) {
                    mPresenter.getImageTextMessagesLike(room().getRoomEnterId(), room().getRoomId(), message.getId());
                }
            });
            commend.setOnClickListener(v -> {
                if (AppUserManager.getInstance().checkLogin(getContext())) {
                    // A ref id of 0 makes this a comment on the post itself rather than a reply.
                    showInput(message.getId(), 0, messageCommend);
                }
            });
            // Rows are reused, so the previous post's comment views must be removed first.
            commends.removeAllViews();
            // A post with no comment list keeps an empty block.
            if (message.getComments() == null) return;
            for (CommendEntry entry : message.getComments()) {
                View row = LayoutInflater.from(getContext()).inflate(R.layout.item_image_text_commend, commends, false);
                ((TextView) row.findViewById(R.id.commend_text)).setText(entry.getAuthor_nickname() + "：" + entry.getText());
                ((TextView) row.findViewById(R.id.commend_count)).setText("赞 " + entry.getLike_count() + "  回复 " + entry.getSub_comment_count());
                // Opens the replies for this post and this comment, anchored to the tapped row.
                row.setOnClickListener(v -> openReplies(v, message, entry));
                commends.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
