/*
 * Renders each tab as an icon and a label, both driven by the item's isSelect flag, so a tab's
 * appearance changes only when its bean is bound again.
 */
package cn.selranix.youshengpad2.ui.record

import android.widget.ImageView
import android.widget.TextView

import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import cn.selranix.youshengpad2.ui.record.bean.TabBean

import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R

class TabAdapter : BaseCommonAdapter<TabBean>(R.layout.item_tab_records) {

    override fun convert(holder: BaseViewHolder, item: TabBean) {
        super.convert(holder, item)
        val iconView = holder.getView<ImageView>(R.id.tab_icon)
        val nameView = holder.getView<TextView>(R.id.tab_name)
        // Selected tabs use icon and unselected ones use iconUn; the label colour below follows
        // the same flag.
        iconView.setImageResource(if(item.isSelect) item.icon else item.iconUn)
        nameView.text = item.name
        nameView.setTextColor(ColorUtils.getColor(if(item.isSelect) com.talmedex.ysbase.R.color.color_62c495 else R.color.color_DDDDDD))
    }
}
