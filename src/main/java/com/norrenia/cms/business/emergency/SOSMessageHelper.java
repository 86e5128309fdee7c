/*
 * Drives an on/off signal through a main-looper Handler: each next call emits one state and
 * schedules itself, walking eighteen half-steps, an on and an off for each of the nine ON entries.
 * start resets to the first dot and is ignored while already running; stop cancels pending steps
 * and always emits off.
 */
package com.norrenia.cms.business.emergency;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.functions.Consumer;

/**
 * 按 SOS 摩尔斯节奏(三短三长三短)反复开关，每次切换回调 true(亮) / false(暗)。
 */
public class SOSMessageHelper {

    private static final long DOT = 200;
    private static final long DASH = 600;
    /**
     * 亮的时长依次为 ... --- ...，每次亮后暗 DOT，一轮后暗 DASH * 2
     */
    private static final long[] ON = {DOT, DOT, DOT, DASH, DASH, DASH, DOT, DOT, DOT};

    private final Consumer<Boolean> consumer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int step;
    private boolean running;

    public SOSMessageHelper(Consumer<Boolean> consumer) {
        this.consumer = consumer;
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        step = 0;
        next();
    }

    public void stop() {
        running = false;
        handler.removeCallbacksAndMessages(null);
        emit(false);
    }

    private void next() {
        if (!running) {
            return;
        }
        // Even steps are on, odd steps are off: step 7 gives index 3, off, lasting DOT; step 17 is
        // the last off and lasts DASH * 2 = 1200 ms before step wraps to 0.
        int index = step / 2;
        boolean on = step % 2 == 0;
        emit(on);
        long delay = on ? ON[index] : (index == ON.length - 1 ? DASH * 2 : DOT);
        step = (step + 1) % (ON.length * 2);
        handler.postDelayed(this::next, delay);
    }

    private void emit(boolean on) {
        try {
            consumer.accept(on);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
