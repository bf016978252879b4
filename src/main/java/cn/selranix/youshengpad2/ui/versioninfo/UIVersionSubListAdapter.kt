/*
 * Shows one section per UIVersionSubListBean: a title above a nested RecyclerView. The nested list
 * gets its rows from the bean's list through a new UIVersionListAdapter.
 */
package cn.selranix.youshengpad2.ui.versioninfo

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.selranix.youshengpad2.adapter.LauncherRecyclerViewAdapter

import com.fenvelio.fenvelio.R

import java.util.Vector

class UIVersionSubListAdapter(context: Context) :
    LauncherRecyclerViewAdapter<UIVersionSubListBean>(context) {
    var isShowUpGrade = false
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return LinearViewHolder()
    }

    inner class LinearViewHolder : ViewHolder(R.layout.item_version_sub_list) {
        private val mTitle: TextView = itemView.findViewById(R.id.tv_title)
        private val mRecyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view)
        override fun onBindView(position: Int) {
            val bean = getItem(position) ?: return
            mTitle.text = bean.title
            val context: Context = mRecyclerView.context
            // A fresh nested adapter is built on every bind. It copies isShowUpGrade but leaves
            // functionType null, so the OBD2 rights check never applies inside sections.
            val adapter = UIVersionListAdapter(context)?.apply {
                isShowUpGrade = this@UIVersionSubListAdapter.isShowUpGrade
                // bean.list must be a Vector or null for this cast to succeed.
                data = bean.list as Vector<UIVersionListBean>?
            }
            mRecyclerView.adapter = adapter
        }
    }
}
