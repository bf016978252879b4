package com.draremex.porsche_project.ui.adapter

import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import com.draremex.porsche_project.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmedex.ysnetwork.entity.FunctionSelectBean

// 反馈原因adapter
class ReasonSelectAdapter : BaseCommonAdapter<FunctionSelectBean>(R.layout.item_feedback_reason_select) {

    /**
     * Binds feedback reason names, colouring the selected one with color_F6D13A and the rest with
     * color_222222. The isSelect flag lives on each item, so callers must update the items and
     * refresh to move the highlight.
     */
    override fun convert(holder: BaseViewHolder, item: FunctionSelectBean) {
        super.convert(holder, item)
        holder.setText(R.id.title, item.name)

        if (item.isSelect) {
            holder.setTextColorRes(R.id.title, R.color.color_F6D13A)
        } else {
            holder.setTextColorRes(R.id.title, R.color.color_222222)
        }

    }
}
