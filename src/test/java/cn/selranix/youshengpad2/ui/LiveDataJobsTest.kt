/*
 * Runs the OBD2 pages of a demo session under Robolectric: each test opens a tile or menu path
 * from the first page, then polls the shown fragment's views until the expected texts appear. The
 * private helpers read the data page's texts from every UIOBD2DataStreamFragment that still has a
 * view, and return only once one of them contains all the given strings, so a test waits for the
 * page to fill. Each test sets diag before any helper reads it, and end() closes the session after
 * every test. openFuelInjectorTest walks the longer path to the active test page, and the two
 * active test tests both use it.
 */
package cn.selranix.youshengpad2.ui

import android.view.View
import com.fenvelio.fenvelio.R
import androidx.recyclerview.widget.RecyclerView
import android.widget.EditText
import cn.selranix.youshengpad2.ui.activietest.UIActiveTestDelegate
import cn.selranix.youshengpad2.ui.activietest.UIActiveTestFragment
import cn.selranix.youshengpad2.ui.car.select.UIOBDockerSelectBrandFragment
import cn.selranix.youshengpad2.ui.componenttest.ComponentTestFragment
import cn.selranix.youshengpad2.ui.dialog.SelectDialog
import cn.selranix.youshengpad2.ui.ecu.UIECUFuncListFragment
import cn.selranix.youshengpad2.ui.ecu.UIECUListFragment
import cn.selranix.youshengpad2.ui.home.UIHomePageFragment
import cn.selranix.youshengpad2.ui.menulist.UIMenuListFragment
import cn.selranix.youshengpad2.ui.messagebox.UIMessageBoxMultipleButtonFragment
import cn.selranix.youshengpad2.ui.emissionsprecheck.UIEmissionsPrecheckFragment
import cn.selranix.youshengpad2.ui.obd2datastream.UIOBD2DataStreamFragment
import cn.selranix.youshengpad2.ui.obd2homenewpage.UIOBDockerNewHomePageFragment
import cn.selranix.youshengpad2.ui.obd2homenewpage.pages.Obd2TabFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.*

/**
 * Live data jobs on the engine stand-in: each starts a demo session and goes on from the engine's first
 * page the way a user does; values come from sample-vehicle.json and change as the engine ticks.
 */
@RunWith(RobolectricTestRunner::class)
class LiveDataJobsTest {

    companion object {
        @JvmField @ClassRule val server = Server()
    }

    // Set by each test (through demoSession) before a helper reads it; reading it earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var diag: UIMainActivity

    @After
    fun end() = endSession()

    // Looked up on every call rather than kept, so a test that came back from another page uses
    // whichever tab view is current.
    private fun obd2Tab(): View = tab<Obd2TabFragment>(diag)

    /** The texts of the OBD2 data page (title, and each row scrolled to in its list) once they read all of [text]. */
    private fun obd2Page(vararg text: String): List<String> = waitFor {
        // Fragments whose view is gone are skipped. lastOrNull gives null until some page holds
        // every text in text, and waitFor keeps polling past that null; the non-null return type
        // shows that waitFor only hands back a result once it exists.
        allFragments(diag.supportFragmentManager).filterIsInstance<UIOBD2DataStreamFragment>().filter { it.view != null }
            .map { f -> val list = f.requireView().find("recycler_view") as RecyclerView
                // A RecyclerView keeps holders only for rows it has laid out, so each position is
                // scrolled to and laid out before its holder is read; a row with no holder adds
                // nothing. For a page with 8 rows, the result is the page's own texts followed by
                // the texts of rows 0 to 7 in order.
                texts(f.requireView()) + (0 until list.adapter!!.itemCount).flatMap { list.scrollToPosition(it)
                    laidOut(list).findViewHolderForAdapterPosition(it)?.itemView?.let(::texts).orEmpty() } }
            .lastOrNull { it.containsAll(text.toList()) }
    }

    /** The rows of the OBD2 data page once they read all of [text]. */
    private fun obd2Rows(vararg text: String): List<String> = waitFor {
        // Reads only the rows laid out at the moment, without scrolling, which is enough for rows
        // near the top such as Engine RPM.
        allFragments(diag.supportFragmentManager).filterIsInstance<UIOBD2DataStreamFragment>().filter { it.view != null }
            .map { f -> texts(laidOut(f.requireView().find("recycler_view") as RecyclerView)) }
            .lastOrNull { it.containsAll(text.toList()) }
    }

