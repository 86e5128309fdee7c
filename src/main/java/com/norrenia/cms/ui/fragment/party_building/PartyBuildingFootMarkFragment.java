/*
 * Shows a footprint's content items as markers on a Baidu map above a detail list, inside a
 * scrolling page. On view creation it reads the footprint id argument and starts a location client
 * whose first fix centres the map. It also asks the presenter for the footprint details. The
 * result comes back through getPartyFootmarkDetails, which groups items by exact coordinates into
 * markMap and places one marker per group. Tapping a marker looks its coordinates up in markMap
 * again and fills the list below, and each row opens the content detail screen. The map view and
 * the location client are tied to the fragment lifecycle.
 */
package com.norrenia.cms.ui.fragment.party_building;

import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norrenia.cms.R;
import com.norrenia.cms.R2;
import com.norrenia.cms.contract.PartyBuildingFootmarkContract;
import com.norrenia.cms.entity.PartyFootmarkDetailsBean;
import com.norrenia.cms.presenter.PartyBuildingFootmarkPresenter;
import com.norrenia.cms.ui.adapter.party_building.PartyFootMarkListAdapter;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.utils.clusterutil.clustering.Cluster;
import com.norrenia.core.utils.clusterutil.clustering.ClusterItem;
import com.norrenia.core.utils.clusterutil.clustering.ClusterManager;
import com.ds.http.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartyBuildingFootMarkFragment extends BaseMvpFragment<PartyBuildingFootmarkPresenter> implements PartyBuildingFootmarkContract.View, BaiduMap.OnMapLoadedCallback {

    @BindView(R2.id.foot_mark_view_ll)
    RelativeLayout footMarkViewLl;
    @BindView(R2.id.foot_mark_recycle)
    RecyclerView footMarkRecycle;
    @BindView(R2.id.foot_mark_mapview)
    TextureMapView footMarkMapview;
    @BindView(R2.id.nest_scroll_view)
    NestedScrollView nestScrollView;

    /**
     * Map controller taken from the map view in initView; the marker, status and listener calls
     * below go through it.
     */
    private BaiduMap mBaiduMap;
    private UiSettings mUisettings;
    private LocationClient mLocationClient;
    private MyLocationListener mLocationListener;

    private PartyFootMarkListAdapter markListAdapter;
    /**
     * Items shown in the detail panel; it is refilled from markMap on each marker tap and handed
     * to the list adapter as is.
     */
    private List<PartyFootmarkDetailsBean.ContentsBean> markerDetailList = new ArrayList<>();
    /**
     * Content items grouped by a latitude_longitude key, one entry per distinct point, each list
     * holding all items at that exact position.
     */
    private Map<String, List<PartyFootmarkDetailsBean.ContentsBean>> markMap = new HashMap<>();

    /**
     * Footprint to load; it stays 0 when no argument was given, and 0 skips the details request.
     */
    private long footprintId;

    /**
     * Assigned only in setClusterMarker; it holds the clustering state for MyItem markers.
     */
    private ClusterManager<MyItem> mClusterManager;
    /**
     * Cleared on the first location fix so the camera moves once and later fixes, arriving every
     * second, do not pull the map back.
     */
    private boolean isFirstLocate = true;


    /**
     * Stores the id under the footprintId key that onViewCreated reads back; fragment arguments
     * survive recreation, unlike constructor fields.
     */
    public static PartyBuildingFootMarkFragment newInstance(long footprintId) {
        PartyBuildingFootMarkFragment footMarkFragment = new PartyBuildingFootMarkFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("footprintId", footprintId);
        footMarkFragment.setArguments(bundle);
        return footMarkFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.party_foot_mark_fragment;
    }

    @Override
    protected PartyBuildingFootmarkPresenter getPresenter() {
        return new PartyBuildingFootmarkPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            footprintId = bundle.getLong("footprintId", 0);
        }
        // footprintId must already be read here, because initData decides from it whether to
        // request details.
        initData();


        // The listener sits on the map view's first child view; returning false below leaves the
        // event unconsumed, so the map still handles the gesture.
        footMarkMapview.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // 触摸地图时阻止外层滚动视图拦截事件，抬起后恢复
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    nestScrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    nestScrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

    }

    /**
     * Fills the panel for the marker at latLng; the key is rebuilt from the marker's doubles, so
     * the lookup only succeeds when they match a content item's coordinates exactly.
     */
    public void setFootDetailDate(LatLng latLng) {
        markerDetailList.clear();
        footMarkViewLl.setVisibility(View.VISIBLE);
        markerDetailList.addAll(markMap.get(getMarkMapKey(latLng)));
        if (markerDetailList == null) {
            markerDetailList = new ArrayList<>();
        }
        // A new layout manager and adapter are created on every tap; the adapter is given
        // markerDetailList itself.
        footMarkRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        markListAdapter = new PartyFootMarkListAdapter(R.layout.party_foot_mark_list_item, markerDetailList);
        footMarkRecycle.setAdapter(markListAdapter);

        markListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped row from the adapter's data and opens its content; GoCmsUtils
                // ignores an id of 0.
                GoCmsUtils.goCotentInfo(markListAdapter.getData().get(position).getCms_content_id(), getContext());
            }
        });

    }

    @Override
    public void initView() {
        super.initView();
        // The starting zoom of 5 shows a wide area until the first location fix zooms in to 10.
        mBaiduMap = footMarkMapview.getMap();
        mUisettings = mBaiduMap.getUiSettings();
        mUisettings.setScrollGesturesEnabled(true); // 开启平移手势
        mUisettings.setZoomGesturesEnabled(true);   // 开启缩放手势
        mUisettings.setRotateGesturesEnabled(false); // 禁止旋转手势

        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.zoom(5.0f);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * bd09ll matches the Baidu map's coordinate system, so fixes can be turned into LatLng
     * directly; the listener is registered before start() so the first fix reaches it.
     */
    public void initData() {
        //声明定位对象
        mLocationClient = new LocationClient(getContext());
        //定义定位参数
        LocationClientOption mLocationOption = new LocationClientOption();
        //设置gps
        mLocationOption.setOpenGps(true);
        //设置百度经纬度坐标系
        mLocationOption.setCoorType("bd09ll");
        //设置扫描间隔，单位为毫秒
        mLocationOption.setScanSpan(1000);
        //设置 LocationClientOption
        mLocationClient.setLocOption(mLocationOption);
        //设置定位监听(注册地理位置监听)
        mLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(mLocationListener);
        //启动定位
        mLocationClient.start();


        // A footprintId of 0 means no argument was passed, so nothing is requested and no markers
        // appear.
        if (footprintId != 0) {
            mPresenter.getPartyFootmarkDetails(footprintId);
        }

    }

    @Override
    public void getPartyFootmarkDetails(PartyFootmarkDetailsBean bean) {
        // Clearing first makes a repeated result replace the grouping instead of merging into it.
        markMap.clear();
        if (bean != null && bean.getContents() != null && !bean.getContents().isEmpty()) {
            // 每个足迹的内容
            for (int i = 0; i < bean.getContents().size(); i++) {
                // Items with identical coordinates share a key; two items at 39.9, 116.4 both give
                // "39.9_116.4" and end up in one list under one marker.
                String mapKey = getMarkMapKey(new LatLng(bean.getContents().get(i).getLatitude(), bean.getContents().get(i).getLongitude()));
                if (markMap.containsKey(mapKey)) {
                    List<PartyFootmarkDetailsBean.ContentsBean> list = markMap.get(mapKey);
                    list.add(bean.getContents().get(i));
                    markMap.put(mapKey, list);
                } else {
                    List<PartyFootmarkDetailsBean.ContentsBean> list = new ArrayList<>();
                    list.add(bean.getContents().get(i));
                    markMap.put(mapKey, list);
                }
            }
            // 展示坐标点
            for (String mapKey : markMap.keySet()) {
                // One marker per distinct key; HashMap iteration order is unspecified, so markers
                // are added in no set order.
                LatLng latLng = getLatLngByMarkMapKey(mapKey);
                setMarkerPosition(latLng);
            }
        }
    }

    /**
     * Joins latitude and longitude with '_' using Double's string form, so the same coordinates
     * always give the same key.
     */
    private String getMarkMapKey(LatLng latLng) {
        return latLng.latitude + "_" + latLng.longitude;
    }

    /**
     * Reverses getMarkMapKey, with part 0 as latitude and part 1 as longitude: "39.9_116.4" gives
     * LatLng(39.9, 116.4). A minus sign or exponent never contains '_', so the split still yields
     * two parts.
     */
    private LatLng getLatLngByMarkMapKey(String mapKey) {
        String[] lngLat = mapKey.split("_");
        return new LatLng(Double.parseDouble(lngLat[0]), Double.parseDouble(lngLat[1]));
    }

    //显示覆盖物
    public void setMarkerPosition(LatLng latLng) {

        // Adds one marker with the shared icon and registers the marker click listener again on
        // each call; the listener passes the tapped marker's position to setFootDetailDate.
        BitmapDescriptor mBitmapDescriptor = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_gcoding);

        MarkerOptions options = new MarkerOptions().position(latLng).icon(mBitmapDescriptor); // 坐标位置
        mBaiduMap.addOverlay(options);
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Log.d("TAG", "onMarkerClick: " + marker.getPosition().latitude);
                setFootDetailDate(new LatLng(marker.getPosition().latitude, marker.getPosition().longitude));
                return false;
            }
        });

    }

    /**
     * Builds a ClusterManager over the map, fills it through addMarkers, and routes map status
     * changes and marker taps to it.
     */
    public void setClusterMarker() {

        mClusterManager = new ClusterManager<MyItem>(getContext(), mBaiduMap);
        //覆盖物，添加进入Item
        addMarkers();
        // Passing the manager as the status listener lets it react to pans and zooms.
        mBaiduMap.setOnMapStatusChangeListener(mClusterManager);
        //覆盖物的点击事件
        mBaiduMap.setOnMarkerClickListener(mClusterManager);
        //设置集合点的点击事件
        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<MyItem>() {
            @Override
            public boolean onClusterClick(Cluster<MyItem> cluster) {
                // Shows how many points the tapped cluster holds.
                Toast.makeText(getContext(), "有" + cluster.getSize() + "个点", Toast.LENGTH_SHORT).show();
                return false;
            }
        });

        mClusterManager
                .setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MyItem>() {
                    @Override
                    public boolean onClusterItemClick(MyItem item) {
                        Toast.makeText(getContext(), "点击单个Item", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                });
    }

    //添加覆盖物
    public void addMarkers() {
        // Seven fixed coordinates are wrapped as MyItem and added in one call; mClusterManager
        // must already exist, which setClusterMarker ensures by creating it first.
        LatLng point = new LatLng(39.963175, 116.400244);
        LatLng point1 = new LatLng(39.942821, 116.369199);
        LatLng point3 = new LatLng(39.939723, 116.425541);
        LatLng point4 = new LatLng(39.906965, 116.401394);
        LatLng point5 = new LatLng(39.956965, 116.331394);
        LatLng point6 = new LatLng(39.886965, 116.441394);
        LatLng point7 = new LatLng(39.996965, 116.411394);

        List<MyItem> mItems = new ArrayList<>();
        mItems.add(new MyItem(point));
        mItems.add(new MyItem(point1));
        mItems.add(new MyItem(point3));
        mItems.add(new MyItem(point4));
        mItems.add(new MyItem(point5));
        mItems.add(new MyItem(point6));
        mItems.add(new MyItem(point7));
        mClusterManager.addItems(mItems);
    }

    /**
     * Cluster entry with a fixed position; every item returns the same marker icon.
     */
    public class MyItem implements ClusterItem {
        private final LatLng mPosition;

        private MyItem(LatLng latLng) {
            mPosition = latLng;
        }

        @Override
        public LatLng getPosition() {
            return mPosition;
        }

        @Override
        public BitmapDescriptor getBitmapDescriptor() {
            return BitmapDescriptorFactory
                    .fromResource(R.mipmap.icon_gcoding);
        }
    }


    /**
     * Receives each location fix; only the first valid one moves the camera.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // footMarkMapview becomes null when the view binding is cleared, so fixes arriving
            // after that are dropped.
            if (location == null || footMarkMapview == null){
                return;
            }
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            if (isFirstLocate) {
                isFirstLocate = false;
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
                MapStatus.Builder builder = new MapStatus.Builder();
                // Centres on the current position at zoom 10, closer than the starting zoom of 5.
                builder.target(latLng).zoom(10.0f);
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
    }

    /**
     * Applies zoom 5 when the map reports it has loaded, the same as the starting zoom from
     * initView.
     */
    @Override
    public void onMapLoaded() {
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.zoom(5.0f);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Request errors are ignored, leaving the map and list as they were.
     */
    @Override
    public void onError(ApiException e) {

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("TAG", "onResume: ");
        // The map view needs the fragment's resume and pause forwarded; the null check covers the
        // time after the bindings are cleared.
        if (footMarkMapview != null) {
            footMarkMapview.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("TAG", "onPause: ");
        if (footMarkMapview != null) {
            footMarkMapview.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        // The location client is stopped before the views go away so no further fixes reach the
        // listener; the null check covers a view destroyed before initData ran.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.stop();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("TAG", "onDestroy: ");
        // Forwards destroy to the map view so it can release its resources, if the field is still
        // set.
        if (footMarkMapview != null) {
            footMarkMapview.onDestroy();
        }
    }

}
