package cn.selranix.youshengpad2.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.selranix.youshengpad2.ui.autoscan.UIAutoScanDelegate
import cn.selranix.youshengpad2.ui.autoscan.UIAutoScanItemBean
import cn.selranix.youshengpad2.ui.autoscan.UIEnhancedAutoScanFragment
import cn.selranix.youshengpad2.scanreport.EnhancedAutoScanReportManager
import com.chad.library.adapter4.BaseQuickAdapter
import cn.selranix.youshengpad2.ui.obd2autoscan.UIOBD2AutoScanFragment
import cn.selranix.youshengpad2.ui.proscan.UIOBDockerProScanFragment
import cn.selranix.youshengpad2.ui.proscan.adapters.ProScanAdapter
import cn.selranix.youshengpad2.ui.proscan.UIOBDockerProScanSelectBrandFragment
import cn.selranix.youshengpad2.ui.proscan.UIOBDockerProScanSelectConfigFragment
import cn.selranix.youshengpad2.ui.proscan.UIOBDockerProScanSelectEcuFragment
import cn.selranix.youshengpad2.ui.obd2homenewpage.pages.AdvancedTabFragment
import cn.selranix.youshengpad2.ui.obd2homenewpage.UIOBDockerNewHomePageFragment
import cn.selranix.youshengpad2.ui.obd2homenewpage.pages.Obd2TabFragment
import cn.selranix.youshengpad2.ui.webview.UIDTCRepairGuideWebviewFragment
import cn.selranix.ysandroidsdk.YSSDKAndroidHelper
import com.draremex.porsche_project.ui.dialog.OBD2ClearFaultDialog
import org.junit.After
import android.Manifest
import android.os.Environment
import cn.selranix.youshengpad2.ui.func.UIPricingFragment
import com.talmedex.LoginModel
import com.talmedex.utils.RightsTextUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.adapter.ShadowAirBluetoothAdapter
import standin.adapter.ShadowAirDevice
import standin.adapter.ShadowAirGatt
import standin.adapter.ShadowAirLeScanner
import standin.adapter.TcpAdapter
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import testsupport.Server
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.StandInServer
import testsupport.adapterSession
import testsupport.allFragments
import testsupport.demoSession
import testsupport.row
import testsupport.tapRow
import testsupport.click
import testsupport.find
import testsupport.idle
import testsupport.settle
import testsupport.shownTexts
import testsupport.laidOut
import testsupport.shown
import testsupport.tap
import testsupport.text
import testsupport.texts
import testsupport.waitFor
import testsupport.waitUntil

/**
 * Scan jobs in a demo session on the engine stand-in's sample car (sample-vehicle.json: Engine, the OBD2
 * ECU, with P0301 and P0420), started from a tile of the engine's first page.
 */
@RunWith(RobolectricTestRunner::class)
class ScanJobsTest {

    companion object {
        @JvmField @ClassRule val server = Server()
    }

    private lateinit var diag: UIMainActivity

    /** The demo session's first page (SessionJobsTest.startDemoSession) once the sample car is identified. */
    private fun home(): View {
        diag = SessionJobsTest().startDemoSession().diag.get()
        return waitFor { diag.shown<UIOBDockerNewHomePageFragment>()?.requireView()?.takeIf { it.text("obd2_vin") == "VIN:WVWZZZAUZGW000123" } }
    }

    @After
    fun endSession() {
        YSSDKAndroidHelper.getInstance().stop()
        assertTrue(waitUntil { !YSSDKAndroidHelper.getInstance().isRunning })
    }

    /** The tab of the first page (its pager makes the tabs once it is laid out). */
    private inline fun <reified F : androidx.fragment.app.Fragment> tab(): View = waitFor { diag.shown<F>()?.requireView() }

    private fun list(root: View, name: String): RecyclerView = laidOut(root.findViewById(root.resources.getIdentifier(name, "id", root.context.packageName)))

    @Test
    fun obd2ScanListsTheCodesOpensTheRepairGuideAndClearsThem() {
        home()
        tab<Obd2TabFragment>().click("cl_basic_scan")
        val scan = waitFor { diag.shown<UIOBD2AutoScanFragment>()?.takeIf { it.adapter.isScanEnd } }
        val rows = list(scan.requireView(), "recycler_view")
        assertTrue(texts(rows).toString(), texts(rows).containsAll(listOf("2", "P0301", "P0420")))

        tap(rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(com.fenvelio.fenvelio.R.id.repair_guide_view))
        waitFor { diag.shown<UIDTCRepairGuideWebviewFragment>() }
        diag.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null)
        val back = waitFor { diag.shown<UIOBD2AutoScanFragment>() }

