/*
 * Generic callback reporting a clicked item together with its index.
 */
package com.norrenia.serviceaccounts.adapter;

public interface OnItemClickListener<T> {
    void onItemClick(int index, T item);
}
