/*
 * Screen where a user who signed in through a third party attaches an email and password to that
 * account. The token comes in as a routed argument. Entering an email enables the send-code
 * button, which asks LoginViewModel for a code and starts a 60-second countdown. That countdown
 * ticks on a single-thread scheduler and posts each update to the UI thread. Continue is enabled
 * only while all three fields are filled. A successful bind updates LoginModel and opens either
 * the nickname/avatar screen or the main screen. The countdown is stopped in onDestroyView.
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
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentBindEmailBinding
import com.draremex.porsche_project.viewmodel.LoginViewModel
import com.talmedex.LoginModel
import com.talmedex.flow.mainCollect
import com.talmedex.utils.BaseCenter
import java.util.TimerTask
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Registered under AROUTE_KEY so the router can build this fragment and fill thirdUserToken
 * through the generated Autowired class.
 */
@Route(path = BindEmailFragment.AROUTE_KEY)
class BindEmailFragment : DiagBaseFragment() {
    /**
     * Counts every hasRegisterPasswordErrorLiveData emission, true or false. The tips view appears
     * only on a true emission once the count has reached 2.
     */
    var errorCount = 0

    val tempLayoutId: Int by lazy {
        0
    }

    /**
     * Inflated once, on first access. mViewBinding casts this same instance back to its concrete
     * type so the widgets can be reached.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentBindEmailBinding.inflate(layoutInflater)
    }

    private val mViewBinding: FragmentBindEmailBinding by lazy {
        getViewBinding() as FragmentBindEmailBinding
    }

    private val mViewModel: LoginViewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    @Autowired(name = KEY_THIRD_USER_TOKEN)
    @JvmField
    var thirdUserToken:String?=null

    /**
     * Non-null only while a countdown runs. startTimer checks it, so tapping again mid-countdown
     * does not start a second one.
     */
    var mScheduledExecutorService: ScheduledExecutorService? = null
    /**
     * Seconds left on the send-code button. The first tick shows "60s" and leaves 59. After 60
     * ticks the value is 0, and the 61st tick restores the button and stops the countdown.
     */
    var mRestDuration = 60

    /**
     * A failure to cancel is logged rather than thrown.
     */
    private fun cancelTimeTask(simpleTimerTask: TimerTask?) {
        if (simpleTimerTask != null) {
            try {
                simpleTimerTask.cancel()
            } catch (e: Exception) {
                LogTool.writeDebug("Error", e.toString())
            }
        }
    }

    private fun startTimer() {
        if (mScheduledExecutorService == null) {
            mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
            mRestDuration = 60
            cancelTimeTask(mTimerTask)
            // The initial delay is 0, so the first tick runs at once and disables the button right
            // after the tap.
            mScheduledExecutorService!!.scheduleAtFixedRate(
                mTimerTask,
                0,
                1,
                TimeUnit.SECONDS
            )
        }
    }

    /**
     * Shutting down stops further ticks from being scheduled. Setting the field to null lets the
     * next startTimer create a fresh executor.
     */
    private fun stopTimer() {
        if (mScheduledExecutorService != null) {
            mScheduledExecutorService!!.shutdown()
            mScheduledExecutorService = null
        }
    }

    /**
     * When true, the next eye tap masks the password; when false, it reveals it. It starts true,
     * so the first tap masks.
     */
    var flag = true

    /**
     * run() executes on the scheduler thread, so all view changes are posted to the UI thread.
     */
    var mTimerTask: TimerTask = object : TimerTask() {
        override fun run() {
            ThreadUtils.runOnUiThread {
                if (mRestDuration <= 0) {
                    mViewBinding.sendEmail.isEnabled = true
                    mViewBinding.sendEmail.setText(R.string.send_code)
                    // The button turns green only when an email is present, matching the email
                    // watcher's colour rule.
                    if(!TextUtils.isEmpty(mViewBinding.email.text.toString())){
                        mViewBinding.sendEmail.setTextColor(ColorUtils.getColor(R.color.color_62c495))
                    }
                    stopTimer()
                } else {
                    mViewBinding.sendEmail.isEnabled = false
                    mViewBinding.sendEmail.text = "" + mRestDuration + "s"
                    mViewBinding.sendEmail.setTextColor(ColorUtils.getColor(R.color.color_666666))
                    mRestDuration--
                }
            }
        }
    }

    override fun getLayoutId() = tempLayoutId

    override fun getViewBinding() = tempViewBinding

    override fun initView() {

    }

