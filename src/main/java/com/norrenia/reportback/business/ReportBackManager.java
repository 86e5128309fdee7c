/*
 * Manages a user's reports: local drafts kept through ReportManageDao, the user's submitted
 * contributions fetched from the CMS, deletion, and the two-step submission of media and text.
 * Server calls go to baseUrl from ReportConfig and use a token captured at construction, which
 * setToken can replace. To submit, a caller runs uploadFiles once per media type: it asks the
 * server for an upload address, sends each file through ReportUploadManager, and collects the
 * returned paths. The caller then passes those paths and ids to uploadData, which rewrites image
 * and video tags in the body and posts the contribution. Listing runs getReportFromNet, which
 * resolves each item's body components and rewrites its body through BodyStringReplace.
 */
package com.norrenia.reportback.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.norrenia.cms.business.details.AbsCMSContentReplace;
import com.norrenia.cms.business.details.StringReplaceHelper;
import com.norrenia.cms.entity.AudioContent;
import com.norrenia.cms.entity.VideoContent;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.HttpParameters;
import com.norrenia.core.network.HttpUtil;
import com.norrenia.core.network.IHttpResponseListener;
import com.norrenia.core.network.coreprogress.listener.impl.UIProgressRequestListener;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.network.datarequest.DataReuqestType;
import com.norrenia.login.api.TokenHelper;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.modulecommon.login.model.TokenListener;
import com.norrenia.reportback.config.ReportConfig;
import com.norrenia.reportback.db.ReportManageDao;
import com.norrenia.reportback.model.BaseReprotModel;
import com.norrenia.reportback.model.DraftReportModel;
import com.norrenia.reportback.model.ReportFormNetModel;
import com.norrenia.reportback.model.SelectMediaModel;
import com.norrenia.reportback.utils.Uitls;
import com.norrenia.selectedmedia.MediaModel;
import com.norrenia.upload.business.UploadManager;
import com.norrenia.upload.listener.UploadListener;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportBackManager {
    protected Context context;
    private ReportManageDao reportManageDao;
    /**
     * Field initializers run before the constructor body, so baseUrl is already set when
     * pictureUrl and videoUrl are built from it.
     */
    protected String baseUrl = ReportConfig.getInstance().getCmsUrl();
    /**
     * Read once at construction; setToken changes only this field and does not pass the new value
     * on to reportUploadManager.
     */
    private String token = AppUserManager.getInstance().getCurrentToken();
    private String nickName = AppUserManager.getInstance().getUser().getUser().getNickname();
    private String pictureUrl = "";
    private String videoUrl = "";
    private UploadManager uploadManager;
    private ReportUploadManager reportUploadManager;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Sets the flag on the shared upload manager; uploadFiles reports success on completion only
     * while this flag is true, so setting it to false makes a finished upload silent.
     */
    public void setUpload(boolean upload) {
        uploadManager.isUpload = upload;
    }

    public ReportBackManager(Context context) {
        this.context = context;
        reportManageDao = new ReportManageDao(context);


        // These endpoints do not take files; getUploadUrl queries them for the address the files
        // are then sent to.
        pictureUrl = baseUrl + "/public/pictures/uploader";
        videoUrl = baseUrl + "/public/videos/uploader";

        reportUploadManager = new ReportUploadManager(context, token, baseUrl);
        // Taken from reportUploadManager, so deletes, the upload flag and the server URL set
        // during uploads all act on one shared instance.
        uploadManager = reportUploadManager.getUploadManager();
    }


    /**
     * Fetches the current user with a GET and hands the raw reply to the listener; the nickName
     * field is left unchanged.
     */
    public void getNickname(IHttpResponseListener httpResponseListener) {

        String tempUrl = baseUrl + "/public/users/current";

        HttpUtil.doGet(tempUrl, token, httpResponseListener);

    }

    /**
     * For a SelectMediaModel, the upload records for both the cropped copy and the original are
     * removed; other models remove only their url.
     */
    public void deleInfos(ArrayList<? extends MediaModel> mediaModels) {

        for (MediaModel model : mediaModels) {
            if (model instanceof SelectMediaModel) {
                uploadManager.deleteInfo(((SelectMediaModel) model).cropUrl);
            }
            uploadManager.deleteInfo(model.url);
        }

    }

    public void deleteAll() {
        uploadManager.deleteAll();
    }


    /**
     * Fetches one page of the user's contributions. Each item gets its body components resolved
     * and its body rewritten before the list reaches callback, with a single token refresh and
     * retry on a 401.
     */
    public void getReportFromNet(int page, int size, boolean isAddPage, final DataRequest.DataCallback<List<ReportFormNetModel.DataBean>> callback) {
        String url = baseUrl + "/public/users/current/contributions?page=" + page + "&size=" + size;
        DataRequest<List<ReportFormNetModel.DataBean>> dataRequest = new DataRequest<List<ReportFormNetModel.DataBean>>(context) {
            @Override
            public List<ReportFormNetModel.DataBean> jsonToBean(JSONObject jsonObject) {
                // Gson builds the typed list, and the loop walks the raw "data" array beside it by
                // the same index, so both are expected to have the same order and length.
                ReportFormNetModel reportNetModel = new Gson().fromJson(jsonObject.toString(), ReportFormNetModel.class);
                try {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                        ReportFormNetModel.DataBean dataBean = reportNetModel.getData().get(i);

                        // getBodyComponent makes a blocking HTTP request for each item that has
                        // body_components.
                        dataBean.setBody_components(jsonObject1.optJSONObject("body_components"));
                        dataBean.setBodyComponentInfo(getBodyComponent(dataBean.getBody_components()));

                        // Each editor gets a trailing comma, so ["a","b"] becomes "a,b,";
                        // uploadBody's split later drops the empty tail.
                        StringBuilder reporters = new StringBuilder();

                        for (String editor : dataBean.getEditors()) {
                            reporters.append(editor);
                            reporters.append(",");
                        }
                        String body = dataBean.getBody();
                        body = new StringReplaceHelper().replaceAllContentString(body, new BodyStringReplace(dataBean));
                        dataBean.setBody(body);
                        dataBean.setReporters(reporters.toString());
                    }

                } catch (JSONException e) {
                    // A JSONException ends the loop, so later items are returned without body
                    // components, reporters or a rewritten body.
                    e.printStackTrace();
                }

                return reportNetModel.getData();
            }
        };

        dataRequest.getData(new DataRequest.HttpParamsBuilder().setUrl(url)
                        .setRequestType(DataReuqestType.GET)
                        .setToken(token)
                        .build()
                , isAddPage, false).
                setCallback(new DataRequest.DataCallback<List<ReportFormNetModel.DataBean>>() {
                    @Override
                    public void onSuccess(boolean hasNext, List<ReportFormNetModel.DataBean> value) {
                        // Success resets the retry count so a later 401 may retry again.
                        counts[0] = 0;
                        callback.onSuccess(hasNext, value);

                    }

                    @Override
                    public void onFail(ApiException e) {
                        Log.e("onFail: ", e.getMessage());
                        // A 401 is found by searching the message text. The first one starts an
                        // async token refresh and repeats this same request with the new token. A
                        // second 401 in a row has counts[0] at 1, so it goes to the caller and
                        // resets the count to 0.
                        if(e.getMessage().contains("401")){
                          if(counts[0] < 1){
                              new TokenHelper().getTokenAsync(new TokenListener() {
                                  @Override
                                  public void tokenCallback(String token) {
                                      ReportBackManager.this.setToken(token);
                                      getReportFromNet(page, size, isAddPage, callback);
                                  }
                              });
                              counts[0]++;
                          }else{
                              callback.onFail(e);
                              counts[0] = 0;
                          }
                        }else{
                            callback.onFail(e);
                            counts[0] = 0;
                        }

                    }
                });
    }
    /**
     * A one-element array so the anonymous callbacks can change it; it is shared by every
     * getReportFromNet call on this instance.
     */
    final int[] counts = {0};

    /**
     * Turns media ids in one item's body into addresses, using the maps that getBodyComponent
     * filled for that item.
     */
    class BodyStringReplace extends AbsCMSContentReplace {

        private ReportFormNetModel.DataBean detailsInfo;

        public BodyStringReplace(ReportFormNetModel.DataBean detailsInfo) {
            this.detailsInfo = detailsInfo;
        }

        @Override
        public String getAudioPath(long audioId) {
            // Audio ids resolve to null.
            return null;
        }

        @Override
        public String getPicturePath(long pictureId) {
            // Returns "" when the item has no components, no picture map, no entry for the id, or
            // an entry with an empty URL.
            boolean isHaveCover = detailsInfo.getBody_components() != null && detailsInfo.getBodyComponentInfo().getPictureComponentMap() != null;

            if (isHaveCover) {
                ContentCmsInfoEntry.GroupImgsBean tempPicture = detailsInfo.getBodyComponentInfo().getPictureComponentMap().get(pictureId);
                if (tempPicture != null && !TextUtils.isEmpty(tempPicture.getUrl())) {
                    return tempPicture.getUrl();
                }
            }
            return "";
        }

        @Override
        public String replaceVideo(long videoId, int videoWidth, int videoHeight) {

            // Builds an HTML video element from the first version's URL, with the cover as its
            // poster; the width and height passed in are not used. An id that is missing, or a
            // video with no versions, throws inside the try and yields "".
            boolean isHaveCover = detailsInfo.getBody_components() != null && detailsInfo.getBodyComponentInfo().getVideoComponentMap() != null;
            if (isHaveCover) {
                VideoContent video = detailsInfo.getBodyComponentInfo().getVideoComponentMap().get(videoId);
                try {

                    String url = video.getVersions().get(0).getUrl();
                    String preImg = video.getCover_url();
                    if (!TextUtils.isEmpty(url)) {
                        return "<p>" +
                                "<video src=\"" + url + "\"" +
                                " controls=\"controls\"" +
                                " preload=\"none\"" +
                                " poster=\" " + preImg + "\"" +
                                " style=\"max-width:100%; height:auto\"/>" +
                                "<p/>";
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }

            }

            return "";

        }
    }


    /**
     * Loads every local draft on an io thread into a new list, with a null query result becoming
     * an empty list. It delivers the list on the main thread with hasNext false.
     */
    public void getReportFromDataBase(final DataRequest.DataCallback<ArrayList<DraftReportModel>> callback) {
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Function<Object, ArrayList<DraftReportModel>>() {
                    @Override
                    public ArrayList<DraftReportModel> apply(Object o) {
                        ArrayList<DraftReportModel> draftReportModels = new ArrayList<>();
                        ArrayList<DraftReportModel> h_draftReportModels = reportManageDao.queryAll();
                        if (h_draftReportModels != null) {
                            draftReportModels.addAll(h_draftReportModels);
                        }
                        return draftReportModels;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<DraftReportModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArrayList<DraftReportModel> draftReportModels) {

                        if (callback != null) {
                            callback.onSuccess(false, draftReportModels);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        if (callback != null) {
                            callback.onFail((ApiException) e);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * An id of 0 or less means a new draft: code receives insertInfo's result and type is 0.
     * Otherwise updateInfo's result goes into type and code stays 0.
     */
    public void saveToDraft(DraftReportModel reportModel, SaveDraftCallback saveDraftCallback) {
        long code = 0;
        int type = 0;
        if (reportModel.getId() <= 0) {
            //新增操作
            code = reportManageDao.insertInfo(reportModel);

            type = 0;
        } else {
            //修改操作
            type = reportManageDao.updateInfo(reportModel);
        }

        if (saveDraftCallback != null) saveDraftCallback.dataCallback(code, type);
    }


    /**
     * Local drafts are deleted by id, and a deleted count above 0 counts as success; any other
     * model is deleted on the server through deleteFromNet.
     */
    public void deleteReport(BaseReprotModel baseReprotModel, DeleteCallback deleteCallback) {
        //如果是本地草稿
        if (baseReprotModel instanceof DraftReportModel) {
            long count = reportManageDao.deleteInfo(baseReprotModel.getId());
            if (count > 0) {
                if (deleteCallback != null) {
                    deleteCallback.deleteSuccess();
                }
            } else {
                if (deleteCallback != null) {
                    deleteCallback.deleteFailed("删除草稿失败");
                }
            }
        } else {
            //网络报料
            deleteFromNet(baseReprotModel.getId(), deleteCallback);

        }
    }

    /**
     * Sends a DELETE for the contribution id; deleteCallback is called without a null check, so it
     * must be given.
     */
    public void deleteFromNet(long id, final DeleteCallback deleteCallback) {
        String url = baseUrl + "/public/users/current/contribute/" + id;

        HttpUtil.doDel(url, new HttpParameters(), token, new IHttpResponseListener() {
            @Override
            public void onComplete(Object o, String s) {
                deleteCallback.deleteSuccess();
            }

            @Override
            public void onError(Object o, ApiException e) {
                deleteCallback.deleteFailed(e.getMessage());
            }
        });


    }


    /**
     * Uploads files of one media type and reports their server paths. An empty list succeeds at
     * once with an empty list and returns null, not a Disposable. Type 2 uses the video endpoint
     * and every other type uses the picture endpoint; type 0 uploads each SelectMediaModel's
     * cropped file, and other types upload url.
     */
    public Disposable uploadFiles(ArrayList<? extends MediaModel> files, int type, String title, UploadFileCallback uploadFileCallback
            , UIProgressRequestListener listener) {

        final ArrayList<String> tempList = new ArrayList<>();
        if (files.isEmpty()) {
            uploadFileCallback.uploadSuccess(type, tempList);
            return null;
        }


        Disposable disposable = Observable.fromIterable(files)
                .subscribeOn(Schedulers.io())
                .map(new Function<MediaModel, String>() {
                    @Override
                    public String apply(MediaModel s) {
                        final String[] path = new String[1];

                        try {
                            // A fresh upload address is fetched and set on the shared upload
                            // manager for each file, before that file is sent.
                            String url = getUploadUrl(type == 2 ? ReportBackManager.this.videoUrl : ReportBackManager.this.pictureUrl);
                            reportUploadManager.getUploadManager().setmServerUrl(url);
                            if (type == 0) {

                                SelectMediaModel selectMediaModel = (SelectMediaModel) s;

                                path[0] = reportUploadManager.upload(type, title, selectMediaModel.cropUrl, true, listener, new UploadListener() {
                                    @Override
                                    public void UploadSuccess(String s) {

                                    }

                                    @Override
                                    public void UploadFailed(String s) {
                                        try {
                                            throw new Error(s);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });


                            } else {
                                path[0] = reportUploadManager.upload(type, title, s.url, true, listener, new UploadListener() {
                                    @Override
                                    public void UploadSuccess(String s) {

                                    }

                                    @Override
                                    public void UploadFailed(String s) {
                                        try {
                                            throw new Error(s);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }


                                    }
                                });

                            }

                        } catch (ApiException e) {
                            e.printStackTrace();
                            e.getMessage();
                            // Exceptions.propagate wraps the checked ApiException so the stream
                            // ends in the error consumer, and files after this one are not
                            // uploaded.
                            throw Exceptions.propagate(e);
                        }

                        return path[0];
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Per file, a null path is treated as a cancel and only logged, an empty
                        // path reports a failure while later files go on, and any other path is
                        // collected.
                        if (s == null) {
                            //取消上传
                            Log.e("onNext: ", "cancel");
                        } else if (s.isEmpty()) {
                            uploadFileCallback.uploadFailed("获取服务器路径失败");
                        } else {
                            tempList.add(s);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {

                        // For messages that name ApiException, the text after the first colon is
                        // reported; "x.ApiException: timeout" becomes " timeout", leading space
                        // included.
                        if (e.getMessage().contains("ApiException")) {
                            uploadFileCallback.uploadFailed(e.getMessage().substring(
                                    e.getMessage().indexOf(":") + 1, e.getMessage().length()));
                        } else {

                            uploadFileCallback.uploadFailed(e.getMessage());

                        }


                        // The throwable is also passed to UploadFailedHandler after the caller has
                        // been told.
                        UploadFailedHandler.getInstance(context).handleException(e);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // A cleared flag means setUpload(false) was called, so no success is
                        // reported and the collected paths are dropped.
                        if (uploadManager.isUpload) {
                            //非主动取消上传
                            uploadFileCallback.uploadSuccess(type, tempList);


                        }
                    }
                });

        return disposable;

    }

    /**
     * GETs the endpoint with the token, checks the reply with Uitls.checkHttpResponseError, and
     * returns what Uitls.checkUrl gives for it.
     */
    private String getUploadUrl(String url) throws ApiException {
        HttpParameters httpParameters = new HttpParameters();
        String result = HttpUtil.executeGet(url, httpParameters, token);
        Uitls.checkHttpResponseError(result);
        return Uitls.checkUrl(result);
    }

    //上传报料内容数据
    public Disposable uploadData(DraftReportModel reportModel, ArrayList<String> thumbailstrings, ArrayList<String> imagestrings
            , ArrayList<String> idStrings, UploadFileCallback uploadFileCallback) {

        // Runs on an io thread in three steps: it parses the ids, rewrites image and video tags in
        // the draft body with ImgVideoReplace, then posts the contribution through uploadBody, and
        // reports on the main thread.
        Disposable disposable = Observable.just(idStrings)
                .subscribeOn(Schedulers.io())
                .map(new Function<ArrayList<String>, ArrayList<Long>>() {
                    @Override
                    public ArrayList<Long> apply(ArrayList<String> strings) {
                        ArrayList<Long> list = new ArrayList<>();
                        try {

                            for (String str : strings) {
                                // A NumberFormatException ends parsing at the bad entry and passes
                                // on the ids read so far; ["12","x","7"] becomes [12].
                                list.add(Long.parseLong(str));
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            UploadFailedHandler.getInstance(context).handleException(e);
                            try {
                                throw new Error("服务器错误,解析数据失败");
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }

                        return list;
                    }
                })
                .map(new Function<ArrayList<Long>, String>() {
                    @Override
                    public String apply(ArrayList<Long> longs) {
                        String content = reportModel.getBody();
                        // The pattern matches each opening img or video tag that has a src, from
                        // its start up to the first '>'.
                        content = new StringReplaceHelper().replaceAll("<(img|video) src=\"[^>]*>", content, new ImgVideoReplace(imagestrings, longs));

                        return content;
                    }
                })
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) {
                        Log.e("call: ", s);
                        return uploadBody(reportModel.getTitle(), reportModel.getSummary(),
                                reportModel.getReporters(), reportModel.getMode(), thumbailstrings, s);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.e("onNext: ", s);
                        //判断是否包含error
                        if (s.contains("error")) {
                            uploadFileCallback.uploadFailed(s);
                        } else if (s.length() > 0) {
                            uploadFileCallback.uploadSuccess(-1, null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("onError: ", throwable.getMessage());
                        uploadFileCallback.uploadFailed(throwable.getMessage());
                        throwable.printStackTrace();
                        UploadFailedHandler.getInstance(context).handleException(throwable);
                    }
                });


        return disposable;

    }

    /**
     * Builds the contribution JSON and POSTs it in a blocking call, returning the raw reply. One
     * leading "<br>" is dropped and every "</video>" is removed from the body. Editors are split
     * on commas, so "a,b," gives ["a","b"], since split discards trailing empty strings. Each
     * thumbnail path becomes an object with a single "path" key.
     */
    private String uploadBody(String title, String summary, String editor, int list_item_mode, ArrayList<String> thumbailstrings, String body) {

        String url = baseUrl + "/public/users/current/contribute/new";


        HashMap<String, Object> params = new HashMap<>();

        params.put("title", title);
        params.put("summary", summary);
        params.put("list_item_mode", list_item_mode);

        if (body.startsWith("<br>")) {
            body = body.substring(4);
        }

        body = body.replaceAll("</video>", "");

        params.put("body", body);
        params.put("editors", editor.split(","));


        ArrayList<HashMap<String, Object>> thums = new ArrayList<>();

        for (String path : thumbailstrings) {
            HashMap<String, Object> thum = new HashMap<>();
            thum.put("path", path);
            thums.add(thum);
        }

        params.put("thumbnails", thums);

        JSONObject jsonObject = new JSONObject(params);
        Log.e("uploadBody: ", jsonObject.toString());

        String result = HttpUtil.execute(url, new HttpParameters(jsonObject), token);

        return result;
    }

    /**
     * A null argument gives an empty component. Otherwise the raw body_components are posted to
     * the body-components endpoint and the reply fills the maps; start's result is ignored, so a
     * failure leaves unfilled maps unset.
     */
    private ReportFormNetModel.DataBean.BodyComponent getBodyComponent(JSONObject jsonObject) {

        ReportFormNetModel.DataBean.BodyComponent bodyComponent = new ReportFormNetModel.DataBean.BodyComponent();

        if (jsonObject == null) {
            return bodyComponent;
        }

        String url = baseUrl  + "/public/body-components";

        BodyComponentHelper bodyComponentHelper = new BodyComponentHelper(bodyComponent);
        bodyComponentHelper.start(url, jsonObject);

        return bodyComponent;

    }

    /**
     * Stores the picture, video and audio arrays as maps keyed by id, which BodyStringReplace
     * reads.
     */
    public class BodyComponentHelper extends ComponentHelper<ReportFormNetModel.DataBean.BodyComponent> {

        public BodyComponentHelper(ReportFormNetModel.DataBean.BodyComponent bean) {
            super(bean);
        }

        @Override
        public void onSetPictures(ReportFormNetModel.DataBean.BodyComponent bean, JSONArray jsonArray) {
            bean.setPictureComponentMap(getContentMap(jsonArray, ContentCmsInfoEntry.GroupImgsBean.class));
        }

        @Override
        public void onSetVideos(ReportFormNetModel.DataBean.BodyComponent bean, JSONArray jsonArray) {
            bean.setVideoComponentMap(getContentMap(jsonArray, VideoContent.class));
        }

        @Override
        public void onSetAudios(ReportFormNetModel.DataBean.BodyComponent bean, JSONArray jsonArray) {
            bean.setAudioComponentMap(getContentMap(jsonArray, AudioContent.class));

        }

    }

    /**
     * Posts a fixed title and one fixed video path, shaped as videos: [{paths: [path]}], to the
     * contribute-videos endpoint, then logs the reply.
     */
    public void test() {
        String url = baseUrl + "/public/users/current/contribute/videos";
        HashMap<String, Object> map = new HashMap<>();
        map.put("title", "测试");

        ArrayList<HashMap<String, Object>> paths = new ArrayList<>();

        ArrayList<String> list = new ArrayList<>();

        list.add("dfsx://1/958BAE532E52A3FB3E0ED68A5E4DCCAD/958BAE532E52A3FB3E0ED68A5E4DCCAD.mp4");
        for (String str : list) {
            HashMap<String, Object> url_map = new HashMap<>();
            String[] burls = new String[1];
            burls[0] = str;
            url_map.put("paths", burls);
            paths.add(url_map);
        }
        map.put("videos", paths);


        String data = HttpUtil.execute(url, new HttpParameters(new JSONObject(map)), token);

        Log.e("test: ", data + " haha ");

    }


    /**
     * code is the value insertInfo returned for a new draft, or 0 on update; type is 0 on insert,
     * or updateInfo's result.
     */
    public interface SaveDraftCallback {
        void dataCallback(long code, int type);
    }

    /**
     * type is the media type passed to uploadFiles, or -1 when uploadData finishes.
     */
    public interface UploadFileCallback {
        void uploadSuccess(int type, ArrayList<String> files);

        void uploadFailed(String msg);
    }

    public interface DeleteCallback {
        void deleteSuccess();

        void deleteFailed(String msg);
    }

}
