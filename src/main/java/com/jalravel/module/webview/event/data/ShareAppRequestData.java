package com.jalravel.module.webview.event.data;

import android.content.Context;
import android.os.Message;

import com.jalravel.module.webview.R;
import com.jalravel.module.webview.event.EventProcessor;
import com.jalravel.module.webview.http.BaseHttpHandler;
import com.jalravel.module.webview.http.okhttp.OkHttpAnsy;
import com.jalravel.module.webview.utils.MapUtil;
import com.jalravel.module.webview.utils.ObjectFactory;

import java.util.HashMap;
import java.util.Map;

public class ShareAppRequestData extends BaseData {


    /**
     * This runs as a field initializer, which Java executes after the BaseData constructor
     * returns, so mContext is already set when getString is called here.
     */
    private BaseHttpHandler installQrHandler = new BaseHttpHandler(mContext, true,
            mContext.getString(R.string.login_now)) {
        @Override
        protected void onMessageHandle(Message msg) {
            Map map = (Map) msg.obj;
            String errCode = MapUtil.getString(map, "errcode");
            Map data = MapUtil.getMap(map, "data");
            if (HTTP_OK.equals(errCode)) {
                EventProcessor.getInstance(ShareAppRequestData.this.mContext)
                        .addAction("umsapp://data/share-app", data, ShareAppRequestData.this.mContext);
            }
        }
    };

    public ShareAppRequestData(String name, Object data, Context mContext) {
        super(name, data, mContext);
    }

    @Override
    public void render() {
        HashMap<String, String> map = ObjectFactory.newHashMap();
        String url = mContext.getString(R.string.DOMAIN_NAME) + "/public/share-app";
        OkHttpAnsy.getInstance(mContext).doPost(url, map, installQrHandler);
    }
}
