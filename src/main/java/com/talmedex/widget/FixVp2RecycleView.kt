/*
 * RecyclerView that turns user input on or off for the nearest enclosing ViewPager2 while a finger
 * drags across it, so a steep drag scrolls the list instead of paging. dispatchTouchEvent stores
 * the down position, then on each move measures the drag's angle from the horizontal and calls
 * setUserInputEnabled, which finds the pager through getParentViewPager. Every event is then
 * passed on to the normal RecyclerView dispatch.
 */
package com.talmedex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class FixVp2RecycleView : RecyclerView {
    /**
     * Raw screen coordinates from ACTION_DOWN; each move is measured against these, not against
     * the previous move.
     */
    private var mStartX = 0f
    private var mStartY = 0f

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    private fun getParentViewPager(): ViewPager2? {
        var v: View? = parent as? View
        // Climbs the parent chain until it reaches a ViewPager2 or runs out of View parents; with
        // no pager found, setUserInputEnabled does nothing.
        while (v != null && v !is ViewPager2) {
            val parent = v.parent
            v = parent as? View
        }
        return v as? ViewPager2
    }

    private fun setUserInputEnabled(isUserInputEnabled: Boolean) {
        val vp2 = getParentViewPager()
        vp2?.isUserInputEnabled = isUserInputEnabled
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                //记录手指按下时的位置
                mStartX = ev.rawX
                mStartY = ev.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                //获取瞬时位置
                val endX = ev.rawX
                val endY = ev.rawY
                //计算偏移量
                val distanceX = Math.abs(endX - mStartX)
                val distanceY = Math.abs(endY - mStartY)
                //滑动方向与水平方向的夹角（度）
                val k = Math.atan((distanceY / distanceX).toDouble()).toFloat() * 180 / Math.PI
                // NaN arises when both distances are zero (0/0), so a move with no displacement
                // also turns paging off.
                if (distanceY > distanceX || k > 25 || k.isNaN()) {
                    //禁止ViewPager2滑动
                    setUserInputEnabled(false)
                } else {
                    //开启滑动
                    setUserInputEnabled(true)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
