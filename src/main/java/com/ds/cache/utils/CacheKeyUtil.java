/*
 * Walks the current stack from the top, skipping com.ds.cache frames and the Thread or dalvik
 * frames of the stack capture itself, and returns class.method of the first other frame, or an
 * empty string if there is none.
 */
package com.ds.cache.utils;

public class CacheKeyUtil {

    /**
     * 调用方（com.ds.cache 之外的第一层）的 "类名.方法名"，作为默认的缓存键。
     */
    public static String getMethodCallerStr() {
        for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
            String className = element.getClassName();
            if (!className.startsWith("com.ds.cache.") && !className.startsWith("java.lang.Thread")
                    && !className.startsWith("dalvik.")) {
                return className + "." + element.getMethodName();
            }
        }
        return "";
    }
}
