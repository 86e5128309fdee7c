/*
 * Carries a page's style configuration to its Activity: the constructor parses the config as JSON
 * and keeps only its "style" entry, and render posts this action on EventBus so a subscriber can
 * read it through getconfigData.
 */
package com.jalravel.module.webview.event.action;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalravel.module.webview.global.Protocol;
import com.jalravel.module.webview.utils.MapUtil;
import com.jalravel.module.webview.utils.ObjectFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 页面配置信息，在请求获得配置信息后，发布事件，以供Activity加载完成后，处理对应的信息
 */
public class ActionViewSetting extends BaseAction {

    private Map<String, Object> configData = ObjectFactory.newHashMap();

    /**
     * 从protocol模板中，能够获取到protocol的配置信息，下的变量
     *
     * @param actionString
     * @param config
     * @param context
     */
    public ActionViewSetting(String actionString, Object config, Context context) {
        super(actionString, context);
        //该配置信息，就是每个页面Activity的配置信息，通过EventBus将这个数据传递给对应的Acticity
        Map<String, Object> map = JSON.parseObject(String.valueOf(config), Map.class);
        // Only "style" is kept; every other key of the config is dropped.
        Map<String, Object> style = MapUtil.getMap(map, "style");
        configData.put("style", style);

    }

    @Override
    public void render() {
        Protocol.setGlobalContext(mContext);

        // The whole action object is the event, so subscribers must accept ActionViewSetting.
        EventBus.getDefault().post(this);
    }

    public Map<String, Object> getconfigData() {
        return configData;
    }
}
