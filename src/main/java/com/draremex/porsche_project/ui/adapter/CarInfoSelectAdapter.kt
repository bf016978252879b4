/*
 * Binds CarInfo rows for picking a vehicle. Each row shows a VIN line, then a second line whose
 * label and field depend on the build flavour. The highlight colour comes from each item's
 * isSelect, so the selection lives in the data, not in the adapter.
 */
package com.draremex.porsche_project.ui.adapter

import android.annotation.SuppressLint
import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmedex.base.BaseConfig
import com.talmedex.ysnetwork.entity.CarInfo
import java.util.Locale

class CarInfoSelectAdapter : BaseCommonAdapter<CarInfo>(R.layout.item_car_info_select) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: CarInfo) {
        super.convert(holder, item)
        holder.setText(R.id.title, StringUtils.getString(R.string.app_vin) + ":" + item.vin)
        // Flavours containing "obd2", in any case, show obd2CarBrand under the brand label; all
        // others show carModel under the model label.
        if (BaseConfig.FLAVOR.lowercase(Locale.ROOT).contains("obd2")) {
            holder.setText(
                R.id.content,
                StringUtils.getString(R.string.app_brand_text) + ":" + item.obd2CarBrand
            )
        } else {
            holder.setText(R.id.content, StringUtils.getString(R.string.model) + ":" + item.carModel)
        }
        // Both branches set both text views, so a recycled row never keeps a stale highlight.
        if (item.isSelect) {
            holder.setTextColorRes(R.id.title, R.color.color_F6D13A)
            holder.setTextColorRes(R.id.content, R.color.color_F6D13A)
        } else {
            holder.setTextColorRes(R.id.title, R.color.color_222222)
            holder.setTextColorRes(R.id.content, R.color.color_222222)
        }
    }
}
