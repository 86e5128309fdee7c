/*
 * Gathers the requests a live-room screen makes, from room and commodity details to wallet, gifts,
 * login, playback, paid streams and likes. Each is answered by a view method of the same name, and
 * onError carries an error code for failures.
 */
package com.norrenia.lzcms.liveroom.ui.contract;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.lzcms.liveroom.entity.CommodityMessage;
import com.norrenia.lzcms.liveroom.entity.GiftResponseInfo;
import com.norrenia.lzcms.liveroom.entity.ImageTextConfigBean;
import com.norrenia.lzcms.liveroom.entity.InteractionLocalListInfoBean;
import com.norrenia.lzcms.liveroom.entity.LiveServiceDetailsInfo;
import com.norrenia.lzcms.liveroom.entity.LiveServiceMultilineVideoInfo;
import com.norrenia.lzcms.liveroom.entity.WalletAccountModel;
import com.ds.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface LiveServiceRoomContract {


    interface Presenter extends BasePresenter<View> {
        void getCommoditiesDetail(long commodity_id);
        void getLiveServiceDetailsInfo(long channelId);
        void getAccountDeatils();
        /**
         * The price goes in beside the parameter map and comes back in the view's sendGift next to
         * GiftResponseInfo, so the result handler sees the same value the caller passed.
         */
        void sendGift(String key, long channelId, Map<String, Object> map, double price);
        void checkLogin();
        /**
         * The details object given here returns unchanged in type beside the video list in the
         * view's getLiveServicePlaybackFiles, so the callback has both without keeping its own
         * copy.
         */
        void getLiveServicePlaybackFiles(long channelId, LiveServiceDetailsInfo liveServiceDetailsInfo);
        void getInteractionsInfoData(String token,String question_id);

        void getPaidStreams(String token, long id);

        void payShows(String token, long id);

        void getImageTextConfig(String encodeToken, long channelId);

        void showsLike(long showsId);
    }

    interface View extends BaseView {
        void getCommoditiesDetail(CommodityMessage commodityModel);
        void getLiveServiceDetailsInfo(LiveServiceDetailsInfo liveServiceDetailsInfo);
        void getAccountDeatils(WalletAccountModel walletAccountModel);
        void sendGift(GiftResponseInfo response, double price);
        void checkLogin(Boolean isLogin);
        void getLiveServicePlaybackFiles(List<LiveServiceMultilineVideoInfo> list, LiveServiceDetailsInfo liveServiceDetailsInfo);
        void getInteractionsInfoData(ArrayList<InteractionLocalListInfoBean> list);

        void onError(int errorCode, ApiException e);

        void getPaidStreams(LiveServiceDetailsInfo.StreamBean streamBean);

        /**
         * payShows and showsLike answer with a boxed Boolean, and checkLogin does the same, so any
         * handler that unboxes it has to deal with null.
         */
        void payShows(Boolean aBoolean);

        void getImageTextConfig(ImageTextConfigBean gelPlayer);

        void showsLike(Boolean aBoolean);
    }
}
