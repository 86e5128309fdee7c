/*
 * Carries the output stream details read from the "output_streams" key. When handled, it passes
 * itself to onLiveStarted, so the callback can read getOutputStream.
 */
package com.norrenia.liveshop.entity.message;

import com.norrenia.liveshop.entity.OutputStreamBean;
import com.norrenia.liveshop.mqtt.IMessageCallBack;
import com.google.gson.annotations.SerializedName;

public class LiveStartMessage extends BaseMessageBean {

    @SerializedName("output_streams")
    private OutputStreamBean outputStream;

    public OutputStreamBean getOutputStream() {
        return outputStream;
    }

    public void setOutputStream(OutputStreamBean outputStream) {
        this.outputStream = outputStream;
    }

    @Override
    public void handleMessage(IMessageCallBack back) {
        back.onLiveStarted(this);
    }
}
