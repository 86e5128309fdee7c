/*
 * Uploads a batch of picked media files to an image or video endpoint, turns each server JSON
 * reply into an attachment record, and then posts a topic with those attachments to one column.
 * uploadAttachments does all uploads one after another inside a single RxJava map step on an io
 * thread, and reports progress and the final list to the view on the main thread. publish is a
 * separate request that takes the collected attachments. cancelUpload shares isCancel and
 * uploadDisposable with uploadAttachments, and each new upload resets the flag.
 */
package com.norrenia.serviceaccounts.presenter;

import android.text.TextUtils;

import com.norrenia.core.network.HttpUtil;
import com.norrenia.core.network.coreprogress.listener.impl.UIProgressRequestListener;
import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.selectedmedia.MediaModel;
import com.norrenia.serviceaccounts.contact.PublishContract;
import com.ds.http.exception.ApiError;
import com.ds.http.exception.ApiException;
import com.norrenia.serviceaccounts.net.request.AttachmentFile;
import com.norrenia.serviceaccounts.net.request.PublishTopic;
import com.norrenia.serviceaccounts.net.requestmanager.FileRequestManager;
import com.norrenia.serviceaccounts.net.requestmanager.TopicRequestManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PublishPresenter implements PublishContract.Presenter {
    /**
     * Column the topic is posted into; set once in the constructor and passed to publishTopic.
     */
    private final long columnId;
    /**
     * Written by cancelUpload and read on the io thread before the first file is sent; the
     * "cancel" exception it causes is filtered out by the error handler so it is not shown as a
     * failure.
     */
    private boolean isCancel;
    /**
     * Holds only the latest upload's subscription; a second uploadAttachments call replaces it, so
     * cancelUpload disposes only the newest upload.
     */
    private Disposable uploadDisposable;
    final PublishContract.View view;

    public PublishPresenter(long columnId, PublishContract.View view) {
        this.view = view;
        this.columnId = columnId;
    }
    @Override
    public void uploadAttachments(final int type, final List<MediaModel> models) {
        isCancel = false;
        // just emits the whole list once, so map runs one time; the first failing file ends the
        // chain and the files already uploaded are not delivered.
        uploadDisposable = Observable.just(models)
                .subscribeOn(Schedulers.io())
                .map(mediaModels -> {
                    List<AttachmentFile> files = new ArrayList<>();
                    if (isCancel){
                        throw new Exception("cancel");
                    }
                    for (int i = 0; i < mediaModels.size(); i++) {
                        MediaModel model = mediaModels.get(i);
                        String responseContent;
                        // Type 0 uploads to the image URL with no listener; any other value
                        // uploads to the video URL and reports byte progress.
                        if (type == 0) {
                            responseContent = HttpUtil.uploadFileSynchronized(FileRequestManager.getUploadImageUrl(), model.getUrl(), null);
                        } else {
                            responseContent = HttpUtil.uploadFileSynchronized(FileRequestManager.getUploadVideoUrl(), model.getUrl(), new UIProgressRequestListener() {
                                @Override
                                public void onUIRequestProgress(long bytesWrite, long contentLength, boolean done) {
                                    // The cast happens before dividing, so this is float math: 512
                                    // of 2048 bytes gives 25.0.
                                    view.showVideoProgress((float) bytesWrite / contentLength * 100, done);
                                }
                            });
                        }
                        JSONObject jsonObject = new JSONObject(responseContent);
                        // optInt returns 0 when "isOK" is missing or not numeric, so a reply
                        // without it counts as a failure and becomes an ApiException with code 500
                        // and the server's errMessage.
                        if (jsonObject.optInt("isOK") <= 0) {
                            String errorMessage = jsonObject.optString("errMessage");
                            throw new ApiException(new ApiError(500, errorMessage));
                        }
                        AttachmentFile file = new AttachmentFile();
                        String name = jsonObject.optString("name");
                        String relativePath = jsonObject.optString("relativepath");
                        file.setName(name);
                        // Name is appended straight onto the relative path with no separator
                        // added, e.g. "img/2/" + "a.jpg" gives "img/2/a.jpg".
                        file.addPath(relativePath + name);
                        files.add(file);
                        if (type == 0) {
                            // Image progress counts files, not bytes: after the 2nd of 4 files the
                            // view gets 50.0, 2 and 4.
                            view.showImageProgress((float) (i + 1) / mediaModels.size() * 100, i + 1, mediaModels.size());
                        }
                    }
                    return files;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    view.uploadSucceed(model);
                }, e -> {
                    // Only errors whose message contains "cancel" are hidden; a null or empty
                    // message still reaches publishFailed.
                    if (TextUtils.isEmpty(e.getMessage()) || !e.getMessage().contains("cancel")) {
                        view.publishFailed(e.getMessage());
                    }
                });
    }

    @Override
    public void publish(String content, List<Long> topicIds, List<AttachmentFile> files,boolean isHidden) {
        view.beforeRequest();
        PublishTopic publish = new PublishTopic();
        publish.setContent(content);
        publish.setTopicIds(topicIds);
        publish.setAuthorVisibleOnly(isHidden);
        if (CollectionUtil.isValid(files)) {
            for (AttachmentFile file : files) {
                publish.addUploadFiles(file);
            }
        }

        TopicRequestManager.publishTopic(columnId, publish, topicId -> {
                    view.afterRequest();
                    view.publishSucceed(topicId);
                }, throwable -> {
                    view.afterRequest();
                    view.publishFailed(throwable.getMessage());
                });
    }

    @Override
    public void cancelUpload() {
        // Before any upload has started this does nothing and the flag stays unset.
        if (uploadDisposable != null) {
            isCancel = true;
            uploadDisposable.dispose();
        }
    }

}
