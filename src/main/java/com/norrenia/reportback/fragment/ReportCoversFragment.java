/*
 * Lets the user choose cover images for a draft report, from the report's body images or from the
 * gallery, reorder and crop them, and then upload covers, images, videos and finally the report
 * data in a fixed sequence. onCreate rebuilds the cover list from the draft's comma-separated
 * thumbnails and links covers to matching body images. The tabs set how many covers are required
 * and the crop aspect. The top bar's right text saves the draft and starts upload(), which treats
 * count as a stage counter: each uploadSuccess stores the returned strings, decrements count and
 * calls upload() again. A nested listener drives the progress dialog, and a timer posts speed and
 * remaining-time updates to the main thread every half second.
 */
package com.norrenia.reportback.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.core.base.activity.WhiteTopBarActivity;
import com.norrenia.core.network.coreprogress.listener.impl.UIProgressRequestListener;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.MessageData;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.reportback.R;
import com.norrenia.reportback.adapter.BaseRecyclerItemClickAdapter;
import com.norrenia.reportback.adapter.ReportBodyAdapter;
import com.norrenia.reportback.adapter.ReportCoversAdapter;
import com.norrenia.reportback.business.ReportBackManager;
import com.norrenia.reportback.model.DraftReportModel;
import com.norrenia.reportback.model.SelectMediaModel;
import com.norrenia.reportback.utils.FilePathUtil;
import com.norrenia.reportback.utils.ImageSelectUtil;
import com.norrenia.reportback.view.DefaultItemTouchHelperCallback;
import com.norrenia.reportback.view.GetCallbackTouchHelper;
import com.norrenia.reportback.view.UploadDialog;
import com.norrenia.reportback.view.UploadFailedDialog;
import com.norrenia.reportback.view.UploadSucceedDialog;
import com.norrenia.selectedmedia.MediaModel;
import com.norrenia.upload.util.Utils;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own listener for clicks, cover drag, cover delete, tab changes, upload results and
 * the upload dialog's back press, so every callback works on the shared lists and counters below.
 */
public class ReportCoversFragment extends Fragment implements View.OnClickListener, DefaultItemTouchHelperCallback.OnItemTouchCallbackListener, ReportCoversAdapter.OnItemDeleteListener, TabLayout.OnTabSelectedListener, ReportBackManager.UploadFileCallback, UploadDialog.handleBackPressedListener {

    /**
     * Argument keys; onCreate reads all three without null checks, so the caller must supply each
     * one.
     */
    public static final String BUNDLE_VIDEO = "bundle_video";
    public static final String BUNDLE_IMAGE = "bundle_image";
    public static final String BUNDLE_BODY = "bundle_body";

    /**
     * Request codes checked in onActivityResult.
     */
    private static final int IMAGE_SELETE = 1001;
    private static final int IMAGE_CROP = 1002;
    private RecyclerView recyclerCovers;
    private RecyclerView recyclerBodyPic;
    private ImageView imageAdd;

    /**
     * Index in thumbnailModels of the cover being cropped; set when the crop screen is launched
     * and read back in handleCrop.
     */
    private int cropPosition = -1;
    private ReportCoversAdapter coversAdapter;
    private ReportBodyAdapter bodyAdapter;
    private TabLayout tableLayout;
    /**
     * File Uri that the crop screen writes into; handleCrop resolves it to a path.
     */
    private Uri targetUri;

    /**
     * Ordered cover list given to coversAdapter; every change here is followed by a notify call,
     * and this order is the order used when covers are joined and uploaded.
     */
    private ArrayList<SelectMediaModel> thumbnailModels;
    /**
     * Body images; a selected entry is the same object as its cover in thumbnailModels, which lets
     * remove and indexOf find it in both lists.
     */
    private ArrayList<SelectMediaModel> imageList;
    private ArrayList<MediaModel> videoList;
    /**
     * Number of covers required by the current tab: 1, 3, 1 or 0.
     */
    private int maxSelected;
    /**
     * Chooses the larger crop aspect in beginCropDirect.
     */
    private boolean isBig;
    private DraftReportModel draftReportModel;
    View rootView;

