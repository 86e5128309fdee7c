/*
 * Opens a web page in the given context, shown with a title.
 */
package com.norrenia.serviceaccounts.module.invoke;

import android.content.Context;

public interface IServiceAccountInvoke {

    void navigationWeb(Context context, String title, String uri);
}
