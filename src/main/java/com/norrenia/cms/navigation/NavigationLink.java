/*
 * Opens a content item in a web page that supports voting and sharing, and builds a share payload
 * from the navigation data. navigation cleans the title and records the publish time, and
 * getShareContent fills a ShareContent. checkUrlValid then either routes at once or first looks up
 * the url by id on a background thread, and goUrl packs the bundle and opens the page. The context
 * and publish time are kept in fields because the routing step can run later, from the async
 * callback.
 */
package com.norrenia.cms.navigation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.norrenia.cms.R;
import com.norrenia.cms.api.ContentCmsApi;
import com.norrenia.cms.ui.fragment.web.NewsWebVoteFragment;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.modulecommon.navigation.INavigation;
import com.norrenia.modulecommon.navigation.INavigationData;
import com.norrenia.thirdloginandshare.share.ShareContent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NavigationLink implements INavigation {

    /**
     * Set on every navigation call and read later by getShareContent, by the background lookup and
     * by goUrl.
     */
    private Context context;
    private long publishTime;

    @Override
    public void navigation(Context context, INavigationData data) {
        this.context = context;
        String title = data.getTitle();
        // The emphasis tags are removed, so "a <em>b</em>" becomes "a b"; a title without them is
        // used as it is.
        if (data.getTitle().contains("<em>")) {
            title = data.getTitle().replace("<em>", "").replace("</em>", "");
        }
        publishTime = data.getHbPublishTime();
        ShareContent shareContent = getShareContent(data.getId(), title, data.getUrl(), data.getThumb(), data.getDesc());
        checkUrlValid(shareContent);
    }

    private ShareContent getShareContent(long id, String title, String url, String thumb, String desc) {
        ShareContent shareContent = new ShareContent();
        shareContent.setId(id);
        shareContent.setTitle(title);
        shareContent.setThumb(thumb);
        // An empty or null description falls back to the share_content string resource.
        if (TextUtils.isEmpty(desc)) {
            shareContent.disc = context.getResources().getString(R.string.share_content);
        } else {
            shareContent.disc = desc;
        }
        shareContent.setUrl(url);
        return shareContent;
    }

    private void checkUrlValid(ShareContent shareContent) {
        // With an empty url the entry is fetched by id. Any fetch error is turned into "", which
        // lands in the fallback branch below.
        if (TextUtils.isEmpty(shareContent.url)) {
            Observable.just(shareContent.id)
                    .subscribeOn(Schedulers.io())
                    .map(id -> new ContentCmsApi(context).getEnteyFromJson(id).getUrl())
                    .onErrorResumeNext(Observable.just(""))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(url -> {
                        if (!TextUtils.isEmpty(url)) {
                            shareContent.url = url;
                        } else {
                            // The fallback page is built from the id, so id 42 gives the mobile
                            // web base followed by "/cms/content/42".
                            shareContent.url = AppApiManager.getInstance().getMobileWebUrl() + "/cms/content/" + shareContent.id;
                        }
                        goUrl(shareContent);
                    });
        } else {
            goUrl(shareContent);
        }
    }

    private void goUrl(ShareContent shareContent) {
        Bundle bundle = new Bundle();
        String title = shareContent.getTitle();
        if (title != null && !TextUtils.isEmpty(title)) {
            // The top bar title is cut to 15 characters: a 20-character title keeps its first 15,
            // and a shorter one stays whole. The full title still travels inside the ShareContent.
            title = title.substring(0, title.length() < 15 ? title.length() : 15);
        }
        bundle.putSerializable("object", shareContent);
        bundle.putLong("publish_time", publishTime);
        bundle.putString("BaseAndroidWebFragment_web_url", shareContent.url);
        WhiteTopBarActRouter.routeAct(context, NewsWebVoteFragment.class.getName(), (title), R.drawable.cvideo_share, bundle);
    }
}
