package cn.selranix.youshengpad2.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.selranix.youshengpad2.ui.componenttest.ComponentTestFragment
import cn.selranix.youshengpad2.ui.emissionsprecheck.UIEmissionsPrecheckFragment
import cn.selranix.youshengpad2.ui.obd2datastream.UIOBD2DataStreamFragment
import cn.selranix.youshengpad2.ui.obd2homenewpage.UIOBDockerNewHomePageFragment
import cn.selranix.youshengpad2.ui.obd2homenewpage.pages.Obd2TabFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.*

/**
 * Live data jobs (issue 8) on the engine stand-in: each starts a demo session and goes on from the engine's first
 * page the way a user does; values come from sample-vehicle.json and change as the engine ticks. The screen is tall
 * so that the first page's tab pager, at the bottom of its layout, has room.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp-xhdpi")
class LiveDataJobsTest {

    companion object {
        @JvmField @ClassRule val server = Server()
    }

    private lateinit var diag: UIMainActivity

    @After
    fun end() = endSession()

    private fun obd2Tab(): View = tab<Obd2TabFragment>(diag)

    /** The texts of the OBD2 data page (title and laid-out rows) once they read all of [text]. */
    private fun obd2Page(vararg text: String): List<String> = waitFor {
        allFragments(diag.supportFragmentManager).filterIsInstance<UIOBD2DataStreamFragment>().filter { it.view != null }
            .map { f -> laidOut(f.requireView().find("recycler_view") as RecyclerView); texts(f.requireView()) }
            .lastOrNull { it.containsAll(text.toList()) }
    }

    /** The rows of the OBD2 data page once they read all of [text]. */
    private fun obd2Rows(vararg text: String): List<String> = waitFor {
        allFragments(diag.supportFragmentManager).filterIsInstance<UIOBD2DataStreamFragment>().filter { it.view != null }
            .map { f -> texts(laidOut(f.requireView().find("recycler_view") as RecyclerView)) }
            .lastOrNull { it.containsAll(text.toList()) }
    }

    @Test
    fun obd2LiveDataShowsTheCarsValuesAndTheyChange() {
        diag = demoSession()
        obd2Tab().click("cl_live_data")
        val first = obd2Rows("Engine RPM")
        assertTrue(waitUntil { obd2Rows("Engine RPM") != first })
    }

    @Test
    fun componentTestsStartOnTheCarAndShowTheirStartTime() {
        diag = demoSession()
        for (i in 0..2) {
            tapRow(obd2Tab().find("rv_component_test") as RecyclerView, i)
            val page = waitFor { diag.shown<ComponentTestFragment>()?.view }
            page.click("cl_start")
            assertTrue(waitUntil { page.find("ll_start_txt").visibility == View.VISIBLE && page.text("tv_start_time").isNotEmpty() })
            back(diag)
            waitFor { diag.shown<UIOBDockerNewHomePageFragment>() }
        }
    }

    @Test
    fun emissionsPrecheckJudgesReadinessCodesAndLamp() {
        diag = demoSession()
        obd2Tab().click("cl_emission_precheck")
        val page = waitFor { diag.shown<UIEmissionsPrecheckFragment>()?.view }
        assertTrue(waitUntil { page.text("tv_tips") == "2 item(s) would fail the emissions inspection." })
        val list = page.find("recycler_view") as RecyclerView
        assertTrue(waitUntil { texts(list).containsAll(listOf("Catalyst monitor: Incomplete", "MIL on")) })
    }

    /** One session: each tile's page shows the car's stored results, back returns to the first page for the next. */
    @Test
    fun freezeFrameReadinessO2SensorAndMonitorPagesOpenOneAfterAnother() {
        diag = demoSession()
        val pages = listOf("cl_freeze_frame" to arrayOf("Freeze frame P0301", "Engine RPM", "Coolant temperature"),
            "cl_readiness" to arrayOf("I/M readiness", "Catalyst monitor", "Incomplete"),
            "cl_o2_sensor" to arrayOf("O2 sensor test", "Rich to lean sensor threshold voltage"),
            "cl_obd_monitors" to arrayOf("On-board monitor test", "Catalyst monitor bank 1", "0.72 (fail)"))
        for ((tile, shown) in pages) {
            obd2Tab().click(tile)
            obd2Page(*shown)
            back(diag)
            waitFor { diag.shown<UIOBDockerNewHomePageFragment>()?.takeIf { diag.shown<UIOBD2DataStreamFragment>() == null } }
        }
    }
}
