/*
 * Runs diagnosis sessions, on the sample vehicle or on a TcpAdapter, and checks the ECU and
 * trouble-code screens, the repair guide's JavaScript bridge, report storage, and the uploads
 * StandInServer receives. Sessions come from demoSession, demoFromHome or adapterSession, and
 * @After ends each one, so every test starts without an open session. Uploads start only once a
 * session ends, so the upload checks end the session themselves, through back or endSession, and
 * then wait up to 60 for the server to hold the data. Server data is always filtered by name, log
 * type or account id, because the accounts of other tests share the server.
 */
package com.draremex.porsche_project

import android.view.View
import cn.selranix.youshengpad2.scanreport.OBD2AutoScanReportManager
import com.draremex.porsche_project.fragment.diagnostic.layouts.DiagnosticReportLayout
import com.draremex.porsche_project.fragment.diagnostic.layouts.DiagnosticReportType
import com.draremex.porsche_project.fragment.diagnostic.pages.OBD2AutoScanReportDetailFragment
import standin.adapter.ShadowAirBluetoothAdapter
import standin.adapter.ShadowAirDevice
import standin.adapter.ShadowAirGatt
import standin.adapter.ShadowAirLeScanner
import standin.adapter.TcpAdapter
import testsupport.hasText
import com.talmedex.utils.RightsTextUtils
import android.widget.EditText
import cn.selranix.youshengpad2.ui.car.select.UIOBDockerSelectBrandFragment
import cn.selranix.youshengpad2.ui.home.UIHomePageFragment
import testsupport.tapRow
import androidx.recyclerview.widget.RecyclerView
import cn.selranix.youshengpad2.ui.UIMainActivity
import cn.selranix.youshengpad2.ui.YSCarLog
import cn.selranix.youshengpad2.ui.obd2autoscan.UIOBD2AutoScanFragment
import com.draremex.porsche_project.ui.dialog.OBD2ClearFaultDialog
import testsupport.dialogView
import com.talmedex.utils.JsonUtils
import cn.selranix.youshengpad2.ui.dtclist.UIDTCListFragment
import cn.selranix.youshengpad2.ui.ecu.UIECUFuncListFragment
import cn.selranix.youshengpad2.ui.ecu.UIECUListFragment
import cn.selranix.youshengpad2.ui.obd2homenewpage.UIOBDockerNewHomePageFragment
import cn.selranix.youshengpad2.ui.obd2homenewpage.pages.Obd2TabFragment
import cn.selranix.youshengpad2.ui.webview.DTCRepairGuideWebviewFragment
import com.talmedex.LoginModel
import org.json.JSONObject
import org.json.JSONTokener
import testsupport.signUp
import org.junit.After
import org.junit.ClassRule
import testsupport.Server
import testsupport.adapterSession
import testsupport.demoSession
import testsupport.demoFromHome
import testsupport.endSession
import testsupport.back
import testsupport.tab
import testsupport.row
import testsupport.scrolledTo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.StandInServer
import testsupport.allFragments
import testsupport.click
import testsupport.settle
import testsupport.find
import testsupport.laidOut
import testsupport.onScreen
import testsupport.shown
import testsupport.tap
import testsupport.text
import testsupport.texts
import testsupport.waitFor
import testsupport.waitUntil

/** Scans, trouble codes and reports on the engine stand-in's sample vehicle. */
@RunWith(RobolectricTestRunner::class)
class ReportJobsTest {

    companion object {
        /**
         * A single Server instance serves the whole class, so each test signs up or picks out its
         * own account.
         */
        @JvmField @ClassRule val server = Server()
    }

    @After
    fun end() = endSession()

