/*
 * Shows a four-column grid of entries looked up by a key from the fragment's arguments, and a tap
 * opens the entry through NavigationColumn. onViewCreated reads the key and then calls initData,
 * and pull-to-refresh calls initData again. Each pass copies the entries from
 * ColumnBasicListManager, rebinds the grid only if some were found, then ends the refresh and
 * reports whether the lookup was empty. The inner adapter shares listData with the fragment, so
 * the click listener's position indexes the same list the grid draws.
 */
package com.norrenia.cms.ui.fragment.menu_column;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.norrenia.cms.R;
import com.norrenia.cms.navigation.NavigationColumn;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.CircleImageView;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.pullrefresh.BasePullRefreshFragment;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DepartmentGridFragment extends BasePullRefreshFragment {

    protected GridView gridView;
    private String mKey;
    private List<ColumnCmsEntry> listData = new ArrayList<>();
    private DepartmentGridAdapter departmentGridAdapter;

    /**
     * The key travels in the arguments bundle so it is still there when the fragment is
     * re-created; doBundle reads it back.
     */
    public static DepartmentGridFragment newInstance(String key) {
        DepartmentGridFragment fragment = new DepartmentGridFragment();
        Bundle args = new Bundle();
        args.putString("key", key);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // doBundle must run first, because initData looks entries up by mKey.
        doBundle();
        initData();
    }

    @Override
    public View getPullRefreshContentView() {
        // Built here and kept in the field; initData needs it to exist when it sets the adapter.
        gridView = new GridView(getActivity());
        gridView.setNumColumns(4);
        gridView.setPadding(Util.dp2px(context, 15), 0, Util.dp2px(context, 15), 0);
        return gridView;
    }

    @Override
    protected PtrFrameLayout.Mode getRefreshMode() {
        return PtrFrameLayout.Mode.REFRESH;
    }

    /**
     * An empty or missing lookup leaves listData, the adapter and the grid as they were, so a
     * refresh that finds nothing keeps showing the earlier entries.
     */
    public void initData() {
        List<ColumnCmsEntry> tempData = new ArrayList<>();
        if (ColumnBasicListManager.getInstance().findDllListByKey(mKey) != null) {
            tempData.addAll(ColumnBasicListManager.getInstance().findDllListByKey(mKey));
        }

        if (!tempData.isEmpty()) {
            listData.clear();
            listData.addAll(tempData);
            // A new adapter is made on each non-empty pass, and it wraps listData itself rather
            // than a copy.
            departmentGridAdapter = new DepartmentGridAdapter(context, listData);
            gridView.setAdapter(departmentGridAdapter);
            gridView.setOnItemClickListener((parent, view, position, id) -> {
                ColumnCmsEntry columnCmsEntry = listData.get(position);
                NavigationColumn.goColumn(getActivity(), columnCmsEntry);
            });
        }
        // Both calls run whether or not data was found, so the refresh indicator stops either way;
        // the argument is true when nothing was found.
        onRefreshComplete();
        onLoadingOver(tempData.isEmpty());
    }

    private void doBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key yields the empty string; without any arguments mKey stays null.
            mKey = bundle.getString("key", "");
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        initData();
    }

    class DepartmentGridAdapter extends BaseAdapter {
        private Context mContext;
        private List<ColumnCmsEntry> list;

        public DepartmentGridAdapter(Context mContext, List<ColumnCmsEntry> list) {
            this.mContext = mContext;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DepartmentViewHolder departmentViewHolder;
            // A recycled view already holds its DepartmentViewHolder in its tag, so the views are
            // only looked up when a cell is inflated.
            if (convertView == null) {
                departmentViewHolder = new DepartmentViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_deprament_list_item, null);
                departmentViewHolder.logo = (CircleImageView) convertView.findViewById(R.id.department_logo);
                departmentViewHolder.logo_tv = (TextView) convertView.findViewById(R.id.department_logo_tv);
                departmentViewHolder.hostName = (TextView) convertView.findViewById(R.id.department_name);
                convertView.setTag(departmentViewHolder);
            } else {
                departmentViewHolder = (DepartmentViewHolder) convertView.getTag();
            }
            ColumnCmsEntry columnCmsEntry = list.get(position);
            // Without an icon URL the circle image is hidden and the first character of the name
            // is shown instead, so the name "Finance" gives "F". Both branches set both
            // visibilities because a recycled view may come from the other case.
            if (TextUtils.isEmpty(columnCmsEntry.getIcon_url())) {
                departmentViewHolder.logo.setVisibility(View.GONE);
                departmentViewHolder.logo_tv.setVisibility(View.VISIBLE);
                departmentViewHolder.logo_tv.setText(columnCmsEntry.getName().substring(0,1)+"");
            } else {
                departmentViewHolder.logo.setVisibility(View.VISIBLE);
                departmentViewHolder.logo_tv.setVisibility(View.GONE);
                ImageManager.getImageLoader().loadImage(departmentViewHolder.logo, columnCmsEntry.getIcon_url());
            }
            departmentViewHolder.hostName.setText(columnCmsEntry.getName());
            return convertView;
        }


        class DepartmentViewHolder {
            CircleImageView logo;
            TextView logo_tv;
            TextView hostName;
        }
    }

}
