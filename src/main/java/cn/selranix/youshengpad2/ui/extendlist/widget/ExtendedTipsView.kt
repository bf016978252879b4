/*
 * Shows one line of tip text in a view inflated from a fixed layout. The constructor chain
 * inflates the layout and looks up the text view, so setContentData can be called any time after
 * construction.
 */
package cn.selranix.youshengpad2.ui.extendlist.widget

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvelio.fenvelio.R

class ExtendedTipsView : ConstraintLayout {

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

    private lateinit var tipsContent: TextView

    @LayoutRes
    private fun getContentLayoutId(): Int {
        return R.layout.layout_extended_tips_view
    }

    private fun initView() {
        tipsContent = findViewById(R.id.tips_content)
    }

    fun setContentData(content: String) {
        // The content is parsed as HTML and appended to a fixed label; joining it with a string
        // turns the result into plain text.
        tipsContent.text = "提示：" + Html.fromHtml(content)
    }
}
