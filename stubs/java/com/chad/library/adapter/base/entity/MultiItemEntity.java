// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x: the item contract of BaseMultiItemQuickAdapter.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
