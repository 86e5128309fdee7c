/*
 * Single-method callback reporting whether showing is allowed now; FloatConfig holds one.
 */
package com.ds.floatview;

/**
 * 显示前询问是否可以显示
 */
public interface ShowListener {
    boolean isCanShow();
}
