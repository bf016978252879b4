/*
 * Binds each RightItem row: the name is always shown, the description view is hidden when desc is
 * null, and an optional highLightWord colours its first match inside desc.
 */
package com.draremex.porsche_project.fragment.pricingnew.adapters

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ColorUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.fragment.pricingnew.beans.RightItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RightItemsAdapter : BaseCommonAdapter<RightItem>(R.layout.layout_pricing_right_item) {
    override fun convert(holder: BaseViewHolder, item: RightItem) {
        super.convert(holder, item)
        val tvName: TextView = holder.getView(R.id.tv_name)
        val tvDesc: TextView = holder.getView(R.id.tv_desc)
        tvName.text = item.name

        val descText = item.desc
        // Visibility is set in both branches because a recycled row may still carry the previous
        // item's visible or gone state.
        if (descText == null) {
            tvDesc.gone()
        } else {
            tvDesc.visible()
            tvDesc.text = descText
            item.highLightWord?.let { highLightWord ->
                val spannableString = SpannableString(descText)
                // Only the first occurrence is coloured: for desc "Unlimited cloud storage" and
                // the word "cloud", i is 10 and the span covers 10 to 15; with no match the text
                // is set without colour.
                val i = descText.indexOf(highLightWord, 0)
                if (i != -1) {
                    spannableString.setSpan(
                        ForegroundColorSpan(ColorUtils.getColor(R.color.color_e5b01d)),
                        i,
                        i + highLightWord.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                tvDesc.text = spannableString
            }
        }

    }
}
