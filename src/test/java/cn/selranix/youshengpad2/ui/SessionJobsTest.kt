package cn.selranix.youshengpad2.ui

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import cn.selranix.youshengpad2.ui.obd2homenewpage.UIOBDockerNewHomePageFragment
import cn.selranix.youshengpad2.ui.obd2homenewpage.pages.AdvancedTabFragment
import cn.selranix.youshengpad2.ui.obd2infopromptbox.UIOBD2InfoPromptBoxDelegate
import com.draremex.porsche_project.R
import com.draremex.porsche_project.ui.activity.MainActivity
import com.draremex.porsche_project.ui.dialog.UIOBDockerDownloadDialog
import com.talmedex.Constants.YSVehicleType
import com.talmedex.dialog.LoadingDialog
import com.talmedex.ysconnect.YSConnectManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import testsupport.tap
import testsupport.Server
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import standin.engine.DiagEngine
import standin.adapter.ShadowAirBluetoothAdapter
import standin.adapter.ShadowAirDevice
import standin.adapter.ShadowAirGatt
import standin.adapter.ShadowAirLeScanner
import standin.adapter.TcpAdapter
import standin.server.StandInServer
import testsupport.adapterSession
import testsupport.click
import testsupport.dialogView
import testsupport.endSession
import testsupport.idle
import testsupport.settle
import testsupport.tab
import java.io.File
import java.time.Duration
import kotlin.concurrent.thread

/**
 * Diagnostic session jobs on the engine stand-in and its sample vehicle (sample-vehicle.json).
 * [startDemoSession] is the plain way into a session: MainActivity, the login page's "View demo", the
 * UIMainActivity that MainActivity starts on EventbusJumpDiag, and the engine's first page.
 */
@RunWith(RobolectricTestRunner::class)
class SessionJobsTest {

    companion object {
        @JvmField @ClassRule val server = Server()

        /** Runs the main looper (the engine thread posts its screen work there) until condition holds. */
        fun waitFor(condition: () -> Boolean): Boolean {
            repeat(300) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                if (condition()) return true
                Thread.sleep(20)
            }
            return false
        }

        fun all(fm: FragmentManager): List<Fragment> =
            fm.fragments.flatMap { listOf(it) + (if (it.isAdded) all(it.childFragmentManager) else emptyList()) }

