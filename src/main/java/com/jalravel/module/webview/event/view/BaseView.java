/*
 * Turns a protocol string into a screen change. The constructor parses it with BasicProtocol into
 * name, target and params. The default render opens WebViewActivity on a local HTML page named
 * after the target, passing the original string with a url parameter added, and subclasses
 * override render. The tagged showView swaps fragments in the hosting activity and tracks the
 * visible one through the shared static Protocol.currentFragment, currentTarget and fragmentList.
 */
package com.jalravel.module.webview.event.view;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalravel.module.webview.IntentUtil;
import com.jalravel.module.webview.activity.WebViewActivity;
import com.jalravel.module.webview.event.AbstractEvent;
import com.jalravel.module.webview.event.BasicProtocol;
import com.jalravel.module.webview.global.FragmentHelper;
import com.jalravel.module.webview.global.Protocol;
import com.jalravel.module.webview.utils.LogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class BaseView extends AbstractEvent {

    private static final String TAG = "BaseView";

    protected FragmentActivity mActivity;

    protected FragmentHelper mFragmentHelper;

    protected String viewString;

    private String protocolName;

    private String protocolTarget;

    protected Map<String, String> protocolParam;

    protected Context mContext;

    protected Object data;

    public BaseView(String viewString, Context mContext) {
        this(viewString, null, mContext);
    }

    public BaseView(String viewString, Object data, Context mContext) {
        this.viewString = viewString;
        this.mContext = mContext;
        this.data = data;

        BasicProtocol protocol = new BasicProtocol(viewString);
        this.protocolName = protocol.getName();
        this.protocolTarget = protocol.getTarget();
        this.protocolParam = protocol.getParams();
        try {
            // This cast fails when the context is not a FragmentActivity. The exception is only
            // printed, which leaves mActivity and mFragmentHelper null, so both showView methods
            // need an activity context.
            mActivity = (FragmentActivity) mContext;
            mFragmentHelper = new FragmentHelper(mActivity.getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getActionString() {
        return this.viewString;
    }

    protected Context getContext() {
        return mContext;
    }

    @Override
    public void render() {
        // Example: target home gives url=file:<filesDir>/theme/app/html/home.html, or the bundled
        // asset path when that folder is missing.
        String url = "url=" + getThemeUrlPath(protocolTarget + ".html");
        String webviewUrl = addParms(viewString, url);

        Map<String, String> put = new HashMap<>();
        LogUtil.d(TAG, "WWW==Tag.URL:" + webviewUrl);
        put.put("url", webviewUrl);

        IntentUtil.startActivity(mContext, WebViewActivity.class, put);
    }

    /**
     * Prefers the theme folder under the app's files directory and falls back to the bundled asset
     * copy. Only the folder's existence is checked, not the requested file.
     */
    public String getThemeUrlPath(String rawUrl) {
        String path = mContext.getFilesDir().getAbsolutePath();
        String path1 = "/theme/app/html/";
        path = path + path1;
        String url = "file:" + path;

        // 判断路径是否存在，不存在返回默认路径
        File file = new File(path);
        if (!file.exists()) {
            return "file:///android_asset/theme/html/" + rawUrl;
        }
        return url + rawUrl;
    }

    /**
     * Replaces whatever the container holds and commits with state loss allowed, so the call still
     * goes through after the activity has saved its state.
     */
    protected  void showView(Fragment fragment , int containerId){
        FragmentManager supportFragmentManager = mActivity.getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();

        transaction.replace(containerId, fragment);
        try {
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On the first call Protocol.currentFragment is empty, so the fragment is registered and
     * replaces the container. On later calls the current fragment is hidden, and the fragment for
     * tagName is either added once and registered or shown again if it is already registered.
     */
    protected void showView(Fragment fragment , int containerId, String tagName) {
        FragmentManager supportFragmentManager = mActivity.getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();

        // 判断是否第一次加载
        if (!"".equals(Protocol.currentFragment)) {
            if (!Protocol.fragmentList.containsKey(tagName)) {
                LogUtil.d(TAG, "Fragment:登陆之后未被add");
                transaction.hide(Protocol.fragmentList.get(Protocol.currentFragment))
                        .add(containerId, fragment)
                        .commitAllowingStateLoss();

                Protocol.fragmentList.put(tagName, fragment);
            } else {
                LogUtil.d(TAG, "Fragment:登陆之后已经被add hide show");
                transaction.hide(Protocol.fragmentList.get(Protocol.currentFragment))
                        .show(Protocol.fragmentList.get(tagName))
                        .commitAllowingStateLoss();
            }

            // These are recorded after committing, so the next call hides this fragment.
            Protocol.currentFragment = tagName;
            Protocol.currentTarget = protocolTarget;
        } else {
            LogUtil.d(TAG, "Fragment:第一次登陆");
            Protocol.currentFragment = tagName;
            Protocol.currentTarget = protocolTarget;

            Protocol.fragmentList.put(tagName, fragment);
            // 显示Fragment
            showView(fragment, containerId);
        }
    }

    protected String addParms(String url, String parms) {
        BasicProtocol basicUrl = new BasicProtocol(url);
        Map<String, String> oldParams = basicUrl.getParams();
        String mergeParms;
        String sep = "?";
        if (oldParams.size() > 0) {
            sep = "&";
        }
        mergeParms = url + sep + parms;

        return mergeParms;
    }
}
