/*
 * Presenter for the live service room: each method starts one request on an API client taken from
 * LiveApiHelper, moves it through Transformer.switchSchedulers and subscribes a CommonObserver
 * whose callbacks report back through mView, the view held by BaseMvpPresenter. The calls are
 * independent and share no state besides mView, so the view may issue them in any order. Each
 * success result goes to the view method of the same name. On failure super.onError always runs
 * first, and only payShows, showsLike, checkLogin and getLiveServiceDetailsInfo also tell the
 * view.
 */
package com.norrenia.lzcms.liveroom.ui.persenter;

import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.lzcms.liveroom.api.LiveApiHelper;
import com.norrenia.lzcms.liveroom.entity.CommodityMessage;
import com.norrenia.lzcms.liveroom.entity.GiftResponseInfo;
import com.norrenia.lzcms.liveroom.entity.ImageTextConfigBean;
import com.norrenia.lzcms.liveroom.entity.InteractionLocalListInfoBean;
import com.norrenia.lzcms.liveroom.entity.LiveServiceDetailsInfo;
import com.norrenia.lzcms.liveroom.entity.LiveServiceMultilineVideoInfo;
import com.norrenia.lzcms.liveroom.entity.WalletAccountModel;
import com.norrenia.lzcms.liveroom.ui.contract.LiveServiceRoomContract;
import com.ds.cache.CacheTransformer;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveServiceRoomPresenter extends BaseMvpPresenter<LiveServiceRoomContract.View> implements LiveServiceRoomContract.Presenter {

    /**
     * 支付节目
     */
    @Override
    public void payShows(String what, long id) {
        // The response body is ignored: any successful reply is reported to the view as true, and
        // a failed one as false after the base observer has handled the error.
        LiveApiHelper.getLiveApi().payShows( what, id).compose(Transformer.<String>switchSchedulers()).subscribe(new CommonObserver<String>() {
            @Override
            protected void onSuccess(String errorResp) {

                mView.payShows( true);
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);
                mView.payShows( false);
            }
        });
    }

    @Override
    public void getInteractionsInfoData(String what, String another) {
        // Responses pass through CacheTransformer keyed by the plain concatenation of both
        // arguments, so what "7" with another "x" gives the key "7x"; the TypeToken carries the
        // full generic ArrayList type, which erasure would otherwise lose, so cached data can be
        // rebuilt.
        LiveApiHelper.getInteractionApi().getInteractionsInfoData(what, another).compose(CacheTransformer.<ArrayList<InteractionLocalListInfoBean>>transformer(what + another, new TypeToken<ArrayList<InteractionLocalListInfoBean>>() {
        }.getType())).compose(Transformer.<ArrayList<InteractionLocalListInfoBean>>switchSchedulers()).subscribe(new CommonObserver<ArrayList<InteractionLocalListInfoBean>>() {
            @Override
            protected void onSuccess(ArrayList<InteractionLocalListInfoBean> interactionsInfoData) {
                mView.getInteractionsInfoData( interactionsInfoData);
            }

            @Override
            protected void onError(ApiException e) {
                // Failures are left to the base observer; the view is not called.
                super.onError(e);
            }
        });
    }

    @Override
    public void getLiveServicePlaybackFiles(long id, final LiveServiceDetailsInfo detailsInfo) {
        // detailsInfo is final so the anonymous observer can capture it; it is never sent to the
        // server but handed back unchanged with the file list, so the view receives both together.
        LiveApiHelper.getLiveApi().getLiveServicePlaybackFiles(id).compose(Transformer.<List<LiveServiceMultilineVideoInfo>>switchSchedulers()).subscribe(new CommonObserver<List<LiveServiceMultilineVideoInfo>>() {
            @Override
            protected void onSuccess(List<LiveServiceMultilineVideoInfo> playFiles) {
                mView.getLiveServicePlaybackFiles(playFiles, detailsInfo);
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);
            }
        });

    }

    /**
     * 获取付费流
     */
    @Override
    public void getPaidStreams(String what, long id) {
        // The stream for the what/id pair goes straight to the view; a failure reaches only the
        // base observer.
        LiveApiHelper.getLiveApi().getPaidStreams( what, id).compose(Transformer.<LiveServiceDetailsInfo.StreamBean>switchSchedulers()).subscribe(new CommonObserver<LiveServiceDetailsInfo.StreamBean>() {
            @Override
            protected void onSuccess(LiveServiceDetailsInfo.StreamBean stream) {
                mView.getPaidStreams( stream);
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);
            }
        });

    }

    /**
     * 获取对应图文配置
     */
    @Override
    public void getImageTextConfig(String what, long id) {
        // Same pattern as getPaidStreams: the config goes to the view, and a failure reaches only
        // the base observer.
        LiveApiHelper.getLiveApi().getImageTextConfig( what, id).compose(Transformer.<ImageTextConfigBean>switchSchedulers()).subscribe(new CommonObserver<ImageTextConfigBean>() {
            @Override
            protected void onSuccess(ImageTextConfigBean imageTextConfigBean) {
                mView.getImageTextConfig( imageTextConfigBean);
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);
            }
        });

    }


    /**
     * 点赞
     */
    @Override
    public void showsLike(long id) {
        // As with payShows, only the outcome of the request matters: the body is discarded and the
        // view gets true or false.
        LiveApiHelper.getLiveApi().showsLike( id).compose(Transformer.<String>switchSchedulers()).subscribe(new CommonObserver<String>() {
            @Override
            protected void onSuccess(String errorResp) {
               mView.showsLike( true);
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);
                mView.showsLike( false);
            }
        });
    }


    @Override
    public void sendGift(String member, long what, Map<String, Object> params, double count) {
        // count is never sent to the server; it is only handed back to the view with the result.
        LiveApiHelper.getLiveApi().sendGift(member,what, params).compose(Transformer.<String>switchSchedulers()).subscribe(new CommonObserver<String>() {
            @Override
            protected void onSuccess(String errorResp) {
                // A successful request is not taken as a successful gift by itself: the body is
                // parsed and the presence of total_coins decides. For {"total_coins": 120.5} the
                // info holds success and 120.5; for {"error": 3, "message": "m"} it holds failure,
                // code 3 and "m"; missing keys fall back to 0 and an empty string, as org.json's
                // opt methods do.
                GiftResponseInfo info = new GiftResponseInfo();
                try{
                    JSONObject jsonObject = new JSONObject(errorResp);
                    if(jsonObject.has("total_coins")){
                        double rommOwerTotalCoin = jsonObject.optDouble("total_coins");
                        info.setRoomOwerTotalCoin(rommOwerTotalCoin);
                        info.setSuccess(true);
                    }else{
                        int errorCode = jsonObject.optInt("error");
                        String errMsg = jsonObject.optString("message");
                        info.setSuccess(false);
                        info.setErrorCode(errorCode);
                        info.setErrorMsg(errMsg);
                    }
                }catch (JSONException exception){
                    // A body that is not a JSON object is reported as a failure with the message
                    // "JSONException", so the view is still called below.
                    exception.printStackTrace();
                    info.setSuccess(false);
                    info.setErrorMsg("JSONException");
                }

                // Reached on every successful request, whether or not parsing worked.
                mView.sendGift( info,  count);
            }

            @Override
            protected void onError(ApiException e) {
                // A failed request produces no GiftResponseInfo, and the view's sendGift is not
                // called.
                super.onError(e);
            }
        });
    }

    @Override
    public void getLiveServiceDetailsInfo(long id) {
        LiveApiHelper.getLiveApi().getLiveServiceDetailsInfo(id).compose(Transformer.<LiveServiceDetailsInfo>switchSchedulers()).subscribe(new CommonObserver<LiveServiceDetailsInfo>() {
            @Override
            protected void onSuccess(LiveServiceDetailsInfo detailsInfo) {
                mView.getLiveServiceDetailsInfo(detailsInfo);
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);
                // Unlike most calls here, a failure also goes to the view's onError with code 1,
                // the same code LiveVideoListPresenter uses.
                mView.onError(1, e);
            }
        });
    }


    @Override
    public void getAccountDeatils() {
        // Wallet account details come from the general API rather than the live API.
        LiveApiHelper.getGerenalApi().getAccountDeatils().compose(Transformer.<WalletAccountModel>switchSchedulers()).subscribe(new CommonObserver<WalletAccountModel>() {
            @Override
            protected void onSuccess(WalletAccountModel walletAccountModel) {
                mView.getAccountDeatils(walletAccountModel);
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void getCommoditiesDetail(long product_id) {
        // Commodity details come from the e-shop API, looked up by product_id.
        LiveApiHelper.getEShopApi().getCommoditiesDetail(product_id).compose(Transformer.<CommodityMessage>switchSchedulers()).subscribe(new CommonObserver<CommodityMessage>() {
            @Override
            protected void onSuccess(CommodityMessage message) {
                mView.getCommoditiesDetail(message);
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void checkLogin() {
        LiveApiHelper.getGerenalApi().checkLogin()
                .compose(Transformer.<String>switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        // The body is ignored: a successful check request alone counts as logged
                        // in, and any error as not logged in.
                        mView.checkLogin(true);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.checkLogin(false);
                    }
                });
    }


}