    override fun initData() {
        // Only true emissions produce the toast.
        mainCollect(mViewModel.sendEmailSuccess,lifecycleScope){
            if (it){
                ToastUtils.showShort(StringUtils.getString(R.string.verification_code_sent))
            }
        }

        // An empty nickname leads to profile setup. Otherwise the stack is cleared first, so
        // MainFragment is pushed onto an empty stack.
        mainCollect(mViewModel.bindEmailLiveData,lifecycleScope){
            LoginModel.updateLoginBean(it)
            if (TextUtils.isEmpty(it.nickname)){
                pushToStack(R.id.root_layout, NicknameAvatarFragment())
            }else{
                popAllStack()
                pushToStack(R.id.root_layout, MainFragment())
            }
        }

        mainCollect(mViewModel.hasRegisterPasswordErrorLiveData,lifecycleScope){
            errorCount++
            if (it && errorCount >= 2) {
                mViewBinding.tips.visibility = View.VISIBLE
            } else {
                mViewBinding.tips.visibility = View.GONE
            }
        }

        mainCollect(mViewModel.requestErrorEvent,lifecycleScope){
            ToastUtils.showShort(it)
        }

        mViewBinding.forgetPassword.onClick {
            pushToStack(R.id.root_layout, ForgetPasswordFragment())
        }

        // Checks the email format and a limit of 40 characters, then password validity. The code
        // itself is not validated here; checkButtonStatus only requires it to be non-empty before
        // this button is enabled.
        mViewBinding.continues.onClick {
            val email = mViewBinding.email.text.toString().trim()
            if (!BaseCenter.isEmail(email) || email.length > 40) {
                ToastUtils.showShort(StringUtils.getString(R.string.enter_correct_email))
                return@onClick
            }

            val password = mViewBinding.password.text.toString().trim()
            if (!BaseCenter.isPasswordValid(password)) {
                ToastUtils.showShort(StringUtils.getString(R.string.password_limit_length))
                return@onClick
            }
            thirdUserToken?.let {
                // Arguments are passed in this order: email, trimmed code, token, password.
                mViewModel.bindEmail(email,mViewBinding.verification.text.trim().toString(),it,password)
            }
        }

        // Uses the same email check as continue. The 4 is passed to sendCode as-is. The countdown
        // starts right after the request is made.
        mViewBinding.sendEmail.onClick {
            val email = mViewBinding.email.text.toString().trim()
            if (!BaseCenter.isEmail(email) || email.length > 40) {
                ToastUtils.showShort(StringUtils.getString(R.string.enter_correct_email))
                return@onClick
            }
            mViewModel.sendCode(email, 4)
            startTimer()
        }

        mViewBinding.eye.onClick {
            if (!flag) {
                mViewBinding.eye.setImageResource(R.drawable.ic_eye_open)
                mViewBinding.password.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                mViewBinding.eye.setImageResource(R.drawable.ic_eye_close)
                mViewBinding.password.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            flag = !flag
            mViewBinding.password.postInvalidate()
            //切换后将EditText光标置于末尾
            val charSequence: CharSequence = mViewBinding.password.text
            // Selection can only be set on Spannable text, so the cursor is moved to the end only
            // in that case.
            if (charSequence is Spannable) {
                val spanText: Spannable = charSequence
                Selection.setSelection(spanText, charSequence.length)
            }
        }

        // An empty email greys out and disables send-code, and any text enables it. Either way,
        // the continue state is then rechecked.
        mViewBinding.email.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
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
        // The password field starts with the multi-line flag while it is empty. The watcher below
        // removes the flag once text is typed and adds it back when the field is cleared.
        mViewBinding.password.inputType =
            mViewBinding.password.inputType or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        mViewBinding.password.setTypeface(Typeface.DEFAULT)
        mViewBinding.password.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                checkButtonStatus()
                if (mViewBinding.password.text.isNotEmpty()) {
                    // The flag is removed with xor only when it is set, so each edit does not
                    // toggle it back. After the inputType change, the cursor is put back at the
                    // end.
                    if (mViewBinding.password.inputType and InputType.TYPE_TEXT_FLAG_MULTI_LINE != 0) {
                        mViewBinding.password.inputType = mViewBinding.password.inputType xor InputType.TYPE_TEXT_FLAG_MULTI_LINE
                        mViewBinding.password.setSelection(mViewBinding.password.text.length)
                    }
                } else {
                    if (mViewBinding.password.inputType and InputType.TYPE_TEXT_FLAG_MULTI_LINE == 0) {
                        mViewBinding.password.inputType = mViewBinding.password.inputType or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    }
                }
            }
        })
        mViewBinding.verification.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                checkButtonStatus()
            }
        })
    }

    fun checkButtonStatus() {
        if (mViewBinding.email.text.toString().trim().isEmpty() ) {
            mViewBinding.continues.alpha = 0.3f
            mViewBinding.continues.isEnabled = false
        } else {
            if (mViewBinding.verification.text.toString().trim().isEmpty()) {
                mViewBinding.continues.alpha = 0.3f
                mViewBinding.continues.isEnabled = false
            } else {
                if (mViewBinding.password.text.toString().trim().isEmpty()) {
                    mViewBinding.continues.alpha = 0.3f
                    mViewBinding.continues.isEnabled = false
                } else {
                    mViewBinding.continues.alpha = 1f
                    mViewBinding.continues.isEnabled = true
                }
            }
        }
    }


    /**
     * Stops the countdown first, so no further ticks are scheduled once the view is being
     * destroyed.
     */
    override fun onDestroyView() {
        stopTimer()
        super.onDestroyView()
    }

    companion object {
        private val TAG: String by lazy { BindEmailFragment::class.java.simpleName }
        const val AROUTE_KEY = "/app/main/bindemail"
        /**
         * Must match the key string the generated injector reads, or the token is never filled.
         */
        const val KEY_THIRD_USER_TOKEN = "key_third_user_token"
    }
}
