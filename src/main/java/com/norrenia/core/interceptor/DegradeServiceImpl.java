/*
 * ARouter calls onLost when a navigation finds no matching route. This logs the postcard and its
 * path, then shows a short toast using the context passed to onLost rather than the one stored by
 * init.
 */
package com.norrenia.core.interceptor;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.service.DegradeService;

public class DegradeServiceImpl implements DegradeService {
    private static final String TAG = "com.norrenia.core.interceptor.DegradeServiceImpl";

    private Context mContext;

    @Override
    public void onLost(Context context, Postcard postcard) {
        Log.d(TAG, postcard.toString());
        Log.d(TAG, postcard.getPath());
        Toast.makeText(context, "路由跳转失败.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void init(Context context) {
        mContext = context;
    }
}
