/*
 * Chat page for one chat content item. It loads that item's details into a CmsCommentView and lets
 * the user post comments from a send button. Each successful post is broadcast on RxBus as a
 * CmsCommentView.ChangeEvent. The comment view reference is cleared in onDestroyView, so callbacks
 * that arrive late skip it.
 */
package com.norrenia.cms.ui.fragment.tv;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norrenia.cms.R;
import com.norrenia.cms.api.CmsApi;
import com.norrenia.cms.business.details.NewsDetailHelper;
import com.norrenia.cms.widget.cmsdetails.CmsCommentView;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * "边看边聊 / 边听边聊"：聊天内容(tv_watch_talk / radio_listen_talk)下的评论列表，底部可发言。
 * 页面在可折叠的顶栏下方，底部留出顶栏高度，发言栏才在屏幕内。
 */
public class TvChatFragment extends Fragment {

    private long chatId;
    private CmsCommentView commentView;

    public static TvChatFragment newInstance(long chatId) {
        // With an app bar height of 0, the page gets no bottom padding.
        return newInstance(chatId, 0);
    }

    public static TvChatFragment newInstance(long chatId, int appBarHeight) {
        Bundle args = new Bundle();
        args.putLong("chatId", chatId);
        args.putInt("appBarHeight", appBarHeight);
        TvChatFragment fragment = new TvChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tv_chat, container, false);
        // The bottom padding equals the app bar height, which keeps the send bar on screen while
        // the collapsing bar still takes part of the height.
        view.setPadding(0, 0, 0, requireArguments().getInt("appBarHeight"));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        chatId = requireArguments().getLong("chatId");
        commentView = view.findViewById(R.id.chat_comment_view);
        NewsDetailHelper helper = new NewsDetailHelper(getContext());
        // The dialog is opened for this chat id with a reference id of -1L. Its callback returns
        // false for empty text after showing a toast, and true once the send request has started.
        view.findViewById(R.id.chat_send).setOnClickListener(v -> helper.showCommendDialog(v, chatId, -1L, (contentId, refId, text) -> {
            if (TextUtils.isEmpty(text)) {
                ToastUtils.toastNoContentCommendFunction(getContext());
                return false;
            }
            // The content id comes from the dialog callback, not from the chatId field.
            sendComment(contentId, text);
            return true;
        }));
        CmsApi.getInstance().getContentDetail(chatId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ContentCmsInfoEntry>() {
                    @Override
                    protected void onSuccess(ContentCmsInfoEntry entry) {
                        // The response can arrive after onDestroyView has cleared commentView. The
                        // null check keeps it from reaching a detached view.
                        if (commentView != null) {
                            commentView.setContentEntry(entry);
                        }
                    }
                });
    }

    private void sendComment(long contentId, String text) {
        Map<String, Object> map = new HashMap<>();
        map.put("text", text);
        CmsApi.getInstance().sendComment(contentId, map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String body) {
                        // After a successful post, a change event goes out on RxBus so that its
                        // subscribers can reload. Failures go only to CommonObserver's default
                        // handling.
                        RxBus.getInstance().post(new CmsCommentView.ChangeEvent());
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field stops the details callback from holding or updating the destroyed
        // view.
        commentView = null;
    }
}
