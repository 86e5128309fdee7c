package com.jalravel.module.webview;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.jalravel.module.webview.activity.BaseActivity;
import com.jalravel.module.webview.activity.PickPictureTotalActivity;
import com.jalravel.module.webview.event.EventProcessor;
import com.jalravel.module.webview.global.Protocol;
import com.jalravel.module.webview.http.HttpHandler;
import com.jalravel.module.webview.utils.FileUtil;
import com.jalravel.module.webview.utils.LogUtil;
import com.jalravel.module.webview.utils.MapUtil;
import com.jalravel.module.webview.utils.ObjectFactory;
import com.jalravel.module.webview.utils.ToastUtil;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class ImageForJs {
    /**
     * Created on the first getInstance call. Later calls return it unchanged, so only the upload
     * entry points below replace mActivity.
     */
    private static ImageForJs instance;
    private        BaseActivity mActivity;
    /**
     * Compared with the errcode field of a server JSON reply; any other value counts as failure.
     */
    protected final String      HTTP_OK                 = "0";
    private static final String TAG                     = "ImageForJs";
    /**
     * Paths of the current batch. Its size is the count that hasUploadList must reach before the
     * batch is reported done.
     */
    private List<String>        mPicList;
    /**
     * URLs of batch pictures uploaded so far. They are appended in completion order by concurrent
     * callbacks, so their order can differ from mPicList.
     */
    private List<String>        hasUploadList;
    /**
     * Message codes for myHandler. UPLOAD_PIC_DONE carries the OSS URL of a single photo or avatar.
     */
    private final int           UPLOAD_PICLIST_DONE     = 3;
    private final int           UPLOAD_PICLIST_FAIL     = 4;
    private final int           UPLOAD_PIC_DONE         = 5;
    private final int           UOLOAD_OSS_FILE         = 6;
    private static final int    UPLOAD_FILE_DONE        = 2;
    /**
     * Set by setUploadAvatar and setUploadFile before an upload, and cleared together by
     * uploadComplete. uploadFile decides which action the UPLOAD_FILE_DONE case fires.
     */
    private boolean             uploadAvatar            = false;
    private boolean             uploadFile              = false;

    /**
     * Receives every upload outcome as a Message. The OSS callbacks do not fire EventProcessor
     * actions themselves; they post here with a what code and, for single uploads, the URL in obj.
     */
    private HttpHandler         myHandler               = new HttpHandler() {

                                                            @Override
                                                            public void handleMessage(Message msg) {
                                                                switch (msg.what) {
                                                                    case UPLOAD_FILE_DONE:
                                                                        LogUtil.d ( TAG, "Upload msg.arg1:" + msg.arg1 );
                                                                        LogUtil.d ( TAG, "Upload :" + msg.obj );
                                                                        // Parses msg.obj as a JSON map. If parsing fails,
                                                                        // the fail toast shows here and errcode stays empty,
                                                                        // so the not-OK branch below also runs.
                                                                        Map retMap = ObjectFactory.newHashMap ();
                                                                        String retValue = msg.obj.toString ();
                                                                        String errcode = "";
                                                                        try {
                                                                            retMap = JSON.parseObject ( retValue, Map.class );
                                                                            errcode = MapUtil.getString ( retMap, "errcode" );

                                                                        } catch (Exception e) {
                                                                            ToastUtil.show ( mActivity , R.string.submit_fail );
                                                                        }
                                                                        // An action fires only when errcode is "0" and the
                                                                        // url is non-empty. The uploadFile flag picks
                                                                        // upload-file over photo.
                                                                        if (HTTP_OK.equals ( errcode )) {
                                                                            if (uploadFile){
                                                                                String url = MapUtil.getString ( retMap, "url" );
                                                                                if (!"".equals ( url )) {
                                                                                    String successed = mActivity.getResources ().getString ( R.string.submit_succeed );
                                                                                    ToastUtil.show ( mActivity, successed );
                                                                                    EventProcessor.getInstance(mActivity).addAction("umsapp://data/upload-file",url,mActivity);
                                                                                }
                                                                            }else {
                                                                                String url = MapUtil.getString ( retMap, "url" );
                                                                                if (!"".equals ( url )) {
                                                                                    String successed = mActivity.getResources ().getString ( R.string.submit_succeed );
                                                                                    ToastUtil.show ( mActivity, successed );
                                                                                    EventProcessor.getInstance(mActivity ).addAction ( "umsapp://data/photo",url,mActivity);
                                                                                }
                                                                            }
                                                                        } else {
                                                                            String failed = mActivity.getResources ().getString ( R.string.submit_fail );
                                                                            ToastUtil.show ( mActivity, failed );
                                                                        }
                                                                        // Both outcomes close the dialog and clear the
                                                                        // avatar and file flags.
                                                                        mActivity.dismissLoadingDialog ();
                                                                        uploadComplete ();
                                                                        break;
                                                                    case UPLOAD_PICLIST_DONE:
                                                                        mActivity.dismissLoadingDialog ();

                                                                        // Passes the whole URL list as one action payload
                                                                        // instead of one action per picture.
                                                                        EventProcessor.getInstance ( mActivity ).addAction ( "umsapp://data/photo", hasUploadList,mActivity);
                                                                        break;
                                                                    // Sent once for each failed batch picture, so a
                                                                    // batch with two failures closes the dialog and
                                                                    // toasts twice.
                                                                    case UPLOAD_PICLIST_FAIL:
                                                                        mActivity.dismissLoadingDialog ();
                                                                        String uploadFileFailed = mActivity.getResources ().getString ( R.string.submit_fail );
                                                                        ToastUtil.show ( mActivity, uploadFileFailed );

                                                                        break;
                                                                    // msg.obj holds the OSS URL of a single photo or avatar upload.
                                                                    case UPLOAD_PIC_DONE:
                                                                        mActivity.dismissLoadingDialog ();
                                                                        EventProcessor.getInstance ( mActivity ).addAction ( "umsapp://data/photo", msg.obj ,mActivity);
                                                                        break;
                                                                    // msg.obj holds the public URL of a FILE upload.
                                                                    case UOLOAD_OSS_FILE:
                                                                        mActivity.dismissLoadingDialog ();
                                                                        EventProcessor eventProcessor = EventProcessor.getInstance ( mActivity );
                                                                        eventProcessor.addAction ( "umsapp://data/upload-file", msg.obj ,mActivity);
                                                                        break;
                                                                    default:
                                                                        mActivity.dismissLoadingDialog ();
                                                                        uploadComplete ();
                                                                        break;
                                                                }
                                                            }
                                                        };
    private         int         picIndex                = 0;
    private PhotoUploadEnum     photoEnum;
    /**
     * Both toast handlers use the no-argument Handler constructor, so they run on the Looper of
     * the thread that constructs the instance. The OSS callbacks post to them instead of showing
     * toasts from the callback thread.
     */
    public  Handler             showSuccessToastHandle  = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage ( msg );
            String uploadFileSucc = mActivity.getResources ().getString ( R.string.submit_succeed );
            ToastUtil.show ( mActivity, uploadFileSucc );
        }
    };

    public  Handler      showFailToastHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage ( msg );
            String uploadFileFailed = mActivity.getResources().getString ( R.string.submit_fail );
            ToastUtil.show ( mActivity, uploadFileFailed );
        }
    };

    /**
     * Suffix appended to fileUrl to build fileWaterUrl. Every single-upload outcome resets it to
     * empty, so a value set by setOssWater lasts for one upload only.
     */
    private String ossWater;

    /**
     * Upload mode, read by the OSS callbacks when they finish. Only PHOTO_BACH changes their path;
     * any other value takes the single-upload path.
     */
    private enum PhotoUploadEnum {
        /**
         * 拦截拍照
         */
        INTERCEPT,
        /**
         * 不拦截拍照
         */
        NO_INTERCEPT,
        /**
         * 只拍照
         */
        ONLY_PHOTO,
        /**
         * 批量上传
         */
        PHOTO_BACH
    }

    private ImageForJs(BaseActivity activity) {
        this.mActivity = activity;
    }

    /**
     * The activity argument is used only on the first call. After that it is ignored, and the
     * first activity stays until an upload entry point replaces it.
     */
    public static ImageForJs getInstance(BaseActivity activity) {
        if (instance == null) {
            instance = new ImageForJs ( activity );
        }
        return instance;
    }

    public static enum FileType {
        /**
         * 头像
         */
        AVATAR,
        /**
         * 拍照
         */
        PHOTO,
        /**
         * 文件
         */
        FILE
    }

    public void uploadFileToOSS(final FileType fileType, String uploadFile) {
        // The object key is umsapp/, then a type folder, the current milliseconds and the file
        // name. For example, a PHOTO named a.jpg at T ms becomes umsapp/photo/Ta.jpg. A null
        // fileType leaves the folder empty, giving umsapp/Ta.jpg.
        String fileName = FileUtil.getFileName ( uploadFile );
        String type = "";
        if (fileType == FileType.AVATAR) {
            type = "avatar/";
        } else if (fileType == FileType.PHOTO) {
            type = "photo/";
        } else if (fileType == FileType.FILE) {
            type = "file/";
        }
        String remoteFolder = "umsapp/" + type;
        remoteFolder += System.currentTimeMillis () + fileName;
        // The public URL is built in advance from the same key on the OSS endpoint (own domain:
        // endpoint/key), not taken from the OSS result.
        final String fileUrlTemp = mActivity.getString ( R.string.webview_oss_endpoint ) + "/" + remoteFolder;

        PutObjectRequest put = new PutObjectRequest ( "flag-apps", remoteFolder, uploadFile );
        String encodedName = "";
        try {
            encodedName = URLEncoder.encode ( fileName, "UTF-8" );
        } catch (Exception e) {
            e.printStackTrace ();
        }
        // The filename* form carries the name as percent-encoded UTF-8, so a download keeps a
        // non-ASCII file name.
        String contentDisposition = "attachment; filename*=utf-8''" + encodedName;
        ObjectMetadata metadata = new ObjectMetadata ();
        metadata.setContentDisposition ( contentDisposition );
        put.setMetadata ( metadata );


        put.setProgressCallback ( new OSSProgressCallback<PutObjectRequest> () {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                LogUtil.d ( TAG, "WWW==oss upload total:" + totalSize );
                LogUtil.d ( TAG, "WWW==oss upload current:" + currentSize );
            }
        } );

        // asyncPutObject returns at once, and one of the two callbacks below runs later. They read
        // photoEnum and ossWater as they are at that moment, not as they were when the put was
        // issued.
        Protocol.getOss ().asyncPutObject ( put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult> () {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Clears the avatar and file flags as soon as OSS confirms the put, in both batch
                // and single mode.
                uploadComplete ();
                String fileUrl = fileUrlTemp;
                LogUtil.d ( TAG, "WWW==oss ssssfileUrl:" + fileUrl );
                if (photoEnum == PhotoUploadEnum.PHOTO_BACH) {
                    // Batch callbacks can run concurrently, so the add and the size check happen
                    // under one lock, and at most one callback sees the count reach the target.
                    // With three pictures, the third success sees 3 == 3 and sends
                    // UPLOAD_PICLIST_DONE. If any picture fails, the count never reaches the
                    // target and no done message follows.
                    synchronized (ImageForJs.this) {
                        hasUploadList.add ( fileUrl );
                        if (hasUploadList.size () == mPicList.size ()) {
                            myHandler.sendEmptyMessage ( UPLOAD_PICLIST_DONE );
                        }
                    }
                } else {
                    SimpleDateFormat formatter = new SimpleDateFormat ( "yyyy/MM/dd HH:mm" );
                    formatter.setTimeZone ( TimeZone.getTimeZone ( "GMT+08" ) );
                    String fileWaterUrl = fileUrl + ossWater;
                    LogUtil.d ( TAG, "fileUrlfileWaterUrl:" + fileWaterUrl );
                    setOssWater( "" );
                    showSuccessToastHandle.sendEmptyMessage(0);
                    // FILE uploads go to UOLOAD_OSS_FILE, and PHOTO or AVATAR uploads go to
                    // UPLOAD_PIC_DONE; both carry fileUrl in obj.
                    if (fileType==FileType.FILE){
                        Message message = myHandler.obtainMessage ();
                        message.what = UOLOAD_OSS_FILE;
                        message.obj = fileUrl;
                        myHandler.sendMessage ( message );
                    }else if (fileType==FileType.PHOTO||fileType==FileType.AVATAR){
                        Message message = myHandler.obtainMessage ();
                        message.what = UPLOAD_PIC_DONE;
                        message.obj = fileUrl;
                        myHandler.sendMessage ( message );
                    }
                }

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                LogUtil.d ( TAG, "WWW==clientExcepion:" + (clientExcepion != null ? clientExcepion.getMessage () : null) );
                // A batch failure only posts UPLOAD_PICLIST_FAIL. Unlike the single path, it
                // leaves ossWater and the flags as they were.
                if (photoEnum == PhotoUploadEnum.PHOTO_BACH) {
                    myHandler.sendEmptyMessage ( UPLOAD_PICLIST_FAIL );
                } else {
                    setOssWater( "" );
                    if (clientExcepion != null) {
                        clientExcepion.printStackTrace ();
                    }
                    if (serviceException != null) {
                        LogUtil.e( "WWWErrorCode", serviceException.getErrorCode () );
                        LogUtil.e( "WWWRequestId", serviceException.getRequestId () );
                        LogUtil.e( "WWWHostId", serviceException.getHostId () );
                        LogUtil.e( "WWWRawMessage", serviceException.getRawMessage () );
                    }
                    // Here the dialog is closed directly from this callback, while the success
                    // path closes it through myHandler.
                    showFailToastHandle.sendEmptyMessage(0);
                    mActivity.dismissLoadingDialog ();
                    uploadComplete ();
                }

            }
        } );

    }

    /**
     * The picker's result reaches mActivity's onActivityResult under request code 6; no data is
     * passed to the picker.
     */
    public void selectPictures() {
        IntentUtil.startActivityForResult ( mActivity, PickPictureTotalActivity.class, null, 6 );

    }

    public void selectPictureList(BaseActivity activity, List<String> mPicList) {
        // An empty list returns before any state changes, so no wait dialog appears.
        if (mPicList.isEmpty ()) {
            return;
        }
        this.mActivity = activity;
        // Kept by reference. The completion check compares against this list's size, so the caller
        // must not change the list until the batch reports back.
        this.mPicList = mPicList;
        hasUploadList = new ArrayList<> ();
        picIndex = 0;
        photoEnum = PhotoUploadEnum.PHOTO_BACH;
        activity.showWaitDialog ( activity.getString ( R.string.upload_file ) );
        // Starts one thread per picture, so all uploads run at once with no limit on how many
        // start.
        for (String picPath : this.mPicList) {
            new Thread ( new Runnable() {
                @Override
                public void run() {
                    uploadFileToOSS ( FileType.PHOTO, picPath );
                }

            } ).start ();

        }
    }

    public void selectSinglePicture(BaseActivity activity, final FileType fileType, final String picPath) {
        this.mActivity = activity;
        // Overwrites the shared mode. If a batch is still uploading, its later callbacks then take
        // the single-upload path.
        photoEnum = PhotoUploadEnum.INTERCEPT;
        activity.showWaitDialog ( activity.getString ( R.string.upload_file ) );
        new Thread ( new Runnable() {
            @Override
            public void run() {
                uploadFileToOSS ( fileType, picPath );
            }

        } ).start ();
    }

    public void setOssWater(String water) {
        this.ossWater = water;
    }

    public void setUploadAvatar() {
        uploadAvatar = true;
    }

    public boolean isUploadAvatar() {
        return uploadAvatar;
    }

    public void setUploadFile(){
        uploadFile = true;
    }

    /**
     * Called on every success, on a single-upload failure, and by the UPLOAD_FILE_DONE and default
     * handler cases. A batch failure leaves the flags set.
     */
    private void uploadComplete(){
        uploadAvatar = false;
        uploadFile = false;
    }
}
