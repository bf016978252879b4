/*
 * Binds a list of mixed blocks (HTML text, tables, prompts and buttons) by registering one layout
 * per type code. In convert, each item is cast to the bean class that matches the holder's view
 * type. The view type comes from the bean's itemType, which is its typeEnum value, so a bean whose
 * class and enum disagree fails the cast. After the content is bound, the item at the last
 * position gets a 20dp bottom margin. That view's own layout params are saved first and put back
 * once the view is reused at another position.
 */
package cn.selranix.youshengpad2.ui.extendlist.adapter

import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.selranix.youshengpad2.common.ui.adapter.BaseMultiItemAdapter
import cn.selranix.youshengpad2.ui.extendlist.bean.UIExtendedListBaseBean
import cn.selranix.youshengpad2.ui.extendlist.bean.UIExtendedListButtonBean
import cn.selranix.youshengpad2.ui.extendlist.bean.UIExtendedListPromptBean
import cn.selranix.youshengpad2.ui.extendlist.bean.UIExtendedListTableBean
import cn.selranix.youshengpad2.ui.extendlist.bean.UIExtendedListTextBean
import cn.selranix.youshengpad2.ui.extendlist.bean.UIExtendedListTypeEnum
import cn.selranix.youshengpad2.ui.extendlist.widget.ExtendedGridView
import cn.selranix.youshengpad2.ui.extendlist.widget.ExtendedTipsView

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R

import java.util.WeakHashMap

class UIExtendedListAdapter : BaseMultiItemAdapter<UIExtendedListBaseBean>() {

    /**
     * Maps an item view to the layout params it had before the last-item margin was applied; weak
     * keys let an entry drop once its view is discarded.
     */
    private val originalItemParams = WeakHashMap<View, ViewGroup.LayoutParams>()

    /**
     * A type code with no registered layout, such as UIExtendedListTypeNone, has no view to bind
     * in this adapter.
     */
    init {
        addItemType(UIExtendedListTypeEnum.UIExtendedListTypeTEXT.value, R.layout.item_extended_list_text_view)
        addItemType(UIExtendedListTypeEnum.UIExtendedListTypeTABLE.value, R.layout.item_extended_list_table_view)
        addItemType(UIExtendedListTypeEnum.UIExtendedListTypePROMPT.value, R.layout.item_extended_list_tips_view)
        addItemType(UIExtendedListTypeEnum.UIExtendedListTypeBUTTON.value, R.layout.item_extended_list_button_view)
    }

    override fun convert(holder: BaseViewHolder, item: UIExtendedListBaseBean) {
        super.convert(holder, item)
        val itemViewType = holder.itemViewType
        if (itemViewType == UIExtendedListTypeEnum.UIExtendedListTypeTEXT.value) {
            val textBean = item as UIExtendedListTextBean
            val textView: TextView = holder.getView(R.id.tv_content)
            // HTML ignores raw line breaks, so newlines become <br/> first: "a\nb" shows on two
            // lines.
            textView.text = Html.fromHtml(textBean.content.replace("\n", "<br/>"))

        } else if (itemViewType == UIExtendedListTypeEnum.UIExtendedListTypeTABLE.value) {
            val extendedGridView: ExtendedGridView = holder.getView(R.id.extended_grid_view)
            val tableBean = item as UIExtendedListTableBean
            extendedGridView.setData(tableBean.mTableBean, tableBean.mHeaderColor)

        } else if (itemViewType == UIExtendedListTypeEnum.UIExtendedListTypePROMPT.value) {
            val tipsView: ExtendedTipsView = holder.getView(R.id.extended_tips_view)
            val promptBean = item as UIExtendedListPromptBean
            tipsView.setContentData(promptBean.content)

        } else if (itemViewType == UIExtendedListTypeEnum.UIExtendedListTypeBUTTON.value) {
            val textView: TextView = holder.getView(R.id.tv_button_content)
            val buttonBean = item as UIExtendedListButtonBean
            // Button labels are set as plain text, without HTML parsing.
            textView.text = (buttonBean.content)
        }

        if (holder.layoutPosition == itemCount - 1) {
            // The params are saved only once, so a second bind at the last position does not
            // overwrite the original with the margin params.
            if (!originalItemParams.containsKey(holder.itemView)) {
                originalItemParams[holder.itemView] = holder.itemView.layoutParams
            }
            val marLp = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            marLp.bottomMargin = SizeUtils.dp2px(20.0f)
            holder.itemView.layoutParams = marLp
        } else {
            // Without this restore, a recycled view that was once last would keep its wrap-content
            // size and 20dp margin at its new position.
            originalItemParams.remove(holder.itemView)?.let { holder.itemView.layoutParams = it }
        }

    }
}