    @Test
    fun ecuListFunctionListAndDtcListShowTheCarsFaults() {
        val diag = demoSession()
        // the home's "change car": the make list, then the maker's home, whose scan button lists the control units
        diag.shown<UIOBDockerNewHomePageFragment>()!!.requireView().click("tv_change_car")
        // waitFor returns the fragment once it is shown, so its view can be taken straight away.
        val brands = waitFor { diag.shown<UIOBDockerSelectBrandFragment>() }.requireView()
        (brands.find("et_key") as EditText).setText("wag")
        // The typed key filters the make list, and row 0 is the first match.
        tapRow(brands.find("obd2_recycler_view") as RecyclerView, 0)
        // The wait is on the view, not the fragment, since a fragment can be shown before its view
        // exists.
        waitFor { diag.shown<UIHomePageFragment>()?.view }.click("btn_scan")

        val ecus = waitFor { diag.shown<UIECUListFragment>() }.requireView()
        val list = ecus.find("recycler_view") as RecyclerView
        // row finds the list row whose texts include the label.
        val engine = row(list, "Engine")
        // Engine lists two faults and ABS / ESP one; the Engine count matches the two codes the
        // code list shows below.
        assertTrue(texts(engine).toString(), texts(engine).contains("2"))
        assertTrue(texts(row(list, "ABS / ESP")).contains("1"))
        tap(engine)

        val functions = waitFor { diag.shown<UIECUFuncListFragment>() }.requireView()
        // The fault count loads after the page appears, so it is polled for.
        assertTrue(waitUntil { functions.text("faults_value") == "2" })
        assertEquals("Engine", functions.text("tv_multimedia"))
        tap(row(functions.find("recycler_view") as RecyclerView, "Read fault codes"))

        val codes = waitFor { diag.shown<UIDTCListFragment>() }.requireView()
        assertTrue(waitUntil { codes.text("faults_value") == "2" })
        val dtcs = codes.find("recycler_view") as RecyclerView
        val misfire = row(dtcs, "P0301")
        // onScreen checks that the row is actually visible, not only bound.
        onScreen(misfire)
        assertTrue(texts(misfire).contains("Cylinder 1 misfire detected"))
        onScreen(scrolledTo(dtcs, 1, "P0420"))   // the second code, below the first: the list scrolled to it
    }

