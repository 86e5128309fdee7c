/*
 * Reads the account saved by the last login back from a private app directory and deserializes it
 * with Gson, returning null whenever there is nothing usable.
 */
package com.norrenia.core.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.norrenia.core.CoreApp;
import com.norrenia.modulecommon.usercenter.model.Account;

import java.io.File;
import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;

/**
 * 读取上次登录保存的账号：FileUtil.saveFileByAccountId(ctx, "account_info.txt", "baview_refactor_logindata", account)
 * 写下的 Gson JSON（应用私有目录 baview_refactor_logindata 下的 account_info.txt）。
 */
public class LoginCacheFileUtil {

    /** 没有保存或读不出时返回 null */
    public static Account getAccountFromCache() {
        // getDir creates the directory when it is missing, so only the file check decides the
        // empty case.
        File file = new File(CoreApp.getAppInstance().getDir("baview_refactor_logindata", Context.MODE_PRIVATE), "account_info.txt");
        if (!file.exists()) {
            return null;
        }
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            return new Gson().fromJson(source.readUtf8(), Account.class);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
