/*
 * Shows a full-screen dialog whose hint panel is positioned by offsets from setButtonXY, and which
 * dismisses on any tap of the root layout. setButtonXY and setContent store their values in fields
 * that convertView reads when the view is bound. The offsets are applied only there, so they must
 * be set before binding. Text is also written directly if the view already exists.
 */
package com.talmedex.dialog

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.talmedex.base.BaseDialog
import com.talmedex.widget.ViewHolder
import com.talmedex.ysbase.R

class SelectAdapterHintDialog : BaseDialog() {
    private var mContent: TextView? = null
    private var mContentLayout: ConstraintLayout? = null
    private var content: String? = null

    /**
     * These are used as raw layout margins, which are in pixels. Both default to 0, which leaves
     * the panel with no added margin.
     */
    private var buttonX = 0
    private var buttonY = 0

    override fun intLayoutId(): Int {
        return R.layout.dialog_select_adapter_hint_layout
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        mContent = view.findViewById(R.id.content)
        mContentLayout = view.findViewById(R.id.content_layout)

        // The cast is non-null, so a missing content_layout, or one whose parent isn't a
        // ConstraintLayout, throws here. For example, setButtonXY(40, 300) gives a 300 px top
        // margin and a 40 px start margin.
        val layoutParams = mContentLayout?.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = buttonY
        layoutParams.marginStart = buttonX
        // Assigning layoutParams back triggers a new layout pass with the changed margins.
        mContentLayout?.layoutParams = layoutParams

        val mRootLayout = view.findViewById<View>(R.id.root_layout)
        mRootLayout.clickNoRepeat {
            dismiss()
        }
        content?.let {
            setContent(it)
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        val params = window!!.attributes
        params.gravity = Gravity.BOTTOM
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = params
        dialog?.setCanceledOnTouchOutside(true)
    }

    fun setButtonXY(buttonX: Int, buttonY: Int): SelectAdapterHintDialog {
        this.buttonX = buttonX
        this.buttonY = buttonY
        return this
    }

    fun setCommonGravity(gravity: Int): SelectAdapterHintDialog {
        setGravity(gravity)
        return this
    }

    fun setCommonOutCancel(outCancel: Boolean): SelectAdapterHintDialog {
        setOutCancel(outCancel)
        return this
    }

    fun setCommonWidth(width: Int): SelectAdapterHintDialog {
        setWidth(width)
        return this
    }

    fun setContent(content: String): SelectAdapterHintDialog {
        // As in the other hint dialogs, empty text keeps whatever was set before.
        if (content.isNotEmpty()) {
            this.content = content
            mContent?.let {
                it.text = content
                it.gravity = Gravity.START
            }
        }
        return this
    }
}
