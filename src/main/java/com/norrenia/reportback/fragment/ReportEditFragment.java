/*
 * Lets a user edit a report's title, summary, rich HTML body and reporter list, then upload it
 * through a cover-editing screen, save it as a draft, or discard it. The fragment arguments choose
 * between an editable draft and a read-only view, and only the editable mode wires up listeners,
 * the media pickers and an RxBus subscription. The HTML body drives the media lists: imageList and
 * videoList are first parsed from its img and video tags, grow when media is picked, and shrink
 * when onTextChange sees tags vanish from the previous HTML kept in stringBuilder. Any edit sets
 * isChanged, which makes back navigation offer to save a draft, and ReportBackManager reports each
 * save result through dataCallback.
 */
package com.norrenia.reportback.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.core.base.activity.WhiteTopBarActivity;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.MessageData;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.widget.liveroom.BottomSelectedPopupwindow;
import com.norrenia.reportback.R;
import com.norrenia.reportback.adapter.MyReportEditRecyclerAdapter;
import com.norrenia.reportback.business.ReportBackManager;
import com.norrenia.reportback.model.BaseReprotModel;
import com.norrenia.reportback.model.DraftReportModel;
import com.norrenia.reportback.model.SelectMediaModel;
import com.norrenia.reportback.utils.ImageSelectUtil;
import com.norrenia.reportback.view.ReportEditDialog;
import com.norrenia.reportback.view.richeditor.RichEditor;
import com.norrenia.selectedmedia.MediaModel;
import com.ds.fragmentbackhandler.FragmentBackHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 记者回传编辑的碎片
 */
