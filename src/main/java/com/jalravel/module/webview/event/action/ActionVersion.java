/*
 * Opens the version page in a WebViewActivity. The constructor rewrites the action string into a
 * view string, and render appends a url parameter pointing at version.html, taken from the
 * downloaded theme folder when it exists and from the bundled assets otherwise.
 */
package com.jalravel.module.webview.event.action;

import android.content.Context;

import com.jalravel.module.webview.IntentUtil;
import com.jalravel.module.webview.activity.WebViewActivity;
import com.jalravel.module.webview.event.BasicProtocol;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

//打开版本信息页面
public class ActionVersion extends BaseAction {
    private String viewString;

    public ActionVersion(String actionString, Context context) {
        super(actionString, context);
        // check-update opens the same page as version, so the page asks version-request.
        viewString = actionString.replace("umsapp://action/", "umsapp://view/").replace("action://", "view://")
                .replaceFirst("/check-update", "/version");
    }

    @Override
    public void render() {
        String parms = "url=" + getThemeUrlPath("version.html");

        String urlString = addParms(viewString, parms);
        HashMap hashMap = new HashMap<String, String>();
        hashMap.put("url", urlString);
        // The composed view string is passed to the new activity under the key "url".
        IntentUtil.startActivity(mContext, WebViewActivity.class, hashMap);
    }

    //主题URL地址
    private String getThemeUrlPath(String fileName) {
        StringBuilder sb = new StringBuilder();
        String urlPath = mContext.getFilesDir().getAbsolutePath() + "/theme/app/html/";
        sb.append("file:").append(urlPath);

        // If the theme folder is absent, the packaged asset copy is returned instead.
        if (!new File(urlPath).exists()) {
            return "file:///android_asset/theme/html/" + fileName;
        }
        sb.append(fileName);

        return sb.toString();
    }

    private String addParms(String viewstring, String parms) {
        BasicProtocol basicProtocol = new BasicProtocol(viewstring);
        Map<String, String> params = basicProtocol.getParams();
        if (params.size() > 0) {
            viewstring = viewstring + "&" + parms;
        } else {
            viewstring = viewstring + "?" + parms;
        }
        return viewstring;
    }
}
