/*
 * Runs a password-reset screen: the user enters an email, asks for a verification code, then
 * submits a new password together with that code. Input is checked here before anything reaches
 * LoginViewModel. Results come back through three flows collected in initData: success resets the
 * back stack to the login screen, errors show as toasts, and a sent code shows a confirmation
 * toast. Sending a code starts a 60-second countdown on a single-thread scheduler, and each tick
 * updates the send button on the UI thread. Text watchers on the three fields keep the continue
 * button enabled only while all of them are non-blank.
 */
package com.draremex.porsche_project.fragment

import android.graphics.Typeface
import android.text.Editable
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
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentForgetPasswrodBinding
import com.draremex.porsche_project.viewmodel.LoginViewModel
import com.talmedex.flow.mainCollect
import com.talmedex.utils.BaseCenter
import com.talmedex.utils.hideSoftKeyboard
import java.util.TimerTask
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Description:忘记密码
 */
@Route(path = "/app/main/ForgetPasswordFragment")
class ForgetPasswordFragment : DiagBaseFragment(){

    /**
     * Scoped to this fragment, so the model lives as long as the fragment and its flows can be
     * collected in initData.
     */
    private val mViewModel: LoginViewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    /**
     * Casts the base class's viewBinding to this screen's binding type; any other type there would
     * throw ClassCastException on first use.
     */
    private val mViewBinding: FragmentForgetPasswrodBinding by lazy {
        viewBinding as FragmentForgetPasswrodBinding
    }

    val tempLayoutId: Int by lazy { 0 }

