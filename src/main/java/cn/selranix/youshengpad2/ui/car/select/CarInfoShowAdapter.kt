/*
 * Binds `CarInfoLeftBean` rows into `item_carinfo_show` and shows each key and value. Empty values
 * and values that start with a placeholder string show an empty field with the `please_select`
 * hint. The row's position picks its background shape and which spacer and divider views are
 * visible. `localMap`, looked up by row position, decides whether the select icon shows. The map
 * is read during binding, so replace it before the rows are bound or refreshed.
 */
package cn.selranix.youshengpad2.ui.car.select

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.selranix.youshengpad2.adapter.LauncherRecyclerViewAdapter

import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.StringUtils
import com.fenvelio.fenvelio.R

import java.util.Vector

class CarInfoShowAdapter(context: Context) :
    LauncherRecyclerViewAdapter<CarInfoLeftBean>(context) {


    /**
     * Row position mapped to that row's options; an empty vector hides the row's select icon.
     */
    var localMap: HashMap<Int, Vector<CarInfoRightBean>> = HashMap()
    /**
     * Stores the caller's map reference and triggers no redraw, so rows already bound keep their
     * icon until they are bound again.
     */
    fun setLocalMapData(map: HashMap<Int, Vector<CarInfoRightBean>>) {
        localMap = map
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return LinearViewHolder()
    }

    inner class LinearViewHolder : ViewHolder(R.layout.item_carinfo_show) {
        override fun onBindView(position: Int) {
            val item = getItem(position)
            val tv_key = itemView.findViewById<TextView>(R.id.tv_key)
            val layout_content = itemView.findViewById<ConstraintLayout>(R.id.layout_content)
            val tv_value = itemView.findViewById<TextView>(R.id.tv_value)
            val view_bottom = itemView.findViewById<View>(R.id.view_bottom)
            val iv_select_data = itemView.findViewById<ImageView>(R.id.iv_select_data)
            val view_space = itemView.findViewById<View>(R.id.view_space)
            tv_key.text = item.key
            tv_value.text = item.value
            // The value is assigned first and then cleared for placeholder cases. For example, a
            // value starting with the `please_select` text shows an empty field and the
            // `please_select` hint instead.
            if (item.value == "") {
                tv_value.text = ""
                tv_value.hint = StringUtils.getString(R.string.please_select)
            } else {
                if (item.value.startsWith(StringUtils.getString(R.string.please_select))) {
                    tv_value.text = ""
                    tv_value.hint = StringUtils.getString(R.string.please_select)
                } else if (item.value.startsWith(StringUtils.getString(R.string.diag_not_selected))) {
                    tv_value.text = ""
                    tv_value.hint = StringUtils.getString(R.string.please_select)
                }
            }
            // The position picks the row's shape. With 4 items: row 0 is fully rounded with a
            // space after it, row 1 is top-rounded, row 2 is square with a divider, and row 3 is
            // bottom-rounded. The last-row check comes after the position-1 check, so with exactly
            // 2 items row 1 takes the fully rounded branch.
            if (position == 0) {
                iv_select_data.setVisibility(View.VISIBLE)
                view_space.setVisibility(View.VISIBLE)
                view_bottom.gone()
                layout_content.setBackgroundResource(com.talmedex.ysbase.R.drawable.shape_rect_r8_2b2b2b_press_background)
            } else if (position == 1) {
                iv_select_data.setVisibility(View.VISIBLE)
                view_bottom.setVisibility(View.VISIBLE)
                view_space.setVisibility(View.GONE)
                if (itemCount == 2) {
                    view_bottom.gone()
                    layout_content.setBackgroundResource(com.talmedex.ysbase.R.drawable.shape_rect_r8_2b2b2b_press_background)
                } else {
                    view_bottom.visible()
                    layout_content.setBackgroundResource(com.talmedex.ysbase.R.drawable.shape_rect_r8_top_2b2b2b_press_background)
                }
            } else if (position == itemCount - 1) {
                iv_select_data.setVisibility(View.VISIBLE)
                view_bottom.setVisibility(View.INVISIBLE);
                layout_content.setBackgroundResource(com.talmedex.ysbase.R.drawable.shape_rect_r8_bottom_2b2b2b_press_background)
                view_space.setVisibility(View.GONE)
            } else {
                iv_select_data.setVisibility(View.VISIBLE)
                view_bottom.setVisibility(View.VISIBLE)
                view_space.setVisibility(View.GONE)
                layout_content.setBackgroundResource(com.talmedex.ysbase.R.drawable.shape_rect_2b2b2b_press_background)
            }
            // This compares the entry count with the position, not whether the key exists. A map
            // of size 3 at position 5 leaves the icon visible. Position 2 mapped to an empty
            // vector hides it. The visibility set in the branches above is overridden here.
            if (localMap.size > position) {
                val get: Vector<CarInfoRightBean>? = localMap.get(position)
                if (null != get && get.size > 0) {
                    iv_select_data.visible()
                } else {
                    iv_select_data.gone()
                }
            } else {
                iv_select_data.visible()
            }

        }
    }


}
