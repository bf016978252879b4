/*
 * Binds vehicle info rows, each a name and its content, into the item layout of a RecyclerView.
 * onCreateViewHolder returns a LinearViewHolder for every view type. Each holder looks up its
 * three views once, then fills them per position in onBindView, hiding the divider only on the
 * final row.
 */
package cn.selranix.youshengpad2.ui.vehicleinfo

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.selranix.youshengpad2.adapter.LauncherRecyclerViewAdapter
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.fenvelio.fenvelio.R

class UIVehicleInfoListAdapter(context: Context) :
    LauncherRecyclerViewAdapter<UIVehicleInfoListBean>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return LinearViewHolder()
    }

    inner class LinearViewHolder : ViewHolder(R.layout.item_car_model_confirm) {

        private val mtvType: TextView = itemView.findViewById(R.id.tv_type)
        private val mtvTypeDetail: TextView = itemView.findViewById(R.id.tv_type_detail)
        private val mLineView: View = itemView.findViewById(R.id.view_line)

        override fun onBindView(position: Int) {
            // A null item returns early, so a recycled row keeps the text from its earlier
            // binding.
            val item = getItem(position) ?: return
            mtvType.text = item.name
            mtvTypeDetail.text = item.content

            // The last row hides its divider line
            if (this@UIVehicleInfoListAdapter.data != null && (this@UIVehicleInfoListAdapter.data!!.size == position + 1)) {
                // With 3 items, position 2 gives size 3 == 2 + 1, so only that row hides the line;
                // null data keeps every divider visible.
                mLineView.gone()
            } else {
                mLineView.visible()
            }
        }
    }
}
