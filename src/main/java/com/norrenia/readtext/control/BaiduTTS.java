/*
 * Wraps the SDK's SpeechSynthesizer, obtained with getInstance, behind the ITTSRead calls. init
 * must run first: it sets context, listener and credentials, checks the license in MIX mode,
 * applies parameters and then starts the engine, returning false on either failure. Every other
 * method forwards to the synthesizer. destroy stops, releases and drops it, so init is needed
 * again before further use.
 */
package com.norrenia.readtext.control;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.norrenia.readtext.ITTSRead;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * TTS 合成引擎
 */
public class BaiduTTS implements ITTSRead {
    protected BaiduTTS(Context context) {
        this.context = context;
    }

    private Context context;
    public static final String TAG = "BaiduTTS";

    private SpeechSynthesizer mSpeechSynthesizer;

    /**
     * 注册监听,开始进行语音合成引擎
     * 在完成配置后进行SDK初始化是并加载指定模式的离线文件
     */
    public boolean init(InitConfig initConfig) {
        //混合模式需要先做授权检测
        boolean isMix = initConfig.getTtsMode().equals(TtsMode.MIX);
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mSpeechSynthesizer.setContext(context);
        // The listener supplied by the config receives this engine's synthesis and playback
        // callbacks.
        mSpeechSynthesizer.setSpeechSynthesizerListener(initConfig.getListener());

        mSpeechSynthesizer.setAppId(initConfig.getAppId());
        mSpeechSynthesizer.setApiKey(initConfig.getAppKey(), initConfig.getSecretKey());


        // Only MIX mode checks the license; any other mode goes straight to setting parameters.
        if (isMix) {
            // 授权检测
            AuthInfo authInfo = mSpeechSynthesizer.auth(initConfig.getTtsMode());
            if (!authInfo.isSuccess()) {
                String errorMsg = authInfo.getTtsError().getDetailMessage();
                Log.e(TAG, "鉴权失败 =" + errorMsg);
                return false;
            } else {
                Log.i(TAG, "验证通过，离线正式授权文件存在。");
            }
        }
        // 设置合成参数
        setParams(initConfig.getParams());
        // Parameters are applied before initTts starts the engine. A result of 0 means success,
        // and any other value is logged as the error code.
        int result = mSpeechSynthesizer.initTts(initConfig.getTtsMode());
        if (result != 0) {
            Log.e(TAG, "【error】initTts 初始化失败 + errorCode：" + result);
            return false;
        } else {
            Log.i(TAG, "合成引擎初始化成功");
            return true;
        }
    }

    /**
     * A null map is skipped; each entry is passed to the synthesizer as a key and value string.
     */
    public void setParams(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                mSpeechSynthesizer.setParam(e.getKey(), e.getValue());
            }
        }
    }

    @Override
    public void speak(String text) {
        mSpeechSynthesizer.speak(text);
    }

    @Override
    public void synthesize(String text) {
        mSpeechSynthesizer.synthesize(text);
    }

    /**
     *
     * @param list pair 的first 是 text。
     *             second 是 UtteranceId
     */
    @Override
    public void batchSpeak(List<Pair<String, String>> list) {
        List<SpeechSynthesizeBag> bags = new ArrayList<>();
        for (Pair<String, String> pair : list) {
            SpeechSynthesizeBag bag = new SpeechSynthesizeBag();
            bag.setText(pair.first);
            // A null id leaves the bag's id unset. The bags keep the order of the list.
            if (pair.second != null) {
                bag.setUtteranceId(pair.second);
            }
            bags.add(bag);
        }

        mSpeechSynthesizer.batchSpeak(bags);
    }

    @Override
    public void pauseVoice() {
        mSpeechSynthesizer.pause();
    }

    @Override
    public void resumeVoice() {
        mSpeechSynthesizer.resume();
    }

    @Override
    public void stop() {
        mSpeechSynthesizer.stop();
    }

    @Override
    public void destroy() {
        mSpeechSynthesizer.stop();
        mSpeechSynthesizer.release();
        mSpeechSynthesizer = null;
    }
}
