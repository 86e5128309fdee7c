/*
 * Reads a block of news text aloud through the TTS manager it extends, and tracks playing and
 * paused state from the synthesizer's callbacks. Text is set with setNewsText and read with
 * readNewsPage, which strips whitespace, cuts the text into sentence-based chunks and queues them
 * as one batch with ids a0, a1 and so on. init must complete before reading, since its success
 * flag gates readNewsPage, and destroy clears that flag again. Each playing-state change, whether
 * from a callback or from pause and resume, is pushed to the optional listener.
 */
package com.norrenia.readtext.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.norrenia.readtext.control.TTSReadManager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class NewsReadHelper extends TTSReadManager implements SpeechSynthesizerListener {

    private boolean isPlaying = false;
    private boolean isPaused = false;
    private boolean isInitSuccess;

    public void init(final Consumer<Boolean> onInitDone) {
        // Passes this object as the synthesizer listener. The flag is set whenever this callback
        // runs and the value is forwarded; any exception from the caller's consumer is printed and
        // swallowed.
        super.init(this, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean v) {
                isInitSuccess = true;
                if (onInitDone != null) {
                    try {
                        onInitDone.accept(v);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public NewsReadHelper(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void destroy() {
        isInitSuccess = false;
        super.destroy();
    }

    private Handler handler = new Handler(Looper.getMainLooper());

    private String htmContent;

    public void setNewsText(String text) {
        this.htmContent = text;
    }

    public void readNewsPage() {
        // The text is read only when the posted task runs on the main thread, so a setNewsText
        // call made before then changes what is spoken.
        handler.post(new Runnable() {
            @Override
            public void run() {
                readNewsPage(htmContent);
            }
        });
    }

    public void readNewsPage(String newsText) {
        if (!isInitSuccess) {
            Toast.makeText(context, "初始化语音引擎失败", Toast.LENGTH_SHORT).show();
        }
        if (isInitSuccess && !TextUtils.isEmpty(newsText)) {
            int utteranceId = 0;
            List<Pair<String, String>> list = new ArrayList<Pair<String, String>>();
            // \s already covers tabs and line breaks, so all whitespace is dropped. Text made only
            // of whitespace becomes empty here and still yields one chunk holding just "。".
            newsText = newsText.replaceAll("\\s|\t|\r|\n", "");
            List<String> textList = textTo1024Size(newsText);
            for (String text : textList) {
                if (!TextUtils.isEmpty(text)) {
                    list.add(new Pair<String, String>(
                                    text, "a" + utteranceId));
                    utteranceId++;
                }
            }
            // A call made while speech is playing is dropped rather than queued.
            if (!isPlaying) {
                batchSpeak(list);
            }
        }
    }

    /**
     * 按句号切割为每段不超过 510 字的文本，超长的句子会被截断
     */
    private List<String> textTo1024Size(String text) {
        List<String> list = new ArrayList<>();
        String[] split = text.split("。");
        String temp = "";
        for (String str : split) {
            str = str + "。";
            // Lengths include the added "。". For example, sentences of 300 and 250 chars give 550
            // > 510, so the first is emitted alone and the second starts the next chunk.
            if (temp.length() + str.length() > 510) {
                if (!temp.equals("")) {
                    list.add(temp);
                }
                // Pieces of exactly 510 chars are emitted until at most 510 remain, and what
                // remains starts the next chunk, so no chunk exceeds 510.
                while (str.length() > 510) {
                    String piece = str.substring(0, 510);
                    str = str.replace(piece, "");
                    list.add(piece);
                }
                temp = str;
            } else {
                temp = temp + str;
            }
        }
        if (!temp.equals("")) {
            list.add(temp);
        }
        return list;
    }

    @Override
    public void pauseVoice() {

        // Only a playing read can be paused. isPaused records the pause so resumeVoice knows there
        // is something to resume.
        if (isPlaying) {
            isPaused = true;
            super.pauseVoice();
            isPlaying = false;
            if (onPlayingStateChangeListener != null) {
                onPlayingStateChangeListener.onPlayingChange(false);
            }
        }

    }

    @Override
    public void resumeVoice() {
        if (isPaused) {
            super.resumeVoice();
            isPlaying = true;
            if (onPlayingStateChangeListener != null) {
                onPlayingStateChangeListener.onPlayingChange(true);
            }
        }
        // Cleared in every case, so a second resume does nothing until the next pause.
        isPaused = false;
    }

    @Override
    public void onSynthesizeStart(String s) {
        Log.i("BaiduTTS", "onSynthesizeStart --- " + s);

    }

    @Override
    public void onSynthesizeDataArrived(String s, byte[] bytes, int i) {
        Log.i("BaiduTTS", "onSynthesizeDataArrived --- ");
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
        Log.i("BaiduTTS", "onSynthesizeFinish --- " + utteranceId);
    }

    @Override
    public void onSpeechStart(String s) {
        // Reports playing on each speech-start callback; the finish and error callbacks below
        // report not playing.
        isPlaying = true;
        if (onPlayingStateChangeListener != null) {
            onPlayingStateChangeListener.onPlayingChange(true);
        }
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int i) {
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        isPlaying = false;
        if (onPlayingStateChangeListener != null) {
            onPlayingStateChangeListener.onPlayingChange(false);
        }
    }

    @Override
    public void onError(String s, SpeechError speechError) {
        isPlaying = false;
        if (onPlayingStateChangeListener != null) {
            onPlayingStateChangeListener.onPlayingChange(false);
        }
        Log.e("TTSREAD", " onError == " + s);
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    private OnPlayingStateChangeListener onPlayingStateChangeListener;

    public void setOnPlayingStateChangeListener(OnPlayingStateChangeListener onPlayingStateChangeListener) {
        this.onPlayingStateChangeListener = onPlayingStateChangeListener;
    }

    private Context context;

    public interface OnPlayingStateChangeListener {
        void onPlayingChange(boolean isPlaying);
    }
}
