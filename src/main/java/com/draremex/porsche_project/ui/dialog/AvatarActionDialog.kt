/*
 * Offers a bottom-anchored dialog with two action buttons and a cancel button for avatar handling.
 * The two action buttons pass the dialog to callbacks set through the chained setters, and cancel
 * dismisses directly. Both action buttons drop taps that FastClickUtils flags, checking the same
 * "dialog" key.
 */
package com.draremex.porsche_project.ui.dialog

import android.view.Gravity
import android.widget.TextView

import com.base.jetpackmvvm.ext.view.onClick
import com.draremex.porsche_project.R
import com.talmedex.base.BaseDialog
import com.talmedex.utils.FastClickUtils
import com.talmedex.widget.ViewHolder

class AvatarActionDialog : BaseDialog(){

    private var mTopBtnListener: ((BaseDialog) -> Unit)? = null
    private var mBottomBtnListener: ((BaseDialog) -> Unit)? = null
    override fun intLayoutId(): Int  = R.layout.dialog_avatar_action


    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        val btnTop = holder.findView<TextView>(R.id.tv_take_photo)
        val btnBottom = holder.findView<TextView>(R.id.tv_select_album)
        val tvCancel =holder.findView<TextView>(R.id.tv_cancel)
        // Cancel consults no callback; it only dismisses.
        tvCancel.onClick{
            dialog.dismiss()
        }
        btnTop?.onClick {
            // An early return skips the callback when the tap is reported as a fast click.
            if (FastClickUtils.isFastClick("dialog")) {
                return@onClick
            }
            mTopBtnListener?.invoke(dialog)
        }
        btnBottom?.onClick {
            if (FastClickUtils.isFastClick("dialog")) {
                return@onClick
            }
            mBottomBtnListener?.invoke(dialog)
        }

        // Gravity is applied after the views are bound so the dialog sits at the screen bottom.
        setGravity(Gravity.BOTTOM)
    }

    /**
     * Returns this so both button setters can be chained.
     */
    fun setTopButton(listener: (BaseDialog) -> Unit): AvatarActionDialog {
        this.mTopBtnListener = listener
        return this
    }
    fun setBottomButton(listener: (BaseDialog) -> Unit): AvatarActionDialog {
        this.mBottomBtnListener = listener
        return this
    }
}
