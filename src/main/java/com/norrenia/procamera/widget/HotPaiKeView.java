/*
 * Shows a titled horizontal strip of paike content items and loads them from the API. setData
 * fills the header, stores the activity id and item count, and starts a fetch. The fetch uses the
 * general list when the id is 0 and the activity's list otherwise. On success the view hides
 * itself if the list is empty and replaces the adapter data only when it differs from the last
 * list shown. Tapping an item opens PagerActivity with the whole list; the "more" text opens the
 * paike info page for the same id.
 */
package com.norrenia.procamera.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.core.utils.ScreenUtils;
import com.norrenia.core.widget.DefaultItemAnimator;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.util.CommonExtensionMethods;
import com.norrenia.procamera.R;
import com.norrenia.procamera.api.ProcameraApiHelper;
import com.norrenia.procamera.entity.ContentModel;
import com.norrenia.procamera.entity.PaikeListDataBean;
import com.norrenia.procamera.ui.activity.PagerActivity;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotPaiKeView extends FrameLayout {
    TextView textTitle;
    ImageView text_title_icon;
    TextView textMore;
    RecyclerView recyclerContent;
    /**
     * 0 selects the general list endpoint; any other value selects that activity's list and is
     * also sent to the info page and PagerActivity.
     */
    private long paiKeId;
    /**
     * Used as the page size of the request, so it caps how many items the strip shows.
     */
    private int showNumber;
    /**
     * Never reassigned here, so PagerActivity always receives 0 as activity_type.
     */
    private int type = 0;
    private Adapter adapter;

    /**
     * The last list given to the adapter, compared against each new response to skip needless
     * refreshes.
     */
    private List<ContentModel> currentEntries;

    public HotPaiKeView(Context context) {
        this(context, null);
    }

    public HotPaiKeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotPaiKeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view before initView, because the findViewById lookups
        // there need these children.
        LayoutInflater.from(context).inflate(R.layout.layout_view_hot_paike, this, true);
        initView();
    }

    /**
     * Each call starts a new request. The icon is loaded only for a non-empty url, so an empty one
     * leaves the previous image in place.
     */
    public void setData(String url, String title, long paiKeId, int showNumber) {
        textTitle.setText(title);
        if (!TextUtils.isEmpty(url)) {
            ImageManager.getImageLoader().loadImage(text_title_icon, url);
        }
        this.paiKeId = paiKeId;
        this.showNumber = showNumber;
        getData();
    }

    private void initView() {
        textTitle = (TextView) findViewById(R.id.text_title);
        text_title_icon = findViewById(R.id.text_title_icon);
        textMore = (TextView) findViewById(R.id.text_more);
        // The lambda reads paiKeId at click time, so it uses the value from the latest setData.
        textMore.setOnClickListener(view -> RouteCenter.procameraRouter().navigationPaiKeInfo(getContext(), paiKeId));
        recyclerContent = (RecyclerView) findViewById(R.id.recycler_content);
        recyclerContent.setItemAnimator(new DefaultItemAnimator());
        adapter = new Adapter();
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerContent.setAdapter(adapter);
        recyclerContent.setNestedScrollingEnabled(false);
        // Checks run in this order: a null item, a status of 0 (transcoding message) and a state
        // of 2 (rejected message) each stop the navigation before the intent is built.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            ContentModel contentModel = (ContentModel) adapter1.getData().get(position);
            if (contentModel == null) {
                return;
            }
            if (contentModel.getStatus() == 0) {
                Toast.makeText(getContext(), "视频转码中，请等待", Toast.LENGTH_SHORT).show();
                return;
            }
            if (contentModel.getState() == 2) {
                Toast.makeText(getContext(), "未通过", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(getContext(), PagerActivity.class);
            intent.putExtra("activity_type", type);
            intent.putExtra("activity_theme_id", paiKeId);
            intent.putExtra("activity_theme_name", contentModel.getActivity_name());
            intent.putExtra("activity_click_posititon", position);
            // The full adapter list goes along with the tapped position, so the pager receives
            // every item and not just the one clicked.
            intent.putExtra("activity_list", (Serializable) adapter1.getData());
            getContext().startActivity(intent);
        });
    }


    /**
     * The item layout is picked once, in the constructor, from the build flavor.
     */
    private static class Adapter extends BaseQuickAdapter<ContentModel, BaseViewHolder> {

        private int width;

        public Adapter() {
            super(AppBuildManager.getInstance().getBuildApk() == BuildApk.LIANGSHAN ? R.layout.item_hot_pai_ke_liangshan : R.layout.item_hot_pai_ke);
        }

        @Override
        protected void convert(BaseViewHolder holder, ContentModel item) {
            // The width is worked out on the first bind and cached. On a 1080px screen at density
            // 3, 32dp is 96px, so the result is (1080 - 96) * 0.55 = 541px, or 836px with the
            // LIANGSHAN factor of 0.85.
            if (width == 0) {
                if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LIANGSHAN) {
                    width = (int) ((ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dpToPx(32)) * 0.85);
                } else {
                    width = (int) ((ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dpToPx(32)) * 0.55);
                }
            }
            View container = holder.getView(R.id.container);
            // This cast requires the container's parent in the item layout to be a LinearLayout.
            LinearLayout.LayoutParams besticParam = (LinearLayout.LayoutParams) container.getLayoutParams();
            besticParam.width = width;
            container.setLayoutParams(besticParam);

            ImageView imageThumbnail = holder.getView(R.id.image_thumbnail);
            ImageManager.getImageLoader().loadImage(imageThumbnail, item.getCover_url(), true);

            holder.setText(R.id.text_title, item.getTitle());
        }
    }

    /**
     * Always asks for page 1 with sort 1, so the strip holds only the first showNumber items.
     */
    private void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("sort", 1);
        params.put("page", 1);
        params.put("size", showNumber);


        // The endpoint is chosen inside flatMap, which reads paiKeId when the chain is subscribed.
        Observable.just(params)
                .flatMap(new Function<Map<String, Object>, Observable<PaikeListDataBean>>() {
                    @Override
                    public Observable<PaikeListDataBean> apply(Map<String, Object> stringObjectMap) {
                        if (paiKeId == 0) {
                            return ProcameraApiHelper.getProcameraApi().getPaikeListData(stringObjectMap);
                        } else {
                            return ProcameraApiHelper.getProcameraApi().getActivtiyPaikeListData(paiKeId, stringObjectMap);
                        }
                    }
                })
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<PaikeListDataBean>() {
                    @Override
                    protected void onSuccess(PaikeListDataBean data) {
                        // Visibility is set before the same-list check, so an empty response hides
                        // the view even when nothing else changes.
                        if (CollectionUtil.isEmpty(data.getData())) {
                            setVisibility(GONE);
                        } else {
                            setVisibility(VISIBLE);
                        }
                        //数据没变，不更新
                        if (CommonExtensionMethods.checkListIsSame(data.getData(), currentEntries)) {
                            return;
                        }
                        // The list is stored before the adapter gets it, so the next response is
                        // compared against what is now on screen.
                        currentEntries = data.getData();
                        adapter.setNewData(data.getData());
                    }
                });

    }

}