    @Test
    fun repairGuidePageGetsTheUsersTokenLevelAndEndTimeThroughItsBridge() {
        val bean = signUp("guide@example.com")
        // The plan is granted on the server after sign-up; the app only learns its level when its
        // user info refreshes.
        StandInServer.get().accounts.grantPlan("guide@example.com", 2, 30)
        val diag = demoFromHome()
        // Waiting for proLevel 2 before opening the guide makes sure the bridge answers with the
        // new level rather than the old.
        assertTrue(waitUntil { LoginModel.userInfo?.proLevel == 2 })
        tap(tab<Obd2TabFragment>(diag).find("ll_repair_guide"))

        val guide = waitFor { diag.shown<DTCRepairGuideWebviewFragment>() }
        val web = guide.mViewBinding.webview
        // In a demo session the guide loads from the packaged assets, with isDemo=1 in the query.
        assertEquals("file:///android_asset/dtcrepairguide/index.html?isDemo=1", shadowOf(web).lastLoadedUrl)
        // Opening the asset throws if the page is not packaged; the stream is closed at once.
        diag.assets.open("dtcrepairguide/index.html").close()
        // the page's WebViewJavascriptBridge.callHandler('getApiParams', '', callback)
        val native = shadowOf(web).getJavascriptInterface("WebViewJavascriptBridgeNative")
        // send is called by reflection with accessibility forced, as the page's bridge would call
        // it: handler name, empty data, callback id.
        native.javaClass.getMethod("send", String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(native, "getApiParams", "", "cb_1")
        // The reply comes back as evaluated JavaScript that calls _handleResponse with the
        // callback id, so the test waits for the call that carries cb_1.
        val answer = waitFor { shadowOf(web).lastEvaluatedJavascript?.takeIf { it.contains("_handleResponse(\"cb_1\"") } }
        // After the callback id and before the final ");" comes a JavaScript string literal;
        // JSONTokener reads it as a String, for example a quoted escaped object becomes
        // {"user_info":...}, which JSONObject then parses.
        val json = JSONObject(JSONTokener(answer.substringAfter("\"cb_1\",").substringBeforeLast(");")).nextValue() as String)
        val user = json.getJSONObject("user_info")
        assertEquals(bean.token, user.getString("login_token"))
        assertEquals(2, user.getInt("proLevel"))
        assertEquals(LoginModel.userInfo!!.endTime, user.getLong("endTime"))
        // endTime is in seconds, so it is compared with the current time divided by 1000: the
        // granted plan has not run out.
        assertTrue(user.getLong("endTime") > System.currentTimeMillis() / 1000)
    }

    @Test
    fun endingASessionUploadsLogToolsFilesAndTheEnginesServerLogToTheLogServer() {
        val diag = demoSession()
        // Going back out of the diagnosis session ends it, which starts the uploads.
        back(diag)

        val reports = StandInServer.get().reports
        // the engine's server log (YSServerLogAndroid, type entrySystem), uploaded when the session ended
        val engine = waitFor(60) { reports.logs().firstOrNull { it.header["typeName"] == "entrySystem" } }
        assertTrue(engine.text, engine.text.contains("session start: vehicle type") && engine.text.contains("WVWZZZAUZGW000123"))
        // LogTool's important log, which the app uploads after the session
        val important = waitFor(60) { reports.logs().firstOrNull { it.header["typeName"] == "important" && it.text.contains("initGooglePlay") } }
        // The important log reaches the server as a .log file.
        assertTrue(important.filename(), important.filename().endsWith(".log"))
    }

    @Test
    @Config(shadows = [ShadowAirBluetoothAdapter::class, ShadowAirLeScanner::class, ShadowAirDevice::class,
        ShadowAirGatt::class])
    /**
     * This test alone needs the Bluetooth shadows, so they are set here instead of on the class;
     * use closes the adapter at the end.
     */
    fun obd2ScanReportIsStoredByMonthListedOpenedUploadedAndKeptAfterARestart() = TcpAdapter(0).use { adapter ->
        val diag = adapterSession(adapter, "reports@example.com")
        // The basic scan reads the adapter's trouble codes, and the scan's end stores a report.
        tab<Obd2TabFragment>(diag).click("cl_basic_scan")
        // the scan ends: the report of this month holds the adapter's codes
        val report = waitFor(60) { OBD2AutoScanReportManager.shared.getReportList()["THIS_MONTH"]?.firstOrNull() }
        assertEquals(adapter.chip.vin, report.carInfo.m_strVin)
        // The codes keep the order the adapter's chip reports them in.
        assertEquals(listOf("P0300", "P0171"), report.dtcList.map { it.strFaultCode })

        // back on the first page, the report list, the report's detail page
        back(diag)
        // The report list opens from the first page's reports entry.
        tab<Obd2TabFragment>(diag).click("ll_reports")
        // Several DiagnosticReportLayout instances can exist, one per report type, so the OBD2 one
        // is picked; the nullable cast keeps the poll going until its list exists.
        val rows = waitFor { allFragments(diag.supportFragmentManager).filterIsInstance<DiagnosticReportLayout>()
            .firstOrNull { it.reportType == DiagnosticReportType.OBD2 }?.view?.find("rv_report") as RecyclerView? }
        // this month's group: the report with its two powertrain codes
        val item = waitFor { laidOut(rows); (0 until rows.childCount).map { rows.getChildAt(it) }
            .firstOrNull { it.findViewById<View>(R.id.layout_view_report) != null } }
        // The powertrain count is 2, matching the two P codes of the scan.
        assertEquals("2", item.text("iv_power_train_count"))
        tap(item.find("layout_view_report"))
        val detail = waitFor { diag.shown<OBD2AutoScanReportDetailFragment>() }.requireView()
        // The detail page fills in asynchronously, so the VIN is polled for.
        assertTrue(waitUntil { detail.hasText(adapter.chip.vin) })
        // a free user sees the codes masked
        assertTrue(waitUntil { texts(laidOut(detail.find("rv_diagnostic") as RecyclerView)).contains(RightsTextUtils.coverText("P0300")) })

        // leaving the session hands the report to the upload queue, which backs it up on the server
        endSession()
        // The upload queue sends the report after the session ends, named OBD2 Diagnostics.
        val uploaded = waitFor(60) { StandInServer.get().reports.diagnostics().firstOrNull { it.name == "OBD2 Diagnostics" } }
        assertEquals(adapter.chip.vin, uploaded.vin)
        // The backup belongs to the account that ran the scan.
        assertEquals(StandInServer.get().accounts.byEmail("reports@example.com").id, uploaded.userId)

        // after a restart the store still holds it: a new manager reads it for the signed-in user
        val restarted = OBD2AutoScanReportManager().apply { reloadWithUID() }
        assertEquals(report.key, restarted.getReportList()["THIS_MONTH"]!!.single().key)
    }

    /** A real session hands the app the car's log once the car is known and after the enhanced scan; both are backed up. */
    @Test
    @Config(shadows = [ShadowAirBluetoothAdapter::class, ShadowAirLeScanner::class, ShadowAirDevice::class,
        ShadowAirGatt::class])
    fun carLogOfARealSessionAndItsEnhancedScanLogAreUploaded() = TcpAdapter(0).use { adapter ->
        val diag = adapterSession(adapter, "carlog@example.com", plan = 1)
        val reports = StandInServer.get().reports
        val user = StandInServer.get().accounts.byEmail("carlog@example.com").id
        // The log marked first is the one sent once the car is known; it is filtered to this
        // account.
        val first = waitFor(60) { reports.carLogs().firstOrNull { it.first && it.userId == user } }
        assertEquals(adapter.chip.vin, first.vin)
        // The log's data is a YSCarLog JSON document, and its car info holds the same VIN.
        assertEquals(adapter.chip.vin, JsonUtils.fromJson(first.data, YSCarLog::class.java).carInfo!!.m_strVin)

        // a paid user clears the basic scan's codes, then the dialog's "Go now": the enhanced scan of all systems
        assertTrue(waitUntil { LoginModel.userInfo?.hasRights() == true })
        // The basic scan runs again here, and its codes are cleared once it ends.
        tab<Obd2TabFragment>(diag).click("cl_basic_scan")
        // Clearing is offered only after the scan has ended, so the test waits for isScanEnd
        // before pressing it.
        waitFor { diag.shown<UIOBD2AutoScanFragment>()?.takeIf { it.adapter.isScanEnd } }.requireView().click("cl_clear")
        // OK in the clear dialog starts the enhanced scan of all systems.
        waitFor { diag.dialogView(OBD2ClearFaultDialog::class.java) }.click("btn_ok")
        // the car's log with the codes read, also kept as the scan's log that the records page opens
        val scan = waitFor(60) { reports.diagnostics().firstOrNull { it.name == "Enhanced Diagnostics" && it.userId == user
            && JsonUtils.fromJson(it.data, YSCarLog::class.java)?.ecuInfo?.isNotEmpty() == true } }
        // Only an enhanced scan log with control-unit entries counts, which means it holds the
        // codes read.
        assertEquals(adapter.chip.vin, scan.vin)
        val log = JsonUtils.fromJson(scan.data, YSCarLog::class.java)
        // The ABS / ESP unit reports the single code C1145.
        assertEquals(listOf("C1145"), log.ecuInfo.first { it.ecuName == "ABS / ESP" }.fault.map { it.faultcode })
        // The second car log, the one not marked first, carries exactly the scan log's data.
        assertTrue(waitUntil(60) { reports.carLogs().any { !it.first && it.data == scan.data } })
    }
}
