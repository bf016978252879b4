/*
 * Binds each UIMenuItemBean to a list row that shows its name, and sets the check image's selected
 * state from bChecked. Taps on the checkbox view are reported as child clicks, so a listener can
 * change the bean and rebind the row.
 */
package cn.selranix.youshengpad2.ui.multiCheckBox

import android.widget.ImageView
import android.widget.TextView
import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import cn.selranix.youshengpad2.ui.menulist.UIMenuItemBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.R as FacebookR
import com.fenvelio.fenvelio.R

class MultiCheckBoxAdapter :
    BaseCommonAdapter<UIMenuItemBean>(R.layout.item_multi_check_box) {
    init {
        // Registering this id sends taps on the check image to the adapter's child-click listener.
        addChildClickViewIds(FacebookR.id.checkbox)
    }

    override fun convert(holder: BaseViewHolder, item: UIMenuItemBean) {
        super.convert(holder, item)
        val ivCheck = holder.getView<ImageView>(FacebookR.id.checkbox)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        tvName.text = item.name
        // The check state is redrawn from bChecked on every bind, so a toggle shows only after the
        // bean is changed and the row is rebound.
        ivCheck.isSelected = item.bChecked
    }
}
