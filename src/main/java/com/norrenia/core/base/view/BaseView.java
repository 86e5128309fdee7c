/*
 * BaseMvpFragment overrides getDataFailed with a toast; other implementers keep the empty defaults
 * unless they override them.
 */
package com.norrenia.core.base.view;

/**
 * 所有 MVP 契约 View 的父接口。加载状态与失败回调给出空实现，页面按需覆写。
 */
public interface BaseView {

    default void showLoading() {
    }

    default void showErrorView() {
    }

    default void showNormalView() {
    }

    default void getDataFailed(String msg) {
    }
}
