/*
 * Shows a non-cancellable, centred reconnect prompt. Its OK button starts under disableAlpha while
 * a background thread counts the label down from (5) to (0), one step per second, and then
 * restores the plain label and normalAlpha. Tapping the button calls reconnectClick and then sets
 * type to RECONNECTING, whose setter swaps the visible layout on the UI thread. The setter only
 * reaches the views after convertView has bound them; before that it just stores the value.
 */
package com.draremex.porsche_project.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.base.jetpackmvvm.ext.view.disableAlpha
import com.base.jetpackmvvm.ext.view.invisible
import com.base.jetpackmvvm.ext.view.normalAlpha
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.draremex.porsche_project.R
import com.talmedex.base.BaseDialog
import com.talmedex.widget.ViewHolder
import kotlin.concurrent.thread

class FenveLioReconnectDialog : BaseDialog() {

    companion object {
        /**
         * Lazy simple class name, read once into showTag when the companion object initialises.
         */
        private val TAG by lazy { FenveLioReconnectDialog::class.java.simpleName }
        val showTag = TAG
    }

    enum class ReconnectType {
        NOT_CONNECT,
        RECONNECTING,
    }

    private var okButton: TextView? = null
    private var notStartLayout: ConstraintLayout? = null
    private var connectingLayout: ConstraintLayout? = null

    /**
     * Optional caller hook, run on each tap that clickNoRepeat lets through and before the state
     * switches to RECONNECTING; nothing runs if it is null.
     */
    var reconnectClick: (() -> Unit)? = null
    /**
     * The setter posts the view change to the UI thread, so any thread may call it. RECONNECTING
     * hides notStartLayout and shows connectingLayout, and NOT_CONNECT does the reverse. Views not
     * yet bound are null and are skipped, and any exception is only printed.
     */
    var type: ReconnectType = ReconnectType.NOT_CONNECT
        set(value) {
            field = value
            ThreadUtils.runOnUiThread {
                try {
                    when (value) {
                        ReconnectType.RECONNECTING -> {
                            okButton?.run {
                                disableAlpha()
                            }
                            notStartLayout?.invisible()
                            connectingLayout?.visible()
                        }
                        ReconnectType.NOT_CONNECT -> {
                            okButton?.run {
                                normalAlpha()
                            }
                            notStartLayout?.visible()
                            connectingLayout?.invisible()
                        }
                        else -> {}
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    override fun intLayoutId(): Int = R.layout.dialog_fenvelio_reconnect

    @SuppressLint("SetTextI18n")
    override fun convertView(holder: ViewHolder?, dialog: BaseDialog?) {
        setMargin(45)
        setGravity(Gravity.CENTER)
        setOutCancel(false)
        okButton = holder?.findView(R.id.btn_ok)
        okButton?.run {
            disableAlpha()
        }
        // Starts the label at (5) to match the five one-second steps of the countdown below.
        okButton?.run { text = StringUtils.getString(R.string.app_continue) + " " + "(5)" }
        notStartLayout = holder?.findView(R.id.not_start_layout)
        connectingLayout = holder?.findView(R.id.connecting_layout)
        notStartLayout?.visible()
        connectingLayout?.invisible()

        // 5 秒倒计时结束后按钮才可用
        thread {
            (0..4).forEach {
                Thread.sleep(1000)
                ThreadUtils.runOnUiThread {
                    okButton?.run { text = StringUtils.getString(R.string.app_continue) + " (${4 - it})" }
                }
            }
            ThreadUtils.runOnUiThread { okButton?.run { text = StringUtils.getString(R.string.app_continue); normalAlpha() } }
        }

        okButton?.clickNoRepeat {
            reconnectClick?.invoke()
            // Setting the type also reapplies disableAlpha to this button and shows
            // connectingLayout in place of notStartLayout.
            type = ReconnectType.RECONNECTING
        }
    }

}
