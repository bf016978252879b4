/*
 * Runs the sign-up screen, where the user enters an email, a verification code and a password and
 * then submits them through LoginViewModel. Tapping the send button requests a code and starts a
 * countdown on a single-thread scheduler; each tick posts to the UI thread to update the button
 * until the count reaches zero. The three text watchers share checkButtonStatus, which gates the
 * sign-up button. Results from the view model arrive as collected flows that show toasts or move
 * the fragment stack onward. The field flag tracks whether the password is masked.
 */
package com.draremex.porsche_project.fragment

import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.Selection
import android.text.Spannable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentRegisterBinding
import com.draremex.porsche_project.viewmodel.LoginViewModel
import com.talmedex.LoginModel
import com.talmedex.flow.mainCollect
import com.talmedex.utils.BaseCenter
import com.talmedex.utils.hideSoftKeyboard
import com.talmedex.ysnetwork.HttpConstant
import java.util.TimerTask
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * ARouter resolves this fragment by AROUTE_KEY, the same constant held in the companion object.
 */
@Route(path = RegisterFragment.AROUTE_KEY)
class RegisterFragment : DiagBaseFragment() {

    companion object {
        const val AROUTE_KEY = "/app/main/Register"
        private val TAG: String by lazy { RegisterFragment::class.java.simpleName }
    }

