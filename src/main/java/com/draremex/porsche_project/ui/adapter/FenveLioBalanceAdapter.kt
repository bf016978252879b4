/*
 * Binds coin packages into a single-choice list, each row showing its coin count and amount. The
 * owner sets selectPosition, and every bind compares the row's layout position with it to pick
 * either the stroked highlight background or the plain background.
 */
package com.draremex.porsche_project.ui.adapter

import android.widget.TextView

import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter

import com.draremex.porsche_project.R
import com.draremex.porsche_project.ui.bean.CoinsBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FenveLioBalanceAdapter : BaseCommonAdapter<CoinsBean>(R.layout.item_fenvelio_balance_layout) {

    /**
     * Starts at 0, so the first row is highlighted until this is set. The setter rebinds every
     * row, so both the old and the new selection redraw.
     */
    var selectPosition: Int = 0
        set(value) {
            field = value;
            notifyDataSetChanged();
        }

    override fun convert(holder: BaseViewHolder, item: CoinsBean) {
        super.convert(holder, item)
        val coinsValues = holder.getView<TextView>(R.id.coins_values)
        val amountValues = holder.getView<TextView>(R.id.amount_values)
        val coinsUnits = holder.getView<TextView>(R.id.coins_units)
        coinsValues.text = item.coins.toString()
        amountValues.text = item.amount.toString()
        if (holder.layoutPosition == selectPosition) {
            holder.itemView.setBackgroundResource(R.drawable.shape_stroke_r8_e5b01d_rect_r8_2b2b2b_background)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.shape_rect_r8_2b2b2b_background)
        }
    }
}
