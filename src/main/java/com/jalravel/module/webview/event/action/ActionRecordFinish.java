package com.jalravel.module.webview.event.action;

import android.content.Context;

import com.jalravel.module.webview.event.EventProcessor;
import com.jalravel.module.webview.global.Protocol;
import com.jalravel.module.webview.manager.audio.AudioRecord4wav;
import com.jalravel.module.webview.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Action - 录音 完成。
 */

public class ActionRecordFinish extends BaseAction {

    private static final String TAG = "ActionRecordFinish";

    public ActionRecordFinish(String action, Context context) {
        super(action, context);
    }

    /**
     * 触发事件
     */
    @Override
    public void render() {
        Protocol.setGlobalContext(mContext);
        // Nothing is sent until onVoice is called, so the page only learns of the file once the
        // recorder hands back its path.
        AudioRecord4wav.getInstance().finishRecord(new AudioRecord4wav.OnVoiceListener() {
            @Override
            public void onVoice(String path) {
                //录音成功，返回文件路径
                LogUtil.e(TAG, "path = " + path);
                Map<String, String> locationResult = new HashMap<>();
                locationResult.put("filePath", path);
                EventProcessor.getInstance(mContext).addAction("umsapp://data/finish-sound-record", locationResult, mContext);
            }
        });
    }


}
