/*
 * Each item's position is bucketed into a square latitude/longitude grid cell whose size in
 * degrees halves with each zoom level. Every non-empty cell becomes one marker at the mean
 * position of its items, drawn with its first item's icon. addItems and onMapStatusChangeFinish
 * both call cluster, which removes every marker it made and rebuilds the marker-to-group map that
 * onMarkerClick reads. clusteredZoom records the zoom of the last rebuild.
 */
package com.norrenia.core.utils.clusterutil.clustering;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 百度地图点聚合：按当前缩放级别把屏幕上相距约 CELL_PX 像素以内（同一网格）的点合成一个标记，
 * 缩放级别变化后重新聚合；点击标记时，多个点的回调 OnClusterClickListener，单个点回调 OnClusterItemClickListener。
 * 作为地图的状态监听和标记点击监听使用。
 */
public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {
    /**
     * Target cell edge in screen pixels; cluster converts it to degrees for the current zoom.
     */
    private static final int CELL_PX = 100;

    private final BaiduMap map;
    private final List<T> items = new ArrayList<>();
    /**
     * Holds only the markers this manager added. onMarkerClick uses it to pass over other markers,
     * and cluster uses it to remove the old markers.
     */
    private final Map<Marker, StaticCluster<T>> markers = new HashMap<>();
    /**
     * NaN compares unequal to every float, so the first finished status change always clusters,
     * even before addItems.
     */
    private float clusteredZoom = Float.NaN;
    private OnClusterClickListener<T> onClusterClickListener;
    private OnClusterItemClickListener<T> onClusterItemClickListener;

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    /**
     * The context is not stored.
     */
    public ClusterManager(Context context, BaiduMap map) {
        this.map = map;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        onClusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        onClusterItemClickListener = listener;
    }

    public void addItems(Collection<T> newItems) {
        items.addAll(newItems);
        // Every add reclusters all items, old and new, at the current zoom.
        cluster(map.getMapStatus().zoom);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        // The grid depends only on zoom, so panning keeps the current markers.
        if (status.zoom != clusteredZoom) {
            cluster(status.zoom);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Markers this manager did not add map to null and are reported as not handled.
        StaticCluster<T> cluster = markers.get(marker);
        if (cluster == null) {
            return false;
        }
        // Groups of two or more go to the cluster listener. Without a listener the click is
        // reported as not handled.
        if (cluster.getSize() > 1) {
            return onClusterClickListener != null && onClusterClickListener.onClusterClick(cluster);
        }
        // A one-item group hands its only item to the item listener.
        return onClusterItemClickListener != null && onClusterItemClickListener.onClusterItemClick(cluster.items.get(0));
    }

    private void cluster(float zoom) {
        clusteredZoom = zoom;
        for (Marker marker : markers.keySet()) {
            marker.remove();
        }
        markers.clear();
        // 网格边长（度）：一张 256 像素的世界图在 zoom 级放大 2^zoom 倍
        double cell = 360.0 / (256 * Math.pow(2, zoom)) * CELL_PX;
        // LinkedHashMap keeps cells in the order their first item was seen, so markers are added
        // in that order.
        Map<String, StaticCluster<T>> grid = new LinkedHashMap<>();
        for (T item : items) {
            LatLng p = item.getPosition();
            // Math.floor keeps negative coordinates apart. With a cell of 0.137, a latitude of
            // -0.05 floors to -1 rather than 0, so a point just south of the equator does not
            // share cell 0 with one just north.
            String key = (long) Math.floor(p.latitude / cell) + ":" + (long) Math.floor(p.longitude / cell);
            StaticCluster<T> cluster = grid.get(key);
            if (cluster == null) {
                cluster = new StaticCluster<>();
                grid.put(key, cluster);
            }
            cluster.items.add(item);
        }
        for (StaticCluster<T> cluster : grid.values()) {
            // addOverlay returns an Overlay; since MarkerOptions was passed, the result is cast to
            // Marker.
            Marker marker = (Marker) map.addOverlay(new MarkerOptions().position(cluster.getPosition())
                    .icon(cluster.items.get(0).getBitmapDescriptor()));
            markers.put(marker, cluster);
        }
    }

    private static class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        /**
         * A group is created only when an item is added to it, so items is never empty;
         * getPosition and the icon lookup rely on that.
         */
        final List<T> items = new ArrayList<>();

        /** 各点的平均位置 */
        LatLng getPosition() {
            double lat = 0;
            double lng = 0;
            for (T item : items) {
                lat += item.getPosition().latitude;
                lng += item.getPosition().longitude;
            }
            // For example, two points at latitudes 30 and 31 give 30.5.
            return new LatLng(lat / items.size(), lng / items.size());
        }

        @Override
        public int getSize() {
            return items.size();
        }
    }
}
