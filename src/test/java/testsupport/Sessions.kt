/*
 * Drives the app's UI under Robolectric until a diagnostic session is running, and later ends it.
 * Each entry point (demoSession, demoFromHome, adapterSession) resets DiagEngine, builds
 * MainActivity and takes one path through its pages. Then diagnosis catches the UIMainActivity the
 * app started, builds it and waits until its home page shows the VIN. That activity is kept in
 * diag, which endSession reads and clears. The other helpers find and tap views on these pages,
 * built on waitFor, waitUntil, settle and idle.
 */
package testsupport

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.location.LocationManager
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.selranix.ysandroidsdk.YSSDKAndroidHelper
import cn.selranix.youshengpad2.ui.UIMainActivity
import cn.selranix.youshengpad2.ui.messagebox.UIMessageBoxMultipleButtonFragment
import cn.selranix.youshengpad2.ui.obd2homenewpage.UIOBDockerNewHomePageFragment
import cn.selranix.youshengpad2.ui.obd2homenewpage.pages.AdvancedTabFragment
import cn.selranix.youshengpad2.ui.speicalEntry.UIFenvelioSpeicalEntryFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.draremex.porsche_project.R
import com.draremex.porsche_project.fragment.HomeFragment
import com.draremex.porsche_project.fragment.obdadapter.FenveLioSelectOBDAdapterFragment
import com.draremex.porsche_project.fragment.obdadapter.FenveLioSelectOBDAdapterManualBleFragment
import com.draremex.porsche_project.fragment.obdadapter.FenveLioSelectOBDAdapterManualFragment
import com.draremex.porsche_project.fragment.obdadapter.FenveLioSelectOBDAdapterManualWifiFragment
import com.draremex.porsche_project.ui.activity.MainActivity
import com.talmedex.ysstorage.DSUtils
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.adapter.TcpAdapter
import standin.engine.DiagEngine
import standin.server.StandInServer

/** Diagnostic sessions as the job tests enter them from MainActivity, and the server stand-in around a test class. */

/** The server stand-in, started before a test class and stopped after it: `@JvmField @ClassRule val server = Server()`. */
class Server : ExternalResource() {
    override fun before() { StandInServer.start(0) }
    override fun after() { StandInServer.stop() }
}

/** The diagnosis activity of the last session that a test started. */
var diag: UIMainActivity? = null

/** MainActivity's login page, "View demo": the diagnosis activity on the engine's first page with the car read. */
fun demoSession(vin: String = "WVWZZZAUZGW000123"): UIMainActivity {
    // The engine is reset before the activity is built, so each session runs on a freshly reset
    // engine.
    DiagEngine.reset()
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    tap(waitFor { main.findViewById<View>(R.id.tv_view_demo) })
    return diagnosis(vin)
}

/** Signed in on the home page, "Demo mode" tapped: the diagnosis activity on the engine's first page. */
fun demoFromHome(): UIMainActivity {
    DiagEngine.reset()
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    tap(waitFor { main.shown<HomeFragment>()?.view?.findViewById<View>(R.id.tv_demo_mode) })
    return diagnosis("WVWZZZAUZGW000123")
}

/** Signed up as email, the home page's connect button, the manual Wi-Fi page with the adapter's address: the session it starts. */
fun adapterSession(adapter: TcpAdapter, email: String, plan: Int = 0): UIMainActivity {
    DiagEngine.reset()
    signUp(email)
    if (plan > 0) StandInServer.get().accounts.grantPlan(email, plan, 30)   // a paid user: the home page reads the plan
    // This blanks the stored last-connected adapter before the home page is shown.
    DSUtils.putString("LastConnectBluetoothBean", "")
    val app = RuntimeEnvironment.getApplication()
    // Permissions, Bluetooth and location are all set before MainActivity is built, so they hold
    // from its start.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE)
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    waitFor { main.shown<HomeFragment>() }.requireView().click("tv_bluetooth_connect")
    waitFor { main.shown<FenveLioSelectOBDAdapterFragment>() }
    // drawn, as the user sees it: the manual tab's pager has laid out its pages (its first layout resets the links)
    assertTrue(waitUntil { main.shown<FenveLioSelectOBDAdapterManualFragment>()?.requireView()?.find("mainViewpager")?.isLaidOut == true })
    // One more settle after that layout, so the manual tab is tapped on the page as laid out.
    settle(1)
    main.shown<FenveLioSelectOBDAdapterFragment>()!!.requireView().click("tv_manual")
    waitFor { main.shown<FenveLioSelectOBDAdapterManualBleFragment>() }.requireView().click("step1_wifi_textview")
    val wifi = waitFor { main.shown<FenveLioSelectOBDAdapterManualWifiFragment>() }.requireView()
    // Loopback plus the TcpAdapter's port: the Wi-Fi network that ShadowAirConnectivityManager
    // hands out reaches this adapter.
    wifi.type("step2_ipaddress_edittext", "127.0.0.1")
    wifi.type("step2_port_edittext", adapter.port().toString())
    wifi.click("step4_connect_click")
    // The session counts as ready only once the VIN from this adapter's chip is shown.
    return diagnosis(adapter.chip.vin)
}

