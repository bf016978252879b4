package cn.selranix.youshengpad2.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cn.selranix.youshengpad2.ui.backup.UIBackUpDelegate
import cn.selranix.youshengpad2.ui.backup.UIBackUpFragment
import cn.selranix.youshengpad2.ui.dialog.ShowBackUpResultDialog
import cn.selranix.youshengpad2.ui.dialog.ShowEcuListDialog
import cn.selranix.youshengpad2.ui.input.keyboard.CustomerKeyboardView
import cn.selranix.youshengpad2.ui.longcode.UILongCodeFragment
import cn.selranix.youshengpad2.ui.messagebox.UIMessageBoxMultipleButtonFragment
import cn.selranix.youshengpad2.ui.obd2homenewpage.UIOBDockerNewHomePageFragment
import cn.selranix.youshengpad2.ui.obd2homenewpage.pages.AdvancedTabFragment
import cn.selranix.youshengpad2.ui.record.UIRecordsFragment
import cn.selranix.youshengpad2.ui.dtclist.newVersion.UIDTCReportFragment
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.fragment.CarDetailFragment
import com.draremex.porsche_project.fragment.GarageFragment
import cn.selranix.youshengpad2.ui.car.select.UIOBDockerSelectBrandFragment
import cn.selranix.youshengpad2.ui.home.UIHomePageFragment
import standin.server.StandInServer
import com.fenvelio.fenvelio.R
import com.talmedex.network.RequestUtil
import com.talmedex.network.getApiService
import com.talmedex.utils.DateTimeUtils
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import org.robolectric.util.ReflectionHelpers
import testsupport.Server
import testsupport.press
import testsupport.allFragments
import testsupport.back
import testsupport.click
import testsupport.demoFromHome
import testsupport.demoSession
import testsupport.dialogView
import testsupport.endSession
import testsupport.find
import testsupport.hasText
import testsupport.idle
import testsupport.laidOut
import testsupport.settle
import testsupport.shown
import testsupport.signUp
import testsupport.tab
import testsupport.tap
import testsupport.tapRow
import testsupport.texts
import testsupport.type
import testsupport.waitFor
import testsupport.waitUntil

/**
 * Coding jobs in the demo session on the engine stand-in's sample car: the Adjustments tile
 * of the home's advanced tab opens the coding page of the central electrics (long coding, the coding backups, the
 * vehicle's records).
 */
@RunWith(RobolectricTestRunner::class)
class CodingJobsTest {

    companion object {
        const val VIN = "WVWZZZAUZGW000123"

        @JvmField @ClassRule val server = Server()
    }

    private lateinit var diag: UIMainActivity

    @After
    fun end() = endSession()

    /** A demo session (signed in: from the home page), Adjustments on the home's advanced tab: the central electrics' coding page. */
    private fun codingPage(start: () -> UIMainActivity = { demoSession(VIN) }) {
        diag = start()
        diag.shown<UIOBDockerNewHomePageFragment>()!!.requireView().click("ll_advanced_tab")
        tapRow(tab<AdvancedTabFragment>(diag).find("rv_coding") as RecyclerView, 0)
        waitFor { rowOnScreen("Backups") }
    }

    /** The row (of a list on a visible page) that shows text. */
    private fun rowOnScreen(text: String): View? =
        allFragments(diag.supportFragmentManager).filter { it.isResumed && !it.isHidden }.mapNotNull { it.view }
            .flatMap { allViews(it) }.filterIsInstance<RecyclerView>().filter { it.isShown }.flatMap { list ->
                laidOut(list); (0 until list.childCount).map { list.getChildAt(it) } }.firstOrNull { texts(it).contains(text) }

    /** The row showing text tapped as the user would. */
    private fun tapText(text: String) {
        val row = waitFor { rowOnScreen(text) }
        val list = row.parent as RecyclerView
        tapRow(list, list.getChildAdapterPosition(row))
    }

