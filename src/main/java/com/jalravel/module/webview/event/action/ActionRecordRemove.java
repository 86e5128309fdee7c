/*
 * Removes the current audio recording when the page asks: it stores the activity context globally,
 * then tells the shared recorder singleton to drop its recording.
 */
package com.jalravel.module.webview.event.action;

import android.content.Context;

import com.jalravel.module.webview.global.Protocol;
import com.jalravel.module.webview.manager.audio.AudioRecord4wav;

public class ActionRecordRemove extends BaseAction {

    public ActionRecordRemove(String actionString, Context context) {
        super(actionString, context);
    }

    @Override
    public void render() {
        Protocol.setGlobalContext(mContext);
        //判断当前录音对象是否存在，存在的情况下那么将销毁掉该对象并且删除相关的数据。
        AudioRecord4wav.getInstance().removeRecord();
    }
}
