/*
 * Shows a centred confirm dialog that reuses the dialog_obd2_clear_fault layout and overwrites its
 * image, title, message and button labels with unlock texts. convertView must bind every lateinit
 * view before initData runs, or the first access throws UninitializedPropertyAccessException.
 */
package com.draremex.porsche_project.ui.dialog

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.draremex.porsche_project.R
import com.talmedex.base.BaseDialog
import com.talmedex.widget.ViewHolder

class FenveLioUnlockDialog : BaseDialog() {
    private lateinit var title: TextView
    private lateinit var text: TextView
    private lateinit var btnOK: TextView
    private lateinit var btnCancel: TextView
    private lateinit var centerImage: ImageView

    var okClick: (() -> Unit)? = null

    @SuppressLint("SetTextI18n")
    private fun initData() {
        btnCancel.onClick {
            dismiss()
        }
        // okClick runs before dismiss, and the dialog still closes when okClick is null.
        btnOK.onClick {
            okClick?.invoke()
            dismiss()
        }
        val layoutParams: ViewGroup.LayoutParams = centerImage.layoutParams
        // Layout params are in pixels, so the image is 100 by 100 pixels whatever the screen
        // density.
        layoutParams.width = 100
        layoutParams.height = 100
        centerImage.layoutParams = layoutParams
        centerImage.setImageResource(R.drawable.ic_obd2_enhanced_lock)
        centerImage.visible()

        // The title and cancel button are made visible here, whatever visibility the shared layout
        // gives them.
        title.visible()
        title.text = getString(R.string.get_mechanic_access)

        btnCancel.visible()
        btnCancel.text = getString(R.string.cancel)
        btnOK.text = getString(R.string.get_now)
        text.text = getString(R.string.unlock_to_access)
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        setMargin(45)
        setGravity(Gravity.CENTER)
        text = holder.findView(R.id.tv_text)
        centerImage = holder.findView(R.id.center_image)
        btnOK = holder.findView(R.id.btn_ok)
        btnCancel = holder.findView(R.id.btn_cancel)
        title = holder.findView(R.id.tv_title)
        initData()
    }

    override fun intLayoutId() = R.layout.dialog_obd2_clear_fault
}
