/*
 * Uploads a set of local media files plus an optional cover picture, then publishes one content
 * entry that references the uploaded server paths, with a progress dialog during the upload and a
 * result dialog at the end. post() runs three chained steps on an RxJava io thread: build the
 * upload list (and upload the cover), upload each file with retries, then call pubTopic; the
 * outcome is handled on the main thread. Upload progress callbacks pass overall percentages to
 * myHander, which drives the progress dialog. Closing the progress dialog marks every queued
 * PublishData invalid and sets isCancel, which ends the upload loop and suppresses the result UI.
 */
package com.norrenia.procamera.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.norrenia.core.common_components.uploadfile.processWnd.UploadFileProgressDialog;
import com.norrenia.core.common_components.uploadfile.processWnd.UploadResultDialog;
import com.norrenia.core.common_components.uploadfile.upload.IUploadFile;
import com.norrenia.core.common_components.uploadfile.upload.PublishData;
import com.norrenia.core.common_components.uploadfile.upload.UploadFileData;
import com.norrenia.core.common_components.uploadfile.upload.UploadFileData.UploadResult;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.HttpParameters;
import com.norrenia.core.network.HttpUtil;
import com.norrenia.core.network.coreprogress.listener.impl.UIProgressRequestListener;
import com.norrenia.core.utils.JsonCreater;
import com.norrenia.core.utils.StringUtil;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.utils.Util;
import com.norrenia.core.utils.log.LogcatPushHelper;
import com.norrenia.core.widget.liveroom.LXDialog;
import com.norrenia.modulecommon.procamera.model.PaikeTagsBean;
import com.norrenia.procamera.entity.ActFieldsBean;
import com.norrenia.procamera.entity.UpdataModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds mutable state (percentages, cancel flag, job queue) that is written from the io thread and
 * read on the main thread, so one instance should run one post() at a time.
 */
public class FilePublishManager {
    /**
     * Starts as a fixed tag but post() replaces it with the current user's nickname, and later log
     * calls use whatever value it holds.
     */
    public String TAG = "progcame";
    /**
     * Message codes for myHander: MESSAGE_TYPE carries a String shown as a toast, UPDATE_PROGRESS
     * carries an Integer percentage for the progress dialog.
     */
    private static final int MESSAGE_TYPE = 12;
    private static final int UPDATE_PROGRESS = 24;
    private UploadFileProgressDialog mProcessDialog;
    private UploadResultDialog uploadResultDialog;
    /**
     * Overall percentage across all files, not per file; also written into the failure message
     * when a file finally fails.
     */
    private int currentPercent = 0;
    /**
     * Last percentage actually sent to the dialog, used to filter large jumps; reset to 0 by each
     * post().
     */
    private int prePercent = 0;
    /**
     * Every post() appends one job; onNext clears the list only for a valid job, so a cancelled
     * job stays here until a later valid result clears it.
     */
    private List<PublishData<UpdataModel>> queenPubDatalist = new ArrayList<>();
    /**
     * Set true by the dialog's close button and false at the start of each post(); read by the
     * upload progress listener.
     */
    private boolean isCancel = false;
    /**
     * The constructor replaces this default with the caller's list, and pubTopic calls size() on
     * it, so callers must pass a non-null list.
     */
    private List<ActFieldsBean> actFieldsList = new ArrayList<>();

