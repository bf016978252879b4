/*
 * Shows a brief image-and-text notice that closes itself 2000 ms after its view is built. Call
 * setData before showing, because convertView copies resId and content into the views only once.
 * Each call to dismiss then notifies the listener set through setDismissListener.
 */
package com.draremex.porsche_project.ui.dialog

import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.blankj.utilcode.util.ThreadUtils
import com.draremex.porsche_project.R
import com.talmedex.base.BaseDialog
import com.talmedex.widget.ViewHolder

class ToastDialog : BaseDialog() {

    @DrawableRes
    private var resId = 0
    private var content = ""
    private lateinit var mImage: ImageView
    private lateinit var mContent: TextView
    private var mDismissListener: ((BaseDialog) -> Unit)? = null

    override fun intLayoutId() = R.layout.dialog_toast

    override fun convertView(
        holder: ViewHolder,
        dialog: BaseDialog,
    ) {
        setGravity(Gravity.CENTER)
        setWidth(172)
        setOutCancel(false)
        mImage = holder.findView(R.id.iv_image) as ImageView
        mContent = holder.findView(R.id.tv_content) as TextView
        // Zero means no image was given, so the image declared in the layout is kept.
        if (resId != 0) {
            mImage.setImageResource(resId)
        }
        mContent.text = content
        // Posted on the main handler, so the dialog closes without any user action. After 2000 ms
        // it calls the overriding dismiss below, which also fires the listener.
        ThreadUtils.getMainHandler().postDelayed({
            dismiss()
        }, 2000L)
    }

    fun setData(
        @DrawableRes resId: Int,
        content: String,
    ): ToastDialog {
        this.resId = resId
        this.content = content
        return this
    }

    override fun dismiss() {
        super.dismiss()
        mDismissListener?.invoke(this)
    }

    fun setDismissListener(listener: (BaseDialog) -> Unit): ToastDialog {
        mDismissListener = listener
        return this
    }
}
