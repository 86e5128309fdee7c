/*
 * Drives a full-screen content view. It loads one content's details, marked with whether the
 * current user follows the author, and sends the user's actions (comment, like, unlike, follow,
 * collect, share, delete) to the API. Each call subscribes on its own and answers through one view
 * callback. A details-load failure reaches onError with code 0; comment, like, unlike, follow and
 * collect failures use code 1; the praise, share and delete calls tell the view nothing on
 * failure. setRequestBody turns one boolean into the JSON body used by the follow and collect
 * calls.
 */
package com.norrenia.procamera.ui.presenter;

import android.util.Log;

import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.HttpParameters;
import com.norrenia.core.network.HttpUtil;
import com.norrenia.core.utils.JsonCreater;
import com.norrenia.modulecommon.procamera.model.ContentModeInfo;
import com.norrenia.procamera.api.ProcameraApiHelper;
import com.norrenia.procamera.ui.contract.PaikeFullVideoContract;
import com.ds.cache.CacheTransformer;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class PaikeFullVideoPresenter extends BaseMvpPresenter<PaikeFullVideoContract.View> implements PaikeFullVideoContract.Presenter {
    @Override
    public void getContentsDetails(long id,boolean currentIsUserContent) {
        // The follow-check URL is captured once here, and the author id is appended to it inside
        // the stream below.
        String checkUrl = ProcameraApiHelper.getGerenalApi().checkIsFollowedUrl;
        // currentIsUserContent picks the user-content endpoint over the general one; both give the
        // raw JSON string, which the first map parses.
        Observable<String> stringObservable =currentIsUserContent ? ProcameraApiHelper.getProcameraApi().getUserContentDetails(id) :  ProcameraApiHelper.getProcameraApi().getContentsDetails(id);
        stringObservable
                .map(new Function<String, ContentModeInfo>() {
                    @Override
                    public ContentModeInfo apply(String s) throws Exception {
                        // A null body or a Gson failure leaves this null; the exception is only
                        // printed and is not passed to the observer.
                        ContentModeInfo contentModeInfo = null;
                        if (s != null) {
                            try {
                                contentModeInfo = new Gson().fromJson(s, ContentModeInfo.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return contentModeInfo;
                    }
                })
                .map(new Function<ContentModeInfo, ContentModeInfo>() {
                    @Override
                    public ContentModeInfo apply(ContentModeInfo contentModeInfo) {
                        // A local copy is extended so that the captured checkUrl stays as it was;
                        // for author id 42 the request goes to checkUrl followed by "42".
                        String currentCheckUrl = checkUrl;
                        currentCheckUrl += contentModeInfo.getAuthor_id();
                        // A blocking request made inside the stream, on whatever thread this map
                        // runs on, sent with the current user's token.
                        String checkResult = HttpUtil.executeGet(currentCheckUrl, new HttpParameters(), AppUserManager.getInstance().getCurrentToken());
                        boolean isFollowed = false;
                        try {
                            JSONObject obj = JsonCreater.jsonParseString(checkResult);
                            if (obj != null) {
                                // The response is an object keyed by the author id as a string;
                                // optJSONObject and optBoolean give null and false when the key or
                                // field is absent, so a missing entry counts as not followed.
                                JSONObject objDetail = obj.optJSONObject(String.valueOf(contentModeInfo.getAuthor_id()));
                                if (objDetail != null) {
                                    isFollowed = objDetail.optBoolean("followed");
                                    boolean fanned = objDetail.optBoolean("fanned");
                                    if (isFollowed && fanned) {
                                        isFollowed = true;
                                    }
                                }
                            }
                        } catch (com.norrenia.core.exception.ApiException e) {
                            // A core ApiException here is printed, and the content is still
                            // emitted, marked as not followed.
                            e.printStackTrace();
                        }
                        // The follow state is set before the cache transformer below, so the model
                        // that transformer receives already carries it.
                        contentModeInfo.setAttion(isFollowed);
                        return contentModeInfo;
                    }
                }).compose(CacheTransformer.transformerAddParam("" + id, ContentModeInfo.class))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ContentModeInfo>() {
                    @Override
                    protected void onSuccess(ContentModeInfo result) {
                        mView.getContentsDetails(result);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // Code 0 marks a failure of the details load, while the action calls below
                        // pass 1.
                        mView.onError(0, e);
                    }
                });
    }

    @Override
    public void getPraiseDetails(long id,boolean currentIsUserContent) {
        // Same endpoint choice as getContentsDetails, but the body is parsed in the observer
        // rather than in the stream, and no follow check is made.
        Observable<String> stringObservable =currentIsUserContent ? ProcameraApiHelper.getProcameraApi().getUserContentDetails(id) :  ProcameraApiHelper.getProcameraApi().getContentsDetails(id);
        // Uses the same "" + id key and ContentModeInfo type as getContentsDetails, so both calls
        // name the same cache entry for one id whatever currentIsUserContent is.
        stringObservable.compose(CacheTransformer.transformerAddParam("" + id, ContentModeInfo.class)).compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String result) {
                        ContentModeInfo contentModeInfo = null;
                        if (result != null) {
                            contentModeInfo = new Gson().fromJson(result, ContentModeInfo.class);
                        }
                        // A null result gives the view a null model.
                        mView.getPraiseDetails(contentModeInfo);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Failures stop at the base observer; the view is not told.
                        super.onError(e);
                    }
                });
    }

    @Override
    public void publishComments(final long id, HashMap<String, Object> obj) {
        // obj is passed to the API as given; no cache is composed in, unlike the detail loads.
        ProcameraApiHelper.getProcameraApi().publishComments(id,obj).compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String result) {
                        mView.publishComments(result);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(1, e);
                    }
                });
    }

    @Override
    public void giveContentslike(final long id) {
        // Like and cancel-like each hand the raw response string to the view, and neither is
        // cached.
        ProcameraApiHelper.getProcameraApi().giveContentslike(id).compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String result) {
                        mView.giveContentslike(result);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(1, e);
                    }
                });
    }

    @Override
    public void cancelContentslike(final long id) {
        ProcameraApiHelper.getProcameraApi().cancelContentslike(id).compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String result) {
                        mView.cancelContentslike(result);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(1, e);
                    }
                });
    }

    @Override
    public void getFollows(final long contentId, final int operateType) {
        // operateType 0 sends true and any other value sends false; operateType itself is passed
        // back to the view with the result.
        boolean follow = operateType == 0;
        // Goes through the general API rather than the procamera one, passing contentId and the
        // boolean body.
        ProcameraApiHelper.getGerenalApi().getFollows(contentId,setRequestBody(follow)).compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String result) {
                        mView.getFollows(result, operateType);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(1, e);
                    }
                });
    }

    @Override
    public void collectContents(final long id, final boolean isCollects) {
        // isCollects becomes the JSON body true or false and is passed back to the view with the
        // response.
        ProcameraApiHelper.getProcameraApi().collectContents(id,setRequestBody(isCollects)).compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String result) {
                        mView.collectContents(result, isCollects);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(1, e);
                    }
                });
    }

    @Override
    public void shareContent(long id) {
        ProcameraApiHelper.getProcameraApi().shareContent(id).compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String result) {
                       // The response body is ignored, and success alone makes the view receive
                       // true; failures reach only the base observer.
                       mView.shareContent(true);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void deleteUserContent(long id) {
        ProcameraApiHelper.getProcameraApi().deleteUserContent(id).compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String result) {
                        // Same shape as shareContent: the view gets true on success and nothing on
                        // failure.
                        mView.deleteUserContent(true);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Gson writes a Boolean as a bare JSON literal, so true gives the body "true" and false gives
     * "false", sent as application/json with UTF-8; a null argument would give "null". The JSON
     * string is also logged at debug level.
     */
    protected RequestBody setRequestBody(Boolean obj) {
        String  jsonString=new Gson().toJson(obj);
        Log.d("TAG","参数："+jsonString);
        MediaType MediaType_JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(MediaType_JSON, jsonString);
        return body;
    }
}
