/*
 * Declares both sides of the browse screen. The presenter loads all stored entries, deletes chosen
 * ids or clears everything, and the view receives the wrapped list or the ids that were removed.
 */
package com.norrenia.cms.presenter;

import com.norrenia.cms.entity.SelectedEntity;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

import java.util.List;

public interface CmsBrowseContract {
    interface Presenter {
        void getData();
        void delete(Long[] ids);
        void deleteAll();
    }

    interface View {
        void getDataSucceed(List<SelectedEntity<ContentCmsEntry>> data);
        void deleteSucceed(Long[] ids);
    }
}
