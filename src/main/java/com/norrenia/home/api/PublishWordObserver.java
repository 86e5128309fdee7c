/*
 * Reports the outcome of a publish stream to the user. Both onNext and onError lead into
 * checkError, which first hides the upload progress view. It then uses the last PublishData
 * received to show a success toast, a failure dialog on the top activity, or a failure toast when
 * no activity is on top. The retry dialog reposts that same PublishData through
 * PublishDataManager.
 */
package com.norrenia.home.api;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.norrenia.core.CoreApp;
import com.norrenia.core.common_components.PublishDataManager;
import com.norrenia.core.common_components.uploadfile.upload.FileUploadProgress;
import com.norrenia.core.common_components.uploadfile.upload.PublishData;
import com.norrenia.core.widget.liveroom.LXDialog;
import com.norrenia.home.ui.activity.MainTabActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PublishWordObserver implements Observer<PublishData> {
    private final FileUploadProgress fileUploadProgress;
    /**
     * Holds the last item from onNext; it stays null when the stream errors before emitting, and
     * checkError then treats the outcome as a failure.
     */
    private PublishData wordData;
    /**
     * Set only by the two-argument constructor, and only when the activity passed is a
     * MainTabActivity; otherwise null.
     */
    private MainTabActivity act;


    public PublishWordObserver(FileUploadProgress fileUploadProgress) {
        this.fileUploadProgress = fileUploadProgress;
    }

    public PublishWordObserver(FileUploadProgress fileUploadProgress, Activity act) {
        this.fileUploadProgress = fileUploadProgress;
        if (act instanceof MainTabActivity) {
            this.act = (MainTabActivity) act;
        }
    }

    @Override
    public void onSubscribe(Disposable d) {

    }


    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        Log.e("TAG", "eeeeeeeeeeeeee");
        checkError();
    }

    public void checkError() {
        if (fileUploadProgress != null) {
            fileUploadProgress.hideProgressView();
        }
        if (wordData != null) {
            wordData.getData();
        }
        String channel = "";
        // Success needs a received item that reports isPostSuccess, so a null wordData always
        // takes the failure branch.
        if (wordData != null && wordData.isPostSuccess()) {
            Toast.makeText(CoreApp.getAppInstance(), "" + "发布成功", Toast.LENGTH_SHORT).show();
        } else {
            if (CoreApp.getInstance().getTopActivity() != null) {
                // The failure text gets the item's error message appended when that message is
                // non-empty; with no item nothing is appended.
                String errorMessage = wordData != null ? wordData.getErrorMessage() : "";
                String showMessage = "发布失败：";
                if (errorMessage != null && !TextUtils.isEmpty(errorMessage)) {
                    showMessage += errorMessage;
                }
                // The retry dialog is chosen only when channel equals this label; any other value
                // opens the plain repost dialog.
                if (TextUtils.equals(channel, "圈子")) {
                    showMessage += "," + "是否重试?";
                    showRetryDialog(CoreApp.getInstance().getTopActivity(), showMessage);
                } else {
                    showRepostDialog(CoreApp.getInstance().getTopActivity(), showMessage);
                }
            } else {
                Toast.makeText(CoreApp.getAppInstance(), "" + "发布失败,请稍后重新发布", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onNext(PublishData data) {
        wordData = data;
        Log.e("TAG", "onNext ssssssssss");
        checkError();
    }

    @Override
    public void onComplete() {

    }

    /**
     * Shows a message dialog whose confirm button only dismisses it; the dialog is not shown when
     * the activity is null or finishing, and outside taps do not close it.
     */
    private void showRepostDialog(Activity act, String data) {
        LXDialog lxDialog = new LXDialog.Builder(act).isEditMode(false).setMessage(data).isHiddenCancleButton(false)
                .setPositiveButton("确定", new LXDialog.Builder.LXDialogInterface() {
                    @Override
                    public void onClick(DialogInterface dialog, View view) {
                        dialog.dismiss();
                    }
                }).create();
        if (act != null && !act.isFinishing()) {
            lxDialog.setCanceledOnTouchOutside(false);
            lxDialog.show();

        }

    }

    private void showRetryDialog(Activity act, String data) {
        LXDialog lxDialog = new LXDialog.Builder(act).isEditMode(false).setMessage(data).isHiddenCancleButton(false)
                .setPositiveButton("确定", new LXDialog.Builder.LXDialogInterface() {
                    @Override
                    public void onClick(DialogInterface dialog, View view) {
                        // Reposts the same PublishData this observer last received, then closes
                        // the dialog.
                        PublishDataManager.getInstance().repost(wordData);
                        dialog.dismiss();
                    }
                }).create();
        if (act != null && !act.isFinishing()) {
            lxDialog.setCanceledOnTouchOutside(false);
            lxDialog.show();

        }

    }
}
