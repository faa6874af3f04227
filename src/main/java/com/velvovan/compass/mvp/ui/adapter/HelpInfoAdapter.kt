/*
 * Shows help entries as list rows, copying each entry's title and content into the two text views
 * of the row layout.
 */
package com.velvovan.compass.mvp.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvovan.compass.R
import com.velvovan.compass.mvp.model.entity.HelpBeanItem

class HelpInfoAdapter : BaseQuickAdapter<HelpBeanItem,BaseViewHolder>(R.layout.items_help_info) {
    /**
     * The base adapter calls this for each row it binds, including recycled ones, so both texts
     * are set every time to replace the previous entry's values.
     */
    override fun convert(holder: BaseViewHolder, item: HelpBeanItem) {
        holder.getView<TextView>(R.id.item_help_title).text = item.title
        holder.getView<TextView>(R.id.item_help_content).text = item.content
    }
}
