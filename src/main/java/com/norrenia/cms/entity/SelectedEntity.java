/*
 * Wraps an item of any type with a public isSelected flag that starts false.
 */
package com.norrenia.cms.entity;

/**
 * 可勾选的列表项(浏览记录编辑时用)。
 */
public class SelectedEntity<T> {

    public T data;
    public boolean isSelected;

    public SelectedEntity(T data) {
        this.data = data;
    }
}
