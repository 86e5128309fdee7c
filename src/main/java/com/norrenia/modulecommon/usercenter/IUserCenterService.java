/*
 * Contract the user-center module exposes to the rest of the app: opening its screens, follow,
 * blacklist and level queries, coin balance and payment, profile update and logout. Asynchronous
 * results come back through IDataCallBack or ICallBack, an RxJava Observable for the profile
 * fetched from the network, or a Consumer for logout. findLevelSync instead returns its Level
 * directly to the caller.
 */
package com.norrenia.modulecommon.usercenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norrenia.modulecommon.BaseService;
import com.norrenia.modulecommon.ICallBack;
import com.norrenia.modulecommon.community.model.IDataCallBack;
import com.norrenia.modulecommon.liveroom.model.Level;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.norrenia.modulecommon.usercenter.model.WalletAccountModel;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public interface IUserCenterService extends BaseService {


    void goMyInfoFragment(Context context, boolean isMainTab);

    /**
     * Takes the TextView itself, so the implementation writes the coin text into it instead of
     * returning a value.
     */
    void setMainTabCoinsText(TextView textView);

    void getCoinsInfo(boolean force, IDataCallBack<WalletAccountModel> dataCallBack);

    Fragment getMyInfoFragment();

    /**
     * follow chooses between following and cancelling the follow of userId; the outcome arrives as
     * a Boolean through dataCallBack.
     */
    void followOrCancel(Context context, long userId, boolean follow, IDataCallBack<Boolean> dataCallBack);

    void isFollowed(Context context, long userId, IDataCallBack<Boolean> dataCallBack);

    void findLevel(Context context,long userId, ICallBack<Level> dataCallBack);

    Level findLevelSync(Context context,long userId);

    void payCoins(double price);

    void showLevelImage(Context context, long userId, ImageView view);

    void navigationIntegralAct(Context context);

    void addToBlackList(Context context, long userId);

    void showQiaoDaoPop(Activity activity, View root);

    Observable<Account.UserBean> getUserInfoFromNet();

    void goRechargeAgreement(Context mContext);

    void updateUserInfo(Context mContext, String avatar_id);

    void loginOut(Consumer<Boolean> consumer);

    void routeWallet(Context context);

    void navigationMyFans(Context context);

    void navigationQianDao(Context context, String url);

    void goIntegralActivity(Context context);


    void routeAddPhoneFragment(Context context);

    void routePwdChangeFragment(Context context);

    void routePersonHomeFragment(Context context,long user_id);


    void routeForgetPwdFragment(Context context);




    /**
     * Route strings are root + kind + name, so PATH_SERVICE_USERCENTER is
     * "/usercenter/service/usercenter" and PATH_VIEW_USERCENTER is "/usercenter/view/usercenter".
     */
    class RoutePath {

        private static final String PATH_ROOT = "/usercenter";

        private static final String PATH_SERVICE = "/service";

        private static final String PATH_VIEW = "/view";

        public static final String PATH_SERVICE_USERCENTER = PATH_ROOT + PATH_SERVICE+"/usercenter";
        public static final String PATH_VIEW_USERCENTER = PATH_ROOT + PATH_VIEW+"/usercenter";
    }


}
