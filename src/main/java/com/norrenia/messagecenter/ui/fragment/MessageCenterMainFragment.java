package com.norrenia.messagecenter.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norrenia.core.rx.RxBus;
import com.norrenia.messagecenter.R;
import com.norrenia.messagecenter.api.push.PushMessageHelper;

/**
 * 消息通知页：全部消息的列表；一条消息设为已读或删除后刷新列表，并更新未读提示（红点、底部栏角标）。
 */
public class MessageCenterMainFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_message_center_main, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up first so that a child restored after recreation is reused instead of a second
        // one being added.
        MessageCenterFragment fragment = (MessageCenterFragment) getChildFragmentManager().findFragmentById(R.id.message_center_container);
        if (fragment == null) {
            // -1 asks for all messages, not one category.
            fragment = MessageCenterFragment.newInstance(-1);
            getChildFragmentManager().beginTransaction().add(R.id.message_center_container, fragment).commit();
        }
        MessageCenterFragment list = fragment;
        list.setOnItemStateChange(() -> {
            list.refresh();
            // true forces a server fetch because the cached unread state is stale after a read or
            // a delete. The callback is null because listeners receive the result.
            PushMessageHelper.getInstance().getNoReadMessageInfo(getContext(), true, null);
            // Receivers match this exact action string to update the tab badge.
            RxBus.getInstance().post(new Intent("com.norrenia.lscms.app.util.TAB_MESSAGE_UPDATE"));
        });
    }
}
