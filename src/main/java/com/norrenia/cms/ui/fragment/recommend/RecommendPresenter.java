/*
 * Loads the recommend feed for a CMS column and hands it to the view. On page 1 of a column that
 * has a child "list" column, it fetches all recognised sibling child columns in one multi-content
 * request. It then merges list items, ads, the "home" embed entries and those sections into one
 * list ordered by place_in_list, and passes the result through a cache step. Later pages, and
 * columns without such a child, use a plain paged content request zipped with ads. Both paths
 * insert ads by 1-based position, then start follow-up requests that fill pictures, components and
 * live details into the same entry objects and call getComponentSucceed. The column fields, the
 * banner and sticky-roll lists and their maps are shared between getMultiData's scan, its zip
 * function and getSortedEmbedColumns, while curDataPageNum and listRequestSize carry paging state
 * between getData and autoPreLoadNexPage.
 */
package com.norrenia.cms.ui.fragment.recommend;

import android.text.TextUtils;

import com.norrenia.cms.api.CmsApi;
import com.norrenia.cms.entity.ComponentsBaseBean;
import com.norrenia.cms.repo.CmsComponentsRepo;
import com.norrenia.cms.repo.EmbedColumnManager;
import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.model.BaseListModel;
import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.ad.IAdService;
import com.norrenia.modulecommon.ad.model.AdsEntry;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ComponentsPostData;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.modulecommon.liveshop.model.LiveInfoDetailBean;
import com.norrenia.modulecommon.util.CommonExtensionMethods;
import com.norrenia.modulehub.ModuleContext;
import com.ds.cache.CacheTransformer;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CancelTagObserver;
import com.ds.http.observer.CommonObserver;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Results reach the view only through mView: getDataSucceed or getDataFailed for feed loads,
 * getColumnContentSucceed for the floating column, and getComponentSucceed whenever a follow-up
 * request has written extra data into entries that were already delivered.
 */
public class RecommendPresenter extends BaseMvpPresenter<RecommendContract.View> implements RecommendContract.Presenter {

    /**
     * Child columns set by getMultiData's scan, matched by machine code or key, each holding the
     * last match of its kind. The merge step compares embed columns against these fields by
     * identity (==), so a section is routed by which field holds that exact object.
     */
    ColumnCmsEntry slider, dynamic, hotVideo, publishMaritx, capsuleColumn,
            hotSpecial, notice, list, sticky, hotPaiKe,stickyRoll;

    /**
     * Kinds that may occur more than once under one parent. getMultiData clears these lists and
     * refills them in child order on each first-page load.
     */
    private List<ColumnCmsEntry> fiveBannerColumnList = new ArrayList<>();
    private List<ColumnCmsEntry> sixBannerColumnList = new ArrayList<>();
    private List<ColumnCmsEntry> stickyRollList = new ArrayList<>();

    /**
     * Filled by the merge function with each repeatable column's fetched entries, which may be
     * null when the response lacks that column's id. The embedding loop recognises these columns
     * by the presence of their key.
     */
    private Map<ColumnCmsEntry, List<ContentCmsEntry>> fiveBannerColumnMap = new HashMap<>();
    private Map<ColumnCmsEntry, List<ContentCmsEntry>> sixBannerColumnMap = new HashMap<>();
    private Map<ColumnCmsEntry, List<ContentCmsEntry>> stickyRollMap = new HashMap<>();

    /**
     * Page most recently requested by getContents. autoPreLoadNexPage increments it to ask for the
     * next page, and getFloatColumnContent resets it to 1.
     */
    int curDataPageNum = 1;
    /**
     * Page size for the list column, where 0 means not yet chosen. Whichever path runs first fixes
     * it, and after that getData ignores later size arguments, including the 20 from
     * autoPreLoadNexPage.
     */
    int listRequestSize;

