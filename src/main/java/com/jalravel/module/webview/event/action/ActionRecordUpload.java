/*
 * Uploads a recorded audio file named by the action and reports the resulting link back to the
 * page. render reads the target url and file path from the action string, then toUploadVoiceFile
 * shows a wait dialog and hands the file to the shared upload helper. The result arrives later on
 * myHandler, which reads the server's JSON reply, shows a success or failure toast, forwards the
 * returned url under the upload-sound data protocol and closes the dialog.
 */
package com.jalravel.module.webview.event.action;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.jalravel.module.webview.R;
import com.jalravel.module.webview.activity.BaseActivity;
import com.jalravel.module.webview.event.BasicProtocol;
import com.jalravel.module.webview.event.EventProcessor;
import com.jalravel.module.webview.global.Protocol;
import com.jalravel.module.webview.http.HttpHandler;
import com.jalravel.module.webview.provider.ContextProvider;
import com.jalravel.module.webview.utils.FileUtil;
import com.jalravel.module.webview.utils.MapUtil;
import com.jalravel.module.webview.utils.ObjectFactory;
import com.jalravel.module.webview.utils.ToastUtil;
import com.jalravel.module.webview.utils.UploadUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ActionRecordUpload extends BaseAction {

    private static final String TAG = "ActionRecordUpload";
    // 上传文档完毕
    private static final int UPLOAD_FILE_DONE = 2;
    /**
     * Set by render and read by toUploadVoiceFile, so render must run first.
     */
    private String audioPath;
    private String uploadUrl;

    public ActionRecordUpload(String actionString, Context context) {
        super(actionString, context);
    }

    @Override
    public void render() {
        Protocol.setGlobalContext(mContext);
        BasicProtocol basicProtocol = new BasicProtocol(actionString);
        Map<String, String> params = basicProtocol.getParams();
        uploadUrl = MapUtil.getString(params, "url");
        audioPath = MapUtil.getString(params, "filePath");
        Log.e(TAG, "render: " + FileUtil.getMimeType(new File(audioPath)) );
        toUploadVoiceFile(mContext);
    }

    private void toUploadVoiceFile(Context context) {
        UploadUtil uploadUtil = UploadUtil.getInstance();
        // Registers this action's handler on the singleton helper before the upload begins, so the
        // reply message can come to myHandler.
        uploadUtil.setHandler(myHandler);
        final HashMap<String, String> params = new HashMap<String, String>();
        File file = new File(audioPath);
        ((BaseActivity) context).showWaitDialog(context.getString(R.string.upload_voice));
        uploadUtil.uploadFile(file, uploadUrl, params);
    }

    private HttpHandler myHandler = new HttpHandler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPLOAD_FILE_DONE:
                    String code = "";
                    // An arg1 of 2 or 3 marks a failed upload: code becomes "false", JSON parsing
                    // is skipped and the failure toast is shown.
                    if (msg.arg1 == 2 || msg.arg1 == 3) {
                        msg.obj.toString();
                        code = "false";
                    } else code = "";

                    String url = "";
                    Map dataMap = ObjectFactory.newHashMap();
                    if (!"false".equals(code)) {
                        dataMap = JSON.parseObject(msg.obj.toString(), Map.class);
                        // Otherwise msg.obj is the server's JSON text, and its errcode decides the
                        // outcome.
                        code = MapUtil.getString(dataMap, "errcode");
                    }
                    if ("0".equals(code)) {
                        url = MapUtil.getString(dataMap, "url");
                        // With errcode "0" but an empty url, neither toast is shown; only the
                        // dialog is closed.
                        if (!"".equals(url)) {
                            ToastUtil.show(ContextProvider.get().getContext(), R.string.submit_succeed);
                            EventProcessor.getInstance(ContextProvider.get().getContext()).addAction("umsapp://data/upload-sound", url, ContextProvider.get().getContext());
                        }
                    } else {
                        ToastUtil.show(ContextProvider.get().getContext(), R.string.submit_fail);
                    }
                    ((BaseActivity) mContext).dismissLoadingDialog();

                    break;
                // Any other message code just closes the wait dialog.
                default:
                    ((BaseActivity) mContext).dismissLoadingDialog();
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
