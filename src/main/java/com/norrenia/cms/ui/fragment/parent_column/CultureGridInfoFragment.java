/*
 * Shows a column's content as a pull-to-refresh list under a header card for the column itself,
 * and opens an item's detail screen on tap. The arguments give the column id and an optional
 * column entry. The id builds the paged request URL, and the entry fills the header's logo, name,
 * article count and collapsible description. Pull-down reloads page 1 and pull-up asks for the
 * next page, both through getData. The shared callback hands each result to the adapter and ends
 * the refresh spinner, and the page counter is the state the pull handlers and the callback share.
 */
package com.norrenia.cms.ui.fragment.parent_column;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norrenia.cms.R;
import com.norrenia.cms.business.details.NewsDetailHelper;
import com.norrenia.cms.business.list.HeadlineListManager;
import com.norrenia.cms.widget.AuthoDescribewindow;
import com.norrenia.core.base.adapter.BaseListViewAdapter;
import com.norrenia.core.base.adapter.BaseViewHodler;
import com.norrenia.core.base.fragment.AbsListFragment;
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

public class CultureGridInfoFragment extends AbsListFragment {

    protected NewsDetailHelper newsDatailHelper;

    protected HeadlineListManager dataManager;

    protected CultureAdapter adapter;


    /**
     * Column id from the "type" argument. It stays 0 when no arguments are given, and it is used
     * both as the URL path segment and to build the data manager.
     */
    private long typeId;


    /**
     * One-based page number sent as the page query parameter. It is reset to 1 on pull-down,
     * raised on pull-up and lowered again by the fail callback.
     */
    private int offset = 1;


    LinearLayout topView;

    private ImageView userLogo;// logo

    private TextView userName;// 用户名称

    private TextView totalTxt;// 文章总数

    private CollapsedTextView describe;// 描述

    private EmptyView emptyView;

    private ColumnCmsEntry columnEntry = null;

