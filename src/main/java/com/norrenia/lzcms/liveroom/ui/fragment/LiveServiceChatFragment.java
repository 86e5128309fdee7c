package com.norrenia.lzcms.liveroom.ui.fragment;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ds.http.exception.ApiException;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.lzcms.liveroom.R;
import com.norrenia.lzcms.liveroom.entity.LiveMessage;
import com.norrenia.lzcms.liveroom.ui.activity.AbsChatRoomActivity;
import com.norrenia.lzcms.liveroom.ui.contract.LiveServiceChatListContract;
import com.norrenia.lzcms.liveroom.ui.persenter.LiveServiceChatListPresenter;
import com.norrenia.modulecommon.liveroom.model.IChatData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 直播间聊天：按时间顺序列出聊天记录（昵称：内容），发出消息后由直播间调用 getData() 重新加载。
 */
public class LiveServiceChatFragment extends BaseMvpFragment<LiveServiceChatListPresenter> implements LiveServiceChatListContract.View {

    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_live_service_chat;
    }

    @Override
    protected LiveServiceChatListPresenter getPresenter() {
        return new LiveServiceChatListPresenter();
    }

    @Override
    protected void initView() {
        ListView listView = getView().findViewById(R.id.chat_list);
        adapter = new ArrayAdapter<>(getContext(), R.layout.item_live_chat, R.id.item_chat_text, new ArrayList<>());
        listView.setAdapter(adapter);
        getData();
    }

    /**
     * Public so the room can reload the list after a message is sent. Each call asks for at most
     * 100 messages.
     */
    public void getData() {
        AbsChatRoomActivity room = (AbsChatRoomActivity) getActivity();
        Map<String, Object> params = new HashMap<>();
        params.put("max", 100);
        mPresenter.getChatList(getContext(), room.getRoomEnterId(), room.getRoomId(), params);
    }

    @Override
    public void getChatList(ArrayList<IChatData> iChatDataArrayList) {
        // The rows are rebuilt from scratch on every load, so a reload shows exactly the returned
        // messages, with no duplicates.
        adapter.clear();
        for (IChatData data : iChatDataArrayList) {
            // Every item must be a LiveMessage; any other IChatData type makes this cast throw.
            LiveMessage message = (LiveMessage) data;
            // Each row reads "nickname：body" with a full-width colon. A null nickname or body
            // shows as "null".
            adapter.add(message.getUserNickname() + "：" + message.getBody());
        }
    }

    @Override
    public void onError(int errorCode, ApiException e) {
    }
}
