/*
 * A ConstraintLayout that inflates a RecyclerView and lays out UIButtonNewAdapter buttons in one
 * column or one row, depending on isVertical. Assigning the adapter triggers changeData, which
 * swaps in a GridLayoutManager and replaces all item decorations with a single 10dp divider. The
 * view hides itself when the adapter has no items. It is also its own LifecycleOwner: attaching,
 * window visibility changes and detaching drive its LifecycleRegistry. Detaching also empties the
 * adapter's list.
 */
package cn.selranix.youshengpad2.ui.bottomview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.SizeUtils
import com.fenvelio.fenvelio.R
import com.talmedex.widget.HorizontalItemDecoration
import com.talmedex.widget.VerticalItemDecoration

class UINewBottomView : ConstraintLayout, LifecycleOwner {

    companion object {
        private const val TAG = "UINewBottomView"
    }

    /**
     * Backs the lifecycle property, and in this class its state is moved only by the window
     * callbacks below.
     */
    private val mRegistry = LifecycleRegistry(this)
    private lateinit var buttonLayout: RecyclerView
    /**
     * changeData reads this flag, so set it before assigning the adapter or calling changeData, or
     * the orientation will not take effect.
     */
    var isVertical = false

    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.diag_ui_new_bottom_view, this, true)
        buttonLayout = findViewById(R.id.button_layout)
        // Right after inflation, the grid is laid out only if the RecyclerView already carries an
        // adapter with items.
        val adapter = buttonLayout.adapter
        if (adapter != null && adapter.itemCount > 0) {
            changeData()
        }
    }

    /**
     * Does nothing when there is no adapter or its list is empty.
     */
    fun changeData() {
        val data = adapter?.data
        if (isVertical) {
            data?.let {
                if (it.size > 0) {
                    // A span count of 1 stacks the buttons in a single column.
                    buttonLayout.layoutManager = GridLayoutManager(buttonLayout.context, 1)
                    // Clearing all decorations first keeps repeated calls from stacking extra 10dp
                    // gaps.
                    while (buttonLayout.itemDecorationCount > 0) {
                        buttonLayout.removeItemDecorationAt(0)
                    }
                    val dividerWidth = SizeUtils.dp2px(10.0f)
                    buttonLayout.addItemDecoration(VerticalItemDecoration(dividerWidth, false))
                }
            }
        } else {
            data?.let {
                if (it.size > 0) {
                    // The span count equals the item count, so every button shares one row; for
                    // example, 3 buttons give 3 equal columns.
                    buttonLayout.layoutManager = GridLayoutManager(buttonLayout.context, it.size)
                    while (buttonLayout.itemDecorationCount > 0) {
                        buttonLayout.removeItemDecorationAt(0)
                    }
                    val dividerWidth = SizeUtils.dp2px(10.0f)
                    buttonLayout.addItemDecoration(HorizontalItemDecoration(dividerWidth, false))
                }
            }
        }
    }

    /**
     * Assigning a non-empty adapter lays out the grid and shows this view, while a null or empty
     * adapter hides it with gone().
     */
    var adapter: UIButtonNewAdapter?
        get() = if (buttonLayout.adapter != null) buttonLayout.adapter as UIButtonNewAdapter else null
        set(value) {
            buttonLayout.adapter = value
            val adapter = buttonLayout.adapter
            if (adapter != null && adapter.itemCount > 0) {
                changeData()
                visible()
            } else {
                gone()
            }
        }

    override val lifecycle: Lifecycle
        get() = mRegistry

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching only reaches CREATED; STARTED and RESUMED come from window visibility changes.
        mRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mRegistry.currentState = Lifecycle.State.DESTROYED
        // Empties the adapter's list on detach, so a later re-attach shows no buttons until new
        // data is set.
        adapter?.setNewInstance(ArrayList())
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // VISIBLE raises the registry to RESUMED via START then RESUME, and INVISIBLE or GONE
        // lowers it back to CREATED via PAUSE then STOP.
        when (visibility) {
            View.VISIBLE -> {
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            }
            View.INVISIBLE, View.GONE -> {
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }
        }
    }
}
