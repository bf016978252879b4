/*
 * A centered no-network dialog with a 45 margin. The ok button just closes it. The button with id
 * btn_cancel first runs the gotoDatabase callback and then closes.
 */
package com.draremex.porsche_project.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.base.jetpackmvvm.ext.view.onClick
import com.draremex.porsche_project.R
import com.talmedex.base.BaseDialog
import com.talmedex.widget.ViewHolder

/**
 * 无网络弹框
 */
class FenveLioGoToDatabaseNetworkErrorDialog:BaseDialog() {


    var gotoDatabase:(() -> Unit)? = null

    var ok: TextView? = null

    override fun intLayoutId(): Int {
        return R.layout.dialog_fenvelio_go_to_database_network_error
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before the dialog window is created, or the full-screen no-title
        // style is not applied.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    override fun convertView(holder: ViewHolder?, dialog: BaseDialog?) {
        setMargin(45)
        setGravity(Gravity.CENTER)
        ok = holder?.findView(R.id.ok)
        ok?.onClick {
            dismiss()
        }
        // Despite its id, this button runs gotoDatabase before dismissing.
        holder?.findView<TextView>(R.id.btn_cancel)?.clickNoRepeat {
            gotoDatabase?.invoke()
            dismiss()
        }
    }

}
