/*
 * Gathers what is needed to publish a recorded video to an activity and hands it to
 * FilePublishManager. On start it reads the video path and a preselected activity id from the
 * arguments, then asks the presenter for all activities. When they arrive, the matching one is
 * selected, which requests that activity's info (tags and tag rules) and its extra fields. Cover,
 * title, tags, fields and an optional location are collected by the views, and publish() checks
 * them in order before upload. activityInfo stays null until the info reply arrives, which blocks
 * publishing.
 */
package com.norrenia.procamera.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.common_components.uploadfile.upload.IUploadFile;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.ShapedImageView;
import com.norrenia.modulecommon.procamera.model.PaikeTagsBean;
import com.norrenia.procamera.R;
import com.norrenia.procamera.R2;
import com.norrenia.procamera.entity.ActFieldsBean;
import com.norrenia.procamera.entity.ActivityInfoEntry;
import com.norrenia.procamera.entity.ActivityModel;
import com.norrenia.procamera.entity.PaiKeActivityConfig;
import com.norrenia.procamera.entity.PaiKeActivityConfigBean;
import com.norrenia.procamera.entity.UpdataModel;
import com.norrenia.procamera.ui.FilePublishManager;
import com.norrenia.procamera.ui.contract.PaikePublishContract;
import com.norrenia.procamera.ui.presenter.PaikePublishPresenter;
import com.norrenia.procamera.widget.LabelsView;
import com.ds.http.exception.ApiException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 发布拍客：录好的视频（参数 path）发到一个进行中的活动（参数 id 为预选的活动，0 为未选）。
 * 选活动后载入它的标签与扩展字段；可选封面、标题、位置；发布经 FilePublishManager 上传视频与封面，
 * 成功后通知列表刷新（Rx_PAIKE_UPDATE_MSG）并关闭本页。
 */
public class PaikePublishFragment extends BaseMvpFragment<PaikePublishPresenter> implements PaikePublishContract.View {

    @BindView(R2.id.back_finish)
    ImageView backFinish;
    @BindView(R2.id.paike_publish_img)
    ShapedImageView paikePublishImg;
    @BindView(R2.id.paike_publish_delete)
    ImageView paikePublishDelete;
    @BindView(R2.id.edit_pub_title)
    EditText editPubTitle;
    @BindView(R2.id.paike_publish_rule_content)
    TextView paikePublishRuleContent;
    @BindView(R2.id.paike_publish_rule_ll)
    LinearLayout paikePublishRuleLl;
    @BindView(R2.id.recycler_topticals_ll)
    LinearLayout recyclerTopticalsLl;
    @BindView(R2.id.txt_local_title)
    TextView txtLocalTitle;
    @BindView(R2.id.txt_local_content)
    TextView txtLocalContent;
    @BindView(R2.id.paike_publish_input_title)
    TextView paikePublishInputTitle;
    @BindView(R2.id.paike_publish_input_recycle)
    RecyclerView paikePublishInputRecycle;
    @BindView(R2.id.file_up_btn)
    Button fileUpBtn;
    @BindView(R2.id.recycler_topticals_labels)
    LabelsView recyclerTopticalsLabels;
    @BindView(R2.id.paike_publish_check_cover)
    TextView paikePublishCheckCover;
    @BindView(R2.id.recycler_act_flag_labels)
    LabelsView recyclerActFlagLabels;
    @BindView(R2.id.recycler_act_flag_ll)
    LinearLayout recyclerActFlagLl;
    @BindView(R2.id.open_location_btn)
    CheckBox openLocationBtn;

