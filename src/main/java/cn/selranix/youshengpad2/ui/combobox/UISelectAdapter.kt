/*
 * Shows option strings in a BaseCommonAdapter list and colors the one equal to the stored
 * selection differently. setSelectData updates the selection and refreshes the whole list so every
 * row runs convert again.
 */
package cn.selranix.youshengpad2.ui.combobox

import android.widget.TextView
import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R

class UISelectAdapter
    : BaseCommonAdapter<String>(R.layout.layout_dropdown_option_cell){

    /**
     * 标记选中项
     */
    private var selectedValue: String? = null

    /**
     * 标记选中项
     */
    fun setSelectData(selectedValue: String) {
        this.selectedValue = selectedValue
        // Without this refresh, rows that are already bound keep their old colors.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        super.convert(holder, item)
        holder.getView<TextView>(R.id.tv_title)?.let{v->
            v.text = item

            // 标记选中项
            if (selectedValue == item) {
                v.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_62c495))
            } else {
                v.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
            }
        }
    }
}
