/*
 * Shows a pull-to-refresh list of collected content entries, fetched twenty at a time through
 * CmsCollectionManager, with the page number held in offset. A refresh resets offset to 1 and a
 * load-more increments it; both then call getData. The shared collectionCallback feeds each result
 * into the adapter and ends the refresh or loading state. Tapping an item greys its title, updates
 * a flag in the prise manager and opens the detail screen through NewsDetailHelper.
 */
package com.norrenia.cms.ui.fragment.collection;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.cms.R;
import com.norrenia.cms.business.collection.CmsCollectionManager;
import com.norrenia.cms.business.details.NewsDetailHelper;
import com.norrenia.cms.ui.adapter.collection.CmsCollectionAdapter;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.utils.cms.IGetPriseManager;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.PraistmpType;
import com.norrenia.pullrefresh.BasePullRefreshFragment;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CollectionCmsListFragment extends BasePullRefreshFragment {

	protected RecyclerView list;
	private CmsCollectionManager cmsSearchManager ;
	protected NewsDetailHelper newsDatailHelper;
	private CmsCollectionAdapter adapter;
	/**
	 * Page number sent with each request, starting at 1. onRefreshBegin resets it and
	 * onLoadMoreBegin increments it, and onFail does not roll it back.
	 */
	private int offset = 1;
	boolean isCreated = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		newsDatailHelper = new NewsDetailHelper(getContext());
		isCreated = true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public View getPullRefreshContentView() {
		// The list is created in code here rather than inflated from a layout. onViewCreated sets
		// the adapter on this field, so that call needs this method to have run first.
		list = new RecyclerView(getActivity());
		list.setLayoutManager(new LinearLayoutManager(getActivity()));
		list.setOverScrollMode(View.OVER_SCROLL_NEVER);
		return list;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getArguments();
		cmsSearchManager = new CmsCollectionManager(getContext());
		adapter = new CmsCollectionAdapter(getActivity());
		list.setAdapter(adapter);
		getData();
	}



	public void getData() {
		// Asks for the page at offset, 20 entries per page, under the type "cms". The reply
		// arrives in collectionCallback.
		cmsSearchManager.collectionContentData("cms",offset,20,collectionCallback);
	}



	private DataRequest.DataCallbackTag<List<ContentCmsEntry>> collectionCallback = new DataRequest.DataCallbackTag<List<ContentCmsEntry>>() {

		@Override
		public void onSuccess(Object tag, boolean isReLoad, List<ContentCmsEntry> data) {
		}

		@Override
		public void onSuccess(boolean isReLoad, List<ContentCmsEntry> data) {
			Log.d("TAG", "onSuccess: "+data);
			onRefreshComplete();
			if (data != null && !data.isEmpty()){
				for (int i = 0; i < data.size(); i++) {
					// Every entry whose show type is not 5 is forced to type 1, so the adapter
					// only ever sees those two types; for example, types 2, 5 and 3 become 1, 5
					// and 1.
					if (data.get(i).getShowType() != 5){
						data.get(i).setShowType(1);
					}
				}
				adapter.update((ArrayList<ContentCmsEntry>)data,isReLoad);
			} else if (!isReLoad) {
				// The flag is the append flag (page after the first), so an empty first page
				// clears the list.
				adapter.update(new ArrayList<ContentCmsEntry>(), false);
			}
			// Passes true when the adapter is left with no items, whether its data is null or
			// empty. onFail runs the same check.
			onLoadingOver(adapter.getData() == null || adapter.getData().isEmpty());
		}

		@Override
		public void onFail(ApiException p_apiException) {
			onRefreshComplete();
			onLoadingOver(adapter.getData() == null || adapter.getData().isEmpty());
		}
	};



	public void gotoAct(View selectView , ContentCmsEntry item){
		if (selectView != null){
			TextView title = (TextView)selectView.findViewById(R.id.news_list_item_title);
			if (title != null){
				// The title is greyed only when the tapped view contains that title view.
				title.setTextColor(Color.parseColor("#ffadadad"));
			}
			// The entry's id is recorded in the PRISE_NEWS token only when a view was passed; a
			// null view goes straight to the detail screen.
			IGetPriseManager.getInstance().getProseToken(PraistmpType.PRISE_NEWS).updateValuse(item.getId() , false,false,true);
		}
		goDetail(item);
	}


	public void goDetail(ContentCmsEntry item) {
		newsDatailHelper.goDetail(item);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout p_frame) {
		offset = 1;
		getData();
	}

	@Override
	public void onLoadMoreBegin(PtrFrameLayout p_frame) {
		offset++;
		getData();
	}

}
