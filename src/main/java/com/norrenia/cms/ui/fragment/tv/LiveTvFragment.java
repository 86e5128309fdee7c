package com.norrenia.cms.ui.fragment.tv;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * 电视直播页(LiveTvFragmentActivity 中)：即该栏目的电视页，栏目 id 由 NavigationLive 以 "type" 传入；
 * 页面回到竖屏时，宿主经 addVideoPlayerToContainer 把播放器交还给它。
 */
public class LiveTvFragment extends NormalGeneralTvFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // This must run before super.onCreate. The column id arrives as "type" and is copied to
        // "columnId". Arguments are required.
        requireArguments().putLong("columnId", requireArguments().getLong("type"));
        super.onCreate(savedInstanceState);
    }
}
