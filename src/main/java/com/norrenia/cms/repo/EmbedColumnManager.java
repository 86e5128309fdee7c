/*
 * Holds one process-wide embed column and loads that column's entries. initColumn has to run
 * first: when the session settings carry an embed API URL, it fetches all columns and keeps the
 * one whose machine code is home_embed. getEmbedList then fetches the first page of that column
 * and enriches it through CmsComponentsRepo with a blocking components call. It marks each entry
 * as embedded and falls back to an empty list when the column, settings or show count are missing
 * or any step fails.
 */
package com.norrenia.cms.repo;

import android.text.TextUtils;

import com.norrenia.cms.api.CmsApi;
import com.norrenia.cms.entity.ComponentsBaseBean;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.model.PublicSettingsModel;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ComponentsPostData;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.util.CommonExtensionMethods;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmbedColumnManager {

    private ColumnCmsEntry cmsEntry;
    private static EmbedColumnManager columnManager;



    private EmbedColumnManager(){}

    /**
     * Lazy singleton created under a class lock, where the second null check stops two threads
     * that both saw null from each creating an instance.
     */
    public static EmbedColumnManager getInstance(){
        if(columnManager == null){
            synchronized (EmbedColumnManager.class){
                if(columnManager == null){
                    columnManager = new EmbedColumnManager();
                }
            }
        }
        return columnManager;
    }

    public void initColumn(){
        if(AppApiManager.getInstance().getmSession().getSettingsModel() != null
                && !TextUtils.isEmpty(AppApiManager.getInstance().getmSession().getSettingsModel().getEmbedSystemApiUrl())){
            CmsApi.getEmbedInstance().getAllColumns()
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<List<ColumnCmsEntry>>() {

                        @Override
                        protected void onSuccess(List<ColumnCmsEntry> list) {
                            if(CommonExtensionMethods.isValid(list)){
                                for(ColumnCmsEntry cmsEntry : list){
                                    if("home_embed".equals(cmsEntry.getMachine_code())){
                                        EmbedColumnManager.this.cmsEntry = cmsEntry;

                                        break;
                                    }
                                }
                            }
                        }
                    });
        }


    }

    public ColumnCmsEntry getCmsEntry() {
        return cmsEntry;
    }


    public Observable<List<ContentCmsEntry>> getEmbedList(){
        if(checkEmbed()){
            Map<String,Object> map=new HashMap<>();
            map.put("page",1);
            // The page size is the embed show count from settings, which checkEmbed has already
            // ruled out being zero.
            map.put("size", AppApiManager.getInstance().getmSession().getSettingsModel().getEmbedSystemCmsShowCount());
            return CmsApi.getEmbedInstance().getContents(cmsEntry.getId(),map)
                    .flatMap(modelBaseListModel -> {
                        if(CommonExtensionMethods.isValid(modelBaseListModel.getList())){
                            ComponentsPostData postData = CmsComponentsRepo.makeComponentPostData(modelBaseListModel.getList());
                            // execute() runs the components request synchronously inside flatMap,
                            // blocking that chain's thread until the response arrives, so the
                            // entries are complete before they are emitted.
                            ComponentsBaseBean componentsBaseBean = CmsApi.getEmbedInstance().getComponentsSync(postData).execute().body();
                            CmsComponentsRepo.setComponentDataToContent(componentsBaseBean, modelBaseListModel.getList());

                            for (ContentCmsEntry datum : modelBaseListModel.getList()) {
                                // Every entry is flagged as embedded, but only when the list was
                                // valid and went through enrichment.
                                datum.setEmbed(true);
                            }
                        }
                        // Any failure in the content request, the blocking components call or the
                        // enrichment is turned by onErrorResumeNext below into an empty list, so
                        // subscribers never receive an error.
                        return Observable.just(modelBaseListModel.getList());
                    }).onErrorResumeNext(Observable.just(Collections.emptyList()))
                    .compose(Transformer.switchSchedulers());
        }
        return Observable.just(Collections.emptyList());
    }

    private boolean checkEmbed(){
        PublicSettingsModel settingsModel = AppApiManager.getInstance().getmSession().getSettingsModel();
        // Embedding is off unless initColumn has found a column, settings exist and the show count
        // is non-zero; a count of 0, for example, returns false and getEmbedList emits an empty
        // list.
        return !(cmsEntry == null || settingsModel == null || settingsModel.getEmbedSystemCmsShowCount() == 0);
    }
}
