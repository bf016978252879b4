/*
 * Centered dialog explaining a location or Bluetooth permission, with an icon, title, body,
 * optional sub-text and an OK button. Callers set the four resource id fields and onOKClick before
 * showing it. convertView binds the views, and initData copies those values into them once.
 */
package com.draremex.porsche_project.ui.dialog

import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.talmedex.base.BaseDialog
import com.talmedex.widget.ViewHolder

class LocationAndBluetoothPermissionsDialog : BaseDialog() {

    private val TAG = "LocationAndBluetoothPermissionsDialog"

    private lateinit var ivIcon: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView
    private lateinit var tvSubContent: TextView
    private lateinit var tvBtnOK: TextView
    /**
     * Read only once, in initData, so changes made after the dialog is built are not shown.
     */
    var iconResId = 0
    var titleResId = 0
    var contentResId = 0
    var subContentResId = 0

    var onOKClick: (() -> Unit)? = null

    private fun initData() {
        ivIcon.setImageResource(iconResId)
        tvTitle.text = StringUtils.getString(titleResId)
        tvContent.text = StringUtils.getString(contentResId)
        // A subContentResId of 0 hides the sub-text view instead of looking up a string.
        if (subContentResId == 0) {
            tvSubContent.gone()
        } else {
            tvSubContent.text = StringUtils.getString(subContentResId)
        }
        // Dismisses before invoking onOKClick, so the callback runs after the dialog has been
        // asked to close.
        tvBtnOK.onClick {
            dismiss()
            onOKClick?.invoke()
        }

    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        setMargin(45)
        setGravity(Gravity.CENTER)
        setOutCancel(false)
        ivIcon = holder.findView(R.id.iv_icon)
        tvContent = holder.findView(R.id.tv_content)
        tvSubContent = holder.findView(R.id.tv_sub_content)
        tvBtnOK = holder.findView(R.id.btn_ok)
        tvTitle = holder.findView(R.id.tv_title)
        initData()
    }

    override fun intLayoutId(): Int {
        return R.layout.dialog_locations_bluetooth_permissions
    }

}
