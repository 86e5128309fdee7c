/*
 * Shows one column's header and a two-column grid of its articles, loaded page by page.
 * onViewCreated reads the column id and entry passed under "type" and "object", starts the first
 * page request and fills the header from the entry. That header step needs setListAdapter to have
 * created the header views first. Pull-down resets offset to 1, pull-up advances it, and getData
 * puts offset into the page query. callback hands each page to the adapter and steps offset back
 * on failure, while tapping a cell opens the article through NewsDetailHelper.
 */
package com.norrenia.cms.ui.fragment.parent_column;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norrenia.cms.R;
import com.norrenia.cms.business.details.NewsDetailHelper;
import com.norrenia.cms.business.list.HeadlineListManager;
import com.norrenia.cms.widget.AuthoDescribewindow;
import com.norrenia.core.base.adapter.BaseGridListAdapter;
import com.norrenia.core.base.adapter.BaseViewHodler;
import com.norrenia.core.base.fragment.AbsListFragment;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.utils.Util;
import com.norrenia.core.utils.UtilHelp;
import com.norrenia.core.widget.liveroom.EmptyView;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zly.widget.CollapsedTextView;

import java.util.ArrayList;

public class CultureGridInfo2Fragment extends AbsListFragment {
    private EmptyView emptyView;
    protected HeadlineListManager dataManager;
    protected NewsDetailHelper newsDatailHelper;
    private long typeId;
    private int offset = 1;
    private TextView totalTxt;
    private CollapsedTextView describe;
    private ImageView userLogo;
    private TextView userName;
    protected CultureAdapter adapter;
    private ColumnCmsEntry columnEntry = null;
    private String describeStr = "";
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {

            typeId =  getArguments().getLong("type");
            columnEntry = (ColumnCmsEntry) getArguments().getSerializable("object");
        }
        // Created here so the grid click listener has a helper to open articles with.
        newsDatailHelper = new NewsDetailHelper(getActivity());

        dataManager = new HeadlineListManager(getActivity() , typeId+ "" , typeId,
                "CultureListFragment");

        getData();