    /**
     * 顺序有严格要求
     * 3 封面上传
     * 2 图片上传
     * 1 视频上传
     * 0 数据上传
     * -1 上传完成
     */
    private int count = 3;

    /**
     * Performs the draft saving, file upload, data upload and deletion that this fragment
     * triggers.
     */
    private ReportBackManager reportBackManager;
    private HandleUIRequestListener handleUIRequestListener;
    /**
     * URL lists returned by the cover, image and video stages, passed together to uploadData at
     * stage 0.
     */
    private ArrayList<String> thumbailstrings = new ArrayList<>();
    private ArrayList<String> imagestrings = new ArrayList<>();
    private ArrayList<String> videostrings = new ArrayList<>();
    private UploadDialog uploadDialog;

    private Disposable subscription;
    /**
     * Dialog counters shown as current of total; current starts at 1 and grows by one per finished
     * file, capped at total.
     */
    private int total = 0;
    private int current = 1;
    private UploadFailedDialog uploadFailedDialog;
    private UploadSucceedDialog uploadSucceedDialog;

    /**
     * Defaults before arguments are read; count 3 makes the first upload() start with covers.
     */
    public ReportCoversFragment() {
        thumbnailModels = new ArrayList<>();
        imageList = new ArrayList<>();
        maxSelected = 3;
        isBig = false;
        count = 3;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        videoList = arguments.getParcelableArrayList(BUNDLE_VIDEO);
        draftReportModel = arguments.getParcelable(BUNDLE_BODY);
        // Empty pieces are skipped, so an empty thumbnails string gives no covers and
        // "a.png,,b.png" gives two.
        String draftReportModelThumbnails = draftReportModel.getThumbnails();
        String[] split = draftReportModelThumbnails.split(",");
        for (String each : split) {
            if (!each.isEmpty())
                thumbnailModels.add(new SelectMediaModel(each));
        }
        ArrayList<MediaModel> tempImage = arguments.getParcelableArrayList(BUNDLE_IMAGE);
        // Each body image is matched to the first cover whose cropUrl contains the image's file
        // name (the text after the last '/'); on a match the cover entry is replaced, at the same
        // index, by the body image object carrying the cover's cropUrl and marked selected.
        for (MediaModel image : tempImage) {
            SelectMediaModel temp = new SelectMediaModel(image.url);
            int position = -1;
            for (int i = 0; i < thumbnailModels.size(); i++) {
                if (thumbnailModels.get(i).cropUrl.contains(image.url.substring(image.url.lastIndexOf("/") + 1))) {
                    position = i;
                    break;
                }
            }
            if (position >= 0) {
                temp.cropUrl = thumbnailModels.get(position).cropUrl;
                temp.isSelected = true;
                thumbnailModels.remove(position);
                thumbnailModels.add(position, temp);
            }
            imageList.add(temp);
        }
        // Created here, so it exists before any click can save or upload.
        reportBackManager = new ReportBackManager(getActivity());
    }

    @Override
    public void onDestroy() {
        // Dispose any running upload and stop the progress timer so no callback touches the
        // dialogs after the fragment is gone.
        if (subscription != null && !subscription.isDisposed())
            subscription.dispose();
        stopProgressTimer();
        super.onDestroy();
    }

