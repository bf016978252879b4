/*
 * Binds data stream rows into item_fenvelio_data_stream_layout, drawing the check box as a
 * selected or unselected image and forwarding its taps through clickCheckBox. Value and unit pass
 * through the SDK ConversionUnit map, with the raw strings as fallback, and the value is coloured
 * by the item's range check. Last, the isRight flag decides whether value, unit and range appear
 * or a lock icon replaces them.
 */
package cn.selranix.youshengpad2.ui.datastream

import android.widget.ImageView
import android.widget.TextView
import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import cn.selranix.ysandroidsdk.YSSDKAndroidHelper
import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R

class UIOBDockerDataStreamAdapter(headerBean: UIDataStreamItemBean?) :
    BaseCommonAdapter<UIDataStreamItemBean>(R.layout.item_fenvelio_data_stream_layout) {

    /**
     * Set by the owner to react to check box taps. The adapter never changes isSelect itself, so
     * the owner must update the item and rebind it to change the image.
     */
    var clickCheckBox: ((UIDataStreamItemBean) -> Unit)? = null
    /**
     * False hides value, unit and range and shows the lock icon. Rows already on screen only
     * reflect a change after the adapter is notified.
     */
    var isRight = false

    var headerBean: UIDataStreamItemBean? = null

    init {
        this.headerBean = headerBean
    }

    override fun convert(holder: BaseViewHolder, item: UIDataStreamItemBean) {
        super.convert(holder, item)
        val nameTv = holder.getView<TextView>(R.id.item_name)
        val checkImv = holder.getView<ImageView>(R.id.check_box)
        val valueTv = holder.getView<TextView>(R.id.tv_value)
        val unitTv = holder.getView<TextView>(R.id.tv_unit)
        val rangeTv = holder.getView<TextView>(R.id.tv_range)
        val ivLock = holder.getView<ImageView>(R.id.iv_lock)
        if (item.isSelect) {
            checkImv.setImageResource(com.talmedex.ysbase.R.drawable.ic_xz)
        } else {
            checkImv.setImageResource(com.talmedex.ysbase.R.drawable.ic_xz_un)
        }
        // The listener is replaced on each bind, so a recycled view always reports the item it
        // currently shows.
        checkImv.clickNoRepeat {
            clickCheckBox?.invoke(item)
        }
        nameTv.text = item.name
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

        if (valueStr.isNotEmpty()) {
            valueTv.text = valueStr
        } else {
            valueTv.text = "—"
        }

        // An empty unit is left blank here, unlike the dash used for an empty value.
        if (unitStr.isNotEmpty()) {
            unitTv.text = unitStr
        } else {
            unitTv.text = ""
        }

        if (item.valueIsInRange) {
            valueTv.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
        } else {
            valueTv.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_DF3D3E))
        }
        if (item.range.isNotEmpty()) {
            rangeTv.visible()
            rangeTv.text = item.range
        } else {
            rangeTv.gone()
        }
        // This runs after the range visibility above and overrides it; with isRight true, the
        // range is shown again only when it is non-empty.
        if (!isRight) {
            valueTv.gone()
            unitTv.gone()
            rangeTv.gone()
            ivLock.visible()
        } else {
            valueTv.visible()
            unitTv.visible()
            if (item.range.isNotEmpty()) rangeTv.visible() else rangeTv.gone()
            ivLock.gone()
        }
    }
}
