/*
 * Runs the commerce flows reached from the profile page under Robolectric: plan purchase with a
 * trial and with payment, a limited-time offer's countdown, coin recharge and refund, gift and
 * invite codes, and an app review. Billing goes through PlayBilling, with the billing client
 * builder shadowed, and playCatalogue resets and refills it before each test. Server-side effects
 * are read back from StandInServer's accounts and commerce records. Each test registers an account
 * through the app's API and opens NotificationActivity as host. It then pushes ProfileFragment or
 * other pages onto the host's root_layout and drives their views by id name through the local
 * click extension, which waits for a click listener before tapping.
 */
package com.draremex.porsche_project

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.selranix.youshengpad2.ui.limitedtime.EntryTrigger
import cn.selranix.youshengpad2.ui.limitedtime.LimitedTimeOfferFragment
import cn.selranix.youshengpad2.ui.limitedtime.LimitedTimeOfferManager
import com.draremex.porsche_project.fragment.CoinsDetailFragment
import com.draremex.porsche_project.fragment.CommentFragment
import com.draremex.porsche_project.fragment.EarnRewardsFragment
import com.draremex.porsche_project.fragment.FenveLioBalanceFragment
import com.draremex.porsche_project.fragment.PricingThankYouFragment
import com.draremex.porsche_project.fragment.ProfileFragment
import com.draremex.porsche_project.fragment.PromotionsFragment
import com.draremex.porsche_project.fragment.pricingnew.PricingFragment2
import cn.selranix.youshengpad2.notificationactivity.NotificationActivity
import com.draremex.porsche_project.ui.activity.MainActivity
import com.fenvelio.billinghelper.BillingHelper
import com.talmedex.LoginModel
import com.talmedex.network.RequestUtil
import com.talmedex.network.getApiService
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import testsupport.tap
import testsupport.Server
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.play.PlayBilling
import standin.play.ShadowBillingClientBuilder
import standin.server.Commerce
import standin.server.StandInServer
import testsupport.find
import testsupport.hasText
import testsupport.idle
import testsupport.latestToast
import testsupport.showWindow
import testsupport.text
import testsupport.type
import testsupport.waitFor
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The commerce jobs, from the profile page, on the server stand-in and the Play stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowBillingClientBuilder::class], instrumentedPackages = ["com.android.billingclient.api"])
class CommerceJobsTest {

    companion object {
        /**
         * One server for the class, started before the first test and stopped after the last.
         */
        @JvmField @ClassRule val server = Server()
    }

    /**
     * Shadows the companion's server inside this class, so server.accounts and server.commerce
     * here go to StandInServer.get().
     */
    private val server get() = StandInServer.get()

    /** Play's catalogue, as the server's price list names it: OBD2 Pro with a 7-day free trial, the mechanic plan, coin packs. */
    @Before
    fun playCatalogue() {
        // Clears the previous test's products and its pay setting before this catalogue is added.
        PlayBilling.reset()
        // Prices are in micro units of the currency, as Play Billing reports them, so 9_990_000 is
        // 9.99; the second number of each pair is the phase length in days.
        PlayBilling.addSubsOffer("obd2_pro", "obd2-pro-monthly", null, "USD", longArrayOf(9_990_000, 30))
        // A second offer on the monthly base plan, tagged free-trial: a zero-price 7-day phase
        // before the paid 30-day one.
        PlayBilling.addSubsOffer("obd2_pro", "obd2-pro-monthly", "free-trial", "USD", longArrayOf(0, 7), longArrayOf(9_990_000, 30))
        PlayBilling.addSubsOffer("obd2_pro", "obd2-pro-yearly", null, "USD", longArrayOf(59_990_000, 365))
        PlayBilling.addSubsOffer("1m_sub_access", "mechanic-monthly", null, "USD", longArrayOf(19_990_000, 30))
        // Coin packs are one-time products with a single price each.
        PlayBilling.addInApp("coins_100", 1_990_000, "USD")
        PlayBilling.addInApp("coins_500", 7_990_000, "USD")
        LoginModel.updateLoginBean(null)
        LoginModel.updateUserInfo(null)
        BillingHelper.isThisLifecyclePurchased = false   // a process-lifetime flag: each test is a fresh start
    }

