/*
 * Shows a dialog anchored to the bottom of the screen with an OK and a cancel button. Each button
 * first dismisses the dialog and then calls its optional callback, so the caller sets okClick or
 * cancelClick before the dialog is shown. When the dialog starts, onStart stretches its window to
 * the full screen width and wraps the height to its content.
 */
package com.draremex.porsche_project.ui.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.widget.TextView
import com.base.jetpackmvvm.ext.view.onClick
import com.draremex.porsche_project.R
import com.talmedex.base.BaseDialog
import com.talmedex.widget.ViewHolder

/**
 * Bottom sheet asking the user to confirm or cancel after an FenveLio download failure.
 */
class UIOBDockerDownloadFailedDialog : BaseDialog() {
    private lateinit var btnOk: TextView
    private lateinit var btnCancel: TextView
    var cancelClick: (() -> Unit)? = null
    var okClick: (() -> Unit)? = null

    override fun intLayoutId(): Int {
        return R.layout.dialog_fenvelio_download_failed
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        setGravity(Gravity.BOTTOM)
        btnOk = holder.findView(R.id.btn_ok)
        btnCancel = holder.findView(R.id.btn_cancel)

        // The dialog is dismissed before the callback runs, so a callback that opens another
        // screen does not stack it under this dialog.
        btnOk.onClick {
            dismiss()
            okClick?.invoke()
        }
        btnCancel.onClick {
            dismiss()
            cancelClick?.invoke()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onStart() {
        super.onStart()
        setGravity(Gravity.BOTTOM)
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        // These are the numeric values of ViewGroup.LayoutParams.MATCH_PARENT (-1) and
        // WRAP_CONTENT (-2), giving a full-width window with content height.
        val width = -1
        val height = -2
        // The double-bang operators throw if onStart runs while the fragment has no dialog or the
        // dialog has no window.
        dialog!!.window!!.setLayout(width, height)
    }

}