        /** The visible fragment of type F anywhere under the activity. */
        inline fun <reified F : Fragment> androidx.fragment.app.FragmentActivity.shown(): F? =
            all(supportFragmentManager).filterIsInstance<F>().lastOrNull { it.view != null && !it.isHidden }
    }

    class Session(val main: ActivityController<MainActivity>, val diag: ActivityController<UIMainActivity>)

    /** MainActivity on the login page, "View demo" tapped; the UIMainActivity it starts, with the engine running. */
    fun startDemoSession(): Session {
        DiagEngine.reset()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(waitFor { main.get().findViewById<View>(R.id.tv_view_demo) != null })
        Thread.sleep(600)   // the double-tap guard
        tap(main.get().findViewById<View>(R.id.tv_view_demo))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var started: android.content.Intent? = null
        assertTrue(waitFor {
            started = generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == UIMainActivity::class.java.name }
            started != null
        })
        return Session(main, Robolectric.buildActivity(UIMainActivity::class.java, started).setup())
    }

    /** The engine's first page (the new OBD2 home) with the sample car's VIN. */
    private fun firstPage(s: Session): UIOBDockerNewHomePageFragment {
        assertTrue(waitFor { s.diag.get().shown<UIOBDockerNewHomePageFragment>() != null })
        val home = s.diag.get().shown<UIOBDockerNewHomePageFragment>()!!
        val vin = home.requireView().findViewById<TextView>(R.id.obd2_vin)
        assertTrue(waitFor { vin.text.toString() == "VIN:WVWZZZAUZGW000123" })
        return home
    }

    @Test
    fun demoSessionShowsTheEnginesFirstPageAndBackEndsIt() {
        val s = startDemoSession()
        firstPage(s)
        assertTrue(YSSDKAndroidHelperRunning())

        s.diag.get().onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))

        assertTrue("session still running", waitFor { !YSSDKAndroidHelperRunning() && s.diag.get().isFinishing })
        // the login page reported "View demo" to the server, signed out
        assertTrue(waitFor { StandInServer.get().events.reported("/draremex/event/reportNoLogin").any { it.type == "open_demo" } })
    }

    @Test
    fun homeButtonEndsTheDemoSessionAndMainActivityHearsOfIt() {
        val s = startDemoSession()
        val home = firstPage(s)
        assertEquals(false, s.main.get().isHomePageFragmentBack)

        tap(home.requireView().findViewById<View>(R.id.lv_connect))

        assertTrue("session still running", waitFor { !YSSDKAndroidHelperRunning() && s.diag.get().isFinishing })
        // EventbusBackFromDiag(-101) from the home page reached MainActivity
        assertTrue(s.main.get().isHomePageFragmentBack)
    }

    @Test
    @Config(shadows = [ShadowAirBluetoothAdapter::class, ShadowAirLeScanner::class, ShadowAirDevice::class,
        ShadowAirGatt::class])
    fun adapterSessionReadsTheCarThroughTheAdapterAndTheHomeButtonEndsItAndDropsTheLink() = TcpAdapter(0).use { adapter ->
        // signed up, connected over Wi-Fi: the engine's first page with the VIN the adapter read from the car
        val diag = adapterSession(adapter, "session@example.com")
        assertTrue(YSSDKAndroidHelperRunning())
        assertEquals(true, YSConnectManager.shared.connectDelegate?.isConnected)

        diag.shown<UIOBDockerNewHomePageFragment>()!!.requireView().click("lv_connect")

        assertTrue("session still running", waitFor { !YSSDKAndroidHelperRunning() && diag.isFinishing })
        assertTrue(YSConnectManager.shared.connectDelegate?.isConnected != true)
        // the Wi-Fi page reported the connection to the server, signed in
        assertTrue(waitFor { StandInServer.get().events.reported("/draremex/event/report").any { it.type == "connect_complete" } })
    }

    /**
     * The enhanced scan of a make whose data is still to download, while the main thread runs only what is due: the
     * engine's size query returns before the loading box's delayed show has run. The box is closed all the same, so
     * the download prompt is not left under it.
     */
    @Test
    @Config(shadows = [ShadowAirBluetoothAdapter::class, ShadowAirLeScanner::class, ShadowAirDevice::class,
        ShadowAirGatt::class])
    fun loadingBoxShownAfterTheSizeQueryIsClosedOffTheDownloadPrompt() = TcpAdapter(0).use { adapter ->
        val car = JSONObject(File("stubs/standin/engine/sample-vehicle.json").readText()).put("downloadSize", 5L * 1024 * 1024)
        System.setProperty("engine.vehicle", File.createTempFile("car", ".json").apply { deleteOnExit(); writeText(car.toString()) }.path)
        try {
            val diag = adapterSession(adapter, "loading@example.com")
            diag.shown<UIOBDockerNewHomePageFragment>()!!.requireView().click("ll_advanced_tab")
            tab<AdvancedTabFragment>(diag).click("cl_enhanced_scan_item")
            repeat(50) { idle(); Thread.sleep(20) }   // the clock stands: the box's show is not due yet
            val prompt = testsupport.waitFor { diag.dialogView(UIOBDockerDownloadDialog::class.java) }
            settle(1)
            val loading = diag.dialogView(LoadingDialog::class.java)
            prompt.click("btn_cancel")
            assertNull(loading)
        } finally {
            System.clearProperty("engine.vehicle")
            endSession()
        }
    }

    /**
     * The engine's calls that come after the session ended (demo mode ends with it) and its screen was destroyed: the
     * OBD2 info prompt answers -1, a Bluetooth disconnect reports no home exit, and entering a maker's function posts a
     * loading box that finds no screen; none of them throws.
     */
    @Test
    fun engineCallsAfterTheDiagnosisScreenIsGoneAnswerWithoutIt() {
        val s = startDemoSession()
        firstPage(s)
        s.diag.get().onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue("session still running", waitFor { !YSSDKAndroidHelperRunning() && s.diag.get().isFinishing })
        s.diag.pause().stop().destroy()

        assertEquals(-1L, UIOBD2InfoPromptBoxDelegate().Show())
        YSCarInfoAndroid.shared().SetIsBluetoothDisconnect(true)
        assertFalse(YSCarInfoAndroid.shared().IsHomeExit())
        val entry = thread { YSCarInfoAndroid.shared().entryVehicleTypeAndFuncType(YSVehicleType.T_VW.value, 0) }
        settle(1)
        entry.join(30_000)
    }

    private fun YSSDKAndroidHelperRunning() = cn.selranix.ysandroidsdk.YSSDKAndroidHelper.getInstance().isRunning
}
