/*
 * Runs the first step of changing the account email: the current address is shown read-only, a
 * verification code can be requested for it, and the entered code is validated through
 * LoginViewModel. initData collects the view model's flows, which drive toasts and navigation. A
 * validated code goes to the caller's click listener if one is set, and otherwise to a pushed
 * ModifyEmailFragmentStep2 carrying the email and code. Requesting a code starts a single-thread
 * scheduled executor that runs mTimerTask once a second; it stops when the count reaches zero or
 * the view is destroyed. A success event received over EventBus closes the screen after 500 ms.
 */
package com.draremex.porsche_project.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentModifyEmailBinding
import com.draremex.porsche_project.viewmodel.LoginViewModel
import com.talmedex.LoginModel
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

@Route(path = ModifyEmailFragmentStep1.AROUTE_KEY)
class ModifyEmailFragmentStep1 : DiagBaseFragment() {
    companion object {
        const val AROUTE_KEY = "/app/main/ModifyEmailFragmentStep1"
        private val TAG: String by lazy { ModifyNameFragment::class.java.simpleName }
    }

    private val mViewModel: LoginViewModel by lazy {
        ViewModelProvider(this)[LoginViewModel::class.java]
    }
    private val mViewBinding: FragmentModifyEmailBinding by lazy {
        viewBinding as FragmentModifyEmailBinding
    }

    /**
     * Non-null only while a countdown runs; startTimer uses it as the guard against starting a
     * second countdown.
     */
    var mScheduledExecutorService: ScheduledExecutorService? = null
    /**
     * Seconds left before the resend button is enabled again; startTimer resets it to 60 and each
     * tick of mTimerTask lowers it by one.
     */
    var mRestDuration: Int = 60

    var flag: Boolean = true

    // Counts the resend button down once per second until it can be used again
    var mTimerTask: TimerTask = object : TimerTask() {
        override fun run() {
            ThreadUtils.runOnUiThread {
                if (mRestDuration <= 0) {
                    mViewBinding.sendEmail.isEnabled = true
                    mViewBinding.sendEmail.setText(R.string.send_code)
                    mViewBinding.sendEmail.setTextColor(ColorUtils.getColor(R.color.color_62c495))
                    stopTimer()
                } else {
                    mViewBinding.sendEmail.isEnabled = false
                    mViewBinding.sendEmail.text = "${mRestDuration}s"
                    mViewBinding.sendEmail.setTextColor(ColorUtils.getColor(R.color.color_666666))
                    mRestDuration--
                }
            }
        }
    }

    /**
     * Swallows and logs any exception from cancel, so the caller carries on either way.
     */
    private fun cancelTimeTask(timerTask: TimerTask?) {
        timerTask?.let {
            try {
                timerTask.cancel()
            } catch (e: Exception) {
                LogTool.writeDebug("Error", e.toString())
            }
        }
    }

    /**
     * With a 60 s start and runs at t=0..59 s, the button shows 60s down to 1s. The run at t=60 s
     * sees 0, enables the button again and calls stopTimer.
     */
    private fun startTimer() {
        if (mScheduledExecutorService == null) {
            mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
            mRestDuration = 60
            cancelTimeTask(mTimerTask)
            mScheduledExecutorService!!.scheduleAtFixedRate(
                mTimerTask,
                0,
                1,
                TimeUnit.SECONDS
            )
        }
    }

    /**
     * shutdown stops further ticks without waiting for a running one. Clearing the field lets the
     * next startTimer create a new executor and reset the count.
     */
    private fun stopTimer() {
        mScheduledExecutorService?.let {
            it.shutdown()
            mScheduledExecutorService = null
        }
    }

    /**
     * Either listener is set only by a host. When it is absent, the fragment falls back to popping
     * itself or pushing step 2 on its own.
     */
    private var mBackListener: (() -> Unit)? = null
    fun setBackListener(listener: () -> Unit) {
        mBackListener = listener
    }

    private var mClickListener: ((email: String, code: String) -> Unit)? = null
    fun setClickListener(listener: ((email: String, code: String) -> Unit)) {
        mClickListener = listener
    }

    /**
     * Save is enabled only when both the email and the code are non-blank after trimming;
     * otherwise it is dimmed to 30% opacity and disabled.
     */
    fun checkButtonStatus() {
        if (!mViewBinding.email.text.trim().isNullOrEmpty() && !mViewBinding.verification.text.trim().isNullOrEmpty()) {
            mViewBinding.save.alpha = 1f
            mViewBinding.save.isEnabled = true
        } else {
            mViewBinding.save.alpha = 0.3f
            mViewBinding.save.isEnabled = false
        }
    }

