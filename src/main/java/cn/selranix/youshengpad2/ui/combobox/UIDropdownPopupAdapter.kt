/*
 * Lists the option strings of a dropdown popup and colors the one equal to selectedValue
 * differently from the rest. Because selectedValue is a plain var, a changed value reaches rows
 * only when they are bound again.
 */
package cn.selranix.youshengpad2.ui.combobox

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.selranix.youshengpad2.adapter.LauncherRecyclerViewAdapter
import com.fenvelio.fenvelio.R

class UIDropdownPopupAdapter(mContext: Context, var selectedValue: String) :
    LauncherRecyclerViewAdapter<String>(mContext) {

    private var  mContext: Context = mContext

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return LinearViewHolder()
    }

    inner class LinearViewHolder : ViewHolder(R.layout.layout_dropdown_option_cell) {

        // 标题
        private val titleTv: TextView = itemView.findViewById(R.id.tv_title)
        // 选中标记
        private val signIv: ImageView = itemView.findViewById(R.id.iv_pop)

        override fun onBindView(position: Int) {
            // Returns without touching the views when no data list is set.
            val str = data?.get(position) ?: return

            titleTv.text = str
            // 标记选中项
            if (selectedValue == str) {
                titleTv.setTextColor(getColor(com.talmedex.ysbase.R.color.color_62c495))
            } else {
                titleTv.setTextColor(getColor(R.color.color_DDDDDD))
            }
        }

    }
}
