/*
 * Zips two requests: the live component lookup for the id, which supplies the stream URL, and the
 * schedule for the date. The merged list starts with a made-up live entry. Each program whose
 * start to stop window contains the current second is selected and given the live URL. The list
 * reaches the view only through onSuccess.
 */
package com.norrenia.cms.ui.fragment.radio.linyi.program_list.contract;

import com.norrenia.cms.api.CmsApi;
import com.norrenia.cms.entity.ComponentsBaseBean;
import com.norrenia.cms.entity.ProgramListModel;
import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.modulecommon.cms.model.ComponentsPostData;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ProgramListPresenter extends BaseMvpPresenter<ProgramListContract.View> implements ProgramListContract.Presenter {

    @Override
    public void getProgramList(long liveId, String time, int page) {
        ComponentsPostData componentsPostData = new ComponentsPostData();
        componentsPostData.getLives().add(liveId);
        Observable.zip(CmsApi.getInstance().getComponents(componentsPostData)
                .flatMap((Function<ComponentsBaseBean, ObservableSource<ContentCmsInfoEntry.LiveBean>>) rowBean -> {
                    // Only the first live in the component response is used.
                    return Observable.just(rowBean.getLives().get(0));
                }).onErrorResumeNext(throwable -> {
                    return Observable.just(new ContentCmsInfoEntry.LiveBean());
                })
                .compose(Transformer.switchSchedulers()), CmsApi.getInstance().getProgramList(liveId, time, page)
                        .compose(Transformer.switchSchedulers())
                , (livesBean, stringListHashMap) -> {
            List<ProgramListModel> history = new ArrayList<>();
            // The schedule comes as a map, and only the first value in iteration order is used. An
            // empty map leaves the empty list, which then holds only the live entry.
            for (List<ProgramListModel> value : stringListHashMap.values()) {
                history = value;
                break;
            }
            //当前时间
            long currentTime = System.currentTimeMillis() / 1000;
            ProgramListModel model = new ProgramListModel();
            model.setUrl(livesBean.getPlayUrl());
            //在集合添加直播信息
            history.add(0, model);
            //选中当前播放的节目
            for (ProgramListModel value : history) {
                // Both ends are inclusive. For example, start 3600, stop 7200 and now 7200 still
                // selects the program.
                if (value.getStartTime() <= currentTime && currentTime <= value.getStopTime()) {
                    value.setSelect(true);
                    value.setUrl(livesBean.getPlayUrl());
                }
            }
            return history;
        }).subscribe(new CommonObserver<List<ProgramListModel>>() {
            @Override
            protected void onSuccess(List<ProgramListModel> programListModels) {
                mView.getProgramListSucceed(programListModels);
            }
        });
    }
}
