/*
 * Frame that switches between two child slots found in an inflated layout: one for a loading state
 * and one for a finished state. setLoadingView and setLoadOverView set each slot's content, and
 * the show and hide methods change only the two slots' visibility. Construction inflates the
 * layout, looks up both slots and then calls the onInitComplete hook, which by default shows the
 * loading slot.
 */
package com.norrenia.pullrefresh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.norrenia.pullrefresh.R;

public class EmptyView extends FrameLayout {
   private FrameLayout loadingContainerView;
   private FrameLayout loadedContainerView;

    public EmptyView(Context context) {
        this(context,null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Inflation must come before the lookups. onInitComplete runs last so overrides can already
     * use both slots, but it runs during construction, before subclass fields are set.
     */
    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.empty_loading_layout,this);
        loadingContainerView = (FrameLayout) findViewById(R.id.loading_container_view);
        loadedContainerView = (FrameLayout) findViewById(R.id.loaded_container_view);
        onInitComplete();

    }
    protected  void onInitComplete(){
        showLoading();
    }

    public void setLoadingView(View view){
        loadingContainerView.removeAllViews();
        if(view!=null){
            loadingContainerView.addView(view);
        }
    }
    public void setLoadOverView(View view){
        loadedContainerView.removeAllViews();
        if(view!=null){
            loadedContainerView.addView(view);
        }
    }


    public void showLoading(){
        loadingContainerView.setVisibility(VISIBLE);
        loadedContainerView.setVisibility(GONE);
    }

    /**
     * The finished slot is left as it was, so after showLoading both slots end up hidden.
     */
    public void hideLoading(){
        loadingContainerView.setVisibility(GONE);
    }


    /**
     * 判断是否显示加载动画
     * */
    public boolean isLoadShowing(){
        return loadingContainerView.getVisibility()==VISIBLE;
    }

    public void showLoadingOver(){
        loadingContainerView.setVisibility(GONE);
        loadedContainerView.setVisibility(VISIBLE);
    }
}