    val tempLayoutId: Int by lazy { 0 }
    /**
     * The binding is inflated once, on first access; getViewBinding returns this same instance.
     */
    val tempViewBinding: ViewBinding by lazy { FragmentRegisterBinding.inflate(layoutInflater) }
    /**
     * Reads through getViewBinding, so every access shares the single binding held by
     * tempViewBinding.
     */
    private val mViewBinding: FragmentRegisterBinding by lazy {
        getViewBinding() as FragmentRegisterBinding
    }

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    private val mViewModel: LoginViewModel by lazy {
        // ViewModelProvider(this) scopes the view model to this fragment.
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    /**
     * Null means no countdown is running; startTimer and stopTimer both use this as the running
     * flag.
     */
    var mScheduledExecutorService: ScheduledExecutorService? = null

    /**
     * Seconds left on the send-code countdown; the timer task shows this value and then lowers it
     * by one on each tick.
     */
    var mRestDuration = 60

    /**
     * Any exception from cancel is logged under "Error" rather than thrown, so the caller goes on
     * regardless.
     */
    private fun cancelTimeTask(
        task: TimerTask?
    ) {
        task?.let {
            try {
                it.cancel()
            } catch (error: Exception) {
                LogTool.writeDebug("Error", error.toString())
            }
        }
    }

    /**
     * The null check makes a second tap during a running countdown do nothing. The initial delay
     * of 0 runs the first tick at once, so the button shows "60s" straight away.
     */
    private fun startTimer() {
        if (mScheduledExecutorService == null) {
            mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
            mRestDuration = 60
            cancelTimeTask(mTimerTask)
            mScheduledExecutorService!!.scheduleAtFixedRate(
                mTimerTask,
                0, 1, TimeUnit.SECONDS
            )
        }
    }

    /**
     * shutdown stops later ticks, and clearing the field lets the next startTimer build a new
     * executor.
     */
    private fun stopTimer() {
        mScheduledExecutorService?.let {
            it.shutdown()
            mScheduledExecutorService = null
        }
    }

    /**
     * Runs on the executor thread and posts all view work to the UI thread. Starting from 60,
     * ticks show "60s" down to "1s"; the 61st tick finds 0, restores the send button and stops the
     * timer.
     */
    var mTimerTask = object : TimerTask() {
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
                    mRestDuration -= 1
                }
            }
        }
    }

    /**
     * Stops scheduling ticks before the view is torn down.
     */
    override fun onDestroyView() {
        stopTimer()
        super.onDestroyView()
    }

    /**
     * Sign-up is enabled only when all three fields are non-empty after trimming; an email of only
     * spaces trims to empty and leaves the button disabled at 0.3 alpha.
     */
    fun checkButtonStatus() {
        if (!TextUtils.isEmpty(mViewBinding.email.text.trim().toString())
            && !TextUtils.isEmpty(mViewBinding.verification.text.trim().toString())
            && !TextUtils.isEmpty(mViewBinding.password.text.trim().toString())
        ) {
            mViewBinding.signUp.setAlpha(1f)
            mViewBinding.signUp.setEnabled(true)
        } else {
            mViewBinding.signUp.setAlpha(0.3f)
            mViewBinding.signUp.setEnabled(false)
        }
    }

    override fun initData() {
    }

    override fun initView() {
        mViewBinding.container.onClick {
            hideSoftKeyboard(activity)
        }
        mViewBinding.back.onClick {
            popToStack()
        }
        // Each error message from the view model is shown as a short toast.
        mainCollect(mViewModel.requestErrorEvent, lifecycleScope) {
            ToastUtils.showShort(it)
        }

        // The returned bean is stored in LoginModel first. An empty nickname pushes the nickname
        // and avatar screen on top; otherwise the whole stack is cleared before MainFragment is
        // shown.
        mainCollect(mViewModel.registerLiveData, lifecycleScope) { loginBean ->
            LoginModel.updateLoginBean(loginBean)
            if (TextUtils.isEmpty(loginBean.nickname)) {
                pushToStack(
                    R.id.root_layout, NicknameAvatarFragment()
                )
            } else {
                popAllStack()
                pushToStack(
                    R.id.root_layout, MainFragment()
                )
            }
        }

        // A toast appears only for a true value; false is ignored.
        mainCollect(mViewModel.sendEmailSuccess, lifecycleScope) {
            if (it) {
                ToastUtils.showShort(StringUtils.getString(R.string.verification_code_sent))
            }
        }

        // The email must pass isValidEmail and be at most 40 characters. The countdown starts as
        // soon as the request is issued, not when sendEmailSuccess arrives.
        mViewBinding.sendEmail.onClick {
            val email = mViewBinding.email.text.toString().trim()
            if (BaseCenter.isValidEmail(email) && email.length <= 40) {
                mViewModel.sendCode(email, 0)
                startTimer()
            } else {
                ToastUtils.showShort(StringUtils.getString(R.string.enter_correct_email))
            }
        }

        mViewBinding.login.onClick {
            popToStack()
        }

        mViewBinding.signUp.onClick {
            val email = mViewBinding.email.text.toString().trim()
            // The empty branch lets a valid email fall through; any other email shows a toast and
            // ends the click.
            if (BaseCenter.isValidEmail(email) && email.length <= 40) {
            } else {
                ToastUtils.showShort(StringUtils.getString(R.string.enter_correct_email))
                return@onClick
            }
            val password = mViewBinding.password.text.toString().trim()
            // The password is trimmed before the isValidPassword check, and the trimmed value is
            // what gets registered.
            if (BaseCenter.isValidPassword(password) == false) {
                ToastUtils.showShort(StringUtils.getString(R.string.password_limit_length))
                return@onClick
            }
            mViewModel.register(
                email,
                password,
                mViewBinding.verification.text.trim().toString()
            )
        }

        // flag true means the password is masked. A tap swaps the eye icon and the transformation
        // method, then flips flag.
        mViewBinding.eye.onClick {
            // Update password visible
            if (flag == false) {
                mViewBinding.eye.setImageResource(R.drawable.ic_eye_open)
                mViewBinding.password.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                mViewBinding.eye.setImageResource(R.drawable.ic_eye_close)
                mViewBinding.password.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            flag = !flag
            mViewBinding.password.postInvalidate()
            // Changing the transformation method can move the cursor, so the selection is put back
            // at the end of the text.
            val content: CharSequence = mViewBinding.password.text
            if (content is Spannable) {
                val spanText = content
                Selection.setSelection(spanText, content.length)
            }
        }

        mViewBinding.email.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // The send button is enabled only while the email field holds text, and its colour
            // follows the same state.
            override fun afterTextChanged(s: Editable) {
                checkButtonStatus()
                if (s.isEmpty()) {
                    mViewBinding.sendEmail.setTextColor(ColorUtils.getColor(R.color.color_666666))
                    mViewBinding.sendEmail.isEnabled = false
                } else {
                    mViewBinding.sendEmail.setTextColor(ColorUtils.getColor(R.color.color_62c495))
                    mViewBinding.sendEmail.isEnabled = true
                }
            }
        })
        // Add the multi-line flag while empty and use the default typeface
        mViewBinding.password.inputType = mViewBinding.password.inputType or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        // Sets the password field's typeface to Typeface.DEFAULT.
        mViewBinding.password.typeface = Typeface.DEFAULT
        mViewBinding.password.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // The multi-line flag is cleared once the password has text and set again when it is
            // empty. xor runs only after the flag is confirmed set, so it always clears the flag.
            override fun afterTextChanged(editable: Editable) {
                checkButtonStatus()
                if (mViewBinding.password.text.length > 0) {
                    if ((mViewBinding.password.inputType and InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0) {
                        mViewBinding.password.inputType =
                            mViewBinding.password.inputType xor InputType.TYPE_TEXT_FLAG_MULTI_LINE
                        // Keeps the cursor at the end after the input type changes.
                        mViewBinding.password.setSelection(mViewBinding.password.text.length)
                    }
                } else {
                    if ((mViewBinding.password.inputType and InputType.TYPE_TEXT_FLAG_MULTI_LINE) == 0) {
                        mViewBinding.password.inputType =
                            mViewBinding.password.inputType or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    }
                }
            }
        })

        mViewBinding.verification.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // A change to the code field only re-checks whether sign-up can be enabled.
            override fun afterTextChanged(editable: Editable) {
                checkButtonStatus()
            }
        })

        // Builds the web view fragment through ARouter, passes the privacy policy URL under
        // "web_url", and pushes it into root_layout.
        mViewBinding.privacyPolicy.onClick {
            val url = HttpConstant.privacyPolicyURL
            val fragment = ARouter.getInstance().build("/app/main/WebView")
                .withString("web_url", url)
                .navigation() as WebViewFragment
            pushToStack(
                R.id.root_layout,
                fragment
            )
        }
        // Same flow as the privacy policy link, but with the terms and conditions URL.
        mViewBinding.termsAndConditions.onClick {
            val url = HttpConstant.termsAndConditionsURL
            val fragment = ARouter.getInstance().build("/app/main/WebView")
                .withString("web_url", url)
                .navigation() as WebViewFragment
            pushToStack(
                R.id.root_layout,
                fragment
            )
        }
    }

    /**
     * Starts true, which the eye handler treats as masked; the first tap shows the password.
     */
    var flag: Boolean = true
}
