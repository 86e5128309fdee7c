/*
 * Shows a bottom-anchored dialog that lists columns from ColumnCacheManager in a vertical
 * RecyclerView with dividers, and hands a tapped column to the caller's OnItemClickListener. Setup
 * happens in onActivityCreated, after binding has filled the views, and the close button dismisses
 * the dialog.
 */
package com.norrenia.serviceaccounts.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrenia.core.widget.loading_dialog.BaseDialog;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.R2;
import com.norrenia.serviceaccounts.adapter.OnItemClickListener;
import com.norrenia.serviceaccounts.adapter.PublishColumnSelectAdapter;
import com.norrenia.serviceaccounts.manager.ColumnCacheManager;
import com.norrenia.serviceaccounts.net.response.ColumnResponse;

/**
 * 发布时选择栏目的 dialog
 * */
public class PublishSelectionListDialog extends BaseDialog {

    @BindView(R2.id.close)
    ImageView mClose;
    @BindView(R2.id.title)
    TextView mTitle;
    private PublishColumnSelectAdapter mSimpleAdapter;

    private static final String KEY_TITLE = "key_title";

    @BindView(R2.id.recycler)
    RecyclerView mRecyclerView;

    /**
     * Read only once, in onActivityCreated, where it is passed to the adapter, so it must be set
     * before then; setting it later does not reach the adapter.
     */
    private OnItemClickListener<ColumnResponse> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<ColumnResponse> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int getContentId() {
        return R.layout.selection_item_recycler_layout;
    }

    public static final String TAG = "PublishSelectionListDialog";

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        // A vertical layout with vertical dividers gives a one-column list with a line between
        // rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(layoutManager);
        mSimpleAdapter = new PublishColumnSelectAdapter();
        mRecyclerView.setAdapter(mSimpleAdapter);
        // The list is loaded once here from getChildFilterColumns, and nothing else in this class
        // reloads it.
        mSimpleAdapter.update(ColumnCacheManager.getChildFilterColumns(), false);
        mSimpleAdapter.setItemClickListener(onItemClickListener);
    }


    @OnClick({R2.id.close})
    public void onClick(View view) {
        // Only the close id is bound to this method, so other ids never arrive here.
        if (view.getId() == R.id.close) {
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stores the title under KEY_TITLE in the bundle returned by getSafeArgument.
     */
    public void setTitle(String title){
        getSafeArgument().putString(KEY_TITLE,title);
    }
}
