/*
 * Exercises the account flows that start at MainActivity under Robolectric: startup routing,
 * notification actions, sign-up with an e-mail code and nickname, forced logout, e-mail login and
 * logout, and login errors. Each test starts from freshProcess, which clears the static
 * ClientInitShare and LoginModel state that would otherwise carry over between tests in one JVM.
 * Each test ends in closeActivities, which tears down every activity collected in started.
 * Accounts are made either through the app's own screens or through signUp, which calls the same
 * API service the app uses. StandInServer's account records are read back to check what the server
 * received, and idle and waitFor advance the main looper between taps and checks.
 */
package com.draremex.porsche_project

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cn.selranix.youshengpad2.notificationactivity.NotificationActivity
import com.draremex.porsche_project.databinding.FragmentLoginBinding
import com.draremex.porsche_project.databinding.FragmentNicknameAvatarBinding
import com.draremex.porsche_project.databinding.FragmentRegisterBinding
import com.draremex.porsche_project.fragment.FeedbackListFragment
import com.draremex.porsche_project.fragment.HomeFragment
import com.draremex.porsche_project.fragment.LoginFragment
import com.draremex.porsche_project.fragment.MainFragment
import com.draremex.porsche_project.fragment.MessageListFragment
import com.draremex.porsche_project.fragment.NicknameAvatarFragment
import com.draremex.porsche_project.fragment.ProfileFragment
import com.draremex.porsche_project.fragment.pricingnew.PricingFragment2
import com.draremex.porsche_project.fragment.RegisterFragment
import com.draremex.porsche_project.fragment.SetupFragment
import com.draremex.porsche_project.ui.activity.MainActivity
import com.draremex.porsche_project.ui.dialog.ForceUpdateDialog
import com.airbnb.lottie.LottieAnimationView
import com.talmedex.LoginModel
import com.talmedex.base.BaseConfig
import com.talmedex.network.RequestUtil
import com.talmedex.network.getApiService
import com.talmedex.utils.Md5Helper
import com.talmedex.ysnetwork.entity.ClientInitShare
import com.talmedex.ysnetwork.entity.LoginBean
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import testsupport.tap
import testsupport.Server
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import testsupport.latestToast
import testsupport.waitFor
import java.time.Duration

