/*
 * Binds a CarInfo into a car row: a brand name translated by OBD2CarBrandLanguage, the model, an
 * optional year, and a remote icon with a placeholder chosen by vehicle type.
 */
package com.draremex.porsche_project.adapter

import android.widget.TextView
import cn.selranix.youshengpad2.common.ext.OBD2CarBrandLanguage
import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.draremex.porsche_project.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmedex.BrandModel
import com.talmedex.Constants
import com.talmedex.base.BaseConfig
import com.talmedex.glide.GlideHelper
import com.talmedex.ysnetwork.entity.CarInfo

class ItemCarAdapter : BaseCommonAdapter<CarInfo>(R.layout.item_car) {
    override fun convert(holder: BaseViewHolder, item: CarInfo) {
        super.convert(holder, item)
        // Flavors whose lowercase name contains obd2 label the row with obd2CarBrand; all others
        // use carBrand.
        when {
            BaseConfig.FLAVOR.lowercase().contains("obd2") -> {
                holder.setText(R.id.name, OBD2CarBrandLanguage.getLanguageText(item.obd2CarBrand))
            }

            else -> {
                holder.setText(R.id.name, OBD2CarBrandLanguage.getLanguageText(item.carBrand))
            }
        }
        holder.setText(R.id.model, item.carModel)
        val year = holder.getView<TextView>(R.id.year)
        year.text = item.carYear
        // An empty carYear hides the year view, and a non-empty one shows it again on a recycled
        // row.
        if(item.carYear.isEmpty()){
            year.gone()
        }else{
            year.visible()
        }

        // When BrandModel's vehicleType equals T_OBD2 the placeholder is ob2_home_default_car,
        // otherwise ic_img_car; a null brandBean makes the left side of the comparison null.
        if (BrandModel.brandBean?.vehicleType ?: null == Constants.YSVehicleType.T_OBD2) {
            GlideHelper.loadImageNoFade(
                holder.getView(R.id.car_icon),
                item.iconUrl,
                R.drawable.ob2_home_default_car
            )
        } else {
            GlideHelper.loadImageNoFade(
                holder.getView(R.id.car_icon),
                item.iconUrl,
                R.drawable.ic_img_car
            )
        }

    }

}
