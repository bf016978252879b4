/*
 * Binds each YSCarInfoStruct to item_my_vehicle_layout, showing brand, model and year on one line
 * and the VIN on another.
 */
package cn.selranix.youshengpad2.ui.readvin

import android.widget.TextView

import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import cn.selranix.ysandroidsdk.interfaces.YSCarInfoStruct

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R

class UIVehicleAdapter : BaseCommonAdapter<YSCarInfoStruct>(
        R.layout.item_my_vehicle_layout) {
    override fun convert(holder: BaseViewHolder, item: YSCarInfoStruct) {
        super.convert(holder, item)

        val tvVehicle = holder.getView<TextView>(R.id.tv_vehicle)
        val tvVin = holder.getView<TextView>(R.id.tv_vin)

        // Fields are joined by single spaces, e.g. brand "X", model "Y", year "Z" gives "X Y Z".
        tvVehicle.text = "${item.m_strBrand} ${item.m_strModel} ${item.m_strYear}"
        tvVin.text = item.m_strVin
    }
}
