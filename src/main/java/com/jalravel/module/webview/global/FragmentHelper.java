/*
 * Keeps the FragmentManager given at construction in a final field that is set once and never
 * changed.
 */
package com.jalravel.module.webview.global;

import androidx.fragment.app.FragmentManager;

/**
 * 页面 Activity 的 FragmentManager 持有者
 */
public class FragmentHelper {
    private final FragmentManager fragmentManager;

    public FragmentHelper(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
