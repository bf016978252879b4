/*
 * Binds one data stream row per UIDataStreamItemBean into item_data_stream_layout, taking column
 * captions from the header bean's row vector. For each item, convert passes the raw value and unit
 * through the SDK ConversionUnit map and falls back to the raw strings when a key is missing. It
 * then masks, fills or dashes the value, shows the range block only when both a caption and a
 * range exist, and colours the value by the item's range check.
 */
package cn.selranix.youshengpad2.ui.datastream

import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import cn.selranix.ysandroidsdk.YSSDKAndroidHelper
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R
import com.talmedex.LoginModel

class UIDataStreamAdapter(headerBean: UIDataStreamItemBean?) :
    BaseCommonAdapter<UIDataStreamItemBean>(R.layout.item_data_stream_layout) {

   /**
    * Its row holds the column captions: index 1 names the value column, 2 the unit column and 3
    * the range column; index 0 is not read here.
    */
   var headerBean: UIDataStreamItemBean? = null

    init {
        this.headerBean = headerBean
        // Registers the check box so its taps reach the adapter's child-click callback, which is
        // how the owner learns of a selection change.
        this.addChildClickViewIds(R.id.check_box)
    }

    override fun convert(holder: BaseViewHolder, item: UIDataStreamItemBean) {
        super.convert(holder, item)
        val nameTv = holder.getView<TextView>(R.id.item_name)
        val checkImv = holder.getView<AppCompatCheckBox>(R.id.check_box)
        val valueLayout = holder.getView<ConstraintLayout>(R.id.value_layout)
        val unitLayout = holder.getView<ConstraintLayout>(R.id.unit_layout)
        val rangeLayout = holder.getView<ConstraintLayout>(R.id.range_layout)
        val valueNameTv = holder.getView<TextView>(R.id.tv_value_name)
        val valueTv = holder.getView<TextView>(R.id.tv_value)
        val unitNameTv = holder.getView<TextView>(R.id.tv_unit_name)
        val unitTv = holder.getView<TextView>(R.id.tv_unit)
        val rangeNameTv = holder.getView<TextView>(R.id.tv_range_name)
        val rangeTv = holder.getView<TextView>(R.id.tv_range)
        checkImv.setChecked(item.isSelect)
        nameTv.text = item.name

        if(headerBean?.row?.size!! > 1){
            valueNameTv.text = headerBean?.row?.get(1)
        }
        val value = item.value
        val unit = item.unit
        val hashMap = YSSDKAndroidHelper.getInstance().ConversionUnit(unit, value)
        var unitStr = hashMap["strUnitName"]
        if (unitStr == null) {
            unitStr = item.unit
        }
        var valueStr = hashMap["strValue"]
        if (valueStr == null) {
            valueStr = item.value
        }

        // A user whose rights equal 0 sees "****" instead of the value; when userInfo is null the
        // comparison is false, so the value is shown.
        var isNoAuthor = false
        if (LoginModel.userInfo?.rights == 0) {
            isNoAuthor = true
        }
        if(isNoAuthor){
            valueTv.text = "****"
        }else{
            if (valueStr.isNotEmpty()) {
                valueTv.text = valueStr
            } else {
                valueTv.text = "—"
            }
        }

        if (unitStr!!.isNotEmpty()) {
            unitTv.text = unitStr
        } else {
            unitTv.text = "—"
        }
        if(headerBean?.row?.size!! > 2){
            unitNameTv.text = headerBean?.row?.get(2)
        }

        // The range block needs both a fourth header caption and a non-empty item range; for
        // example, a header with three captions hides it even when the item has a range.
        if(headerBean?.row?.size!! > 3){
            if (item.range.isNotEmpty()) {
                rangeLayout.visible()
                rangeTv.text = item.range
                rangeNameTv.text = headerBean?.row?.get(3)
            }else{
                rangeLayout.gone()
            }
        }else{
            rangeLayout.gone()
        }
        // valueIsInRange is recomputed from value and range on every read, so the colour always
        // follows the value being bound.
        if (item.valueIsInRange) {
            valueTv.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
        } else {
            valueTv.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_DF3D3E))
        }
    }
}
