/*
 * Shows a pull-to-refresh list of CMS columns that are looked up by the key passed in the
 * arguments, or by "vod" when no key is given. The columns are split into full-width banner images
 * inside a list header and a three-column grid of icons below it. initData reads the columns from
 * ColumnBasicListManager, fills both parts and then ends the refresh state. Tapping a banner or a
 * grid cell opens HeadLinePtrFragment through WhiteTopBarActRouter, passing the entry's id and
 * machine code as "id" and "type". getPullRefreshContentView must run before initData, because it
 * builds the list, the adapter and the header that initData fills.
 */
package com.norrenia.cms.ui.fragment.vod;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norrenia.cms.R;
import com.norrenia.cms.ui.fragment.recommend.HeadLinePtrFragment;
import com.norrenia.core.base.adapter.BaseGridListAdapter;
import com.norrenia.core.base.adapter.BaseViewHodler;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.core.utils.Util;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.pullrefresh.BasePullRefreshFragment;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class VodGridFragment extends BasePullRefreshFragment {
    /**
     * Column lookup key taken from the "key" argument; when it is null or empty, initData uses
     * "vod" instead.
     */
    private String mKey;
    private LinearLayout topContainer;
    private ImageView firImg;
    private ImageView sendImg;
    /**
     * Tag key for the entry attached to each banner view; it is a resource id because
     * View.setTag(int, Object) only accepts id-resource keys.
     */
    private static final int vod_top_id = R.id.vod_top_id;

    protected ListView list;
    private HostLisAdapter adapter;

    /**
     * The key is stored under "key" and read back by doBundle during onViewCreated.
     */
    public static VodGridFragment newInstance(String key) {
        VodGridFragment fragment = new VodGridFragment();

        Bundle args = new Bundle();
        args.putString("key", key);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // doBundle must set mKey before initData runs, or the lookup would fall back to "vod".
        doBundle();
        initData();
    }

    @Override
    public View getPullRefreshContentView() {
        list = new ListView(getActivity());
        list.setDividerHeight(0);
        list.setDivider(null);
        adapter = new HostLisAdapter(context);
        list.setAdapter(adapter);
        topContainer = initHeader();
        // The header is the list's first row, so the grid rows follow it, and banners added later
        // by initData appear inside it without rebuilding the list.
        list.addHeaderView(topContainer);

        adapter.setOnGridItemClickListener(new BaseGridListAdapter.OnGridItemClickListener() {
            @Override
            public void onGridItemClick(int x, int y) {
                // Turns the adapter's row and column into a flat data index: with 3 columns, x=2
                // and y=1 give 2*3+1=7.
                int index = x * adapter.getColumnCount() + y;
                List<ColumnCmsEntry> data = adapter.getData();
                // The bounds check ignores taps on empty trailing cells of a partly filled last
                // row; for example, index 8 is ignored when only 8 entries exist.
                if (data != null && index >= 0 && index < data.size()) {
                    ColumnCmsEntry entry = data.get(index);
                    Bundle bundle = new Bundle();
                    long id = entry.getId();
                    bundle.putLong("id", id);
                    bundle.putString("type", entry.getMachine_code());
                    WhiteTopBarActRouter.routeAct(getActivity(), HeadLinePtrFragment.class.getName(), entry.getName(), "", bundle);
                }
            }
        });

        return list;
    }

    public LinearLayout initHeader() {
        LinearLayout topContainer = new LinearLayout(getActivity());
        topContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        topContainer.setOrientation(LinearLayout.VERTICAL);
        // Padding is 7dp on the left, 5dp on top, 8dp on the right and none at the bottom.
        topContainer.setPadding(Util.dp2px(getActivity(), 7f), Util.dp2px(getActivity(), 5f), Util.dp2px(getActivity(), 8f), 0);
        return topContainer;
    }

    @Override
    protected PtrFrameLayout.Mode getRefreshMode() {
        return PtrFrameLayout.Mode.REFRESH;
    }

    /**
     * Manual refresh: shows the refresh indicator, reloads the data and scrolls back to the first
     * row, which is the header.
     */
    public void onRefrshPullDownData() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh(true, true);
        }
        initData();
        list.smoothScrollToPosition(0);
    }

    /**
     * Builds one banner for a header entry, 100dp high and center-cropped, loading the entry's
     * icon URL.
     */
    public View createTopBaner(ColumnCmsEntry op) {
        ImageView topAds = new ImageView(getActivity());
        topAds.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dp2px(getActivity(), 100f)));
        topAds.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageManager.getImageLoader().loadImage(topAds, op.getIcon_url());
        // The entry is stored under a resource-id tag key so the shared click listener can tell which
        // column was tapped.
        topAds.setTag(vod_top_id, op);
        topAds.setOnClickListener(lister);
        return topAds;
    }

    public View createSpaceBaner() {
        View view = new View(getActivity());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dp2px(getActivity(), 11f)));
        return view;
    }

    /**
     * One click handler is shared by all banners; it reads the entry from the vod_top_id tag and
     * ignores views without that tag.
     */
    View.OnClickListener lister = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag(vod_top_id) == null) {
                return;
            }
            ColumnCmsEntry op = (ColumnCmsEntry) v.getTag(vod_top_id);
            if (op != null) {
                Bundle bundle = new Bundle();
                long id = op.getId();
                bundle.putLong("id", id);
                bundle.putString("type", op.getMachine_code());
                WhiteTopBarActRouter.routeAct(getActivity(), HeadLinePtrFragment.class.getName(), op.getName(), "", bundle);
            }
        }
    };

    public void initData() {
        List<ColumnCmsEntry> data = null;
        // An empty key, including the "" default set by doBundle, selects the "vod" columns.
        if (TextUtils.isEmpty(mKey)) {
            data = ColumnBasicListManager.getInstance().findDllListByKey("vod");
        } else {
            data = ColumnBasicListManager.getInstance().findDllListByKey(mKey);
        }
        List<ColumnCmsEntry> topData = new ArrayList<>();
        List<ColumnCmsEntry> gridData = new ArrayList<>();
        if (data != null && !data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                ColumnCmsEntry op = data.get(i);
                if (op != null) {
                    // An entry becomes a banner only when its list_type is non-empty and not
                    // "bianmin"; a list_type that is null, "" or "bianmin" sends it to the grid.
                    // Null entries are dropped.
                    if (op.getList_type() != null && !TextUtils.isEmpty(op.getList_type()) && !TextUtils.equals(op.getList_type(), "bianmin")) {
                        topData.add(op);
                    } else {
                        gridData.add(op);
                    }
                }
            }
        }

        if (!topData.isEmpty()) {
            // Only the banner entries are sorted; the grid keeps the order returned by the
            // manager.
            ColumnBasicListManager.getInstance().sort(topData);
            if (topContainer != null) {
                // The header is cleared first so that each reload replaces the banners instead of
                // appending to them.
                topContainer.removeAllViews();
                for (int i = 0; i < topData.size(); i++) {
                    View topV = createTopBaner(topData.get(i));
                    if (topV != null) {
                        topContainer.addView(topV);
                    }
                    if (i != topData.size()) {
                        View spaceV = createSpaceBaner();
                        topContainer.addView(spaceV);
                    }
                }
            }
        }

         if (!gridData.isEmpty()) {
             // The adapter is updated only when there are grid entries, so a reload that yields
             // none leaves the previous grid items on screen.
             adapter.update(gridData, false);
         }

        // Ends the pull-to-refresh animation, then reports whether the lookup came back null or
        // empty.
        onRefreshComplete();
        onLoadingOver(data == null || data.isEmpty());
    }

    /**
     * Grid adapter whose rows hold three cells built from adapter_vod_list_item, each showing an
     * entry's icon and name, with a horizontal divider width of 0.
     */
    class HostLisAdapter extends BaseGridListAdapter<ColumnCmsEntry> {

        public HostLisAdapter(Context context) {
            super(context);
        }

        @Override
        public int getGridItemLayoutId() {
            return R.layout.adapter_vod_list_item;
        }

        @Override
        public void setGridItemViewData(BaseViewHodler hodler, ColumnCmsEntry entry) {
            ImageView img = (ImageView) hodler.getView(R.id.img_host_logo);
            TextView tvTitle = (TextView) hodler.getView(R.id.tv_host_name);
            // A null entry leaves the cell's image and text as they were.
            if (entry == null) {
                return;
            }
            ImageManager.getImageLoader().loadImage(img, entry.getIcon_url());
            tvTitle.setText(entry.getName());
        }

        @Override
        protected int getHDivideLineWidth() {
            return 0;
        }

        @Override
        public int getColumnCount() {
            return 3;
        }
    }

    /**
     * Reads "key" with a default of ""; when there are no arguments, mKey stays null, and initData
     * treats that the same as empty.
     */
    private void doBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mKey = bundle.getString("key", "");
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        initData();
    }
}
