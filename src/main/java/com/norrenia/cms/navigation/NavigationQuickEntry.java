/*
 * Turns a quick entry into another navigation based on the "type" string in its fields map. "cms"
 * loads the linked content entry by id and dispatches it. "theme" is sent on as "community". Any
 * other value becomes the item's type and goes back through NavigationManager.
 */
package com.norrenia.cms.navigation;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.norrenia.cms.api.ContentCmsApi;
import com.norrenia.modulecommon.navigation.INavigation;
import com.norrenia.modulecommon.navigation.INavigationData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NavigationQuickEntry implements INavigation {
    private Context context;

    @Override
    public void navigation(Context context, INavigationData data) {
        this.context = context;
        // Without a fields map, or with an empty "type", nothing is opened.
        if (data.getFieldsMap() != null) {
            String type = (String) data.getFieldsMap().get("type");
            if (TextUtils.isEmpty(type)) {
                Log.e("INavigation", "navigation: type is empty");
                return;
            }
            switch (type) {
                case "cms":
                    // An id of 0 is taken as missing and is only logged.
                    long id = getLongInMap(data, "related_content_id");
                    if (id != 0) {
                        goCms(id);
                    } else {
                        Log.e("INavigation", data.getType() + " error : " + data.getFieldsMap().toString());
                    }
                    break;
                case "theme":
                    // setType changes the caller's data object itself, so the item keeps the new
                    // type after this call.
                    data.setType("community");
                    NavigationManager.navigation(context, data);
                    break;
                default:
                    data.setType(type);
                    NavigationManager.navigation(context, data);
                    break;
            }
        }
    }

    private void goCms(long id) {
        // The entry is loaded on the io thread and dispatched on the main thread. A failed load
        // is only logged.
        Observable
                .just(id)
                .subscribeOn(Schedulers.io())
                .map(theId -> new ContentCmsApi(context).getEnteyFromJson(theId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contentCmsEntry -> NavigationManager.navigation(context, contentCmsEntry),
                        throwable -> Log.e("INavigation", "goCms error", throwable));
    }
}
