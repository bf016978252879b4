/*
 * Drives the support pages of MainActivity under Robolectric against StandInServer: tickets and
 * their replies, news messages, the about, FAQ and privacy pages, the OBD tool page and the
 * connection help. Most tests sign in through the app's own API with register, build MainActivity
 * on HomeFragment and tap through named views. They then poll with waitFor for the fragment on
 * root_layout or for a value recorded by server.support. Server data such as an engineer's reply
 * or a posted message is set up before the activity starts, so the pages load it. Two tests change
 * BaseConfig.FLAVOR to reach pages that only another flavour shows.
 */
package com.draremex.porsche_project

import android.graphics.Bitmap
import android.content.Intent
import android.webkit.WebView
import com.draremex.porsche_project.fragment.ConnectObdErrorFragment
import com.draremex.porsche_project.fragment.LoginFragment
import com.draremex.porsche_project.fragment.OBDToolFragment
import com.draremex.porsche_project.fragment.RegisterFragment
import com.draremex.porsche_project.fragment.WebViewFragment
import com.draremex.porsche_project.ui.dialog.ConnectObdDialog
import com.talmedex.base.BaseConfig
import com.talmedex.ysnetwork.HttpConstant
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.draremex.porsche_project.fragment.AboutFragment
import com.draremex.porsche_project.fragment.CreateFeedbackFenvelioFragment
import com.draremex.porsche_project.fragment.FeedbackDetailFenvelioFragment
import com.draremex.porsche_project.fragment.FeedbackListFragment
import com.draremex.porsche_project.fragment.HelpAndFeedbackFragment
import com.draremex.porsche_project.fragment.HistoryReplyFragment
import com.draremex.porsche_project.fragment.HomeFragment
import com.draremex.porsche_project.fragment.MessageDetailFragment
import com.draremex.porsche_project.fragment.MessageListFragment
import com.draremex.porsche_project.fragment.ProfileFragment
import com.draremex.porsche_project.fragment.ReplyFeedbackFragment
import com.draremex.porsche_project.ui.activity.MainActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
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
import testsupport.Server
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import testsupport.*
import java.io.File
import java.io.FileOutputStream

