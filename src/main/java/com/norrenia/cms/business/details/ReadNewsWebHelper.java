/*
 * Wraps NewsReadHelper to keep a queryable state for text-to-speech news reading. Each overridden
 * speech callback or control call first records one of the STATE_ constants and then delegates to
 * the parent, and getCurrentState returns the latest value.
 */
package com.norrenia.cms.business.details;

import android.content.Context;

import com.baidu.tts.client.SpeechError;
import com.norrenia.readtext.business.NewsReadHelper;

public class ReadNewsWebHelper extends NewsReadHelper {

    public static final int STATE_INIT = 0;
    public static final int STATE_START = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_FINISH = 3;
    public static final int STATE_ERROR = 4;
    private int state = STATE_INIT;
    private OnPlayingStateChangeListener listener;

    public ReadNewsWebHelper(Context context) {
        super(context);
    }

    @Override
    public void onSynthesizeStart(String s) {
        // A new synthesis resets the state to STATE_INIT until speech actually starts.
        state = STATE_INIT;
        super.onSynthesizeStart(s);
    }

    @Override
    public void onSpeechStart(String s) {
        state = STATE_START;
        super.onSpeechStart(s);
    }

    @Override
    public void pauseVoice() {
        // The state follows the last call made, before the parent acts on it, not any confirmation
        // from the speech engine.
        state = STATE_PAUSE;
        super.pauseVoice();
    }

    @Override
    public void resumeVoice() {
        state = STATE_START;
        super.resumeVoice();
    }

    @Override
    public void onSpeechFinish(String s) {
        state = STATE_FINISH;
        super.onSpeechFinish(s);
    }

    @Override
    public void onError(String s, SpeechError speechError) {
        state = STATE_ERROR;
        super.onError(s, speechError);
    }

    @Override
    public void setOnPlayingStateChangeListener(OnPlayingStateChangeListener listener) {
        super.setOnPlayingStateChangeListener(listener);
        this.listener = listener;
    }

    /**
     * Returns STATE_INIT until the first callback or control call.
     */
    public int getCurrentState(){
        return state;
    }
}
