/*
 * Shows InfoItem rows, each with a name and a value, in a BaseQuickAdapter list.
 */
package com.draremex.porsche_project.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draremex.porsche_project.R
import com.draremex.porsche_project.ui.bean.InfoItem

/**
 * Vehicle information rows: name and value.
 */
class ItemVehicleAdapter : BaseQuickAdapter<InfoItem, BaseViewHolder>(R.layout.dialog_prompt_obd2_info_item) {

    /**
     * Writes the name into tv_name and the value into tv_value of the dialog_prompt_obd2_info_item
     * row.
     */
    override fun convert(holder: BaseViewHolder, item: InfoItem) {
        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_value, item.value)
    }
}
