/*
 * Entry point that parses an event string to read its protocol name, logs the parts, and hands the
 * original string to the view, action or data factory, each of which parses it again for its own
 * target. Unknown names get a bare AbstractEvent.
 */
package com.jalravel.module.webview.event;

import android.content.Context;

import com.jalravel.module.webview.utils.LogUtil;

import java.util.Map;

public class EventFactory {
    private static final String TAG = "EventFactory";

    public EventFactory() {

    }

    public AbstractEvent factory(String eventStr, Object data, Context context) {
        //依据事件字符串生产事件对象
        // 业务定义的事件字符串定义为：
        //view://
        //action://
        //data://
        //按照目录结构定义业务页面，例如：
        //
        //umsapp://view/bizwizard/form?fid=768536451
        BasicProtocol basicProtocol = new BasicProtocol(eventStr);
        String protocolName = basicProtocol.getName();
        String protocolTarget = basicProtocol.getTarget();
        Map<String, String> param = basicProtocol.getParams();

        //委派工厂去创建对象
        LogUtil.e(TAG, "eventStr = " + eventStr);
        LogUtil.e(TAG, "data = " + data);
        LogUtil.e(TAG, "protocolName = " + protocolName);
        LogUtil.e(TAG, "eventStr = " + eventStr);
        LogUtil.e(TAG, "target = " + protocolTarget);
        LogUtil.e(TAG, "params = " + param);

        // Names compare exactly; getName never returns null, so a null or empty eventStr takes the
        // final branch and yields an event whose render does nothing.
        if ("view".equals(protocolName)) {
            return ViewFactory.instanceView(eventStr, data, context);
        } else if ("action".equals(protocolName)) {
            return ActionFactory.instanceAction(eventStr, data, context);
        } else if ("data".equals(protocolName)) {
            //获取数据
            return DataFactory.instanceData(eventStr, data, context);
        } else {
            return new AbstractEvent();
        }
    }
}
