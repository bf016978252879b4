/*
 * DiffUtil callback for auto-scan rows that treats two items as the same row, and as unchanged,
 * when both id and name match.
 */
package cn.selranix.youshengpad2.ui.autoscan

import androidx.recyclerview.widget.DiffUtil

class DiffEntityCallback : DiffUtil.ItemCallback<UIAutoScanItemBean>() {

    private val TAG = "DiffEntityCallback"

    override fun areItemsTheSame(
        oldItem: UIAutoScanItemBean,
        newItem: UIAutoScanItemBean
    ): Boolean =
        oldItem.id == newItem.id && oldItem.name == newItem.name

    /**
     * Compares only id and name, so a difference in any other field does not mark a row as
     * changed.
     */
    override fun areContentsTheSame(
        oldItem: UIAutoScanItemBean,
        newItem: UIAutoScanItemBean
    ): Boolean =
        oldItem.id == newItem.id && oldItem.name == newItem.name

    override fun getChangePayload(oldItem: UIAutoScanItemBean, newItem: UIAutoScanItemBean): Any? {
        // A null payload means a changed row is rebound in full rather than partially.
        return null
    }
}
