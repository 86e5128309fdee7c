/*
 * Supplies the publish screen with an activity's form fields, its info entry and the list of
 * activities it offers. The fields call is cached per activity id; the info call is not.
 * getAllActivitys works in two stages on an I/O thread: one blocking request lists all activities
 * and keeps those with state 1. A further request for each kept activity then copies its duration
 * and tag settings onto the model, and the collected list goes to the view on the main thread.
 */
package com.norrenia.procamera.ui.presenter;

import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.HttpParameters;
import com.norrenia.core.network.HttpUtil;
import com.norrenia.core.utils.StringUtil;
import com.norrenia.procamera.api.ProcameraApiHelper;
import com.norrenia.procamera.entity.ActFieldsBean;
import com.norrenia.procamera.entity.ActivityInfoEntry;
import com.norrenia.procamera.entity.ActivityModel;
import com.norrenia.procamera.ui.contract.PaikePublishContract;
import com.ds.cache.CacheTransformer;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaikePublishPresenter extends BaseMvpPresenter<PaikePublishContract.View> implements PaikePublishContract.Presenter {



    @Override
    public void getActivtiyFields(long id) {
        // The TypeToken gives the cache the full generic type ArrayList<ActFieldsBean>, which a
        // plain class literal cannot express; id 12 gives the key "12".
        ProcameraApiHelper.getProcameraApi().getActivtiyFields(id).compose(CacheTransformer.transformerAddParam(id + "", new TypeToken<ArrayList<ActFieldsBean>>() {
                }.getType())).compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<List<ActFieldsBean>>() {
                    @Override
                    protected void onSuccess(List<ActFieldsBean> result) {
                        mView.getActivtiyFields(result);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(e);
                    }
                });

    }

    @Override
    public void getActivityInfo(long id) {
        // Same endpoint as the info presenter's getActivityInfo, but without a cache transformer.
        ProcameraApiHelper.getProcameraApi().getActivityInfo(id).compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ActivityInfoEntry>() {
                    @Override
                    protected void onSuccess(ActivityInfoEntry result) {
                        mView.getActivityInfo(result);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(e);
                    }
                });
    }


    @Override
    public void getAllActivitys() {
        // Both URLs are read from fields on the API object; the details URL gets each activity id
        // appended below.
        String url = ProcameraApiHelper.getProcameraApi().getAllPaikeActivitiesUrl;
        String detailsUrl = ProcameraApiHelper.getProcameraApi().getAllPaikeActivitiesInfoUrl;
        // just(url) only starts the chain; observeOn moves the blocking requests in flatMap and
        // map onto the I/O scheduler, and flatMap uses the captured url rather than its argument.
        Observable.just(url).observeOn(Schedulers.io()).flatMap(new Function<String, ObservableSource<ActivityModel>>() {
            @Override
            public ObservableSource<ActivityModel> apply(String s) {
                String checkResult = HttpUtil.executeGet(url, new HttpParameters(), AppUserManager.getInstance().getCurrentToken());
                List<ActivityModel> activityModels = new ArrayList<>();
                try {
                    // The response is checked before parsing; a core ApiException is rethrown
                    // through Exceptions.propagate and ends the stream with an error.
                    StringUtil.checkHttpResponseError(checkResult);
                    JSONObject obj = new JSONObject(checkResult);
                    if (obj != null){
                        JSONArray somesObj = obj.optJSONArray("data");
                        if (somesObj != null) {
                            for (int i = 0; i < somesObj.length(); i++) {
                                ActivityModel activityModel = new Gson().fromJson(somesObj.getJSONObject(i).toString(), ActivityModel.class);
                                // Only models with state 1 are kept; null entries and any other
                                // state are dropped, and an absent data array gives an empty list.
                                if (activityModel!=null&&activityModel.getState()==1){
                                    activityModels.add(activityModel);
                                }
                            }
                        }
                    }
                } catch (com.norrenia.core.exception.ApiException e) {
                    e.printStackTrace();
                    throw Exceptions.propagate(e);
                } catch (JSONException e) {
                    // A JSONException is printed, and the models parsed before it are still
                    // emitted, so a malformed body gives a partial or empty list instead of an
                    // error.
                    e.printStackTrace();
                }
                // fromIterable emits the kept models one at a time, in response order, to the
                // details map.
                return Observable.fromIterable(activityModels);
            }
        }).map(new Function<ActivityModel, ActivityModel>() {
            @Override
            public ActivityModel apply(ActivityModel activityModel){
                // For an activity with id 5 the request goes to detailsUrl followed by "5"; map
                // handles the models one after another, so these requests run one at a time.
                String currentUrl = detailsUrl+activityModel.getId();
                String checkResult = HttpUtil.executeGet(currentUrl, new HttpParameters(), AppUserManager.getInstance().getCurrentToken());
                try {
                    StringUtil.checkHttpResponseError(checkResult);
                    ActivityInfoEntry result = new Gson().fromJson(checkResult,ActivityInfoEntry.class);
                    if (result!= null){
                        // Only the upload duration, the two tag-selection flags and the tags are
                        // copied from the info entry; the model's other fields come from the list
                        // response.
                        activityModel.setDuration(result.getVideo_upload_duration());
                        activityModel.setTag_multi_select(result.isTag_multi_select());
                        activityModel.setTag_required_select(result.isTag_required_select());
                        activityModel.setTags(result.getTags());
                        return activityModel;
                    }
                } catch (com.norrenia.core.exception.ApiException e) {
                    e.printStackTrace();
                    throw Exceptions.propagate(e);
                }
                return null;
            }
        }).toList().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<ActivityModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<ActivityModel> value) {
                        // toList collects into an ArrayList, which is what lets this cast succeed.
                        mView.getAllActivitys((ArrayList<ActivityModel>) value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only an ApiException is passed to the view; any other error, such as a
                        // propagated core exception or NullPointerException, is logged.
                        if (e instanceof ApiException) {
                            mView.onError((ApiException) e);
                        } else {
                            e.printStackTrace();
                        }
                    }
                });
    }




}
