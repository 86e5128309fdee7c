/*
 * Singleton that uploads the files of a PublishData in order on an io thread. repost uploads each
 * file without a successful result and stops at the first failure, writing postSuccess and an
 * error message onto the same PublishData. That object is then handed to one observer on the main
 * thread. upload reports the overall percentage to the progress listener, and both the observer
 * and the listener are shared fields, so only the last ones set get events.
 */
package com.norrenia.core.common_components;

import com.norrenia.core.common_components.uploadfile.upload.FileUploadProgress;
import com.norrenia.core.common_components.uploadfile.upload.PublishData;
import com.norrenia.core.common_components.uploadfile.upload.UploadFileData;
import com.norrenia.core.network.HttpUtil;
import com.norrenia.core.network.coreprogress.listener.impl.UIProgressRequestListener;

import org.json.JSONObject;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 后台发布：上传发布内容中的文件，进度交给 FileUploadProgress，结果交给发布观察者
 */
public class PublishDataManager {
    private static final PublishDataManager instance = new PublishDataManager();
    private Observer<PublishData> postWordObserver;
    private FileUploadProgress uploadPercentListener;

    private PublishDataManager() {
    }

    public static PublishDataManager getInstance() {
        return instance;
    }

    public void setPostWordObserver(Observer<PublishData> postWordObserver) {
        this.postWordObserver = postWordObserver;
    }

    public void setUploadPercentListener(FileUploadProgress uploadPercentListener) {
        this.uploadPercentListener = uploadPercentListener;
    }

    /**
     * 重新上传还没有成功结果的文件；全部成功时 postSuccess 为 true，否则带上失败原因
     */
    public void repost(PublishData data) {
        if (uploadPercentListener != null) {
            uploadPercentListener.showProgress(0);
        }
        // setPostWordObserver must be called first, because the result is handed to that observer.
        Observable.just(data).subscribeOn(Schedulers.io()).map(publishData -> {
            List<UploadFileData> files = publishData.getUploadFileDataList();
            // Starts as success and is flipped only on a failure, so a null or empty file list
            // yields postSuccess true.
            publishData.setPostSuccess(true);
            for (int i = 0; files != null && i < files.size(); i++) {
                UploadFileData file = files.get(i);
                // Files that already succeeded keep their result and are not uploaded again.
                if (file.getResult() == null || !file.getResult().isSuccess()) {
                    upload(file, i, files.size());
                }
                // upload always sets a result, so getResult is non-null here; the loop breaks,
                // leaving later files for the next repost.
                if (!file.getResult().isSuccess()) {
                    publishData.setPostSuccess(false);
                    publishData.setErrorMessage("第" + (i + 1) + "个文件上传失败," + file.getResult().getServerName());
                    break;
                }
            }
            return publishData;
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(postWordObserver);
    }

    /**
     * 服务端返回 {"isOK":1,"name":文件名,"relativepath":目录} 或 {"isOK":0,"errMessage":原因}
     */
    private void upload(UploadFileData file, int index, int count) {
        try {
            String response = HttpUtil.uploadFileSynchronized(file.getUploadServiceUrl(), file.getFile(), new UIProgressRequestListener() {
                @Override
                public void onUIRequestProgress(long bytesWrite, long contentLength, boolean done) {
                    if (uploadPercentListener != null && contentLength > 0) {
                        // Overall percentage across all files: with count 4, index 1 and half of
                        // the current file written, (1 + 0.5) * 100 / 4 = 37.5, cast to 37.
                        uploadPercentListener.showProgress((int) ((index + (float) bytesWrite / contentLength) * 100 / count));
                    }
                }
            });
            JSONObject result = new JSONObject(response);
            if (result.optInt("isOK") > 0) {
                String name = result.optString("name");
                // On success the stored path is relativepath followed by name, for example "pics/"
                // and "a.jpg" give "pics/a.jpg". The third argument holds the name here, and on
                // failure it holds the error text that repost reads through getServerName.
                file.setResult(new UploadFileData.UploadResult(true, result.optString("relativepath") + name, name));
            } else {
                file.setResult(new UploadFileData.UploadResult(false, "", result.optString("errMessage")));
            }
        } catch (Exception e) {
            // Network or JSON errors become a failed result carrying the exception message instead
            // of ending the stream.
            file.setResult(new UploadFileData.UploadResult(false, "", e.getMessage()));
        }
    }
}
