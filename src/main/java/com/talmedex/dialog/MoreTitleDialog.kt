/*
 * Shows a full-screen, bottom-gravity dialog with one block of text that closes when the root view
 * is tapped. setContent stores the text and also writes it at once if the view already exists.
 * convertView replays the stored text, so a call made before binding still shows. onStart resizes
 * the window after the base start has run.
 */
package com.talmedex.dialog

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.talmedex.base.BaseDialog
import com.talmedex.widget.ViewHolder
import com.talmedex.ysbase.R

class MoreTitleDialog : BaseDialog() {
    private var mContent: TextView? = null
    private var content: String? = null

    override fun intLayoutId(): Int {
        return R.layout.dialog_show_more_title_layout
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        mContent = view.findViewById(R.id.content)
        val mRootLayout = view.findViewById<View>(R.id.root_layout)
        // The root layout fills the window, so a tap anywhere on the dialog dismisses it.
        mRootLayout.clickNoRepeat {
            dismiss()
        }
        content?.let {
            setContent(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog and its window must exist by onStart, because the non-null assertions throw
        // otherwise.
        val window = dialog!!.window
        val params = window!!.attributes
        params.gravity = Gravity.BOTTOM
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = params
        dialog?.setCanceledOnTouchOutside(true)
    }

    fun setCommonGravity(gravity: Int): MoreTitleDialog {
        setGravity(gravity)
        return this
    }

    fun setCommonOutCancel(outCancel: Boolean): MoreTitleDialog {
        setOutCancel(outCancel)
        return this
    }

    fun setCommonWidth(width: Int): MoreTitleDialog {
        setWidth(width)
        return this
    }

    fun setContent(content: String): MoreTitleDialog {
        // An empty string is ignored rather than clearing the text, so the previous text stays.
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
