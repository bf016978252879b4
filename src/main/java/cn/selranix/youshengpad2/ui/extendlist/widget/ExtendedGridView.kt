/*
 * Wraps a RecyclerView driven by a UIExtendedGridAdapter to show grid item beans under a header
 * color. The three-argument constructor, which the others call, first stores the context because
 * initView passes it to the adapter. It then inflates the fixed layout and binds the adapter.
 * setData swaps in the caller's Vector, sets the header color and refreshes all rows.
 */
package cn.selranix.youshengpad2.ui.extendlist.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.selranix.youshengpad2.ui.extendlist.adapter.UIExtendedGridAdapter
import cn.selranix.youshengpad2.ui.extendlist.bean.UIExtendedGridItemBean
import com.fenvelio.fenvelio.R
import java.util.Vector

class ExtendedGridView : ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mContext = context
        inflate(context, getContentLayoutId(), this)
        initView()
    }

    private lateinit var recyclerView: RecyclerView
    /**
     * Has no initializer; it is assigned in the constructor body before initView reads it.
     */
    private var mContext: Context

    private var gridAdapter: UIExtendedGridAdapter? = null

    @LayoutRes
    private fun getContentLayoutId(): Int {
        return R.layout.layout_extended_grid_view
    }

    private fun initView() {
        recyclerView = findViewById(R.id.recycler_view)
        gridAdapter = UIExtendedGridAdapter(mContext)
        recyclerView.adapter = gridAdapter
    }

    // The adapter's data setter is internal to the BRVAH library
    @Suppress("INVISIBLE_SETTER")
    fun setData(mList: Vector<UIExtendedGridItemBean>, headerColor: Int) {
        gridAdapter?.data = mList
        // The color is applied before the notify below, so the rebound rows pick it up.
        gridAdapter?.setHeaderColor(headerColor)
        gridAdapter?.notifyDataSetChanged()
    }

}
