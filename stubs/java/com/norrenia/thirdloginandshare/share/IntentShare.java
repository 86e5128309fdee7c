// Stand-in for the QQ (Tencent Open SDK) and Weibo share SDKs, which Maven Central does not serve: the
// content is handed to the platform's app through the system share Intent (ACTION_SEND, text = title,
// description and link) aimed at that app's package. Without the app installed a toast says so.
package com.norrenia.thirdloginandshare.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.norrenia.core.rx.RxBus;
import com.norrenia.thirdloginandshare.ShareCallBackEvent;

class IntentShare extends AbsShare {
    static final String QQ_PACKAGE = "com.tencent.mobileqq";
    static final String QZONE_PACKAGE = "com.qzone";
    static final String WEIBO_PACKAGE = "com.sina.weibo";
    private final String packageName;
    private final String appName;

    IntentShare(Context context, String packageName, String appName) {
        super(context);
        this.packageName = packageName;
        this.appName = appName;
    }

    @Override
    public void share(ShareContent content) {
        StringBuilder text = new StringBuilder(content.title == null ? "" : content.title);
        if (!TextUtils.isEmpty(content.disc)) text.append('\n').append(content.disc);
        if (!TextUtils.isEmpty(content.url)) text.append('\n').append(content.url);
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setPackage(packageName)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, content.title)
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            // Success is posted as soon as the app opens; the QQ and Weibo SDKs report it only
            // after the share completes or is cancelled.
            RxBus.getInstance().post(new ShareCallBackEvent(true));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "您还未安装" + appName + "客户端", Toast.LENGTH_SHORT).show();
        }
    }
}
