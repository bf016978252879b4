/*
 * Centered prompt asking the user to allow notifications, with a close icon and an OK button.
 * convertView binds both views and initData wires them. Close only dismisses, while OK starts a
 * runtime request for POST_NOTIFICATIONS through XXPermissions and then dismisses.
 */
package com.draremex.porsche_project.ui.dialog

import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.base.jetpackmvvm.ext.view.onClick
import com.draremex.porsche_project.R
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.talmedex.base.BaseDialog
import com.talmedex.widget.ViewHolder

class NotificationPermissionsDialog : BaseDialog() {
    private val TAG = "NotificationPermissionsDialog"
    private lateinit var ivClose: ImageView
    private lateinit var tvBtnOK: TextView


    private fun initData() {
        ivClose.onClick {
            dismiss()
        }

        // The request is fired and the dialog dismisses right away without waiting for the result.
        // Both callbacks are empty, so granting or denying changes nothing here.
        tvBtnOK.onClick {
            XXPermissions.with(this@NotificationPermissionsDialog)
                .permission("android.permission.POST_NOTIFICATIONS")
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {

                    }

                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {

                    }
                })
            dismiss()
        }
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        setMargin(45)
        setGravity(Gravity.CENTER)
        setOutCancel(false)
        tvBtnOK = holder.findView(R.id.btn_ok)
        ivClose = holder.findView(R.id.iv_close)
        initData()
    }

    override fun intLayoutId(): Int {
        return R.layout.dialog_notification_permissions
    }

}
