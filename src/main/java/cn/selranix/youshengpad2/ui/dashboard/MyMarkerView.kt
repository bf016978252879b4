/*
 * Chart marker that shows the highlighted point's value as a whole number. The chart calls
 * refreshContent for each highlight to write the text. getOffset places the marker above the
 * point.
 */
package cn.selranix.youshengpad2.ui.dashboard

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils
import com.fenvelio.fenvelio.R

/**
 * Custom implementation of the MarkerView.
 */
@SuppressLint("ViewConstructor")
class MyMarkerView(context: Context?, layoutResource: Int) :
    MarkerView(context, layoutResource) {
    private val tvContent: TextView

    override fun getOffset(): MPPointF {
        // Shifts left by half the width and up by the full height, so a 100 by 40 marker is
        // centred with its bottom edge on the point.
        return MPPointF(-(width / 2).toFloat(), -height.toFloat())
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    override fun refreshContent(e: Entry, highlight: Highlight) {
        // Candle entries show their high instead of y, formatted with zero decimals and thousands
        // separators.
        if (e is CandleEntry) {
            val ce = e
            tvContent.text = Utils.formatNumber(ce.high, 0, true)
        } else {
            tvContent.text = Utils.formatNumber(e.y, 0, true)
        }
        super.refreshContent(e, highlight)
    }

    init {
        // Runs after the superclass inflates layoutResource, so that layout must contain a view
        // with the id tvContent.
        tvContent = findViewById(R.id.tvContent)
    }
}
