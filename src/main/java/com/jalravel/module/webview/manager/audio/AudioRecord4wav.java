/*
 * Records microphone audio on a background thread into a timestamped .pcm file under the cache
 * record folder, appending on each start so that pause and resume give one continuous take. stop
 * is the shared step: it clears the flag, waits for the writer thread and releases the recorder.
 * finishRecord turns the raw data into a .wav beside it with a 44-byte header, deletes the .pcm
 * and passes the path to the listener; cancel drops the raw take, and remove also deletes the
 * finished .wav. The public methods are synchronized on the singleton, so none of them run at the
 * same time as another.
 */
package com.jalravel.module.webview.manager.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.jalravel.module.webview.provider.ContextProvider;
import com.jalravel.module.webview.utils.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 页面录音：麦克风 PCM（16kHz、单声道、16 位）先写入临时文件，可暂停后继续，结束时加上 WAV 头另存为 .wav
 */
public class AudioRecord4wav {
    private static final String TAG = "AudioRecord4wav";
    private static final int SAMPLE_RATE = 16000;
    /**
     * Created eagerly; the fields below describe one recording at a time.
     */
    private static final AudioRecord4wav instance = new AudioRecord4wav();

    private AudioRecord audioRecord;
    /**
     * volatile so the writer thread sees the cleared flag promptly and leaves its loop.
     */
    private volatile boolean recording;
    private Thread recordThread;
    /**
     * Set on the first start and kept across pauses; null means no take is in progress.
     */
    private File pcmFile;
    private File wavFile;

    public static AudioRecord4wav getInstance() {
        return instance;
    }

    public interface OnVoiceListener {
        void onVoice(String path);
    }

    /**
     * 开始录音；暂停后再调用则接着写入同一段录音
     */
    public synchronized void startRecord() {
        // Calling start while already recording does nothing, so a second recorder is never
        // opened.
        if (recording) {
            return;
        }
        File dir = new File(ContextProvider.get().getContext().getCacheDir(), "record");
        dir.mkdirs();
        // Only a new take gets a new file; after a pause the same file is reused and appended to.
        if (pcmFile == null) {
            pcmFile = new File(dir, System.currentTimeMillis() + ".pcm");
        }
        // At least 2048 bytes: a device minimum of 1280 becomes 2048, and a negative error code
        // from getMinBufferSize also falls back to 2048.
        final int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), 2048);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        audioRecord.startRecording();
        recording = true;
        // Local finals let the thread keep its own recorder and file even after the fields change.
        final AudioRecord record = audioRecord;
        final File target = pcmFile;
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[bufferSize];
                // Append mode is what joins paused parts into one take.
                try (OutputStream out = new FileOutputStream(target, true)) {
                    while (recording) {
                        // read blocks until samples arrive; zero or negative results write
                        // nothing, and the loop checks the flag again.
                        int n = record.read(buffer, 0, buffer.length);
                        if (n > 0) {
                            out.write(buffer, 0, n);
                        }
                    }
                } catch (IOException e) {
                    LogUtil.e(TAG, "write pcm: " + e);
                }
            }
        });
        recordThread.start();
    }

    public synchronized void pauseRecord() {
        stop();
    }

    /**
     * 终止录音并丢弃本段录音
     */
    public synchronized void cancelRecord() {
        // stop comes first so the writer has closed the file before it is deleted.
        stop();
        if (pcmFile != null) {
            pcmFile.delete();
            pcmFile = null;
        }
    }

    /**
     * 删除录音（含已完成的 wav 文件）
     */
    public synchronized void removeRecord() {
        cancelRecord();
        if (wavFile != null) {
            wavFile.delete();
            wavFile = null;
        }
    }

    /**
     * 结束录音，生成 wav 文件并回调其路径；没有录音时不回调
     */
    public synchronized void finishRecord(OnVoiceListener listener) {
        stop();
        if (pcmFile == null) {
            return;
        }
        // Same folder and stem, e.g. 123.pcm becomes 123.wav.
        wavFile = new File(pcmFile.getParent(), pcmFile.getName().replace(".pcm", ".wav"));
        try {
            pcmToWav(pcmFile, wavFile);
        } catch (IOException e) {
            // If conversion fails, the .pcm is kept and the listener is not called.
            LogUtil.e(TAG, "wav: " + e);
            return;
        }
        pcmFile.delete();
        pcmFile = null;
        // The listener runs on the caller's thread while this object's lock is held.
        listener.onVoice(wavFile.getAbsolutePath());
    }

    private void stop() {
        if (!recording) {
            return;
        }
        recording = false;
        try {
            // Waiting for the writer means the last read and write finish before the recorder is
            // released or the file is used.
            recordThread.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the recorder is still stopped and released below.
            Thread.currentThread().interrupt();
        }
        audioRecord.stop();
        audioRecord.release();
        audioRecord = null;
    }

    private static void pcmToWav(File pcm, File wav) throws IOException {
        // Example: 10 s of audio is 16000 × 2 × 10 = 320000 bytes, so the RIFF size field is
        // 320036 and the data size field 320000.
        long dataLength = pcm.length();
        // Bytes per second for 16-bit mono: 16000 samples × 2 bytes = 32000.
        int byteRate = SAMPLE_RATE * 2;
        try (InputStream in = new FileInputStream(pcm); OutputStream out = new FileOutputStream(wav)) {
            out.write(new byte[]{'R', 'I', 'F', 'F'});
            // The int cast limits sizes to about 2 GiB, which is over 18 hours at 32000 bytes per
            // second.
            writeInt(out, (int) (dataLength + 36));
            out.write(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
            // Length of the fmt chunk that follows, which is 16 bytes for plain PCM.
            writeInt(out, 16);
            writeShort(out, 1);             // PCM
            writeShort(out, 1);             // 单声道
            writeInt(out, SAMPLE_RATE);
            writeInt(out, byteRate);
            writeShort(out, 2);             // 每帧字节数
            writeShort(out, 16);            // 位深
            out.write(new byte[]{'d', 'a', 't', 'a'});
            writeInt(out, (int) dataLength);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    /**
     * Writes the lowest byte first, as WAV requires; e.g. 16000 (0x3E80) is written as 80 3E 00
     * 00.
     */
    private static void writeInt(OutputStream out, int v) throws IOException {
        out.write(new byte[]{(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)});
    }

    private static void writeShort(OutputStream out, int v) throws IOException {
        out.write(new byte[]{(byte) v, (byte) (v >> 8)});
    }
}
