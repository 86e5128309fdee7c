/*
 * Handles banner taps. A nonzero "banner_internal_link" id is loaded through ContentCmsApi on an
 * io thread. The loaded entry goes back to NavigationManager on the main thread, so it opens with
 * the handler for its own type. Without an internal link, a nonzero "related_column_id" sends the
 * banner entry itself to NavigationColumn.
 */
package com.norrenia.cms.navigation;

import android.content.Context;
import android.util.Log;

import com.norrenia.cms.api.ContentCmsApi;
import com.norrenia.modulecommon.navigation.INavigation;
import com.norrenia.modulecommon.navigation.INavigationData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NavigationBanner  implements INavigation {
    /**
     * Stored by navigation so the callbacks in goDetails can use it; it stays set after the call.
     */
    private Context context;

    @Override
    public void navigation(Context context, INavigationData entry) {
        this.context = context;
        if (entry.getFieldsMap() != null) {
            // A 0 from getLongInMap counts as no internal link.
            long innerId = getLongInMap(entry , "banner_internal_link");
            if (innerId != 0) {
                goDetails(innerId);
            } else {
                long columnId = getLongInMap(entry , "related_column_id");
                if(columnId != 0){
                    // The same entry is passed unchanged, because NavigationColumn falls back to
                    // "related_column_id" when "column_id" is 0.
                    new NavigationColumn().navigation(context , entry);
                }

                Log.e("INavigation", entry.getType() + ": innerId equals 0");
            }

        } else {
            Log.e("INavigation", entry.getType() + ": fieldsMap is null");
        }
    }

    private void goDetails(final long innerId) {
        // A failing lookup is logged and no navigation happens.
        Observable.just(innerId)
                .subscribeOn(Schedulers.io())
                .map(it-> new ContentCmsApi(context).getEnteyFromJson(innerId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it->{
                    if(it != null){
                        NavigationManager.navigation(context , it);
                    }
                }, throwable -> Log.e("INavigation", "banner internal link " + innerId + " failed", throwable));
    }

}
