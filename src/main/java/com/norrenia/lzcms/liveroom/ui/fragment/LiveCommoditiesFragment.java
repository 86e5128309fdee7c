/*
 * Lists the room's commodities and passes a tapped item back to the room. The room's presenter
 * fetches the details, and its callback opens the shop detail page through LiveShopHelper. The
 * list is loaded once in initView with the room's enter id and room id, and the result replaces
 * the adapter's data.
 */
package com.norrenia.lzcms.liveroom.ui.fragment;

import android.widget.ListView;

import com.ds.http.exception.ApiException;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.lzcms.liveroom.R;
import com.norrenia.lzcms.liveroom.entity.CommodityModel;
import com.norrenia.lzcms.liveroom.ui.activity.LiveServiceRoomActivity;
import com.norrenia.lzcms.liveroom.ui.adapter.LiveStoreListAdapter;
import com.norrenia.lzcms.liveroom.ui.contract.LiveCommoditiesListContract;
import com.norrenia.lzcms.liveroom.ui.persenter.LiveCommoditiesListPresenter;

import java.util.ArrayList;

/**
 * 直播间商品列表；点一件商品由直播间打开它的详情。
 */
public class LiveCommoditiesFragment extends BaseMvpFragment<LiveCommoditiesListPresenter> implements LiveCommoditiesListContract.View {

    private LiveStoreListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_live_commodities;
    }

    @Override
    protected LiveCommoditiesListPresenter getPresenter() {
        return new LiveCommoditiesListPresenter();
    }

    @Override
    protected void initView() {
        // Works only inside LiveServiceRoomActivity; any other host activity fails this cast.
        LiveServiceRoomActivity room = (LiveServiceRoomActivity) getActivity();
        ListView listView = getView().findViewById(R.id.commodity_list);
        adapter = new LiveStoreListAdapter(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) ->
                room.showCommodityDetail(adapter.getData().get(position).getData().getCommodityId()));
        // A single request made when the view is built; the list is not refreshed later.
        mPresenter.getCommoditiesListData(room.getRoomEnterId(), room.getRoomId());
    }

    @Override
    public void getCommoditiesListData(ArrayList<CommodityModel> commodityModelArrayList) {
        // The false flag replaces the rows instead of appending, matching the single-page load.
        adapter.update(commodityModelArrayList, false);
    }

    @Override
    public void onError(int errorCode, ApiException e) {
    }
}
