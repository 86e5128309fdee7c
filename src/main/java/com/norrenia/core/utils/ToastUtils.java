/*
 * Short toasts for general and API error messages, plus fixed texts for comment submission, empty
 * comments and delete results.
 */
package com.norrenia.core.utils;

import android.content.Context;
import android.widget.Toast;

import com.norrenia.core.exception.ApiException;

public class ToastUtils {

    public static void toastMsgFunction(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示错误信息；e 为 null 时不显示。
     */
    public static void toastApiexceFunction(Context context, ApiException e) {
        if (e != null) {
            // Shows whatever getMessage returns, such as the server message JsonCreater puts into
            // the exception.
            toastMsgFunction(context, e.getMessage());
        }
    }

    public static void toastCommendWaitExmainFunction(Context context) {
        toastMsgFunction(context, "评论已提交，审核通过后显示");
    }

    public static void toastNoContentCommendFunction(Context context) {
        toastMsgFunction(context, "评论内容不能为空");
    }

    public static void toastDeleteSuccessFunction(Context context) {
        toastMsgFunction(context, "删除成功");
    }

    public static void toastDeleteFailFunction(Context context, String msg) {
        // The caller's reason follows the fixed prefix, as in "删除失败：timeout".
        toastMsgFunction(context, "删除失败：" + msg);
    }
}
