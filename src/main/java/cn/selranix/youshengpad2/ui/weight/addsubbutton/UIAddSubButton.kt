/*
 * A compound control with add and subtract areas around a text field. Each tap, while the field is
 * enabled, notifies clickListener, asks addSubDelegate to step its value, and then shows the
 * delegate's result text. That text is also passed to mRefreshData. The delegate holds the number,
 * its limits and its formatting, while this view only displays the string.
 */
package cn.selranix.youshengpad2.ui.weight.addsubbutton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvelio.fenvelio.R

/**
 *  加减按钮
 *
 */
class UIAddSubButton : ConstraintLayout {

    lateinit var mAddlayout: LinearLayout
    lateinit var mSubLayout: LinearLayout
    lateinit var mEditView: EditText

    var addSubDelegate: UIAddSubInterface? = null
    var clickListener : (()-> Unit)? = null
    var mRefreshData: ((String)-> Unit)? = null


    /**
     * Every constructor calls init, so the layout and listeners exist however the view is created.
     */
    constructor(context: Context) : super(context){
        init(context)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        init(context)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        init(context)
    }

    fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_add_sub_button, this, true)
        mAddlayout = findViewById(R.id.add_layout)
        mSubLayout = findViewById(R.id.sub_layout)
        mEditView = findViewById(R.id.result_et)

        mAddlayout.setOnClickListener {
            // Taps are gated only by the edit field's enabled state, not by setIsEnable.
            if (mEditView.isEnabled) {
                clickListener?.invoke()
                // With no delegate, nothing is stepped and refreshText sets the field to empty
                // text.
                addSubDelegate?.addStep()
                refreshText()
            }
        }

        mSubLayout.setOnClickListener {
            if (mEditView.isEnabled) {
                clickListener?.invoke()
                addSubDelegate?.subStep()
                refreshText()
            }
        }
    }

    fun refreshText() {
        mEditView.setText(addSubDelegate?.getResult())
        // This moves the cursor to the end of the new text.
        mEditView.setSelection(mEditView.text.toString().length)
        mRefreshData?.invoke(mEditView.text.toString())
    }

    /**
     * This changes only the alpha of the two buttons; the field's enabled state is untouched, so
     * taps still step the value.
     */
    fun setIsEnable(isEnable: Boolean) {
        if (isEnable) {
            mAddlayout.alpha = 1f
            mSubLayout.alpha = 1f
        }else {
            mAddlayout.alpha = 0.4f
            mSubLayout.alpha = 0.4f
        }
    }
}
