/*
 * Message naming a plugin by key that, when handled, passes itself to the callback's
 * onDisablePlugin.
 */
package com.norrenia.liveshop.entity.message;

import com.norrenia.liveshop.mqtt.IMessageCallBack;

/**
 * 关闭插件（invitation、fans-group、lottery）
 */
public class DisablePluginMessage extends BaseMessageBean {
    private String key;

    public String getKey() {
        return key;
    }

    @Override
    public void handleMessage(IMessageCallBack back) {
        back.onDisablePlugin(this);
    }
}
