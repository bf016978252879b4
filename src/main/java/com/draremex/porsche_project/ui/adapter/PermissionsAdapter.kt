/*
 * Shows permission groups, each with a name, remark, icon and an on/off switch, and reports switch
 * flips through enableClickListener. Updates go through the DiffUtil callback below. Rows are
 * matched by name and redrawn only when remark, icon or isEnable differ, so a change to an item's
 * permissions list alone never triggers a rebind.
 */
package com.draremex.porsche_project.ui.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.draremex.porsche_project.databinding.ItemFenvelioPermissionsBinding
import com.chad.library.adapter4.BaseDifferAdapter

class PermissionsAdapter
    : BaseDifferAdapter<PermissionsData, PermissionsAdapter.VH>(PermissionsDataDiffCallback()) {

    class PermissionsDataDiffCallback : DiffUtil.ItemCallback<PermissionsData>() {
        override fun areItemsTheSame(oldItem: PermissionsData, newItem: PermissionsData): Boolean {
            // Two items with the same name count as the same row even if every other field
            // changed.
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(oldItem: PermissionsData, newItem: PermissionsData): Boolean {
            val toBoolean = oldItem.remark == newItem.remark
                    && oldItem.icon == newItem.icon
                    && oldItem.isEnable == newItem.isEnable
            Log.i("PermissionsDataDiffCallback", "areContentsTheSame ${oldItem.hashCode()} ${newItem.hashCode()}")
            return toBoolean
        }

    }

    class VH(parent: ViewGroup, val binding: ItemFenvelioPermissionsBinding = ItemFenvelioPermissionsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        : RecyclerView.ViewHolder(binding.root)

    // Receives the bound item and the new checked state; the default does nothing.
    var enableClickListener: (PermissionsData, Boolean) -> Unit = { _, _ -> }

    override fun onBindViewHolder(holder: VH, position: Int, item: PermissionsData?) {
        // A null item leaves the recycled view showing whatever it last held.
        item?.let {
            with(holder.binding) {
                tvName.text = item.name
                tvRemark.text = item.remark
                iconIv.setImageResource(item.icon)
                // The old listener is cleared before isChecked is set so the programmatic change
                // does not fire a stale callback; the new listener captures this row's item.
                switch1.setOnCheckedChangeListener(null)
                switch1.isChecked = item.isEnable
                switch1.setOnCheckedChangeListener { buttonView, isChecked ->
                    enableClickListener(item, isChecked)
                }
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }
}
