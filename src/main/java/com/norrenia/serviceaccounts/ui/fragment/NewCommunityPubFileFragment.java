/*
 * Builds a post from text, media picked from the gallery and optional topics, then has a presenter
 * upload and publish it. onCreate reads the column id from the arguments and creates the
 * presenter, and onViewCreated wires the views. Tapping the grid opens the picker or previews an
 * item. The picker callback sets the shared `type` field, which the publish click later passes to
 * the upload. With attachments, the presenter reports progress through showImageProgress or
 * showVideoProgress and then calls uploadSucceed, which publishes with the returned files; without
 * attachments, publish is called at once.
 */
package com.norrenia.serviceaccounts.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.core.base.activity.DefaultFragmentActivity;
import com.norrenia.core.common_components.img.pictureSelector.GlideEngine;
import com.norrenia.core.common_components.uploadfile.processWnd.UploadFileProgressDialog;
import com.norrenia.core.common_components.uploadfile.processWnd.UploadResultDialog;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.core.utils.EditChangedLister;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.loading_dialog.ServiceLoadingDialog;
import com.norrenia.core.widget.procamera.DeleteNoticePopupWindow;
import com.norrenia.modulecommon.util.CommonExtensionMethods;
import com.norrenia.selectedmedia.MediaChooserConstants;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.adapter.NewGridViewAdapter;
import com.norrenia.serviceaccounts.adapter.ShowTopicAdapter;
import com.norrenia.serviceaccounts.contact.NewPublishContract;
import com.norrenia.serviceaccounts.dialog.TopicSelectionListDialog;
import com.norrenia.serviceaccounts.manager.ColumnCacheManager;
import com.norrenia.serviceaccounts.net.request.AttachmentFile;
import com.norrenia.serviceaccounts.net.response.ColumnResponse;
import com.norrenia.serviceaccounts.presenter.NewPublishPresenter;
import com.norrenia.core.widget.MyGridView;
import com.ds.fragmentbackhandler.BackHandlerHelper;
import com.ds.fragmentbackhandler.FragmentBackHandler;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureParameterStyle;

import java.util.ArrayList;
import java.util.List;

