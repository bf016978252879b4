/*
 * Binds each UIMenuItemBean to a row that shows its name and checked state, and draws a divider
 * under every row except the final one. The init block registers the checkbox as a child-click
 * view, so taps on it reach the adapter's child-click listener.
 */
package cn.selranix.youshengpad2.ui.menulist.select

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import cn.selranix.youshengpad2.ui.menulist.UIMenuItemBean
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R

class UISelectMenuListAdapter :
    BaseCommonAdapter<UIMenuItemBean>(R.layout.item_select_menu_list_layout) {

    override fun convert(holder: BaseViewHolder, item: UIMenuItemBean) {
        super.convert(holder, item)

        val itemName: TextView = holder.getView(R.id.item_name)
        val checkBox: AppCompatCheckBox = holder.getView(R.id.check_box)
        val line: View = holder.getView(R.id.line_view)

        itemName.text = item.name

        // The checkbox only mirrors the bean, so the bean must change and the row be rebound for a
        // toggle to persist.
        checkBox.isChecked = item.bChecked

        // The divider is hidden under the last item
        if (holder.layoutPosition + 1 == data.size)
            line.gone()
        else
            line.visible()
    }

    init {
        addChildClickViewIds(R.id.check_box)
    }
}
