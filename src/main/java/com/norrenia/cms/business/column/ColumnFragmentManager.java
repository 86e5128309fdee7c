/*
 * Maps a CMS column entry to a ScrollItem that pairs the column's name with the fragment that
 * renders it. The entry's key string picks the fragment. Some keys are split further by the build
 * target from AppBuildManager, by the entry's list_type or by the white-background flag. Keys that
 * match no case fall back to a RecommendFragment for the entry id. A single instance is created on
 * the first getInstance call and reused afterwards.
 */
package com.norrenia.cms.business.column;

import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.norrenia.cms.audio.fragment.AudioIndexFragment;
import com.norrenia.cms.ui.fragment.base.ColumnsPagerFragment;
import com.norrenia.cms.ui.fragment.bianmin.HandServiceFragment;
import com.norrenia.cms.ui.fragment.bianmin.LifeServicePlayFragment;
import com.norrenia.cms.ui.fragment.caipiao.CaiPiaoCommendFragment;
import com.norrenia.cms.ui.fragment.caipiao.CaiPiaoFragment;
import com.norrenia.cms.ui.fragment.fuwu.ThirdLifeServiceFragment;
import com.norrenia.cms.ui.fragment.host.HostListFragment;
import com.norrenia.cms.ui.fragment.juzhen.NewsTwoListFragment;
import com.norrenia.cms.ui.fragment.link.LinkFragment;
import com.norrenia.cms.ui.fragment.location.LocationFragment;
import com.norrenia.cms.ui.fragment.lookbroadcast.LookBroadcastFragment;
import com.norrenia.cms.ui.fragment.menu_column.DepartmentGridFragment;
import com.norrenia.cms.ui.fragment.news_grid.NewsGridFragment;
import com.norrenia.cms.ui.fragment.news_grid.NewsTwoLinesGridFragment;
import com.norrenia.cms.ui.fragment.party_building.PartyBuildingHomeFragment;
import com.norrenia.cms.ui.fragment.radio.NormalGeneralRadioFragment;
import com.norrenia.cms.ui.fragment.radio.chayu.ChayuRadioFragment;
import com.norrenia.cms.ui.fragment.radio.linyi.YinyiRadioFragment;
import com.norrenia.cms.ui.fragment.recommend.HeadLinePtrFragment;
import com.norrenia.cms.ui.fragment.recommend.RecommendFragment;
import com.norrenia.cms.ui.fragment.rongmei.RongMeiChannelFragment;
import com.norrenia.cms.ui.fragment.shows.NewsColumnPlayFragment;
import com.norrenia.cms.ui.fragment.tv.NormalGeneralTvFragment;
import com.norrenia.cms.ui.fragment.tv.linyi.LinYiTvFragment;
import com.norrenia.cms.ui.fragment.vod.VodGridFragment;
import com.norrenia.cms.ui.fragment.waterfallflow.WaterfallFlowFragment;
import com.norrenia.cms.ui.fragment.wechat.WechatOfficeLatexFragment;
import com.norrenia.cms.ui.fragment.zhengshen.ZhengShengFragment;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ScrollItem;

public class ColumnFragmentManager {

    /**
     * Private, so instances come only from getInstance.
     */
    private ColumnFragmentManager(){

    }
    private static  ColumnFragmentManager instance;
    /**
     * Creates the instance on the first call and returns that same object on every later call; the
     * class keeps no per-instance state.
     */
    public static ColumnFragmentManager getInstance(){
        if (instance==null)
            instance=new ColumnFragmentManager();
        return instance;
    }

    /**
     * Key value for parent columns, routed like "shows" to NewsColumnPlayFragment.
     */
    private static final String  PARENT_COLUMN="parent_column";

    /**
     * Same as the three-argument form with isWhiteBg false; that flag only affects menu_column
     * entries.
     */
    public ScrollItem getScrollItemByCategory(ColumnCmsEntry entry, int type) {
        return getScrollItemByCategory(entry, type, false);
    }

