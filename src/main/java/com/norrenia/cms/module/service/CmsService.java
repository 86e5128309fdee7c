/*
 * Implements ICmsService for the cms module and registers it with ARouter under the cms service
 * path, so other modules can open cms screens without depending on its classes. Most methods
 * either build a fragment for the caller to host or start an activity through
 * WhiteTopBarActRouter, DefaultFragmentActivity or a plain Intent. Content and column navigation
 * is passed to NavigationManager, which picks a handler by entry type. Columns are found by id or
 * machine code through ColumnBasicListManager, and a single entry is loaded by id through
 * ContentCmsApi.
 */
package com.norrenia.cms.module.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norrenia.cms.module.path.CmsRoutePath;

import com.norrenia.cms.R;
import com.norrenia.cms.api.ContentCmsApi;
import com.norrenia.cms.audio.activity.AudioPlayingActivity;
import com.norrenia.cms.audio.fragment.AudioInfoTablayoutFragment;
import com.norrenia.cms.audio.fragment.WeishitingBaseFragment;
import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.cms.repo.EmbedColumnManager;
import com.norrenia.cms.ui.fragment.base.ColumnsPagerFragment;
import com.norrenia.cms.ui.fragment.browse.CmsBrowseFragment;
import com.norrenia.cms.ui.fragment.collection.CollectionCmsListFragment;
import com.norrenia.cms.ui.fragment.comment.MyCmsCommentsFragment;
import com.norrenia.cms.ui.fragment.homepage.ImportNewsFragment;
import com.norrenia.cms.ui.fragment.news.DisclurePublishFragment;
import com.norrenia.cms.ui.fragment.publishlist.UserContentCmsListFragment;
import com.norrenia.cms.ui.fragment.quxian.QuXianIndexFragment;
import com.norrenia.cms.ui.fragment.radio.NormalGeneralRadioFragment;
import com.norrenia.cms.ui.fragment.revelation.MyRevelationListFragment;
import com.norrenia.cms.ui.fragment.search.SearchCmsListFragment;
import com.norrenia.cms.ui.fragment.tv.NormalGeneralTvFragment;
import com.norrenia.cms.ui.fragment.vr.ColumnParentFragment;
import com.norrenia.cms.ui.fragment.web.LotteryDrawnWebFragment;
import com.norrenia.cms.ui.fragment.web.NewsWebVoteFragment;
import com.norrenia.cms.ui.fragment.web.ReportSuccessFragment;
import com.norrenia.core.base.activity.DefaultFragmentActivity;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.cms.ICmsService;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.modulecommon.navigation.INavigationData;
import com.norrenia.thirdloginandshare.share.ShareContent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The service is found by this path, so it must match the path callers use to look up ICmsService.
 */
@Route(path = CmsRoutePath.PATH_SERVICE_CMS)
public class CmsService implements ICmsService {


    @Override
    public void init(Context context) {
        // Only logs, so the other methods need no setup from this call.
        Log.d("CmsService", "++++CmsService init++++");
    }

    @Override
    public Fragment getCmsFirstRecommendFragment() {
        return ImportNewsFragment.newInstance();
    }

    @Override
    public Fragment getSearchListFragment(String searchKey) {
        return SearchCmsListFragment.newInstance(searchKey);
    }

    @Override
    public Fragment getSearchListFragment(String searchKey, int targetHeight) {
        // Builds the same fragment as the one-argument overload; targetHeight is not passed on.
        return SearchCmsListFragment.newInstance(searchKey);
    }

    @Override
    public void routeMyRevelationFragment(Context context, String title) {
        // Starts a white top-bar activity hosting the revelation list, with the given title in the
        // top bar.
        WhiteTopBarActRouter.routeAct(context, MyRevelationListFragment.class.getName(), title);
    }

    @Override
    public Fragment routeMyCmsCommentsFragment() {
        return new MyCmsCommentsFragment();
    }

    @Override
    public Fragment routeCollectionListFragment() {
        return new CollectionCmsListFragment();
    }

    @Override
    public Fragment getUserContentCmsListFragment(long hostId) {
        return UserContentCmsListFragment.newInstance(hostId);
    }