    @Test
    fun obd2LiveDataShowsTheCarsValuesAndTheyChange() {
        diag = demoSession()
        obd2Tab().click("cl_live_data")
        // A snapshot of the rows once the first values have arrived.
        val first = obd2Rows("Engine RPM")
        // Any change in the row texts counts, for example one value that differs after the next
        // tick, and it shows that the page follows the changing values.
        assertTrue(waitUntil { obd2Rows("Engine RPM") != first })
    }

    /** A tapped live data row is selected: the "show selected" button turns on. */
    @Test
    fun aTappedLiveDataRowTurnsOnShowSelected() {
        diag = demoSession()
        obd2Tab().click("cl_live_data")
        obd2Rows("Engine RPM")
        // Asked for only after the rows are seen, so the view belongs to the filled page.
        val page = waitFor { diag.shown<UIOBD2DataStreamFragment>()?.view }
        tapRow(page.find("recycler_view") as RecyclerView, 0)   // Engine RPM, the first row
        val buttons = page.find("button_layout") as RecyclerView
        // The buttons of button_layout are told apart by their tag, a UIConfig id. laidOut runs
        // again on every poll, so a button added after the tap is still counted.
        assertTrue(waitUntil { (0 until laidOut(buttons).childCount).map { buttons.getChildAt(it) }
            .any { it.tag == UIConfig.ID_DISPLAYSELECT && it.isEnabled } })
    }

    @Test
    fun componentTestsStartOnTheCarAndShowTheirStartTime() {
        diag = demoSession()
        // Positions 0, 1 and 2 of the component test list, one after another; each pass ends back
        // on the first page so that the next pass finds the list again.
        for (i in 0..2) {
            tapRow(obd2Tab().find("rv_component_test") as RecyclerView, i)
            val page = waitFor { diag.shown<ComponentTestFragment>()?.view }
            assertFalse(page.find("tv_start_time").isShown)   // no start time before Start
            page.click("cl_start")
            // The prefix comes from the app's resources, so the check follows whatever text the
            // string resource holds. The regex then expects that prefix, a space and a time as two
            // digits, a colon and two digits, for example "<prefix> 14:05".
            val started = page.resources.getString(R.string.app_component_started_at)
            assertTrue(waitUntil { page.find("tv_start_time").isShown && page.text("tv_start_time").matches(Regex("$started \\d\\d:\\d\\d")) })
            back(diag)
            // Waits for the first page before the next pass, so tapRow does not act on the
            // component page that is still showing.
            waitFor { diag.shown<UIOBDockerNewHomePageFragment>() }
        }
    }

    @Test
    fun emissionsPrecheckJudgesReadinessCodesAndLamp() {
        diag = demoSession()
        obd2Tab().click("cl_emission_precheck")
        val page = waitFor { diag.shown<UIEmissionsPrecheckFragment>()?.view }
        // The tips line counts the items that would fail; the sample data gives two of them.
        assertTrue(waitUntil { page.text("tv_tips") == "2 item(s) would fail the emissions inspection." })
        val list = page.find("recycler_view") as RecyclerView
        assertTrue(waitUntil { texts(list).contains("Catalyst monitor: Incomplete") })
        // The last row sits below the visible area, so it is scrolled to through itemCount - 1 and
        // checked there.
        scrolledTo(list, list.adapter!!.itemCount - 1, "MIL on")   // the lamp's row, last: scrolled down to
    }

    /** One session: each tile's page shows the car's stored results, back returns to the first page for the next. */
    @Test
    fun freezeFrameReadinessO2SensorAndMonitorPagesOpenOneAfterAnother() {
        diag = demoSession()
        // Each pair is a tile id and the texts its page must show; the pages open in this order
        // within one session.
        val pages = listOf("cl_freeze_frame" to arrayOf("Freeze frame P0301", "Engine RPM", "Coolant temperature"),
            "cl_readiness" to arrayOf("I/M readiness", "Catalyst monitor", "Incomplete"),
            "cl_o2_sensor" to arrayOf("O2 sensor test", "Rich to lean sensor threshold voltage"),
            "cl_obd_monitors" to arrayOf("On-board monitor test", "Catalyst monitor bank 1", "0.72 (fail)", "0.13 (fail)psi"))
        // obd2Page also serves as the wait for each page to fill with its texts.
        for ((tile, shown) in pages) {
            obd2Tab().click(tile)
            obd2Page(*shown)
            back(diag)
            // Waits until the first page is shown and no data page is left, so the next tile is
            // opened from the first page and not from a page that is still closing.
            waitFor { diag.shown<UIOBDockerNewHomePageFragment>()?.takeIf { diag.shown<UIOBD2DataStreamFragment>() == null } }
        }
    }

