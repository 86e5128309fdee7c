package com.norrenia.core.base.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 以 BaseRecyclerViewHolder 为 holder 的 RecyclerView adapter 基类。
 */
public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
}
