/*
 * A list adapter that shows each string of a fixed list in one TextView row. It inflates
 * R.layout.item_text_view only when no recycled view is passed in, and otherwise rebinds the view
 * it is given.
 */
package cn.selranix.youshengpad2.ui.obd2homepage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.fenvelio.fenvelio.R

class CustomListAdapter(private val mContext: Context, private val mData: List<String>) :
    BaseAdapter() {

    override fun getCount(): Int {
        return mData.size
    }

    override fun getItem(position: Int): Any {
        return mData[position]
    }

    override fun getItemId(position: Int): Long {
        // Positions double as item ids, so ids are stable only while the list itself does not
        // change.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView: View? = convertView
        // A recycled row arrives as convertView. Inflating with attachToRoot false leaves
        // attaching the view to the list itself.
        if (convertView == null) {
            convertView =
                LayoutInflater.from(mContext).inflate(R.layout.item_text_view, parent, false)
        }

        (convertView!!.findViewById<View?>(R.id.tv_item) as TextView).text = mData[position]
        return convertView
    }
}
