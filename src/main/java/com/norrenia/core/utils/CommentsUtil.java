package com.norrenia.core.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.norrenia.core.global_config.user_config.AppUserManager;

public class CommentsUtil {

    /** 是否当前登录用户 */
    public static boolean IsSameId(long id) {
        return AppUserManager.getInstance().isSameId(id);
    }

    /** hasFocus 为 true 时让输入框获得焦点并弹出键盘，否则收起键盘 */
    public static void onFocusChange(Context context, boolean hasFocus, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (hasFocus) {
            editText.requestFocus();
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            editText.clearFocus();
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
