/*
 * Renders CoinsBean rows as a single-selection list of coin packs. selectPosition holds the one
 * highlighted row, and setting it redraws every row. convert colours a matching row green with a
 * stroked background and every other row grey. formType picks the background set: 1 chooses the
 * 2e2e2e drawables, and any other value the 333333 ones.
 */
package com.draremex.porsche_project.ui.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import com.blankj.utilcode.util.ColorUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.ui.bean.CoinsBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * formType is a var, but changing it does not notify the adapter; rows pick up a new value only
 * when they are next bound.
 */
class BalanceAdapter(var formType: Int = 0) : BaseCommonAdapter<CoinsBean>(R.layout.item_balance_layout) {

    @SuppressLint("NotifyDataSetChanged")
    var selectPosition = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: CoinsBean) {
        super.convert(holder, item)
        val coinsValues = holder.getView<TextView>(R.id.coins_values)
        val amountValues = holder.getView<TextView>(R.id.amount_values)
        val coinsUnits = holder.getView<TextView>(R.id.coins_units)

        coinsValues.text = item.coins.toString()
        amountValues.text = item.amount.toString()

        // Compared with layoutPosition, so selectPosition must use the same zero-based positions.
        // A value outside 0 until data.size leaves no row highlighted.
        if (holder.layoutPosition == selectPosition) {
            //选中状态
            coinsValues.setTextColor(ColorUtils.getColor(R.color.color_62c495))
            amountValues.setTextColor(ColorUtils.getColor(R.color.color_62c495))
            coinsUnits.setTextColor(ColorUtils.getColor(R.color.color_62c495))

            if (formType == 1) {
                holder.itemView.setBackgroundResource(R.drawable.shape_stroke_r8_2e2e2e_62c495_background)
            } else {
                holder.itemView.setBackgroundResource(R.drawable.shape_stroke_r8_333333_62c495_background)
            }
        } else {
            //未选中状态
            coinsValues.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
            amountValues.setTextColor(ColorUtils.getColor(R.color.color_777777))
            coinsUnits.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
            if (formType == 1) {
                holder.itemView.setBackgroundResource(R.drawable.shape_rect_r8_2e2e2e_background)
            } else {
                holder.itemView.setBackgroundResource(R.drawable.shape_rect_r8_333333_background)
            }
        }
    }
}
