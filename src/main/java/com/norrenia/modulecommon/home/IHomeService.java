/*
 * Declares what the home module offers other modules. It can show the floating audio player from
 * an Intent, report its playing state and id, and open the main tab screen. Its route strings are
 * built by joining root, kind and leaf segments.
 */
package com.norrenia.modulecommon.home;

import android.content.Context;
import android.content.Intent;

import com.norrenia.modulecommon.BaseService;

/**
 * 首页(主界面)模块对其他模块提供的服务。
 */
public interface IHomeService extends BaseService {

    /**
     * 在主界面显示音频悬浮播放器；intent 携带 "entities"(List&lt;FloatViewEntity&gt;)、"audioId"，可选 "autoPlay"。
     */
    void showInnerRadioView(Intent intent);

    /**
     * Returns the id of the audio now playing in the floating player.
     */
    long getAudioPlayingId();

    boolean isMainTabFloatViewPlaying();

    void startMainTabAct(Context context);

    class RoutePath {

        private static final String PATH_ROOT = "/home";
        private static final String PATH_SERVICE = "/service";
        private static final String PATH_VIEW = "/view";

        /**
         * "/home/service/home"。
         */
        public static final String PATH_SERVICE_HOME = PATH_ROOT + PATH_SERVICE + "/home";
        /**
         * Resolves to "/home/view/home".
         */
        public static final String PATH_VIEW_HOME = PATH_ROOT + PATH_VIEW + "/home";
    }
}
