/*
 * Each point supplies its map position and its marker icon; when it is first in a group,
 * ClusterManager uses its icon for the whole group.
 */
package com.norrenia.core.utils.clusterutil.clustering;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

/**
 * 地图上可聚合的一个点。
 */
public interface ClusterItem {
    LatLng getPosition();

    BitmapDescriptor getBitmapDescriptor();
}
