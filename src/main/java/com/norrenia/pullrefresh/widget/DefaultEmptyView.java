/*
 * Preset empty view whose finished-state slot holds a bundled layout. The loading slot stays
 * visible until the caller calls showLoadingOver.
 */
package com.norrenia.pullrefresh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.norrenia.pullrefresh.R;

public class DefaultEmptyView extends EmptyView  {
    public DefaultEmptyView(Context context) {
        super(context);
    }

    public DefaultEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DefaultEmptyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onInitComplete() {
        super.onInitComplete();
        // This override runs inside the EmptyView constructor, before any field of this subclass
        // is set. With no parent passed, the inflated root's layout parameters are not applied.
        View loadedView = LayoutInflater.from(getContext()).inflate(R.layout.layout_recycler_empty_view, null);
        setLoadOverView(loadedView);
    }
}
