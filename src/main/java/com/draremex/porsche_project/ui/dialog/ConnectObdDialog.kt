/*
 * Shows a dialog for OBD connection errors, with a title, an icon and two buttons. Both buttons
 * forward to a TwoButtonClickListener, whose value is read at click time. updateDialogState
 * changes the icon and title after the views are bound. When called earlier, it records only the
 * type.
 */
package com.draremex.porsche_project.ui.dialog

import android.widget.ImageView
import android.widget.TextView
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.fragment.TwoButtonClickListener
import com.talmedex.base.BaseDialog
import com.talmedex.widget.ViewHolder

class ConnectObdDialog : BaseDialog() {
    companion object {
        /**
         * These are the values callers pass as type to updateDialogState.
         */
        var PLUGGED_IN = 1
        var DEVICE_ON = 2
        var TURN_ON = 3
    }

    var title: TextView? = null
    var icon: ImageView? = null
    var ok: TextView? = null
    var cancel: TextView? = null

    var twoButtonClickListener: TwoButtonClickListener? = null
    var type = 1

    override fun intLayoutId(): Int {
        return R.layout.dialog_connect_obd_error
    }



    override fun convertView(holder: ViewHolder, dialog: BaseDialog?) {
        // 获取屏幕宽度
        val screenWidth = SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat())
        val dialogWidth = (screenWidth * 0.8).toInt() // 计算80%的宽度
        // 设置 Dialog 的宽度
        setWidth(dialogWidth)
        title = holder.findView(R.id.title)
        icon = holder.findView(R.id.icon)
        ok = holder.findView(R.id.ok)
        cancel = holder.findView(R.id.cancel)
        ok?.onClick {
            twoButtonClickListener?.firstButtonClick()
        }
        cancel?.onClick {
            twoButtonClickListener?.secondButtonClick()
        }
    }

    fun setClickListener(twoButtonClickListener: TwoButtonClickListener) {
        this.twoButtonClickListener = twoButtonClickListener
    }

    /**
     * The icon and title are set only if convertView has already run. There is no stored copy for
     * later binding.
     */
    fun updateDialogState(type: Int, image: Int, titles: String) {
        this.type = type
        icon?.setImageResource(image)
        title?.text = titles
    }

}
