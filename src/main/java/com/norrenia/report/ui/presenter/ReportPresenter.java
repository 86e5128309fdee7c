/*
 * Runs the report screen's two network calls through ReportApiHelper and hands each result to the
 * attached view (mView from the base presenter). getReportRules turns a JSON array body into a
 * list of strings, and publishReports passes the response string through unchanged. Both requests
 * send failures to the view's onError after the base observer's own handling, so a view must be
 * attached whenever a response arrives.
 */
package com.norrenia.report.ui.presenter;

import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.report.api.ReportApiHelper;
import com.norrenia.report.ui.contract.ReportContract;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class ReportPresenter extends BaseMvpPresenter<ReportContract.View> implements ReportContract.Presenter {


    @Override
    public void getReportRules(String  url) {
        ReportApiHelper.getReportApi()
                .getReportsRules(url)
                .compose(Transformer.<String>switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String jsonArray) {
                        try {
                            // The body is parsed as a JSON array; each element is read as its
                            // string form.
                            JSONArray jsonArray1 = new JSONArray(jsonArray);
                            ArrayList<String> arrayList = new ArrayList<>();
                            for (int i = 0; i < jsonArray1.length(); i++) {
                                arrayList.add(jsonArray1.getString(i));
                            }
                            // Elements keep their array order, and an empty array yields an empty
                            // list rather than null.
                            mView.getReportRules(arrayList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that is not a JSON array still triggers the callback, but
                            // with null instead of a list, so the view must check for null.
                            mView.getReportRules(null);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        //失败回调
                        mView.onError(e);
                    }
                });
    }

    @Override
    public void publishReports(HashMap<String, Object> params) {
        ReportApiHelper.getReportApi()
                .publishReports(params)
                .compose(Transformer.<String>switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String t) {
                        mView.publishReports(t);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(e);
                    }

                    @Override
                    protected boolean isHideToast() {
                        // Only the submit request returns true here; the rules request keeps
                        // CommonObserver's default.
                        return true;
                    }
                });
    }
}
