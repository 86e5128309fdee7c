/*
 * Loads a content entry for the detail screen and reports how long it was read. getDetailData
 * shows loading, fetches through a lazily created helper, may rewrite a single-video body, and
 * then hands the entry to the view or shows the error view. getContentsRead posts the duration
 * without acting on the result.
 */
package com.norrenia.cms.ui.activity.details.detail;

import android.content.Context;

import com.norrenia.cms.api.CmsApi;
import com.norrenia.cms.business.details.NewsDetailHelper;
import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.core.global_config.app_config.BuildApkCheckManager;
import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewCmsDetailsPresenter extends BaseMvpPresenter<NewCmsDetailsContract.View> implements NewCmsDetailsContract.Presenter {

    private NewsDetailHelper newsDetailHelper;

    @Override
    public void getDetailData(boolean isVideo, long cmsId) {
        // Request type string: "video" for video pages, "default" otherwise.
        String type = "default";
        if (isVideo) {
            type = "video";
        }
        mView.showLoading();
        getNewsDetailHelper().getCotentInfo(cmsId, type, entry -> {
            // A null entry, or an id of -1 or 0, counts as no content and leads to the error view.
            if (entry != null && entry.getId() != -1 && entry.getId() != 0) {
                // 视频逻辑屏蔽
                if (!"video".equals(entry.getType()) && BuildApkCheckManager.checkCmsVideoSuspend()) {
                    try {
                        JSONObject dataJson = new JSONObject(entry.getBodyComponeds());
                        JSONArray jsonArray = dataJson.getJSONArray("videos");
                        // 屏蔽视频逻辑
                        if (jsonArray.length() == 1) {
                            dataJson.remove("videos");
                            entry.setBodyComponeds(dataJson.toString());

                            if (CollectionUtil.isValid(entry.getVideoGroups())) {
                                ContentCmsInfoEntry.VideosBean videosBean = entry.getVideoGroups().get(0);
                                if (videosBean.getVersions() != null) {
                                    entry.setUrl(videosBean.getVersions().getUrl());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                mView.setDetailView(entry);
            } else {
                mView.showErrorView();
            }
        });
    }

    @Override
    public void getContentsRead(long contentId, long duration, int locationType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("duration", duration);
            jsonObject.put("type", locationType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is a JSON object with "duration" in seconds and "type" as the location type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Errors show no toast and the result is ignored.
        CmsApi.getInstance().getContentsRead(contentId, body).compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<String>() {
            @Override
            protected void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            protected boolean isHideToast() {
                return true;
            }

            @Override
            protected void onSuccess(String data) {
            }
        });
    }

    /**
     * Created on first use; mView must be a Context, which holds when the view is the activity.
     */
    private NewsDetailHelper getNewsDetailHelper() {
        if (newsDetailHelper == null)
            newsDetailHelper = new NewsDetailHelper((Context) mView);
        return newsDetailHelper;
    }
}
