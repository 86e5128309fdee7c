/*
 * A publishing screen where the user writes text, attaches images or a single video, picks up to
 * five topics and may limit who can see the post. Arguments read in onCreate (column id, media
 * type, optional video path) set up a PublishPresenter and the media grid. Pressing publish first
 * checks the input. It then either uploads the attachments, with uploadSucceed chaining into
 * publish, or publishes the text directly. The presenter reports back through the
 * PublishContract.View callbacks, which drive the progress, loading and result dialogs. Cached
 * column settings decide whether the visibility choice is shown and whether a topic is required.
 */
package com.norrenia.serviceaccounts.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.core.base.activity.DefaultFragmentActivity;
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
import com.norrenia.openimage.OpenImageUtils;
import com.norrenia.selectedmedia.MediaChooserConstants;
import com.norrenia.selectedmedia.MediaModel;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.adapter.GridViewAdapter;
import com.norrenia.serviceaccounts.adapter.ShowTopicAdapter;
import com.norrenia.serviceaccounts.contact.PublishContract;
import com.norrenia.serviceaccounts.dialog.TopicSelectionListDialog;
import com.norrenia.serviceaccounts.manager.ColumnCacheManager;
import com.norrenia.serviceaccounts.net.request.AttachmentFile;
import com.norrenia.serviceaccounts.net.response.ColumnResponse;
import com.norrenia.serviceaccounts.presenter.PublishPresenter;
import com.norrenia.core.common_components.activity.ComunityFullVideoActivity;
import com.norrenia.serviceaccounts.view.ChooseMediaWindow;
import com.norrenia.core.widget.MyGridView;
import com.ds.fragmentbackhandler.BackHandlerHelper;
import com.ds.fragmentbackhandler.FragmentBackHandler;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class CommunityPubFileFragment extends BaseLocalFileFragment implements View.OnClickListener, FragmentBackHandler, DefaultFragmentActivity.ViewClickLister, EditChangedLister.EditeTextStatuimpl, PublishContract.View {
    TextView mTopTitle;

    ImageButton backBtn;
    EditText mContentEdit;
    TextView mPublishBtn;

    View rootView;

    MyGridView mGridView = null;
    GridViewAdapter adapter;
    String path;

    private UploadFileProgressDialog uploadProgressDialog;
    private final boolean mIsLongPres = false;
    /**
     * Defaults to -1 when no id argument is given; it is passed to the presenter and used for
     * every column-settings lookup and the topic dialog.
     */
    private long mColumnId = -1;
    private int type = 0;//0:图片  1:视频
    private PublishContract.Presenter presenter;
    private ChooseMediaWindow mChooseMediaWindow;
    private ServiceLoadingDialog loadingDialog;
    private UploadResultDialog resultDialog;
    private RadioGroup radioGroup;
    private ShowTopicAdapter topicAdapter;
    private RecyclerView recyclerTopic;
    private TextView textTopicSelect;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the screen keeps column id -1, type 0 and a null path, so it behaves
        // as an image post with nothing preselected.
        if (getArguments() != null) {
            mColumnId = getArguments().getLong("id", -1);
            type = getArguments().getInt("type", 0);
            path = getArguments().getString("path");
        }
        // The presenter receives the column id resolved at this point, so a later change to
        // mColumnId would not reach it.
        presenter = new PublishPresenter(mColumnId, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.new_community_file_activity, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mTopTitle = (TextView) rootView.findViewById(R.id.community_pub_top_title);
        mContentEdit = (EditText) rootView.findViewById(R.id.commit_content_edt);
        mContentEdit.addTextChangedListener(new EditChangedLister(this));

        backBtn = (ImageButton) rootView.findViewById(R.id.btn_retun);
        backBtn.setOnClickListener(this);

        mPublishBtn = (TextView) rootView.findViewById(R.id.commonity_publish_btn);
        mPublishBtn.setOnClickListener(this);

        mGridView = (MyGridView) view.findViewById(R.id.fileup_imgs_gridview);
        initGridView();

        recyclerTopic = (RecyclerView) view.findViewById(R.id.recycler_topic);
        initRecycler();

        textTopicSelect = (TextView) view.findViewById(R.id.text_topic_select);
        textTopicSelect.setOnClickListener(this);

        radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        // The visibility radio group is shown only for columns whose template type is 1; while
        // hidden, authorVisibleOnly still reads whichever button the group has checked.
        ColumnResponse response=ColumnCacheManager.getColumnById(mColumnId);
        if (response!=null&&response.getTempleteType()==1) {
            radioGroup.setVisibility(View.VISIBLE);
        }
    }

    private void initRecycler() {
        // The flexbox layout lets topic chips wrap onto new rows instead of scrolling in one line.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        recyclerTopic.setLayoutManager(flexboxLayoutManager);
        topicAdapter = new ShowTopicAdapter();
        recyclerTopic.setAdapter(topicAdapter);
    }

    private void initGridView() {
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));// 设置gridView的选择器为透明
        adapter = new GridViewAdapter(getActivity());
        mGridView.setAdapter(adapter);
        // In video mode the grid is capped at one item and is seeded with the passed path when one
        // exists.
        if (type == 1) {
            adapter.setMaxNumber(1);
            if (path != null)
                adapter.addVideo(path);
        }
        mGridView.setOnItemClickListener((parent, clickedView, position, id) -> {
            //点击的是末尾的添加项
            if (position == adapter.getSize()) {
                showMediaTypeChooseDialog();
            } else {
                if (adapter.getSize() > 0) {
                    MediaModel model = (MediaModel) adapter.getItem(position);
                    // An item of type 0 opens in the image viewer at its grid position; type 1
                    // starts the full-screen video activity with its url as an extra.
                    if (model.type == 0) {
                        OpenImageUtils.openImage(getContext(), model.url, position);
                    } else if (model.type == 1) {
                        Intent intent = new Intent(getContext(), ComunityFullVideoActivity.class);
                        intent.putExtra("url", model.url);
                        startActivity(intent);
                    }
                }

            }

        });
    }

    private void showMediaTypeChooseDialog() {
        // The window is built once and reused, so its mode is fixed from type on first use.
        if (mChooseMediaWindow == null) {
            int mode = type == 1 ? 1 : 0;
            mChooseMediaWindow = new ChooseMediaWindow(getContext(), mode);
            mChooseMediaWindow.setItemChooseListener(choice -> {
                hideInputSoft(mContentEdit);
                // Choice 2 picks images from the gallery, 1 picks a video and 3 opens the camera.
                if (choice == 2) {
                    hideInputSoft(mContentEdit);
                    // The limit is the remaining slots out of nine: with 3 items attached, at most
                    // 6 more can be chosen.
                    int max = 9;
                    if (adapter.getAllItems() != null) {
                        max = Math.min(9 - adapter.getAllItems().size(), 9);
                    }
                    gotoSelectImage(false, max);
                } else if (choice == 1) {
                    gotoSelectVideo();
                } else if (choice == 3) {
                    gotoTakeImage();
                }
            });
        }

        // This avoids showing the window a second time while it is already open.
        if (!mChooseMediaWindow.isShowing()) {
            mChooseMediaWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void AreaClick(MotionEvent event) {
        // Host-activity touches hide the keyboard when they land outside the text field.
        if (isShouldHideInput(mContentEdit, event)) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(mContentEdit.getWindowToken(), 0);
        }
    }

    /**
     * Returns true only when v is an EditText and the touch lies outside its window bounds; a null
     * or non-EditText view gives false. Because the comparisons are strict, a touch exactly on an
     * edge counts as outside. For example, a field at top 200 with height 300 ends at 500, so a
     * touch at y 600 returns true.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        boolean isOut = false;
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                isOut = false;
            } else {
                isOut = true;
            }
        }
        return isOut;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the shared static selection count so the next media chooser starts from zero.
        MediaChooserConstants.SELECTED_MEDIA_COUNT = 0;
    }

    @Override
    public void onSelectImagesData(ArrayList<MediaModel> MediaModels) {
        // A null or empty result changes nothing; otherwise every model is appended and the grid
        // is refreshed once.
        if (MediaModels != null && !MediaModels.isEmpty()) {
            for (MediaModel data : MediaModels) {
                adapter.addTail(data);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSelectVideosData(ArrayList<MediaModel> MediaModels) {
        if (MediaModels != null && !MediaModels.isEmpty()) {
            for (MediaModel data : MediaModels) {
                adapter.addTail(data);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backBtn) {
            hideInputSoft(mContentEdit);
            getActivity().finish();
        } else if (v == mPublishBtn) {
            // Publishing is refused only when the text is empty and no media is attached; either
            // one on its own is enough.
            if (TextUtils.equals(mContentEdit.getText(), "") && CollectionUtil.isEmpty(adapter.getAllItems())) {
                Toast.makeText(getActivity(), "发表内容不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            hideInputSoft(mContentEdit);

            ColumnResponse response=ColumnCacheManager.getColumnById(mColumnId);
            // The topic check applies only to columns that require a topic. The popup stops
            // publishing, and its button does nothing more than close it.
            if (response != null && response.isTopicNeeded()) {
                if (CommonExtensionMethods.isEmpty(topicAdapter.getData())) {
                    final DeleteNoticePopupWindow popWindow = new DeleteNoticePopupWindow(getContext(), v);
                    popWindow.initPop("请先选择话题", null, "确定");
                    popWindow.setOnPopItemClickListener(() -> {});
                    return;
                }
            }

            ArrayList<MediaModel> datas = adapter.getAllItems();

            // With media, the upload runs first and uploadSucceed later publishes with the
            // returned files; without media, publishing happens at once with null attachments.
            if (CollectionUtil.isValid(datas)) {
                uploadProgressDialog = new UploadFileProgressDialog(getContext(), R.style.dialog);
                presenter.uploadAttachments(type, datas);
                uploadProgressDialog.showMyDialog();
                // Closing the progress dialog cancels the upload that is in progress in the
                // presenter.
                uploadProgressDialog.set_onCloseLister(() -> presenter.cancelUpload());
                // Only image uploads get a custom title; a video upload keeps the dialog's
                // default.
                if (type == 0) {
                    uploadProgressDialog.setUploadTitle("图片上传中");
                }
            } else {
                presenter.publish(mContentEdit.getText().toString(), topicAdapter.getIds(), null, authorVisibleOnly());
            }
        } else if (v == textTopicSelect) {
            TopicSelectionListDialog TopicSelectionListDialog = new TopicSelectionListDialog(mColumnId, topic -> {
                // Once five topics are chosen, each further pick is rejected with a toast instead
                // of being added.
                if (topicAdapter.getData().size() >= 5) {
                    ToastUtils.toastMsgFunction(getContext(), "最多选择5个话题");
                } else {
                    topicAdapter.addDataFilter(topic);
                }
            });
            // The topic dialog is sized to the full screen width and height.
            TopicSelectionListDialog.setSize(Util.getScreenWidth(getContext()), Util.getScreenHeight(getContext()));
            TopicSelectionListDialog.show(getChildFragmentManager(), "TopicSelectionListDialog");
        }
    }

    private boolean authorVisibleOnly() {
        // True when the radio_own button is the checked one in the group.
        return radioGroup.getCheckedRadioButtonId() == R.id.radio_own;
    }

    @Override
    public boolean onBackPressed() {
        // Delegates to the back-handler helper, which decides whether this fragment consumes the
        // back press.
        return BackHandlerHelper.handleBackPress(this);
    }

    @Override
    public void showVideoProgress(float progress, boolean b) {
        // The boolean flag is ignored. Progress is forwarded as is, and nothing happens before a
        // progress dialog exists.
        if (uploadProgressDialog != null) {
            uploadProgressDialog.updateValues(progress);
        }
    }

    @Override
    public void showImageProgress(float progress, int index, int max) {
        // Posting to rootView runs the update on the UI thread; the label reads index/max, so
        // index 2 of 5 shows 2/5.
        rootView.post(() -> {
            if (uploadProgressDialog != null) {
                uploadProgressDialog.updateValues(progress, index + "/" + max);
            }
        });
    }

    @Override
    public void uploadSucceed(List<AttachmentFile> attachmentFiles) {
        // Second step of the attachment path: the text, topic ids and visibility are read again at
        // this moment, so edits made during the upload are included.
        presenter.publish(mContentEdit.getText().toString(), topicAdapter.getIds(), attachmentFiles, authorVisibleOnly());
    }

    @Override
    public void publishSucceed(long articleId) {
        // Posts an Intent with the UPDATE_TOPIC_SUCCESS action on RxBus for other listeners. The
        // activity closes only when the success dialog's listener fires, not straight away.
        RxBus.getInstance().post(new Intent("UPDATE_TOPIC_SUCCESS"));
        if (uploadProgressDialog!=null){
            uploadProgressDialog.dismissDialog();
        }
        resultDialog = new UploadResultDialog(getContext(), R.style.dialog);
        resultDialog.setOnSuccessedListener(()->{
            getActivity().finish();
        });
        resultDialog.showMyDialog(1);
    }

    @Override
    public void publishFailed(String msg) {
        if (uploadProgressDialog!=null){
            uploadProgressDialog.dismissDialog();
        }
        // On failure the activity stays open with its text, media and topics intact, so publishing
        // can be tried again.
        resultDialog = new UploadResultDialog(getContext(), R.style.dialog);
        resultDialog.showMyDialog(0);
    }

    @Override
    public void beforeRequest() {
        // One loading dialog is created lazily and reused for every request.
        if (loadingDialog==null){
            loadingDialog=new ServiceLoadingDialog();
        }
        loadingDialog.show(getChildFragmentManager(),"",1000);
    }

    @Override
    public void afterRequest() {
        // Allowing state loss avoids an exception when the request ends after the fragment's state
        // has been saved.
        if (loadingDialog!=null)
            loadingDialog.dismissAllowingStateLoss();
    }

    @Override
    public void onNetError() {

    }

    @Override
    public void onTextStatusCHanged(boolean hasText) {

    }

    @Override
    public void toastMessage(String msg) {

    }
}