    /**
     * Shows the first entry of the sibling column whose machine code or key is "floating". Nothing
     * reaches the view when no such column exists or its list is not accepted by isValid.
     * isHideToast returns true for this request.
     */
    @Override
    public void getFloatColumnContent(long catagoryId) {
        ColumnCmsEntry floatColumnEntity = getSameLevelColumnByString(catagoryId, "floating");
        if (floatColumnEntity == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Only one item is needed, so size and page are both 1.
        params.put("size", 1);
        params.put("page", 1);
        // Also resets the feed's page counter, so the next autoPreLoadNexPage call asks for page
        // 2.
        curDataPageNum = 1;
        CmsApi.getInstance().getContents(floatColumnEntity.getId(), params)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<BaseListModel<ContentCmsEntry>>() {
                    @Override
                    protected void onSuccess(BaseListModel<ContentCmsEntry> floatContentEntityBaseListModel) {
                        // get(0) is only reached when isValid accepts the returned list.
                        if (CommonExtensionMethods.isValid(floatContentEntityBaseListModel.getList())) {

                            mView.getColumnContentSucceed(floatColumnEntity, floatContentEntityBaseListModel.getList().get(0));
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    /**
     * Routes a feed request. Page 1 of a column with a child "list" column goes to getMultiData
     * and the combined feed; any other page, or a column without that child, becomes a plain paged
     * request. Example: column 7 with a list child of id 12 — page 1 calls getMultiData(7), and
     * page 2 calls getContents(12, 2, listRequestSize, ...).
     */
    @Override
    public void getData(long columnId, int page, int size, long timeStart, long timeEnd) {
        ColumnCmsEntry list = getListColumn(columnId);
        if (list != null && page == 1) {
            if (listRequestSize == 0) {
                // The list column's getNumber, given size as argument, becomes the page size used
                // for getMultiData's list token and its ad window.
                listRequestSize = list.getNumber(size);
            }
            getMultiData(columnId);
        } else {
            // Later pages must read the list child rather than the parent, so the id is swapped
            // whenever a list child exists.
            long realId = columnId;
            if (list != null) {
                realId = list.getId();
            }
            if (listRequestSize == 0) {
                listRequestSize = size;
            }
            getContents(realId, page, listRequestSize, timeStart, timeEnd);
        }
    }

    /**
     * Preloads the next page. The 20 only takes effect if listRequestSize is still 0.
     */
    @Override
    public void autoPreLoadNexPage(long columnId, long timeStart, long timeEnd) {
        curDataPageNum += 1;
        getData(columnId, curDataPageNum, 20, timeStart, timeEnd);
    }

    /**
     * Fetches one page of a column, stamps the column's fields onto every entry, merges the page's
     * ads and starts the component and live-detail lookups. page == 1 tells the view to replace
     * the list rather than append to it.
     */
    private void getContents(final long columnId, final int page, final int size, long timeStart, long timeEnd) {
        Map<String, Object> map = new HashMap<>();
        map.put("size", size);
        map.put("page", page);
        // The time window is sent only when both ends are positive; otherwise the request is
        // unfiltered.
        if (timeStart > 0 && timeEnd > 0) {
            map.put("start", timeStart);
            map.put("stop", timeEnd);
        }
        curDataPageNum = page;
        Observable<List<ContentCmsEntry>> contentsObservable = CmsApi.getInstance().getContents(columnId, map)
                .flatMap(new Function<BaseListModel<ContentCmsEntry>, ObservableSource<List<ContentCmsEntry>>>() {
                    @Override
                    public ObservableSource<List<ContentCmsEntry>> apply(BaseListModel<ContentCmsEntry> contentCmsEntryBaseListModel) throws Exception {
                        // A null or empty list becomes an empty ArrayList, so the map step and the
                        // zip still run and ads can still be added.
                        if (CollectionUtil.isEmpty(contentCmsEntryBaseListModel.getList())) {
                            return Observable.just(new ArrayList<>());
                        }
                        return Observable.just(contentCmsEntryBaseListModel.getList());
                    }
                })
                .map(new Function<List<ContentCmsEntry>, List<ContentCmsEntry>>() {
                    @Override
                    public List<ContentCmsEntry> apply(List<ContentCmsEntry> contentCmsEntities) throws Exception {
                        // The fields come from the column looked up by id in
                        // ColumnBasicListManager, so each entry carries its column's fields.
                        ColumnCmsEntry contentCmsEntity = ColumnBasicListManager.getInstance().findEntryById(columnId);
                        for (ContentCmsEntry entity : contentCmsEntities) {
                            entity.setColumnFields(contentCmsEntity.getFields());
                        }
                        return contentCmsEntities;
                    }
                })
                .compose(Transformer.switchSchedulers());
        // Ads for this page: with page 3 and size 10, start is 20 and the third argument is 30.
        // getAdObservable subtracts 20 from the returned positions, so an ad at position 25
        // becomes page position 5.
        Observable<Map<Integer, ContentCmsEntry>> adObservable = getAdObservable(columnId, (page - 1) * size, page * size);

        // zip waits for both sources. Ad errors were already turned into an empty map, so only a
        // content failure reaches onError. Ads are inserted before getListComponent runs, so its
        // lookups also see the ad entries.
        Observable.zip(contentsObservable, adObservable.compose(Transformer.switchSchedulers()), (contentCmsEntityList, integerAdsEntryMap) -> {

            insertAdToList(integerAdsEntryMap, contentCmsEntityList);
            // Starts asynchronous lookups that write into these same entry objects after delivery;
            // the view learns of the change through getComponentSucceed.
            getListComponent(contentCmsEntityList);

            return contentCmsEntityList;
        }).compose(Transformer.switchSchedulers())
                .subscribe(new CancelTagObserver<List<ContentCmsEntry>>(this) {
                    @Override
                    protected void onSuccess(List<ContentCmsEntry> contentCmsEntityList) {
                        mView.getDataSucceed(contentCmsEntityList, page == 1);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        mView.getDataFailed(e.getMessage());
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }


    /**
     * 请求其他列表数据
     *
     * @param columnId 栏目ID
     */
    private void getMultiData(long columnId) {
        // The children (getDlist) of this parent column decide which sections the feed has.
        ColumnCmsEntry contentCmsEntity = ColumnBasicListManager.getInstance().findEntryById(columnId);
        // Repeatable kinds are emptied first, so sections from a previous load do not carry into
        // this merge.
        if (fiveBannerColumnList != null)
            fiveBannerColumnList.clear();
        if (sixBannerColumnList != null)
            sixBannerColumnList.clear();
        if (stickyRollList != null)
            stickyRollList.clear();

        if (sixBannerColumnMap != null)
            sixBannerColumnMap.clear();

        if (fiveBannerColumnMap != null)
            fiveBannerColumnMap.clear();

        if (stickyRollMap != null)
            stickyRollMap.clear();

        // With no parent column or no children, the method returns right after clearing, and the
        // view receives nothing for this request.
        if (contentCmsEntity == null || contentCmsEntity.getDlist() == null) return;
        // Each token has the form "columnId-count", e.g. "34-5" for a slider whose getNumber(5)
        // returns 5. getMultiContents receives the tokens joined by commas and returns a map keyed
        // by column id string.
        List<String> idAndSize = new ArrayList<>();
        // The first matching branch wins, so a child whose machine code matches one kind and whose
        // key matches another is classified by the earlier branch in this chain.
        for (ColumnCmsEntry columnEntity : contentCmsEntity.getDlist()) {
            if (checkColumnByKeyOrCategory(columnEntity, "slider")) {
                slider = columnEntity;
                idAndSize.add(slider.getId() + "-" + slider.getNumber(5));
            } else if (checkColumnByKeyOrCategory(columnEntity, "quick-entry")) {
                dynamic = columnEntity;
                idAndSize.add(dynamic.getId() + "-" + dynamic.getNumber(100));
            } else if (checkColumnByKeyOrCategory(columnEntity, "hot_video")) {
                hotVideo = columnEntity;
                idAndSize.add(hotVideo.getId() + "-" + hotVideo.getNumber(5));
            } else if (checkColumnByKeyOrCategory(columnEntity, "publish_matrix")) {
                publishMaritx = columnEntity;
                idAndSize.add(publishMaritx.getId() + "-" + publishMaritx.getNumber(100));
            } else if (checkColumnByKeyOrCategory(columnEntity, "hot_zhuanti")) {
                hotSpecial = columnEntity;
                idAndSize.add(hotSpecial.getId() + "-" + hotSpecial.getNumber(5));
            } else if (checkColumnByKeyOrCategory(columnEntity, "notice")) {
                notice = columnEntity;
                idAndSize.add(notice.getId() + "-" + notice.getNumber(5));
            } else if (checkColumnByKeyOrCategory(columnEntity, "list")) {
                list = columnEntity;
                // The list token uses listRequestSize, which getData sets before calling this
                // method, instead of the column's own number.
                idAndSize.add(list.getId() + "-" + listRequestSize);
            } else if (checkColumnByKeyOrCategory(columnEntity, "hot_paike")) {
                // No token is added for this kind, so no content is fetched for it; it is embedded
                // later as a section with null entries.
                hotPaiKe = columnEntity;
            } else if (checkColumnByKeyOrCategory(columnEntity, "sticky")) {
                sticky = columnEntity;
                // In the BuildApk.LIANGSHAN build the sticky section asks for getNumber(3); every
                // other build uses getNumber(5).
                if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LIANGSHAN) {
                    idAndSize.add(columnEntity.getId() + "-" + columnEntity.getNumber(3));
                } else {
                    idAndSize.add(columnEntity.getId() + "-" + columnEntity.getNumber(5));
                }

            } else if (checkColumnByKeyOrCategory(columnEntity, "sticky_roll")) {
                // Several sticky_roll children are allowed; each one is queued and gets its own
                // token.
                stickyRollList.add(columnEntity);
                idAndSize.add(columnEntity.getId() + "-" + columnEntity.getNumber(3));
            } else if (checkColumnByKeyOrCategory(columnEntity, "capsule")) {
                capsuleColumn = columnEntity;
                idAndSize.add(capsuleColumn.getId() + "-" + capsuleColumn.getNumber(5));
            } else if (checkColumnByKeyOrCategory(columnEntity, "six_banners")) {
                sixBannerColumnList.add(columnEntity);
                idAndSize.add(columnEntity.getId() + "-" + columnEntity.getNumber(6));
            } else if (checkColumnByKeyOrCategory(columnEntity, "five_banners")) {
                fiveBannerColumnList.add(columnEntity);
                idAndSize.add(columnEntity.getId() + "-" + columnEntity.getNumber(5));
            }
        }
        // The default embed source is an empty list, so zip still emits when the parent's machine
        // code is not "home".
        Observable<List<ContentCmsEntry>> embedListObservable = Observable.just(new ArrayList<>());
        if ("home".equals(contentCmsEntity.getMachine_code())) {
            embedListObservable = EmbedColumnManager.getInstance().getEmbedList();
        }
        // Kept so the doOnNext consumer below can call getListComponent on this presenter.
        RecommendPresenter mainPresenter = this;
        // Zips three sources: embed entries that go to the top, the multi-content map, and ads for
        // the first listRequestSize items of the list column starting at 0. This relies on the
        // scan having set list, which getData checked before calling.
        Observable.zip(embedListObservable, CmsApi.getInstance().getMultiContents(TextUtils.join(",", idAndSize)).compose(Transformer.switchSchedulers())
                , getAdObservable(list.getId(), 0, listRequestSize).compose(Transformer.switchSchedulers()), new Function3<List<ContentCmsEntry>, Map<String, List<ContentCmsEntry>>, Map<Integer, ContentCmsEntry>, List<ContentCmsEntry>>() {
                    @Override
                    public List<ContentCmsEntry> apply(List<ContentCmsEntry> topContentCmsEntities, Map<String, List<ContentCmsEntry>> multiContentCms,
                                                       Map<Integer, ContentCmsEntry> integerAdsEntryMap) throws Exception {
                        // getEmbedContents returns null for a kind that was not found or is absent
                        // from the map, and embedInList skips such null lists.
                        List<ContentCmsEntry> sliderEntities = getEmbedContents(slider, multiContentCms);
                        List<ContentCmsEntry> dynamicEntities = getEmbedContents(dynamic, multiContentCms);
                        List<ContentCmsEntry> hotVideoEntities = getEmbedContents(hotVideo, multiContentCms);
                        List<ContentCmsEntry> publishEntities = getEmbedContents(publishMaritx, multiContentCms);
                        List<ContentCmsEntry> specialEntities = getEmbedContents(hotSpecial, multiContentCms);
                        List<ContentCmsEntry> noticeEntities = getEmbedContents(notice, multiContentCms);
                        List<ContentCmsEntry> listEntities = getEmbedContents(list, multiContentCms);
                        List<ContentCmsEntry> stickyEntities = getEmbedContents(sticky, multiContentCms);
                        // Each sticky_roll column's entries get that column's fields and are
                        // stored under that column, so the embedding loop can find them by map
                        // key.
                        if (stickyRollList != null && !stickyRollList.isEmpty()) {
                            for (ColumnCmsEntry contentCmsEntity : stickyRollList) {
                                List<ContentCmsEntry> entities = getEmbedContents(contentCmsEntity, multiContentCms);
                                if (entities != null && entities.size() > 0) {
                                    for (ContentCmsEntry entity : entities) {
                                        entity.setColumnFields(contentCmsEntity.getFields());
                                    }
                                }
                                stickyRollMap.put(contentCmsEntity, entities);
                            }
                        }

                        List<ContentCmsEntry> capsuleEntities = getEmbedContents(capsuleColumn, multiContentCms);

                        if (sixBannerColumnList != null && !sixBannerColumnList.isEmpty()) {
                            for (ColumnCmsEntry columnCmsEntity : sixBannerColumnList) {
                                List<ContentCmsEntry> entities = getEmbedContents(columnCmsEntity, multiContentCms);
                                if (entities != null && entities.size() > 0) {
                                    for (ContentCmsEntry entity : entities) {
                                        entity.setColumnFields(columnCmsEntity.getFields());
                                    }
                                }
                                sixBannerColumnMap.put(columnCmsEntity, entities);

                            }
                        }

                        if (fiveBannerColumnList != null && !fiveBannerColumnList.isEmpty()) {
                            for (ColumnCmsEntry columnCmsEntity : fiveBannerColumnList) {
                                List<ContentCmsEntry> entities = getEmbedContents(columnCmsEntity, multiContentCms);
                                if (entities != null && entities.size() > 0) {
                                    for (ContentCmsEntry entity : entities) {
                                        entity.setColumnFields(columnCmsEntity.getFields());
                                    }
                                }
                                fiveBannerColumnMap.put(columnCmsEntity, entities);

                            }
                        }


                        if (stickyEntities != null && stickyEntities.size() > 0) {
                            for (ContentCmsEntry entity : stickyEntities) {
                                entity.setColumnFields(sticky.getFields());
                            }
                        }

                        // The list column may be absent from the response; an empty list still
                        // lets ads and sections build a feed.
                        if (listEntities == null) {
                            listEntities = new ArrayList<>();
                        }

                        for (ContentCmsEntry entity : listEntities) {
                            entity.setColumnFields(list.getFields());
                        }

                        // Hot special entries trigger a separate picture request, whose results
                        // arrive after this merge has returned.
                        if (specialEntities != null) {
                            getHotSpecialComponent(specialEntities);
                        }
                        // Order matters here. Ads are placed by position among the list column's
                        // items before the top embed entries are prepended and before sections are
                        // embedded, so those later inserts shift the ads down.
                        insertAdToList(integerAdsEntryMap, listEntities);
                        if (CommonExtensionMethods.isValid(topContentCmsEntities)) {
                            listEntities.addAll(0, topContentCmsEntities);
                        }
                        // Sections are embedded in ascending place_in_list order, so each insert
                        // counts positions in a list that already holds the earlier sections.
                        List<ColumnCmsEntry> embedColumns = getSortedEmbedColumns();
                        if (CollectionUtil.isValid(embedColumns)) {
                            for (ColumnCmsEntry columnCmsEntity : embedColumns) {
                                if (columnCmsEntity == slider) {
                                    embedInList(listEntities, slider, "slider", sliderEntities);

                                } else if (columnCmsEntity == dynamic) {
                                    embedInList(listEntities, dynamic, "dynamic", dynamicEntities);
                                } else if (columnCmsEntity == publishMaritx) {
                                    embedInList(listEntities, publishMaritx, "publish_matrix", publishEntities);
                                } else if (columnCmsEntity == notice) {
                                    embedInList(listEntities, notice, "notice", noticeEntities);
                                } else if (columnCmsEntity == capsuleColumn) {
                                    embedInList(listEntities, capsuleColumn, "capsule", capsuleEntities);
                                } else if (columnCmsEntity == hotVideo) {
                                    embedInList(listEntities, hotVideo, "hot_video", hotVideoEntities);
                                } else if (columnCmsEntity == hotSpecial) {
                                    embedInList(listEntities, hotSpecial, "hot_special", specialEntities);
                                } else if (columnCmsEntity == sticky) {
                                    // Sticky entries get both setSticky and setStickColumn before
                                    // they are embedded.
                                    if (CollectionUtil.isValid(stickyEntities)) {
                                        for (ContentCmsEntry entity : stickyEntities) {
                                            entity.setSticky(true);
                                            entity.setStickColumn(true);
                                        }
                                    }
                                    embedInList(listEntities, sticky, "sticky", stickyEntities);
                                } else if (stickyRollMap.containsKey(columnCmsEntity)) {
                                    List<ContentCmsEntry> entities = stickyRollMap.get(columnCmsEntity);
                                    if (CollectionUtil.isValid(entities)) {
                                        for (ContentCmsEntry entity : entities) {
                                            entity.setSticky(true);
                                            entity.setStickColumn(true);
                                        }
                                    }
                                    embedInList(listEntities, columnCmsEntity, "sticky_roll", entities);
                                } else if (columnCmsEntity == hotPaiKe) {
                                    // The only embed allowed with null entries, so this section
                                    // appears even though no content was fetched for it.
                                    embedInList(listEntities, columnCmsEntity, "hot_pai_ke", null, true);
                                } else if (sixBannerColumnMap.containsKey(columnCmsEntity)) {
                                    embedInList(listEntities, columnCmsEntity, "six_banners", sixBannerColumnMap.get(columnCmsEntity));
                                } else if (fiveBannerColumnMap.containsKey(columnCmsEntity)) {
                                    embedInList(listEntities, columnCmsEntity, "five_banners", fiveBannerColumnMap.get(columnCmsEntity));

                                }
                            }
                        }
                        return listEntities;
                    }
                }).compose(Transformer.switchSchedulers())
                .compose(CacheTransformer.transformerAddParam(columnId + "", new TypeToken<List<ContentCmsEntry>>() {
                }.getType()))
                .doOnNext(new Consumer<List<ContentCmsEntry>>() {
                    // Receives each list emitted after CacheTransformer. That transformer is given
                    // the parent column id as a string and the List<ContentCmsEntry> type through
                    // a TypeToken.
                    @Override
                    public void accept(List<ContentCmsEntry> contentCmsEntityList) throws Exception {
                        // Component and live-detail lookups start for the whole merged list,
                        // including the synthetic section entries.
                        mainPresenter.getListComponent(contentCmsEntityList);
                    }
                })
                .subscribe(new CancelTagObserver<List<ContentCmsEntry>>(this) {
                    @Override
                    protected void onSuccess(List<ContentCmsEntry> contentCmsEntityList) {
                        // Always reported as a refresh, because this path only serves page 1.
                        mView.getDataSucceed(contentCmsEntityList, true);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        mView.getDataFailed(e.getMessage());
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    /**
     * Collects banner_id values from hot special entries, requests their pictures in one
     * getComponents call, and writes each matching picture URL back to the entries. The view is
     * notified only when the response contains pictures.
     */
    private void getHotSpecialComponent(List<ContentCmsEntry> specialEntities) {
        ComponentsPostData postData = new ComponentsPostData();
        for (ContentCmsEntry contentCmsEntity : specialEntities) {
            Map<String, Object> params = contentCmsEntity.getFieldsMap();
            if (params != null && params.get("banner_id") != null) {
                // The cast to double requires the stored value to be a Double. It is then compared
                // as a long, e.g. 1024.0 becomes 1024.
                double bannerId = (double) params.get("banner_id");
                postData.getPictures().add((long) bannerId);
            }
        }
        CmsApi.getInstance().getComponents(postData)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ComponentsBaseBean>() {
                    @Override
                    protected void onSuccess(ComponentsBaseBean componentsBaseBean) {
                        if (CollectionUtil.isValid(componentsBaseBean.getPictures())) {
                            // Every picture is compared with every entry, so two entries that
                            // share a banner_id both receive the URL.
                            for (ContentCmsInfoEntry.GroupImgsBean bean : componentsBaseBean.getPictures()) {
                                for (ContentCmsEntry entry : specialEntities) {
                                    Map<String, Object> params = entry.getFieldsMap();
                                    if (params != null && params.get("banner_id") != null) {
                                        double bannerId = (double) params.get("banner_id");
                                        if (bean.getId() == (long) bannerId) {
                                            entry.setSpecialPicUrl(bean.getUrl());
                                        }
                                    }
                                }
                            }
                            mView.getComponentSucceed();
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    /**
     * Runs two independent follow-ups over the same entries: the component request through
     * CmsComponentsRepo, and a live-detail fetch for "show" entries. Each writes into the entries
     * and then calls getComponentSucceed. A null or empty list starts neither.
     */
    private void getListComponent(List<ContentCmsEntry> contentCmsEntityList) {
        if (CollectionUtil.isEmpty(contentCmsEntityList)) {
            return;
        }

        CmsComponentsRepo.getComponents(contentCmsEntityList).subscribe(new CommonObserver<ComponentsBaseBean>() {
            @Override
            protected void onSuccess(ComponentsBaseBean componentsBaseBean) {
                CmsComponentsRepo.setComponentDataToContent(componentsBaseBean, contentCmsEntityList);
                mView.getComponentSucceed();
            }
        });


        // 取出类型为 show 的内容中的 show_id，获取对应的直播详情
        Observable.fromIterable(contentCmsEntityList)
                .filter(new Predicate<ContentCmsEntry>() {
                    @Override
                    public boolean test(ContentCmsEntry contentCmsEntity) throws Exception {
                        return "show".equals(contentCmsEntity.getType()) && contentCmsEntity.getFieldsMap() != null
                                && contentCmsEntity.getFieldsMap().get("show_id") != null;
                    }
                })
                .flatMap(new Function<ContentCmsEntry, ObservableSource<LiveInfoDetailBean>>() {
                    @Override
                    public ObservableSource<LiveInfoDetailBean> apply(ContentCmsEntry contentCmsEntity) throws Exception {

                        double liveId = (double) contentCmsEntity.getFieldsMap().get("show_id");
                        // One live-detail request per qualifying entry. flatMap merges the
                        // responses, so they may arrive in any order.
                        return RouteCenter.liveShopRouter().getLiveInfoDetails((long) liveId);
                    }
                })
                .filter(liveInfoDetailBean -> liveInfoDetailBean.getId() != 0)
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<LiveInfoDetailBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<LiveInfoDetailBean> liveInfoDetailBeans) {
                        // An empty result, e.g. when no entry is a show, leaves the view
                        // untouched.
                        if (CollectionUtil.isValid(liveInfoDetailBeans)) {
                            setLiveDataToContent(liveInfoDetailBeans, contentCmsEntityList);
                            mView.getComponentSucceed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });

    }


    /**
     * Attaches each live-detail bean to every show entry whose show_id, taken as a long, equals
     * the bean id. Entries with no matching bean never get setLiveDetails called.
     */
    private void setLiveDataToContent(List<LiveInfoDetailBean> liveInfoDetailBeans, List<ContentCmsEntry> contentCmsEntityList) {
        for (ContentCmsEntry contentCmsEntity : contentCmsEntityList) {
            ContentCmsEntry entity = contentCmsEntity;
            Map<String, Object> fieldsMap = entity.getFieldsMap();
            if (fieldsMap != null && !fieldsMap.isEmpty()) {
                if ("show".equals(entity.getType()) && fieldsMap.get("show_id") != null) {
                    for (LiveInfoDetailBean bean : liveInfoDetailBeans) {
                        // show_id is a JSON number read as double. Entries without a show_id
                        // are skipped above.
                        double liveId = (double) fieldsMap.get("show_id");
                        if ((long) liveId == bean.getId()) {
                            entity.setLiveDetails(bean);
                        }
                    }
                }

            }
        }
    }

    /**
     * Gathers every embeddable column found by the last scan (the list column itself is not
     * included) and sorts them by place_in_list in ascending order. Collections.sort is stable, so
     * columns with equal places keep this gathering order, with five banners first and sticky_roll
     * last.
     */
    private List<ColumnCmsEntry> getSortedEmbedColumns() {
        List<ColumnCmsEntry> list = new ArrayList<>();
        if (fiveBannerColumnList != null && !fiveBannerColumnList.isEmpty()) {
            for (int i = 0; i < fiveBannerColumnList.size(); i++) {
                list.add(fiveBannerColumnList.get(i));
            }
        }

        if (sixBannerColumnList != null && !sixBannerColumnList.isEmpty()) {
            for (int i = 0; i < sixBannerColumnList.size(); i++) {
                list.add(sixBannerColumnList.get(i));
            }
        }
        if (hotPaiKe != null) {
            list.add(hotPaiKe);
        }
        if (hotSpecial != null) {
            list.add(hotSpecial);
        }
        if (hotVideo != null) {
            list.add(hotVideo);
        }
        if (publishMaritx != null) {
            list.add(publishMaritx);
        }
        if (capsuleColumn != null) {
            list.add(capsuleColumn);
        }
        if (dynamic != null) {
            list.add(dynamic);
        }
        if (notice != null) {
            list.add(notice);
        }
        if (slider != null) {
            list.add(slider);
        }
        if (sticky != null) {
            list.add(sticky);
        }
        if (stickyRollList != null && !stickyRollList.isEmpty()) {
            for (int i = 0; i < stickyRollList.size(); i++) {
                list.add(stickyRollList.get(i));
            }
        }

        Collections.sort(list, (o1, o2) -> o1.getPlace_in_list() - o2.getPlace_in_list());
        return list;
    }

    /**
     * Short form that skips the section when entities is null or empty.
     */
    private void embedInList(List<ContentCmsEntry> listEntities, ColumnCmsEntry columnCmsEntity, String type, List<ContentCmsEntry> entities) {
        embedInList(listEntities, columnCmsEntity, type, entities, false);
    }

    /**
     * Wraps a column's entries into one synthetic entry of the given type, carrying the column id,
     * name and fields, and inserts it by place_in_list. Nothing is inserted when entities is null
     * or empty unless allowNullEntity is set.
     */
    private void embedInList(List<ContentCmsEntry> listEntities,
                             ColumnCmsEntry columnCmsEntity, String type,
                             List<ContentCmsEntry> entities,
                             boolean allowNullEntity) {
        if (allowNullEntity || !CollectionUtil.isEmpty(entities)) {
            ContentCmsEntry embedCms = new ContentCmsEntry();
            embedCms.setType(type);
            embedCms.setColumn_id(columnCmsEntity.getId());
            embedCms.setColumn_name(columnCmsEntity.getName());
            embedCms.setContentCmsEntries(entities);
            // 此处为 组件
            embedCms.setColumnFields(columnCmsEntity.getFields());

            // place_in_list is 1-based. With 10 items, place 3 inserts at index 2, so the section
            // becomes the third item. Places 0 and 1 both go to index 0, and a place beyond the
            // size, such as 15, is appended at the end.
            if (columnCmsEntity.getPlace_in_list() <= listEntities.size()) {
                if (columnCmsEntity.getPlace_in_list() == 0) {
                    // 插入到绝对位置
                    listEntities.add(columnCmsEntity.getPlace_in_list(), embedCms);
                } else {
                    // index 从0开始，所以减一
                    listEntities.add(columnCmsEntity.getPlace_in_list() - 1, embedCms);
                }
            } else {
                listEntities.add(embedCms);
            }
        }
    }


    /**
     * Finds a column's entries in the multi-content map by comparing each key with the column id
     * as a string, e.g. id 34 matches key "34". Returns null for a null column or an absent key.
     */
    private List<ContentCmsEntry> getEmbedContents(ColumnCmsEntry embedColumn, Map<String, List<ContentCmsEntry>> multiContentCms) {
        if (embedColumn == null) return null;
        for (Map.Entry<String, List<ContentCmsEntry>> entry : multiContentCms.entrySet()) {
            if (TextUtils.equals(entry.getKey(), embedColumn.getId() + "")) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * Returns the first child of the given column whose machine code or key is "list", or null.
     */
    private ColumnCmsEntry getListColumn(long columnId) {
        return getSameLevelColumnByString(columnId, "list");
    }

    /**
     * Searches only the direct children (getDlist) of the column found by id and returns the first
     * match. Returns null if the column is unknown or has no children.
     */
    private ColumnCmsEntry getSameLevelColumnByString(long columnId, String keyOrCategory) {
        ColumnCmsEntry contentCmsEntity = ColumnBasicListManager.getInstance().findEntryById(columnId);
        if (contentCmsEntity != null && contentCmsEntity.getDlist() != null) {
            for (ColumnCmsEntry columnEntity : contentCmsEntity.getDlist()) {
                if (checkColumnByKeyOrCategory(columnEntity, keyOrCategory)) {
                    return columnEntity;
                }
            }
        }
        return null;
    }

    /**
     * A column matches when either its machine code or its key equals the given string;
     * TextUtils.equals accepts null fields.
     */
    private boolean checkColumnByKeyOrCategory(ColumnCmsEntry columnCmsEntity, String keyOrCategory) {
        return TextUtils.equals(keyOrCategory, columnCmsEntity.getMachine_code())
                || TextUtils.equals(keyOrCategory, columnCmsEntity.getKey());
    }

    /**
     * Asks the ad service for ads starting at the 1-based position start + 1 and re-keys the
     * result relative to start, so positions become local to the page. Any error becomes an empty
     * map, so the zips that wait on ads still emit.
     */
    private Observable<Map<Integer, ContentCmsEntry>> getAdObservable(long columnId, int start, int size) {
        return ModuleContext.getInstance().getServiceInstanceByType(IAdService.class)
                .getListAds(columnId, start + 1, size)
                .flatMap(new Function<Map<Integer, AdsEntry>, ObservableSource<Map<Integer, ContentCmsEntry>>>() {
                    @Override
                    public ObservableSource<Map<Integer, ContentCmsEntry>> apply(Map<Integer, AdsEntry> integerAdsEntryMap) throws Exception {
                        Map<Integer, ContentCmsEntry> map = new HashMap<>();
                        if (integerAdsEntryMap != null && integerAdsEntryMap.size() > 0) {
                            for (Map.Entry<Integer, AdsEntry> entry : integerAdsEntryMap.entrySet()) {
                                // Rebase example: start 20 and service key 23 give key 3, which
                                // insertAdToList then places at index 2.
                                map.put(entry.getKey() - start, adCovertCms(entry.getValue()));
                            }
                        }
                        return Observable.just(map);
                    }
                }).onErrorReturn(new Function<Throwable, Map<Integer, ContentCmsEntry>>() {
                    @Override
                    public Map<Integer, ContentCmsEntry> apply(Throwable throwable) throws Exception {
                        return new HashMap<>();
                    }
                });
    }

    /**
     * Inserts ads by 1-based position in ascending order, so each insert sees a list that already
     * contains the earlier ads. Example with 10 items and keys 3, 7 and 15: key 3 goes to index 2
     * (size becomes 11), key 7 to index 6 (size 12), and key 15 exceeds the size and is appended.
     */
    private void insertAdToList(Map<Integer, ContentCmsEntry> integerAdsEntryMap, List<ContentCmsEntry> contentCmsEntityList) {
        if (integerAdsEntryMap == null || integerAdsEntryMap.isEmpty()) return;
        Map<Integer, ContentCmsEntry> map = new TreeMap<>(new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o1 - o2;
            }
        });
        for (Map.Entry<Integer, ContentCmsEntry> entry : integerAdsEntryMap.entrySet())
            map.put(entry.getKey(), entry.getValue());
        for (Map.Entry<Integer, ContentCmsEntry> entry : map.entrySet()) {

            // A key equal to the current size still counts as in range, e.g. key 10 in a 10-item
            // list inserts at index 9, before the last item.
            if (entry.getKey() <= contentCmsEntityList.size()) {
                if (entry.getKey() == 0) {
                    // 索引 0 表示第一个需要单独处理
                    contentCmsEntityList.add(entry.getKey(), entry.getValue());
                } else {
                    // 此处减一： 0-10 所对应的 position 为 0-9 所以此处减一
                    contentCmsEntityList.add(entry.getKey() - 1, entry.getValue());
                }
            } else {
                contentCmsEntityList.add(entry.getValue());
            }
        }
    }

    /**
     * Wraps an ad as a feed entry of type "ad" that keeps the original AdsEntry. list_mode maps to
     * list_item_mode as 4→4, 1→3, 2→2 and 0→1; any other mode leaves setList_item_mode uncalled.
     */
    public static ContentCmsEntry adCovertCms(AdsEntry entry) {
        ContentCmsEntry entityWrapper = new ContentCmsEntry();
        entityWrapper.setType("ad");
        entityWrapper.setId(entry.getId());
        entityWrapper.setTitle(entry.getName());
        entityWrapper.setThumbnail_urls(entry.getShowpicturesList());
        switch (entry.getList_mode()) {
            case 4:
                entityWrapper.setList_item_mode(4);
                break;
            case 1:
                entityWrapper.setList_item_mode(3);
                break;
            case 2:
                entityWrapper.setList_item_mode(2);
                break;
            case 0:
                entityWrapper.setList_item_mode(1);
        }
        entityWrapper.setAdsEntry(entry);
        return entityWrapper;
    }
}