/** The account jobs from MainActivity, on the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    companion object {
        /**
         * One server shared by all tests in the class, started before the first and stopped after
         * the last.
         */
        @JvmField @ClassRule val server = Server()
    }

    /**
     * A getter, so every use asks StandInServer.get() again instead of holding one instance.
     */
    private val accounts get() = StandInServer.get().accounts
    /**
     * Filled by startMain and by the notification test; closeActivities walks it after each test.
     */
    private val started = ArrayList<ActivityController<*>>()

    @After
    fun closeActivities() {
        // their EventBus subscriptions would outlive the test otherwise
        started.forEach { runCatching { it.pause().stop().destroy() } }
    }

    @Before
    fun freshProcess() {
        // what a new process holds: no client init answer yet, nobody signed in
        ClientInitShare.isRequest = false
        ClientInitShare.clientInitBean = null
        LoginModel.updateLoginBean(null)
        LoginModel.updateUserInfo(null)
        // The baseline under which the first part of the start test expects no ForceUpdateDialog;
        // the same test later sets 99.0.0 to force one.
        accounts.setForceUpdate("1.0.0", "")
    }

    // ---- start

    @Test
    fun startShowsLoginSignedOutHomeSignedInAndForcedUpdate() {
        // Signed out after freshProcess, so the root container holds LoginFragment.
        var main = startMain()
        assertTrue(top(main) is LoginFragment)
        // The dialog check only means something after the init request has gone out and its answer
        // has been handled, hence the wait and the extra idle.
        waitFor { ClientInitShare.isRequest }
        idle()
        assertFalse(main.supportFragmentManager.fragments.any { it is ForceUpdateDialog })

        val email = "start@example.com"
        // Signs in by putting the registered bean straight into LoginModel, skipping the login
        // page.
        LoginModel.updateLoginBean(signUp(email, "Starter"))
        // The plan is granted on the server before the next MainActivity's home page asks for the
        // user's detail.
        accounts.grantPlan(email, 2, 30)
        main = startMain()
        assertTrue(top(main) is HomeFragment)
        // the home page asks for the user's detail; its rights reach LoginModel
        waitFor { LoginModel.userInfo != null }
        assertEquals(1, LoginModel.userInfo!!.rights)
        assertEquals("Starter", LoginModel.userInfo!!.nickname)

        accounts.setForceUpdate("99.0.0", "A required update")
        // Reset so the new MainActivity asks for client init again and sees the new version
        // setting.
        ClientInitShare.isRequest = false
        main = startMain()
        waitFor { main.supportFragmentManager.fragments.any { it is ForceUpdateDialog } }
    }

    // ---- notifications

    @Test
    fun notificationActionOpensPricingMessagesAndFeedback() {
        // Maps each actionID to the fragment NotificationActivity must show in its root container;
        // 1 and 2 both open pricing.
        val expected = mapOf("1" to PricingFragment2::class.java, "2" to PricingFragment2::class.java,
            "3" to MessageListFragment::class.java, "4" to FeedbackListFragment::class.java)
        for ((actionID, screen) in expected) {
            // MainActivity receives the actionID extra and passes it on by starting
            // NotificationActivity; the test replays that recorded intent.
            val main = startMain(Intent().putExtra("actionID", actionID))
            // first throws NoSuchElementException, failing the test, if the queue empties without
            // a NotificationActivity intent.
            val next = generateSequence { shadowOf(main).nextStartedActivity }
                .first { it.component?.className == NotificationActivity::class.java.name }
            assertEquals(actionID, next.getStringExtra("actionID"))
            // Added to started so teardown destroys this activity too.
            val shown = Robolectric.buildActivity(NotificationActivity::class.java, next).setup().also { started.add(it) }.get()
            idle()
            // actionID is the assertion message, so a failure names the case. The container id
            // comes from the com.fenvelio.fenvelio R class, not this module's.
            assertTrue(actionID, screen.isInstance(
                shown.supportFragmentManager.findFragmentById(com.fenvelio.fenvelio.R.id.root_layout)))
        }
    }

    // ---- register (the e-mail login page is the other flavours' login page)

    @Test
    fun registerWithEmailCodeThenNicknameToMainPage() {
        // BaseConfig.FLAVOR is static and freshProcess does not reset it, so each test that needs
        // the e-mail login page sets it before MainActivity starts.
        BaseConfig.FLAVOR = "porscheNormal"
        val main = startMain()
        // The page's tempViewBinding is cast to its binding type, which gives typed access to its
        // views without id lookups.
        val login = (top(main) as LoginFragment).tempViewBinding as FragmentLoginBinding
        tap(login.signUp)
        idle()
        val register = (top(main) as RegisterFragment).tempViewBinding as FragmentRegisterBinding
        val email = "newdriver@example.com"
        register.email.setText(email)
        tap(register.sendEmail)
        // The code is read from the server's record of what it sent, once the send request has
        // arrived.
        waitFor { accounts.lastCode(email) != null }
        register.verification.setText(accounts.lastCode(email))
        register.password.setText("secret1")
        tap(register.signUp)
        waitFor { top(main) is NicknameAvatarFragment }
        // A token must already be present after sign-up, before the nickname step finishes.
        assertTrue(LoginModel.token.isNotEmpty())

        val nickname = (top(main) as NicknameAvatarFragment).tempViewBinding as FragmentNicknameAvatarBinding
        nickname.nickname.setText("New_Driver")
        tap(nickname.continuesContainer)
        waitFor { main.supportFragmentManager.fragments.any { it is MainFragment } }
        // Checked on both sides: the server's account record and the app's LoginModel copy.
        assertEquals("New_Driver", accounts.byEmail(email).nickname)
        assertEquals("New_Driver", LoginModel.userInfo!!.nickname)
    }

    @Test
    fun registerBackReturnsToLogin() {
        BaseConfig.FLAVOR = "porscheNormal"
        val main = startMain()
        tap(((top(main) as LoginFragment).tempViewBinding as FragmentLoginBinding).signUp)
        idle()
        // The register page's back control returns to the login page in the same root container.
        tap(((top(main) as RegisterFragment).tempViewBinding as FragmentRegisterBinding).back)
        idle()
        assertTrue(top(main) is LoginFragment)
    }

    // ---- forced logout

    @Test
    fun revokedSessionIsLoggedOutOnItsNextRequest() {
        val email = "revoked@example.com"
        // LoginModel still holds this bean's token after the server revokes it, so the app
        // believes it is signed in until the server rejects a request.
        LoginModel.updateLoginBean(signUp(email, "Revoked"))
        accounts.revokeTokens(email)
        val main = startMain()   // the home page asks for the user's detail: errcode 200
        waitFor { top(main) is LoginFragment }
        // An empty token shows the app signed out when it handled that reply.
        assertEquals("", LoginModel.token)
    }

    // ---- log in with e-mail and password, log out

    @Test
    fun emailLoginThenLogoutFromSettings() {
        BaseConfig.FLAVOR = "porscheNormal"
        val email = "driver@example.com"
        // Made through the API with the password signUp uses, secret1, which the login page is
        // then typed with.
        signUp(email, "Driver")
        val main = startMain()
        val login = (top(main) as LoginFragment).tempViewBinding as FragmentLoginBinding
        login.email.setText(email)
        login.password.setText("secret1")
        tap(login.login)
        // shown(login) runs on every poll, so whichever progress animation the page has just made
        // visible can play and let the flow reach HomeFragment.
        waitFor { shown(login); top(main) is HomeFragment }
        // Compared as strings because the server's id and the bean's uid need not share a type.
        assertEquals(accounts.byEmail(email).id.toString(), LoginModel.loginBean!!.uid.toString())

        // Profile, then settings, then logout: each step waits for the root fragment to change
        // before the next tap.
        tap(top(main)!!.requireView().findViewById<View>(R.id.user_header))
        waitFor { top(main) is ProfileFragment }
        tap(top(main)!!.requireView().findViewById<View>(R.id.btn_setting))
        waitFor { top(main) is SetupFragment }
        val setup = top(main)!!
        tap(setup.requireView().findViewById<View>(R.id.btn_logout))
        idle()
        // The confirmation is a child fragment of SetupFragment and is found by its yes label.
        clickDialogButton(setup, R.string.yes)
        waitFor { top(main) is LoginFragment }
        assertEquals("", LoginModel.token)
    }

    @Test
    fun wrongPasswordIsToldAndEmptyPasswordKeepsLoginDisabled() {
        BaseConfig.FLAVOR = "porscheNormal"
        val email = "mistyped@example.com"
        signUp(email, "Mistyped")
        val main = startMain()
        val login = (top(main) as LoginFragment).tempViewBinding as FragmentLoginBinding
        login.email.setText(email)
        // Whitespace only, and the button stays disabled.
        login.password.setText("   ")
        assertFalse(login.login.isEnabled)

        // A non-empty but wrong password enables the button; the server then rejects it.
        login.password.setText("secret2")
        assertTrue(login.login.isEnabled)
        tap(login.login)
        waitFor { shown(login); latestToast() == "Incorrect password" }
        // After the failure the login button is visible again, and no token was stored.
        assertEquals(View.VISIBLE, login.login.visibility)
        assertEquals("", LoginModel.token)
    }

    // ---- helpers

    /** What a shown window does for the login page's progress animations: it makes their drawables visible, which
     *  starts a play the page asked for (MainActivity's window is never shown here, its APK check finishes it). */
    private fun shown(login: FragmentLoginBinding) {
        // Only steps the page has already made visible are notified; onVisibilityAggregated(true)
        // is the call a view gets when its window becomes visible.
        listOf(login.step1, login.step2, login.step3).filter { it.visibility == View.VISIBLE }
            .forEach { (it as LottieAnimationView).onVisibilityAggregated(true) }
    }

    /** An account made through the app's own request path (code, register), with a nickname set on the server. */
    private fun signUp(email: String, nickname: String): LoginBean = runBlocking {
        // sendCode comes first so the server holds a code for this e-mail, which the register call
        // then reads back through lastCode.
        getApiService().sendCode(RequestUtil.getRequestString(JSONObject().put("email", email).put("type", 0)))
        val registered = getApiService().register(RequestUtil.getRequestString(JSONObject().put("username", email)
            .put("code", accounts.lastCode(email)).put("password", Md5Helper.md5("secret1"))))
        // The nickname is set directly on the server record and copied into the returned bean, so
        // LoginModel and the server agree.
        accounts.byEmail(email).nickname = nickname
        // !! fails the test when registration returned no result.
        registered.result!!.copy(nickname = nickname)
    }

    private fun startMain(intent: Intent? = null): MainActivity {
        // setup takes the activity through create, start, resume and visible; the controller goes
        // into started for teardown.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { started.add(it) }.get()
        idle()
        return main
    }

    /**
     * The fragment in root_layout is taken as the current page.
     */
    private fun top(activity: FragmentActivity): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.root_layout)

    private fun clickDialogButton(host: Fragment, text: Int) {
        // The last child fragment is taken as the dialog, so it must be the most recently added
        // one.
        val dialog = host.childFragmentManager.fragments.last()
        val views = ArrayList<View>()
        // Collects views whose text matches the resource string; the first TextView among them is
        // tapped.
        dialog.requireView().findViewsWithText(views, host.getString(text), View.FIND_VIEWS_WITH_TEXT)
        tap(views.first { it is TextView })
        idle()
    }

    private fun idle() {
        // Advances the main looper's clock by 500 ms and runs whatever falls due, covering posted
        // and briefly delayed work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }
}
