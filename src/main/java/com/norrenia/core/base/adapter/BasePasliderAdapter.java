/*
 * Wraps the title array with Arrays.asList, a fixed-size list backed by that array, so titles are
 * matched to fragments by index.
 */
package com.norrenia.core.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 标题为字符串数组的 Fragment 分页 adapter。
 */
public class BasePasliderAdapter extends CommonFragmentPagerAdapter {

    public BasePasliderAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm, fragments, Arrays.asList(titles));
    }
}
