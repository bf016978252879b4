/*
 * Runs the sign-in screen: it takes an email and password or a Google, AppGallery, VK or Facebook
 * sign-in, hands the credentials to LoginViewModel, and collects the view model's results to save
 * the login and open the nickname setup or the home screen. The build flavor picks one of two view
 * bindings once, and initView, checkButtonStatus and onDestroyView each cast viewBinding to that
 * same type. A provider flow starts in a signIn method; its token comes back through
 * onActivityResult or a callback and goes to loginThird, and the answer returns through
 * loginThirdLiveData. The main-thread handler and the runnable field together drive the FenveLio
 * background cycle, which onDestroyView stops.
 */
package com.draremex.porsche_project.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.scanreport.ReportManager
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainActivity
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.ysandroidsdk.EntryInfo
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentLoginBinding
import com.draremex.porsche_project.databinding.FragmentFenvelioLoginBinding
import com.draremex.porsche_project.ui.dialog.DialogUtils
import com.draremex.porsche_project.ui.dialog.FenveLioNetworkErrorDialog
import com.draremex.porsche_project.viewmodel.LoginType
import com.draremex.porsche_project.viewmodel.LoginViewModel
import com.fenvelio.loginhelper.FacebookAuthCallback
import com.fenvelio.loginhelper.LoginHelper
import com.fenvelio.loginhelper.VKAuthCallback
import com.talmedex.Constants
import com.talmedex.LoginModel
import com.talmedex.base.BaseConfig
import com.talmedex.eventBus.EventbusJumpDiag
import com.talmedex.flow.mainCollect
import com.talmedex.utils.ClickableAndColorSpan
import com.talmedex.utils.QuickIntentUtils
import com.talmedex.utils.hideSoftKeyboard
import com.talmedex.utils.isEmail
import com.talmedex.ysdatareport.YSDataReport
import com.talmedex.ysnetwork.HttpConstant
import java.util.Locale
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * The path must stay equal to AROUTE_KEY in the companion object.
 */
@Route(path = "/app/main/login")
class LoginFragment : DiagBaseFragment() {
    /**
     * Counts cycle ticks, and only its value modulo 4 picks a slide. The shown code never resets
     * it, so a recreated view carries on from the last slide.
     */
    var loopIndex = 0
    /**
     * The cycle task re-posts itself only while this field is non-null, so setting it to null ends
     * the loop.
     */
    var runnable: Runnable? = null
    /**
     * initView overwrites this from R.string.google_server_client_id before the Google helper is
     * set up.
     */
    private var serverClientId = "YOUR_GOOGLE_SERVER_CLIENT_ID"

    /**
     * Always 0. This is what getLayoutId reports; the inflated views come through getViewBinding.
     */
    val tempLayoutId: Int by lazy {
        0
    }

    /**
     * The layout is picked once from the build flavor: FenveLio flavors use their own login
     * layout, except "obdockerru" and debug or beta builds. initView and onDestroyView repeat this
     * same test and cast viewBinding to match, so all three must stay identical or the casts fail.
     */
    val tempViewBinding: ViewBinding by lazy {
        if ((BaseConfig.FLAVOR.lowercase(Locale.ROOT)
                .startsWith("fenvelio") && !isDebug && !isBeta)
            && !BaseConfig.FLAVOR.lowercase(Locale.ROOT).contains("obdockerru")
        ) {
            FragmentFenvelioLoginBinding.inflate(
                layoutInflater
            )

        } else {
            FragmentLoginBinding.inflate(
                layoutInflater
            )
        }


    }

    override fun getLayoutId(): Int = tempLayoutId

    /**
     * Every call returns the one lazily inflated binding, so all the casts in this class act on
     * the same view tree, including after the view is recreated.
     */
    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    /**
     * Nothing is loaded here; initView starts the client-init request itself.
     */
    override fun initData() {

    }