    /**
     * Cancels and clears the listener's timer; a null timer lets the next progress callback start
     * a new one.
     */
    private void stopProgressTimer() {
        if (handleUIRequestListener != null && handleUIRequestListener.timer != null) {
            handleUIRequestListener.timer.cancel();
            handleUIRequestListener.timer = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before inflation and casts the host to WhiteTopBarActivity, so the fragment must
        // live in one; the right text's clicks come back to onClick.
        initActivityView();
        View inflate = inflater.inflate(R.layout.frag_report_cover, container, false);
        this.rootView = inflate;
        return inflate;
    }

    private void initActivityView() {
        WhiteTopBarActivity activity = (WhiteTopBarActivity) getActivity();
        ViewGroup.LayoutParams params = activity.getTopBarRightText().getLayoutParams();
        // -2 is WRAP_CONTENT, so the right text sizes to its content.
        params.width = -2;
        params.height = -2;
        activity.getTopBarRightText().setLayoutParams(params);
        activity.getTopBarRightText().setOnClickListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        tableLayout = view.findViewById(R.id.tab_layout);
        int chooseTab = -1;
        // Maps the draft's mode to a tab: 1 to tab 0 (one small cover), 3 to tab 1 (three), 2 to
        // tab 2 (one large), 0 or -1 to tab 3 (none).
        switch (draftReportModel.getMode()) {
            case 1:
                maxSelected = 1;
                isBig = false;
                chooseTab = 0;
                break;
            case 3:
                maxSelected = 3;
                isBig = false;
                chooseTab = 1;
                break;
            case 2:
                maxSelected = 1;
                isBig = true;
                chooseTab = 2;
                break;
            case 0:
            case -1:
                maxSelected = 0;
                isBig = false;
                chooseTab = 3;
                break;
        }
        // The tab is selected before the listener is added, so this first selection does not reach
        // onTabSelected, whose refresh would clear the covers just loaded from the draft.
        tableLayout.getTabAt(chooseTab).select();
        tableLayout.addOnTabSelectedListener(this);

        recyclerCovers = view.findViewById(R.id.recycler_covers);
        recyclerBodyPic = view.findViewById(R.id.recycler_body_picture);
        imageAdd = view.findViewById(R.id.image_add);
        imageAdd.setOnClickListener(this);
        bodyAdapter = new ReportBodyAdapter(getActivity());
        bodyAdapter.setData((imageList == null) ? new ArrayList<SelectMediaModel>() : imageList);
        bodyAdapter.setOnItemClickListener(new BaseRecyclerItemClickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Toggles a body image: deselecting removes the same object from the covers,
                // selecting adds it only while checkCoversNumber allows.
                if (imageList.get(position).isSelected) {
                    imageList.get(position).isSelected = false;
                    thumbnailModels.remove(imageList.get(position));
                } else {
                    if (!checkCoversNumber())
                        return;
                    imageList.get(position).isSelected = true;
                    thumbnailModels.add(imageList.get(position));
                }
                coversAdapter.notifyDataSetChanged();
                bodyAdapter.notifyItemChanged(position);
                hideImgAdd();
            }
        });
        // Body images are shown three per row.
        recyclerBodyPic.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerBodyPic.setAdapter(bodyAdapter);

