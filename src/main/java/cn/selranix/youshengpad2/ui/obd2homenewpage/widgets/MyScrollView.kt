/*
 * A ScrollView whose own touch handling ignores touches that land in the first 380 dp of its
 * content. Adding scrollY to the touch y ties that cutoff to the content rather than to the
 * screen, so it scrolls away with the content.
 */
package cn.selranix.youshengpad2.ui.obd2homenewpage.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

import com.blankj.utilcode.util.SizeUtils

class MyScrollView : ScrollView {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Dispatch stays unchanged, so child views still receive touches in the ignored top area.
        return super.dispatchTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Touches in the top area of the content are not handled by the scroll view
        if (ev.y + scrollY < SizeUtils.dp2px(380f)) return false
        return super.onTouchEvent(ev)
    }
}