    /**
     * Inflated once on first access, then handed to the base class through getViewBinding.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentForgetPasswrodBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    override fun initData() {
        mViewBinding.container.onClick {
            hideSoftKeyboard(activity)
        }
        mViewBinding.back.onClick { popToStack() }
        // A successful reset clears every fragment from the stack and shows LoginFragment in
        // root_layout, so back cannot return here.
        mainCollect(mViewModel.forgetPasswordLiveData,lifecycleScope){
          popAllStack()
            pushToStack(R.id.root_layout,LoginFragment())
        }
        mainCollect(mViewModel.requestErrorEvent,lifecycleScope){
            ToastUtils.showShort(it)
        }
        // Only a true value shows the toast; a false value is ignored here.
        mainCollect(mViewModel.sendEmailSuccess,lifecycleScope){
            if(it){
                ToastUtils.showShort(StringUtils.getString(R.string.verification_code_sent))
            }
        }

        mViewBinding.continues.onClick {
            val email = mViewBinding.email.text.toString().trim()
            // Trimmed emails longer than 40 characters are rejected even if well-formed, so a
            // valid 41-character address gets the same toast as a malformed one.
            if(!BaseCenter.isValidEmail(email) || email.length>40){
                ToastUtils.showShort(StringUtils.getString(R.string.enter_correct_email))
                return@onClick
            }

            val password = mViewBinding.password.text.toString().trim()
            if(!BaseCenter.isValidPassword(password)){
                ToastUtils.showShort(StringUtils.getString(R.string.password_limit_length))
                return@onClick
            }

            // The verification code is sent trimmed, with no format check; the continue button is
            // enabled only once the code is non-blank.
            mViewModel.forgetPassword(email,password,mViewBinding.verification.text.trim().toString())
        }
        mViewBinding.sendEmail.onClick {
            val email = mViewBinding.email.text.toString().trim()
            if(!BaseCenter.isValidEmail(email) || email.length>40){
                ToastUtils.showShort(StringUtils.getString(R.string.enter_correct_email))
                return@onClick
            }
            // The countdown starts as soon as the request is made, not when sendEmailSuccess
            // reports that the code was sent.
            mViewModel.sendCode(email,type =1)
            startTimer()
        }
        mViewBinding.eye.onClick {
            // flag starts true, so the first tap takes the else branch and masks the password;
            // each later tap flips between masked and visible.
            if (!flag) {
                //设置密码为可见
                mViewBinding.eye.setImageResource(R.drawable.ic_eye_open)
                mViewBinding.password.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                //设置密码为隐藏
                mViewBinding.eye.setImageResource(R.drawable.ic_eye_close)
                mViewBinding.password.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }
            flag = !flag
            //由于改变显示模式后，EditText会重绘界面，光标会重置到0位置，故要重新设置一下光标
            mViewBinding.password.postInvalidate()
            //获取EditText的文字
            val text: Editable = mViewBinding.password.text
            // Changing the transformation method moves the cursor to the start; this puts it back
            // at the end of the text.
            if (text is Spannable) {
                Selection.setSelection(text, text.length)
            }
        }
        mViewBinding.email.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // An empty email greys out and disables the send button; any text re-enables it.
                if(s.length==0){
                    mViewBinding.sendEmail.setTextColor(
                        ColorUtils.getColor(R.color.color_666666)
                    )
                    mViewBinding.sendEmail.isEnabled = false
                }else{
                    mViewBinding.sendEmail.setTextColor(
                        ColorUtils.getColor(R.color.color_62c495)
                    )
                    mViewBinding.sendEmail.isEnabled = true
                }
                checkButtonStatus()
            }
        })

        // Sets one input-type flag bit while the field is empty; the watcher below clears it once
        // text is typed and sets it again when the field is emptied.
        mViewBinding.password.inputType = mViewBinding.password.inputType or 0x00020000
        mViewBinding.password.typeface = Typeface.DEFAULT

        mViewBinding.password.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                checkButtonStatus()
                if (mViewBinding.password.text.isNotEmpty()) {
                    if (mViewBinding.password.inputType and 0x00020000 != 0) {
                        // Rewriting inputType can move the cursor, so the selection is put back at
                        // the end of the text.
                        mViewBinding.password.inputType =
                            mViewBinding.password.inputType xor 0x00020000
                        mViewBinding.password.setSelection(mViewBinding.password.text.length)
                    }
                } else {
                    if (mViewBinding.password.inputType and 0x00020000 == 0) {
                        mViewBinding.password.inputType =
                            mViewBinding.password.inputType or 0x00020000
                    }
                }
            }
        })
        mViewBinding.verification.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                checkButtonStatus()
            }
        })

    }

    override fun initView() {

    }
    /**
     * Each tick runs on the scheduler thread and posts its work to the UI thread, because the
     * views may only be changed there.
     */
    var mTimerTask: TimerTask = object : TimerTask() {
        override fun run() {
            ThreadUtils.runOnUiThread {
                // Starting from 60, the first tick fires at once and shows "60s", and each later
                // tick shows one less. The tick after "1s" finds 0 and restores the button, about
                // 60 seconds after the tap.
                if ( mRestDuration<=0) {
                    mViewBinding.sendEmail.isEnabled = true
                    mViewBinding.sendEmail.setText(R.string.send_code)
                    mViewBinding.sendEmail.setTextColor(
                        ColorUtils.getColor(R.color.color_62c495)
                    )
                    // Shutting down the scheduler stops further ticks; the next send tap creates a
                    // new scheduler and reschedules this same task.
                    stopTimer()
                } else {
                    mViewBinding.sendEmail.isEnabled = false
                    mViewBinding.sendEmail.text = "${ mRestDuration}s"
                    mViewBinding.sendEmail.setTextColor(
                        ColorUtils.getColor(R.color.color_666666)
                    )
                    --mRestDuration
                }
            }

        }
    }
    /**
     * Any exception from cancel is logged and swallowed, so startTimer goes on to schedule the
     * task.
     */
    private fun cancelTimeTask(timerTask: TimerTask?) {
        try {
            timerTask?.cancel()
        } catch (e: Exception) {
            LogTool.writeDebug("Error", e.toString())
        }
    }
    /**
     * Called from all three watchers. Whitespace-only input counts as empty, so "   " in any field
     * keeps continue at 30% opacity and disabled.
     */
    fun checkButtonStatus(){
        if(TextUtils.isEmpty(mViewBinding.email.text.trim().toString())
            || TextUtils.isEmpty(mViewBinding.verification.text.trim().toString())
            || TextUtils.isEmpty(mViewBinding.password.text.trim().toString())
        ){
            mViewBinding.continues.alpha =0.3f
            mViewBinding.continues.isEnabled = false
        }else{
            mViewBinding.continues.alpha =1f
            mViewBinding.continues.isEnabled = true
        }
    }

    /**
     * Seconds left in the countdown; it is read and decremented only inside the UI-thread block
     * and reset to 60 on each start.
     */
    var mRestDuration = 60
    /**
     * When true, the next eye tap masks the password; when false, it reveals it.
     */
    var flag = true
    /**
     * Non-null only while a countdown runs; startTimer and stopTimer use null to tell whether it
     * is running.
     */
    var mScheduledExecutorService: ScheduledExecutorService? = null
    private fun startTimer() {
        // A tap during a running countdown does nothing here, so only one scheduler and one
        // countdown exist at a time.
        if (null == mScheduledExecutorService) {
            mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
            mRestDuration = 60
            cancelTimeTask(mTimerTask)
            mScheduledExecutorService!!.scheduleAtFixedRate(mTimerTask, 0, 1, TimeUnit.SECONDS)
        }
    }
    private fun stopTimer() {
        mScheduledExecutorService?.let {
            it.shutdown()
            mScheduledExecutorService = null
        }
    }

    /**
     * Stops the countdown before the views are destroyed, so no further ticks are scheduled to
     * touch the binding.
     */
    override fun onDestroyView() {
        stopTimer()
        super.onDestroyView()
    }

    companion object {
        private val TAG: String by lazy { ForgetPasswordFragment::class.java.simpleName }
        const val AROUTE_KEY = "/app/main/ForgetPasswordFragment"
    }
}