/** The UIMainActivity that the app started, set up, on the engine's first page with the car's VIN read. */
private fun diagnosis(vin: String): UIMainActivity {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    // Each try drains the started-activity queue until it is empty or an intent targets
    // UIMainActivity; intents skipped this way are consumed.
    val started = waitFor { generateSequence { app.nextStartedActivity }
        .firstOrNull { it.component?.className == UIMainActivity::class.java.name } }
    // Robolectric does not launch a started intent by itself, so the activity is built here from
    // that intent, which keeps its extras.
    val activity = Robolectric.buildActivity(UIMainActivity::class.java, started).setup().get()
    // diag is stored before the VIN wait, so endSession can still back out if the assertion below
    // fails.
    diag = activity
    val home = waitFor { activity.shown<UIOBDockerNewHomePageFragment>() }
    // The text must be exactly "VIN:" followed by the expected VIN.
    assertTrue(waitUntil { home.requireView().text("obd2_vin") == "VIN:$vin" })
    return activity
}

/**
 * Sends only the key-down of a back press, straight to the activity's onKeyDown.
 */
fun back(activity: UIMainActivity) {
    activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
}

/** Backs out of the last session's pages until the engine's session has ended (call it in @After). */
fun endSession() {
    // diag is cleared first, so a second call, or a call after a test that started no session,
    // returns at once.
    val activity = diag ?: return
    diag = null
    // Each pass backs out one page while the engine runs and the activity isn't finishing, then
    // reports whether the engine has stopped; 60 is the bound given to waitUntil.
    waitUntil(60) {
        if (YSSDKAndroidHelper.getInstance().isRunning && !activity.isFinishing) {
            back(activity)
            settle(1)
        }
        !YSSDKAndroidHelper.getInstance().isRunning
    }
}

/** A tab page of the engine's first page, once its pager has laid it out and scrolled to it (the page of its
 *  current item is made on layout). */
inline fun <reified F : Fragment> tab(activity: UIMainActivity): View = waitFor {
    activity.shown<UIOBDockerNewHomePageFragment>()?.let {
        // A pager keeps neighbouring pages attached, so only the page whose left edge lies in the
        // left half of the window counts. With a 1080-wide root, x=0 counts and x=1080 (the next
        // page) does not.
        activity.shown<F>()?.view?.takeIf { page -> page.isAttachedToWindow &&
            IntArray(2).also { at -> page.getLocationInWindow(at) }[0] in 0 until page.rootView.width / 2 }
    }
}

/** The row of a list whose texts hold text, laid out first. */
fun row(list: RecyclerView, text: String): View = waitFor {
    // The list is laid out before its children are read, since a RecyclerView adds rows only on
    // layout.
    laidOut(list)
    (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(text) }
}

/** A list's row at position, scrolled to on the screen's own layout (its rows are tall), once it shows text. */
fun scrolledTo(list: RecyclerView, position: Int, text: String): View {
    // This only requests the scroll; the row is found once layout has brought that position into
    // view showing text.
    list.scrollToPosition(position)
    return row(list, text)
}

/** The rows of every list under view (laid out), depth first. */
fun listRows(view: View): List<View> = when (view) {
    is RecyclerView -> laidOut(view).let { (0 until it.childCount).map { i -> it.getChildAt(i) } } +
            (0 until view.childCount).flatMap { listRows(view.getChildAt(it)) }
    is ViewGroup -> (0 until view.childCount).flatMap { listRows(view.getChildAt(it)) }
    else -> emptyList()
}

/** A tap on a list row, after the double-tap guard, on rows laid out just before (their positions current), brought
 *  on screen first. */
fun tapListed(activity: UIMainActivity, row: () -> View?) {
    // Both the wall clock and the main looper's clock move 600 ms on before the row is looked up.
    Thread.sleep(600)
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
    // The row lambda runs again on each try, so the row comes from the latest layout; 30 is the
    // bound given to waitFor.
    val view = waitFor(30, row)
    onScreen(view)
    // performClick returns false when the view has no click listener, so the test fails here
    // rather than at a later wait.
    assertTrue(view.performClick())
    idle()
}

/** The bottom button of an engine page or box whose tag is the return code. */
fun tapButton(activity: UIMainActivity, view: View, id: Long) = tapListed(activity) { listRows(view).firstOrNull { it.tag == id } }

/** The engine's top message box once it shows text. */
fun messageBox(activity: UIMainActivity, text: String): View = waitFor {
    activity.shown<UIMessageBoxMultipleButtonFragment>()?.requireView()?.takeIf { texts(it).any { t -> t.contains(text) } }
}

/** The advanced tab's maintenance tile (0 oil service, 1 battery). */
fun maintenance(activity: UIMainActivity, index: Int) {
    // Switches to the advanced tab first; tab then waits for that page to be scrolled into place.
    activity.shown<UIOBDockerNewHomePageFragment>()!!.requireView().click("ll_advanced_tab")
    tapRow(tab<AdvancedTabFragment>(activity).find("rv_maintenance") as RecyclerView, index)
}

/** The special entry page's "Go now", then the function's question "Start now?" answered with OK. */
fun goNow(activity: UIMainActivity) {
    // takeIf on isShown keeps waiting until the button is visible, not merely inflated.
    tap(waitFor { activity.shown<UIFenvelioSpeicalEntryFragment>()?.view?.find("go_now")?.takeIf { it.isShown } })
    // The OK button is found by its tag, UIConfig.ID_OK, among the message box's list rows.
    tapButton(activity, messageBox(activity, "Start now?"), UIConfig.ID_OK)
}