    /**
     * Returns the lazily held 0, and the screen's views come from getViewBinding instead.
     */
    override fun getLayoutId(): Int = tempLayoutId

    val tempLayoutId: Int by lazy { 0 }
    override fun getViewBinding(): ViewBinding = tempViewBinding

    val tempViewBinding: ViewBinding by lazy { FragmentModifyEmailBinding.inflate(layoutInflater) }

    override fun initData() {
        // These flows are collected in lifecycleScope, so collection stops when the fragment's
        // lifecycle ends.
        mViewModel.sendEmailSuccess.mainCollect(lifecycleScope) {
            if (it) {
                ToastUtils.showShort(StringUtils.getString(R.string.verification_code_sent))
            }
        }
        // The email is read again from the field here rather than taken from the value sent with
        // validateCode. The emitted value is used as the code passed on to step 2 or to the
        // listener.
        mViewModel.validateCodeLiveData.mainCollect(lifecycleScope) {
            val bundle = Bundle()
            bundle.putString("key_email", mViewBinding.email.text.toString())
            bundle.putString("key_code", it)
            if (mClickListener == null) {
                val next = ModifyEmailFragmentStep2()
                next.arguments = bundle
                pushToStack(R.id.root_layout, next)
            } else {
                mClickListener?.invoke(mViewBinding.email.text.toString(), it)
            }
        }

        mViewModel.requestErrorEvent.mainCollect(lifecycleScope) {
            ToastUtils.showShort(it)
        }

        mViewBinding.save.onClick {
            val email = mViewBinding.email.text.toString().trim()
            // Rejects addresses that fail BaseCenter.isValidEmail or are longer than 40
            // characters; a valid 41-character address is still refused.
            if (!BaseCenter.isValidEmail(email) || email.length > 40) {
                ToastUtils.showShort(StringUtils.getString(R.string.enter_correct_email))
                return@onClick
            }
            mViewModel.validateCode(
                email = email,
                code = mViewBinding.verification.text.trim().toString()
            )
        }

        mViewBinding.sendEmail.onClick {
            val email = mViewBinding.email.text.toString().trim()
            if (!BaseCenter.isValidEmail(email) || email.length > 40) {
                ToastUtils.showShort(StringUtils.getString(R.string.enter_correct_email))
                return@onClick
            }
            // The countdown starts right after the request is made, without waiting for
            // sendEmailSuccess, so it runs even if the request later fails.
            mViewModel.sendCode(
                email = email,
                type = 2
            )
            startTimer()
        }

        mViewBinding.email.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // An empty email disables the resend button and greys it out, and any text turns it
            // back on. The save state is then checked again, because it depends on this field.
            override fun afterTextChanged(s: Editable) {
                if (s.isEmpty()) {
                    mViewBinding.sendEmail.setTextColor(ColorUtils.getColor(R.color.color_666666))
                    mViewBinding.sendEmail.isEnabled = false
                } else {
                    mViewBinding.sendEmail.setTextColor(ColorUtils.getColor(R.color.color_62c495))
                    mViewBinding.sendEmail.isEnabled = true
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
        // The isRegistered check avoids the exception EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mViewBinding.sendEmail.setTextColor(ColorUtils.getColor(R.color.color_62c495))

        mViewBinding.titleBar.title = StringUtils.getString(R.string.modify_email)
        mViewBinding.titleBar.setBackImageListener {
            if (mBackListener == null) {
                popToStack()
            } else {
                mBackListener?.invoke()
            }
        }
        mViewBinding.emailTitle.text = StringUtils.getString(R.string.email)
        mViewBinding.email.setTextColor(ColorUtils.getColor(R.color.color_777777))
        // The field is filled from the logged-in user's info and then locked, so the code is
        // always requested for the current address.
        mViewBinding.email.setText(LoginModel.userInfo?.email)
        mViewBinding.email.isEnabled = false
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Stops the countdown here so ticks do not keep writing to the binding after the view is gone.
     */
    override fun onDestroyView() {
        stopTimer()
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusModifyEmailSuccess) {
        // The 500 ms delay gives the success feedback time to show before the screen is closed
        // through the back listener or popToStack.
        ThreadUtils.getMainHandler().postDelayed({
            if (mBackListener == null) {
                popToStack()
            } else {
                mBackListener?.invoke()
            }
        }, 500)
    }

}
