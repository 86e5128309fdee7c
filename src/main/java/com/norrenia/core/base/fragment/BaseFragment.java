/*
 * Keeps the host activity in mActivity and runs lazyInit once, the first time the fragment is both
 * resumed and marked visible.
 */
package com.norrenia.core.base.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Fragment 基类：mActivity 为宿主；lazyInit() 在页面第一次对用户可见（已 resume 且 userVisibleHint 为 true）时调用一次。
 */
public class BaseFragment extends Fragment {

    protected FragmentActivity mActivity;
    private boolean lazyInited;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkLazyInit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkLazyInit();
    }

    /**
     * Checked from both onResume and setUserVisibleHint because either condition can become true
     * last; lazyInited is never reset, so lazyInit runs at most once per instance.
     */
    private void checkLazyInit() {
        if (!lazyInited && isResumed() && getUserVisibleHint()) {
            lazyInited = true;
            lazyInit();
        }
    }

    protected void lazyInit() {
    }
}
