/*
 * A fault dialog, opened by route path, that shows one of two layouts depending on
 * hasConnectFaultDialog. That flag must be filled in before the layout is requested. convertView
 * centers the dialog, binds its views and calls initData. initData makes both buttons dismiss the
 * dialog, first running whatever callback is registered at that moment.
 */
package com.draremex.porsche_project.ui.dialog

import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.onClick
import com.draremex.porsche_project.R
import com.talmedex.base.BaseDialog
import com.talmedex.widget.ViewHolder

@Route(path = SelectOBDAdapterBaseFaultDialog.AROUTE_KEY)
class SelectOBDAdapterBaseFaultDialog : BaseDialog() {

    @Autowired(name = hasConnectFaultDialogKey)
    @JvmField
    var hasConnectFaultDialog = false

    companion object {
        const val AROUTE_KEY = "/app/main/SelectOBDAdapterBaseFaultDialog"
        const val hasConnectFaultDialogKey = "hasConnectFaultDialog"
    }

    private lateinit var btnOK: TextView
    private lateinit var btnNeedSupport: TextView
    private lateinit var img: ImageView
    private lateinit var title: TextView
    private var text: TextView? = null
    private var btOKClickListener: (() -> Unit)? = null
    private var btNeedSupportClickListener: (() -> Unit)? = null

    /**
     * Each listener is checked once, when the views are bound, so a listener set after convertView
     * runs is ignored and that button only dismisses.
     */
    private fun initData() {
        if (btOKClickListener == null) {
            btnOK.onClick {
                dismiss()
            }
        } else {
            btnOK.onClick {
                btOKClickListener?.invoke()
                dismiss()
            }
        }

        if (btNeedSupportClickListener == null) {
            btnNeedSupport.onClick {
                dismiss()
            }
        } else {
            btnNeedSupport.onClick {
                btNeedSupportClickListener?.invoke()
                dismiss()
            }
        }
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        setMargin(45)
        setGravity(Gravity.CENTER)
        btnOK = holder.findView(R.id.btn_ok)
        btnNeedSupport = holder.findView(R.id.btn_need_support)
        img = holder.findView(R.id.center_image)
        title = holder.findView(R.id.tv_title)
        initData()
    }

    override fun intLayoutId(): Int {
        // Example: true picks the connect-fault layout, while the default false picks the
        // communication-fault layout.
        if (hasConnectFaultDialog) {
            return R.layout.dialog_select_obdadapter_connect_fault
        } else {
            return R.layout.dialog_select_obdadapter_communication_fault
        }
    }

    /**
     * Must be called before the dialog binds its views, or it has no effect.
     */
    fun setNeedSupportClickListener(listener: () -> Unit) {
        btNeedSupportClickListener = listener
    }
}
