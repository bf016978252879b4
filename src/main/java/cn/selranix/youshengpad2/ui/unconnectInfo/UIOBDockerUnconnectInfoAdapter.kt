/*
 * Binds each line of help text to its row of item_fenvelio_unconnect_info as the text of item_tx;
 * list handling comes from BaseCommonAdapter.
 */
package cn.selranix.youshengpad2.ui.unconnectInfo

import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R

/**
 * The lines of text describing what a function needs before the adapter is connected.
 */
class UIOBDockerUnconnectInfoAdapter : BaseCommonAdapter<String>(R.layout.item_fenvelio_unconnect_info) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.item_tx, item)
    }
}
