/*
 * Base for a screen that is a single vertical list. onCreateView caches the activity and context.
 * onViewCreated finds the RecyclerView, installs its layout manager, and then sets the adapter a
 * subclass returns from getRecyclerViewAdapter.
 */
package com.norrenia.cms.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.cms.R;
import com.norrenia.core.base.adapter.BaseRecyclerViewAdapter;

public abstract class AbsRecyclerViewFragment extends Fragment {
    protected RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;

    protected Context context;
    protected Activity act;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        act = getActivity();
        context = getContext();
        return inflater.inflate(R.layout.frag_base_recyclerview, null);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // The layout manager is installed before the adapter. Subclasses may override
        // setRecyclerLayoutManager to supply a different one.
        setRecyclerLayoutManager(recyclerView);
        setAdapter();
    }

    protected void setRecyclerLayoutManager(RecyclerView recycler) {
        // Uses the context cached in onCreateView, which has always run before onViewCreated
        // reaches this point.
        linearLayoutManager = new LinearLayoutManager(context);
        recycler.setLayoutManager(linearLayoutManager);
    }

    private void setAdapter(){
        recyclerView.setAdapter(getRecyclerViewAdapter());
    }

    public abstract BaseRecyclerViewAdapter getRecyclerViewAdapter();

}
