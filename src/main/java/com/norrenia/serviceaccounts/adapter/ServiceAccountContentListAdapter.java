/*
 * Reuses the message adapter's normal-row binding, then decorates each row's title with template
 * type and topics.
 */
package com.norrenia.serviceaccounts.adapter;

import com.norrenia.serviceaccounts.utils.ExtensionMethods;
import com.norrenia.serviceaccounts.view.recycler.recyclerholder.NormalMessageItemHolder;

import javax.inject.Inject;

public class ServiceAccountContentListAdapter extends ServiceAccountMessageAdapter {

    @Inject
    public ServiceAccountContentListAdapter() {

    }

    @Override
    protected void onBindNormalHolder(NormalMessageItemHolder holder, int position) {
        super.onBindNormalHolder(holder, position);
        // Runs after the base binding, passing the title view, the item and true to the helper.
        ExtensionMethods.contentAddTemplateTypeAndTopics(holder.mTitle, getItem(position), true);
    }
}
