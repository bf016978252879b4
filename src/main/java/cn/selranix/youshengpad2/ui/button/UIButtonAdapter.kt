/*
 * Binds each UIButtonBean to the view_action_button layout in a launcher recycler list. It puts
 * the title in one of two text views, chosen by its measured width, and dims disabled buttons.
 */
package cn.selranix.youshengpad2.ui.button

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.selranix.youshengpad2.adapter.LauncherRecyclerViewAdapter

import com.blankj.utilcode.util.SizeUtils
import com.fenvelio.fenvelio.R

class UIButtonAdapter(private var mContext: Context) : LauncherRecyclerViewAdapter<UIButtonBean>(mContext) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LauncherRecyclerViewAdapter<UIButtonBean>.ViewHolder {
        return LinearViewHolder()
    }

    inner class LinearViewHolder : LauncherRecyclerViewAdapter<UIButtonBean>.ViewHolder(R.layout.view_action_button) {
        override fun onBindView(position: Int) {
            val item = itemView as ConstraintLayout
            val textView = itemView.findViewById<TextView>(R.id.text1)
            val textView2 = itemView.findViewById<TextView>(R.id.text2)
            // If getItemSafe yields null, binding stops here and the view keeps whatever it showed
            // before.
            val componentBean = getItemSafe(position) ?: return
            // Stores the bean's Long id on the view, so code holding only the view can read which
            // action it shows.
            itemView.tag = componentBean.id
            // Short titles go into the first text view, longer ones into the second
            if (SizeUtils.px2dp(textView.getPaint().measureText(componentBean.title)) < 32) {
                textView.text = componentBean.title
                textView.visibility = View.VISIBLE
                textView2.visibility = View.GONE
            } else {
                textView2.text = componentBean.title
                textView.visibility = View.GONE
                textView2.visibility = View.VISIBLE
            }
            itemView.isEnabled = componentBean.enable
            // A disabled button both stops taking touches through isEnabled and draws at 40%
            // opacity.
            itemView.alpha = if (componentBean.enable) 1F else 0.4F
        }

    }
}
