/*
 * Validates login input: mainland mobile numbers, presence of Chinese characters, and passwords
 * checked against the rule in the session's public settings. A fixed fallback rule and message
 * apply when none is configured.
 */
package com.norrenia.core.utils;

import android.text.TextUtils;

import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.model.PublicSettingsModel;

import java.util.regex.Pattern;

public class LoginUtils {
    /**
     * Eleven digits, starting with 1 and then a digit from 3 to 9; matches() requires the whole
     * string to fit.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    /** 公共配置未取到或未配置密码规则时使用 */
    private static final String DEFAULT_PASSWORD_REGEX = "^[A-Za-z0-9]{6,16}$";
    private static final String DEFAULT_PASSWORD_ERROR_MSG = "密码须为6-16位字母或数字";

    /** 11 位大陆手机号 */
    public static boolean isMobileNO(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /** 含有汉字 */
    public static boolean isChinese(String text) {
        // find() needs just one character from this range anywhere in the text.
        return text != null && CHINESE.matcher(text).find();
    }

    /** 按公共配置的 password_regex 检查密码 */
    public static boolean checkPassword(String password) {
        PublicSettingsModel settings = settings();
        String regex = settings == null || TextUtils.isEmpty(settings.getPasswordRegex())
                ? DEFAULT_PASSWORD_REGEX : settings.getPasswordRegex();
        // The rule is compiled on every call from the current settings; with the default rule
        // "abc123" passes and the five-character "abc12" fails.
        return password != null && Pattern.compile(regex).matcher(password).matches();
    }

    /** 公共配置的 password_error_msg */
    public static String getPassword_error_msg() {
        PublicSettingsModel settings = settings();
        return settings == null || TextUtils.isEmpty(settings.getPasswordErrorMsg())
                ? DEFAULT_PASSWORD_ERROR_MSG : settings.getPasswordErrorMsg();
    }

    private static PublicSettingsModel settings() {
        return AppApiManager.getInstance().getmSession().getSettingsModel();
    }
}