    private fun allViews(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { allViews(v.getChildAt(it)) } else listOf()

    /** The button of a page's (or message box's) button bar whose tag is the engine's answer id. */
    private fun button(page: View, id: Long): View = waitFor { allViews(page.find("bottom_view")).firstOrNull { it.tag == id } }

    /** The engine's message box showing text: its OK tapped. */
    private fun answerBox(text: String) {
        val box = waitFor { diag.shown<UIMessageBoxMultipleButtonFragment>()?.view?.takeIf { it.hasText(text) } }
        tap(button(box, 0L))
    }

    /** Long coding on the hex keyboard; a digit beyond the coding's length is refused, the right length written and listed. */
    @Test
    fun longCodingOnTheHexKeyboard() {
        codingPage()
        tapText("Long coding: 0D1A3F00")
        val page = waitFor { diag.shown<UILongCodeFragment>() }.requireView()
        val field = page.find("long_code") as EditText
        assertEquals("0D1A3F00", field.text.toString())

        field.requestFocus()
        field.setSelection(field.length())
        val keyboard = waitFor { allViews(page.find("keyboard_place")).filterIsInstance<CustomerKeyboardView>().firstOrNull { it.isShown } }
        press(keyboard, "A")
        assertEquals("4 bytes: a ninth digit is refused", "0D1A3F00", field.text.toString())
        press(keyboard, "Del")
        press(keyboard, "Del")
        press(keyboard, "1")
        press(keyboard, "2")
        assertEquals("0D1A3F12", field.text.toString())

        press(keyboard, "Done")   // the keyboard, at the screen's foot, closes over the page's buttons
        assertTrue(waitUntil { !keyboard.isShown })
        tap(button(page, 0L))
        answerBox("Coding written: Long coding = 0D1A3F12.")
        waitFor { rowOnScreen("Long coding: 0D1A3F12") }   // the coding page lists the value written
        assertTrue(rowOnScreen("Long coding: 0D1A3F00") == null)
    }

    /** A coding backup with a remark runs with progress over the coded ECUs and joins the backup list. */
    @Test
    fun codingBackupWithRemarkJoinsTheList() {
        codingPage()
        tapText("Backups")
        val page = waitFor { diag.shown<UIBackUpFragment>() }.requireView()
        waitFor { rowOnScreen("Central electrics 2024-03-02") }

        page.click("btn")
        val ecus = waitFor { diag.dialogView(ShowEcuListDialog::class.java)?.takeIf { it.find("content").isShown } }
        assertTrue(waitUntil { ecus.hasText("Central electrics") })   // the ECU list comes after the page state
        ecus.type("content", "Before retrofit")
        ecus.click("btn")

        val result = waitFor { diag.dialogView(ShowBackUpResultDialog::class.java) }
        assertTrue(waitUntil { result.hasText(StringUtils.getString(R.string.backup_completed)) })
        waitFor { rowOnScreen("Before retrofit") }
        assertTrue(waitUntil { diag.dialogView(ShowBackUpResultDialog::class.java) == null })   // it closes itself
    }

    /** The result of a backup, the app sent to the background before it closes itself: it closes there, and is gone on return. */
    @Test
    fun codingBackupResultClosesWhileTheAppIsInTheBackground() {
        codingPage()
        tapText("Backups")
        waitFor { diag.shown<UIBackUpFragment>() }.requireView().click("btn")
        val ecus = waitFor { diag.dialogView(ShowEcuListDialog::class.java)?.takeIf { it.find("content").isShown } }
        assertTrue(waitUntil { ecus.hasText("Central electrics") })
        ecus.click("btn")
        assertTrue(waitUntil { diag.dialogView(ShowBackUpResultDialog::class.java)?.hasText(StringUtils.getString(R.string.backup_completed)) == true })

        // the activity's own controller (the session's setup made it): paused, its state saved, stopped; back after 4 s
        val activity = ReflectionHelpers.getField<ActivityController<UIMainActivity>>(Shadow.extract<ShadowActivity>(diag), "controller")
        activity.pause().saveInstanceState(Bundle()).stop()
        settle(4)
        activity.restart().resume().postResume()
        assertTrue(waitUntil { diag.dialogView(ShowBackUpResultDialog::class.java) == null })
    }

    /** The engine clears the backup list (as it does before it lists the backups again): its rows go with it. */
    @Test
    fun backupListClearedByTheEngineLeavesNoRows() {
        codingPage()
        tapText("Backups")
        val page = waitFor { diag.shown<UIBackUpFragment>() }
        waitFor { rowOnScreen("Central electrics 2024-03-02") }
        (page.mBaseDelegate as UIBackUpDelegate).ClearItem()
        assertTrue(waitUntil { rowOnScreen("Central electrics 2024-03-02") == null })
    }

    /** A coding backup made in a session is uploaded by the engine; the garage's row opens the car's detail; getList (the detail's Backup list) answers it for that VIN only. */
    @Test
    fun codingBackupListedFromTheServer() {
        signUp("backups@example.com")
        codingPage { demoFromHome() }
        tapText("Backups")
        waitFor { diag.shown<UIBackUpFragment>() }.requireView().click("btn")
        val ecus = waitFor { diag.dialogView(ShowEcuListDialog::class.java)?.takeIf { it.find("content").isShown } }
        ecus.type("content", "Before retrofit")
        ecus.click("btn")
        assertTrue(waitUntil { diag.dialogView(ShowBackUpResultDialog::class.java)?.hasText(StringUtils.getString(R.string.backup_completed)) == true })
        assertTrue(waitUntil { diag.dialogView(ShowBackUpResultDialog::class.java) == null })   // it closes itself
        val user = StandInServer.get().accounts.byEmail("backups@example.com").id
        assertTrue(waitUntil { StandInServer.get().garage.cars(user).any { it.get("vin").asString == VIN } })
        endSession()

        // a new session, the maker's home (change car) -> garage -> the car (a tap on the swipe row lands on its
        // content view) -> Backup: the list the server holds for the VIN
        diag = demoFromHome()
        diag.shown<UIOBDockerNewHomePageFragment>()!!.requireView().click("tv_change_car")
        val brands = waitFor { diag.shown<UIOBDockerSelectBrandFragment>() }.requireView()
        (brands.find("et_key") as EditText).setText("wag")
        tapRow(brands.find("obd2_recycler_view") as RecyclerView, 0)
        waitFor { diag.shown<UIHomePageFragment>()?.view }.click("garageBackground")
        val garage = waitFor { diag.shown<GarageFragment>()?.takeIf { it.mAdapter?.data?.isNotEmpty() == true } }
        val row = waitFor { laidOut(garage.requireView().find("recycler") as RecyclerView).findViewHolderForAdapterPosition(0) }.itemView
        tap((row.find("swipe_content") as ViewGroup).getChildAt(0))
        waitFor { diag.shown<CarDetailFragment>() }
        // its Backup row shows only for a maker's (not OBD2) brand; the list it opens asks getList for the car's VIN
        val list = runBlocking { getApiService().getBackupList(RequestUtil.getRequestString(JSONObject().put("vin", VIN))) }
        assertEquals(listOf("Before retrofit"), list.result?.map { it.description })
        assertEquals(0, runBlocking { getApiService().getBackupList(RequestUtil.getRequestString(JSONObject().put("vin", "OTHERVIN"))) }.result?.size)
    }

    /** The records of the car's VIN from the server (not another car's): maintenance, diagnostics (a record's
     *  report of its faults), activation backups; the car's backups. */
    @Test
    fun recordsOfTheVinFromTheServer() {
        signUp("records@example.com")
        runBlocking {
            val log = { vin: String, name: String, time: Long -> RequestUtil.getRequestString(JSONObject().put("vin", vin)
                .put("name", name).put("backupTime", time).put("data", "{}")) }
            assertTrue(getApiService().maintenanceLogUpload(log(VIN, "Oil service reset", 1760000000)).isSuccess)
            assertTrue(getApiService().diagnosticsLogUpload(RequestUtil.getRequestString(JSONObject().put("vin", VIN)
                .put("name", "Enhanced diagnostics").put("backupTime", 1760003600).put("data", JSONObject().put("ecuInfo",
                    JSONArray().put(JSONObject().put("ecuName", "Engine").put("fault", JSONArray().put(JSONObject()
                        .put("faultcode", "P0301").put("faultdesc", "Cylinder 1 misfire").put("faultstate", "Current"))))).toString()))).isSuccess)
            assertTrue(getApiService().maintenanceLogUpload(log("OTHERVIN", "Other car's service", 1760000000)).isSuccess)
            assertTrue(getApiService().funcUpload(RequestUtil.getRequestString(JSONObject().put("car_vin", VIN)
                .put("remark", "Before activation").put("backup", JSONArray().put(JSONObject()
                    .put("filename", "Gateway").put("car_module_id", 19).put("content", "00FF"))))).isSuccess)
        }
        codingPage { demoFromHome() }
        tapText("Records")
        waitFor { diag.shown<UIRecordsFragment>() }

        tapText(StringUtils.getString(R.string.app_activation))
        waitFor { rowOnScreen("Before activation") }
        tapText(StringUtils.getString(R.string.maintenance))
        waitFor { rowOnScreen("Oil service reset") }
        assertTrue(rowOnScreen("Other car's service") == null)
        tapText(StringUtils.getString(R.string.diagnostics))
        // the pager turns to the page (its rows exist before) as the screen draws frames, which this host does not:
        // its scroll run frame by frame, the row once it is inside the window
        val pager = diag.shown<UIRecordsFragment>()!!.requireView().find("vp")
        val diagnostics = waitFor { pager.computeScroll(); rowOnScreen(DateTimeUtils.formatDateTimeWithPattern(1760003600 * 1000L, "MM/dd/yyyy HH:mm"))
            ?.takeIf { it.getGlobalVisibleRect(android.graphics.Rect()) } }
        tap(diagnostics.find("item_operation"))   // its report, the car's and the stored faults' count
        val report = waitFor { diag.shown<UIDTCReportFragment>() }.requireView()
        assertTrue(waitUntil { texts(report).containsAll(listOf(VIN, "${StringUtils.getString(R.string.report)}(${StringUtils.getString(R.string.diag_faults)}1)")) })
        val ecuRow = waitFor { rowOnScreen("Engine") }   // the ECU's row, holding its code's row
        assertTrue(texts(ecuRow).containsAll(listOf("P0301", "Current", "Cylinder 1 misfire")))
        back(diag)
        waitFor { diag.shown<UIRecordsFragment>() }
        tapText(StringUtils.getString(R.string.backup))
        waitFor { rowOnScreen("Central electrics 2024-03-02") }
    }
}
