/*
 * Shows an invitation card built by InvitationFiveFragment from this fragment's arguments. Both
 * buttons ask the card for its image file path; the save button only reports whether a path came
 * back, and the share button sends that file through LiveShopHelper.
 */
package com.norrenia.lzcms.liveroom.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norrenia.core.utils.ToastUtils;
import com.norrenia.liveshop.app.LiveShopHelper;
import com.norrenia.lzcms.liveroom.R;

/**
 * 直播邀请卡页：显示邀请卡（InvitationFiveFragment，参数原样交给它），可保存成图片或把图片分享到微信朋友圈。
 */
public class InvitationCardFragment extends Fragment {

    private InvitationFiveFragment card;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_invitation_card, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The same arguments bundle from the room is handed to the card unchanged.
        card = InvitationFiveFragment.newInstance(getArguments());
        // commitNow attaches the card at once, before either button can be tapped.
        getChildFragmentManager().beginTransaction().replace(R.id.invitation_card_container, card).commitNow();
        view.findViewById(R.id.invitation_save_btn).setOnClickListener(v -> {
            // Saving is whatever getPicFilePath does; a null path counts as a failure.
            String path = card.getPicFilePath();
            ToastUtils.toastMsgFunction(getContext(), path == null ? "保存失败" : "邀请卡已保存");
        });
        view.findViewById(R.id.invitation_share_btn).setOnClickListener(v -> {
            String path = card.getPicFilePath();
            // With no image path the share tap does nothing and shows no message.
            if (path != null) LiveShopHelper.getInstance().shareWxFriend(getContext(), path);
        });
    }
}
