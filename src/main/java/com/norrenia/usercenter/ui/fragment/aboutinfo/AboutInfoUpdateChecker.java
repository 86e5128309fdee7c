/*
 * Extends the URL-based update check so that, when the result needs no update, the about screen's
 * status text changes to "暂无更新"; the result is returned unchanged either way.
 */
package com.norrenia.usercenter.ui.fragment.aboutinfo;

import android.content.Context;

import com.loveplusplus.update.ApkCheckResult;
import com.loveplusplus.update.UrlUpdateChecker;

class AboutInfoUpdateChecker extends UrlUpdateChecker {
    final AboutInfoFragment aboutInfoFragment;

   AboutInfoUpdateChecker(AboutInfoFragment aboutInfoFragment, Context context, String url) {
        super(context, url);
        this.aboutInfoFragment = aboutInfoFragment;
    }

    @Override
    public ApkCheckResult checkUpdate() {
        ApkCheckResult result = super.checkUpdate();
        if (!result.isNeedUpdate) {
            // post queues the change on the view's UI thread, whichever thread runs the check.
            aboutInfoFragment.check_version_text.post(() -> aboutInfoFragment.check_version_text.setText("暂无更新"));
        }
        return result;
    }
}
