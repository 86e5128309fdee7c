/*
 * Reuses the ServiceAccountMessageAdapter binding for normal message items, then also shows the
 * column container. It lets ExtensionMethods decorate the title with the item's template type and
 * topics, passing false as the last argument.
 */
package com.norrenia.serviceaccounts.adapter;

import android.view.View;

import com.norrenia.serviceaccounts.utils.ExtensionMethods;
import com.norrenia.serviceaccounts.view.recycler.recyclerholder.NormalMessageItemHolder;

import javax.inject.Inject;

public class HotContentAdapter extends ServiceAccountMessageAdapter{
    @Inject
    public HotContentAdapter() {
    }

    @Override
    protected void onBindNormalHolder(NormalMessageItemHolder holder, int position) {
        super.onBindNormalHolder(holder, position);
        holder.columnContainer.setVisibility(View.VISIBLE);
        ExtensionMethods.contentAddTemplateTypeAndTopics(holder.mTitle, getItem(position),false);
    }
}
