/*
 * Starts the speech engine from string resources and forwards playback calls to it. init builds an
 * InitConfig, runs the engine's init on the caller's thread and posts the result to the main
 * thread. destroy drops any result still pending and releases the engine.
 */
package com.norrenia.readtext.control;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.norrenia.readtext.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * 朗读：按 res 中 baidu_tts_* 的配置(appId、appKey、secretKey、模式、发音人、音量、语速、音调、离线模型)
 * 初始化百度合成引擎；没有授权时初始化失败。初始化结果在主线程回调。
 */
public class TTSReadManager {

    private final Context mContext;
    private final BaiduTTS mBaiduTTS;
    /**
     * Main-looper handler, so the init callback always runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public TTSReadManager(Context context) {
        mContext = context;
        mBaiduTTS = new BaiduTTS(context);
    }

    public void init(SpeechSynthesizerListener listener, Consumer<Boolean> callback) {
        // Runs synchronously on the calling thread; only the delivery of the result is posted.
        boolean success = mBaiduTTS.init(getInitConfig(listener));
        mHandler.post(() -> {
            try {
                // Exceptions thrown by the callback are caught and logged so they do not escape
                // into the main looper.
                callback.accept(success);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private InitConfig getInitConfig(SpeechSynthesizerListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("speaker", mContext.getString(R.string.baidu_tts_params_speaker));
        params.put("volume", mContext.getString(R.string.baidu_tts_params_volume));
        params.put("speed", mContext.getString(R.string.baidu_tts_params_speed));
        params.put("pitch", mContext.getString(R.string.baidu_tts_params_pitch));
        // An empty model file name means no offline model. Otherwise the file is copied from
        // assets into a temp directory and its path is passed as offline_model_file.
        String modelFile = mContext.getString(R.string.baidu_tts_offline_params_model_file);
        if (!TextUtils.isEmpty(modelFile)) {
            String dest = FileUtil.createTmpDir(mContext) + "/" + modelFile;
            try {
                FileUtil.copyFromAssets(mContext.getAssets(), modelFile, dest, false);
            } catch (IOException e) {
                // A failed copy is only logged; the parameter is still set to the destination
                // path.
                e.printStackTrace();
            }
            params.put("offline_model_file", dest);
        }
        // "mix" in any letter case selects MIX; any other value, including empty, falls back to
        // ONLINE.
        TtsMode mode = "mix".equalsIgnoreCase(mContext.getString(R.string.baidu_tts_mode)) ? TtsMode.MIX : TtsMode.ONLINE;
        return new InitConfig(mContext.getString(R.string.baidu_tts_appId), mContext.getString(R.string.baidu_tts_appKey),
                mContext.getString(R.string.baidu_tts_secretKey), mode, params, listener);
    }

    public void batchSpeak(List<Pair<String, String>> list) {
        mBaiduTTS.batchSpeak(list);
    }

    public void pauseVoice() {
        mBaiduTTS.pauseVoice();
    }

    public void resumeVoice() {
        mBaiduTTS.resumeVoice();
    }

    public void destroy() {
        // Removes a pending init callback so it cannot run after destroy.
        mHandler.removeCallbacksAndMessages(null);
        mBaiduTTS.destroy();
    }
}
