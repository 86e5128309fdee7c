package com.ds.floatview;

/**
 * 悬浮显示模式
 */
public enum Floating {
    /**
     * 应用在后台时显示
     */
    OUT,
    /**
     * 应用在前台时显示
     */
    INNER
}
