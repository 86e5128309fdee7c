/*
 * Shows a column's content as a pull-to-refresh list and opens an item's detail screen on tap,
 * with an empty view that shows a "no data" text once loading ends. The column id from the
 * arguments builds the paged request URL in getData. Pull-down reloads page 1 and pull-up requests
 * the next one. A shared callback passes results to the adapter, ends the refresh spinner and
 * takes the empty view out of its loading state. The pull handlers and the callback share the page
 * counter, which is lowered again when a later page fails.
 */
package com.norrenia.cms.ui.fragment.parent_column;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norrenia.cms.R;
import com.norrenia.cms.business.details.NewsDetailHelper;
import com.norrenia.cms.business.list.HeadlineListManager;
import com.norrenia.core.base.adapter.BaseListViewAdapter;
import com.norrenia.core.base.adapter.BaseViewHodler;
import com.norrenia.core.base.fragment.AbsListFragment;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.utils.UtilHelp;
import com.norrenia.core.widget.liveroom.EmptyView;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

public class CultureListFragment extends AbsListFragment {

    protected NewsDetailHelper newsDatailHelper;

    protected HeadlineListManager dataManager;

    protected CultureAdapter adapter;


    /**
     * Column id from the "type" argument, 0 when no arguments are given; used in the URL path and
     * for the data manager.
     */
    private long typeId;


    /**
     * One-based page number sent as the page query parameter.
     */
    private int offset = 1;


    /**
     * Created in setEmptyLayout. Both callback branches call loadOver on it, so that method has to
     * have run before any response arrives.
     */
    private EmptyView emptyView;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getLong returns 0 when the key is missing.
            typeId = getArguments().getLong("type");
        }
        newsDatailHelper = new NewsDetailHelper(getActivity());
        dataManager = new HeadlineListManager(getActivity(), typeId + "", typeId, "CultureListFragment");
        getData();
    }


    @Override
    public void setListAdapter(ListView listView) {
        // The adapter is kept in the field so the callback and the click listener share the same
        // instance.
        listView.setAdapter(adapter = new CultureAdapter(context));


        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Header rows are subtracted, so with none, position 0 is index 0. The range check
            // drops taps outside the data, and an exception from opening the detail is only
            // printed.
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
        return PullToRefreshBase.Mode.BOTH;
    }
    @Override
    protected void setEmptyLayout(LinearLayout mEmptyLayout) {
        super.setEmptyLayout(mEmptyLayout);
        // The empty view starts in its loading state. It shows the 16sp "没有数据" text, centered at
        // the top, only after the callback calls loadOver.
        emptyView = EmptyView.newInstance(context);
        TextView   view = new TextView(context);
        view.setText("没有数据");
        view.setTextColor(context.getResources().getColor(R.color.black_36));
        view.setTextSize(16);
        view.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        emptyView.setLoadOverView(view);
        emptyView.loading();
        mEmptyLayout.addView(emptyView);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down always restarts from page 1.
        offset = 1;
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page count goes up before the request and is undone on failure.
        offset++;
        getData();
    }


    /**
     * 获取  接口数据
     */
    private void getData() {
        StringBuilder builder = new StringBuilder();
        // With typeId 7 and offset 3 the URL becomes .../public/v3/columns/7/contents?&page=3,
        // sent with the current user token.
        String urlServer = AppApiManager.getInstance().getContentcmsServerUrl() + "/public/v3/columns/" + typeId + "/contents?";
        builder.append(urlServer);
        builder.append("&page=" + offset);
        // The second argument is true only for pages after the first; the shared callback is
        // attached to the returned request.
        dataManager.getData(new DataRequest.HttpParamsBuilder().setUrl(builder.toString())
                .setToken(AppUserManager.getInstance().getCurrentToken())
                .build(), offset > 1).setCallback(callback);
    }


    /**
     * Shared by every request; both outcomes end the spinner and call loadOver, so the empty view
     * never stays in its loading state after a response.
     */
    DataRequest.DataCallback<ArrayList<ContentCmsEntry>> callback = new DataRequest.DataCallback<ArrayList<ContentCmsEntry>>() {

        @Override
        public void onSuccess(boolean fromLocal, ArrayList<ContentCmsEntry> data) {
            if (adapter != null) {
                adapter.update(data, fromLocal);
            }
            pullToRefreshListView.onRefreshComplete();
            emptyView.loadOver();
        }

        @Override
        public void onFail(ApiException e) {
            e.printStackTrace();
            // Keeps the page at 1 or above: a failed page 4 goes back to 3, while a failed page 1
            // stays 1.
            if (offset > 1) {
                offset--;
            }
            pullToRefreshListView.onRefreshComplete();
            emptyView.loadOver();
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
            // A null or empty summary hides the description line.
            if (TextUtils.isEmpty(desc)) {
                describe.setVisibility(View.GONE);
            } else {
                describe.setVisibility(View.VISIBLE);
                describe.setText(cultureItem.getSummary());
            }
            nametx.setText(cultureItem.getAuthor_nickname());

            // The publish time is multiplied by 1000L, which makes the product a long, so 1500
            // becomes 1500000 without int overflow for large values.
            String time = UtilHelp.getTimeFormatText("yyyy-MM-dd", cultureItem.getPublish_time() * 1000L);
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