    @Override
    public void routeContentDetails(Context context, long id) {
        // getEnteyFromJson is run on an io thread and the result is used on the main thread, where
        // the activity is started. If the lookup throws, the message center's error route opens
        // instead of any content.
        Observable.just(id)
                .subscribeOn(Schedulers.io())
                .map(it->new ContentCmsApi(context).getEnteyFromJson(it))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it->{
                    if(it != null)
                        NavigationManager.navigation(context , it);
                }, it-> RouteCenter.messageCenterRouter().routeMessageError(context));
    }



    @Override
    public void routeContentDetails(Context context, INavigationData entry) {
        // A null entry is ignored rather than passed to NavigationManager.
        if(entry != null){
            NavigationManager.navigation(context , entry);
        }
    }

    @Override
    public void routeColumn(Context context, long columnId) {
        // Builds a synthetic entry of type "column" so NavigationManager dispatches it to the
        // column handler, which reads "column_id" from the fields map. It carries the column's
        // name as its title, as the browse history it is saved to shows one.
        ContentCmsEntry entry = new ContentCmsEntry();
        entry.setType("column");
        // An id that is not in the column list still navigates, with an empty title;
        // NavigationColumn then logs that the column does not exist and opens nothing.
        ColumnCmsEntry column = ColumnBasicListManager.getInstance().findEntryById(columnId);
        entry.setTitle(column == null ? "" : column.getName());
        entry.getFieldsMap().put("column_id" , columnId);
        NavigationManager.navigation(context , entry);
    }

    @Override
    public void routeColumn(Context context, String columnMachine) {
        // An unknown machine code is ignored. A match is routed by its id through the overload
        // above, which looks the column up again by that id.
        ColumnCmsEntry columnEntry = ColumnBasicListManager.getInstance().findColumnByMachine(columnMachine);
        if(columnEntry != null){
            routeColumn(context, columnEntry.getId());
        }
    }

    @Override
    public void routeLotteryDrawnWeb(Context context, long id) {
        Bundle bundle = new Bundle();
        // The id travels in a Bundle under a fragment-specific key, while routeReportSuccessWeb
        // hands its id to routeAct directly.
        bundle.putLong("LotteryDrawnWebFragment_id", id);
        WhiteTopBarActRouter.routeAct(context, LotteryDrawnWebFragment.class.getName(), "中奖详情" , "" , bundle);
    }

    @Override
    public void routeReportSuccessWeb(Context context, long id) {
        WhiteTopBarActRouter.routeAct(context, ReportSuccessFragment.class.getName(), "举报反馈信息" , "" , id);
    }

    @Override
    public ContentCmsInfoEntry getEntityFromJson(Context context, long id) {
        // Calls ContentCmsApi on the caller's thread, unlike routeContentDetails(Context, long),
        // which moves the same call onto an io scheduler.
        return new ContentCmsApi(context).getEnteyFromJson(id);
    }

    @Override
    public Fragment getMenuFragmentByCode(String columnCode) {
        ColumnCmsEntry entry = ColumnBasicListManager.getInstance().findColumnByMachine(columnCode);
        // An unknown code gives an empty plain Fragment instead of null, so the caller always gets
        // a fragment it can add.
        if(entry != null){
            // The pager is built from the column's id with show_bottom.
            return ColumnsPagerFragment.newInstance(entry.getId() , ColumnsPagerFragment.ShowType.show_bottom);
        }
        return new Fragment();
    }

    @Override
    public Fragment getQuXianFragmentByCode(String columnCode) {
        return QuXianIndexFragment.newInstance(columnCode);
    }


    @Override
    public void routeCmsBrowse(Context context, String title) {
        // Opens the browse list with the given title and a fixed right-hand top-bar label.
        WhiteTopBarActRouter.routeAct(context, CmsBrowseFragment.class.getName(), title, "编辑" );
    }

    /**
     * 路由web
     * @param context
     * @param title
     * @param url
     */
    @Override
    public void routeWeb(Context context, String title, String url) {
        Bundle bundle = new Bundle();
        // Uses the same URL key as routeNewPageWeb, so both open NewsWebVoteFragment in the same
        // way.
        bundle.putString("BaseAndroidWebFragment_web_url", url);
        WhiteTopBarActRouter.routeAct(context, NewsWebVoteFragment.class.getName(), title, "", bundle);
    }

    @Override
    public Fragment routeWeishitingPage() {
        return new WeishitingBaseFragment();
    }

    @Override
    public void routeAudioPlayingAct(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, AudioPlayingActivity.class);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    public void routeNewPageWeb(Context context, String machine) {
        // Nothing opens if the machine code matches no column.
        ColumnCmsEntry columnEntry = ColumnBasicListManager.getInstance().findColumnByMachine(machine);
        if(columnEntry != null){
            // The column's URL, name and icon fill a ShareContent, which goes into the bundle
            // under "object" next to the page URL.
            ShareContent shareContent = new ShareContent();
            shareContent.setUrl(columnEntry.getColumn_url());
            shareContent.setTitle(columnEntry.getName());
            shareContent.setThumb(columnEntry.getIcon_url());

            Bundle bundle = new Bundle();
            bundle.putString("BaseAndroidWebFragment_web_url", columnEntry.getColumn_url());
            bundle.putSerializable("object", shareContent);
            // A static field set before the page starts, so it keeps this column's name until the
            // next caller sets it.
            NewsWebVoteFragment.sourceTag = columnEntry.getName();
            // Unlike routeWeb, the top bar gets a share drawable instead of a text label.
            WhiteTopBarActRouter.routeAct(context, NewsWebVoteFragment.class.getName(), columnEntry.getName(), R.drawable.cvideo_share, bundle);
        }
    }

    @Override
    public Fragment getColumnFragment(String columnCode) {
        return ColumnParentFragment.newInstance(columnCode);

    }

    @Override
    public void routeBaoLiao(Context context) {
        // When checkLogin returns false, nothing is started here.
        boolean isLogin = AppUserManager.getInstance().checkLogin(context);
        if (isLogin) {
            DefaultFragmentActivity.start(context, DisclurePublishFragment.class.getName());
        }
    }

    @Override
    public void initEmbedColumn() {
        EmbedColumnManager.getInstance().initColumn();
    }

    @Override
    public void routeAudioInfoFragment(Context context, ContentCmsEntry mContentCmsEntry) {
        Bundle bundle = new Bundle();
        // Flags the audio info screen as showing a special column and serializes the given entry
        // into the bundle for it.
        bundle.putBoolean("isSpecial", true);
        bundle.putSerializable("specialColumn", mContentCmsEntry);
        DefaultFragmentActivity.start(context, AudioInfoTablayoutFragment.class.getName(), bundle);
    }

    @Override
    public Fragment getRadioFragment(long columnId) {
        return NormalGeneralRadioFragment.newInstance(columnId);
    }

    @Override
    public Fragment getTvFragment(long columnId) {
        return NormalGeneralTvFragment.newInstance(columnId);
    }




}
