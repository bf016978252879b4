/*
 * Binds each FenveLioAdapterWifiConfig to a list row that shows its name and remark. The remark is
 * hidden when it is empty, both texts switch to highlight colours when isSelect is true, and the
 * divider is hidden on the last row. Each VH inflates its own row binding from its parent.
 */
package com.draremex.porsche_project.fragment.obdadapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ColorUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.ItemFenvelioWifiBinding
import com.chad.library.adapter4.BaseQuickAdapter

class FenveLioSelectOBDAdapterManualWifiSelectDialogAdapter :
    BaseQuickAdapter<FenveLioAdapterWifiConfig, FenveLioSelectOBDAdapterManualWifiSelectDialogAdapter.VH>() {

    /**
     * The binding defaults to a fresh inflation using the parent's context, not attached to the
     * parent, so onCreateViewHolder only has to pass the parent.
     */
    class VH(
        parent: ViewGroup,
        val binding: ItemFenvelioWifiBinding = ItemFenvelioWifiBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: VH, position: Int, item: FenveLioAdapterWifiConfig?) {
        /**
         * A null item skips binding entirely, so a recycled holder keeps whatever it showed
         * before.
         */
        item?.run {
            holder.binding.tvName.text = name
            holder.binding.tvRemark.text = remark
            // The remark text is always set, but an empty remark collapses its view so the row
            // shows only the name.
            if (remark.isEmpty()) {
                holder.binding.tvRemark.gone()
            } else {
                holder.binding.tvRemark.visible()
            }
            // Colours are set in both branches because holders are reused; setting only the
            // selected colours would leave a highlight on rows that are no longer selected.
            if (isSelect) {
                holder.binding.tvName.setTextColor(ColorUtils.getColor(R.color.color_F6D13A))
                holder.binding.tvRemark.setTextColor(ColorUtils.getColor(R.color.color_F6D13A))
            } else {
                holder.binding.tvName.setTextColor(ColorUtils.getColor(R.color.color_222222))
                holder.binding.tvRemark.setTextColor(ColorUtils.getColor(R.color.color_999999))
            }
            // Only the final position hides the divider; with 3 items, position 2 hides it and
            // positions 0 and 1 show it.
            if (position == getItemCount() - 1) {
                holder.binding.viewLine.gone()
            } else {
                holder.binding.viewLine.visible()
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        return VH(parent)
    }

}
