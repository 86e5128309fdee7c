/*
 * List adapter that shows each discovered casting device by its name, using the item layout by
 * default; a null item or name shows an empty string.
 */
package com.ds.hpplay.ui.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ds.hpplay.R
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo

class DeviceAdapter(layoutResId: Int = R.layout.hpplay_item_device) :
    BaseQuickAdapter<LelinkServiceInfo, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder?, item: LelinkServiceInfo?) {
        helper?.setText(R.id.text_name, item?.name ?: "")
    }
}
