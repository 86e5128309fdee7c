/*
 * Shows one CMS column as a titled three-column grid of its child columns and opens a tapped child
 * through the column navigator. The column id goes into the arguments bundle in newInstance and is
 * read back in onViewCreated after ButterKnife has bound the views. Only then do initView and
 * getData run, in that order, because getData writes to the bound title view and fills the adapter
 * that initView creates.
 */
package com.norrenia.cms.ui.fragment.tv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norrenia.cms.R;
import com.norrenia.cms.R2;
import com.norrenia.cms.navigation.NavigationColumn;
import com.norrenia.cms.ui.adapter.tv.LuzhouTvVodAdapter;
import com.norrenia.core.base.fragment.BaseFragment;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;

import java.util.List;

public class LuzhouTvVodFragment extends BaseFragment {

    @BindView(R2.id.text_name)
    TextView textName;
    @BindView(R2.id.tv_vod_recycler)
    RecyclerView tvVodRecycler;

    private long columnId;
    private LuzhouTvVodAdapter vodAdapter;

    /**
     * Stores the id under the "columnId" key that onViewCreated reads back; a fragment created
     * without this factory keeps columnId at 0.
     */
    public static LuzhouTvVodFragment newInstance(long columnId) {
        Bundle args = new Bundle();
        args.putLong("columnId", columnId);
        LuzhouTvVodFragment volunteerServiceRecommendFragment = new LuzhouTvVodFragment();
        volunteerServiceRecommendFragment.setArguments(args);
        return volunteerServiceRecommendFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_luzhou_tv_vod, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            columnId = bundle.getLong("columnId");
        }
        initView();
        getData();
    }

    public void initView() {
        // Three items per row; with nested scrolling turned off, the grid does not take part in
        // nested scrolling with a parent.
        tvVodRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        vodAdapter = new LuzhouTvVodAdapter();
        tvVodRecycler.setAdapter(vodAdapter);
        tvVodRecycler.setNestedScrollingEnabled(false);
        vodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item is cast to ColumnCmsEntry, which holds because the adapter is
                // only given the list built in getData.
                NavigationColumn.goColumn(getActivity(), (ColumnCmsEntry) adapter.getData().get(position));
            }
        });
    }

    /**
     * Looks the column up by id in the cached column list and returns with an empty title and grid
     * if it is missing. Its children are found by the column's machine code; a null or empty
     * result leaves the adapter's current data as it was.
     */
    public void getData() {
        ColumnCmsEntry columnCmsEntry = ColumnBasicListManager.getInstance().findEntryById(columnId);
        if (columnCmsEntry == null) {
            return;
        }
        if (columnCmsEntry != null) {
            textName.setText(columnCmsEntry.getName());
        }
        List<ColumnCmsEntry> cmsEntries = ColumnBasicListManager.getInstance().findDllListByKey(columnCmsEntry.getMachine_code());
        if (cmsEntries != null && !cmsEntries.isEmpty()) {
            vodAdapter.setNewData(cmsEntries);
            vodAdapter.notifyDataSetChanged();
        }
    }

}
