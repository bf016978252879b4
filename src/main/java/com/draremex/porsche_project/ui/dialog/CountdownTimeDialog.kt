/*
 * Shows a dialog that counts down a number of seconds taken from its arguments, drawing the count
 * as three digit buttons for hundreds, tens and ones. convertView reads the title, content and
 * time from the argument bundle and binds the views. When a time is present, showTime draws the
 * starting digits and starts a CountDownTimer that redraws them every second. When the timer ends,
 * the dialog dismisses itself on the main thread and then notifies the OnCountdownFinish listener
 * set through setOnFinish. Destroying the view cancels the timer and drops it.
 */
package com.draremex.porsche_project.ui.dialog

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.draremex.porsche_project.R
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.talmedex.base.BaseDialog
import com.talmedex.widget.ViewHolder

class CountdownTimeDialog : BaseDialog() {
    private lateinit var mCountDownText1: QMUIRoundButton
    private lateinit var mCountDownText2: QMUIRoundButton
    private lateinit var mCountDownText3: QMUIRoundButton

    private lateinit var titleTv: TextView
    private lateinit var contentTv: TextView

    private var countDownTimer: CountDownTimer? = null
    private var onCountdownFinish: OnCountdownFinish? = null
    private var content: String? = null


    override fun intLayoutId(): Int {
        return R.layout.dialog_count_down
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onDestroyView() {
        // Cancelling here stops further ticks from writing into this dialog's views, and stops
        // onFinish from dismissing it or calling the listener after the view is gone.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        val title = arguments?.getString(KEY_TITLE)
        // Bundle.getLong gives 0 for a missing key, so time is null only when there are no
        // arguments at all; a missing time still reaches showTime as 0.
        val time = arguments?.getLong(KEY_TIME)
        val content = arguments?.getString(KEY_CONTENT)
        setCommonOutCancel(false)
        setWidth((SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()) * 0.8).toInt())

        titleTv = holder.findView(R.id.title) as TextView
        contentTv = holder.findView(R.id.tv_content) as TextView
        mCountDownText1 = holder.findView(R.id.tv_count_down_1) as QMUIRoundButton
        mCountDownText2 = holder.findView(R.id.tv_count_down_2) as QMUIRoundButton
        mCountDownText3 = holder.findView(R.id.tv_count_down_3) as QMUIRoundButton
        contentTv.text = content

        if (!TextUtils.isEmpty(title)) {
            titleTv.text = title
        }
        time?.let {
            showTime(time)
        }
    }

    /**
     * 显示时间
     */
    private fun showTime(countDownTime: Long) {
        // The count shown is one more than the seconds passed in. For 59 it becomes 60 and shows
        // 0, 6, 0. The hundreds slot takes every digit above the tens, so 1233 shows 12, 3, 4.
        val time = countDownTime + 1
        val ge = time % 10
        val shi = time % 100 / 10
        val bai = time / 100
        mCountDownText1.text = "$bai"
        mCountDownText2.text = "$shi"
        mCountDownText3.text = "$ge"
        // The timer runs for countDownTime seconds and ticks once per second.
        countDownTimer = object : CountDownTimer(countDownTime * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the remaining milliseconds and the +1 rounds up, so
                // 58,400 ms left shows 0, 5, 9.
                val time = millisUntilFinished / 1000 + 1
                val ge = time % 10
                val shi = time % 100 / 10
                val bai = time / 100
                mCountDownText1.text = "$bai"
                mCountDownText2.text = "$shi"
                mCountDownText3.text = "$ge"
            }

            override fun onFinish() {
                // The order is cancel, then dismiss, then the listener, so the listener runs after
                // the dialog has been asked to close.
                Handler(Looper.getMainLooper()).post {
                    countDownTimer?.cancel()
                    dismiss()
                    onCountdownFinish?.onFinish()
                }
            }
        }
        countDownTimer?.start()
    }



    /**
     * Forwards to setOutCancel and returns this so calls can be chained; convertView calls it with
     * false.
     */
    fun setCommonOutCancel(outCancel: Boolean): CountdownTimeDialog {
        this.setOutCancel(outCancel)
        return this
    }


    fun setContent(content: String) {
        this.content = content
    }

    /**
     * listener
     */
    fun setOnFinish(onCountdownFinish: OnCountdownFinish) {
        this.onCountdownFinish = onCountdownFinish
    }


    interface OnCountdownFinish {
        /**
         * 完成倒计时回调
         */
        fun onFinish()
    }

    companion object {
        const val KEY_TITLE = "key_title"
        const val KEY_TIME = "key_time"
        const val KEY_CONTENT = "key_content"
    }
}
