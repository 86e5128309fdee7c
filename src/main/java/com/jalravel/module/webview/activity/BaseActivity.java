/*
 * Base activity for screens that host a web page. Messages from the page arrive through the two
 * receive methods and go to EventProcessor, while BaseData events posted on EventBus go back to
 * the page through requestTOJs as javascript: URLs. It also starts pickers, the camera, a QR
 * scanner and a video player, each with its own request code, and onActivityResult sorts their
 * results by that code. Images go through CropImageActivity before ImageForJs gets them, and other
 * results become EventProcessor actions. setWebView must be called before anything can reach the
 * page, and a stored font scale is applied to every Resources lookup.
 */
package com.jalravel.module.webview.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;

import com.alibaba.fastjson.JSON;
import com.jalravel.module.webview.ImageForJs;
import com.jalravel.module.webview.ImageForJs.FileType;
import com.jalravel.module.webview.IntentUtil;
import com.jalravel.module.webview.R;
import com.jalravel.module.webview.event.BasicProtocol;
import com.jalravel.module.webview.event.EventProcessor;
import com.jalravel.module.webview.event.data.BaseData;
import com.jalravel.module.webview.global.FragmentHelper;
import com.jalravel.module.webview.global.GetPathFromUri4kitkat;
import com.jalravel.module.webview.manager.MyManager;
import com.jalravel.module.webview.utils.ImageUtils;
import com.jalravel.module.webview.utils.LogUtil;
import com.jalravel.module.webview.utils.ObjectFactory;
import com.jalravel.module.webview.utils.ToastUtil;
import com.jalravel.module.webview.videocompressor.VideoCompress;
import com.jalravel.module.webview.widget.FlagWebView;
import com.jalravel.module.webview.widget.dialog.ChangeAvastarDialog;
import com.jalravel.module.webview.widget.dialog.MyProgressDialog;
import com.znq.zbarcode.CaptureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * EventBus registration happens in onBeforeContentView and is undone in onDestroy, so a subclass
 * that overrides either must keep calling super to keep the pair balanced.
 */
public abstract class BaseActivity extends AbsBaseActivity {

    private static final String TAG = "MyBaseActivity";
    protected Context mContext;

    /**
     * No launch in this class uses this code; a subclass must start the web view's file chooser
     * with it for the result to reach fileChooserCallback or fileChooserHightCallback.
     */
    protected static final int CODE_REQUEST_CHOOSE_PICTURE = 32;

    /**
     * Request code for CropImageActivity; both the gallery and camera paths end with this result,
     * which holds the cropped file path.
     */
    private static final int FLAG_MODIFY_FINISH = 17;// 修改成功标志位
    public static final String IMAGE_PATH = "CorpUMSApp";

    private static final int FLAG_CHOOSE_IMG = 18;
    private static final int FLAG_TAKE_PHOTO = 19;
    private static final int FLAG_CHOOSE_FILE = 20;
    protected static final int VIDEO_PLAY_CODE = 21;//视频播放

    protected static final int CODE_REQUEST_QR_SCAN = 33;  //二维码扫描

    /**
     * Static, so every instance shares the name of the file the camera writes to; onActivityResult
     * needs it because the camera result intent carries no path, and it is saved in
     * onSaveInstanceState.
     */
    private static String localTempImageFileName = "";
    public static final File FILE_SDCARD = Environment.getExternalStorageDirectory();
    public static final File FILE_LOCAL = new File(FILE_SDCARD, IMAGE_PATH);
    /**
     * The leading slash does not make the child absolute; the result is the temp folder under
     * FILE_LOCAL, and takePhoto creates it when it is missing.
     */
    public static final File FILE_PIC_SCREENSHOT = new File(FILE_LOCAL, "/DCIM/Camera/temp");

    /**
     * Single-URI chooser callback; used only when fileChooserHightCallback is null, and cleared
     * after one delivery.
     */
    protected ValueCallback<Uri> fileChooserCallback;
    /**
     * Array chooser callback; it takes priority over fileChooserCallback and is cleared in
     * onActivityResultHight after delivery.
     */
    protected ValueCallback<Uri[]> fileChooserHightCallback;

