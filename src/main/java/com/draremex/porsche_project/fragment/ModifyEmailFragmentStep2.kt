/*
 * Runs the second step of changing an account email: the user enters a new address, requests a
 * verification code for it and submits the change. The previous code and address come from the
 * fragment arguments in initView, and the save handler forwards them with the new values to
 * LoginViewModel.modifyEmail. Requesting a code starts a countdown on a single-thread scheduler,
 * with each tick posted to the UI thread, that locks the send button for 60 seconds. Text watchers
 * enable the buttons only while their fields have text. A success event on EventBus leaves the
 * screen the same way the back arrow does.
 */
package com.draremex.porsche_project.fragment

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentModifyEmailBinding
import com.draremex.porsche_project.viewmodel.LoginViewModel
import com.talmedex.eventBus.EventbusModifyEmailSuccess
import com.talmedex.flow.mainCollect
import com.talmedex.utils.BaseCenter
import java.util.TimerTask
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/app/main/ModifyEmailFragmentStep2")
class ModifyEmailFragmentStep2 : DiagBaseFragment() {

    val tempLayoutId: Int by lazy { 0 }

    /**
     * Inflated once, on first access. getViewBinding returns this object, so mViewBinding below
     * casts this same instance, and every view access in the fragment shares one binding.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentModifyEmailBinding.inflate(layoutInflater)
    }

    private val mViewBinding: FragmentModifyEmailBinding by lazy {
        getViewBinding() as FragmentModifyEmailBinding
    }

    companion object {
        private val TAG: String by lazy { ModifyEmailFragmentStep2::class.java.simpleName }
        const val AROUTE_KEY = "/app/main/ModifyEmailFragmentStep2"
    }

    /**
     * Read from the "key_code" and "key_email" arguments in initView and passed unchanged to
     * modifyEmail when saving.
     */
    var oldCode: String? = null
    var oldEmail: String? = null

    private val mViewModel: LoginViewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    var flag = true
    /**
     * Seconds left in the countdown. startTimer resets it to 60, and each tick that updates the
     * button decrements it.
     */
    var mRestDuration = 60
    /**
     * Non-null only while a countdown runs. startTimer treats null as "not running", and stopTimer
     * resets it to null.
     */
    var mScheduledExecutorService: ScheduledExecutorService? = null
    /**
     * With a one-second period, the ticks at 0 to 59 seconds show "60s" down to "1s". The tick at
     * 60 seconds finds 0, restores the send button and stops the scheduler.
     */
    var mTimerTask: TimerTask = object : TimerTask() {
        override fun run() {
            ThreadUtils.runOnUiThread {
                if (mRestDuration <= 0) {
                    mViewBinding.run {
                        sendEmail.isEnabled = true
                        sendEmail.setText(R.string.send_code)
                        sendEmail.setTextColor(ColorUtils.getColor(R.color.color_62c495))
                    }
                    stopTimer()
                } else if (view != null) {
                    mViewBinding.run {
                        sendEmail.isEnabled = false
                        sendEmail.text = "${mRestDuration}s"
                        sendEmail.setTextColor(ColorUtils.getColor(R.color.color_666666))
                    }
                    mRestDuration--
                }
            }
        }
    }

    /**
     * Cancels the task, logging any exception instead of rethrowing it. A null task is ignored.
     */
    private fun cancelTimeTask(task: TimerTask?) {
        if (task == null) {
            return
        }
        try {
            task.cancel()
        } catch (e: Exception) {
            LogTool.writeDebug("Error", e.toString())
        }
    }

    private fun startTimer() {
        // A second tap while a countdown is running does not restart it, because the scheduler
        // already exists.
        if (mScheduledExecutorService == null) {
            mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
            mRestDuration = 60
            cancelTimeTask(mTimerTask)
            // The zero initial delay makes the first tick run at once, so the button shows "60s"
            // right after tapping.
            mScheduledExecutorService!!.scheduleAtFixedRate(mTimerTask, 0, 1, TimeUnit.SECONDS)
        }
    }

    private fun stopTimer() {
        if (mScheduledExecutorService != null) {
            // Shutting down stops further periodic runs. Clearing the field lets the next
            // startTimer create a fresh scheduler.
            mScheduledExecutorService!!.shutdown()
            mScheduledExecutorService = null
        }
    }