        // The header views used below are assigned in setListAdapter, so this block relies on that
        // having run. The count and description come from the entry as it was passed in, not from
        // the page request.
        if (columnEntry != null){
           Util.LoadImageErrorUrl(userLogo, columnEntry.getIcon_url(), null, R.drawable.cuture_person_default_image);
            userName.setText(columnEntry.getName());
            totalTxt.setText("一共" + columnEntry.getTotalWorks() + "篇文章");
            // describeStr also gates the description click handler: it stays "" unless an entry
            // supplies a description.
            describeStr = columnEntry.getDescription();
            describe.setText(describeStr);
        }
    }

    @Override
    public void setListAdapter(ListView listView) {
        listView.setAdapter(adapter = new CultureAdapter(context));
        // The header is inflated without a parent and added before the grid rows, so it scrolls
        // with the list above the first row.
        View headView = LayoutInflater.from(context).inflate(R.layout.cul_grid_header , null);
        listView.addHeaderView(headView);
        userLogo = (ImageView)headView.findViewById(R.id.item_logo);
        userName = headView.findViewById(R.id.item_user_name);
        totalTxt = headView.findViewById(R.id.item_viewcount);
        describe = headView.findViewById(R.id.item_content);
        // The description collapses to three lines with 收起/展开 tips. Tapping it opens the full text
        // in an AuthoDescribewindow anchored to the root view, but only when there is text.
        describe.setCollapsedLines(3);
        describe.setCollapsedText("收起");
        describe.setExpandedText("展开");
        describe.setTipsClickable(false);
        describe.setTipsColor( 0xFF5193EA);
        describe.setOnClickListener(v->{
            if (!TextUtils.isEmpty(describeStr)){
                AuthoDescribewindow describewindow = new AuthoDescribewindow(getActivity() , describeStr);
                describewindow.show(v.getRootView());
            }
        });
        adapter.setOnGridItemClickListener((row, colum) -> {
            // With two columns, row 3 column 1 gives 3 * 2 + 1 = 7; indexes outside the loaded
            // list are dropped.
            int position = row * adapter.getColumnCount() + colum;
            ArrayList<ContentCmsEntry> entrys = (ArrayList<ContentCmsEntry>) adapter.getData();
            if (entrys == null || position < 0 || position >= entrys.size()){
                return;
            }
            ContentCmsEntry entry = entrys.get(position);
            newsDatailHelper.goDetail(entry);
        });
    }

    @Override
    protected PullToRefreshBase.Mode getListViewMode() {
        // BOTH enables pull-down and pull-up, which drive the two refresh handlers below.
        return PullToRefreshBase.Mode.BOTH;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        offset = 1;
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        offset++;
        getData();
    }

    private void getData() {
        // Example: typeId 42 and offset 3 give ".../public/columns/42/contents?&page=3". The flag
        // passed to getData is true only for pages after the first.
        String url = AppApiManager.getInstance().getContentcmsServerUrl() +
                "/public/columns/" + typeId + "/contents?";
      String pageUrl =   url + "&page=" + offset;

        dataManager.getData(new DataRequest.HttpParamsBuilder().setUrl(pageUrl).setToken(AppUserManager.getInstance().getCurrentToken()).build(), offset > 1).setCallback(callback);
    }

    DataRequest.DataCallback callback = new DataRequest.DataCallback<ArrayList<ContentCmsEntry>>() {
        @Override
        public void onSuccess(boolean b, ArrayList<ContentCmsEntry> o) {
            // A failed request rolls offset back, so the next pull-up asks for the same page
            // again.
            if (adapter != null) {
                adapter.update(o, b);
            }
            pullToRefreshListView.onRefreshComplete();
        }

        @Override
        public void onFail(ApiException e) {
            e.printStackTrace();
            // The check keeps offset from going below 1.
            if (offset > 1) {
                offset--;
            }
            pullToRefreshListView.onRefreshComplete();
        }
    };

    /**
     * Lays articles out two per row with white dividers. The widths given to the base class are 15
     * at the left edge, 13 at the right and 10 between cells.
     */
    class CultureAdapter extends BaseGridListAdapter<ContentCmsEntry> {

        public CultureAdapter(Context context) {
            super(context);
        }

        @Override
        public int getGridItemLayoutId() {
            return R.layout.culture_grid_item;
        }

        @Override
        public void setGridItemViewData(BaseViewHodler convertView, ContentCmsEntry mData) {
            ImageView bg = (ImageView) convertView.getView(R.id.item_thumb);
            TextView txt_name = (TextView) convertView.getView(R.id.item_title);
            TextView txt_res = (TextView) convertView.getView(R.id.item_time_txt);


            // The cell's views are looked up before this check, so a null entry returns without
            // changing what the cell already shows.
            if (mData == null){
                return;
            }

            String pic = "";
            // Only the first thumbnail URL is shown; with none, an empty string goes to the image
            // loader.
            if (mData.getThumbnail_urls() != null && !mData.getThumbnail_urls().isEmpty()){
                pic = mData.getThumbnail_urls().get(0).toString();
            }

            ImageManager.getImageLoader().loadImage(bg , pic);

            txt_name.setText(mData.getTitle());
            // Publish time is formatted as a year-month-day date.
            txt_res.setText(UtilHelp.getTimeString("yyyy-MM-dd"  ,mData.getPublish_time()));


        }


      @Override
    protected int getHDivideLineRes(){return R.color.white;}
    @Override
    protected int getHDLeftDivideLineRes(){return R.color.white;}

    @Override
    protected int getHDRightDivideLineRes(){return R.color.white;}

      @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        protected int getHDLeftDivideLineWidth() {
            return 15;
        }

        @Override
        protected int getHDRightDivideLineWidth() {
            return 13;
        }
        @Override
        protected int getHDivideLineWidth() {
            return 10;
        }
    }
}