        coversAdapter = new ReportCoversAdapter(getActivity());
        coversAdapter.setOnItemDeleteListener(this);
        coversAdapter.setData(thumbnailModels);
        recyclerCovers.setAdapter(coversAdapter);
        recyclerCovers.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Drag is on and swipe is off, so onMove reorders covers and onSwiped is never needed.
        GetCallbackTouchHelper helper = new GetCallbackTouchHelper(this);
        helper.attachToRecyclerView(recyclerCovers);
        helper.setDragEnable(true);
        helper.setSwipeEnable(false);
        coversAdapter.setOnItemClickListener(new BaseRecyclerItemClickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Crops from the cover's current cropUrl, so repeated crops build on the last
                // result; the output file sits under external storage with a name made from the
                // original url, and cropPosition records which cover to update.
                File cropFile = new File(thumbnailModels.get(position).cropUrl);
                Uri sourceUri = FilePathUtil.getUriForFile(getActivity(), cropFile);
                targetUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + FilePathUtil.createImageName(thumbnailModels.get(position).url));
                beginCropDirect(sourceUri, targetUri);
                cropPosition = position;
            }
        });
    }

    /**
     * Returns false with a toast once the list has reached maxSelected; with maxSelected 0 it
     * always refuses.
     */
    private boolean checkCoversNumber() {
        if (thumbnailModels.size() >= maxSelected) {
            ToastUtils.toastMsgFunction(getActivity(), "图片最多选择" + maxSelected + "张！");
            return false;
        }
        return true;
    }

    /**
     * Launches the system crop action with read and write grants on the target, PNG output and
     * return-data false, so the result arrives only as the file named by EXTRA_OUTPUT; isBig picks
     * the aspect ratio.
     */
    private void beginCropDirect(Uri sourceUri, Uri targetUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        getActivity().grantUriPermission(getActivity().getPackageName(), targetUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        getActivity().grantUriPermission(getActivity().getPackageName(), targetUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(sourceUri, "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, targetUri);
        intent.putExtra("crop", "true");
        if (isBig) {
            intent.putExtra("aspectX", 698);
            intent.putExtra("aspectY", 396);
        } else {
            intent.putExtra("aspectX", 214);
            intent.putExtra("aspectY", 140);
        }
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("return-data", false);
        startActivityForResult(intent, IMAGE_CROP);
    }

    /**
     * Replaces the cover's cropUrl with the cropped file's path and redraws that one item.
     */
    private void handleCrop() {
        String imagePath = FilePathUtil.getPhotoPathFromContentUri(getActivity(), targetUri);
        thumbnailModels.get(cropPosition).cropUrl = imagePath;
        coversAdapter.notifyItemChanged(cropPosition);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Saving needs at least maxSelected covers; the cropUrls are then joined with commas and
        // the trailing comma dropped, so [a, b] gives "a,b,", then "a,b", and an empty list gives
        // "".
        if (id == R.id.right_text) {
            if (thumbnailModels.size() < maxSelected) {
                ToastUtils.toastMsgFunction(getActivity(), "请选择" + maxSelected + "张封面");
                return;
            }
            StringBuilder thumbnails = new StringBuilder();
            for (SelectMediaModel each : thumbnailModels) {
                thumbnails.append(each.cropUrl);
                thumbnails.append(",");
            }
            String source = (thumbnails.length() == 0) ? "" : thumbnails.toString().substring(0, thumbnails.length() - 1);
            draftReportModel.setThumbnails(source);
            // The draft is saved first; the callback keeps a positive id, marks the manager as
            // uploading and starts upload() at whatever stage count holds.
            reportBackManager.saveToDraft(draftReportModel, new ReportBackManager.SaveDraftCallback() {
                @Override
                public void dataCallback(long index, int code) {
                    if (index > 0) {
                        draftReportModel.setId(index);
                    }
                    reportBackManager.setUpload(true);
                    upload();
                }
            });
        } else if (id == R.id.image_add) {
            // The gallery pick is limited to the free slots, e.g. maxSelected 3 with one cover
            // allows two more.
            if (checkCoversNumber()) {
                ImageSelectUtil.goSelectImage(this, false, maxSelected - thumbnailModels.size(), 0, IMAGE_SELETE);
            }
        } else if (id == R.id.image_upload_cancel) {
            cancelUpload();
        } else if (id == R.id.image_upload_succeed_cancel) {
            uploadSucceedDialog.dismiss();
            sendPostData("upload_success");
        } else if (id == R.id.btn_stop_upload) {
            uploadFailedDialog.dismiss();
            sendPostData("upload_cancel");
        } else if (id == R.id.btn_retry_upload) {
            uploadFailedDialog.dismiss();
            // Retry resumes at the stage count holds; uploadFailed has already reset it to 3, so
            // covers are uploaded again.
            reportBackManager.setUpload(true);
            upload();
        }
    }

    /**
     * Posts the given tag as a message on RxBus and then closes the host activity.
     */
    private void sendPostData(String upload_success) {
        RxBus.getInstance().post(new MessageData<>(upload_success, null));
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and any request code other than IMAGE_SELETE is
        // treated as a crop result.
        if (Activity.RESULT_OK == resultCode) {
            if (IMAGE_SELETE == requestCode) {
                if (data == null || data.getExtras() == null)
                    return;
                ArrayList<MediaModel> list = (ArrayList<MediaModel>) data.getExtras().get("list");
                if (list == null || list.isEmpty())
                    return;
                // Gallery picks become new cover objects that are not linked to imageList.
                for (MediaModel model : list) {
                    thumbnailModels.add(new SelectMediaModel(model.url));
                }
                coversAdapter.notifyDataSetChanged();
                hideImgAdd();
            } else {
                handleCrop();
            }
        }
    }

    @Override
    public boolean onMove(int srcPosition, int targetPosition) {
        // Swapping in thumbnailModels is what changes the saved and uploaded cover order.
        Collections.swap(thumbnailModels, srcPosition, targetPosition);
        coversAdapter.notifyItemMoved(srcPosition, targetPosition);
        return true;
    }

    @Override
    public void onSwiped(int position) {

    }

    @Override
    public void onItemDelete(int position) {
        // The flag is cleared and the body cell located before removal, since after remove the
        // position refers to a different cover; covers from the gallery are not in imageList, so
        // index is -1 and no body cell is refreshed.
        thumbnailModels.get(position).isSelected = false;
        int index = imageList.indexOf(thumbnailModels.get(position));
        if (index >= 0)
            bodyAdapter.notifyItemChanged(index);
        thumbnailModels.remove(position);
        coversAdapter.notifyItemRemoved(position);
        hideImgAdd();
    }

    /**
     * Clears every body selection and all covers through the adapters; since every tab change
     * calls it, switching tabs discards the chosen covers.
     */
    private void refresh() {
        bodyAdapter.setFalseToAllData();
        coversAdapter.clearData();
        hideImgAdd();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Reverse of the mapping in initView, writing the new mode into the draft; tab 3 stores
        // mode 0.
        switch (tab.getPosition()) {
            case 0:
                maxSelected = 1;
                isBig = false;
                draftReportModel.setMode(1);
                break;
            case 1:
                maxSelected = 3;
                isBig = false;
                draftReportModel.setMode(3);
                break;
            case 2:
                maxSelected = 1;
                isBig = true;
                draftReportModel.setMode(2);
                break;
            case 3:
                maxSelected = 0;
                isBig = false;
                draftReportModel.setMode(0);
                break;
        }
        refresh();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Creates the dialog once, routing its clicks and back press to this fragment, and shows it
     * only while the activity is not destroyed.
     */
    private void showUploadDialog() {
        if (uploadDialog == null) {
            uploadDialog = new UploadDialog(getActivity());
            uploadDialog.setOnClickListener(ReportCoversFragment.this);
            uploadDialog.setBackPressedListener(ReportCoversFragment.this);
            initDialog(uploadDialog);
        }
        if (!uploadDialog.isShowing()) {
            if (!getActivity().isDestroyed())
                uploadDialog.show();
        }
    }

    /**
     * The error text is set only when the dialog is not already showing; its retry and stop
     * buttons are handled in onClick.
     */
    private void showFailedDialog(String error) {
        if (uploadFailedDialog == null) {
            uploadFailedDialog = new UploadFailedDialog(getActivity());
            uploadFailedDialog.setOnClickListener(ReportCoversFragment.this);
            initDialog(uploadFailedDialog);
        }
        if (!uploadFailedDialog.isShowing()) {
            uploadFailedDialog.setError(error);
            uploadFailedDialog.show();
        }
    }

    private void showSucceedDialog() {
        if (uploadSucceedDialog == null) {
            uploadSucceedDialog = new UploadSucceedDialog(getActivity());
            uploadSucceedDialog.setOnClickListener(ReportCoversFragment.this);
            initDialog(uploadSucceedDialog);
        }
        if (!uploadSucceedDialog.isShowing()) {
            uploadSucceedDialog.show();
        }
    }

    /**
     * Sets the dialog's width to 80 percent of the display width, e.g. 1080 px gives 864.
     */
    private void initDialog(Dialog specifyDialog) {
        Window win = specifyDialog.getWindow();
        Display disp = getActivity().getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams params = specifyDialog.getWindow().getAttributes();
        params.width = (int) (disp.getWidth() * 0.8);
        win.setAttributes(params);
    }

    /**
     * Runs one stage chosen by count and returns; the manager's uploadSuccess moves to the next
     * stage, so the stages run strictly 3, 2, 1, 0.
     */
    private void upload() {
        if (handleUIRequestListener == null)
            handleUIRequestListener = new HandleUIRequestListener();
        // Recomputed on every stage from the three list sizes, e.g. 3 covers, 4 images and 1 video
        // give 8.
        total = thumbnailModels.size() + imageList.size() + videoList.size();
        switch (count) {
            case 3:
                Log.e("upload: ", "开始上传封面...");
                // The dialog is shown only for a non-empty list, but uploadFiles is still called,
                // so an empty stage still ends in uploadSuccess and advances count.
                if (!thumbnailModels.isEmpty()) {
                    showUploadDialog();
                    uploadDialog.setCount(current, total);
                }
                subscription = reportBackManager.uploadFiles(thumbnailModels, 0, draftReportModel.getTitle(), this, handleUIRequestListener);
                break;
            case 2:
                Log.e("upload: ", "开始上传图片...");
                if (!imageList.isEmpty()) {
                    showUploadDialog();
                    uploadDialog.setCount(current, total);
                }
                subscription = reportBackManager.uploadFiles(imageList, 1, draftReportModel.getTitle(), this, handleUIRequestListener);
                break;
            case 1:
                Log.e("upload: ", "开始上传视频...");
                if (!videoList.isEmpty()) {
                    showUploadDialog();
                    uploadDialog.setCount(current, total);
                }
                subscription = reportBackManager.uploadFiles(videoList, 2, draftReportModel.getTitle(), this, handleUIRequestListener);
                break;
            case 0:
                Log.e("upload: ", "开始上传数据...");
                // The data stage always shows the dialog and switches it to a status text instead
                // of a file size.
                showUploadDialog();
                if (uploadDialog != null && uploadDialog.isShowing())
                    uploadDialog.setFileSize(true, "数据上传中");
                subscription = reportBackManager.uploadData(draftReportModel, thumbailstrings, imagestrings, videostrings, this);
                break;
            // Nothing is left to run once count has passed 0.
            case -1:
                break;
        }
    }

    /**
     * Uses powers of 1024 and the pattern "#.00", which keeps two decimals and drops a leading
     * zero: 512 gives "512.00B", 1536 gives "1.50K", and 0 or a negative size gives ".00B".
     */
    public String FormatFileSize(long sizeInByte) {
        DecimalFormat df = new DecimalFormat("#.00");
        long fileSize = sizeInByte;
        if (fileSize < 0)fileSize = 0;
        String fileSizeString = "";
        if (fileSize < 1024) {
            fileSizeString = df.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) {
            fileSizeString = df.format((double) fileSize / 1024) + "K";
        } else if (fileSize < 1073741824) {
            fileSizeString = df.format((double) fileSize / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) fileSize / 1073741824) + "G";
        }
        return fileSizeString;
    }

    /**
     * Integer division truncates, so 150 gives 2 in minutes and 7200 gives 2 in hours.
     */
    public String FormatTime(int time) {
        String fileSizeString = "";
        if (time < 60) {
            fileSizeString = time + "s";
        } else if (time < 3600) {
            fileSizeString = (time / 60) + "分钟";
        } else {
            fileSizeString = (time / 3600) + "小时";
        }
        return fileSizeString;
    }

    @Override
    public void uploadSuccess(int type, ArrayList<String> value) {
        switch (type) {
            case 0:
                thumbailstrings = value;
                break;
            case 1:
                imagestrings = value;
                break;
            case 2:
                videostrings = value;
                break;
            case -1:
                reportBackManager.setUpload(false);
                uploadDialog.dismiss();
                reportBackManager.deleInfos(thumbnailModels);
                reportBackManager.deleInfos(imageList);
                reportBackManager.deleInfos(videoList);
                reportBackManager.deleteReport(draftReportModel, new ReportBackManager.DeleteCallback() {
                    @Override
                    public void deleteSuccess() {
                        showSucceedDialog();
                    }

                    @Override
                    public void deleteFailed(String error) {

                    }
                });
                break;
        }
        // Every type advances the stage; when -1 arrives at stage 0, count becomes -1 and the
        // following upload() does nothing.
        count--;
        upload();
    }

    @Override
    public void uploadFailed(String error) {
        // Resetting count to 3 makes a retry start again from covers; the draft is marked failed
        // and saved again before the error dialog appears.
        count = 3;
        cancelUpload();
        draftReportModel.setFailed(1);
        reportBackManager.saveToDraft(draftReportModel, null);
        showFailedDialog(error);
    }

    private void hideImgAdd() {
        // The add button disappears once the cover limit is reached, which for tab 3 means always.
        if (thumbnailModels.size() >= maxSelected) {
            imageAdd.setVisibility(View.GONE);
        } else {
            imageAdd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The upload is disposed only while the dialog is showing; the timer stop and flag reset
     * always run, and the result is always false.
     */
    private boolean cancelUpload() {
        if (uploadDialog != null && uploadDialog.isShowing()) {
            uploadDialog.dismiss();
            if (subscription != null && !subscription.isDisposed())
                subscription.dispose();
        }
        stopProgressTimer();
        reportBackManager.setUpload(false);
        return false;
    }

    @Override
    public void handleBackPressed() {
        Log.e("handleBackPressed: ", "================");
        cancelUpload();
    }

    /**
     * Per-file progress handler; its fields are written by the progress callback and read by the
     * timer task.
     */
    private class HandleUIRequestListener extends UIProgressRequestListener {

        /**
         * currentValue is bytes sent so far, tempValue the value at the last timer tick,
         * totalValue the file's length.
         */
        long currentValue = 0;
        long tempValue = 0;
        long oldPos = 0;
        long totalValue = 0;
        Timer timer;

        public HandleUIRequestListener() {
        }

        @Override
        public void onUIRequestProgress(long bytesWrite, long contentLength, boolean done) {
            currentValue = bytesWrite;
            // Percentage of the current file, e.g. 512000 of 2048000 bytes gives 25.0, turned into
            // an int for the dialog's bar.
            double a = bytesWrite * 100.0 / contentLength;
            int val = Utils.stringToInt(Double.toString(a));
            Log.e("onUIRequestProgress: ", "bytesWrite :" + bytesWrite + " oldPos :  " + oldPos + " count : " + current + "  val : " + val+"  total : "+total);
            totalValue = contentLength;
            // The timer starts on the first progress call of a file and ticks every 500 ms from
            // then on.
            if (timer == null) {
                timer = new Timer();
                timer.schedule(new UIChangeTask(), 0, 500);
            }
            if (uploadDialog != null && uploadDialog.isShowing()) {
                uploadDialog.setProgress(val);
                uploadDialog.setFileSize(false, FormatFileSize(totalValue));
                // A finished file advances the counter, capped at total, resets the byte counters
                // and stops the timer so the next file starts a fresh one.
                if (done) {
                    current++;
                    current = ((current > total)) ? total : current;
                    uploadDialog.setCount(current, total);
                    currentValue = 0;
                    tempValue = 0;
                    oldPos = 0;
                    totalValue = 0;
                    tempValue = 0;
                    timer.cancel();
                    timer = null;
                }
            }
            // Also stops the timer when the dialog is not showing.
            if (done && timer != null) {
                timer.cancel();
                timer = null;
            }
        }

        private class UIChangeTask extends TimerTask {

            /**
             * TimerTask runs on the timer's own thread, so dialog updates are posted to the main
             * looper.
             */
            final Handler handler;

            UIChangeTask() {
                handler = new Handler(Looper.getMainLooper());
            }

            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Bytes sent since the last tick; zero or less skips the update, which
                        // also avoids dividing by zero below.
                        long temp = currentValue - tempValue;
                        if (temp <= 0)
                            return;
                        String speed = FormatFileSize(temp);//当前的上传速度
                        // E.g. 200000 bytes since the last tick with 1000000 left gives 5, shown
                        // as "5s".
                        int minutes = (int) ((totalValue - currentValue) / temp);//剩余时间
                        String time = FormatTime(minutes);
                        // Stored only after a usable delta, so the next tick measures from here.
                        tempValue = currentValue;
                        if (uploadDialog != null && uploadDialog.isShowing()) {
                            Log.e("run: ", "totalValue : " + totalValue + " speed : " + speed + " times " + time);
                            uploadDialog.setSpeed(speed + "/s");
                            uploadDialog.setMinutes(time);
                        }
                    }
                });
            }
        }
    }
}
