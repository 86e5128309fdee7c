/*
 * Routes a Back press down the fragment tree of an activity or a fragment.
 */
package com.ds.fragmentbackhandler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * 把返回键依次交给当前可见、实现了 FragmentBackHandler 的子 Fragment，有一个处理了即返回 true；
 * 都未处理而回退栈不空时弹出回退栈。
 */
public class BackHandlerHelper {

    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    public static boolean handleBackPress(Fragment fragment) {
        return handleBackPress(fragment.getChildFragmentManager());
    }

    private static boolean handleBackPress(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        // Walks from last to first, so the most recently added fragment is asked first. A fragment
        // is asked only if it is added, not hidden and user-visible by its hint.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment child = fragments.get(i);
            if (child instanceof FragmentBackHandler && child.isAdded() && !child.isHidden()
                    && child.getUserVisibleHint() && ((FragmentBackHandler) child).onBackPressed()) {
                return true;
            }
        }
        // When no child consumed the press, this pops the manager's back stack if it is non-empty;
        // false lets the caller do its default Back.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            return true;
        }
        return false;
    }
}
