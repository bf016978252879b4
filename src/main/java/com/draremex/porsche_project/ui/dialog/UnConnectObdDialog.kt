/*
 * Shows a dialog reporting that the device is disconnected, with a reconnect button and a cancel
 * button whose listeners are registered through chained setters before showing. Reconnect calls
 * its listener without dismissing and hands over the dialog, so the listener decides when to close
 * it. Cancel dismisses first and then calls its listener. Both explanatory texts are set in code
 * so each can get a leading ideographic space.
 */
package com.draremex.porsche_project.ui.dialog

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.talmedex.base.BaseDialog
import com.talmedex.widget.ViewHolder

class UnConnectObdDialog: BaseDialog() {

    private var mTopBtnListener: ((BaseDialog) -> Unit)? = null
    private var mBottomBtnListener: ((BaseDialog) -> Unit)? = null

    override fun intLayoutId(): Int = R.layout.dialog_device_unconnected

    override fun convertView(holder: ViewHolder?, dialog: BaseDialog) {
        setOutCancel(false)
        // Width is 80% of the value from SizeUtils.px2dp, truncated; e.g. 1080 gives 864.
        setWidth((SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()) * 0.8).toInt())

        // This does not dismiss the dialog, so it stays open while a reconnect attempt runs unless
        // the listener closes the dialog it receives.
        requireView().findViewById<View>(R.id.reconnect).setOnClickListener {
            mTopBtnListener?.invoke(dialog)
        }

        requireView().findViewById<View>(R.id.cancel).setOnClickListener {
            dismiss()
            mBottomBtnListener?.invoke(dialog)
        }
        // U+3000 is the full-width ideographic space, which indents the first line by one CJK
        // character width.
        val content1 = "\u3000"+StringUtils.getString(R.string.out_of_connection_tips1)
        requireView().findViewById<TextView>(R.id.content1).text = content1
        val content2 = "\u3000"+StringUtils.getString(R.string.out_of_connection_tips2)
        requireView().findViewById<TextView>(R.id.content2).text = content2
    }

    /**
     * 设置底部按钮点击事件
     */
    fun setBottomButton(listener:(BaseDialog)->Unit):
            UnConnectObdDialog {
        // Returning this lets calls chain, as in setTopButton{...}.setBottomButton{...}; a second
        // call replaces the earlier listener.
        this.mBottomBtnListener = listener
        return this
    }

    /**
     * 设置顶部按钮点击事件
     */
    fun setTopButton(listener:(BaseDialog)->Unit):
            UnConnectObdDialog {
        // Stored for the reconnect click, which passes the dialog so the listener can dismiss it
        // itself.
        this.mTopBtnListener = listener
        return this
    }


}
