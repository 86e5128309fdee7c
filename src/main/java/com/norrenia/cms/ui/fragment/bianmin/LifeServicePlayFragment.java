/*
 * Builds a ThirdLifeServiceFragment page for a machine code with its header switched off.
 */
package com.norrenia.cms.ui.fragment.bianmin;

import android.os.Bundle;

import com.norrenia.cms.ui.fragment.fuwu.ThirdLifeServiceFragment;

/**
 * 便民栏目(list_type 不是 normal)：按机器码分组显示生活服务，即 ThirdLifeServiceFragment 的页面(不带头部)。
 */
public class LifeServicePlayFragment extends ThirdLifeServiceFragment {

    /**
     * Stores the machine code under "machine" and false under "showHeader" as the fragment's
     * arguments.
     */
    public static LifeServicePlayFragment newInstance(String machineCode) {
        LifeServicePlayFragment fragment = new LifeServicePlayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("machine", machineCode);
        bundle.putBoolean("showHeader", false);
        fragment.setArguments(bundle);
        return fragment;
    }
}
