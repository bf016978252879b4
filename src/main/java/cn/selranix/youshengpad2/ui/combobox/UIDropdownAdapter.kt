/*
 * Shows a list of dropdown fields as rows with a title, the current value and an optional
 * explanation. Each row uses one LinearViewHolder, whose onBindView reads the bean at its position
 * from the base adapter's data and copies its texts into the row's views.
 */
package cn.selranix.youshengpad2.ui.combobox

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.selranix.youshengpad2.adapter.LauncherRecyclerViewAdapter
import com.fenvelio.fenvelio.R

class UIDropdownAdapter(mContext: Context, var showUpIndex: Int) :
    LauncherRecyclerViewAdapter<UIDropdownBean>(mContext) {

    private var  mContext: Context = mContext

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType is ignored, so every row has the same layout.
        return LinearViewHolder()
    }

    inner class LinearViewHolder : ViewHolder(R.layout.item_ui_template_dropdown) {

        // 标题
        private val titleTv: TextView = itemView.findViewById(R.id.tv_title)
        // 值
        private val valueTv: TextView = itemView.findViewById(R.id.tv_value)
        // 说明标题
        private val explainTv: TextView = itemView.findViewById(R.id.explain_tv)
        // 说明内容
        private val explainContentTv: TextView = itemView.findViewById(R.id.explain_content)

        override fun onBindView(position: Int) {
            val uiConfigBean = data?.get(position) ?: return

            // The hint shows only while value is empty, so an unset field displays strDes instead.
            valueTv.hint = uiConfigBean.strDes
            titleTv.text = uiConfigBean.title
            valueTv.text = uiConfigBean.value

            // 说明
            explainContentTv.text = uiConfigBean.tips
            // Empty tips hide both explanation views with GONE so they take no space.
            if (uiConfigBean.tips.isNotEmpty()) {
                explainTv.visibility = View.VISIBLE
                explainContentTv.visibility = View.VISIBLE
            } else {
                explainTv.visibility = View.GONE
                explainContentTv.visibility = View.GONE
            }
        }
    }
}
