/*
 * Binds FenveLioOBDAdapter2Bean rows into a RecyclerView list that mixes blank spacer rows with
 * adapter rows. getItemViewType sends each bean to a view type from its isBlank flag, and
 * onCreateViewHolder inflates the matching layout. For adapter rows, onBindViewHolder sets the
 * divider, the hint button, the title with keyword highlighting, an alias picture and the
 * selection icon. The caller sets keyword and clickHint. The list has to be rebound after keyword
 * changes before new highlighting shows.
 */
package com.draremex.porsche_project.fragment.obdadapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.selranix.logtool.LogTool

import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.ui.bean.FenveLioOBDAdapter2Bean
import com.draremex.porsche_project.viewmodel.LanguageManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.talmedex.config.FenveLioSelectOBDAliasConfig

import java.util.regex.Pattern

class FenveLioSelectOBDAdapterAutomaticAdapter :
    BaseQuickAdapter<FenveLioOBDAdapter2Bean, QuickViewHolder>() {

    companion object {
        private val TAG by lazy { FenveLioSelectOBDAdapterAutomaticAdapter::class.java.simpleName }
        private const val BLANK_ITEM_VIEWTYPE = 0x100
        private const val ITEM_VIEWTYPE = 0x101
    }

    /**
     * Runs when a row's hint image is tapped, receiving that row's bean and the tapped ImageView.
     */
    var clickHint: ((bean: FenveLioOBDAdapter2Bean, view: ImageView) -> Unit)? = null
    /**
     * When empty, titles are shown as plain text. Otherwise every occurrence is coloured by
     * getHighLightWord.
     */
    var keyword = ""

    /**
     * Matches without regard to case by lowercasing both strings with the current locale and
     * quoting the keyword, so regex characters match literally. Example: "OBDLink MX" with "mx"
     * colours offsets 8 to 10. If something throws, the error is logged and the string keeps any
     * spans already set.
     */
    fun getHighLightWord(
        originString: String,
        keyWords: String,
        highLightColor: Int
    ): SpannableString {
        val spannableString = SpannableString(originString)
        try {
            if (!TextUtils.isEmpty(keyWords)) {
                val lowCaseString = originString.lowercase(LanguageManager.currentLocale())
                val lowCaseKeyWords = keyWords.lowercase(LanguageManager.currentLocale())
                val pattern = Pattern.compile(Pattern.quote(lowCaseKeyWords))
                val matcher = pattern.matcher(lowCaseString)
                while (matcher.find()) {
                    spannableString.setSpan(
                        ForegroundColorSpan(highLightColor),
                        matcher.start(),
                        matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        } catch (e: Exception) {
            LogTool.writeDebug(TAG, e.toString())
        }
        return spannableString
    }

    override fun getItemViewType(position: Int, list: List<FenveLioOBDAdapter2Bean>): Int {
        if (list[position].isBlank) {
            return BLANK_ITEM_VIEWTYPE
        }
        return ITEM_VIEWTYPE
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: FenveLioOBDAdapter2Bean?
    ) {
        // A null item leaves the holder unbound.
        val tempItem = item ?: return

        // Blank spacer rows have no views to fill.
        if (tempItem.isBlank) {
            return
        }

        //设置分割线
        try {
            // The divider is hidden on the first row and on any row right after a blank row, so
            // each group starts without a line. If the lookup throws, the line is shown.
            if (position == 0) {
                holder.setVisible(R.id.item_line, false)
            } else {
                val beforeItem = getItem(position - 1)
                if (beforeItem != null && beforeItem.isBlank) {
                    holder.setVisible(R.id.item_line, false)
                } else {
                    holder.setVisible(R.id.item_line, true)
                }
            }
        } catch (e: Exception) {
            holder.setVisible(R.id.item_line, true)
        }

        //设置Hint
        if (tempItem.isHint) {
            holder.setVisible(R.id.item_hint, true)
            val hintView = holder.getView<ImageView>(R.id.item_hint)
            // The listener is set again on every bind so that it captures the bean now in this
            // recycled view.
            hintView.clickNoRepeat {
               clickHint?.invoke(tempItem, hintView)
            }
        } else {
            holder.setVisible(R.id.item_hint, false)
        }

        //设置文字
        holder.setTextColor(R.id.tv_title, ColorUtils.getColor(R.color.color_DDDDDD))
        if (keyword.isEmpty()) {
            holder.setText(R.id.tv_title, tempItem.obdAdapterBean.name)
        } else {
            val textView = holder.getView<TextView>(R.id.tv_title)
            textView.text = getHighLightWord(tempItem.obdAdapterBean.name, keyword, ColorUtils.getColor(R.color.color_F6D13A))
        }

        //设置图标
        val aliasName = FenveLioSelectOBDAliasConfig.getName(tempItem.obdAdapterBean.iconName)
        // If no alias exists or no drawable has that name, item_img keeps whatever image it
        // already had.
        if (aliasName != null) {
            val drawableId =
                context.resources.getIdentifier(aliasName, "drawable", context.packageName)
            if (drawableId != 0) {
                //如果成功根据别名获得到对应的图片，使用此图片
                holder.setImageDrawable(
                    R.id.item_img,
                    ContextCompat.getDrawable(context, drawableId)
                )
            }
        }

        //设置Icon
        val itemIcon = holder.getView<ImageView>(R.id.item_icon)
        // This row gets a 12x18 dp grey arrow and no selection state, so its title keeps the
        // default colour.
        if(tempItem.obdAdapterBean.iconName == "img_no_adapter"){
            val layoutParams = itemIcon.layoutParams as ViewGroup.LayoutParams
            layoutParams.width = SizeUtils.dp2px(12F)
            layoutParams.height = SizeUtils.dp2px(18F)
            itemIcon.layoutParams = layoutParams
            holder.setImageResource(R.id.item_icon, R.drawable.ic_arrow_gray)
        } else {
            // The size is set in both branches because recycled views may carry the other branch's
            // dimensions.
            val layoutParams = itemIcon.layoutParams as ViewGroup.LayoutParams
            layoutParams.width = SizeUtils.dp2px(20F)
            layoutParams.height = SizeUtils.dp2px(20F)
            itemIcon.layoutParams = layoutParams
            // A selected row shows a yellow title and the select icon.
            if (tempItem.isSelect) {
                holder.setTextColor(R.id.tv_title, ColorUtils.getColor(R.color.color_F6D13A))
                holder.setImageResource(R.id.item_icon, R.drawable.ic_fenvelio_adapter_select)
            } else {
                holder.setImageResource(R.id.item_icon, R.drawable.ic_fenvelio_adapter_unselect)
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        // Blank and normal rows use separate layouts, matching the types returned by
        // getItemViewType.
        if (viewType == BLANK_ITEM_VIEWTYPE) {
            return QuickViewHolder(R.layout.item_fenvelio_select_adapter_blank, parent)
        }
        return QuickViewHolder(R.layout.item_fenvelio_select_adapter_item, parent)
    }

}
