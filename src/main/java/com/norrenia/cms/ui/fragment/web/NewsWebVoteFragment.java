/*
 * Web page for links, votes and forms. It opens the URL passed in the arguments and, when the
 * arguments carry a ShareContent under "object", wires the top bar's right button to a share
 * popup. The clicked share item's view id is mapped to a platform, and that platform's share is
 * created with the same content.
 */
package com.norrenia.cms.ui.fragment.web;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenia.cms.R;
import com.norrenia.core.base.activity.WhiteTopBarActivity;
import com.norrenia.core.common_components.web.CanGoBackWebFragment;
import com.norrenia.core.widget.share.SharePopupwindow;
import com.norrenia.thirdloginandshare.share.ShareContent;
import com.norrenia.thirdloginandshare.share.ShareFactory;
import com.norrenia.thirdloginandshare.share.SharePlatform;

/**
 * 内容网页(外链、投票、问卷等)：打开参数 BaseAndroidWebFragment_web_url；参数 object 带分享信息时，
 * 顶部右侧按钮弹出分享。sourceTag 为打开它的栏目名。
 */
public class NewsWebVoteFragment extends CanGoBackWebFragment {

    public static String sourceTag;

    @Override
    protected String getWebUrl() {
        // Without arguments the URL is null, and loading it is left to CanGoBackWebFragment.
        return getArguments() == null ? null : getArguments().getString("BaseAndroidWebFragment_web_url");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ShareContent content = getArguments() == null ? null : (ShareContent) getArguments().getSerializable("object");
        // The share button is wired only when share content exists and the host activity is a
        // WhiteTopBarActivity, which provides the right-hand text button.
        if (content != null && getActivity() instanceof WhiteTopBarActivity) {
            ((WhiteTopBarActivity) getActivity()).getTopBarRightText().setOnClickListener(v -> {
                SharePopupwindow popupwindow = new SharePopupwindow(getActivity());
                // The report entry is hidden because this popup is used only for sharing.
                popupwindow.setReportViewVisible(false);
                popupwindow.setOnShareClickListener(item -> {
                    SharePlatform platform = platformOf(item.getId());
                    // An item id that matches no platform returns null, and nothing is shared.
                    if (platform != null) {
                        ShareFactory.createShare(getActivity(), platform).share(content);
                    }
                });
                popupwindow.show(v);
            });
        }
    }

    /**
     * This maps the five share item ids to platforms and returns null for any other id.
     */
    private static SharePlatform platformOf(int id) {
        if (id == R.id.share_wx) return SharePlatform.Wechat;
        if (id == R.id.share_wxfriends) return SharePlatform.Wechat_FRIENDS;
        if (id == R.id.share_qq) return SharePlatform.QQ;
        if (id == R.id.share_qqfriends) return SharePlatform.QQ_ZONE;
        if (id == R.id.share_wb) return SharePlatform.WeiBo;
        return null;
    }
}
