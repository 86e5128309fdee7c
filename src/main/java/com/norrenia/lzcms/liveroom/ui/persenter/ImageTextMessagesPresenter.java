/*
 * Presenter for a text-and-image message feed and its like action. The list request is cached
 * under a key built from the base URL, team id and parameter map. The like request goes straight
 * to the network with no cache step. Both pass their result to the matching view method, and both
 * report failures to mView.onError with code 1 after the base observer has run its onError.
 */
package com.norrenia.lzcms.liveroom.ui.persenter;

import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.lzcms.liveroom.api.LiveApiHelper;
import com.norrenia.lzcms.liveroom.entity.ImageTextMessage;
import com.norrenia.lzcms.liveroom.ui.contract.ImageTextMessagesContract;
import com.ds.cache.CacheTransformer;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;

public class ImageTextMessagesPresenter extends BaseMvpPresenter<ImageTextMessagesContract.View> implements ImageTextMessagesContract.Presenter{
    @Override
    public void getImageTextMessagesList(String baseUrl, long teamID, Map<String, Object> params) {
        // The cache key joins baseUrl, teamID and params.toString() with no separator; for example
        // "u", 7 and {page=2} give "u7{page=2}". Each page or filter set therefore has its own
        // entry, and params must not be null.
        LiveApiHelper.getLiveApi().getImageTextMessagesList(baseUrl, teamID, params)
                .compose(CacheTransformer.transformer(baseUrl + teamID+params.toString(), new TypeToken<ArrayList<ImageTextMessage>>() {
                }.getType()))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ArrayList<ImageTextMessage>>() {
                    @Override
                    protected void onSuccess(ArrayList<ImageTextMessage> data) {
                        mView.getImageTextMessagesList(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(1,e);
                    }
                });
    }

    @Override
    public void getImageTextMessagesLike(String baseUrl, long messageID, long teamID) {
        // Sends the like for one message in one team; the server's reply is handed to the view as
        // a plain string.
        LiveApiHelper.getLiveApi().getImageTextMessagesLike(baseUrl, messageID, teamID)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        mView.getImageTextMessagesLike(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // This reports code 1, the same code the list request uses.
                        mView.onError(1,e);
                    }
                });
    }

}
