/*
 * Hosts a RecyclerView that shows a list of strings through a UIExtendedMenuAdapter, inflated from
 * a fixed layout when the view is built. Every constructor leads into the three-argument one,
 * which inflates the layout into this view and then binds the adapter. Callers then push items
 * with setData, which replaces the whole list and redraws it.
 */
package cn.selranix.youshengpad2.ui.extendlist.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.selranix.youshengpad2.ui.extendlist.adapter.UIExtendedMenuAdapter
import com.fenvelio.fenvelio.R

class ExtendedButtonView : ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, getContentLayoutId(), this)
        initView()
    }

    private lateinit var recyclerView: RecyclerView

    /**
     * Set in initView. This null initializer runs before the constructor body, so it never
     * overwrites the adapter.
     */
    private var mAdapter: UIExtendedMenuAdapter? = null

    @LayoutRes
    private fun getContentLayoutId(): Int {
        return R.layout.layout_extended_menu_view
    }

    private fun initView() {
        recyclerView = findViewById(R.id.recycler_view)
        mAdapter = UIExtendedMenuAdapter()
        recyclerView.adapter = mAdapter
    }

    // The adapter's data setter is internal to the BRVAH library
    @Suppress("INVISIBLE_SETTER")
    fun setData(list: List<String>) {
        mAdapter?.setNewInstance(list as MutableList<String>)
        mAdapter?.notifyDataSetChanged()
    }
}
