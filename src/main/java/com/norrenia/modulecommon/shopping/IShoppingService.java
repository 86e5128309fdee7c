/*
 * Contract the shopping module offers other modules for opening credit-shop, e-shop and CMS shop
 * pages by URL and for supplying the credit-shop Fragment.
 */
package com.norrenia.modulecommon.shopping;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.norrenia.modulecommon.BaseService;

public interface IShoppingService extends BaseService {


    void navigationCreditShop(Context context, String url);

    void routeEshop(Context context,String url);

    void routeCmsShop(Context context,String url);


    Fragment getCreditShopFragment();

    class RoutePath {

        private static final String PATH_ROOT = "/shopping";
        private static final String PATH_SERVICE = "/service";
        private static final String PATH_VIEW = "/view";


        /**
         * Concatenation gives "/shopping/service/shopping"; the view constant below gives
         * "/shopping/view/shopping".
         */
        public static final String PATH_SERVICE_SHOPPING = PATH_ROOT + PATH_SERVICE+"/shopping";
        public static final String PATH_VIEW_SHOPPING = PATH_ROOT + PATH_VIEW+"/shopping";
    }


}
