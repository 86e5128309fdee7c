/*
 * Picks the top-bar subclass for the build read from AppBuildManager and constructs it with the
 * context and the news fragment. Each constructor runs init inside the base constructor, so the
 * returned bar already has its layout inflated, its clicks wired and its login subscription added.
 * BAVIEW maps to the CCBN bar, and every build value without a case falls through to
 * BaviewHomePageTopBar. The column code for the fragment is picked separately, from the same build
 * value, in the base class's getAllColumnSuccess.
 */
package com.norrenia.cms.widget.homepage.viewfactory;

import android.content.Context;

import com.norrenia.cms.ui.fragment.homepage.ImportNewsFragment;
import com.norrenia.cms.widget.homepage.AbsHomePageTopBar;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;

public class HomePagerTopbarFactory {
    public static AbsHomePageTopBar createHomePagerTopbar(Context context,ImportNewsFragment importNewsFragment) {
        // A null build value would make the switch on the enum throw a NullPointerException.
        BuildApk buildApk = AppBuildManager.getInstance().getBuildApk();
        AbsHomePageTopBar absHomePageTopBar;
        switch (buildApk) {
            case LINYI:
                absHomePageTopBar = new LinyiHomePageTopBar(context,importNewsFragment);
                break;
            // BAVIEW gets the CCBN bar, not the class named after it; BaviewHomePageTopBar is
            // reached only through default.
            case BAVIEW:

                absHomePageTopBar = new CCBNHomePageTopBar(context,importNewsFragment);
                break;
            case CHAYU:
                absHomePageTopBar = new ChayuHomePageTopBar(context,importNewsFragment);
                break;
            case LUZHOU:
                absHomePageTopBar = new LuzhouHomePageTopBar(context,importNewsFragment);
                break;
            case JIAJIANG:
                absHomePageTopBar = new JiajiangHomePageTopBar(context,importNewsFragment);
                break;
            case LIANGSHAN:
                absHomePageTopBar = new LiangShanHomePageTopBar(context,importNewsFragment);
                break;
            case SHIMIAN:
                absHomePageTopBar = new ShimianHomePageTopBar(context,importNewsFragment);
                break;
            case LITANG:
                absHomePageTopBar = new LitangHomePageTopBar(context,importNewsFragment);
                break;
            case QIANNAN:
                absHomePageTopBar = new QianNanHomePageTopBar(context,importNewsFragment);
                break;
            case LIANGDU:
                absHomePageTopBar = new LiangDuHomePageTopBar(context,importNewsFragment);
                break;
            case YAAN:
                absHomePageTopBar = new YaAnHomePageTopBar(context,importNewsFragment);
                break;
            case YINGJING:
                absHomePageTopBar = new YingJingHomePageTopBar(context,importNewsFragment);
                break;
            case YUCHENG:
                absHomePageTopBar = new YuChengHomePageTopBar(context,importNewsFragment);
                break;
            case MINGSHAN:
                absHomePageTopBar = new MingShanHomePageTopBar(context,importNewsFragment);
                break;
            case LUXIAN:
                absHomePageTopBar = new LuXianHomePageTopBar(context,importNewsFragment);
                break;
            case KANGDING:
                absHomePageTopBar = new KangdingHomePageTopBar(context,importNewsFragment);
                break;
            case PUER:
                absHomePageTopBar = new PuErHomePageTopBar(context,importNewsFragment);
                break;
            case WENSHAN:
                absHomePageTopBar = new WenShanHomePageTopBar(context,importNewsFragment);
                break;
            case BANNA:
                absHomePageTopBar = new BanNaHomePageTopBar(context,importNewsFragment);
                break;
            case TIANQUAN:
                absHomePageTopBar = new TianQuanHomePageTopBar(context,importNewsFragment);
                break;
            case MULI:
                absHomePageTopBar = new MuLiHomePageTopBar(context,importNewsFragment);
                break;
            case LUSHAN:
                absHomePageTopBar = new LuShanHomePageTopBar(context,importNewsFragment);
                break;
            case BAOXING:
                absHomePageTopBar = new BaoXingHomePageTopBar(context,importNewsFragment);
                break;
            case PENGSHAN:
                absHomePageTopBar = new PengShanHomePageTopBar(context,importNewsFragment);
                break;
            // Any BuildApk value without a case above gets this bar.
            default:
                absHomePageTopBar = new BaviewHomePageTopBar(context,importNewsFragment);
        }

        // Each call builds a new bar; nothing is cached here.
        return absHomePageTopBar;
    }
}
