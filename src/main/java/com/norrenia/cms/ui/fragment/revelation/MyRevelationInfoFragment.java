/*
 * Shows a single revelation record and its attached media. The record id arrives in the fragment
 * arguments, and once the view exists initData sets up a three-column grid and asks the presenter
 * for the record. The record callback fills the text views. When the record lists picture or video
 * ids, it posts them as JSON so the presenter can return their details. That second callback turns
 * each picture and video into an item in the shared grid list; tapping a picture opens an image
 * viewer over all pictures, and tapping a video opens a full-screen player.
 */
package com.norrenia.cms.ui.fragment.revelation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norrenia.cms.R;
import com.norrenia.cms.R2;
import com.norrenia.cms.contract.MyRevelationContract;
import com.norrenia.cms.entity.ComponentsBaseBean;
import com.norrenia.cms.entity.MyRevalationInfoBean;
import com.norrenia.cms.entity.MyRevalationListBean;
import com.norrenia.cms.entity.RevelationGridBean;
import com.norrenia.cms.entity.VideoContent;
import com.norrenia.cms.presenter.MyRevelationPresenter;
import com.norrenia.cms.ui.adapter.revalation.RevelationInfoGridAdapter;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.common_components.activity.ComunityFullVideoActivity;
import com.norrenia.core.utils.StringUtil;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.CircleImageView;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.openimage.OpenImageUtils;
import com.ds.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyRevelationInfoFragment extends BaseMvpFragment<MyRevelationPresenter> implements MyRevelationContract.View {
    @BindView(R2.id.revelation_info_icon)
    CircleImageView revelationInfoIcon;
    @BindView(R2.id.revelation_info_name)
    TextView revelationInfoName;
    @BindView(R2.id.revelation_info_time)
    TextView revelationInfoTime;
    @BindView(R2.id.revelation_info_state)
    TextView revelationInfoState;
    @BindView(R2.id.revelation_info_content)
    TextView revelationInfoContent;
    @BindView(R2.id.revelation_info_recycle)
    RecyclerView revelationInfoRecycle;
    @BindView(R2.id.revelation_info_real_name)
    TextView revelationInfoRealName;
    @BindView(R2.id.revelation_info_phone)
    TextView revelationInfoPhone;



    /**
     * Id of the record shown. It is read from the "id" argument and stays 0 when no arguments were
     * set.
     */
    private long id;

    private RevelationInfoGridAdapter gridAdapter;
    /**
     * The adapter holds this same list object, so it is only ever changed in place and never replaced.
     * Replacing it would leave the adapter showing the old list.
     */
    private List<RevelationGridBean> gridBeanList=new ArrayList<>();


    /**
     * Stores the id under the "id" key, the same key onViewCreated reads, so a fragment built
     * without this factory requests record 0.
     */
    public static MyRevelationInfoFragment newInstance(long id) {
        Bundle bundle = new Bundle();
        bundle.putLong("id",id);
        MyRevelationInfoFragment ldcFragment = new MyRevelationInfoFragment();
        ldcFragment.setArguments(bundle);
        return ldcFragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_revelation_info;
    }


    @Override
    protected MyRevelationPresenter getPresenter() {
        return new MyRevelationPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read before initData because initData sends the request with id.
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getLong("id");
        }
        initData();
    }

    @Override
    protected void initView() {
        super.initView();

    }

    public void initData() {
        revelationInfoRecycle.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Clearing keeps items from an earlier call out of the grid, since getComponentsDeatails
        // only appends.
        gridBeanList.clear();
        gridAdapter = new RevelationInfoGridAdapter(R.layout.item_revelation_info_grid, gridBeanList);
        revelationInfoRecycle.setAdapter(gridAdapter);
        gridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This local id is the tapped item's id and hides the fragment's record id inside
                // the listener.
                long id = gridBeanList.get(position).getId();
                if (gridBeanList.get(position).getType() == 1) {
                    // Type 1 is a picture. The loop collects every picture URL in grid order and
                    // sets a to the tapped picture's position within that picture-only list. With
                    // items [picture 5, picture 8, video 3, picture 9], tapping picture 9 gives
                    // three URLs and a = 2.
                    List<String> photoUrls = new ArrayList<>();
                    int a = 0;
                    for (int i = 0; i < gridBeanList.size(); i++) {
                        if (gridBeanList.get(i).getType() == 1) {
                            photoUrls.add(gridBeanList.get(i).getUrl());
                        }
                        if (gridBeanList.get(i).getId() == id && !photoUrls.isEmpty()) {
                            a = photoUrls.size() - 1;
                        }
                    }
                    if (a >= 0 && a < photoUrls.size()) {
                        OpenImageUtils.openImage(getContext(), a, photoUrls.toArray(new String[0]));
                    }

                } else {
                    // Any type other than 1 is treated as a video, and the player receives the
                    // item's URL under the "url" extra.
                    Intent i = new Intent(getContext(), ComunityFullVideoActivity.class);
                    i.putExtra("url", gridBeanList.get(position).getUrl());
                    getContext().startActivity(i);
                }

            }
        });

        // Turns off nested scrolling for the grid, so it does not pass scroll events to a
        // scrolling parent.
        revelationInfoRecycle.setNestedScrollingEnabled(false);
        // The reply path ends in getComponentsDeatails, which fills gridBeanList and notifies
        // gridAdapter, so the adapter is attached before this request goes out.
        mPresenter.getMyRevelationInfo(id);
    }

    /**
     * Unused here; this fragment only answers the record and component callbacks.
     */
    @Override
    public void getMyRevelation(MyRevalationListBean myRevalationListBean) {

    }

    @Override
    public void getMyRevelationInfo(MyRevalationInfoBean myRevalationInfoBean) {
        if (myRevalationInfoBean != null) {
            Util.LoadImageErrorUrl(revelationInfoIcon, myRevalationInfoBean.getAvatar_url(), null, R.drawable.core_icon_default_avatar);
            revelationInfoName.setText(myRevalationInfoBean.getNickname());
            // creation_time is in seconds, and multiplying by 1000L gives milliseconds, so 90
            // becomes 90000. The long literal keeps the product in long arithmetic.
            long time = myRevalationInfoBean.getCreation_time() * 1000L;
            revelationInfoTime.setText(StringUtil.getTimeFormatText("yyyy-MM-dd HH:mm", time));
            revelationInfoContent.setText(myRevalationInfoBean.getBody());
            // Only state 1 gets the pending label; every other value, including unknown ones,
            // shows the handled label.
            if (myRevalationInfoBean.getState() == 1) {
                revelationInfoState.setText("待处理");
            } else {
                revelationInfoState.setText("已处理");
            }
            revelationInfoRealName.setText(myRevalationInfoBean.getReal_name());
            revelationInfoPhone.setText(myRevalationInfoBean.getPhone_number());
            // The media lookup runs when either id list is present, and an empty but non-null list
            // still triggers the request.
            if (myRevalationInfoBean.getPictures() != null || myRevalationInfoBean.getVideos() != null) {
                getComponents(myRevalationInfoBean.getPictures(), myRevalationInfoBean.getVideos());
            }
        }
    }

    /**
     * Builds a JSON body holding only the non-empty id lists: pictures [4, 7] with videos null
     * gives {"pictures":[4,7]}, and with both lists empty the body is {}. Any exception while
     * building is printed, and no request is sent.
     */
    public void getComponents(List<Long> pictures, List<Long> videos) {
        JSONArray pictuersArray = null;
        JSONArray videosArray = null;
        try {
            // 构建 JSON 对象
            if (pictures != null && !pictures.isEmpty()) {
                pictuersArray = new JSONArray();
                for (int i = 0; i < (pictures.size()); i++) {
                    pictuersArray.put(pictures.get(i));
                }
            }
            if (videos != null && !videos.isEmpty()) {
                videosArray = new JSONArray();
                for (int i = 0; i < (videos.size()); i++) {
                    videosArray.put(videos.get(i));
                }
            }
            JSONObject jsonObject = new JSONObject();
            if (pictuersArray != null) {
                jsonObject.put("pictures", pictuersArray);
            }
            if (videosArray != null) {
                jsonObject.put("videos", videosArray);
            }
            // Uses OkHttp's RequestBody.create(MediaType, String) with a JSON media type.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            mPresenter.getComponentsDeatails(requestBody);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Appends one grid item per picture (type 1, with its URL also used as the cover) and then one
     * per video (type 2, with its own cover), so pictures come before videos from the same
     * response. Items go into the list the adapter already holds, and only a non-empty list
     * triggers a refresh.
     */
    @Override
    public void getComponentsDeatails(ComponentsBaseBean componentsDto) {
        if (componentsDto != null) {
            if (componentsDto.getPictures() != null && !componentsDto.getPictures().isEmpty()) {
                for (int i = 0; i < (componentsDto.getPictures().size()); i++) {
                    ContentCmsInfoEntry.GroupImgsBean picture = componentsDto.getPictures().get(i);
                    RevelationGridBean revelationGridBean = new RevelationGridBean();
                    revelationGridBean.setId(picture.getId());
                    revelationGridBean.setType(1);
                    revelationGridBean.setUrl(picture.getUrl());
                    revelationGridBean.setCover_url(picture.getUrl());
                    gridBeanList.add(revelationGridBean);
                }
            }
            if (componentsDto.getVideos() != null && !componentsDto.getVideos().isEmpty()) {
                for (int i = 0; i < (componentsDto.getVideos().size()); i++) {
                    VideoContent video = componentsDto.getVideos().get(i);
                    RevelationGridBean revelationGridBean = new RevelationGridBean();
                    revelationGridBean.setId(video.getId());
                    revelationGridBean.setType(2);
                    revelationGridBean.setUrl(video.getVideoUrl());
                    revelationGridBean.setCover_url(video.getCover_url());
                    gridBeanList.add(revelationGridBean);
                }
            }
            if (gridBeanList != null && !gridBeanList.isEmpty()) {
                gridAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Errors are ignored, and the screen keeps whatever was already filled in.
     */
    @Override
    public void onError(ApiException e) {

    }
}