public class ReportEditFragment extends Fragment implements View.OnClickListener, FragmentBackHandler, TextWatcher
        , BottomSelectedPopupwindow.OnBottomItemClickListener, RichEditor.OnTextChangeListener
        , ReportBackManager.SaveDraftCallback {

    /**
     * Message types exchanged over RxBus. The subscription in initAction finishes the activity on
     * POST_CANCEL or POST_SUCCESS and replaces the reporter list on POST_STRING, and dataCallback
     * posts DRAFT_SUCCESS.
     */
    public static final String POST_CANCEL = "upload_cancel";           //发稿取消
    public static final String POST_SUCCESS = "upload_success";         //发稿成功
    public static final String POST_STRING = "recycler_source";         //显示所选的记者
    public static final String DRAFT_SUCCESS = "draft_success";         //草稿保存成功

    /**
     * Argument keys read in onCreate.
     */
    public static final String ISDRAFT = "isDraft";
    public static final String MODEL = "model";

    private EditText editTitle;     //标题编辑
    private EditText editAbstract;  //摘要编辑
    private ImageView imagePhoto;   //图片
    private ImageView imageVideo;   //视频
    private ImageView imageAddReporter;  //添加记者上传
    private RichEditor richEditor;       //富文本编辑器
    private RecyclerView recyclerReporter;       //显示所选记者

    /**
     * Set by any title, summary, body or reporter change and cleared only after a successful draft
     * save. While it is true, back navigation shows the save prompt instead of finishing.
     */
    private boolean isChanged = false;   //是否内容已改变
    /**
     * URLs of the images and videos currently in the body. Their sizes become the draft's photo
     * and video counts, and both lists are handed to the cover screen on upload.
     */
    private ArrayList<MediaModel> imageList = new ArrayList();
    private ArrayList<MediaModel> videoList = new ArrayList();

    private ReportEditDialog editDialog;  //记者编辑的dialog
    private ReportBackManager reportManager;  //记者发稿管理
    private MyReportEditRecyclerAdapter reportAdapter;       //显示所选记者
    private BottomSelectedPopupwindow popupwindow;   //底部选择框
    private Disposable subscription;   //订阅者

    /**
     * Request codes that onActivityResult uses to tell an image pick from a video pick.
     */
    private static final int SELECT_IMAGE = 1001;
    private static final int SELECT_VIDEO = 1002;

    /**
     * Last HTML body seen, compared with each new body in onTextChange to find deleted media.
     */
    private StringBuilder stringBuilder = new StringBuilder();  //文稿之前的内容
    /**
     * Replaced by the "model" argument whenever arguments exist, so it can become null if that key
     * is absent.
     */
    private BaseReprotModel baseReprotModel = new BaseReprotModel();   //点击传来的文稿内容
    /**
     * isBackSaveDraft marks a save started from the leave prompt, so that a successful save also
     * finishes the activity. isAddImgVideos asks the next text change to append a new line after
     * inserted media.
     */
    private boolean isDraft = true;
    private boolean isBackSaveDraft = false;
    private boolean isAddImgVideos = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            isDraft = arguments.getBoolean(ISDRAFT, true);
            baseReprotModel = arguments.getParcelable(MODEL);
        }
        reportManager = new ReportBackManager(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs here because onCreate has already read isDraft, which decides whether the top bar's
        // right text is hidden.
        initActivityView();
        return inflater.inflate(R.layout.fragment_report_edits, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

        // Seeding stringBuilder with the loaded body makes the first deletion check compare
        // against that body.
        if (baseReprotModel != null) {
            editTitle.setText(baseReprotModel.getTitle());
            editAbstract.setText(baseReprotModel.getSummary());
            richEditor.setHtml(baseReprotModel.getBody());
            if (baseReprotModel.getBody() != null) {
                stringBuilder.replace(0, stringBuilder.length(), baseReprotModel.getBody());
            }
            // Overrides the default reporter list set in initView.
            reportAdapter.setDataSource(baseReprotModel.getReporters());

            if (baseReprotModel.getBody() != null) {
                List<String> imgUrl = getMediaUrl(baseReprotModel.getBody(), "img");
                for (String url : imgUrl) {
                    imageList.add(new SelectMediaModel(url));
                }

                List<String> videoUrl = getMediaUrl(baseReprotModel.getBody(), "video");
                for (String url : videoUrl) {
                    videoList.add(new MediaModel(url, false));
                }
            }
        }

        // Only drafts become editable. Otherwise the rich editor keeps input disabled from
        // initView, and no listeners or subscription are set.
        if (isDraft) {
            initAction();
        }

    }

    private void initActivityView() {
        // The cast requires the host activity to be a WhiteTopBarActivity. Both top bar views
        // share this fragment's onClick, which tells them apart by view id.
        WhiteTopBarActivity activity = (WhiteTopBarActivity) getActivity();
        ViewGroup.LayoutParams textLayout = activity.getTopBarRightText().getLayoutParams();
        textLayout.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        textLayout.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        activity.getTopBarRightText().setLayoutParams(textLayout);
        activity.getTopBarRightText().setOnClickListener(this);
        activity.getTopBarLeft().setOnClickListener(this);
        if (!isDraft) {
            activity.getTopBarRightText().setVisibility(View.GONE);
        }
    }

    private void initView(@NonNull View view) {
        editTitle = view.findViewById(R.id.edit_title);
        editAbstract = view.findViewById(R.id.edit_abstract);
        imagePhoto = view.findViewById(R.id.image_photo);
        imageVideo = view.findViewById(R.id.image_video);
        imageAddReporter = view.findViewById(R.id.image_add_reporter);
        richEditor = view.findViewById(R.id.rich_editors);

        // Input stays off until initAction enables it for drafts.
        richEditor.setInputEnabled(false);
        richEditor.setPadding(10, 10, 10, 10);

        recyclerReporter = view.findViewById(R.id.recycler_reporter);
        reportAdapter = new MyReportEditRecyclerAdapter(getActivity());
        recyclerReporter.setAdapter(reportAdapter);
        // Default reporter list, replaced in onViewCreated when a model was passed.
        reportAdapter.setDataSource(reportManager.getNickName());
        recyclerReporter.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));

    }

    private void initAction() {
        editTitle.setEnabled(true);
        editAbstract.setEnabled(true);
        richEditor.setInputEnabled(true);
        richEditor.setPlaceholder("编辑正文");

        imagePhoto.setOnClickListener(this);
        imageVideo.setOnClickListener(this);
        imageAddReporter.setOnClickListener(this);
        editTitle.addTextChangedListener(this);
        editAbstract.addTextChangedListener(this);
        richEditor.setOnTextChangeListener(this);
        // onClick handles the adapter's R.id.image_delete clicks only by marking the report
        // changed.
        reportAdapter.setDeleteClickListener(this);
        reportAdapter.setDraft(true);

        // The subscription lives until onDestroy disposes it. Events are observed on the main
        // thread because the handler touches views and finishes the activity.
        subscription = RxBus.getInstance().toObserverable(MessageData.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MessageData>() {
                    @Override
                    public void accept(MessageData messageData) throws Exception {
                        if (POST_STRING.equals(messageData.getMsgType())) {
                            // Raw cast: the POST_STRING param is taken as the new reporter list.
                            reportAdapter.setDataSource((ArrayList) messageData.getParam());
                            isChanged = true;
                        } else if (POST_SUCCESS.equals(messageData.getMsgType()) || POST_CANCEL.equals(messageData.getMsgType())) {
                            getActivity().finish();
                        }
                    }
                });

    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.image_photo) {
            richEditor.focusEditor();
            //打开图片选择
            ImageSelectUtil.goSelectImage(this, false, 9, 0, SELECT_IMAGE);

        } else if (viewId == R.id.image_video) {
            richEditor.focusEditor();
            ImageSelectUtil.goSelectVideo(this, false, 9, 0, SELECT_VIDEO);

        } else if (viewId == R.id.image_add_reporter) {
            // The dialog starts from the reporters currently shown.
            editDialog = new ReportEditDialog(getActivity(), (ArrayList) reportAdapter.getData());
            editDialog.show();

        } else if (viewId == R.id.right_text) {
            showPopupWindow();

        } else if (viewId == R.id.back_finish) {
            if (isChanged) {
                showDialog(getActivity());
            } else {
                getActivity().finish();
            }

        } else if (viewId == R.id.image_delete) {
            isChanged = true;
        }
    }

    private void showPopupWindow() {
        // The popup is built once and reused; its three entries arrive in onItemClick as positions
        // 0, 1 and 2.
        if (popupwindow == null) {
            popupwindow = new BottomSelectedPopupwindow(getActivity(), "上传", "存为草稿", "放弃");
            popupwindow.initDataView();
            popupwindow.setOnBottomItemClickListener(this);
        }
        popupwindow.show(imagePhoto);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Cancelled picks are ignored. Type 0 means image and type 1 means video in handleBundle
        // and addToRichEditor.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SELECT_IMAGE:
                    handleBundle(data, 0);
                    break;
                case SELECT_VIDEO:
                    handleBundle(data, 1);
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @SuppressWarnings("unchecked")
    private void handleBundle(Intent data, int type) {
        if (null == data || null == data.getExtras()) return;
        // The picker's selection comes from the "list" extra; a missing or empty list inserts
        // nothing.
        ArrayList<MediaModel> mList = (ArrayList<MediaModel>) data.getExtras().get("list");
        if (mList != null && !mList.isEmpty()) {
            addToRichEditor(mList, type);
        }

    }

    private void addToRichEditor(ArrayList<MediaModel> mList, int type) {
        if (type == 0) {   //图片
            for (MediaModel model : mList) {
                // Set so the next onTextChange adds a new line after the inserted media.
                isAddImgVideos = true;
                // The second argument carries its own quote characters and a max-width:100% style.
                richEditor.insertImage(model.url, "picvision\" style=\"max-width:100%; height:auto");
                imageList.add(new SelectMediaModel(model.url));
            }
        } else if (type == 1) {   //视频
            for (MediaModel model : mList) {
                // While the last recorded body is empty, a new line goes in before each video.
                if (stringBuilder.toString().length() == 0) {
                    richEditor.insertNewLine();
                }
                isAddImgVideos = true;
                richEditor.insertVideo(model.url);
            }
            // Videos keep the picked MediaModel objects themselves, while images are wrapped in
            // SelectMediaModel.
            videoList.addAll(mList);
        }
    }


    /**
     * Collects the quoted src value of each "<tag src=" occurrence. After each match, content is
     * cut to just past the opening quote, so the next search starts at the current URL. Example:
     * for tag img and body <img src="a.jpg"><img src="b.jpg">, the first pass keeps a.jpg and
     * leaves a.jpg"><img src="b.jpg">. The second pass keeps b.jpg, then indexOf returns -1,
     * giving [a.jpg, b.jpg].
     */
    private ArrayList<String> getMediaUrl(String content, String tag) {
        ArrayList<String> mList = new ArrayList<>();
        String url = "<" + tag + " src=";
        int indexStart = content.indexOf(url);
        while (indexStart >= 0) {
            String substring = content.substring(indexStart);
            content = substring.substring(substring.indexOf("\"") + 1);
            mList.add(content.substring(0, content.indexOf("\"")));
            indexStart = content.indexOf(url);
        }

        return mList;
    }

    /**
     * 检查标题和记者名称是否为空
     *
     * @return
     */
    private boolean checkText() {
        // Shows a toast for the first failing check. Uploads and manual draft saves both need a
        // title and at least one reporter, while the leave prompt saves without this check.
        if (TextUtils.isEmpty(editTitle.getText().toString())) {
            ToastUtils.toastMsgFunction(getActivity(), "标题不能为空...");
            return false;
        } else if (reportAdapter.getArraysString().isEmpty()) {
            ToastUtils.toastMsgFunction(getActivity(), "记者不能为空...");
            return false;
        }
        return true;
    }


    private void showDialog(Context activity) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle("提示");
        dialog.setMessage("文稿内容已变化，是否存入草稿？");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Marks the save as coming from this prompt, so dataCallback finishes the activity
                // on success; on failure the activity stays open.
                isBackSaveDraft = true;
                reportManager.saveToDraft(getDraftModel(), ReportEditFragment.this);
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining discards the edits and leaves.
                getActivity().finish();
            }
        });
        dialog.create().show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any title or summary edit marks the report changed.
        isChanged = true;
    }

    @Override
    public void onItemClick(View v, int position) {
        // Positions follow the popup's labels: upload, save as draft, discard.
        switch (position) {
            case 0: //上传
                if (checkText()) {
                    Bundle mBundle = new Bundle();
                    // getDraftModel is reused for upload, so the cover screen gets the same title,
                    // summary, body, reporters and media counts a draft would store.
                    DraftReportModel model = getDraftModel();
                    mBundle.putParcelableArrayList("bundle_video", videoList);
                    mBundle.putParcelableArrayList("bundle_image", imageList);
                    mBundle.putParcelable("bundle_body", model);
                    // Routes to ReportCoversFragment with the bundle. This screen stays open until
                    // RxBus reports POST_SUCCESS or POST_CANCEL.
                    WhiteTopBarActRouter.routeAct(getActivity(), ReportCoversFragment.class.getName(), "编辑封面", R.drawable.ic_reporter_edit_complete, mBundle);
                }
                break;

            case 1: //存为草稿
                if (checkText()) {
                    reportManager.saveToDraft(getDraftModel(), ReportEditFragment.this);
                }
                break;

            case 2: //放弃
                getActivity().finish();
                break;
        }
    }

    /**
     * Reuses and mutates the model passed in the arguments, so a later save updates the same draft
     * id. The cast requires that model to be a DraftReportModel. A null model, or one that is not
     * a draft, is replaced with a new draft.
     */
    private DraftReportModel getDraftModel() {
        if (!(baseReprotModel instanceof DraftReportModel)) {
            baseReprotModel = new DraftReportModel();
        }
        DraftReportModel baseReprotModel = (DraftReportModel) this.baseReprotModel;
        baseReprotModel.setTitle(editTitle.getText().toString().trim());
        baseReprotModel.setSummary(editAbstract.getText().toString().trim());
        // Null HTML from the editor is saved as an empty body.
        baseReprotModel.setBody(richEditor.getHtml() == null ? "" : richEditor.getHtml());
        baseReprotModel.setReporters(reportAdapter.getArraysString());
        baseReprotModel.setPhotos(imageList.size());
        baseReprotModel.setVideos(videoList.size());
        return baseReprotModel;
    }

    @Override
    public void dataCallback(long id, int backId) {
        // An id above zero from either value counts as success, but only id is written back to the
        // model, so a later save reuses that draft id.
        if (id > 0 || backId > 0) {
            if (id > 0) {
                baseReprotModel.setId(id);
            }
            ToastUtils.toastMsgFunction(getActivity(), "保存草稿成功");
            // Announces the saved draft to other RxBus subscribers.
            RxBus.getInstance().post(new MessageData<>(DRAFT_SUCCESS, null));
            isChanged = false;
            if (isBackSaveDraft) {
                getActivity().finish();
            }
        } else {
            ToastUtils.toastMsgFunction(getActivity(), "保存草稿失败");
        }
    }

    @Override
    public void onTextChange(String html) {
        // Any body edit marks the report changed.
        isChanged = true;
        // After media insertion, a single new line is appended once, and the flag is reset.
        if (isAddImgVideos) {
            isAddImgVideos = false;
            richEditor.insertNewLine();
        }
        Log.e("onTextChange: ", html);
        // Only a body that shrank by more than four characters is scanned for removed media. Both
        // versions lose their <br> tags, and every img or video tag still in the new body is
        // deleted from the old one, leaving only the removed tags. Example: old <img src="a"><img
        // src="b">, new <img src="a">; s becomes <img src="b">, and removeFiles drops b from
        // imageList.
        if (stringBuilder.length() - html.length() > 4) {
            String replace = html.replaceAll("<br>", "");
            String s = stringBuilder.toString().replaceAll("<br>", "");
            final String regrex = "<(img|video) src=\"[^>]*>";   //正则匹配img和video标签
            Pattern pattern = Pattern.compile(regrex, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(replace);
            while (matcher.find()) {
                // The pattern has one capture group, so groupCount is 1 and only group 0, the
                // whole tag, is used.
                int num = matcher.groupCount();
                for (int i = 0; i < num; i++) {
                    Log.e("matcher: ", matcher.group(i));
                    s = s.replace(matcher.group(i), "");
                }
            }
            Log.e("string : ", s);
            removeFiles(s);
        }
        // The new body becomes the baseline for the next comparison.
        stringBuilder.replace(0, stringBuilder.length(), html);
    }

    //寻找差异的文件
    private void removeFiles(String s) {
        // Same pattern as onTextChange; each whole matched tag is passed to removeFile.
        final String regrex = "<(img|video) src=\"[^>]*>";   //正则匹配img和video标签
        Pattern pattern = Pattern.compile(regrex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(s);
        while (matcher.find()) {
            int num = matcher.groupCount();
            for (int i = 0; i < num; i++) {
                removeFile(matcher.group(i));
            }
        }
    }

    //删除已选择的文件
    private void removeFile(String s) {
        // Splitting on double quotes puts the src value at index 1. Tags in other letter case
        // match the pattern but start with neither prefix, so they remove nothing.
        if (s.startsWith("<img src=")) {
            String[] split = s.split("\"");
            String url = split[1];
            int position = findPosition(imageList, url);
            if (position != -1) {
                imageList.remove(position);
            }
        } else if (s.startsWith("<video src=")) {
            String[] split = s.split("\"");
            String url = split[1];
            int position = findPosition(videoList, url);
            if (position != -1) {
                videoList.remove(position);
            }
        }
    }

    /**
     * Returns the index of the first entry whose url equals the given URL, or -1.
     */
    private int findPosition(ArrayList<MediaModel> lists, String url) {
        for (MediaModel model : lists) {
            if (url.equals(model.url)) {
                return lists.indexOf(model);
            }
        }
        return -1;
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press while the save prompt is shown; returning false
        // lets the host handle it.
        if (isChanged) {
            showDialog(getActivity());
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null in read-only mode, where initAction never subscribed.
        if (subscription != null) {
            subscription.dispose();
        }
        clearWebView();
    }

    /**
     * Tears down the editor: cache and history are cleared, child views removed, and the editor
     * detached from its parent before destroy. The field is then nulled, so a repeated call
     * returns at the guard.
     */
    private void clearWebView() {
        if (richEditor == null) return;
        richEditor.clearCache(true);
        richEditor.clearHistory();
        richEditor.removeAllViews();
        ViewGroup parent = (ViewGroup) richEditor.getParent();
        if (parent != null) {
            parent.removeView(richEditor);
        }
        richEditor.destroy();
        richEditor = null;
    }
}