    private MyProgressDialog mWaitDialog;
    private FlagWebView mWebView;

    protected DisplayMetrics displayMetrics;

    @Override
    public void onBeforeContentView(Bundle savedInstanceState) {
        super.onBeforeContentView(savedInstanceState);
        mContext = this;
        EventBus.getDefault().register(this);
        // Restores the camera file name after recreation so a photo taken while the activity was
        // gone can still be found.
        if (savedInstanceState != null && !"".equals(savedInstanceState.getString("picLocalPath"))) {
            localTempImageFileName = savedInstanceState.getString("picLocalPath");
        }
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // requestWindowFeature must run before content is set, which is why it sits in this
        // pre-content hook.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration config = resources.getConfiguration();
        // Reads the stored scale with a default of 1.0, e.g. a stored 1.2 makes scaled text 20%
        // larger whatever the system setting is.
        float fontSize = MyManager.getMyPreference().read("fontSize", 1.0f);
        // Updating only on a mismatch keeps repeated getResources calls from pushing the same
        // configuration each time.
        if (config.fontScale != fontSize) {
            config.fontScale = fontSize;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * Generate a value suitable for use in {@link View#setId(int)}. This value will
     * not collide with ID values generated at build time by aapt for R.id.
     *
     * @return a generated ID value
     */
    public int generateViewId() {
        // Lock-free loop: if another thread changed the counter between get and compareAndSet, the
        // swap fails and the loop retries with the fresh value.
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            // Example: a counter at 0x00FFFFFF returns that value and stores 1, so ids stay below
            // the aapt range and never become 0.
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * Static, so ids are unique across all activities of this type in the process.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    /**
     * Edittext 部分文字修改颜色
     *
     * @param color   颜色
     * @param index   开始出现的位置
     * @param keyword 需要修改的文字
     * @param ss      文字
     * @return
     */
    public SpannableString getSpanhandleMethod(int color, int index, String keyword, String ss) {
        SpannableString spannableString = new SpannableString(ss);
        ForegroundColorSpan blueForegroundColorSpan = new ForegroundColorSpan(color); // 需要处理的位置
        // The range ends at index plus the keyword length, e.g. "hello world" with keyword "world"
        // at index 6 colours characters 6 to 11; a range past the text makes setSpan throw, and
        // INCLUSIVE_INCLUSIVE colours text later typed at either edge too.
        spannableString.setSpan(blueForegroundColorSpan, index, index + keyword.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    protected void hideKeyBoard() {
        // peekDecorView returns null before the window's decor exists, in which case there is
        // nothing to hide and nothing is done.
        View view = this.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showKeyboard() {
        View view = this.getWindow().peekDecorView();//既是一个Activity则这个view是这个activity的topview
        InputMethodManager inputmanger = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard with no extra show options.
        inputmanger.showSoftInput(view, 0);//显示输入法
    }

    /**
     * Until this is called, requestTOJs builds its script but drops it.
     */
    public void setWebView(FlagWebView mWebView) {
        this.mWebView = mWebView;
    }

    /**
     * EventBus 事件转发给 js
     *
     * @param event 事件数据bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseData event) {
        // ThreadMode.MAIN delivers on the UI thread, which WebView.loadUrl in requestTOJs
        // requires.
        LogUtil.d(TAG, "WWW==onEvent:" + event);
        requestTOJs(event.getName(), event.getData());
    }


    @JavascriptInterface
    public void receive(String message) {
        // WebView calls JavascriptInterface methods on a background thread, so EventProcessor
        // receives this action off the UI thread.
        LogUtil.e(TAG, "excuteEvent = " + message);
        // The one-argument form carries its parameters inside the message, so BasicProtocol parses
        // them out before dispatch.
        BasicProtocol basicProtocol = new BasicProtocol(message);
        EventProcessor.getInstance(mContext).addAction(message, basicProtocol.getParams(), mContext);
    }

    @JavascriptInterface
    public void receive(String message, String data) {
        LogUtil.d(TAG, "RRR=js2=data:" + data);
        // The two-argument form passes the data string through as sent by the page.
        EventProcessor.getInstance(mContext).addAction(message, data, mContext);
    }


    /**
     * java--->js 接收事件
     *
     * @param name  事件名称
     * @param param 事件数据（值）
     */
    public void requestTOJs(String name, Object param) {
        // A null param sends nothing at all, not even the event name.
        if (param != null) {
            String data = toJsLiteral(param);
            LogUtil.d(TAG, "WWW==to js name:" + name + "  data:" + data);
            if (mWebView != null)
                mWebView.loadUrl("javascript:UmsApp.receive(" + toJsLiteral(name) + ", " + data + ")");
        }
    }

    private static String toJsLiteral(Object value) {
        return JSON.toJSONString(value)
                .replace("%", "\\u0025")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }


    public void chooseFile() {
        Intent loadPictureIntent = new Intent();
        loadPictureIntent.setAction(Intent.ACTION_GET_CONTENT);
        loadPictureIntent.setType("*/*");
        // Any MIME type; the result comes back under FLAG_CHOOSE_FILE.
        startActivityForResult(loadPictureIntent, FLAG_CHOOSE_FILE);
    }

    public void chooseImage() {
        ChangeAvastarDialog dialog = new ChangeAvastarDialog();
        dialog.onCallBackListener(mOnButtonClickListener);
        // The dialog's buttons lead to takePhoto or pickPhoto through mOnButtonClickListener.
        showDialog(null, dialog);
    }

    public void takePhoto() {
        String status = Environment.getExternalStorageState();
        LogUtil.d(TAG, "WWW==status:" + status);
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            try {
                LogUtil.d(TAG, "WWW==正常");
                localTempImageFileName = "";
                // A new millisecond timestamp plus ".png" per shot keeps earlier photos from being
                // overwritten.
                localTempImageFileName = String.valueOf(new Date().getTime()) + ".png";
                File filePath = FILE_PIC_SCREENSHOT;
                if (!filePath.exists()) {
                    filePath.mkdirs();
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File f = new File(filePath, localTempImageFileName);
                Uri u = Uri.fromFile(f);
                intent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
                // With EXTRA_OUTPUT the camera writes to this file, which is why the
                // FLAG_TAKE_PHOTO branch rebuilds the path instead of reading the result intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
                startActivityForResult(intent, FLAG_TAKE_PHOTO);
            } catch (ActivityNotFoundException e) {
                // With no camera app available, the failure is only logged and no result arrives.
                LogUtil.d(TAG, "WWW==e:" + e);
            }
        } else {
            // Without mounted external storage no photo is taken and the page gets no reply.
            LogUtil.d(TAG, "WWW==not status:");
        }
    }

    public void pickPhoto() {
        Intent pickIntent = new Intent();
        pickIntent.setAction(Intent.ACTION_PICK);
        pickIntent.setType("image/*");
        // The result comes back under FLAG_CHOOSE_IMG and is sent on to cropping.
        startActivityForResult(pickIntent, FLAG_CHOOSE_IMG);
    }

    private ChangeAvastarDialog.OnButtonClickListener mOnButtonClickListener = new ChangeAvastarDialog.OnButtonClickListener() {
        @Override
        public void onTakePhoto() {
            takePhoto();
        }

        @Override
        public void onPickPhoto() {
            pickPhoto();
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the pending camera file name, restored in onBeforeContentView.
        outState.putString("picLocalPath", localTempImageFileName);
        super.onSaveInstanceState(outState);
    }

    public void scanQRCode() {
        Intent intent = new Intent();
        intent.setClass(mContext, CaptureActivity.class);
        // CLEAR_TOP removes any scanner instance already above this activity rather than stacking
        // another.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, CODE_REQUEST_QR_SCAN);
    }

    /**
     * Holds the scanned text between onActivityResult and the delayed qrHandler message.
     */
    private String result = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_REQUEST_CHOOSE_PICTURE) {
            // Returns early when no chooser callback is waiting, e.g. a result that came back
            // after the callbacks were already cleared.
            if (fileChooserCallback == null && fileChooserHightCallback == null)
                return;
            // Null when cancelled or with no data, so the single callback still gets a reply and
            // can reset.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (fileChooserHightCallback != null) {
                onActivityResultHight(requestCode, resultCode, data);
            } else {
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(result);
                    fileChooserCallback = null;
                }
            }
        } else if (requestCode == FLAG_CHOOSE_IMG
                && resultCode == RESULT_OK) {
            if (data != null) {
                Uri selectedImage = data.getData();
                // Content URIs have an authority and are queried for the DATA column to get a file
                // path; URIs without one use their path directly.
                if (!TextUtils.isEmpty(selectedImage.getAuthority())) {
                    Cursor cursor = mContext.getContentResolver().query(selectedImage, new String[]{
                            MediaStore.Images.Media.DATA
                    }, null, null, null);
                    if (cursor == null) {
                        String content = getResources().getString(R.string.not_found_pic);
                        ToastUtil.show(mContext, content);
                        return;
                    }
                    // An empty cursor or a missing DATA column gives the same "not found" toast as
                    // a null cursor, and the cursor is closed first.
                    if (!cursor.moveToFirst() || cursor.getColumnIndex(MediaStore.Images.Media.DATA) < 0) {
                        cursor.close();
                        String content = getResources().getString(R.string.not_found_pic);
                        ToastUtil.show(mContext, content);
                        return;
                    }
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    String picturePath = cursor.getString(columnIndex);
                    cursor.close();
                    // 重裁剪图片
                    Intent cropIntent = new Intent(mContext,
                            CropImageActivity.class);
                    cropIntent.putExtra("path", picturePath);
                    startActivityForResult(cropIntent,
                            FLAG_MODIFY_FINISH);
                } else {
                    // 重裁剪图片
                    Intent cropIntent = new Intent(mContext,
                            CropImageActivity.class);
                    cropIntent.putExtra("path", selectedImage.getPath());
                    startActivityForResult(cropIntent,
                            FLAG_MODIFY_FINISH);
                }
            }
        } else if (requestCode == FLAG_TAKE_PHOTO
                && resultCode == RESULT_OK) {
            // Rebuilt from the static name saved by takePhoto, because the camera's result intent
            // carries no path.
            File f = new File(FILE_PIC_SCREENSHOT, localTempImageFileName);
            // 重裁剪图片
            Intent cropIntent = new Intent(mContext,
                    CropImageActivity.class);
            cropIntent.putExtra("path", f.getAbsolutePath());
            startActivityForResult(cropIntent,
                    FLAG_MODIFY_FINISH);
        } else if (requestCode == FLAG_MODIFY_FINISH
                && resultCode == RESULT_OK) {
            if (data != null) {
                String pciPaht = data.getStringExtra("path");
                Log.e("debug", "pciPaht ===== " + pciPaht);
                Bitmap bitmap = ImageUtils.decodeFile(pciPaht);
                try {
                    // The decoded bitmap is written back to the same path; a failure is only
                    // printed and the path is still passed on.
                    ImageUtils.saveMyBitmap(pciPaht, bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // ImageForJs's own flag decides whether the cropped image is uploaded as the
                // avatar or returned as a selected photo.
                if (ImageForJs.getInstance(this).isUploadAvatar()) {
                    ImageForJs.getInstance(this).uploadFileToOSS(FileType.AVATAR, pciPaht);
                } else {
                    ImageForJs.getInstance(this).selectSinglePicture(this, FileType.PHOTO, pciPaht);
                }
            }

        } else if (requestCode == CODE_REQUEST_QR_SCAN) {
            LogUtil.d(TAG, "WWW==resultCode:" + resultCode);
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                result = bundle.getString("result");
                // The 500 ms delay posts the scan through qrHandler instead of dispatching it
                // right away from onActivityResult.
                qrHandler.sendEmptyMessageDelayed(0, 500);
            }
        } else if (requestCode == FLAG_CHOOSE_FILE && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            String filePath = GetPathFromUri4kitkat.getPath(mContext, uri);
            // An empty or null path means the URI could not be turned into a file, and the user
            // gets a toast instead of an upload.
            if ("".equals(filePath) || filePath == null) {
                String content = getString(R.string.cannot_upload_file);
                ToastUtil.show(mContext, content);
            } else {
                ImageForJs.getInstance(this).selectSinglePicture(this, FileType.FILE, filePath);
            }

        } else if (requestCode == 6 && resultCode == 8) {
            // For request code 6 with result code 8, the paths under "select_picture_list" go to
            // ImageForJs as a batch.
            ArrayList<String> selectPictureList = data.getStringArrayListExtra("select_picture_list");
            LogUtil.d(TAG, "========resultCode=========MyBaseActivity");
            ImageForJs.getInstance(this).selectPictureList(this, selectPictureList);
        } else if (requestCode == VIDEO_PLAY_CODE) {
            // Runs for any result code; the player's extras become the close-video action's
            // fields.
            if (data != null) {
                Map map = ObjectFactory.newHashMap();
                map.put("id", data.getStringExtra("id"));
                map.put("position", data.getStringExtra("position"));
                map.put("duration", data.getStringExtra("duration"));
                map.put("state", data.getStringExtra("state"));
                EventProcessor.getInstance(mContext).addAction("umsapp://data/close-video", map, mContext);
            }
        } else if (requestCode == 88
                && resultCode == 88
                && data != null) {
            //进行视频压缩
            final String path = data.getStringExtra("video");
            final File file = new File(path);
            // The output sits next to the source with a "compress_" prefix, e.g. /x/a.mp4 becomes
            // /x/compress_a.mp4.
            final String destPath = file.getParent() + "/compress_" + file.getName();
            // Compression runs on a new thread so onActivityResult returns at once.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    VideoCompress.compressVideoMedium(path, destPath, new VideoCompress.CompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess() {

                            Map map = ObjectFactory.newHashMap();
                            map.put("filePath", destPath);
                            // Only success reports back; onFail and progress send nothing, so the
                            // page hears nothing when compression fails.
                            EventProcessor.getInstance(mContext).addAction("umsapp://data/video-record", map, mContext);
                        }

                        @Override
                        public void onFail() {

                        }

                        @Override
                        public void onProgress(float percent) {


                        }
                    });
                }
            }).start();

        }
    }


    protected void onActivityResultHight(int requestCode, int resultCode, Intent data) {
        Uri[] results = null;
        if (data != null && resultCode == RESULT_OK) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();

            // Multi-select results come as ClipData, one URI per item.
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            // A single data string replaces any ClipData result with a one-element array.
            if (dataString != null)
                results = new Uri[]{Uri.parse(dataString)};

        }
        // Delivers null when cancelled so the web view's chooser is released, then clears the
        // callback so it is called once.
        fileChooserHightCallback.onReceiveValue(results);
        fileChooserHightCallback = null;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so the
     * action is dispatched there.
     */
    private Handler qrHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message contents are ignored; the text comes from the result field set just
            // before the message was posted.
            EventProcessor.getInstance(mContext).addAction("umsapp://data/qr-scan", result, mContext);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onBeforeContentView so a destroyed activity gets no more
        // events.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    public FragmentHelper getFragmentHelper() {
        return mFragmentHelper;
    }


    public void startVideoPlayActivity(Map<String, String> params) {
        // Uses VIDEO_PLAY_CODE so the player's result becomes the close-video action in
        // onActivityResult.
        IntentUtil.startActivityForResult(this, VideoPlayerActivity.class, params, VIDEO_PLAY_CODE);
    }

    public final static int MSG_SHOW_PROGRESS = 17;
    public final static int MSG_DISMISS_PROGRESS = 18;
    protected final String HTTP_OK = "0";

    public void showWaitDialog(String msg) {
        // Each call replaces the stored dialog, so dismissLoadingDialog only closes the one shown
        // last.
        mWaitDialog = new MyProgressDialog(msg);
        showDialog(null, mWaitDialog);

    }

    public void dismissLoadingDialog() {
        // Safe to call repeatedly; the reference is cleared after dismissal, so a second call does
        // nothing.
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
            mWaitDialog = null;
        }
    }

    private String mLoadingMsg = null;
}
