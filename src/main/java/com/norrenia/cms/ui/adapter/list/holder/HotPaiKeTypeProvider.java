/*
 * Embeds a view supplied by the IProcameraService module into a container row for items of view
 * type 11. convert looks up the column in ColumnBasicListManager, clears the container, and adds
 * the service's view built from the column icon, name, paike id and entry.getNumber(5).
 */
package com.norrenia.cms.ui.adapter.list.holder;

import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.norrenia.cms.R;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.procamera.IProcameraService;
import com.norrenia.modulehub.ModuleContext;

public class HotPaiKeTypeProvider extends BaseItemProvider<ContentCmsEntry, BaseViewHolder> {

    public HotPaiKeTypeProvider() {
    }

    @Override
    public int viewType() {
        return 11;
    }

    @Override
    public int layout() {
        return R.layout.cms_item_multiple_container;
    }

    @Override
    public void convert(BaseViewHolder helper, ContentCmsEntry data, final int position) {
        // Read as an Integer with 0 passed as the fallback argument, then widened to long for the
        // service call.
        long paikeId = data.getColumnField("paike_id", Integer.valueOf(0)).intValue();
        ColumnCmsEntry entry = ColumnBasicListManager.getInstance().findEntryById(data.getColumnId());
        if (entry == null)
            return;
        FrameLayout paikeContainer = helper.itemView.findViewById(R.id.frame_container);
        // Clearing keeps a recycled row from holding two service views; when the column lookup
        // fails the method returns before this, so the old content stays.
        if (paikeContainer.getChildCount() > 0)
            paikeContainer.removeAllViews();
        IProcameraService procameraProvider = ModuleContext.getInstance().getServiceInstanceByType(IProcameraService.class);
        View content = procameraProvider.getHotPaiKeView(mContext, entry.getIcon_url(), data.getColumn_name(), paikeId, entry.getNumber(5));
        paikeContainer.addView(content);
    }
}
