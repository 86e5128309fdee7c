/*
 * Chooses the data object for a data event by its target, with two special targets and a generic
 * BaseData fallback.
 */
package com.jalravel.module.webview.event;

import android.content.Context;

import com.jalravel.module.webview.event.data.BaseData;
import com.jalravel.module.webview.event.data.DownloadManagerRequestData;
import com.jalravel.module.webview.event.view.VersionRequestData;

public class DataFactory {

    public static BaseData instanceData(String eventStr, Object data, Context context) {
        //eventstr
        //umsapp://data/wf-models
        BasicProtocol protocol = new BasicProtocol(eventStr);
        String protocolTarget = protocol.getTarget();

        if ("download-manager-request".equals(protocolTarget)) {
            return new DownloadManagerRequestData(eventStr, data, context);
        }

        if ("version-request".equals(protocolTarget)) {
            return new VersionRequestData(eventStr, data, context);
        }

        return new BaseData("umsapp://data/" + protocolTarget, data, context);
    }
}