    /**
     * entry and its key must be non-null, since switching on a null String throws
     * NullPointerException. Several cases also read machine_code, fields or dlist and use what
     * they get without a null check.
     */
    public ScrollItem getScrollItemByCategory(ColumnCmsEntry entry, int type, boolean isWhiteBg) {
        ScrollItem scrollItem;
        switch (entry.getKey()) {
            case "community":
                // The community_id field must hold a Double or the cast throws; intValue drops any
                // fraction before widening to long, so 42.0 becomes 42.
                long commentId = ((Double) entry.getFields().get("community_id")).intValue();
                scrollItem = new ScrollItem(entry.getName(), RouteCenter.serviceAccountRouter()
                        .getContentListFragment(commentId));
                break;
            case "community-focus":
                scrollItem = new ScrollItem(entry.getName(), RouteCenter.serviceAccountRouter()
                        .getServiceAccountFocusFragment());
                break;
            case "zs":
                // Same Double-to-long conversion as for community, here on the dangzheng_column
                // field.
                long commentZsId = ((Double) entry.getFields().get("dangzheng_column")).intValue();
                scrollItem = new ScrollItem(entry.getName(), PartyBuildingHomeFragment.newInstance(commentZsId));
                break;
            case "recommend":
            case "news":
            case "zhuanti":
                // The second argument is true only when machine_code is exactly "home"; a null
                // machine_code throws here.
                scrollItem = new ScrollItem(entry.getName(), RecommendFragment
                        .newInstance(entry.getId(), entry.getMachine_code().equals("home")));
                break;
            case "host":
                scrollItem = new ScrollItem(entry.getName(), new HostListFragment());
                break;
            case "navigationbar":
                String name = entry.getName();
                ColumnCmsEntry columnCmsEntry;
                // The tab keeps the parent's name but loads the first child column's id, machine
                // code, slider id and dynamic id; with no children the entry itself supplies them.
                if (entry.getDlist() != null && !entry.getDlist().isEmpty()) {
                    columnCmsEntry = entry.getDlist().get(0);
                } else {
                    columnCmsEntry = entry;
                }
                scrollItem = new ScrollItem(name, HeadLinePtrFragment.newInstance(columnCmsEntry.getId(), columnCmsEntry.getMachine_code()
                        , columnCmsEntry.getSliderId(), columnCmsEntry.getDynamicId()));
                break;
            case "radio":
                // The radio fragment depends on the build target: the listed targets share
                // NormalGeneralRadioFragment, CHAYU gets ChayuRadioFragment, and every other
                // target falls through to YinyiRadioFragment.
                switch (AppBuildManager.getInstance().getBuildApk()) {
                    case YAAN:
                    case LINYI: //临邑广电
                    case QIANNAN://黔南广播电视台
                    case YINGJING://荥经广播电视台
                    case LIANGDU:
                    case LUXIAN:
                    case LUZHOU:
                    case YUCHENG:
                    case MINGSHAN:
                    case KANGDING:
                    case PUER:
                    case WENSHAN: //文山广播
                    case BANNA: //西双版纳
                    case TIANQUAN: //天全
                    case MULI: //木里
                    case LUSHAN: //芦山
                    case BAOXING://宝兴
                    case PENGSHAN://彭山
                        scrollItem = new ScrollItem(entry.getName(), NormalGeneralRadioFragment.newInstance(entry.getId()));
                        break;
                    case CHAYU://茶馀
                        scrollItem = new ScrollItem(entry.getName(), ChayuRadioFragment.newInstance(entry.getId()));
                        break;
                    default:
                        scrollItem = new ScrollItem(entry.getName(), YinyiRadioFragment.newInstance(entry.getId()));
                        break;
                }
                break;
            case "tv":
                // Same target list as radio but without a CHAYU case, so CHAYU gets
                // LinYiTvFragment like any other unlisted target.
                switch (AppBuildManager.getInstance().getBuildApk()) {
                    case YAAN:
                    case LINYI: //临邑广电
                    case QIANNAN://黔南广播电视台
                    case YINGJING://荥经广播电视台
                    case LIANGDU:
                    case LUXIAN:
                    case LUZHOU:
                    case YUCHENG:
                    case MINGSHAN:
                    case KANGDING:
                    case PUER:
                    case WENSHAN: //文山广播
                    case BANNA: //西双版纳
                    case TIANQUAN: //天全
                    case MULI: //木里
                    case LUSHAN: //芦山
                    case BAOXING://宝兴
                    case PENGSHAN://彭山
                        scrollItem = new ScrollItem(entry.getName(), NormalGeneralTvFragment.newInstance(entry.getId()));
                        break;
                    default:
                        scrollItem = new ScrollItem(entry.getName(), LinYiTvFragment.newInstance(entry.getId()));
                        break;
                }

                break;
            case "political":
            case "zsxw":
                // Both keys build the same fragment from the id, machine code, slider id and icon
                // url.
                scrollItem = new ScrollItem(entry.getName(), ZhengShengFragment.
                        newInstance(entry.getId(), entry.getMachine_code(), entry.getSliderId(), entry.getIcon_url()));
                break;
            case "yingji_guangbo":
                // This key gets an empty Fragment, so the tab shows no content.
                scrollItem = new ScrollItem(entry.getName(), new Fragment());
                break;
           // Both this constant and "shows" build NewsColumnPlayFragment from the machine code.
           case PARENT_COLUMN:

               scrollItem = new ScrollItem(entry.getName(), NewsColumnPlayFragment.newInstance(entry.getMachine_code()));
               break;
            case "juzhen":
                // This case passes the whole entry rather than selected fields.
                scrollItem = new ScrollItem(entry.getName(), NewsTwoListFragment.newInstance(entry));
                break;
            case "fuwu":
                scrollItem = new ScrollItem(entry.getName(), ThirdLifeServiceFragment.newInstance(entry.getMachine_code(), false));
                break;
            case "lianbo":
                scrollItem = new ScrollItem(entry.getName(), LookBroadcastFragment.newInstance(entry.getMachine_code()));
                break;
            case "media_matrix":
                // The entry's description is passed along with its id.
                scrollItem = new ScrollItem(entry.getName(), RongMeiChannelFragment.newInstance(entry.getId(), entry.getDescription()));
                break;
            case "shows":
                scrollItem = new ScrollItem(entry.getName(), NewsColumnPlayFragment.newInstance(entry.getMachine_code()));
                break;
            case "caipiao":
                scrollItem = new ScrollItem(entry.getName(), CaiPiaoFragment.newInstance(entry.getId()));
                break;
            case "cp_hudong":
                scrollItem = new ScrollItem(entry.getName(), CaiPiaoCommendFragment.newInstance(entry.getId()));
                break;
            case "news_grid":
                // news_grid and vod_grid both take the entry id and differ only in fragment class.
                scrollItem = new ScrollItem(entry.getName(), NewsGridFragment.newInstance(entry.getId()));
                break;
            case "vod_grid":
                scrollItem = new ScrollItem(entry.getName(), NewsTwoLinesGridFragment.newInstance(entry.getId()));
                break;
            case "wx_official_account_matrix":
                scrollItem = new ScrollItem(entry.getName(), WechatOfficeLatexFragment.newInstance(entry.getId()));
                break;
            case "live":
                scrollItem = new ScrollItem(entry.getName(), RouteCenter.liveRoomRouter()
                        .getLiveServiceFragment(false, ""));
                break;
            case "live_shop":
                scrollItem = new ScrollItem(entry.getName(), RouteCenter.liveShopRouter().getMainLiveShopFragment(false,null));
                break;
            case "vod":
            case "video_parent_column":
                // Both keys open VodGridFragment by machine code.
                scrollItem = new ScrollItem(entry.getName(), VodGridFragment.newInstance(entry.getMachine_code()));
                break;
            case "link":
            case "e-paper":
                // Both keys load the column url, with its js field, in LinkFragment.
                scrollItem = new ScrollItem(entry.getName(), LinkFragment.newInstance(entry.getColumn_url(), entry.getColumn_url_js()));
                break;
            case "paike":
                scrollItem = new ScrollItem(entry.getName(), RouteCenter.procameraRouter().paikeActHomeFragment(false,true,false));
                break;
            case "menu_column":
                String list_type = entry.getList_type();
                // horizontal_column starts from show_top. With isWhiteBg set, LIANGDU keeps
                // show_top and other builds get show_top_white; without it only LIANGDU changes,
                // to show_top_line.
                if ("horizontal_column".equals(list_type)) {
                    ColumnsPagerFragment.ShowType show_type = ColumnsPagerFragment.ShowType.show_top;
                    if(isWhiteBg){
                        if(AppBuildManager.getInstance().getBuildApk() != BuildApk.LIANGDU) {
                            show_type = ColumnsPagerFragment.ShowType.show_top_white;
                        }
                    }else {
                        if(AppBuildManager.getInstance().getBuildApk() == BuildApk.LIANGDU) {
                            show_type = ColumnsPagerFragment.ShowType.show_top_line;
                        }
                    }
                    scrollItem = new ScrollItem(entry.getName(), ColumnsPagerFragment.newInstance(entry.getId(), show_type));
                } else if ("grid".equals(list_type)) {
                    scrollItem = new ScrollItem(entry.getName(), DepartmentGridFragment.newInstance(entry.getMachine_code()));
                } else {
                    Log.e("getScrollItem", "menu_column list_type is wrong");
                    scrollItem = new ScrollItem(entry.getName(), new Fragment());
                }
                break;
            case "waterfall_flow":
                scrollItem = new ScrollItem(entry.getName(), WaterfallFlowFragment.newInstance(entry.getId()));
                break;
            case "audio_vod":
                scrollItem = new ScrollItem(entry.getName(), AudioIndexFragment.newInstance(entry.getMachine_code()));
                break;
            case "location":
                scrollItem = new ScrollItem(entry.getName(), LocationFragment.newInstance(entry.getMachine_code()));
                break;
            case "bianmin":
                // TextUtils.equals accepts null, so a missing list_type picks
                // LifeServicePlayFragment like any value other than "normal".
                if (TextUtils.equals(entry.getList_type(), "normal")) {
                    scrollItem = new ScrollItem(entry.getName(), HandServiceFragment.newInstance(entry.getMachine_code()));
                } else {
                    scrollItem = new ScrollItem(entry.getName(), LifeServicePlayFragment.newInstance(entry.getMachine_code()));
                }
                break;
            default:
                // Unknown keys fall back to a RecommendFragment for the entry id with the home
                // flag false.
                scrollItem = new ScrollItem(entry.getName(), RecommendFragment.newInstance(entry.getId(), false));
                break;
        }
        // Every case assigns scrollItem, so a ScrollItem is returned unless a case throws.
        return scrollItem;
    }


}
