// Stand-in for the Baidu TTS SDK's com.baidu.tts.client.SpeechSynthesizer (vendor jar, not on Maven
// Central; the real one synthesises speech on Baidu's servers or from offline model files). This one makes
// no sound: it queues the texts it is given and reports each as spoken through the listener on the main
// looper (onSynthesizeStart/Finish, onSpeechStart, onSpeechProgressChanged, onSpeechFinish), taking
// MS_PER_CHAR ms per character, with pause/resume/stop. The texts spoken to the end are kept
// (getSpokenTexts). The licence check stays: auth() and a mixed-mode initTts() fail unless the app id, api key
// and secret key are all set; an online initTts() initialises, and then each text given without the keys ends
// in the listener's onError and nothing is spoken. Nothing is spoken before a successful initTts().
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.tts.auth.AuthInfo;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    public static final long MS_PER_CHAR = 100;
    private static final int ERROR_NOT_INITIALIZED = -1;
    private static final int ERROR_AUTH = -100;
    private static final String NO_KEYS = "appId, apiKey or secretKey is not set";
    private static SpeechSynthesizer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private final ArrayDeque<SpeechSynthesizeBag> queue = new ArrayDeque<>();
    private final List<String> spokenTexts = new ArrayList<>();
    private SpeechSynthesizerListener listener;
    private String appId, apiKey, secretKey;
    private boolean initialized;
    private SpeechSynthesizeBag current;
    private long finishAt;
    private long remaining = -1;   // while paused: ms left of the current text
    private int nextId;

    private final Runnable finishCurrent = new Runnable() {
        @Override
        public void run() {
            SpeechSynthesizeBag done = current;
            current = null;
            if (done == null) {
                next();
                return;
            }
            spokenTexts.add(done.getText());
            if (listener != null) {
                listener.onSpeechProgressChanged(done.getUtteranceId(), done.getText().length());
                listener.onSpeechFinish(done.getUtteranceId());
            }
            next();
        }
    };

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) instance = new SpeechSynthesizer();
        return instance;
    }

    /**
     * The context is ignored in this stub; the SDK needs one set before initTts.
     */
    public void setContext(Context context) {
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setAppId(String appId) {
        this.appId = appId;
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        this.secretKey = secretKey;
        return 0;
    }

    /**
     * Stored but never read here, so voice, speed and other parameters change nothing, unlike the
     * SDK.
     */
    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public AuthInfo auth(TtsMode mode) {
        if (!hasKeys()) {
            return new AuthInfo(new AuthInfo.TtsError(NO_KEYS));
        }
        return new AuthInfo(null);
    }

    public int initTts(TtsMode mode) {
        initialized = mode != TtsMode.MIX || auth(mode).isSuccess();
        return initialized ? 0 : ERROR_AUTH;
    }

    private boolean hasKeys() {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(apiKey) && !TextUtils.isEmpty(secretKey);
    }

    /** Online synthesis without the keys: each utterance ends in onError. */
    private void refuse(String id) {
        handler.post(() -> {
            if (listener != null) listener.onError(id, new SpeechError(ERROR_AUTH, NO_KEYS));
        });
    }

    public int speak(String text) {
        SpeechSynthesizeBag bag = new SpeechSynthesizeBag();
        bag.setText(text);
        return batchSpeak(Collections.singletonList(bag));
    }

    public int synthesize(String text) {
        if (!initialized) return ERROR_NOT_INITIALIZED;
        String id = String.valueOf(nextId++);
        if (!hasKeys()) {
            refuse(id);
            return 0;
        }
        handler.post(() -> {
            if (listener == null) return;
            listener.onSynthesizeStart(id);
            listener.onSynthesizeFinish(id);
        });
        return 0;
    }

    public int batchSpeak(List<SpeechSynthesizeBag> bags) {
        if (!initialized) return ERROR_NOT_INITIALIZED;
        for (SpeechSynthesizeBag bag : bags) {
            SpeechSynthesizeBag copy = new SpeechSynthesizeBag();
            copy.setText(bag.getText() == null ? "" : bag.getText());
            copy.setUtteranceId(bag.getUtteranceId() != null ? bag.getUtteranceId() : String.valueOf(nextId++));
            if (hasKeys()) queue.add(copy);
            else refuse(copy.getUtteranceId());
        }
        if (current == null && remaining < 0) handler.post(this::next);
        return 0;
    }

    private void next() {
        if (current != null || remaining >= 0 || queue.isEmpty()) return;
        current = queue.poll();
        String id = current.getUtteranceId();
        // No audio is made, so onSynthesizeDataArrived is never called here; the SDK delivers the
        // audio bytes through it.
        if (listener != null) {
            listener.onSynthesizeStart(id);
            listener.onSynthesizeFinish(id);
            listener.onSpeechStart(id);
        }
        long length = current.getText().length() * MS_PER_CHAR;
        finishAt = SystemClock.uptimeMillis() + length;
        handler.postDelayed(finishCurrent, length);
    }

    public int pause() {
        if (remaining < 0 && (current != null || !queue.isEmpty())) {
            handler.removeCallbacks(finishCurrent);
            remaining = current != null ? Math.max(0, finishAt - SystemClock.uptimeMillis()) : 0;
        }
        return 0;
    }

    public int resume() {
        if (remaining >= 0) {
            finishAt = SystemClock.uptimeMillis() + remaining;
            handler.postDelayed(finishCurrent, remaining);
            remaining = -1;
        }
        return 0;
    }

    public int stop() {
        handler.removeCallbacksAndMessages(null);
        queue.clear();
        current = null;
        remaining = -1;
        return 0;
    }

    public int release() {
        stop();
        listener = null;
        initialized = false;
        return 0;
    }

    /** The texts reported as spoken to the end, oldest first. */
    public List<String> getSpokenTexts() {
        return Collections.unmodifiableList(spokenTexts);
    }
}
