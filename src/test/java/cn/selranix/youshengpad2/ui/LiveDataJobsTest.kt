package cn.selranix.youshengpad2.ui

import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.selranix.youshengpad2.ui.componenttest.ComponentTestFragment
import cn.selranix.youshengpad2.ui.emissionsprecheck.UIEmissionsPrecheckFragment
import cn.selranix.youshengpad2.ui.obd2datastream.UIOBD2DataStreamFragment
import cn.selranix.youshengpad2.ui.obd2homenewpage.UIOBDockerNewHomePageFragment
import cn.selranix.youshengpad2.ui.obd2homenewpage.pages.Obd2TabFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.StandInServer
import testsupport.*

/**
 * Live data jobs (issue 8) on the engine stand-in: each starts a demo session (SessionJobsTest's path) and goes on
 * from the engine's first page the way a user does; values come from sample-vehicle.json and change as the engine
 * ticks. The screen is tall so that the first page's tab pager, at the bottom of its layout, has room.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp-xhdpi")
class LiveDataJobsTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { StandInServer.start(0) }

        @AfterClass @JvmStatic
        fun stopServer() { StandInServer.stop() }
    }

    private lateinit var s: SessionJobsTest.Session

    /** Back, page by page, until the session has ended, so the next test starts its own. */
    @After
    fun endSession() {
        if (!::s.isInitialized) return
        val helper = cn.selranix.ysandroidsdk.YSSDKAndroidHelper.getInstance()
        repeat(40) {
            if (!helper.isRunning) return
            back()
            settle(1)
        }
    }

    /** A demo session on the engine's first page (the car identified). */
    private fun home(): UIOBDockerNewHomePageFragment {
        s = SessionJobsTest().startDemoSession()
        return waitFor { s.diag.get().shown<UIOBDockerNewHomePageFragment>()?.takeIf {
            it.requireView().text("obd2_vin") == "VIN:WVWZZZAUZGW000123" } }
    }

    private fun obd2Tab(): View = waitFor { s.diag.get().shown<Obd2TabFragment>()?.view }

    private fun back() {
        s.diag.get().onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
    }

    /** The rows of the OBD2 data page once they read all of [text]. */
    private fun obd2Rows(vararg text: String): List<String> = waitFor {
        allFragments(s.diag.get().supportFragmentManager).filterIsInstance<UIOBD2DataStreamFragment>().filter { it.view != null }
            .map { f -> texts(laidOut(f.requireView().find("recycler_view") as RecyclerView)) }
            .lastOrNull { it.containsAll(text.toList()) }
    }

    @Test
    fun obd2LiveDataShowsTheCarsValuesAndTheyChange() {
        home()
        obd2Tab().click("cl_live_data")
        val first = obd2Rows("Engine RPM")
        assertTrue(waitUntil { obd2Rows("Engine RPM") != first })
    }

    @Test
    fun componentTestsStartOnTheCarAndShowTheirStartTime() {
        home()
        for (i in 0..2) {
            tapRow(obd2Tab().find("rv_component_test") as RecyclerView, i)
            val page = waitFor { s.diag.get().shown<ComponentTestFragment>()?.view }
            page.click("cl_start")
            assertTrue(waitUntil { page.find("ll_start_txt").visibility == View.VISIBLE && page.text("tv_start_time").isNotEmpty() })
            back()
            waitFor { s.diag.get().shown<UIOBDockerNewHomePageFragment>() }
        }
    }

    @Test
    fun emissionsPrecheckJudgesReadinessCodesAndLamp() {
        home()
        obd2Tab().click("cl_emission_precheck")
        val page = waitFor { s.diag.get().shown<UIEmissionsPrecheckFragment>()?.view }
        assertTrue(waitUntil { page.text("tv_tips") == "2 item(s) would fail the emissions inspection." })
        val list = page.find("recycler_view") as RecyclerView
        assertTrue(waitUntil { texts(list).containsAll(listOf("Catalyst monitor: Incomplete", "MIL on")) })
    }

}
