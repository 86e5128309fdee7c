/*
 * Posts new content to one column. Chosen local media files are uploaded one at a time on an IO
 * thread, then a topic carrying the resulting attachment records is published. Progress and
 * results go to the view: image progress counts finished files, while video progress counts bytes.
 * uploadAttachments and cancelUpload share the cancel flag and the stored disposable, so
 * cancelling stops the chain and hides the resulting error. The view and column id come in through
 * the constructor.
 */
package com.norrenia.serviceaccounts.presenter;

import android.text.TextUtils;

import com.norrenia.core.network.HttpUtil;
import com.norrenia.core.network.coreprogress.listener.impl.UIProgressRequestListener;
import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.serviceaccounts.contact.NewPublishContract;
import com.ds.http.exception.ApiError;
import com.ds.http.exception.ApiException;
import com.norrenia.serviceaccounts.net.request.AttachmentFile;
import com.norrenia.serviceaccounts.net.request.PublishTopic;
import com.norrenia.serviceaccounts.net.requestmanager.FileRequestManager;
import com.norrenia.serviceaccounts.net.requestmanager.TopicRequestManager;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NewPublishPresenter implements NewPublishContract.Presenter {
    final NewPublishContract.View view;
    private final long columnId;
    /**
     * Points to the latest upload chain only; cancelUpload disposes that one.
     */
    private Disposable uploadDisposable;
    /**
     * Set by cancelUpload, read inside the upload step, and reset to false when each upload
     * starts.
     */
    private boolean isCancel;

    public NewPublishPresenter(long columnId, NewPublishContract.View view) {
        this.view = view;
        this.columnId = columnId;
    }

    @Override
    public void uploadAttachments(int type, List<LocalMedia> files) {
        // Reset here so that a cancel from an earlier upload cannot abort this one.
        isCancel = false;
        uploadDisposable = Observable.just(files).subscribeOn(Schedulers.io()).map(list -> {
            List<AttachmentFile> attachmentList = new ArrayList<>();
            // Checked only once, before the loop starts; after files begin uploading, cancelling
            // works by disposing the stream.
            if (isCancel) {
                throw new Exception("cancel");
            }
            for (int i = 0; i < list.size(); i++) {
                LocalMedia localMedia = list.get(i);
                String path = localMedia.getRealPath();
                String response;
                // type 0 uploads images, anything else uploads video with progress
                if (type == 0) {
                    // Fetches a fresh presigned URL for each file before that file's blocking
                    // upload.
                    String presignUrl = FileRequestManager.getUploadImageUrl();
                    response = HttpUtil.uploadFileSynchronized(presignUrl, path, null);
                } else {
                    String presignUrl = FileRequestManager.getUploadVideoUrl();
                    response = HttpUtil.uploadFileSynchronized(presignUrl, path, new UIProgressRequestListener() {
                        @Override
                        public void onUIRequestProgress(long currentBytes, long contentLength, boolean done) {
                            // The percentage is currentBytes divided by contentLength, times 100.
                            // For example, 2,500,000 of 10,000,000 bytes gives 25.0.
                            view.showVideoProgress(currentBytes / (float) contentLength * 100, done);
                        }
                    });
                }
                JSONObject jsonObj = new JSONObject(response);
                // optInt yields 0 when "isOK" is missing, so a missing, zero or negative value
                // fails the whole upload with errMessage in a code-500 ApiException. Files already
                // uploaded are not returned.
                int isSucceed = jsonObj.optInt("isOK");
                if (isSucceed <= 0) {
                    String errMsg = jsonObj.optString("errMessage");
                    throw new ApiException(new ApiError(500, errMsg));
                }
                String fileName = jsonObj.optString("name");
                String relativePath = jsonObj.optString("relativepath");
                AttachmentFile attachmentFile = new AttachmentFile();
                attachmentFile.setName(fileName);
                // No separator is added: relativepath "img/" and name "a.jpg" give "img/a.jpg".
                attachmentFile.addPath(relativePath + fileName);
                attachmentList.add(attachmentFile);
                if (type == 0) {
                    // Counts finished files: after 2 of 4 the percentage is 2/4 × 100 = 50.0, and
                    // 2 and 4 are also passed as counts.
                    view.showImageProgress((i + 1) / (float) list.size() * 100,
                            i + 1,
                            list.size());
                }
            }
            return attachmentList;
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(uploads -> {
            view.uploadSucceed(uploads);
        }, e -> {
            // A message containing "cancel" counts as a cancellation and is not shown. A null or
            // empty message is always reported as a failure.
            if (TextUtils.isEmpty(e.getMessage()) || !e.getMessage().contains("cancel")) {
                view.publishFailed(e.getMessage());
            }
        });

    }

    @Override
    public void publish(String content, List<Long> topicIds, List<AttachmentFile> attachments, boolean isOpen) {
        view.beforeRequest();
        PublishTopic topic = new PublishTopic();
        topic.setContent(content);
        topic.setTopicIds(topicIds);
        topic.setAuthorVisibleOnly(isOpen);

        // Attachments are added only when CollectionUtil.isValid accepts the list.
        if (CollectionUtil.isValid(attachments)) {
            for (AttachmentFile attachment : attachments) {
                topic.addUploadFiles(attachment);
            }
        }

        // The publish request is not stored, so cancelUpload has no effect on it.
        TopicRequestManager.publishTopic(columnId, topic, result -> {
            view.afterRequest();
            view.publishSucceed(result);
        }, e -> {
            view.afterRequest();
            view.publishFailed(e.getMessage());
        });
    }


    @Override
    public void cancelUpload() {
        // If no upload was ever started, nothing happens and the flag stays as it was.
        if (uploadDisposable != null) {
            isCancel = true;
            uploadDisposable.dispose();
        }
    }


}
