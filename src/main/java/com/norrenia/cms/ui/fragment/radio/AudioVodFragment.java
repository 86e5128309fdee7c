/*
 * Builds, for one column, a vertical stack of sections, one per child column, each showing up to
 * four content items in a two-column grid. onCreate reads the column id, onCreateView builds a
 * scrolling container holding a hidden empty-state image, and onViewCreated starts createView.
 * createView fetches each child column's first page on an IO thread and turns each non-empty list
 * into a section view on the main thread. Tapping an item resolves play URLs for every item in
 * that section and hands the whole list to the floating radio player through RouteCenter.
 */
package com.norrenia.cms.ui.fragment.radio;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.cms.R;
import com.norrenia.cms.api.CmsApi;
import com.norrenia.cms.audio.fragment.AudioInfoTablayoutFragment;
import com.norrenia.cms.entity.AudioContent;
import com.norrenia.cms.entity.ComponentsBaseBean;
import com.norrenia.cms.repo.CmsComponentsRepo;
import com.norrenia.cms.ui.adapter.tv.LinyiTvVodAdapter;
import com.norrenia.core.base.activity.DefaultFragmentActivity;
import com.norrenia.core.base.fragment.BaseFragment;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.model.BaseListModel;
import com.norrenia.core.model.FloatViewEntity;
import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.core.utils.PixelUtil;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.util.CommonExtensionMethods;
import com.ds.http.exception.ApiException;
import com.ds.http.observer.CommonObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AudioVodFragment extends BaseFragment {
    /**
     * Read from the arguments in onCreate and used to look up the column, and so its child
     * columns, in ColumnBasicListManager.
     */
    private long columnId;
    private LinearLayout linearContainer;
    private NestedScrollView scrollView;
    /**
     * Shown when the column has no children or loading fails; it is the container's first child,
     * so the removeAllViews in onSuccess removes it too.
     */
    private ImageView emptyImg;

    /**
     * Stores the id under "columnId", the key onCreate reads back; a fragment created without
     * these arguments makes requireNonNull in onCreate throw.
     */
    public static AudioVodFragment newInstance(long columnId) {
        Bundle args = new Bundle();
        args.putLong("columnId", columnId);
        AudioVodFragment fragment = new AudioVodFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        columnId = Objects.requireNonNull(getArguments()).getLong("columnId");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        linearContainer = new LinearLayout(getContext());
        linearContainer.setOrientation(LinearLayout.VERTICAL);

        scrollView = new NestedScrollView(getContext());
        scrollView.setBackgroundColor(Color.parseColor("#ffffff"));
        // NestedScrollView takes a single direct child, so the empty image and every section go
        // into linearContainer instead.
        scrollView.addView(linearContainer);


        emptyImg = new ImageView(getContext());
        ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyImg.setLayoutParams(params1);
        emptyImg.setPadding(0, PixelUtil.dp2px(getContext(), 50), 0, 0);
        emptyImg.setImageResource(R.drawable.base_icon_empty);
        emptyImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        linearContainer.addView(emptyImg);
        emptyImg.setVisibility(View.GONE);
        return scrollView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createView();
    }

    //按子栏目加载内容并组合成各自的view
    private void createView() {
        // Every child-column request shares these values, so each section shows at most the first
        // four items of its column.
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("size", 4);
        ColumnCmsEntry columnBean = ColumnBasicListManager.getInstance().findEntryById(columnId);
        // No column or no child columns means nothing to load, so the empty image is shown and no
        // request is made.
        if(columnBean == null || CollectionUtil.isEmpty(columnBean.getDlist())){
            emptyImg.setVisibility(View.VISIBLE);
            return ;
        }

        // Each inner Observable.just emits at once inside flatMap, so the sections keep the order
        // of getDlist. An exception from execute() or a missing body ends the whole stream in
        // onError, and then no section is shown at all.
        Observable.fromIterable(columnBean.getDlist()).subscribeOn(Schedulers.io())
                .flatMap((Function<ColumnCmsEntry, ObservableSource<List<ContentCmsEntry>>>) columnCmsEntry -> {
                    List<ContentCmsEntry> contentList =
                            CmsApi.getInstance().getContentsSync(columnCmsEntry.getId(), params).execute().body().getList();
                    for (int i = 0; i < contentList.size(); i++) {
                        // Each item is tagged with its column here because getView reads the
                        // column name for the section header and the column id for the "more"
                        // lookup.
                        contentList.get(i).setColumn_name(columnCmsEntry.getName());
                        contentList.get(i).setColumn_id(columnCmsEntry.getId());
                    }
                    // The filter that follows drops empty lists, so a child column without content
                    // gets no section.
                    return Observable.just(contentList);
                }).observeOn(AndroidSchedulers.mainThread())
                .filter(CollectionUtil::isValid)
                .map(this::getView).toList().subscribe(new SingleObserver<List<View>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<View> views) {
                emptyImg.setVisibility(View.GONE);
                // If every child list was empty, views is empty and the container is left with no
                // children, not even the empty image.
                if(linearContainer.getChildCount()>0){
                    linearContainer.removeAllViews();
                }
                for (View v : views) {
                    linearContainer.addView(v);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On the first load the container still holds only the empty image, so showing it
                // is the whole error display.
                emptyImg.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Builds one section: a header with the column name, a "more" link and a two-column grid of
     * the items, inflated against scrollView for layout params but not attached.
     */
    private View getView(List<ContentCmsEntry> beanList) {
        if (getContext() == null || !CollectionUtil.isValid(beanList)) {
            return null;
        }
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_lin_yi_vod_container, scrollView, false);
        TextView moreText = rootView.findViewById(R.id.text_more);
        // The lookup uses the column id that createView put on the items; if no column is found,
        // the "more" text gets no click action.
        ColumnCmsEntry entry = ColumnBasicListManager.getInstance().findEntryById(beanList.get(0).getColumnId());
        if (entry != null) {
            moreText.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putSerializable("column", entry);
                bundle.putBoolean("isSpecial",false);
                DefaultFragmentActivity.start(getActivity(),
                        AudioInfoTablayoutFragment.class.getName(), bundle);
            });
        }
        TextView textName = rootView.findViewById(R.id.text_name);
        textName.setText(beanList.get(0).getColumn_name());
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_content);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        LinyiTvVodAdapter contentAdapter = new LinyiTvVodAdapter();
        recyclerView.setAdapter(contentAdapter);
        // With nested scrolling off, the grid does not scroll on its own and scrolls only with the
        // outer NestedScrollView.
        recyclerView.setNestedScrollingEnabled(false);
        contentAdapter.setNewData(beanList);
        contentAdapter.setOnItemClickListener((a, v, position) -> {
           // data is only this section's item list, so the player receives just the items shown in
           // this grid.
           List<ContentCmsEntry> data =  a.getData();
            // The components request returns audio records for the items. On success each item
            // gets its URL, its duration and the type "audio", and then the tapped item's id picks
            // which entry to start. On error only the base handling runs, and nothing is sent to
            // the player.
            CmsComponentsRepo.getComponents(data).subscribe(new CommonObserver<ComponentsBaseBean>() {
                @Override
                protected void onSuccess(ComponentsBaseBean bean) {
                    for(int i = 0;i<data.size();i++){
                        HashMap<String, Object> fieldsMap = data.get(i).getFieldsMap();
                        setFieldsPlayUrl(fieldsMap,bean.getAudios(),data.get(i));
                        data.get(i).setRadioType("audio");
                    }
                    setFloatEntity(data, data.get(position).getId());
                }

                @Override
                protected void onError(ApiException e) {
                    super.onError(e);
                }
            });
        });
        return rootView;
    }
    //根据audio_id匹配音频的播放地址和时长
    public void  setFieldsPlayUrl(Map<String, Object> fieldsMap, List<AudioContent> audioContents,ContentCmsEntry contentCmsEntry){
        // The audio_id value is read as a Double, for example 123.0 becomes 123L. The loop does
        // not stop at the first match, so with duplicate ids the last one wins. With no audio_id
        // or no match the URL becomes an empty string and the duration is left unchanged.
        Object object = fieldsMap.get("audio_id");
        String string = "";
        long id;
        if(object!=null){
            id = ((Double) (fieldsMap.get("audio_id"))).longValue() ;
            if (CommonExtensionMethods.isValid(audioContents)){
                for (AudioContent audioContent:audioContents){
                    if(audioContent.getId()==id){
                        string = audioContent.getPlayUrl();
                        contentCmsEntry.setRadioDuration(audioContent.getDuration());
                    }
                }
            }
        }
        contentCmsEntry.setUrl(string);
    }
    /**
     * Builds one FloatViewEntity per entry at the same index, all marked not live. For example,
     * three items with the tap on position 1 send three entities, and audioId is the id of the
     * second item.
     */
    public void setFloatEntity(List<ContentCmsEntry> entryList,long id){
        List<FloatViewEntity> floatViewEntityList = new ArrayList<>();
        for(int i = 0;i<entryList.size();i++){
            floatViewEntityList.add(new FloatViewEntity());
            floatViewEntityList.get(i).setTitle(entryList.get(i).getTitle());
            floatViewEntityList.get(i).setAudioUrl(entryList.get(i).getUrl());
            floatViewEntityList.get(i).setDuration(entryList.get(i).getRadioDuration());
            floatViewEntityList.get(i).setThumbUrl(entryList.get(i).getThumb());
            floatViewEntityList.get(i).setDesc(entryList.get(i).getSummary());
            floatViewEntityList.get(i).setType(entryList.get(i).getRadioType());
            floatViewEntityList.get(i).setId(entryList.get(i).getId());
            floatViewEntityList.get(i).setLive(false);
        }
        Intent intent = new Intent();
        // The list is passed as Serializable under "entities", and audioId tells the player which
        // entry to start.
        intent.putExtra("entities", (Serializable) floatViewEntityList);
        intent.putExtra("audioId",id);
        RouteCenter.homeRouter().showInnerRadioView(intent);
    }
}
