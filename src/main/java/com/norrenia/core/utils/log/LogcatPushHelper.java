/*
 * Runs one logcat child process filtered to this app's process id, writing to a file named after a
 * tag. start always stops the previous process first, so at most one runs at a time. The singleton
 * holds the current process and file, and stop can keep or delete that file.
 */
package com.norrenia.core.utils.log;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * 把本进程的 logcat 输出记到文件（files/logcat/标签.log），用于排查上传等流程的异常。
 */
public class LogcatPushHelper {
    /**
     * Created on first getInstance; later calls ignore the context passed in.
     */
    private static LogcatPushHelper instance;
    private final File dir;
    private Process process;
    private File logFile;

    private LogcatPushHelper(Context context) {
        // Only the application context's files directory is read, so the passed context is not
        // kept.
        dir = new File(context.getApplicationContext().getFilesDir(), "logcat");
    }

    public static synchronized LogcatPushHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LogcatPushHelper(context);
        }
        return instance;
    }

    /** 开始记录，已在记录时先停止上一次 */
    public synchronized void start(String tag) {
        stop(false);
        dir.mkdirs();
        logFile = new File(dir, tag + ".log");
        try {
            // "-v time" prefixes each line with a timestamp, "--pid" limits output to this
            // process, and "-f" writes to the file instead of stdout.
            process = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time",
                    "--pid=" + android.os.Process.myPid(), "-f", logFile.getAbsolutePath()});
        } catch (IOException e) {
            e.printStackTrace();
            // On failure no process runs, so stop has nothing to destroy, but logFile still points
            // at the tag's file.
            process = null;
        }
    }

    /** 停止记录；deleteLog 为 true 时删掉本次的日志文件 */
    public synchronized void stop(boolean deleteLog) {
        if (process != null) {
            process.destroy();
            process = null;
        }
        // logFile stays set after stop, so a later stop(true) can still delete the last file.
        if (deleteLog && logFile != null) {
            logFile.delete();
        }
    }
}
