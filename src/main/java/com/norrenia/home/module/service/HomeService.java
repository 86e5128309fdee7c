/*
 * Exposes the home module to other modules through the router: float-player calls go to the live
 * MainTabActivity through its static instance, and the last method opens that activity. While no
 * MainTabActivity instance exists, each player call does nothing or returns 0 or false.
 */
package com.norrenia.home.module.service;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norrenia.core.model.FloatViewEntity;
import com.norrenia.home.ui.activity.MainTabActivity;
import com.norrenia.modulecommon.home.IHomeService;

import java.util.List;

/**
 * 首页模块的服务：主页的音频悬浮播放器和打开主页。
 */
@Route(path = IHomeService.RoutePath.PATH_SERVICE_HOME)
public class HomeService implements IHomeService {

    @Override
    public void init(Context context) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void showInnerRadioView(Intent intent) {
        // Read once into a local, so the null check and the call use the same instance.
        MainTabActivity activity = MainTabActivity.instance;
        if (activity == null) {
            return;
        }
        // Missing extras fall back to id 0 and autoPlay true; entities must have been put as a
        // Serializable list.
        activity.showInnerRadioView(intent.getLongExtra("audioId", 0),
                (List<FloatViewEntity>) intent.getSerializableExtra("entities"),
                intent.getBooleanExtra("autoPlay", true));
    }

    @Override
    public long getAudioPlayingId() {
        return MainTabActivity.instance == null ? 0 : MainTabActivity.instance.cmsId;
    }

    @Override
    public boolean isMainTabFloatViewPlaying() {
        return MainTabActivity.instance != null && MainTabActivity.instance.isPlaying;
    }

    @Override
    public void startMainTabAct(Context context) {
        Intent intent = new Intent(context, MainTabActivity.class);
        // NEW_TASK lets a non-Activity context start it; CLEAR_TOP with SINGLE_TOP reuses an
        // existing instance and closes activities above it instead of creating a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