    /**
     * Id of the chosen activity; taken from the arguments first, then replaced whenever an
     * activity label is tapped.
     */
    private long activityId;
    private String videoPath;
    /**
     * Local path of the picked cover image, or null for no cover.
     */
    private String coverPath;
    /**
     * Activities in label order, so a label position indexes straight into this list.
     */
    private List<ActivityModel> activitys = new ArrayList<>();
    /**
     * Info for the selected activity; it is null from selection until the presenter replies, and
     * publish refuses while it is null.
     */
    private ActivityInfoEntry activityInfo;
    /**
     * Extra fields of the selected activity; each item holds the user's typed input, which publish
     * validates and FilePublishManager receives.
     */
    private final List<ActFieldsBean> fields = new ArrayList<>();
    private BaseQuickAdapter<ActFieldsBean, BaseViewHolder> fieldsAdapter;
    /**
     * Newest known location while the location switch is on, otherwise null; address holds its
     * readable form.
     */
    private Location location;
    private String address;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_paike_publish;
    }

    @Override
    protected PaikePublishPresenter getPresenter() {
        return new PaikePublishPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, activityId stays 0 and videoPath stays null, so publish stops at the
        // video check.
        if (getArguments() != null) {
            activityId = getArguments().getLong("id");
            videoPath = getArguments().getString("path");
        }
        backFinish.setOnClickListener(v -> getActivity().finish());
        PaiKeActivityConfigBean config = PaiKeActivityConfig.getInstance().getPaiKeConfig();
        // The rule section shows the configured alert text and is hidden when there is no config
        // or the text is empty.
        if (config != null && !TextUtils.isEmpty(config.getActivity_alert_text())) {
            paikePublishRuleContent.setText(config.getActivity_alert_text());
        } else {
            paikePublishRuleLl.setVisibility(View.GONE);
        }
        // Starts with no cover, which also hides the delete button.
        setCover(null);
        paikePublishCheckCover.setOnClickListener(v -> PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Only the first picked image is used; the picker allows at most one.
                        if (!result.isEmpty()) {
                            setCover(result.get(0).getRealPath());
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                }));
        paikePublishDelete.setOnClickListener(v -> setCover(null));
        // Tapping an activity label selects that activity.
        recyclerTopticalsLabels.setOnLabelClickListener(position -> selectActivity(activitys.get(position)));
        recyclerActFlagLl.setVisibility(View.GONE);
        // Each toggle works out the location from scratch; turning it off clears it.
        openLocationBtn.setOnCheckedChangeListener((button, checked) -> locate(checked));

        paikePublishInputRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        fieldsAdapter = new BaseQuickAdapter<ActFieldsBean, BaseViewHolder>(R.layout.item_paike_publish_field, fields) {
            @Override
            protected void convert(BaseViewHolder holder, ActFieldsBean item) {
                // Holders are reused, so the previous item's watcher must be removed before
                // setText. Otherwise setText would write this item's text into the old item.
                EditText input = holder.getView(R.id.paike_publish_field_input);
                if (input.getTag() instanceof TextWatcher) {
                    input.removeTextChangedListener((TextWatcher) input.getTag());
                }
                // Required fields get a suffix in the hint; publish checks them through
                // isRequired.
                input.setHint(item.isRequired() ? item.getName() + "（必填）" : item.getName());
                input.setText(item.getInput());
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Typed text is kept on the item itself, so it survives scrolling and is
                        // what publish checks.
                        item.setInput(s.toString());
                    }
                };
                input.addTextChangedListener(watcher);
                // The watcher is kept in the view's tag so the next bind of this view can find and
                // remove it.
                input.setTag(watcher);
            }
        };
        paikePublishInputRecycle.setAdapter(fieldsAdapter);
        // The fields heading stays hidden until an activity with fields is loaded.
        paikePublishInputTitle.setVisibility(View.GONE);

        fileUpBtn.setOnClickListener(v -> publish());
        // Loads the activity labels; the reply may also select the preselected activity.
        mPresenter.getAllActivitys();
    }

    private void setCover(String path) {
        // Passing null clears the cover: coverPath becomes null, the delete button is hidden and
        // the default image is shown.
        coverPath = path;
        paikePublishDelete.setVisibility(path == null ? View.GONE : View.VISIBLE);
        Util.LoadImageErrorUrl(paikePublishImg, path, null, R.drawable.glide_default_image);
    }

    private void selectActivity(ActivityModel model) {
        activityId = model.getId();
        // Cleared so publishing is blocked until the new activity's info arrives, and tags of the
        // previous activity cannot be sent.
        activityInfo = null;
        // Two separate requests whose replies fill the tag labels and the field list; they may
        // arrive in either order.
        mPresenter.getActivityInfo(activityId);
        mPresenter.getActivtiyFields(activityId);
    }

    /**
     * 打开时取最近一次的定位，显示其地址；没有定位权限或位置时关回去。
     */
    private void locate(boolean open) {
        // State is reset first, so switching off, or any failure below, leaves no location behind.
        location = null;
        address = null;
        txtLocalContent.setText("");
        if (!open) {
            return;
        }
        // Permission is requested only when neither fine nor coarse is held. The switch is then
        // turned back off, so the user must turn it on again after granting.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            openLocationBtn.setChecked(false);
            return;
        }
        LocationManager manager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        // Keeps the newest fix among enabled providers, e.g. a GPS fix at time 1000 and a network
        // fix at 1500 gives the network fix.
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (location == null || last.getTime() > location.getTime())) {
                location = last;
            }
        }
        if (location == null) {
            ToastUtils.toastMsgFunction(getContext(), "未获取到位置");
            openLocationBtn.setChecked(false);
            return;
        }
        // Coordinates to five decimals are the fallback address if the geocoder returns nothing or
        // throws.
        address = String.format(Locale.CHINA, "%.5f,%.5f", location.getLatitude(), location.getLongitude());
        try {
            // Asks for one address; its first line replaces the coordinates when present.
            List<Address> found = new Geocoder(getContext(), Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found != null && !found.isEmpty() && found.get(0).getAddressLine(0) != null) {
                address = found.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        txtLocalContent.setText(address);
    }

    private void publish() {
        // Checks run in this order and stop at the first failure with a toast: video, activity
        // info, title, tags, required fields.
        if (TextUtils.isEmpty(videoPath)) {
            ToastUtils.toastMsgFunction(getContext(), "请先录制视频");
            return;
        }
        if (activityInfo == null) {
            ToastUtils.toastMsgFunction(getContext(), "请选择活动");
            return;
        }
        String title = editPubTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.toastMsgFunction(getContext(), "请输入标题");
            return;
        }
        List<PaikeTagsBean> tags = new ArrayList<>();
        // Selected label positions map to tags by index, because the tag labels were built from
        // activityInfo's tag list in the same order.
        for (int position : recyclerActFlagLabels.getSelectLabels()) {
            tags.add(activityInfo.getTags().get(position));
        }
        // A tag is required only when the activity says so; otherwise an empty list may be sent.
        if (activityInfo.isTag_required_select() && tags.isEmpty()) {
            ToastUtils.toastMsgFunction(getContext(), "请选择标签");
            return;
        }
        for (ActFieldsBean field : fields) {
            if (field.isRequired() && TextUtils.isEmpty(field.getInput())) {
                ToastUtils.toastMsgFunction(getContext(), "请填写" + field.getName());
                return;
            }
        }
        UpdataModel entry = new UpdataModel();
        entry.setActivity_id(activityId);
        entry.setTitle(title);
        entry.setTags(tags);
        // Geo data is attached only when the location switch produced a fix.
        if (location != null) {
            entry.setGeo(location.getLatitude(), location.getLongitude(), address);
        }
        ArrayList<IUploadFile> files = new ArrayList<>();
        // The video is the only file in the list and is marked with the "_video" type; the cover
        // path is passed separately.
        files.add(new IUploadFile() {
            @Override
            public String getFileUrl() {
                return videoPath;
            }

            @Override
            public String getFileType() {
                return "_video";
            }
        });
        // The manager receives the fields list itself, including the typed inputs.
        FilePublishManager publishManager = new FilePublishManager(getContext(), fields);
        publishManager.setOnPublishSuccess(() -> {
            // Broadcasts the update so lists can refresh, then closes this page.
            RxBus.getInstance().post(new Intent("com.ds.app.util.Rx_PAIKE_UPDATE_MSG"));
            getActivity().finish();
        });
        publishManager.post(files, entry, coverPath);
    }

    @Override
    public void getAllActivitys(ArrayList<ActivityModel> entry) {
        // Stored so label positions can be mapped back to activities.
        activitys = entry;
        recyclerTopticalsLl.setVisibility(entry.isEmpty() ? View.GONE : View.VISIBLE);
        List<String> names = new ArrayList<>();
        for (ActivityModel model : entry) {
            names.add(model.getName());
        }
        recyclerTopticalsLabels.setLabels(names);
        // Selects the activity whose id matches the preselected id; if none matches, nothing is
        // selected and the user must tap one.
        for (int i = 0; i < entry.size(); i++) {
            if (entry.get(i).getId() == activityId) {
                recyclerTopticalsLabels.setSelects(i);
                selectActivity(entry.get(i));
            }
        }
    }

    @Override
    public void getActivtiyFields(List<ActFieldsBean> entry) {
        // Replaces the previous activity's fields, dropping any input typed into them.
        fields.clear();
        fields.addAll(entry);
        fieldsAdapter.notifyDataSetChanged();
        paikePublishInputTitle.setVisibility(fields.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void getActivityInfo(ActivityInfoEntry entry) {
        activityInfo = entry;
        List<String> names = new ArrayList<>();
        // Tags may be null; then no tag labels are built and the tag section is hidden.
        if (entry.getTags() != null) {
            for (PaikeTagsBean tag : entry.getTags()) {
                names.add(tag.getName());
            }
        }
        // The selection mode is set before setLabels, which clears any earlier tag selection.
        recyclerActFlagLabels.setMultiSelect(entry.isTag_multi_select());
        recyclerActFlagLabels.setLabels(names);
        recyclerActFlagLl.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Failed requests change nothing here; if the info request fails, activityInfo stays null and
     * publishing stays blocked.
     */
    @Override
    public void onError(ApiException e) {
    }
}
