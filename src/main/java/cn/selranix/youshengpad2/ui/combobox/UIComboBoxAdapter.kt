/*
 * Binds each UIDropdownBean to one row of a combo box list: a title, a value whose hint is the
 * bean's description, and an explanation tip that is shown only when the bean carries tips text.
 */
package cn.selranix.youshengpad2.ui.combobox

import android.view.View
import android.widget.TextView

import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R

class UIComboBoxAdapter : BaseCommonAdapter<UIDropdownBean>(R.layout.item_combo_box_layout) {

    /**
     * Clicks on the dropdown area go to the adapter's child-click listener, not the row click
     * listener.
     */
    init {
        addChildClickViewIds(R.id.layout_dropdown)
    }

    override fun convert(holder: BaseViewHolder, item: UIDropdownBean) {
        super.convert(holder, item)
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvValue = holder.getView<TextView>(R.id.tv_value)
        val explainTip = holder.getView<View>(R.id.explain_tv)
        val explainTipContent = holder.getView<TextView>(R.id.explain_content)
        // The hint is visible only while the value text is empty, so a bean with an empty value
        // shows its description instead.
        tvValue.hint = item.strDes
        tvTitle.text = item.title
        tvValue.text = item.value

        explainTipContent.text = item.tips
        // Both the tip marker and its content share one visibility, so an empty tips string hides
        // the whole explanation.
        if (item.tips.isNotEmpty()) {
            explainTip.visibility = View.VISIBLE
            explainTipContent.visibility = View.VISIBLE
        } else {
            explainTip.visibility = View.GONE
            explainTipContent.visibility = View.GONE
        }
    }

}
