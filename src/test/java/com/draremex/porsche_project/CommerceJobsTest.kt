package com.draremex.porsche_project

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.draremex.porsche_project.fragment.CoinsDetailFragment
import com.draremex.porsche_project.fragment.CommentFragment
import com.draremex.porsche_project.fragment.EarnRewardsFragment
import com.draremex.porsche_project.fragment.FenveLioBalanceFragment
import com.draremex.porsche_project.fragment.PricingThankYouFragment
import com.draremex.porsche_project.fragment.ProfileFragment
import com.draremex.porsche_project.fragment.PromotionsFragment
import com.draremex.porsche_project.fragment.pricingnew.PricingFragment2
import com.draremex.porsche_project.ui.activity.MainActivity
import com.talmedex.LoginModel
import com.talmedex.network.RequestUtil
import com.talmedex.network.getApiService
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.play.PlayBilling
import standin.play.ShadowBillingClientBuilder
import standin.server.StandInServer
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

/** The commerce jobs (issue 10, J38-J41), from the profile page, on the server stand-in and the Play stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowBillingClientBuilder::class], instrumentedPackages = ["com.android.billingclient.api"])
class CommerceJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInServer.start(0)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInServer.stop()
        }
    }

    private val server get() = StandInServer.get()

    /** Play's catalogue, as the server's price list names it: OBD2 Pro with a 7-day free trial, the mechanic plan, coin packs. */
    @Before
    fun playCatalogue() {
        PlayBilling.reset()
        PlayBilling.addSubsOffer("obd2_pro", "obd2-pro-monthly", null, "USD", longArrayOf(9_990_000, 30))
        PlayBilling.addSubsOffer("obd2_pro", "obd2-pro-monthly", "free-trial", "USD", longArrayOf(0, 7), longArrayOf(9_990_000, 30))
        PlayBilling.addSubsOffer("obd2_pro", "obd2-pro-yearly", null, "USD", longArrayOf(59_990_000, 365))
        PlayBilling.addSubsOffer("1m_sub_access", "mechanic-monthly", null, "USD", longArrayOf(19_990_000, 30))
        PlayBilling.addInApp("coins_100", 1_990_000, "USD")
        PlayBilling.addInApp("coins_500", 7_990_000, "USD")
        LoginModel.updateLoginBean(null)
        LoginModel.updateUserInfo(null)
    }

    /** J38: the price list with Play's prices and the trial; Play leaves the first purchase unpaid, the paid one shows the thank-you page. */
    @Test
    fun pricingTrialUnpaidThenPaidShowsThankYou() {
        val email = "buyer@example.com"
        val activity = signedIn(email)
        profile(activity).click("tv_meal_status")
        val pricing = waitFor { top(activity) as? PricingFragment2 }
        waitFor { pricing.requireView().text("tv_next").takeIf { it == activity.getString(R.string.app_home_try_it_free) } }

        buyTrial(activity, pricing)
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Payment pending" } }
        assertEquals(0, server.accounts.byEmail(email).level())

        PlayBilling.payNextPurchase()
        buyTrial(activity, pricing)
        val thanks = waitFor(15) { top(activity) as? PricingThankYouFragment }
        val account = server.accounts.byEmail(email)
        assertEquals(2, account.level())
        val view = thanks.requireView()
        assertEquals(activity.getString(R.string.thankyou_subscribing), view.text("pricing_thankyou_title"))
        val expiry = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(account.endTime * 1000))
        assertTrue(view.text("pricing_thankyou_tx"), view.text("pricing_thankyou_tx").contains(expiry))
    }

    // ---- helpers

    private fun buyTrial(activity: MainActivity, pricing: PricingFragment2) {
        pricing.requireView().click("cl_next")
        val dialog = waitFor { pricing.childFragmentManager.findFragmentByTag("pricingItemsDialog2") as? DialogFragment }
        val sheet = waitFor { dialog.dialog?.window?.decorView }
        val list = sheet.find("rv_pricing") as RecyclerView
        val trial = waitFor { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.hasText("7 days free") } }
        assertTrue(trial.performClick())
        idle()
        assertEquals(activity.getString(R.string.app_pricing_start_trial), sheet.text("tv_go_now_txt"))
        sheet.click("cl_go_now")
    }

    /** Registers an account through the app's API and starts MainActivity signed in as it. */
    private fun signedIn(email: String): MainActivity = runBlocking {
        val sent = getApiService().sendCode(RequestUtil.getRequestString(JSONObject().put("email", email)))
        assertTrue(sent.errmsg, sent.isSuccess)
        val bean = getApiService().register(RequestUtil.getRequestString(JSONObject().put("username", email)
            .put("code", server.accounts.lastCode(email)).put("password", "secret123")))
        assertTrue(bean.errmsg, bean.isSuccess)
        LoginModel.updateLoginBean(bean.result)
        LoginModel.updateUserInfo(getApiService().getUserDetail(RequestUtil.getRequestString(JSONObject())).result)
        Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun profile(activity: MainActivity): View {
        val profile = ProfileFragment()
        activity.pushToStack(R.id.root_layout, profile)
        idle()
        return profile.requireView()
    }

    private fun top(activity: MainActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.root_layout)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : Any> waitFor(seconds: Int = 10, value: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            value()?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("nothing came within $seconds s")
            Thread.sleep(20)
        }
    }

    private fun View.find(name: String): View =
        findViewById(resources.getIdentifier(name, "id", context.packageName))
            ?: throw AssertionError("no view $name")

    private fun View.text(name: String): String = (find(name) as TextView).text.toString()

    private fun View.hasText(text: String): Boolean = when (this) {
        is TextView -> this.text.toString() == text
        is ViewGroup -> (0 until childCount).any { getChildAt(it).hasText(text) }
        else -> false
    }

    private fun View.click(name: String) {
        assertTrue(find(name).performClick())
        idle()
    }

    private fun View.type(name: String, text: String) {
        (find(name) as EditText).setText(text)
    }
}