/** The support jobs, each from the home page through the app's own screens, on the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SupportJobsTest {

    companion object {
        @JvmField @ClassRule val server = Server()
    }

    /**
     * A getter, so every use reads the current StandInServer.get() rather than one captured at
     * construction.
     */
    private val server get() = StandInServer.get()

    /**
     * Clears LoginModel before each test; tests that need an account sign in again through
     * register.
     */
    @Before
    fun signedOut() {
        LoginModel.updateLoginBean(null)
        LoginModel.updateUserInfo(null)
        forgetLastPickerStart()
    }

    /** From home, the ticket list; a ticket without a description is refused, one with it is created and shown. */
    @Test
    fun createTicketFromHome() {
        // register leaves LoginModel signed in, so the new MainActivity opens on HomeFragment.
        val account = register("ticket@example.com")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = waitFor { top(activity) as? HomeFragment }
        home.requireView().click("layout_support_ticket")
        val list = waitFor { top(activity) as? FeedbackListFragment }
        list.requireView().click("create_feedback")
        val create = waitFor { top(activity) as? CreateFeedbackFenvelioFragment }
        val form = create.requireView()
        form.click("function_select")
        // The reason picker is a fragment tagged reasonSelectDialog; its list is polled until it
        // has rows.
        val types = waitFor { dialogList(activity, "reasonSelectDialog")?.takeIf { it.childCount > 0 } }
        tap(types.getChildAt(0))           // the first type: adapter connection
        idle()
        form.click("create_btn")                                  // no description yet
        settle(2)
        // With no description the press must send nothing: the server has no ticket for the
        // account and the form stays on top.
        assertEquals(0, server.support.tickets(account).size)
        assertTrue(top(activity) is CreateFeedbackFenvelioFragment)

        form.type("et_issue", "The adapter drops the connection after a minute")
        form.click("create_btn")
        val detail = waitFor { top(activity) as? FeedbackDetailFenvelioFragment }
        // tv_issue fills only after the detail has loaded, so an empty text keeps the wait going.
        val issue = waitFor { detail.requireView().text("tv_issue").takeIf { it.isNotEmpty() } }
        assertEquals("The adapter drops the connection after a minute", issue)
        val ticket = server.support.tickets(account).single()
        assertEquals("The adapter drops the connection after a minute", ticket.text("feedback"))
        // The first row of the reason list must be sent as funcType 9.
        assertEquals("9", ticket.text("funcType"))
    }

    /** An engineer's reply shows on the home badge; the ticket's detail, a reply with a photo, the reply history. */
    @Test
    fun replyWithAPhotoAndReadTheHistory() {
        val account = register("reply@example.com")
        // The ticket is created through the API as the newly registered account, and its id comes
        // back as the result.
        val id = runBlocking {
            getApiService().createFeedback(RequestUtil.getRequestString(JSONObject().put("funcType", 15)
                .put("feedback", "No live data on my car").put("vehicle", "").put("adapter", "").put("email", "")))
        }.result!!
        // The engineer's reply is added before the app starts, so home finds an unread reply on
        // its first load.
        server.support.engineerReply(id, "Which adapter do you use?", listOf())

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = waitFor { top(activity) as? HomeFragment }
        // Polled until the badge tv_count is shown, then its text must be 1.
        assertEquals("1", waitFor { home.requireView().find("tv_count").takeIf { it.isShown }?.let { (it as TextView).text.toString() } })
        home.requireView().click("layout_support_ticket")
        // Opening the ticket list clears the badge; the block yields Unit only once tv_count is no
        // longer shown.
        waitFor { if (!home.requireView().find("tv_count").isShown) Unit else null }  // seen: the badge goes

        val list = waitFor { top(activity) as? FeedbackListFragment }
        // The list keeps a child fragment per status; the one whose key_status argument is 1 is
        // the one expected to list this ticket.
        val open = waitFor { list.childFragmentManager.fragments.firstOrNull { it.arguments?.getInt("key_status") == 1 } }
        val rows = waitFor { open.requireView().recycler("recycler_view")?.takeIf { it.childCount > 0 } }
        tap(rows.getChildAt(0))
        val detail = waitFor { top(activity) as? FeedbackDetailFenvelioFragment }
        waitFor { detail.requireView().text("content").takeIf { it == "Which adapter do you use?" } }
        detail.requireView().click("reply")

        val reply = waitFor { top(activity) as? ReplyFeedbackFragment }
        val photos = waitFor { reply.requireView().recycler("recycler_photo")?.takeIf { it.childCount > 0 } }
        // The photo list's first cell is the add cell, and its fiv view starts the picker whose
        // listener is called next.
        photos.getChildAt(0).click("fiv")                         // the add cell opens the photo picker
        val picked = picked(photo())
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(picked))
        idle()
        reply.requireView().type("content", "A blue one, see the photo")
        reply.requireView().click("continues")
        // Sending the reply returns to the detail page, after which the server's ticket is read.
        waitFor { if (top(activity) is FeedbackDetailFenvelioFragment) Unit else null }

        // The last event on the ticket is the reply just sent: its text and exactly one image.
        val answer = server.support.tickets(account).single().events.last()
        assertEquals("A blue one, see the photo", answer.msg)
        assertEquals(1, answer.imgs.size)

        // view_previous shows only once the ticket has reply history.
        waitFor { detail.requireView().find("view_previous").takeIf { it.isShown } }
        detail.requireView().click("view_previous")
        val history = waitFor { top(activity) as? HistoryReplyFragment }
        val entries = waitFor { history.requireView().recycler("recycler_view")?.takeIf { it.childCount > 0 } }
        // The first history entry is the engineer's message, and its nested recycle_view_reply
        // list holds the user's reply.
        assertEquals("Which adapter do you use?", entries.getChildAt(0).text("content"))
        val inner = waitFor { entries.getChildAt(0).recycler("recycle_view_reply")?.takeIf { it.childCount > 0 } }
        assertEquals("A blue one, see the photo", inner.getChildAt(0).text("content"))
    }

    /** The news list from the profile's bell; opening a message shows it (a web page) and marks it read on the server. */
    @Test
    fun readANewsMessage() {
        val account = register("news@example.com")
        // Posted before the app starts, so the message list loads it on opening.
        val message = server.support.postMessage(0, "Winter check offer", "<p>20% off the winter check</p>", null, null)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = waitFor { top(activity) as? HomeFragment }
        home.requireView().click("iv_user_avater")
        val profile = waitFor { top(activity) as? ProfileFragment }
        profile.requireView().click("btn_notice")
        val list = waitFor { top(activity) as? MessageListFragment }
        val rows = waitFor { list.requireView().recycler("recycler_view")?.takeIf { it.childCount > 0 } }
        assertEquals("Winter check offer", rows.getChildAt(0).text("item_name"))
        tap(rows.getChildAt(0))
        val detail = waitFor { top(activity) as? MessageDetailFragment }
        assertEquals("Winter check offer", detail.requireView().text("message_name"))
        // lastLoadedUrl stays null until the web view loads something, so it is polled.
        val page = waitFor { shadowOf(detail.requireView().find("wv_message_content") as WebView).lastLoadedUrl }
        // The web view loads webViewH5 with the message id and f=2 as query parameters.
        assertEquals(HttpConstant.webViewH5 + "?id=${message.id}&f=2", page)
        assertTrue(html(page).contains("<p>20% off the winter check</p>"))
        // Opening the message marks it read on the server; polled until messageRead is true for
        // this account.
        waitFor { if (server.support.messageRead(account, message.id)) Unit else null }
    }

    /** About (the version, the terms and privacy pages it opens in the browser) and the FAQ page from the profile. */
    @Test
    fun aboutAndFaqPagesOpen() {
        register("about@example.com")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = waitFor { top(activity) as? HomeFragment }
        home.requireView().click("iv_user_avater")
        val profile = waitFor { top(activity) as? ProfileFragment }
        profile.requireView().click("item_about_layout")
        val about = waitFor { top(activity) as? AboutFragment }
        val version = about.requireView().find("item_version_layout")
        // The version row must start with V, the VERSION_NAME and an opening parenthesis; what
        // follows is not checked.
        assertTrue(texts(version).any { it.startsWith("V" + com.talmedex.base.BaseConfig.VERSION_NAME + "(") })
        // Terms and privacy each open an ACTION_VIEW intent to a StandInServer URL whose page
        // holds the matching text.
        for ((item, text) in listOf("item_terms_layout" to server.support.termsAndConditions,
                "item_privacy_policy" to server.support.privacyPolicy)) {
            about.requireView().click(item)
            val browser = waitFor { shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity }
            assertEquals(Intent.ACTION_VIEW, browser.action)
            assertTrue(browser.dataString!!.startsWith(StandInServer.url()))
            assertTrue(html(browser.dataString!!).contains(text))
        }
        // Pops the about page so the profile page is on top again for the help item.
        activity.supportFragmentManager.popBackStackImmediate()
        profile.requireView().click("item_help_layout")
        val faq = waitFor { top(activity) as? HelpAndFeedbackFragment }
        val web = faq.requireView().find("webview") as android.webkit.WebView
        assertEquals("https://help.example/forum/t/faq", waitFor { shadowOf(web).lastLoadedUrl })
    }

    /** The web page: the e-mail sign-up page (the other flavours' login) opens its privacy policy in the app's web view. */
    @Test
    fun privacyPolicyOpensInTheWebPage() {
        BaseConfig.FLAVOR = "porscheNormal"        // App.onCreate sets the flavour again for the next test
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { top(activity) as? LoginFragment }.requireView().click("sign_up")
        waitFor { top(activity) as? RegisterFragment }.requireView().click("privacy_policy")
        val page = waitFor { top(activity) as? WebViewFragment }.requireView()
        // Depth-first search in child order for the first WebView, since web_content may be the
        // WebView itself or only contain it.
        fun webView(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }
        val web = waitFor { webView(page.find("web_content")) }
        // The page loads privacyPolicyURL, and the server's page at that URL holds the privacy
        // text.
        assertEquals(HttpConstant.privacyPolicyURL, waitFor { shadowOf(web).lastLoadedUrl })
        assertTrue(html(HttpConstant.privacyPolicyURL).contains(server.support.privacyPolicy))
    }

    /** The OBD tool page from the profile's banner (its buy link opens the browser); the connection help after a connect timeout. */
    @Test
    fun obdToolAndConnectionHelpPagesOpen() {
        register("tools@example.com")
        BaseConfig.FLAVOR = "porscheNormal"        // the other flavours' home and profile carry these pages
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = waitFor { activity.shown<HomeFragment>() }
        home.requireView().find("top_view").click("user_header")
        val profile = waitFor { activity.shown<ProfileFragment>() }.requireView()
        // The banner shows only after the profile has loaded; once shown it is tapped.
        waitFor { profile.find("obd_tool_banner").takeIf { it.isShown } }.let { tap(it) }
        val tool = waitFor { activity.shown<OBDToolFragment>() }.requireView()
        tool.click("jump_to_buy_btn")
        val browser = waitFor { shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // The buy link opens an ACTION_VIEW intent to a fixed external product URL prefix.
        assertTrue(browser.dataString!!.startsWith("https://www.amazon.com/dp/"))
        tool.click("tv_explore_app")
        // tv_explore_app leaves the tool page; polled until OBDToolFragment is no longer shown.
        waitFor { if (activity.shown<OBDToolFragment>() == null) Unit else null }

        home.showPluggedInDialog()                 // what the home page runs 30 s after a picked adapter sent no serial number
        val dialog = waitFor { activity.dialogView(ConnectObdDialog::class.java) }
        settle(1)                                  // its buttons are set 200 ms after it shows
        dialog.click("ok")                         // plugged in -> device on
        dialog.click("ok")                         // device on -> turn on (300 ms later)
        settle(1)
        dialog.click("ok")                         // turned on and still not connected -> the help page
        val help = waitFor { activity.shown<ConnectObdErrorFragment>() }.requireView()
        // The help page shows the no_connect text and a try_again button.
        assertEquals(activity.getString(R.string.no_connect), help.text("content"))
        assertEquals(activity.getString(R.string.try_again), help.text("first_button"))
        // The step list reads number then text for each step, so the first two texts are step 1
        // and the last two step 4.
        val steps = texts(help.find("sub_content"))
        assertEquals(listOf("1", activity.getString(R.string.connect_fail_step1)), steps.take(2))
        assertEquals(listOf("4", activity.getString(R.string.connect_fail_step4)), steps.takeLast(2))
    }

    // ---- helpers

    /** Registers an account through the app's API and signs in as it; returns its id on the server. */
    private fun register(email: String): Int = runBlocking {
        // sendCode makes the server record a code for the address, which register then reads back
        // through lastCode.
        val sent = getApiService().sendCode(RequestUtil.getRequestString(JSONObject().put("email", email)))
        assertTrue(sent.errmsg, sent.isSuccess)
        val bean = getApiService().register(RequestUtil.getRequestString(JSONObject().put("username", email)
            .put("code", server.accounts.lastCode(email)).put("password", "secret123")))
        assertTrue(bean.errmsg, bean.isSuccess)
        // Storing the login bean in LoginModel makes the next MainActivity start signed in.
        LoginModel.updateLoginBean(bean.result)
        // The server's id for the address is the value runBlocking returns, so it is the result of
        // register.
        server.accounts.byEmail(email).id
    }

    /**
     * Writes an 8 by 8 PNG into the app's files directory as the photo to attach.
     */
    private fun photo(): File {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "adapter.png")
        FileOutputStream(file).use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** A photo as the library's gallery hands it back: a content path plus the file's real path and name. */
    private fun picked(file: File): LocalMedia = LocalMedia.generateLocalMedia(file.absolutePath, "image/png").apply {
        realPath = file.absolutePath
        fileName = file.name
    }

    private fun top(activity: MainActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.root_layout)

    /**
     * Finds the dialog fragment by tag and then its recycler_view; null while that fragment or its
     * view does not exist.
     */
    private fun dialogList(activity: MainActivity, tag: String): RecyclerView? =
        (activity.supportFragmentManager.findFragmentByTag(tag)?.view)?.recycler("recycler_view")

    /**
     * The named view is cast to RecyclerView, so a view of another type throws ClassCastException.
     */
    private fun View.recycler(name: String): RecyclerView? = laidOut(find(name) as RecyclerView)
}