        back.requireView().click("cl_clear")
        waitFor { allFragments(back.childFragmentManager).filterIsInstance<OBD2ClearFaultDialog>().firstOrNull() }
        assertEquals("0", back.adapter.faultsValue!!.text.toString())
    }

    /** The row of the scan list for the ECU called name, scrolled to and laid out at once (rows are tall). */
    private fun scanRow(list: RecyclerView, name: String): View {
        @Suppress("UNCHECKED_CAST") val items = (list.adapter as BaseQuickAdapter<UIAutoScanItemBean, *>).items
        list.scrollToPosition(items.indexOfFirst { it.name == name })
        laidOut(list)
        val id = list.resources.getIdentifier("enhanced_left_text", "id", list.context.packageName)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<android.widget.TextView>(id)?.text == name }
    }

    /** Taps the view called name (or the row) in the row of list showing text, laid out in the same frame as the tap. */
    private fun tapInRow(list: RecyclerView, text: String, view: String? = null) {
        settle(1)   // lets the double-tap guard pass
        val row = scanRow(list, text)
        tap(if (view == null) row else row.find(view))
        idle()
    }

    @Test
    fun enhancedAutoScanCountsEachEcusFaultsShowsTheCodesAndClearsOneEcu() {
        home().click("ll_advanced_tab")
        tab<AdvancedTabFragment>().click("cl_enhanced_scan_item")
        val scan = waitFor { diag.shown<UIEnhancedAutoScanFragment>()?.view }
        assertTrue(waitUntil { scan.text("faults_value_red") == "3" })
        val rows = scan.find("enhanced_recycler") as RecyclerView
        @Suppress("UNCHECKED_CAST") val adapter = rows.adapter as BaseQuickAdapter<UIAutoScanItemBean, *>
        val names = waitFor { adapter.items.mapNotNull { it.name }.takeIf { it.size >= 3 } }
        assertTrue(names.toString(), names.containsAll(listOf("Engine", "ABS / ESP", "Central electrics")))

        tapInRow(rows, "Engine")   // the row opens on its codes
        assertTrue(waitUntil { laidOut(rows); texts(rows).containsAll(listOf("P0301", "P0420")) })
        tapInRow(rows, "Engine", "bg_reset")
        assertTrue(waitUntil { scan.text("faults_value_red") == "1" })
        assertTrue(waitUntil { laidOut(rows); !texts(rows).contains("P0301") })
        // with no codes left it moves under "ECUs in good condition" (the list is shown bottom up: the good ECUs
        // come before their title, the title of the ECUs with fault codes last)
        assertTrue(waitUntil { adapter.items.indexOfFirst { it.name == "Engine" } < adapter.items.indexOfFirst { it.groupType == 1 } })
        assertTrue(adapter.items.indexOfFirst { it.name == "ABS / ESP" } > adapter.items.indexOfFirst { it.groupType == 1 })
    }

    @Test
    fun anEcuTheEngineSetsToTheEndOfTheScanListStaysListedLast() {
        home().click("ll_advanced_tab")
        tab<AdvancedTabFragment>().click("cl_enhanced_scan_item")
        val page = waitFor { diag.shown<UIEnhancedAutoScanFragment>()?.takeIf { it.view?.text("faults_value_red") == "3" } }
        val scan = page.mBaseDelegate as UIAutoScanDelegate
        val rows = scan.data.size
        scan.SetItemToEnd(scan.data.first { it.name == "Engine" }.id)
        assertEquals(rows, scan.data.size)
        assertEquals("Engine", scan.data.last().name)
    }

    /** A list's row that shows text, tapped the way tapRow taps a position. */
    private fun tapText(list: RecyclerView, text: String) = tapRow(list, list.getChildAdapterPosition(row(list, text)))

    /** Pro Scan's row of the ECU called name, scrolled to and laid out at once (a row is about a screen high). */
    private fun ecu(rows: RecyclerView, name: String): View {
        rows.scrollToPosition((rows.adapter as ProScanAdapter).items.indexOfFirst { it.name == name })
        laidOut(rows)
        return (0 until rows.childCount).map { rows.getChildAt(it) }.first { texts(it).contains(name) }
    }

    @Test
    fun proScanChoosesBrandConfigurationAndEcusListsEachEcusCodesAndClearsOne() {
        diag = demoSession()
        testsupport.tab<Obd2TabFragment>(diag).click("cl_pro_scan_item")
        tapText(waitFor { diag.shown<UIOBDockerProScanSelectBrandFragment>() }.requireView().find("obd2_recycler_view") as RecyclerView, "Volkswagen")
        tapText(waitFor { diag.shown<UIOBDockerProScanSelectConfigFragment>() }.requireView().find("obd2_recycler_view") as RecyclerView, "Golf 7 1.4 TSI")
        waitFor { diag.shown<UIOBDockerProScanSelectEcuFragment>() }.requireView().click("layout_continue")

        val scan = waitFor { diag.shown<UIOBDockerProScanFragment>()?.requireView() }
        assertTrue(waitUntil { scan.find("enhancedbar_scanning").visibility == View.GONE })
        val rows = scan.find("rv_pro_scan") as RecyclerView
        assertEquals("3", scan.text("tv_fault_code_count"))
        assertEquals("2", ecu(rows, "Engine").text("enhanced_error_text"))
        assertEquals("1", ecu(rows, "ABS / ESP").text("enhanced_error_text"))
        assertEquals(View.GONE, ecu(rows, "Central electrics").find("enhanced_error_text").visibility)

        tapRow(rows, rows.getChildAdapterPosition(ecu(rows, "Engine")))   // the row opens on its codes
        assertTrue(waitUntil { ecu(rows, "Engine").find("enhanced_item_view").visibility == View.VISIBLE })
        assertTrue(shownTexts(ecu(rows, "Engine")).containsAll(listOf("P0301", "P0420")))
        tap(ecu(rows, "Engine").find("bg_reset"))
        assertTrue(waitUntil { ecu(rows, "Engine").find("enhanced_error_text").visibility == View.GONE })
        assertTrue(waitUntil { shownTexts(ecu(rows, "Engine")).none { it == "P0301" || it == "P0420" } })
        assertEquals("1", ecu(rows, "ABS / ESP").text("enhanced_error_text"))
        assertTrue(waitUntil { scan.text("tv_fault_code_count") == "1" })   // the total: the codes still held
    }

    /** The enhanced auto scan from the home's advanced tab, once it has counted the car's faults. */
    private fun enhancedScan(faults: String): View {
        diag.shown<UIOBDockerNewHomePageFragment>()!!.requireView().click("ll_advanced_tab")
        testsupport.tab<AdvancedTabFragment>(diag).click("cl_enhanced_scan_item")
        val scan = waitFor { diag.shown<UIEnhancedAutoScanFragment>()?.view }
        assertTrue(waitUntil { scan.text("faults_value_red") == faults })
        return scan
    }

    @Test
    @Config(shadows = [ShadowAirBluetoothAdapter::class, ShadowAirLeScanner::class, ShadowAirDevice::class, ShadowAirGatt::class])
    fun enhancedScanMasksAFreeUsersCodesAndTheirGuideLeadsToPricing() = TcpAdapter(0).use { adapter ->
        diag = adapterSession(adapter, "free@example.com")
        val rows = enhancedScan("3").find("enhanced_recycler") as RecyclerView
        tapInRow(rows, "ABS / ESP")
        assertTrue(waitUntil { texts(scanRow(rows, "ABS / ESP")).contains(RightsTextUtils.coverText("C1145")) })
        assertFalse(texts(scanRow(rows, "ABS / ESP")).contains("C1145"))
        tapInRow(rows, "ABS / ESP", "guide_view")
        assertTrue(waitUntil { diag.shown<UIPricingFragment>() != null })
    }

    @Test
    @Config(shadows = [ShadowAirBluetoothAdapter::class, ShadowAirLeScanner::class, ShadowAirDevice::class, ShadowAirGatt::class])
    fun enhancedScanShowsAMechanicsCodesAndItsReportIsStoredAndUploaded() = TcpAdapter(0).use { adapter ->
        val since = System.currentTimeMillis() / 1000
        diag = adapterSession(adapter, "mechanic@example.com", plan = 1)
        assertTrue(waitUntil { LoginModel.userInfo?.isMechanic() == true })
        val rows = enhancedScan("3").find("enhanced_recycler") as RecyclerView
        tapInRow(rows, "Engine")
        assertTrue(waitUntil { texts(scanRow(rows, "Engine")).containsAll(listOf("P0300", "P0171")) })

        // the scan's report, stored for this month with the car's codes, is uploaded when the session ends
        val report = waitFor { EnhancedAutoScanReportManager.shared.getReportList()["THIS_MONTH"]?.firstOrNull { it.carInfo.m_strVin == adapter.chip.vin } }
        assertTrue(report.ecuList.flatMap { it.dtcList }.map { it.strFaultCode }.containsAll(listOf("P0300", "P0171")))
        // its analytics event, sent once for the scan with all of its codes (the events go out in turn)
        val scanEvents = { StandInServer.get().events.reported("/draremex/data/report").filter { it.type == "enhanced_scan" && it.eventTime >= since } }
        waitFor { scanEvents().firstOrNull { it.data.contains("\"dtc_count\":3") } }
        assertEquals(1, scanEvents().size)
        testsupport.endSession()
        val uploaded = waitFor(60) { StandInServer.get().reports.diagnostics().firstOrNull { it.name == "Enhanced Diagnostics" } }
        assertEquals(adapter.chip.vin, uploaded.vin)
    }

    @Test
    fun enhancedScanExportsItsReportAsPdf() {
        diag = demoSession()
        val scan = enhancedScan("3")
        // the title's export button, storage allowed: the server's report page for the scan, printed to Downloads
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tap(waitFor { scan.find("iv_right_one").takeIf { it.visibility == View.VISIBLE } })
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val pdf = waitFor { downloads.listFiles()?.firstOrNull { it.name.startsWith("fenvelioNormal") && it.length() > 0 } }
        val text = org.apache.pdfbox.Loader.loadPDF(pdf).use { org.apache.pdfbox.text.PDFTextStripper().getText(it) }
        assertTrue(text, text.contains("WVWZZZAUZGW000123") && text.contains("P0301"))
        assertTrue(StandInServer.get().scanReports.requested.last().get("faultEcuList").asString.contains("P0301"))
    }
}