    /**
     * Handler(Callback) binds to the looper of the thread that constructs this object, so the
     * manager must be built on a thread with a Looper, normally the main thread.
     */
    public Handler myHander = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MESSAGE_TYPE) {
                if (context != null) {
                    String szMessage = (String) msg.obj;
                    ToastUtils.toastMsgFunction(context, szMessage);
                }
            } else if (msg.what == UPDATE_PROGRESS) {
                // The progress listener stores an autoboxed int in obj, so this cast unboxes it; a
                // value of -1 is ignored.
                int value = (int) msg.obj;
                if (value != -1) {
                    if (mProcessDialog != null) {
                        mProcessDialog.updateValues(value);
                    } else {
                        return false;
                    }
                }
            }
            return false;
        }
    });
    private Context context;

    /**
     * Creates both dialogs up front with the module's dialog style, so post() can show them
     * without further setup; the context is kept for toasts and the log helper.
     */
    public FilePublishManager(Context context, List<ActFieldsBean> actFieldsList) {
        this.context = context;
        this.actFieldsList = actFieldsList;
        mProcessDialog = new UploadFileProgressDialog(context, com.norrenia.procamera.R.style.dialog);
        uploadResultDialog = new UploadResultDialog(context, com.norrenia.procamera.R.style.dialog);
        mProcessDialog.set_onCloseLister(new UploadFileProgressDialog.OnCancelBtnLister() {
            @Override
            public void onClosed() {
                // Invalidating every queued job is what stops the upload loop and makes onNext
                // return early, because both check isValid().
                if (queenPubDatalist != null && !queenPubDatalist.isEmpty()) {
                    for (PublishData data : queenPubDatalist) {
                        data.setValid(false);
                    }
                }
                isCancel = true;
                closeProcessDialog();
                currentPercent = 0;
            }
        });
        // Forwards the result dialog's success callback to the registered listener; nothing
        // happens if none was set.
        uploadResultDialog.setOnSuccessedListener(new UploadResultDialog.OnSuccessedListener() {
            @Override
            public void onSuccessed() {
                if (onPublishSuccess != null) {
                    onPublishSuccess.onSuccess();
                }
            }
        });
    }

    /**
     * Public, so it can be assigned directly as well as through the setter.
     */
    public OnPublishSuccess onPublishSuccess;

    public void setOnPublishSuccess(OnPublishSuccess onPublishSuccess) {
        this.onPublishSuccess = onPublishSuccess;
    }

    public interface OnPublishSuccess {
        void onSuccess();
    }

    /**
     * Fetches, with a synchronous GET carrying the current user token, the URL that files must be
     * uploaded to; the response body itself is the URL, checked by StringUtil and normalised by
     * Util.checkUrl. It blocks, so post() calls it on the io thread.
     */
    public String getVideoUpfileUrl() throws ApiException {
        String url = AppApiManager.getInstance().getActivityCameraUrl() + "/public/videos/uploader";
        String uploadUrl = HttpUtil.executeGet(url, new HttpParameters(), AppUserManager.getInstance().getCurrentToken());
        StringUtil.checkHttpResponseError(uploadUrl);
        uploadUrl = Util.checkUrl(uploadUrl);
        return uploadUrl;
    }

    /**
     * Same request as getVideoUpfileUrl but for the picture endpoint; post() uses it only for the
     * cover picture.
     */
    public String getImageUpfileUrl() throws ApiException {
        String url = AppApiManager.getInstance().getActivityCameraUrl() + "/public/pictures/uploader";
        String uploadUrl = HttpUtil.executeGet(url, new HttpParameters(), AppUserManager.getInstance().getCurrentToken());
        StringUtil.checkHttpResponseError(uploadUrl);
        uploadUrl = Util.checkUrl(uploadUrl);
        return uploadUrl;
    }

    /**
     * The entry is mutated: a successful cover upload writes its server path into it before
     * pubTopic sends it. The job starts valid and postSuccess true; later steps only ever turn
     * postSuccess false.
     */
    public void post(ArrayList<IUploadFile> uploadFileList, UpdataModel entry, String coverPicPath) {
        isCancel = false;
        mProcessDialog.showMyDialog();
        currentPercent = 0;
        prePercent = 0;
        PublishData<UpdataModel> uploadData = new PublishData<>();
        uploadData.setValid(true);
        uploadData.setPostSuccess(true);
        queenPubDatalist.add(uploadData);

        // The nickname becomes the log tag for this and later runs.
        if (AppUserManager.getInstance().getUser() != null && AppUserManager.getInstance().getUser().getUser() != null)
            TAG = AppUserManager.getInstance().getUser().getUser().getNickname();

        // 开启异常日志
        LogcatPushHelper.getInstance(context).start("progcame");

        Observable.just(uploadData).subscribeOn(Schedulers.io())
                .flatMap(new Function<PublishData<UpdataModel>, Observable<PublishData<UpdataModel>>>() {
                    @Override
                    public Observable<PublishData<UpdataModel>> apply(PublishData<UpdataModel> topicModel) {
                        // Step one: resolve the upload URL and build the list of files to send.
                        ArrayList<UploadFileData> uploadFileDataList = new ArrayList<>();

                        try {
                            // A single URL is fetched once and paired with every listed file,
                            // whether it is built as a video or as an image.
                            String videoSaveRLUrl = getVideoUpfileUrl();
                            Log.e(TAG, "video upload Url === " + videoSaveRLUrl);

                            // Files with an empty path or that do not exist on disk are skipped
                            // silently; a type of exactly "_image" selects the image factory,
                            // anything else the video factory.
                            if (uploadFileList != null) {
                                for (IUploadFile uploadFile : uploadFileList) {
                                    if (!TextUtils.isEmpty(uploadFile.getFileUrl())) {
                                        File file = new File(uploadFile.getFileUrl());
                                        if (file.exists()) {
                                            UploadFileData uploadFileData;
                                            if (!TextUtils.equals(uploadFile.getFileType(), "_image")) {
                                                uploadFileData = UploadFileData.videoUploadFile(videoSaveRLUrl, file);
                                            } else {
                                                uploadFileData = UploadFileData.imageUploadFile(videoSaveRLUrl, file);
                                            }
                                            if (uploadFileData != null) {
                                                uploadFileDataList.add(uploadFileData);
                                            }
                                        }
                                    }
                                }
                            }

                            // 上传封面图
                            if (!TextUtils.isEmpty(coverPicPath)) {
                                // The cover is uploaded here synchronously, without progress
                                // updates, before any listed file. On success cover_path becomes
                                // relativepath + name, e.g. "pic/7/" + "c.jpg" gives
                                // "pic/7/c.jpg"; its UploadFileData is not put in the list, so a
                                // rejected cover only leaves cover_path unset.
                                UploadFileData uploadFileData = UploadFileData.imageUploadFile(getImageUpfileUrl(), new File(coverPicPath));
                                String reResult = HttpUtil.uploadFileSynchronized(uploadFileData.getUploadServiceUrl(), uploadFileData.getFile(), null);

                                JSONObject objRet = new JSONObject(reResult);

                                // The server signals success with an "isOK" value greater than
                                // zero; a missing key reads as 0 and counts as failure.
                                boolean isOk = objRet.optInt("isOK") > 0;
                                String fileName = "";
                                String relativepath = "";
                                String errMsg = "";
                                if (!isOk) {
                                    errMsg = objRet.optString("errMessage");
                                    uploadFileData.setResult(new UploadResult(false, fileName, errMsg));
                                } else {
                                    fileName = objRet.optString("name");
                                    relativepath = objRet.optString("relativepath");
                                    entry.setCover_path(relativepath + fileName);
                                }
                            }
                        } catch (Exception e) {
                            // Any failure here (URL request, cover upload, malformed JSON) marks
                            // the job failed with a message; the possibly partial list is still
                            // attached below, and later steps skip on postSuccess false.
                            uploadData.setPostSuccess(false);
                            String szMethodName = "获取上传地址";
                            String msg = JsonCreater.getErrorMsg(e.toString());
                            msg += "," + szMethodName + "失败";
                            uploadData.setErrorMessage(msg);
                            Log.e(TAG, szMethodName + " Exception === " + msg);
                            e.printStackTrace();
                        }

                        uploadData.setUploadFileDataList(uploadFileDataList);
                        return Observable.just(uploadData);
                    }
                })
                .flatMap(new Function<PublishData<UpdataModel>, Observable<PublishData<UpdataModel>>>() {
                    @Override
                    public Observable<PublishData<UpdataModel>> apply(PublishData<UpdataModel> uploadData) {
                        // Step two: upload each file; a job that already failed passes through
                        // untouched.
                        if (!uploadData.isPostSuccess()) {
                            return Observable.just(uploadData);
                        }
                        ArrayList<UploadFileData> uploadFileDataList = uploadData.getUploadFileDataList();
                        int failTimes = 0;
                        for (int i = 0; i < uploadFileDataList.size(); i++) {
                            UploadFileData uploadFileData = uploadFileDataList.get(i);
                            UploadResult result = uploadFileData.getResult();
                            // Files that already hold a successful result are not sent again.
                            if (result == null || !result.isSuccess()) {
                                boolean uploadRes = uploadData(uploadFileData, i, uploadFileDataList.size());
                                // If the dialog was closed during this upload the loop ends here
                                // with postSuccess still true; step three and onNext then skip the
                                // job because it is invalid.
                                if (!uploadData.isValid()) {
                                    break;
                                }
                                if (!uploadRes) {
                                    // Gives up to two retries, three attempts in all: after retry
                                    // one fails, --failTimes turns 2 into 1 and loops; after retry
                                    // two fails it turns 1 into 0 and stops. The decrement only
                                    // runs while the upload failed and the job is still valid.
                                    failTimes = 2;
                                    do {
                                        uploadRes = uploadData(uploadFileData, i, uploadFileDataList.size());
                                    } while (!uploadRes && uploadData.isValid() && --failTimes > 0);
                                }
                                // The first file that fails every attempt ends the loop, so later
                                // files are never tried; the message records its 1-based position
                                // and the overall percentage reached.
                                if (!uploadRes) {
                                    uploadData.setPostSuccess(false);
                                    String szMethodName = "第" + (i + 1) + "个文件上传到" + currentPercent + "%失败,原因是" + uploadFileData.getResult().getServerName();
                                    uploadData.setErrorMessage(szMethodName);
                                    Log.e(TAG, szMethodName);
                                    break;
                                }
                            }
                        }
                        return Observable.just(uploadData);
                    }
                })
                .flatMap(new Function<PublishData<UpdataModel>, Observable<PublishData<UpdataModel>>>() {
                    @Override
                    public Observable<PublishData<UpdataModel>> apply(PublishData<UpdataModel> uploadData) {
                        // Step three: publish only when the job is still valid and every upload
                        // succeeded; pubTopic's boolean becomes the final postSuccess.
                        if (uploadData.isValid() && uploadData.isPostSuccess()) {
                            try {
                                uploadData.setPostSuccess(pubTopic(uploadData.getUploadFileDataList(), entry));
                            } catch (ApiException e) {
                                uploadData.setPostSuccess(false);
                                String szMethodName = "调用 pubTopic() ApiException 失败";
                                String msg = JsonCreater.getErrorMsg(e.toString());
                                uploadData.setErrorMessage(msg);
                                Log.e(TAG, szMethodName + " === " + msg);
                                e.printStackTrace();
                            }
                            return Observable.just(uploadData);
                        }
                        return Observable.just(uploadData);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PublishData<UpdataModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PublishData<UpdataModel> uploadData) {
                        // A cancelled job gets no dialog, toast or queue clearing; the progress
                        // dialog was already closed by the cancel handler.
                        if (!uploadData.isValid()) {
                            return;
                        }
                        closeProcessDialog();
                        // The log helper started at the beginning of post() is stopped on every
                        // delivered outcome, success or failure.
                        LogcatPushHelper.getInstance(context).stop(true);
                        if (uploadData.isPostSuccess()) {
                            // The result dialog receives 1 for success and 0 for failure; on
                            // failure the stored error message is also toasted.
                            uploadResultDialog.showMyDialog(1);
                        } else {
                            ToastUtils.toastMsgFunction(context, uploadData.getErrorMessage());
                            uploadResultDialog.showMyDialog(0);
                        }

                        // 清空发布队列
                        if (queenPubDatalist != null) {
                            queenPubDatalist.clear();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only errors that escape the steps' own catch blocks arrive here; the
                        // progress dialog is not closed and the queue is not cleared on this path.
                        LogcatPushHelper.getInstance(context).stop(true);
                        uploadResultDialog.showMyDialog(0);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Uploads one file synchronously and returns true only when the response has isOK > 0; every
     * path, including exceptions, stores a result on uploadFileData so the caller can read the
     * reason.
     */
    private boolean uploadData(UploadFileData uploadFileData, int fileIndex, int fileSize) {
        boolean res = false;
        String postUrl = uploadFileData.getUploadServiceUrl();
        File file = uploadFileData.getFile();
        try {
            // One-element array so the anonymous listener can update it. Once a cancel has been
            // seen, every later callback returns at once; the callback that first sees it still
            // posts its percentage.
            final boolean[] misCancel = {false};
            String reResult = HttpUtil.uploadFileSynchronized(postUrl, file, new UIProgressRequestListener() {
                @Override
                public void onUIRequestProgress(long bytesWrite, long contentLength, boolean done) {
                    if (!misCancel[0]) {
                        misCancel[0] = isCancel;
                    } else {
                        return;
                    }

                    float progress = (float) bytesWrite / contentLength;

                    // Each file gets an equal share of 100. E.g. file index 1 of 4 at 50%: 1*100/4
                    // = 25 (integer division) plus 0.5*100/4 = 12.5 gives 37.5, cast to 37.
                    currentPercent = (int) (fileIndex * 100 / fileSize + progress * 100 / fileSize);

                    //设置进度
                    try {
                        // A change of more than 5 points from the last sent value is dropped and
                        // prePercent is left as is, e.g. prePercent 30 and currentPercent 38 sends
                        // nothing; later values are sent again once they fall within 5 of 30.
                        if (Math.abs(currentPercent - prePercent) > 5) {
                            return;
                        }
                        prePercent = currentPercent;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Hands the value to myHander so the dialog is updated on the handler's thread
                    // rather than the upload callback's thread.
                    Message msg = myHander.obtainMessage(UPDATE_PROGRESS);
                    msg.obj = currentPercent;
                    myHander.sendMessage(msg);
                }
            });
            Log.e("TAG", "upfile --- res == " + reResult);
            JSONObject objRet = new JSONObject(reResult);

            boolean isOk = objRet.optInt("isOK") > 0;
            String fileName = "";
            String relativepath = "";
            String errMsg = "";
            if (!isOk) {
                errMsg = objRet.optString("errMessage");
                uploadFileData.setResult(new UploadResult(false, fileName, errMsg));
            } else {
                fileName = objRet.optString("name");
                relativepath = objRet.optString("relativepath");
                // Success stores the combined relativepath + name, e.g. "v/2/" + "x.mp4" gives
                // "v/2/x.mp4", which pubTopic later reads through getServicePath().
                uploadFileData.setResult(new UploadResult(isOk, relativepath + fileName, fileName));
            }
            res = isOk;
        } catch (Exception e) {
            // Network and JSON errors become a failed result with the error text instead of
            // propagating, so the caller's retry loop keeps control.
            String szResultDesc = JsonCreater.getErrorMsg(e.toString());
            uploadFileData.setResult(new UploadResult(false, "", szResultDesc));
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Builds the JSON body for the content entry and sends it with the user token; returns true
     * only when the server replies with a positive numeric id.
     */
    private boolean pubTopic(ArrayList<UploadFileData> uploadFileDataList, UpdataModel postArgument) throws ApiException {
        String postUrl = AppApiManager.getInstance().getActivityCameraUrl() + "/public/users/current/upload-content";
        JSONObject postBody = new JSONObject();
        long topicId = 0;
        try {
            JSONArray picturesArray = new JSONArray();
            JSONArray pathsArray = new JSONArray();
            if (uploadFileDataList != null && uploadFileDataList.size() > 0) {
                for (int i = 0; i < uploadFileDataList.size(); i++) {
                    UploadFileData uploadFileData = uploadFileDataList.get(i);
                    // Files typed "image" go to "pictures", all others to "paths". Each result is
                    // non-null here because step two only lets a job through when every file holds
                    // a successful result.
                    String type = uploadFileData.getFileType();
                    if (TextUtils.equals(type, "image")) {
                        picturesArray.put(uploadFileData.getResult().getServicePath());
                    } else {
                        pathsArray.put(uploadFileData.getResult().getServicePath());
                    }

                }
            }
            //活动id
            postBody.put("activity_id", postArgument.getActivity_id());
            //标题
            postBody.put("title", postArgument.getTitle());
            // 图片
            if (picturesArray.length() > 0)
                postBody.put("pictures", picturesArray);
            // 视频
            if (pathsArray.length() > 0)
                postBody.put("paths", pathsArray);
            // 纬度
            postBody.put("geo_latitude", postArgument.getGeo_latitude());
            // 经度
            postBody.put("geo_longitude", postArgument.getGeo_longitude());
            // 地址
            String geo_address = postArgument.getGeo_address();
            // JSONObject.put with a null value removes the key, so the null address is turned into
            // "" to keep geo_address in the body.
            if (geo_address == null) {
                geo_address = "";
            }
            postBody.put("geo_address", geo_address);
            // 封面图
            if (!TextUtils.isEmpty(postArgument.getCover_path())) {
                postBody.put("cover_path", postArgument.getCover_path());
            }
            // 扩展字段
            JSONObject fields = new JSONObject();
            // Required fields are always sent, even with empty input; optional ones only when
            // their input is non-empty. "fields" is sent even when empty.
            if (actFieldsList.size() != 0) {
                for (ActFieldsBean bean : actFieldsList) {
                    if (bean.isRequired()) {
                        fields.put(bean.getKey(), bean.getInput());
                    } else if (!TextUtils.isEmpty(bean.getInput())) {
                        fields.put(bean.getKey(), bean.getInput());
                    }
                }
            }
            postBody.put("fields", fields);
            // 标签
            if (postArgument.getTags() != null && !postArgument.getTags().isEmpty()) {
                // Tags are sent as an array of objects holding only tag_id.
                JSONArray array = new JSONArray();
                for (int i = 0; i < postArgument.getTags().size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("tag_id", postArgument.getTags().get(i).getTag_id());
                    array.put(jsonObject);
                }
                postBody.put("tags", array);
            }

            String restResult = HttpUtil.execute(postUrl, new HttpParameters(postBody), AppUserManager.getInstance().getCurrentToken());
            int errorCode = StringUtil.getHttpResponseErrorCode(restResult);
            // Codes 401, -1 and 0 bypass the error branch; only 0 reads the body as the new id, so
            // 401 and -1 leave topicId at 0 and the method returns false without throwing. A body
            // that is not a number makes Long.valueOf throw NumberFormatException, which post()
            // does not catch, so it reaches onError.
            if (errorCode == 401 || errorCode == -1 || errorCode == 0) {
                if (errorCode == 0) {
                    if (restResult == null || TextUtils.isEmpty(restResult)) {
                        throw new ApiException("连接超时,服务器无响应");
                    }
                    topicId = Long.valueOf(restResult);
                }
            } else {
                // Any other code is treated as an error whose JSON body carries the "message" that
                // becomes the ApiException text.
                JSONObject retObj = new JSONObject(restResult);
                String errmsg = retObj.optString("message");
                Log.e("TAG", errmsg);
                throw new ApiException(errmsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "pubTopic() Exception " + e.toString());
            String szResultDesc = JsonCreater.getErrorMsg(e.toString());
            // JSON errors are rethrown as ApiException so post() handles them in its single catch.
            throw new ApiException(szResultDesc);
        }
        return topicId > 0;
    }


    /**
     * Dismisses only while the dialog reports itself shown, so calling it twice (cancel, then
     * onNext) is harmless.
     */
    public void closeProcessDialog() {
        if (mProcessDialog != null) {
            if (mProcessDialog.isShowActivty()) {
                if (mProcessDialog != null) {
                    mProcessDialog.dismissDialog();
                }
            }
        }
    }

    private void showRepostDialog(Activity activity, String msg) {
        // Builds a one-button message dialog whose confirm button just dismisses it.
        LXDialog dialog = new LXDialog.Builder(activity)
                .isEditMode(false)
                .setMessage(msg)
                .isHiddenCancleButton(true)
                .setPositiveButton("确定", new LXDialog.Builder.LXDialogInterface() {
                    @Override
                    public void onClick(DialogInterface dialog, View which) {
                        dialog.dismiss();
                    }
                })
                .create();
        // The dialog is built first but shown only when the activity is non-null and not
        // finishing; tapping outside does not close it.
        if (activity != null && !activity.isFinishing()) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

}
