/*
 * Shows a vertical list of video segments taken from a CMS content entry and lets the caller mark
 * which one is playing. setContentEntry reads the entry's "segment_ids" field and fetches each
 * video through NewsDetailHelper's content API off the main thread. It then hands the collected
 * list to setDataList, which fills ContentAdapter and shows the view only for a list that passes
 * isValid. The view starts hidden, and onDetachedFromWindow disposes a pending fetch. A tap
 * selects that row in the adapter, which sets the play flag on that bean only, and then reports
 * the bean to the registered OnItemClickListener; setItemPlay and setSelectPos mark the playing
 * item from code by id or by position.
 */
package com.norrenia.cms.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.cms.R;
import com.norrenia.cms.business.details.NewsDetailHelper;
import com.norrenia.core.common_components.img.CornerTransform;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.utils.PixelUtil;
import com.norrenia.core.utils.StringUtil;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.modulecommon.util.CommonExtensionMethods;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SegmentListView extends LinearLayout {

    private ContentAdapter contentAdapter;

    private OnItemClickListener onItemClickListener;

    /**
     * Subscription of the latest segment fetch, reassigned whenever setContentEntry starts one and
     * disposed on detach.
     */
    Disposable disposable;

    /**
     * Created at the end of the constructor; only setContentEntry uses it, to reach the content
     * API.
     */
    NewsDetailHelper dataHelper;

    public SegmentListView(Context context) {
        this(context, null);
    }

    public SegmentListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        // Stays hidden until setDataList receives a list that passes isValid.
        setVisibility(GONE);
        // initView must run before any data call, because setDataList, setItemPlay and
        // setSelectPos all use contentAdapter without a null check.
        initView();
        dataHelper = new NewsDetailHelper(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(ContentCmsInfoEntry.VideosBean item);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops an in-flight fetch so that setDataList is not called after the view has left the
        // window.
        if(disposable!=null) disposable.dispose();
    }

    public void setContentEntry(ContentCmsInfoEntry contentEntry) {
        // A null field map ends the call with the current list and visibility unchanged.
        Map<String, Object> fields = contentEntry.getFieldsMap();
        if (fields == null) {
            return;
        } else {
            try {
                // The cast is unchecked; a value that is not an ArrayList throws here and the
                // catch below prints it.
                ArrayList<Long> segmentIds = (ArrayList<Long>) fields.get("segment_ids");
                // With missing or invalid ids no fetch starts, and the view keeps its current list
                // and visibility.
                if (CommonExtensionMethods.isValid(segmentIds)) {
                     // Fetches every id on the io scheduler and delivers a single list on the main
                     // thread, so the adapter is replaced once and keeps the id order. An error
                     // from any fetch is printed and leaves the view as it was.
                     disposable = Observable.fromIterable(segmentIds)
                            .map(videoId->dataHelper.getmContentCmsApi().getWebVideoBeanById(videoId))
                            .toList()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::setDataList, Throwable::printStackTrace);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Example: a list of three beans replaces the adapter data and shows the view; an invalid list
     * hides the view but leaves the old rows in the adapter.
     */
    public void setDataList(List<ContentCmsInfoEntry.VideosBean> videosBeanList) {
        if (CommonExtensionMethods.isValid(videosBeanList)) {
            contentAdapter.setNewData(videosBeanList);
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Returns the data last handed to the adapter.
     */
    public List<ContentCmsInfoEntry.VideosBean> getDataList() {
        if (contentAdapter != null) {
            return contentAdapter.getData();
        } else {
            return null;
        }
    }

    /**
     * Sets the play flag only on beans whose id equals id, clears it on all others, then rebinds
     * every row.
     */
    public void setItemPlay(long id){
        contentAdapter.setItemPlay(id);
    }

    /**
     * Selects by adapter position; see ContentAdapter.setSelected for the redraw rules.
     */
    public void setSelectPos(int pos){
        contentAdapter.setSelected(pos);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_segment, this, true);
        RecyclerView recyclerRelatedVideo = findViewById(R.id.recycler_related_video);
        TextView tvLookMoreVideo = findViewById(R.id.tv_look_more_video);
        LinearLayout segment_main_layout = findViewById(R.id.segment_main_layout);
        contentAdapter = new ContentAdapter();
        contentAdapter.setHasStableIds(true);
        recyclerRelatedVideo.setAdapter(contentAdapter);
        // The LUZHOU build uses a two-column grid with the look-more label hidden; every other
        // build uses a single column with the label visible.
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
            recyclerRelatedVideo.setLayoutManager(new GridLayoutManager((getContext()), 2));
            segment_main_layout.setBackgroundColor(Color.parseColor("#F8F8F8"));
            tvLookMoreVideo.setVisibility(GONE);
        } else {
            recyclerRelatedVideo.setLayoutManager(new LinearLayoutManager(getContext()));
            segment_main_layout.setBackgroundColor(Color.parseColor("#ffffff"));
            tvLookMoreVideo.setVisibility(VISIBLE);
        }
        // Turned off so that a scrolling parent, rather than this list, handles the scroll.
        recyclerRelatedVideo.setNestedScrollingEnabled(false);

        // The row is highlighted first, and only then is the tapped bean passed to the listener,
        // if one is set.
        contentAdapter.setOnItemClickListener((adapter, view, position) -> {
            contentAdapter.setSelected(position);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(contentAdapter.getItem(position));
            }
        });
    }

    /**
     * Holds the segment beans and keeps each bean's play flag in line with the selection; the row
     * layout and styling depend on the build.
     */
    private static class ContentAdapter extends BaseQuickAdapter<ContentCmsInfoEntry.VideosBean, BaseViewHolder> {
        /**
         * Position from the previous setSelected call, so that row can be redrawn when the
         * selection moves; it stays -1 until the first selection.
         */
        public int lastSelectPosition = -1;// 上一次选择的Item

        public int curSelectPosiont = -1;//当前选择的Item

        public ContentAdapter() {
            super((AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU ? R.layout.item_luzhou_cms_video_detail_segment : R.layout.item_cms_video_detail_segment));
        }

        /**
         * Example: with lastSelectPosition 1, setSelected(3) sets play on item 3 only, redraws
         * rows 3 and 1, then records 3. Passing -1 clears every play flag and redraws only the
         * previous row.
         */
        public void setSelected(int pos) {
            curSelectPosiont = pos;
            for(int i = 0; i<mData.size();i++){
                mData.get(i).setPlay(i == curSelectPosiont);
            }
            if (curSelectPosiont != -1){
                notifyItemChanged(curSelectPosiont);
            }
            if (lastSelectPosition != -1){
                notifyItemChanged(lastSelectPosition);
            }
            lastSelectPosition = pos;
        }

        public void setItemPlay(long id){
            // Does nothing for an invalid data list; otherwise every row is rebound, since this
            // path does not track old or new positions and leaves lastSelectPosition unchanged.
            if(CommonExtensionMethods.isValid(mData)){
                for(int i =0; i<mData.size(); i++){
                    mData.get(i).setPlay(mData.get(i).getId()==id);
                }
                notifyDataSetChanged();
            }
        }

        @Override
        protected void convert(BaseViewHolder holder, ContentCmsInfoEntry.VideosBean item) {
            // A null entry leaves the row showing whatever it was last bound to.
            if (item == null) {
                return;
            }

            if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
                TextView textView = holder.getView(R.id.title);
                textView.setText(item.getTitle());
                // The title can only be split once it has been measured, so the listener waits for
                // the next global layout and removes itself so it runs once per bind. It then
                // swaps in StringUtil.autoSplitText's result when that result is not empty.
                textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        String autoText = StringUtil.autoSplitText(textView);
                        if (!TextUtils.isEmpty(autoText)) {
                            textView.setText(autoText);
                        }
                    }
                });
                // The cover gets a 4dp CornerTransform, and the default image is shown while
                // loading and on error.
                CornerTransform transformation = new CornerTransform(mContext, PixelUtil.dp2px(mContext, 4));
                transformation.setExceptCorner(false, false, true, true);
                Glide.with(mContext).asBitmap().load(item.getCoverUrl())
                        .placeholder(R.drawable.glide_default_image)
                        .error(R.drawable.glide_default_image)
                        .transform(transformation).into((ImageView) holder.getView(R.id.image));
                // The playing item gets the purple title and a visible status image; the other
                // items get the dark title with the status image hidden.
                if (item.isPlay()) {
                    holder.setTextColor(R.id.title, ContextCompat.getColor(mContext, R.color.public_purple_bkg));
                    holder.setVisible(R.id.image_status, true);
                } else {
                    holder.setTextColor(R.id.title, Color.parseColor("#c8000000"));
                    holder.setVisible(R.id.image_status, false);
                }
            } else {
                holder.setText(R.id.title, item.getTitle());
                if (item.isPlay()) {
                    holder.setTextColor(R.id.title, ContextCompat.getColor(mContext, R.color.public_purple_bkg));
                    holder.setBackgroundRes(R.id.icon, R.drawable.play_video_relative);
                    ImageView iconView = holder.getView(R.id.icon);
                    // A single empty state set matches every view state, so the icon background is
                    // tinted with this one color whatever state it is in.
                    int[][] states = new int[][]{
                            new int[]{},
                    };
                    int[] colors = new int[]{
                            ContextCompat.getColor(mContext, R.color.public_purple_bkg)
                    };
                    iconView.setBackgroundTintList(new ColorStateList(states, colors));
                } else {
                    // Items that are not playing get a grey title, the pause drawable and the same
                    // grey as the icon tint.
                    holder.setTextColor(R.id.title, Color.parseColor("#666666"));
                    holder.setBackgroundRes(R.id.icon, R.drawable.pause_video_relative);
                    ImageView iconView = holder.getView(R.id.icon);
                    int[][] states = new int[][]{
                            new int[]{},
                    };
                    int[] colors = new int[]{
                            Color.parseColor("#666666")
                    };
                    iconView.setBackgroundTintList(new ColorStateList(states, colors));
                }
            }

        }
    }
}