    /**
     * Description kept for the popup. It starts empty, so a tap on the description does nothing
     * until a column entry supplies text.
     */
    private String describeStr = "";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The header views written below are assigned in setListAdapter, so that method has to
        // have run before this block uses them, or these calls would reach null fields.
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getLong returns 0 for a missing key; the serializable entry may be null, and
            // then the header is left unfilled.
            typeId = getArguments().getLong("type");
            columnEntry = (ColumnCmsEntry) getArguments().getSerializable("object");
        }
        newsDatailHelper = new NewsDetailHelper(getActivity());
        dataManager = new HeadlineListManager(getActivity(), typeId + "", typeId, "CultureListFragment");
        getData();
        if (columnEntry != null) {
            Util.LoadImageErrorUrl(userLogo, columnEntry.getIcon_url(), null, R.drawable.cuture_person_default_image);
            userName.setText(columnEntry.getName());
            // For a total of 12 the header reads 一共12篇文章.
            totalTxt.setText("一共" + columnEntry.getTotalWorks() + "篇文章");
            describeStr = columnEntry.getDescription();
            describe.setText(columnEntry.getDescription());
        }
    }


    @Override
    public void setListAdapter(ListView listView) {
        // The adapter is kept in the field so the callback and the click listener below work on
        // the same instance.
        listView.setAdapter(adapter = new CultureAdapter(context));

        View  header = LayoutInflater.from(context).inflate(R.layout.cul_grid_header, null);
        listView.addHeaderView(header);

        userLogo = header.findViewById(R.id.item_logo);
        userName = header.findViewById(R.id.item_user_name);
        totalTxt = header.findViewById(R.id.item_viewcount);
        describe = header.findViewById(R.id.item_content);
        // The description collapses to three lines with its expand and collapse labels not
        // clickable. Instead, the listener on the whole view shows the full text in a popup
        // anchored at the root view.
        describe.setCollapsedLines(3);
        describe.setCollapsedText("收起");
        describe.setExpandedText("展开");
        describe.setTipsClickable(false);
        describe.setTipsColor(0xff5193ea);
        describe.setOnClickListener((v)->{
                if(TextUtils.isEmpty(describeStr)){
                    return;
                }
            AuthoDescribewindow window = new AuthoDescribewindow(getActivity(),describeStr);
            window.show(v.getRootView());
        });


        listView.setOnItemClickListener((parent, view, position, id)->{
            // List positions count header rows, so with one header, position 1 maps to adapter
            // index 0. The range check drops taps on headers or past the data, and any exception
            // from opening the detail is only printed.
            int tPositon = position - listView.getHeaderViewsCount();
            try {
                if (tPositon >= 0 && tPositon < adapter.getCount()) {
                    ContentCmsEntry businessCulEntry = adapter.getData().get(tPositon);
                    newsDatailHelper.goDetail(businessCulEntry);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected PullToRefreshBase.Mode getListViewMode() {
        // BOTH enables both the pull-down and the pull-up handlers below.
        return PullToRefreshBase.Mode.BOTH;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down always restarts from page 1.
        offset = 1;
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pull-up asks for the next page; if this request fails the count goes back down, so a
        // retry asks for the same page.
        offset++;
        getData();
    }


    /**
     * 获取  接口数据
     */
    private void getData() {
        StringBuilder builder = new StringBuilder();
        // With typeId 42 and offset 2 the URL becomes .../public/v3/columns/42/contents?&page=2,
        // and the current user token is added to the request.
        String urlServer = AppApiManager.getInstance().getContentcmsServerUrl() + "/public/v3/columns/" + typeId + "/contents?";
        builder.append(urlServer);
        builder.append("&page=" + offset);
        // The second argument is true only for pages after the first; the shared callback is
        // attached to the request this call returns.
        dataManager.getData(new DataRequest.HttpParamsBuilder().setUrl(builder.toString())
                .setToken(AppUserManager.getInstance().getCurrentToken())
                .build(), offset > 1).setCallback(callback);
    }


    /**
     * Shared by every request; success and failure both call onRefreshComplete to end the
     * pull-to-refresh spinner.
     */
    DataRequest.DataCallback<ArrayList<ContentCmsEntry>> callback = new DataRequest.DataCallback<ArrayList<ContentCmsEntry>>() {

        @Override
        public void onSuccess(boolean fromLocal, ArrayList<ContentCmsEntry> data) {
            // The adapter gets the page of entries together with whether it came from local
            // storage.
            if (adapter != null) {
                adapter.update(data, fromLocal);
            }
            pullToRefreshListView.onRefreshComplete();
        }

        @Override
        public void onFail(ApiException e) {
            e.printStackTrace();
            // The page never drops below 1: a failed page 3 leaves offset at 2, and a failed page
            // 1 leaves it at 1.
            if (offset > 1) {
                offset--;
            }
            pullToRefreshListView.onRefreshComplete();
        }
    };


    /**
     * 栏目列表adapter
     */
    class CultureAdapter extends BaseListViewAdapter<ContentCmsEntry> {

        public CultureAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.culture_list_item;
        }

        /**
         * Fills one row from the entry at this position. A null entry returns early and leaves the
         * row's views as they were.
         */
        @Override
        public void setItemViewData(BaseViewHodler hodler, int position) {
            TextView title = (TextView) hodler.getView(R.id.clolumn_title);
            TextView describe = (TextView) hodler.getView(R.id.clolumn_describr_txt);
            TextView nametx = (TextView) hodler.getView(R.id.name_tx);
            TextView timetx = (TextView) hodler.getView(R.id.time_tx);
            TextView viewTx = (TextView) hodler.getView(R.id.view_tx);
            ContentCmsEntry cultureItem = list.get(position);
            if (cultureItem == null) {
                return;
            }
            title.setText(cultureItem.getTitle());
            String desc = cultureItem.getSummary();
            // A null or empty summary hides the description line instead of leaving blank space.
            if (TextUtils.isEmpty(desc)) {
                describe.setVisibility(View.GONE);
            } else {
                describe.setVisibility(View.VISIBLE);
                describe.setText(cultureItem.getSummary());
            }
            nametx.setText(cultureItem.getAuthor_nickname());

            // Publish time is shown as year-month-day.
            String time = UtilHelp.getTimeString("yyyy-MM-dd", cultureItem.getPublish_time());
            timetx.setText(time);
            // A view count of 0 hides the counter; 35 shows as 35阅读.
            if (cultureItem.getView_count() == 0) {
                viewTx.setVisibility(View.GONE);
            } else {
                viewTx.setVisibility(View.VISIBLE);
                viewTx.setText(cultureItem.getView_count() + "阅读");
            }
        }
    }
}
