/*
 * Click listeners receive a group of items through this type; it exposes only how many items the
 * group holds.
 */
package com.norrenia.core.utils.clusterutil.clustering;

/**
 * 聚在一起显示为一个标记的若干点。
 */
public interface Cluster<T extends ClusterItem> {
    int getSize();
}