    /** The plan sheet with Play's prices and the trial; Play leaves the purchase unpaid, no plan is given. */
    @Test
    fun pricingTrialPurchaseStaysUnpaid() {
        val email = "buyer@example.com"
        val activity = signedIn(email)
        profile(activity).click("tv_meal_status")
        // waitFor(10) returns the lambda's first non-null value, so the safe cast doubles as the
        // wait condition.
        val pricing = waitFor(10) { top(activity) as? PricingFragment2 }
        // takeIf turns a mismatch into null, so the wait goes on until the next button reads the
        // try-it-free string.
        waitFor(10) { pricing.requireView().text("tv_next").takeIf { it == activity.getString(R.string.app_home_try_it_free) } }

        buyTrial(activity, pricing)
        // Without payNextPurchase, PlayBilling leaves this purchase unpaid and the app shows the
        // pending toast.
        waitFor(10) { latestToast()?.takeIf { it == "Payment pending" } }
        // Level stays 0 because no plan was granted for the unpaid purchase.
        assertEquals(0, server.accounts.byEmail(email).level())
    }

    /** A paid purchase of the preselected yearly plan: /pay/google raises the rights, the thank-you page shows the plan's end. */
    @Test
    fun paidPurchaseShowsTheNewPlan() {
        val email = "paid@example.com"
        val activity = signedIn(email)
        profile(activity).click("tv_meal_status")
        val pricing = waitFor(10) { top(activity) as? PricingFragment2 }
        waitFor(10) { pricing.requireView().text("tv_next").takeIf { it == activity.getString(R.string.app_home_try_it_free) } }

        // Must come before the tap so that the purchase this flow starts is paid.
        PlayBilling.payNextPurchase()
        pricing.requireView().click("cl_next")
        val dialog = waitFor(10) { pricing.childFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull() }
        // The plan sheet is a dialog, so its buttons live in the dialog window's decor view, not
        // in the fragment's view.
        waitFor(10) { dialog.dialog?.window?.decorView }.click("cl_go_now")
        val thanks = waitFor(15) { top(activity) as? PricingThankYouFragment }.requireView()
        val account = server.accounts.byEmail(email)
        assertEquals(2, account.level())                       // OBD2 Pro
        assertEquals(activity.getString(R.string.thankyou_subscribing), thanks.text("pricing_thankyou_title"))
        // endTime is in seconds, hence the factor of 1000 for Date; the expected text uses
        // yyyy-MM-dd in the default locale.
        val until = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(account.endTime * 1000))
        assertEquals("Your subscription is active until $until.", thanks.text("pricing_thankyou_tx"))
    }

    /** The server's limited-time offer, triggered from an entry as LimitedTimeOfferManager decides; its countdown runs out. */
    @Test
    fun limitedTimeOfferCountsDownAndExpires() {
        // Set on the server before MainActivity starts, so the home page's request returns this
        // offer.
        server.commerce.promotion = Commerce.Promotion().apply {
            id = 7
            name = "Spring offer"
            // Three seconds, so the countdown reaches 0 within the waits below.
            countdownTime = 3
            productId = "obd2-pro-yearly"
            // Ends a day from now in Unix seconds, so only the countdown runs out during the test.
            endTime = System.currentTimeMillis() / 1000 + 86400
        }
        val email = "offer@example.com"
        register(email)
        Robolectric.buildActivity(MainActivity::class.java).setup()   // its home page asks the server for the offer
        waitFor(10) { LimitedTimeOfferManager.instance.promotionBean }
        val activity = host()
        // The trigger hands over the page, and the test pushes it onto the host itself.
        LimitedTimeOfferManager.instance.triggerPage(EntryTrigger.GENERAL) { id, page -> push(activity, page) }
        val offer = waitFor(10) { top(activity) as? LimitedTimeOfferFragment }
        val view = offer.requireView()
        assertEquals("Spring offer", view.text("tv_title"))
        assertTrue(LimitedTimeOfferManager.instance.isShowEntry())
        // The server marks the offer active for this account once the page has started it.
        waitFor(10) { server.commerce.activePromotions[server.accounts.byEmail(email).id] }
        // Either 2 or 1 is accepted because a poll can skip a whole second.
        waitFor(10) { view.text("tv_second_ones_digit").takeIf { it == "2" || it == "1" } }
        // The accept button dims when the countdown ends; takeIf keeps waiting until its alpha
        // drops below 1.
        waitFor(10) { (view.find("tv_accept_offer").alpha < 1f).takeIf { it } }
        assertEquals("0", view.text("tv_second_ones_digit"))
        // Once expired, the offer's entry is no longer shown.
        assertTrue(!LimitedTimeOfferManager.instance.isShowEntry())
    }

    /** The balance, a recharge paid on Play, the coins detail, and a refund asked for a function bought with coins. */
    @Test
    fun coinsRechargeDetailAndRefund() {
        val email = "coins@example.com"
        val activity = signedIn(email)
        profile(activity).click("item_coins")
        val balance = waitFor(10) { top(activity) as? FenveLioBalanceFragment }
        val view = balance.requireView()
        // A new account starts with no coins.
        assertEquals("0", view.text("credits_value"))
        val packs = view.find("recycler_view") as RecyclerView
        // Two rows, one for each coin pack in the catalogue.
        waitFor(10) { packs.adapter?.itemCount?.takeIf { it == 2 } }

        PlayBilling.payNextPurchase()
        view.click("recharge_btn")
        // A balance of 100 shows that the coins_100 pack was bought and credited.
        waitFor(15) { view.text("credits_value").takeIf { it == "100" } }
        assertEquals(100, server.accounts.byEmail(email).integral)

        // A spend recorded on the server so the detail list has a coin purchase to refund; bought
        // is kept so its state can be watched.
        val bought = server.commerce.spendOnFunction(email, 60, "Throttle body adaptation")
        view.click("tv_right_text")
        val detail = waitFor(10) { top(activity) as? CoinsDetailFragment }
        val rows = detail.requireView().find("recycler_view") as RecyclerView
        // Searches the rows the RecyclerView has laid out for the spend's label.
        val row = waitFor(10) { (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { it.hasText("Throttle body adaptation") } }
        assertTrue(row.hasText("-60 " + activity.getString(R.string.m_coins)))
        row.click("item_refund_btn")
        // The refund dialog is found by its tag on the detail page's child manager.
        val refund = waitFor(10) { detail.childFragmentManager.findFragmentByTag("RefundDialog") as? DialogFragment }
        waitFor(10) { refund.dialog?.window?.decorView }.click("submit_btn")
        // The spend's state becomes 1 once the server has the refund request, and the row then
        // reads under review.
        waitFor(10) { bought.state.takeIf { it == 1 } }
        waitFor(10) { row.hasText(activity.getString(R.string.refund_under_review)).takeIf { it } }
    }

    /** A friend's gift code redeemed in promotions, the invite code of the rewards page, an app review (its finish view
     *  once the loading animation has ended). */
    @Test
    fun redeemGiftInviteAndReview() {
        // Registering the giver also signs LoginModel in as the giver, until signedIn below
        // replaces it with the friend's account.
        register("giver@example.com")
        val gift = server.commerce.giveGift("giver@example.com", 7)
        val email = "friend@example.com"
        val activity = signedIn(email)
        profile(activity).click("item_promotions")
        val promotions = waitFor(10) { top(activity) as? PromotionsFragment }
        promotions.requireView().type("promo_code", gift.giftCode)
        promotions.requireView().click("done_btn")
        waitFor(15) { promotions.childFragmentManager.findFragmentByTag("PromotionsSuccessDialog") }
        waitFor(10) { promotions.childFragmentManager.findFragmentByTag("PromotionsSuccessDialog") == null }   // it closes itself after 3 s
        assertEquals(2, server.accounts.byEmail(email).level())
        // The gift record's state is 2 after redemption.
        assertEquals(2, gift.state)

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        profile(activity).click("item_rewards")
        val rewards = waitFor(10) { top(activity) as? EarnRewardsFragment }
        rewards.requireView().click("invite_btn")
        val account = server.accounts.byEmail(email)
        // isNotEmpty rules out a match of two empty values before the server has made an invite
        // code.
        waitFor(10) { rewards.requireView().text("promo_code").takeIf { it.isNotEmpty() && it == server.commerce.inviteCodes[account.id] } }

        push(activity, CommentFragment())   // what the profile's review banner opens
        val comment = waitFor(10) { top(activity) as? CommentFragment }
        comment.requireView().click("star5")
        comment.requireView().type("content", "Found the fault in minutes")
        showWindow(activity)                // as the phone shows the page: the animations play only while shown
        comment.requireView().click("submit_btn")
        waitFor(10) { server.commerce.reviews[account.id] }
        // The server stores a review as its rating and text joined by a colon.
        assertEquals("5:Found the fault in minutes", server.commerce.reviews[account.id])
        waitFor(10) { comment.requireView().find("finish_container").isShown }     // after the loading animation's end
    }

    /** A wrong redeem code shows the server's message and grants nothing. */
    @Test
    fun wrongRedeemCodeShowsItsMessage() {
        val email = "wrongcode@example.com"
        val activity = signedIn(email)
        profile(activity).click("item_promotions")
        val promotions = waitFor(10) { top(activity) as? PromotionsFragment }
        promotions.requireView().type("promo_code", "NOSUCHCODE")
        promotions.requireView().click("done_btn")
        // The toast carries the server's message for an unknown code.
        waitFor(15) { latestToast()?.takeIf { it == "Invalid redeem code" } }
        assertEquals(0, server.accounts.byEmail(email).level())
    }

    // ---- helpers

    private fun buyTrial(activity: NotificationActivity, pricing: PricingFragment2) {
        // Same opening as the paid purchase: the next button, then the plan sheet dialog.
        pricing.requireView().click("cl_next")
        val dialog = waitFor(10) { pricing.childFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull() }
        val sheet = waitFor(10) { dialog.dialog?.window?.decorView }
        val list = sheet.find("rv_pricing") as RecyclerView
        // the yearly plan's row reads its price: Play's currency and amount in the server's price line
        val yearly = waitFor(10) { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.hasText("59.99") } }
        assertEquals("USD", yearly.text("item_coin"))
        // The trial row is matched by its text, which comes from the 7-day zero-price phase.
        val trial = waitFor(10) { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.hasText("7 days free") } }
        tap(trial)
        idle()
        // Once the trial row is selected, the go-now label reads the start-trial string.
        assertEquals(activity.getString(R.string.app_pricing_start_trial), sheet.text("tv_go_now_txt"))
        // No payNextPurchase was set, so this purchase stays unpaid.
        sheet.click("cl_go_now")
    }

    /**
     * Registers an account through the app's API and opens a host signed in as it: the notification host (its messages
     * page), since NotificationActivity closes itself behind the broken-application page on this host (the APK check).
     */
    private fun signedIn(email: String): NotificationActivity {
        register(email)
        return host()
    }

    private fun host(): NotificationActivity {
        // actionID 3 opens the messages page, as the notification test in AccountJobsTest maps it.
        val intent = Intent(RuntimeEnvironment.getApplication(), NotificationActivity::class.java).putExtra("actionID", "3")
        return Robolectric.buildActivity(NotificationActivity::class.java, intent).setup().get()
    }

    /** Registers an account through the app's API; LoginModel holds its token and user info. */
    private fun register(email: String) = runBlocking {
        val sent = getApiService().sendCode(RequestUtil.getRequestString(JSONObject().put("email", email)))
        // errmsg is the assertion message, so a failure shows the server's reason.
        assertTrue(sent.errmsg, sent.isSuccess)
        val bean = getApiService().register(RequestUtil.getRequestString(JSONObject().put("username", email)
            .put("code", server.accounts.lastCode(email)).put("password", "secret123")))
        assertTrue(bean.errmsg, bean.isSuccess)
        // User info is cleared before the new bean is stored, then fetched again once the bean is
        // in place.
        LoginModel.updateUserInfo(null)
        LoginModel.updateLoginBean(bean.result)
        LoginModel.updateUserInfo(getApiService().getUserDetail(RequestUtil.getRequestString(JSONObject())).result)
    }

    private fun profile(activity: NotificationActivity): View {
        // A new ProfileFragment on each call; requireView works because push idles the looper
        // after commit, which runs the transaction.
        val profile = ProfileFragment()
        push(activity, profile)
        return profile.requireView()
    }

    private fun push(activity: NotificationActivity, page: Fragment) {
        // add, not replace, so earlier pages stay beneath; findFragmentById returns the most
        // recently added fragment in root_layout, which top() relies on.
        activity.supportFragmentManager.beginTransaction().add(R.id.root_layout, page).addToBackStack(null).commit()
        idle()
    }

    private fun top(activity: NotificationActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.root_layout)

    private fun View.click(name: String) {
        val view = find(name)
        waitFor(10) { view.hasOnClickListeners().takeIf { it } }   // the screens set their listeners in their lazy init
        tap(view)
        // Lets the work the tap posted run before the caller's next check.
        idle()
    }
}
