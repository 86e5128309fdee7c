/*
 * MVP contract for the party-building gallery page. The Presenter loads the page detail, its
 * banner block, its list block and a multi-id content list. Each result goes to the View callback
 * of the same name, and failures go to onError.
 */
package com.norrenia.cms.contract;

import com.ds.http.exception.ApiException;
import com.norrenia.cms.entity.PartyGalleryBlocksBean;
import com.norrenia.cms.entity.PartyGalleryDetailsBean;
import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import java.util.Map;

/**
 * 党建：图集页、其轮播与列表区块。
 */
public interface PartyBuildingGalleryContract {

    interface View extends BaseView {
        void getPartyGalleryDetails(PartyGalleryDetailsBean data);
        void getPartyGalleryBlocksBanner(PartyGalleryBlocksBean data);
        void getPartyGalleryBlocksList(PartyGalleryBlocksBean data);
        void getContentListMulit(PartyGalleryBlocksBean data);
        void onError(ApiException e);
    }

    interface Presenter extends BasePresenter<View> {
        void getPartyGalleryDetails(long id);
        /**
         * Banner and list are separate requests for the same id, each with its own query map and
         * its own View callback.
         */
        void getPartyGalleryBlocksBanner(long id, Map<String, Object> map);
        void getPartyGalleryBlocksList(long id, Map<String, Object> map);
        /**
         * ids is one String holding several content ids. The existing blocks bean goes in too, and
         * the View receives a PartyGalleryBlocksBean through getContentListMulit.
         */
        void getContentListMulit(String ids, PartyGalleryBlocksBean galleryBlocksListBean);
    }
}