    /**
     * The maker's control units, Engine, Active test, the fuel injector test: a select, an input and a step row
     * beside the injector's state. Start with the input empty is refused (the engine's message, answered OK); with
     * the input filled in, the injector runs with the rows' values.
     */
    @Test
    fun activeTestRunsWithTheSelectInputAndStepRowsAndRefusesAnEmptyInput() {
        // The row list, the dialog and the button list are found again at each step, because the
        // dialog and the message box come and go between steps.
        val page = openFuelInjectorTest().requireView()
        val rows = page.find("recycler_view") as RecyclerView
        tap(row(rows, "Cylinder").find("value_layout"))
        // The select row's dialog lists its choices; the row showing "3" is the one tapped.
        tap(row(waitFor { diag.dialogView(SelectDialog::class.java) }.find("recycler") as RecyclerView, "3"))
        // Kept as a lambda because Start is tapped twice, once with the input empty and once after
        // it is filled in; button_layout is looked up again on each call.
        val start = { tap(row(page.find("button_layout") as RecyclerView, "Start")) }
        start()
        // The refusal comes as a message box whose text names the empty input; only a box showing
        // that text is accepted.
        val box = waitFor { diag.shown<UIMessageBoxMultipleButtonFragment>()?.view?.takeIf { it.hasText("Enter a value for Pulse width first.") } }
        // The box's first button answers it.
        tapRow(box.find("button_layout") as RecyclerView, 0)

        // Waits for the active test page to be back on top before the rows are changed.
        waitFor { diag.shown<UIActiveTestFragment>()?.view }
        (scrolledTo(rows, 2, "Pulse width").find("et_value") as EditText).apply { requestFocus(); setText("2.5"); clearFocus() }
        // One tap on add steps Pulses once; the expected running text below shows Pulses after
        // that step.
        tap(scrolledTo(rows, 3, "Pulses").find("add_layout"))
        start()
        // Row 0 shows the injector's state, and its text names the values the rows held when Start
        // was tapped.
        assertTrue(waitUntil { texts(scrolledTo(rows, 0, "Injector")).contains("Running: Cylinder 3, Pulse width 2.5 ms, Pulses 15") })
    }

    /**
     * The engine sets the fuel injector test's whole-number step row (Pulses) to a value it writes with a decimal
     * point; the row shows the whole number.
     */
    @Test
    fun activeTestStepRowTakesAWholeNumberWrittenWithADecimalPoint() {
        val page = openFuelInjectorTest()
        val rows = page.requireView().find("recycler_view") as RecyclerView
        (page.mBaseDelegate as UIActiveTestDelegate).SetValue(3L, "20.0")
        // Passes only if the row shows the whole number, 20 rather than 20.0.
        assertTrue(waitUntil { texts(scrolledTo(rows, 3, "Pulses")).contains("20") })
    }

    /** The maker's control units, Engine, Active test, then the fuel injector test: its page, once its view is up. */
    private fun openFuelInjectorTest(): UIActiveTestFragment {
        // Every step waits for the next page before tapping, because each page opens after the one
        // before it has answered.
        diag = demoSession()
        diag.shown<UIOBDockerNewHomePageFragment>()!!.requireView().click("tv_change_car")
        val brands = waitFor { diag.shown<UIOBDockerSelectBrandFragment>() }.requireView()
        // The search key narrows the brand list, and the first result is tapped.
        brands.type("et_key", "wag")
        tapRow(brands.find("obd2_recycler_view") as RecyclerView, 0)
        waitFor { diag.shown<UIHomePageFragment>()?.view }.click("btn_scan")
        tap(row(waitFor { diag.shown<UIECUListFragment>() }.requireView().find("recycler_view") as RecyclerView, "Engine"))
        val functions = waitFor { diag.shown<UIECUFuncListFragment>() }.requireView().find("recycler_view") as RecyclerView
        // Active test is at position 6 of the function list, below the visible area, so it is
        // scrolled to before the tap.
        tap(scrolledTo(functions, 6, "Active test"))
        tap(row(waitFor { diag.shown<UIMenuListFragment>() }.requireView().find("recycler_view") as RecyclerView, "Fuel injector test"))
        // Returned only once its view exists, so callers can call requireView straight away.
        return waitFor { diag.shown<UIActiveTestFragment>()?.takeIf { it.view != null } }
    }
}
