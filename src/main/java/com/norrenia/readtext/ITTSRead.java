package com.norrenia.readtext;

import android.util.Pair;

import java.util.List;

/**
 * 语音合成引擎
 */
public interface ITTSRead {

    void speak(String text);

    void synthesize(String text);

    /**
     * @param list pair 的 first 是 text，second 是 UtteranceId
     */
    void batchSpeak(List<Pair<String, String>> list);

    void pauseVoice();

    void resumeVoice();

    void stop();

    void destroy();
}