public class NewCommunityPubFileFragment extends com.norrenia.core.base.fragment.BaseFragment implements View.OnClickListener, FragmentBackHandler, DefaultFragmentActivity.ViewClickLister
        , EditChangedLister.EditeTextStatuimpl, NewPublishContract.View {

    private final boolean mIsLongPres = false;
    View rootView;
    private ServiceLoadingDialog loadingDialog;
    // 内容输入框
    EditText mContentEdit;
    TextView mPublishBtn;
    TextView mTopTitle;
    ImageButton backBtn;
    MyGridView mGridView = null;
    NewGridViewAdapter adapter;
    /**
     * Set from the first picked item's mime type in the picker callback, or reset to 0 when the
     * grid already starts with an image; uploadAttachments receives it and the upload dialog title
     * depends on it.
     */
    int type = 0; // 文件类型，0是图片，1为视频
    /**
     * Stays -1 when no "id" argument is given; the same value is used for the presenter, the
     * column cache lookups and the topic dialog.
     */
    private long mColumnId = -1;
    private RecyclerView recyclerTopic;
    private TextView textTopicSelect;
    private ShowTopicAdapter topicAdapter;
    private NewPublishContract.Presenter presenter;
    private UploadFileProgressDialog uploadProgressDialog;
    private UploadResultDialog resultDialog;
    private RadioGroup radioGroup;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mColumnId = getArguments().getLong("id", -1);
        }

        // The presenter is created in onCreate, so it exists before any click can reach it, and it
        // keeps the column id read here.
        presenter = new NewPublishPresenter(mColumnId, this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.new_community_file_activity, container, false);
        return rootView;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // rootView is the view returned by onCreateView, so looking up through it or through
        // `view` finds the same widgets.
        mTopTitle = rootView.findViewById(R.id.community_pub_top_title);
        // 内容输入框
        mContentEdit = rootView.findViewById(R.id.commit_content_edt);
        mContentEdit.addTextChangedListener(new EditChangedLister(this));
        // 回退的按钮
        backBtn = rootView.findViewById(R.id.btn_retun);
        backBtn.setOnClickListener(this);
        // 发表
        mPublishBtn = rootView.findViewById(R.id.commonity_publish_btn);
        mPublishBtn.setOnClickListener(this);

        // 多文件选择视图
        mGridView = view.findViewById(R.id.fileup_imgs_gridview);
        initGridView();

        recyclerTopic = view.findViewById(R.id.recycler_topic);
        initRecycler();

        textTopicSelect = view.findViewById(R.id.text_topic_select);
        textTopicSelect.setOnClickListener(this);

        radioGroup = rootView.findViewById(R.id.radio_group);
        // The radio group is made visible only when the cached column exists and its templete type
        // is 1; otherwise it keeps the layout's own visibility.
        ColumnResponse columnResponse = ColumnCacheManager.getColumnById(mColumnId);
        if (columnResponse != null && columnResponse.getTempleteType() == 1) {
            radioGroup.setVisibility(View.VISIBLE);
        }

    }

    private void initRecycler() {
        // Flexbox wraps the chosen topic chips onto new lines instead of scrolling them in one
        // row.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        recyclerTopic.setLayoutManager(layoutManager);
        topicAdapter = new ShowTopicAdapter();
        recyclerTopic.setAdapter(topicAdapter);
    }

    private void initGridView() {

        // 透明selector，点击时不显示色块
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new NewGridViewAdapter(getActivity());
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(((adapterView, view, i, l) -> {
            // Items fill positions 0 to size-1, so a position equal to the size is the trailing
            // add cell; for example, with 3 items, tapping position 3 opens the picker.
            if (i == adapter.getSize()) {  // 点击添加文件按钮后打开图片选择框
                // The defaults of 9 and all mime types apply when the grid is empty or its first
                // item is not an image.
                int max = 9;
                int mime = PictureMimeType.ofAll();
                if (adapter.getSize() == 0) {
                    mime = PictureMimeType.ofAll();
                } else if (PictureMimeType
                        .getMimeType(adapter.getAllItems().get(0).getMimeType()) == PictureMimeType.ofImage()) {
                    mime = PictureMimeType.ofImage();
                    // When the grid already starts with images, only images may be added, and only
                    // enough to reach 9; for example, 4 existing images leave a limit of 5.
                    max = 9 - adapter.getAllItems().size();
                    type = 0;
                }

                PictureParameterStyle pictureParameterStyle = new PictureParameterStyle();
                pictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
                pictureParameterStyle.pictureTitleBarBackgroundColor = Color
                        .parseColor("#393a3e");
                pictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
                pictureParameterStyle.picturePreviewTextColor = Color.parseColor("#1db01f");
                pictureParameterStyle.pictureCompleteTextColor = Color.parseColor("#1db01f");

                PictureSelector.create(this)
                        .openGallery(mime)
                        .maxSelectNum(max)
                        .setPictureStyle(pictureParameterStyle)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                Log.d("TAG", "onResult: " + result.size());
                                if (result != null && result.size() > 0) {
                                    // Only the first returned item's mime type decides between
                                    // video and image mode.
                                    if (PictureMimeType
                                            .getMimeType(result.get(0).getMimeType()) == PictureMimeType.ofVideo()) {
                                        // 选择类型为视频的话，只可选择一个视频
                                        adapter.setMaxNumber(1);
                                        type = 1;
                                    } else {
                                        type = 0;
                                        adapter.setMaxNumber(9);
                                    }
                                    // For example, 5 items already in the grid plus 4 new ones
                                    // make 9, so the maximum is set back to 9 even after a video
                                    // pick.
                                    if ((adapter.getAllItems().size() + result.size()) >= 9) {
                                        adapter.setMaxNumber(9);
                                    }
                                }
                                // addTail runs even when the result is empty, and the grid is
                                // redrawn afterwards.
                                adapter.addTail(result);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            } else {
                // A tap on an existing item: an image opens the external preview at that position
                // over all items, and a video plays from its real path.
                if (adapter.getSize() > 0) {
                    LocalMedia media = (LocalMedia) adapter.getItem(i);
                    if (PictureMimeType.getMimeType(media.getMimeType()) == PictureMimeType.ofImage()) {  // 如果点击的是图片，可以预览
                        PictureSelector.create(this)
                                .themeStyle(R.style.picture_default_style)
                                .isNotPreviewDownload(true)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(i, adapter.getAllItems());
                    } else if (PictureMimeType.getMimeType(media.getMimeType()) == PictureMimeType.ofVideo()) {  // 如果点击的是视频，播放视频
                        PictureSelector.create(this)
                                .externalPictureVideo(media.getRealPath());
                    }
                }
            }
        }));
    }

    @Override
    public void AreaClick(MotionEvent ev) {
        // The keyboard is hidden only when the touch lands outside the content box.
        boolean isClickEdit = isShouldHideInput(mContentEdit, ev);
        if (isClickEdit) {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && isClickEdit) {
                imm.hideSoftInputFromWindow(mContentEdit.getWindowToken(), 0);
            }
        }
    }

    /**
     * 根据用户在当前页面的触摸事件坐标，判断是否需要隐藏输入法
     * 如果触摸的坐标在输入框之外，需要隐藏输入法
     *
     * @param v     触摸事件绑定的View
     * @param event 触摸事件
     * @return 是否需要隐藏输入法
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // A null or non-EditText view returns false, so the keyboard is left as it is.
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // The bounds come from the view's window location plus its size. The checks are
            // strict, so a touch exactly on an edge counts as outside; with left 0 and width 300,
            // x = 300 hides the keyboard.
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event
                    .getY() < bottom);
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the static selection counter from MediaChooserConstants when this view is
        // destroyed.
        MediaChooserConstants.SELECTED_MEDIA_COUNT = 0;
    }

    /**
     * 点击事件监听
     */
    @Override
    public void onClick(View view) {
        if (view == backBtn) {
            hideInputSoft(mContentEdit);
            getActivity().finish();
        } else if (view == mPublishBtn) {
            // 发布
            // 如果图文都空的话给出提示
            if (TextUtils.equals(mContentEdit.getText(), "") && CollectionUtil.isEmpty(adapter.getAllItems())) {
                Toast.makeText(getActivity(), "发表内容不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            hideInputSoft(mContentEdit);

            ColumnResponse columnResponse = ColumnCacheManager.getColumnById(mColumnId);
            // When the column requires a topic and none is chosen, a popup is shown and publishing
            // stops before any upload starts.
            if (columnResponse != null && columnResponse.isTopicNeeded() && CommonExtensionMethods.isEmpty(topicAdapter.getData())) {
                DeleteNoticePopupWindow deleteNoticePopupWindow = new DeleteNoticePopupWindow(getContext(), view);
                deleteNoticePopupWindow.initPop("请先选择话题", null, "确定");
                deleteNoticePopupWindow.setOnPopItemClickListener(() -> {
                });
                return;
            }

            ArrayList<LocalMedia> allItems = adapter.getAllItems();
            // With attachments, publishing is deferred to uploadSucceed; without them, publish
            // runs now with a null file list.
            if (CollectionUtil.isValid(allItems)) {
                // A new progress dialog is made for each publish; closing it asks the presenter to
                // cancel the upload.
                uploadProgressDialog = new UploadFileProgressDialog(getContext(), R.style.dialog);
                presenter.uploadAttachments(type, allItems);
                uploadProgressDialog.showMyDialog();
                uploadProgressDialog.set_onCloseLister(() -> {
                    presenter.cancelUpload();
                });
                // Only image uploads get this title; a video upload keeps the dialog's default
                // title.
                if (type == 0) {
                    uploadProgressDialog.setUploadTitle("图片上传中");
                }

            } else {
                presenter.publish(mContentEdit.getText().toString(), topicAdapter.getIds(), null, authorVisibleOnly());
            }

        } else if(view == textTopicSelect) {
            TopicSelectionListDialog listDialog = new TopicSelectionListDialog(mColumnId, model -> {
                // The topic selection is capped at 5; below the cap, a topic is added through
                // addDataFilter.
                if (topicAdapter.getData().size() >= 5) {
                    ToastUtils.toastMsgFunction(getContext(), "最多选择5个话题");
                } else {
                    topicAdapter.addDataFilter(model);
                }
            });
            // The topic dialog is sized to the full screen width and height.
            listDialog.setSize(Util.getScreenWidth(getContext()), Util.getScreenHeight(getContext()));
            listDialog.show(getChildFragmentManager(), "TopicSelectionListDialog");
        }
    }

    private boolean authorVisibleOnly() {
        // True when the radio_own button is checked; when the group is hidden, this reads whatever
        // button the layout checks by default.
        return radioGroup.getCheckedRadioButtonId() == R.id.radio_own;
    }

    // 隐藏键盘
    public void hideInputSoft(EditText edittext) {
        if (edittext == null){
            return;
        }
        InputMethodManager inputManager = (InputMethodManager) edittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The hide request is made only while the input method reports itself active.
        if (inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Delegates the back press to BackHandlerHelper and returns its answer on whether the
        // press was handled.
        return BackHandlerHelper.handleBackPress(this);
    }

    @Override
    public void onTextStatusCHanged(boolean isEdit) {
    }


    @Override
    public void showVideoProgress(float index, boolean isSucc) {
        // Video progress updates the dialog on the calling thread, while image progress below is
        // posted to the view's thread.
        if (uploadProgressDialog != null) {
            uploadProgressDialog.updateValues(index);
        }
    }

    @Override
    public void showImageProgress(float index, int imgIndex, int sum) {
        // Posting through rootView runs the dialog update on the UI thread, whichever thread
        // reports the progress.
        rootView.post(() -> {
            if (uploadProgressDialog != null) {
                uploadProgressDialog.updateValues(index, imgIndex + "/" + sum);
            }
        });
    }


    @Override
    public void uploadSucceed(List<AttachmentFile> files) {
        // The text and topic ids are read when the upload finishes, so any edits made during the
        // upload are published.
        presenter.publish(mContentEdit.getText().toString(), topicAdapter.getIds(), files, authorVisibleOnly());
    }

    @Override
    public void publishSucceed(long id) {
        // The update event goes out on RxBus before the dialogs change, so other screens hear of
        // the new post.
        RxBus.getInstance().post(new Intent("UPDATE_TOPIC_SUCCESS"));  //发送话题更新成功消息
        if (uploadProgressDialog != null) {
            uploadProgressDialog.dismissDialog();
        }
        resultDialog = new UploadResultDialog(getContext(), R.style.dialog);
        // On success, the result dialog's listener closes the hosting activity.
        resultDialog.setOnSuccessedListener(() -> {  //关闭界面
            getActivity().finish();
        });
        resultDialog.showMyDialog(1);
    }

    @Override
    public void publishFailed(String message) {
        // On failure, the progress dialog is closed and the screen stays open, keeping the text
        // and media for another try.
        if (uploadProgressDialog != null) {
            uploadProgressDialog.dismissDialog();
        }
        resultDialog = new UploadResultDialog(getContext(), R.style.dialog);
        resultDialog.showMyDialog(0);

    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void onNetError() {

    }

    @Override
    public void beforeRequest() {
        // A single loading dialog is created lazily and reused for every request.
        if (loadingDialog == null) {
            loadingDialog = new ServiceLoadingDialog();
        }
        loadingDialog.show(getChildFragmentManager(), "", 1000);
    }

    @Override
    public void afterRequest() {
        if (loadingDialog != null) {
            // dismissAllowingStateLoss lets the dialog close even after the fragment's state has
            // been saved, without throwing.
            loadingDialog.dismissAllowingStateLoss();
        }
    }

}
