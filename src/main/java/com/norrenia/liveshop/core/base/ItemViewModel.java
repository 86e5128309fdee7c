/*
 * Gives a list item access to its page's view model, so item actions can use the page's commands
 * and events.
 */
package com.norrenia.liveshop.core.base;

import androidx.annotation.NonNull;

/**
 * 列表中一项的 ViewModel，持有所在页面的 ViewModel
 */
public class ItemViewModel<VM extends BaseViewModel> {
    protected VM viewModel;

    public ItemViewModel(@NonNull VM viewModel) {
        this.viewModel = viewModel;
    }
}
