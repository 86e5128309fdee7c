/*
 * Base64-encodes the UTF-8 bytes of a string; DEFAULT also wraps output longer than 76 characters.
 */
package com.norrenia.core.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 登录密码的传输编码：UTF-8 字节的 Base64（DEFAULT，末尾带换行，调用方去掉）。
 */
public class SecretUtils {

    public static String encrypt(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
    }
}
