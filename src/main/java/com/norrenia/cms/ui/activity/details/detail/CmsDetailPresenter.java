/*
 * Fetches what the content detail screen shows and sends the user's actions to the server,
 * reporting each outcome to the attached view. Loading a detail fans out: one content entry starts
 * a component fetch for its related list and a per-id video fetch for its segments, and each ends
 * in its own view callback. Most requests go through the CmsApi singleton with scheduler
 * switching. Detail, comments and comment praise go through a NewsDetailHelper that is created on
 * first use and uses the view as its Context.
 */
package com.norrenia.cms.ui.activity.details.detail;

import android.content.Context;
import android.view.View;

import com.norrenia.cms.api.CmsApi;
import com.norrenia.cms.business.details.NewsDetailHelper;
import com.norrenia.cms.entity.ComponentsBaseBean;
import com.norrenia.cms.repo.CmsComponentsRepo;
import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.modulecommon.cms.model.CommendCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.modulecommon.util.CommonExtensionMethods;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CmsDetailPresenter extends BaseMvpPresenter<CmsDetailContract.View> implements CmsDetailContract.Presenter {
    /**
     * Created on first use by getNewsDetailHelper and never replaced, so it keeps the Context of
     * the view attached at that first call.
     */
    private NewsDetailHelper newsDetailHelper;

    /**
     * @param isVideo 是否视频详情页
     */
    @Override
    public void getDetailData(boolean isVideo, long cmsId) {
        // The helper receives "video" for video details and "default" for everything else.
        String num = (isVideo ? "video" : "default");
        mView.showLoading();
        getNewsDetailHelper().getCotentInfo(cmsId, num, cmsEntry -> {
            // An id of -1 or 0 is handled like a missing entry: the view shows its error state,
            // and no segment or component fetch starts.
            if (cmsEntry == null || cmsEntry.getId() == -1 || cmsEntry.getId() == 0) {
                mView.showErrorView();
            } else {
                if (CommonExtensionMethods.isValid(cmsEntry.getRaletionList())) {
                    // Component data for the related entries is written into those entries
                    // themselves, so the view is only signalled, with no data, once they are
                    // filled.
                    CmsComponentsRepo.getComponents(cmsEntry.getRaletionList()).subscribe(new CommonObserver<ComponentsBaseBean>() {
                        @Override
                        protected void onSuccess(ComponentsBaseBean componentsBaseBean) {
                            CmsComponentsRepo.setComponentDataToContent(componentsBaseBean,cmsEntry.getRaletionList());
                            mView.getRecommendComponentSucceed();
                        }
                    });
                }

                // The segment fetch starts before the view gets the entry, but its result comes
                // back later on the main thread through getSegmentListSucceed.
                getSegmentList(cmsEntry.getFieldsMap());
                mView.setDetailView(cmsEntry);
            }
        });
    }

    /**
     * Builds the id list for a multi-part video from two fieldsMap entries, fetches each id's
     * video on an io thread, then renames the videos from their titled entries before handing the
     * list to the view on the main thread. A null map or an empty id list ends with no view
     * callback.
     */
    private void getSegmentList(HashMap<String, Object> fieldsMap) {
        if (fieldsMap == null)
            return;

        ArrayList<Double> segmentIds = new ArrayList<>();
        ArrayList<String> segmentTitles = new ArrayList<>();
        if (fieldsMap.containsKey("segment_ids")) {
            // The cast yields the map's own list object, so ids appended below also end up in
            // fieldsMap.
            segmentIds = ((ArrayList<Double>) fieldsMap.get("segment_ids"));
        }
        if (fieldsMap.containsKey("titled_segments")) {
            segmentTitles = ((ArrayList<String>) fieldsMap.get("titled_segments"));
        }

        // titled_segments 的每一项形如 "id=标题"
        if (CommonExtensionMethods.isValid(segmentTitles)) {
            for (int i = 0; i < segmentTitles.size(); i++) {
                // Entries without "=" are skipped. For "12=Part one", the text before the first
                // "=" parses to 12.0 and is appended, so an id found in both fields is fetched and
                // listed twice.
                if (segmentTitles.get(i).contains("=")) {
                    segmentIds.add(Double.parseDouble(segmentTitles.get(i).split("=")[0]));
                }
            }
        }

        if (CommonExtensionMethods.isValid(segmentIds)) {
            ArrayList<String> finalSegmentTitles = segmentTitles;

            // Each id becomes one blocking API call inside map. toList keeps the input order and
            // emits only after every call has finished, so a single failure loses the whole list.
            Observable.fromIterable(segmentIds).map(new Function<Double, ContentCmsInfoEntry.VideosBean>() {
                @Override
                public ContentCmsInfoEntry.VideosBean apply(Double aDouble) throws Exception {
                    return getNewsDetailHelper().getmContentCmsApi().getWebVideoBeanById(aDouble.longValue());
                }
            }).toList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<ContentCmsInfoEntry.VideosBean>>() {

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(List<ContentCmsInfoEntry.VideosBean> videosBeanList) {
                    // finalSegmentTitles exists because the anonymous observer can only capture an
                    // effectively final reference, and segmentTitles may be reassigned above.
                    if (finalSegmentTitles != null && !finalSegmentTitles.isEmpty()) {
                        for (int i = 0; i < videosBeanList.size(); i++) {
                            for (int j = 0; j < finalSegmentTitles.size(); j++) {
                                // Matching is by the whole id before the first "="; the first
                                // match wins.
                                if (finalSegmentTitles.get(j).contains("=") && finalSegmentTitles.get(j).split("=")[0].trim().equals(videosBeanList.get(i).getId() + "")) {
                                    // Only the text between the first and second "=" becomes the
                                    // title, so "7=A=B" renames video 7 to "A".
                                    String title = finalSegmentTitles.get(j).split("=")[1];
                                    videosBeanList.get(i).setTitle(title);
                                    break;
                                }
                            }
                        }
                    }
                    // Videos with no matching titled entry keep the title the API returned.
                    mView.getSegmentListSucceed(videosBeanList);
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }
    }


    @Override
    public void updateRecommendData(long cmsId, String tag) {
        // Asks for recommendations with count 3 and the tags string as types. The view gets the
        // list straight away, then a second, data-free callback once component data has been
        // written into those same entries.
        Map<String, Object> map = new HashMap<>();
        map.put("types", tag);
        map.put("count", 3);
        CmsApi.getInstance().getRecommendData(cmsId, map).compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<List<ContentCmsEntry>>() {
            @Override
            protected void onSuccess(List<ContentCmsEntry> contentCmsEntries) {
                mView.getRecommendDataSuccess(contentCmsEntries);

                CmsComponentsRepo.getComponents(contentCmsEntries).subscribe(new CommonObserver<ComponentsBaseBean>() {
                    @Override
                    protected void onSuccess(ComponentsBaseBean componentsBaseBean) {
                        CmsComponentsRepo.setComponentDataToContent(componentsBaseBean,contentCmsEntries);
                        mView.getRecommendComponentSucceed();
                    }
                });
            }
        });

    }

    @Override
    public void sendComment(long cmsId, String content) {
        Map<String, Object> map = new HashMap<>();
        // ref_comment_id carries the content id, the same value passed to sendComment as its first
        // argument.
        map.put("ref_comment_id", cmsId);
        map.put("text", content);
        CmsApi.getInstance().sendComment(cmsId, map).compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<String>() {
            @Override
            protected boolean isHideToast() {
                return true;
            }

            @Override
            protected void onSuccess(String s) {
                mView.sendCommentSuccess();
            }

            @Override
            protected void onError(ApiException e) {
                // The base error handling runs first, then the error message is passed to the view
                // through getDataFailed.
                super.onError(e);
                mView.getDataFailed(e.getMessage());
            }
        });
    }


    @Override
    public void collect(long cmsId, final boolean isCollect) {
        CmsApi.getInstance().cmsCollect(cmsId, isCollect).compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<String>() {
            @Override
            protected void onSuccess(String o) {
                // The view receives the state that was requested, not a state read back from the
                // response.
                mView.collectChangeSuccess(isCollect);
            }
        });
    }

    @Override
    public void cmsContentPraise(long cmsId, boolean isPraise) {
        // Liking and unliking use separate endpoints, and each reports its own fixed state to the
        // view on success.
        if (isPraise) {
            CmsApi.getInstance().cmsContentLike(cmsId).compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<String>() {
                @Override
                protected void onSuccess(String o) {
                    mView.changeLikeSuccess(true);
                }
            });
        } else {
            CmsApi.getInstance().cmsContentLikeCancel(cmsId).compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<String>() {
                @Override
                protected void onSuccess(String o) {
                    mView.changeLikeSuccess(false);
                }
            });
        }
    }

    @Override
    public void getCollectState(long cmsId) {
        CmsApi.getInstance().getCollectState(cmsId).compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<String>() {
            @Override
            protected void onSuccess(String s) {
                // Any response that contains the text true counts as collected, so a body of
                // {"collected":true} gives true. Anything else, including an empty string, gives
                // false.
                mView.changeCollect(s.contains("true"));
            }
        });
    }

    @Override
    public void getCommendData(long cmsId, int page) {
        // The callback's first flag is forwarded as the view's hasMore. Failures are only logged,
        // so the comment list simply stays as it was.
        getNewsDetailHelper().getCommendList(cmsId, page, new DataRequest.DataCallback<List<CommendCmsEntry>>() {
            @Override
            public void onSuccess(boolean noNetCache, List<CommendCmsEntry> commendCmsEntries) {
                // Skips the callback when mView is null at the moment the response arrives.
                if (mView != null)
                    mView.getCommendDataSuccess(noNetCache, commendCmsEntries);
            }

            @Override
            public void onFail(com.norrenia.core.exception.ApiException e) {
                e.printStackTrace();
            }
        });
    }

    // 帖子评论点赞和取消点赞接口
    @Override
    public void setPraise(long commendId, View view, final boolean isLike) {
        // Only the tagged onSuccess forwards to the view, passing the server's result together
        // with the requested isLike. The untagged overload is left empty.
        getNewsDetailHelper().praiseforCmsCommend(view, commendId, isLike, new DataRequest.DataCallbackTag<Boolean>() {
            @Override
            public void onSuccess(boolean noNetCache, Boolean aBoolean) {

            }

            @Override
            public void onSuccess(Object tag, boolean noNetData, Boolean aBoolean) {
                mView.setPraiseSuccess(aBoolean, isLike);
            }

            @Override
            public void onFail(com.norrenia.core.exception.ApiException e) {
                e.printStackTrace();
                // This cast requires mView to be a Context, just as getNewsDetailHelper does.
                ToastUtils.toastApiexceFunction((Context) mView, e);
            }
        });
    }

    @Override
    public void getContentsRead(long cmsId, long duration, int type) {
        // Sends a body such as {"duration":30,"type":1} for a duration of 30 and a type of 1. If a
        // put fails, the exception is logged and the partly filled object is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("duration", duration);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // The response is ignored, and errors go only through the base observer's handling.
        CmsApi.getInstance().getContentsRead(cmsId, requestBody).compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<String>() {

            @Override
            protected boolean isHideToast() {
                return true;
            }

            @Override
            protected void onSuccess(String s) {
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);
            }
        });
    }

    /**
     * Built on first call with the view cast to Context, so that call needs an attached view that
     * is a Context, such as an activity.
     */
    private NewsDetailHelper getNewsDetailHelper() {
        if (newsDetailHelper == null) {
            newsDetailHelper = new NewsDetailHelper((Context) mView);
        }
        return newsDetailHelper;
    }

}
