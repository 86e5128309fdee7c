/*
 * Deletes one file, chosen by name, from the download folder and reports the outcome to the page
 * as a data/del-download-file action that also carries the name.
 */
package com.jalravel.module.webview.event.action;

import android.content.Context;

import com.jalravel.module.webview.event.EventProcessor;
import com.jalravel.module.webview.utils.MapUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Action - 删除下载目录中名为 name 的文件，以 data/del-download-file 返回 {errcode, success, name}
 */
public class ActionDelDownloadFile extends BaseAction {

    public ActionDelDownloadFile(String actionString, Context context) {
        super(actionString, context);
    }

    @Override
    public void render() {
        String name = MapUtil.getString(protocolParam, "name");
        File dir = ActionDownloadFile.getDownloadDir(mContext);
        File file = new File(dir, name);
        // The && chain stops early, so nothing is deleted unless the name is non-empty and the
        // file resolves inside the folder; for example the name ../x resolves outside and reports
        // failure. The status map is copied so that adding name leaves errMsg itself unchanged.
        Map<String, Object> result = new HashMap<>(!name.isEmpty() && isInside(file, dir) && file.delete() ? errMsg : errMsgFail);
        result.put("name", name);
        EventProcessor.getInstance(mContext).addAction("umsapp://data/del-download-file", result, mContext);
    }

    private static boolean isInside(File file, File dir) {
        try {
            // Appending the separator stops a sibling folder such as download2 from counting as
            // inside; an IOException while resolving also counts as outside.
            return file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