    companion object {
        const val AROUTE_KEY = "/app/main/login"

        private val TAG: String by lazy { LoginFragment::class.java.simpleName }

        /**
         * isBeta and isDebug are fixed at false, so the flavor test depends only on the name. For
         * example, "FenveLioGlobal" lowercases to a string that starts with "fenvelio" and gets
         * the FenveLio layout, while "fenvelioobdockerru" contains "obdockerru" and gets the
         * standard layout.
         */
        private val isBeta: Boolean by lazy { false }
        private val isDebug = false

    }


    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first access.
     */
    internal val mViewModel: LoginViewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }


    override fun initView() {

        // Must run before initWithServerClientId below, which reads the value.
        serverClientId = StringUtils.getString(R.string.google_server_client_id)
        // The helpers are set up only while an activity is attached. A null provider skips its
        // setup here, and initLoginView later hides that provider's button.
        activity?.let {
            LoginHelper.shared.loginGoogle?.initWithServerClientId(serverClientId, it)

            LoginHelper.shared.loginAppGallery?.initWithActivity(it)

            LoginHelper.shared.loginVK?.initWithActivity(it)

            LoginHelper.shared.loginFacebook?.initWith()
        }

        // Same test as tempViewBinding, so the initializer that runs matches the binding's
        // concrete type.
        if ((BaseConfig.FLAVOR.lowercase(Locale.ROOT)
                .startsWith("fenvelio") && !isDebug && !isBeta)
            && !BaseConfig.FLAVOR.lowercase(Locale.ROOT).contains("obdockerru")
        ) {
            initFenveLioLoginView()
        } else {
            initLoginView()
        }

    }


    private fun initLoginView() {

        // This cast holds only because tempViewBinding took its else branch for this flavor.
        val mViewBind = viewBinding as FragmentLoginBinding

        // Pre-fills the field with the last email stored in LoginModel.
        mViewBind.email.setText(LoginModel.lastEmail)

        mViewBind.container.onClick {
            activity.hideSoftKeyboard()
        }

        mViewModel.getClientInit()

        // The Facebook button shows only when the server's fbLogin flag is set and a Facebook
        // helper exists. For example, fbLogin true with no helper keeps it hidden. When this
        // answer arrives, it overrides the helper-only check further down.
        mViewModel.clientInitLiveData.mainCollect(lifecycleScope) {
            if (it.fbLogin) {
                if (LoginHelper.shared.loginFacebook == null) {
                    mViewBind.facebook.visibility = View.GONE
                } else {
                    mViewBind.facebook.visibility = View.VISIBLE

                }
            } else {
                mViewBind.facebook.visibility = View.GONE
            }
        }

        // Any request error puts the screen back to its idle state: the step animations are hidden
        // and the login button shows again, so the user can retry.
        mViewModel.requestErrorEvent.mainCollect(lifecycleScope) { errorMsg ->
            DialogUtils.dismissLoading()
            ToastUtils.showShort(errorMsg)
            mViewBind.login.visibility = View.VISIBLE
            mViewBind.step1.visibility = View.GONE
            mViewBind.step2.visibility = View.GONE
        }




        // Email/password success: the saved login and the report UID are updated first, and
        // navigation waits for the step3 animation to finish.
        mViewModel.loginLiveData.mainCollect(lifecycleScope) {
            // 登录成功
            LoginModel.updateLoginBean(it)
            ReportManager.shared.reloadWithUID(it.uid)

            mViewBind.step3.visibility = View.VISIBLE
            mViewBind.step3.playAnimation()
            // The listener fires on every animation frame, and only the frame where
            // animatedFraction is exactly 1f navigates. An empty nickname opens
            // NicknameAvatarFragment instead of home.
            mViewBind.step3.addAnimatorUpdateListener { animation ->
                if (animation.animatedFraction == 1f) {
                    if (TextUtils.isEmpty(it.nickname)) {
                        pushToStack(R.id.root_layout, NicknameAvatarFragment())
                    } else {
                        jumpToHome()

                    }
                }
            }

        }


        // A non-empty token means the third-party sign-in produced a session. An empty token sends
        // the user to bind an email, passing thirdUserToken under "key_third_user_token".
        mViewModel.loginThirdLiveData.mainCollect(lifecycleScope) {
            DialogUtils.dismissLoading()
            if (!TextUtils.isEmpty(it.token)) {
                LoginModel.updateLoginBean(it)
                ReportManager.shared.reloadWithUID(it.uid)
                mViewBind.step3.visibility = View.VISIBLE
                mViewBind.step3.playAnimation()
                mViewBind.step3.addAnimatorUpdateListener { animation ->
                    if (animation.animatedFraction == 1f) {
                        if (TextUtils.isEmpty(it.nickname)) {
                            pushToStack(R.id.root_layout, NicknameAvatarFragment())
                        } else {
                            jumpToHome()
                        }
                    }
                }
            } else {
                // ARouter builds whatever the "/app/main/bindemail" route maps to; the cast throws
                // if that is not a BindEmailFragment.
                val fragmentS = ARouter.getInstance().build("/app/main/bindemail").withString(
                    "key_third_user_token", it.thirdUserToken
                ).navigation() as BindEmailFragment
                pushToStack(R.id.root_layout, fragmentS)
            }
        }

        mViewBind.forgetPassword.onClick {
            pushToStack(R.id.root_layout, ForgetPasswordFragment())
        }

        mViewBind.signUp.onClick {
            pushToStack(R.id.root_layout, RegisterFragment())
        }


        mViewBind.privacyPolicy.onClick {
            QuickIntentUtils.openBrowser(HttpConstant.privacyPolicyURL)
        }

        mViewBind.termsAndConditions.onClick {
            QuickIntentUtils.openBrowser(HttpConstant.termsAndConditionsURL)
        }


        // The email is trimmed, then must pass isEmail and be at most 40 characters; a valid
        // 41-character address is still rejected with a toast. The password is not checked here
        // because checkButtonStatus keeps the button disabled while it is empty.
        mViewBind.login.onClick {

            val email = mViewBind.email.text.toString().trim()
            if (!email.isEmail() || email.length > 40) {
                ToastUtils.showShort(StringUtils.getString(R.string.enter_correct_email))
                return@onClick
            }

            KeyboardUtils.hideSoftInput(activity)
            mViewBind.login.visibility = View.GONE
            mViewBind.step1.visibility = View.VISIBLE
            mViewBind.step1.playAnimation()

            // Clearing old listeners first means repeated taps leave one listener, so login is not
            // requested once per tap that has ever happened.
            mViewBind.step1.removeAllUpdateListeners()

            // The request is sent only when step1 ends. Step2 keeps playing until the error
            // collector hides it or the success collector moves on.
            mViewBind.step1.addAnimatorUpdateListener { animation ->
                if (animation.animatedFraction == 1f) {
                    mViewBind.step1.visibility = View.GONE
                    mViewBind.step2.visibility = View.VISIBLE
                    mViewBind.step2.playAnimation()

                    // Leading and trailing spaces are stripped from the password before it is
                    // sent.
                    mViewModel.login(
                        email, mViewBind.password.text.toString().trim()
                    )
                }
            }
        }

        // flag false means the password is currently masked. The branch switches the icon and the
        // transformation method, then flag is flipped.
        mViewBind.eye.onClick {
            if (!flag) {
                //显示密码
                mViewBind.eye.setImageResource(R.drawable.ic_eye_open)
                mViewBind.password.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                //隐藏密码
                mViewBind.eye.setImageResource(R.drawable.ic_eye_close)
                mViewBind.password.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }
            flag = !flag
            // Redraws so the new transformation shows at once.
            mViewBind.password.postInvalidate()
            //切换后将EditText光标置于末尾
            val charSequence: CharSequence = mViewBind.password.text
            // Setting a transformation method can move the cursor, so the selection is put back at
            // the end of the text.
            if (charSequence is Spannable) {
                val spanText = charSequence
                Selection.setSelection(spanText, charSequence.length)
            }
        }

        // Each provider button is visible only when LoginHelper has a helper for that provider.
        if (LoginHelper.shared.loginGoogle == null) {
            mViewBind.google.visibility = View.GONE
        } else {
            mViewBind.google.visibility = View.VISIBLE
        }
        // When offline, the toast replaces the sign-in. When online, the loading dialog opens here
        // and is dismissed in onActivityResult for Google and AppGallery, or in the auth callbacks
        // for VK and Facebook.
        mViewBind.google.onClick {
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(StringUtils.getString(R.string.check_network_status))
                return@onClick
            }
            activity?.supportFragmentManager?.let { DialogUtils.showLoading(it) }
            signInGoogle()
        }



        if (LoginHelper.shared.loginAppGallery == null) {
            mViewBind.appgallery.visibility = View.GONE
        } else {
            mViewBind.appgallery.visibility = View.VISIBLE
        }
        mViewBind.appgallery.onClick {
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(StringUtils.getString(R.string.check_network_status))
                return@onClick
            }
            activity?.supportFragmentManager?.let { DialogUtils.showLoading(it) }
            signInAppGallery()
        }



        if (LoginHelper.shared.loginVK == null) {
            mViewBind.vk.visibility = View.GONE
        } else {
            mViewBind.vk.visibility = View.VISIBLE
        }
        mViewBind.vk.onClick {
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(StringUtils.getString(R.string.check_network_status))
                return@onClick
            }
            activity?.supportFragmentManager?.let { DialogUtils.showLoading(it) }
            signInVK()
        }





        if (LoginHelper.shared.loginFacebook == null) {
            mViewBind.facebook.visibility = View.GONE
        } else {
            mViewBind.facebook.visibility = View.VISIBLE
        }
        // Same offline guard as the other providers; the FacebookAuthCallback methods in
        // signInFacebook close the loading dialog.
        mViewBind.facebook.setOnClickListener {
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(StringUtils.getString(R.string.check_network_status))
                return@setOnClickListener
            }
            activity?.supportFragmentManager?.let { DialogUtils.showLoading(it) }
            signInFacebook()
        }

        // Every edit to the email re-evaluates whether the login button is enabled.
        mViewBind.email.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    checkButtonStatus()
                }
            })

        // The empty password field starts with the multi-line flag. afterTextChanged drops the
        // flag once there is text and adds it back when the field is empty again.
        mViewBind.password.inputType =
            mViewBind.password.inputType or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        // Set explicitly after the input type change so the field keeps the default font.
        mViewBind.password.typeface = Typeface.DEFAULT
        mViewBind.password.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    checkButtonStatus()
                    val length = mViewBind.password.text.length
                    if (length > 0) {
                        // XOR clears the flag only because the test just above proved it is set.
                        // Without that test, XOR would set the flag again. The cursor is then
                        // moved to the end, since changing inputType can reset it.
                        if (mViewBind.password.inputType and InputType.TYPE_TEXT_FLAG_MULTI_LINE != 0) {
                            mViewBind.password.inputType =
                                mViewBind.password.inputType xor InputType.TYPE_TEXT_FLAG_MULTI_LINE
                            mViewBind.password.setSelection(mViewBind.password.text.length)
                        }
                    } else {
                        if (mViewBind.password.inputType and InputType.TYPE_TEXT_FLAG_MULTI_LINE == 0) {
                            mViewBind.password.inputType =
                                mViewBind.password.inputType or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                        }
                    }

                }
            })
    }

    private fun initFenveLioLoginView() {

        // This cast holds only in the FenveLio branch of the flavor test.
        val mViewBind = viewBinding as FragmentFenvelioLoginBinding

        mViewBind.tvLoginFunctionTitle.text =
            StringUtils.getString(R.string.app_login_diagnostics)

        mViewBind.tvLoginFunctionRemark.text =
            StringUtils.getString(R.string.app_login_diagnostics_remark)

        // The starting content matches slide 0. The first tick, posted right away, shows slide 0
        // again and raises loopIndex to 1.
        mViewBind.ivLoginBacground.setImageResource(R.drawable.fenvelio_background_img_1)


        // Cycles the feature title, remark and background every 2.5 seconds
        this.runnable = Runnable {
            try {
                // For example, loopIndex 5 gives 5 % 4 = 1, the live-data slide, and loopIndex 8
                // wraps back to slide 0.
                when (loopIndex % 4) {
                    0 -> {
                        StringUtils.getString(R.string.app_login_diagnostics)
                        mViewBind.tvLoginFunctionTitle.text =
                            StringUtils.getString(R.string.app_login_diagnostics)
                        mViewBind.tvLoginFunctionRemark.text =
                            StringUtils.getString(R.string.app_login_diagnostics_remark)
                        mViewBind.ivLoginBacground.setImageResource(R.drawable.fenvelio_background_img_1)
                    }

                    1 -> {
                        mViewBind.tvLoginFunctionTitle.text =
                            StringUtils.getString(R.string.app_login_livedata)
                        mViewBind.tvLoginFunctionRemark.text =
                            StringUtils.getString(R.string.app_login_livedata_remark)
                        mViewBind.ivLoginBacground.setImageResource(R.drawable.fenvelio_background_img_2)
                    }

                    2 -> {
                        mViewBind.tvLoginFunctionTitle.text =
                            StringUtils.getString(R.string.app_login_service)
                        mViewBind.tvLoginFunctionRemark.text =
                            StringUtils.getString(R.string.app_login_service_remark)
                        mViewBind.ivLoginBacground.setImageResource(R.drawable.fenvelio_background_img_3)
                    }

                    3 -> {
                        mViewBind.tvLoginFunctionTitle.text =
                            StringUtils.getString(R.string.app_login_modification)
                        mViewBind.tvLoginFunctionRemark.text =
                            StringUtils.getString(R.string.app_login_modification_remark)
                        mViewBind.ivLoginBacground.setImageResource(R.drawable.fenvelio_background_img_4)
                    }
                }
                // The next tick is scheduled 2500 ms later, and only while runnable is still
                // non-null, so clearing the field stops the cycle after the current tick.
                loopIndex++
                this.runnable?.let { handler.postDelayed(it, 2500) }
            } catch (e: Exception) {
                // When an exception is thrown, the re-post above is skipped and the field is
                // cleared, so the cycle ends and onDestroyView has nothing to remove.
                e.printStackTrace()
                this.runnable = null
            }
        }
        // The first tick runs on the main looper as soon as it can. The non-null assertion holds
        // because the field was assigned just above.
        handler.post(this.runnable!!)

        // UIMainFragment.isDemo and UIMainActivity.entryInfo are set before EventbusJumpDiag is
        // posted, so whatever handles the event sees the demo OBD2 entry.
        mViewBind.tvViewDemo.clickNoRepeat {
            YSDataReport.shared.logEvent("open_demo")
            UIMainFragment.isDemo = true
            val mEntryInfo = EntryInfo(
                Constants.YSVehicleType.T_OBD2, UIConfig.FunctionType.Default_Entry
            )
            UIMainActivity.entryInfo = mEntryInfo

            EventBus.getDefault().post(EventbusJumpDiag())

        }


        mViewModel.getClientInit()

        // This layout has no step animations, so an error only closes the loading dialog and shows
        // the message.
        mViewModel.requestErrorEvent.mainCollect(lifecycleScope) { errorMsg ->
            DialogUtils.dismissLoading()
            ToastUtils.showShort(errorMsg)
        }

        // Success navigates at once, with no animation. An empty nickname still goes to
        // NicknameAvatarFragment.
        mViewModel.loginLiveData.mainCollect(lifecycleScope) {
            // 登录成功
            LoginModel.updateLoginBean(it)
            ReportManager.shared.reloadWithUID(it.uid)

            if (TextUtils.isEmpty(it.nickname)) {
                pushToStack(R.id.root_layout, NicknameAvatarFragment())
            } else {
                jumpToHome()
            }

        }


        // Unlike the standard layout, this path has no empty-token check and always goes home. It
        // sets the analytics user ID and logs the account-creation events only when bFirstLogin is
        // true.
        mViewModel.loginThirdLiveData.mainCollect(lifecycleScope) {
            DialogUtils.dismissLoading()
            LoginModel.updateLoginBean(it)
            ReportManager.shared.reloadWithUID(it.uid)
            YSDataReport.shared.setUserId(it.uid)
            if (it.bFirstLogin) {
                YSDataReport.shared.logEvent("user_login_success")
                YSDataReport.shared.debugLogEvent("create_account", null)
            }
            jumpToHome()
        }


        // Google is the only provider wired in this layout. When offline,
        // FenveLioNetworkErrorDialog is shown and its goNext retries signInGoogle. Any exception
        // from showing the dialog is swallowed, and no loading dialog opens on either path.
        mViewBind.google.onClick {
            if (!NetworkUtils.isConnected()) {
                val obdErrorDlg = FenveLioNetworkErrorDialog()
                obdErrorDlg.goNext = {
                    signInGoogle()
                }
                try {
                    obdErrorDlg.show(childFragmentManager, "FenveLioNetworkErrorDialog")
                } catch (e: Exception) {
                }
                return@onClick
            }
            signInGoogle()

        }

        val terms_and_conditions = StringUtils.getString(
            R.string.terms_and_conditions
        )
        val and = StringUtils.getString(R.string.and)
        val privacy_policy = StringUtils.getString(
            R.string.privacy_policy
        )

        // For example, with "Terms", "and" and "Privacy" the text is "Terms and Privacy", 17
        // characters long. The first span covers 0 to 5 and the second covers 10 to 17.
        val _authCodeString =
            SpannableStringBuilder("$terms_and_conditions $and $privacy_policy")

        val CSS1 = ClickableAndColorSpan(
            { view ->
                val url = HttpConstant.termsAndConditionsURL
                QuickIntentUtils.openBrowser(url)

            }, ColorUtils.getColor(R.color.color_F6D13A)
        )
        // The end offset is terms_and_conditions.length. It matches the end of that phrase because
        // the builder starts with it at index 0.
        _authCodeString.setSpan(
            CSS1,
            _authCodeString.indexOf(terms_and_conditions),
            terms_and_conditions.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val CSS2 = ClickableAndColorSpan(
            { view ->
                val url = HttpConstant.privacyPolicyURL
                QuickIntentUtils.openBrowser(url)
            }, ColorUtils.getColor(R.color.color_F6D13A)
        )
        // Privacy policy is the last phrase, so its span runs to the end of the builder.
        _authCodeString.setSpan(
            CSS2,
            _authCodeString.indexOf(privacy_policy),
            _authCodeString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mViewBind.termsAndConditionsPrivacyPolicy.text = _authCodeString
        // Without LinkMovementMethod, the clickable spans would not receive taps.
        mViewBind.termsAndConditionsPrivacyPolicy.movementMethod = LinkMovementMethod.getInstance()
    }


    /**
     * Request codes are the LoginType values used by signInGoogle and signInAppGallery. The
     * loading dialog closes first in both branches. A null intent or a null token logs
     * "user_login_fail", and otherwise loginThird runs and its answer arrives through
     * loginThirdLiveData.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LoginType.Google.value) {


            DialogUtils.dismissLoading()
            if (data == null) {
                YSDataReport.shared.logEvent("user_login_fail")
                return
            }

            val token = LoginHelper.shared.loginGoogle?.getSignedInAccount(data)
            if (token != null) {
                mViewModel.loginThird(token, LoginType.Google)
            } else {
                YSDataReport.shared.logEvent("user_login_fail")
            }
        } else if (requestCode == LoginType.AppGallery.value) {

            DialogUtils.dismissLoading()

            if (data == null) {
                YSDataReport.shared.logEvent("user_login_fail")
                return
            }

            val token = LoginHelper.shared.loginAppGallery?.getSignedInAccount(data)
            if (token != null) {
                mViewModel.loginThird(token, LoginType.AppGallery)
            } else {
                YSDataReport.shared.logEvent("user_login_fail")
            }
        }

    }


    /**
     * Facebook reports through FacebookAuthCallback rather than onActivityResult. Success passes
     * the token to loginThird, and failure only logs the event.
     */
    private fun signInFacebook() {
        YSDataReport.shared.logEvent("user_login_start")
        activity?.let {
            LoginHelper.shared.loginFacebook?.login(
                it,
                object : FacebookAuthCallback {
                    override fun onFacebookAuthSuccess(token: String) {
                        DialogUtils.dismissLoading()
                        mViewModel.loginThird(token, LoginType.Facebook)
                    }

                    override fun onFacebookAuthError() {
                        DialogUtils.dismissLoading()
                        YSDataReport.shared.logEvent("user_login_fail")
                    }

                })
        }

    }

    /**
     * The sign-in result comes back in onActivityResult with request code
     * LoginType.AppGallery.value.
     */
    private fun signInAppGallery() {
        YSDataReport.shared.logEvent("user_login_start")
        val signInIntent = LoginHelper.shared.loginAppGallery?.getSignInIntent()
        if (signInIntent != null) {
            startActivityForResult(signInIntent, LoginType.AppGallery.value)
        }
    }

    /**
     * authorize is started inside lifecycleScope, so it begins on the main dispatcher and is bound
     * to the fragment's lifecycle. Success passes the VK user ID, email and ID token to
     * loginThirdVK.
     */
    private fun signInVK() {
        YSDataReport.shared.logEvent("user_login_start")
        lifecycleScope.launch {
            LoginHelper.shared.loginVK?.authorize(object : VKAuthCallback {
                override fun onVKAuthSuccess(vkUserId: Long, vkEmail: String, idToken: String) {
                    DialogUtils.dismissLoading()
                    mViewModel.loginThirdVK(vkUserId, vkEmail, idToken, LoginType.VK)
                }

                override fun onVKAuthError() {
                    DialogUtils.dismissLoading()
                    YSDataReport.shared.logEvent("user_login_fail")
                }

            })
        }

    }


    /**
     * The sign-in result comes back in onActivityResult with request code LoginType.Google.value.
     */
    internal fun signInGoogle() {
        YSDataReport.shared.logEvent("user_login_start")
        val signInIntent = LoginHelper.shared.loginGoogle?.getSignInIntent()
        if (signInIntent != null) {
            startActivityForResult(signInIntent, LoginType.Google.value)
        }
    }

    /**
     * True while the password is shown in plain text.
     */
    private var flag = false
    /**
     * Casts to FragmentLoginBinding, so it may only run with the standard layout; its callers are
     * the text watchers in initLoginView. The button is dimmed to 0.3 alpha and disabled while
     * either trimmed field is empty, so a password of only spaces counts as empty. Every call also
     * invokes LogTool.startUploadLog.
     */
    fun checkButtonStatus() {
        val mViewBind = viewBinding as FragmentLoginBinding
        if (TextUtils.isEmpty(mViewBind.password.text.toString().trim()) || TextUtils.isEmpty(mViewBind.email.text.toString().trim())) {
            mViewBind.login.alpha = 0.3f
            mViewBind.login.isEnabled = false
        } else {
            mViewBind.login.alpha = 1f
            mViewBind.login.isEnabled = true
        }
        LogTool.startUploadLog()
    }

    /**
     * Hides the soft keyboard for the window that holds the given view, passing 0 as the flags.
     */
    fun dispatchTouchEvent(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(
                view.windowToken, 0
            )
    }


    /**
     * In the standard layout, the step animations are hidden and the login button is restored.
     * Because the binding is kept lazily, a recreated view reuses these same views and would
     * otherwise keep the old state.
     */
    override fun onDestroyView() {


        if ((BaseConfig.FLAVOR.lowercase(Locale.ROOT)
                .startsWith("fenvelio") && !isDebug && !isBeta)
            && !BaseConfig.FLAVOR.lowercase(Locale.ROOT).contains("obdockerru")
        ) {


        } else {
            val mViewBind = viewBinding as FragmentLoginBinding
            mViewBind.step1.visibility = View.GONE
            mViewBind.step2.visibility = View.GONE
            mViewBind.step3.visibility = View.GONE
            mViewBind.login.visibility = View.VISIBLE
        }

        // Stops the FenveLio background cycle so it no longer posts to the main-thread handler
        // after the view is gone.
        this.runnable?.run {
            // Removes any pending tick of the cycle from the handler.
            handler.removeCallbacks(this@run)
        }
        this.runnable = null

        // Called last, because the cleanup above still uses the binding and the handler.
        super.onDestroyView()
    }


    /**
     * popAllStack runs before HomeFragment is pushed onto R.id.root_layout.
     */
    fun jumpToHome() {
        val homeFragment = HomeFragment()
        popAllStack()
        pushToStack(R.id.root_layout, homeFragment)
    }

    /**
     * Created when the fragment is constructed, so it exists before initView posts the cycle task.
     * It posts to the main looper, where the view updates in the cycle must run.
     */
    val handler = Handler(Looper.getMainLooper())
}