    /**
     * 检查按钮的状态
     */
    fun checkButtonStatus() {
        // Both fields are trimmed before the check, so input made only of spaces counts as empty
        // and keeps save dimmed at 0.3 alpha and disabled.
        if (TextUtils.isEmpty(mViewBinding.email.text.trim().toString()) || TextUtils.isEmpty(
                mViewBinding.verification.text.trim().toString()
            )
        ) {
            mViewBinding.run {
                save.alpha = 0.3f 
                save.setEnabled(false)
            }
        } else {
            mViewBinding.run {
                save.alpha = 1f 
                save.setEnabled(true)
            }
        }
    }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    override fun initData() {
        // Shows a toast only when the emitted value is true. A false value is ignored.
        mViewModel.sendEmailSuccess.mainCollect(lifecycleScope) {
            if (it) {
                ToastUtils.showShort(StringUtils.getString(R.string.verification_code_sent))
            }
        }
        mViewModel.requestErrorEvent.mainCollect(lifecycleScope) {
            ToastUtils.showShort(it)
        }
        // Checks the trimmed address, then sends the new address, the trimmed code and the two
        // previous values, and finally hides the keyboard.
        mViewBinding.save.onClick {
            val emails = mViewBinding.email.text.toString().trim()
            // Addresses longer than 40 characters are rejected even when BaseCenter.isEmail
            // accepts them. A 41-character address shows the error toast and returns.
            if (!BaseCenter.isEmail(emails) || emails.length > 40) {
                ToastUtils.showShort(StringUtils.getString(R.string.enter_correct_email))
                return@onClick
            }
            mViewModel.modifyEmail(
                emails,
                mViewBinding.verification.text.toString().trim(),
                oldCode!!,
                oldEmail!!
            )
            activity?.let { KeyboardUtils.hideSoftInput(it) }
        }
        mViewBinding.sendEmail.onClick {
            val emails = mViewBinding.email.text.toString().trim()
            if (!BaseCenter.isEmail(emails) || emails.length > 40) {
                ToastUtils.showShort(StringUtils.getString(R.string.enter_correct_email))
                return@onClick
            }
            // Sends the code request, then starts the countdown in the same tap.
            mViewModel.sendCode(
                mViewBinding.email.text.toString(),
                3
            )
            startTimer()
        }
        mViewBinding.email.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // The send button follows only whether the field is empty, and the text is not
                // trimmed here, so one space enables it. Save is re-checked after every change.
                if (s.isEmpty()) {
                    mViewBinding.run {
                        sendEmail.setTextColor(ColorUtils.getColor(R.color.color_666666))
                        sendEmail.isEnabled = false
                    }
                } else {
                    mViewBinding.run {
                        sendEmail.setTextColor(ColorUtils.getColor(R.color.color_62c495))
                        sendEmail.isEnabled = true
                    }
                }
                checkButtonStatus()
            }
        })
        mViewBinding.verification.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                checkButtonStatus()
            }
        })
    }

    override fun initView() {
        // Checks first because registering the same subscriber twice with EventBus throws.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Each value falls back to an empty string when its key is missing.
        oldCode = arguments?.getString("key_code", "")
        oldEmail = arguments?.getString("key_email", "")
        mViewBinding.titleBar.title = StringUtils.getString(R.string.modify_email)
        mViewBinding.titleBar.setBackImageListener {
            // invoke returns Unit, never null, so popToStack runs only when no back listener is
            // set.
            mBackListener?.invoke() ?: popToStack()
        }
        mViewBinding.emailTitle.setText(StringUtils.getString(R.string.new_email))
        mViewBinding.email.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))

    }

    override fun onDestroy() {
        // Pairs with the registration in initView, so events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Stops the countdown along with the view, so ticks do not keep running after the view is
        // gone.
        stopTimer()
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusModifyEmailSuccess) {
        mBackListener?.invoke() ?: popToStack()
    }

    /**
     * Set by the host through setBackListener. When null, leaving the screen falls back to
     * popToStack.
     */
    private var mBackListener: (() -> Unit)? = null

    fun setBackListener(listener: () -> Unit) {
        mBackListener = listener
    }
}
