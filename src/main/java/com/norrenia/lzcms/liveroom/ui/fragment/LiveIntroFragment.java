package com.norrenia.lzcms.liveroom.ui.fragment;

import android.text.Html;
import android.widget.TextView;

import com.ds.http.exception.ApiException;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.lzcms.liveroom.R;
import com.norrenia.lzcms.liveroom.ui.activity.AbsChatRoomActivity;
import com.norrenia.lzcms.liveroom.ui.contract.LiveIntroContract;
import com.norrenia.lzcms.liveroom.ui.persenter.LiveIntroPresenter;

/**
 * 直播间简介（HTML 文本）。
 */
public class LiveIntroFragment extends BaseMvpFragment<LiveIntroPresenter> implements LiveIntroContract.View {

    @Override
    protected int getLayoutId() {
        return R.layout.frag_live_intro;
    }

    @Override
    protected LiveIntroPresenter getPresenter() {
        return new LiveIntroPresenter();
    }

    @Override
    protected void initView() {
        // The host must be an AbsChatRoomActivity, or this cast throws.
        AbsChatRoomActivity room = (AbsChatRoomActivity) getActivity();
        mPresenter.getLiveIntro(room.getRoomEnterId(), room.getRoomId());
    }

    @Override
    public void getLiveIntro(String string) {
        TextView intro = getView().findViewById(R.id.live_intro_text);
        // A null intro is shown as empty text instead of being handed to Html.fromHtml.
        intro.setText(Html.fromHtml(string == null ? "" : string));
    }

    @Override
    public void onError(int errorCode, ApiException e) {
    }
}
