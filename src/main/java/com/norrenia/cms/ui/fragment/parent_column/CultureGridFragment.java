/*
 * Shows a three-column grid of child columns passed in through the fragment arguments, and fills
 * in each column's article count from one combined stat request. onViewCreated reads the column
 * list and parent id, styles the list and calls getData. getData builds a single URL from every
 * column id and fetches a JSON object of id-to-count pairs through a file-cached request. callback
 * then copies those counts onto the same ColumnCmsEntry objects before handing them to the
 * adapter. Tapping a cell opens a screen whose fragment depends on the column's list type, passing
 * the entry and its id in the bundle.
 */
package com.norrenia.cms.ui.fragment.parent_column;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norrenia.cms.R;
import com.norrenia.cms.business.details.NewsDetailHelper;
import com.norrenia.cms.business.list.HeadlineListManager;
import com.norrenia.core.CoreApp;
import com.norrenia.core.base.activity.DzTopBarActivity;
import com.norrenia.core.base.adapter.BaseGridListAdapter;
import com.norrenia.core.base.adapter.BaseViewHodler;
import com.norrenia.core.base.fragment.AbsListFragment;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.datarequest.DataFileCacheManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.network.datarequest.DataReuqestType;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.liveroom.EmptyView;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public class CultureGridFragment extends AbsListFragment {
    private EmptyView emptyView;
    private HeadlineListManager dataManager;
    private NewsDetailHelper newsDatailHelper;
    private long typeId;
    private int offset = 1;
    private  CulGridAdapter adapter;
    /**
     * Column list from the "arr" argument; callback writes article counts into these same objects
     * and then hands them to the adapter.
     */
    private ArrayList<ColumnCmsEntry> dlist ;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            // Both values come from the fragment arguments under the keys "arr" and "id". Without
            // arguments dlist stays null and typeId stays 0, which leaves getData with no ids to
            // join.
            dlist =(ArrayList<ColumnCmsEntry>) getArguments().getSerializable("arr");
            typeId =  getArguments().getLong("id");
        }


        dataManager = new HeadlineListManager(getActivity() , typeId+ "" , typeId,
                "CultureListFragment");
        // White background with 15dp side padding and 20dp top padding, each converted to pixels
        // for the current screen density.
        pullToRefreshListView.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        pullToRefreshListView.setPadding(Util.dp2px(getActivity(), 15), Util.dp2px(getActivity(), 20), Util.dp2px(getActivity(), 15),0);
        // Loads the counts right away; the grid shows entries only once callback passes them to
        // the adapter.
        getData();

    }

    @Override
    public void setListAdapter(ListView listView) {
        // The adapter is kept in a field because the click handler and callback both read it;
        // callback skips the update while it is still null.
        listView.setAdapter(adapter = new CulGridAdapter(context));
        adapter.setOnGridItemClickListener((row, colum) -> {
            // Converts the tapped row and column to a flat list index: with three columns, row 2
            // column 1 gives 2 * 3 + 1 = 7. Indexes past the end, as in a partly filled last row,
            // are ignored.
            int position = row * adapter.getColumnCount() + colum;
            ArrayList<ColumnCmsEntry> entrys = (ArrayList<ColumnCmsEntry>) adapter.getData();
            if (entrys == null || position < 0 || position >= entrys.size()){
                return;
            }
            ColumnCmsEntry entry = entrys.get(position);
            if (entry == null){
                return;
            }
            checkColumnListType(entry);
        });
    }


    public void checkColumnListType(ColumnCmsEntry entry){
        if (entry == null){
            return;}

            Intent intent = new Intent();
            // The bundle carries the title plus "type" (the column id) and "object" (the whole
            // entry), which are the keys CultureGridInfo2Fragment reads back in its onViewCreated.
            Bundle bundle = DzTopBarActivity.getTitleBundle(0, entry.getName());
            bundle.putLong("type", entry.getId());
            bundle.putSerializable("object", entry);
            intent.putExtras(bundle);

            // Only a list type equal to "bianmin" opens CultureGridInfo2Fragment; any other value,
            // including null, opens CultureGridInfoFragment.
            if (TextUtils.equals(entry.getList_type() , "bianmin")){
                DzTopBarActivity.start(getActivity(), CultureGridInfo2Fragment.class.getName(), intent);
            }else {
                DzTopBarActivity.start(getActivity(), CultureGridInfoFragment.class.getName(), intent);
            }


    }

    @Override
    protected void setEmptyLayout(LinearLayout emptyView) {
        super.setEmptyLayout(emptyView);
        this.emptyView = EmptyView.newInstance(context);//创建一个emptyView
        TextView noData = new TextView(context);
        noData.setText("没有数据");
        noData.setTextColor(context.getResources().getColor(R.color.black_36));
        noData.setTextSize(16);
        noData.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);//将“没有数据”显示在中上部
        // The "no data" text is registered as the view shown after loading ends. The view starts
        // in its loading state, and both callback paths call loadOver to leave it.
        this.emptyView.setLoadOverView(noData);
        this.emptyView.loading();
        emptyView.addView(this.emptyView);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        offset = 1;
        // getData builds its URL without offset, so pull-down and pull-up both send the same stat
        // request.
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        offset++;
        getData();
    }

    // 拼接各栏目id，请求各栏目的文章总数
    private void getData(){
        String url = AppApiManager.getInstance().getContentcmsServerUrl() +
                "/public/columns/" ;
        // Joins the ids with commas and appends "/stat": ids 5, 9 and 12 give
        // "/public/columns/5,9,12/stat". The index check keeps a comma off the last id. With a
        // null or empty list the URL ends at "/public/columns/" with no suffix.
        if (dlist != null && !dlist.isEmpty()){
            int index = 0;
            for (ColumnCmsEntry e: dlist){
                url = url + e.getId();
                if (index != dlist.size() - 1){
                    url = url + ",";
                }

                index++;
            }
            url = url + "/stat";
        }

      new   DataFileCacheManager<LinkedHashMap<String , Long>>(CoreApp.getAppInstance(), "678888cmn_" + typeId , CoreApp.getAppInstance().getPackageName() + "columnPlayFragment.txt") {

          @Override
          public LinkedHashMap<String , Long>  jsonToBean(JSONObject jsonObject) {
              LinkedHashMap<String   , Long > map = null;
              // Each key of the JSON object becomes a map entry, and optLong gives 0 when a value
              // is not a number. A null object yields a null map, which callback treats as having
              // no counts.
              if (jsonObject != null  && !TextUtils.isEmpty(jsonObject.toString())){
                  map = new LinkedHashMap<>();
                  Iterator it = jsonObject.keys();
                  while (it.hasNext()){

                      String key = (String) it.next();
                      map.put(key , jsonObject.optLong(key));
                  }
              }
              return map;
          }
      }.getData(new DataRequest.HttpParamsBuilder().setRequestType(DataReuqestType.GET).setUrl(url).setToken(AppUserManager.getInstance().getCurrentToken()).build(), false).setCallback(callback);
    }
    DataRequest.DataCallback callback = new DataRequest.DataCallback<LinkedHashMap<String , Long> >() {
        @Override
        public void onSuccess(boolean b, LinkedHashMap<String , Long> o) {
            // Walks dlist rather than the response, so the grid keeps every column in its original
            // order even when the server omits some ids.
            ArrayList<ColumnCmsEntry> entrys = null;
            if (dlist != null && !dlist.isEmpty()){
                entrys = new ArrayList<>();
                for (ColumnCmsEntry e: dlist){
                    String id = String.valueOf(e.getId());
                    // -1 marks an id missing from the map, and such a column keeps whatever total
                    // it already had. With counts {"5": 12} and ids 5 and 9, column 5 shows 12 and
                    // column 9 keeps its old value.
                    long total = -1;
                    if (o != null && o.get(id) != null){
                        total = o.get(id);
                    }
                    if (total != -1) {
                        e.setTotalWorks(total);
                    }
                    entrys.add(e);
                }
            }

            if (adapter != null) {
                adapter.update(entrys, b);
            }
            // Both success and failure end the pull-to-refresh animation and the empty view's
            // loading state, so neither stays active after a response.
            pullToRefreshListView.onRefreshComplete();
            emptyView.loadOver();
        }

        @Override
        public void onFail(ApiException e) {
            e.printStackTrace();
            pullToRefreshListView.onRefreshComplete();
            emptyView.loadOver();
        }
    };

    /**
     * Lays ColumnCmsEntry items out three to a row, and each list row holds its own set of cells.
     */
    public class CulGridAdapter extends BaseGridListAdapter<ColumnCmsEntry> {
        public static final String TAG = "ShopGridAdapter";
        private boolean isInit = false;
        private Context context;

        public CulGridAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_item_cult_grid_layout;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            // Cells are built only for fresh rows. Recycled rows already hold them, so only the
            // data is rebound.
            final BaseViewHodler holder = BaseViewHodler.get(convertView, parent, getItemViewLayoutId(), position);
            View itemView = holder.getConvertView();

            if (convertView == null) {
                LinearLayout itemLineContainer = (LinearLayout) holder.getView(R.id.item_cul_line_container);
                // Adds one weight-1 FrameLayout per column so the cells share the row width
                // equally, with a divider between neighbours: three columns give three cells and
                // two dividers. Each cell's id is its column index, and its tag is the holder of
                // the inflated grid item.
                for (int i = 0; i < getColumnCount(); i++) {
                    FrameLayout frameLayout = new FrameLayout(context);
                    LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    itemParams.weight = 1;
                    frameLayout.setLayoutParams(itemParams);
                    frameLayout.setId(i);
                    itemLineContainer.addView(frameLayout, itemParams);
                    if (i < getColumnCount() - 1) {
                        addItemDivideView(itemLineContainer);
                    }

                    BaseViewHodler gridHodler = BaseViewHodler.get(null, parent, getGridItemLayoutId(), position);
                    frameLayout.addView(gridHodler.getConvertView());
                    frameLayout.setTag(gridHodler);
                }

            }
            setItemViewData(holder, position);

            return itemView;
        }

        @Override
        protected void addItemDivideView(LinearLayout container) {
            // The divider is 10dp wide after conversion to pixels, white, and as tall as the row.
            int wid = Util.dp2px(context, 10);
            if (wid > 0) {
                View dilideView = new View(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(wid, LinearLayout.LayoutParams.MATCH_PARENT);

                dilideView.setLayoutParams(layoutParams);
                dilideView.setBackgroundResource(R.color.white);
                container.addView(dilideView);

            }
        }

        @Override
        public int getGridItemLayoutId() {
            return R.layout.adapter_newsculture_grid_layout;
        }

        @Override
        public void setGridItemViewData(BaseViewHodler convertView, final ColumnCmsEntry mData) {

            // isInit becomes true once the first cell is bound and is read through isInit().
            isInit = true;
            ImageView bg = (ImageView) convertView.getView(R.id.culture_image_view);
            TextView txt_name = (TextView) convertView.getView(R.id.culture_name_text);
            TextView txt_res = (TextView) convertView.getView(R.id.culture_res_text);

            // Falls back to the default person image when the icon cannot be loaded. The count
            // line shows totalWorks as set by callback.
            Util.LoadImageErrorUrl(bg, mData.getIcon_url(), null, R.drawable.cuture_person_default_image);
            txt_name.setText(mData.getName());
            txt_res.setText("一共" + mData.getTotalWorks() + "篇文章");

        }

        public boolean isInit() {
            return isInit;
        }


        @Override
        public int getColumnCount() {
            return 3;
        }


        @Override
        protected int getHDivideLineWidth() {
            return 10;
        }
    }
}
