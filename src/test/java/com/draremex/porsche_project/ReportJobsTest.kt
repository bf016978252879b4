package com.draremex.porsche_project

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import cn.selranix.youshengpad2.ui.car.select.UIOBDockerSelectBrandFragment
import cn.selranix.youshengpad2.ui.home.UIHomePageFragment
import testsupport.tapRow
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.selranix.youshengpad2.ui.UIMainActivity
import cn.selranix.youshengpad2.ui.dtclist.UIDTCListFragment
import cn.selranix.youshengpad2.ui.ecu.UIECUFuncListFragment
import cn.selranix.youshengpad2.ui.ecu.UIECUListFragment
import cn.selranix.youshengpad2.ui.obd2homenewpage.UIOBDockerNewHomePageFragment
import com.draremex.porsche_project.fragment.HomeFragment
import com.draremex.porsche_project.ui.activity.MainActivity
import cn.selranix.youshengpad2.ui.obd2homenewpage.pages.Obd2TabFragment
import cn.selranix.youshengpad2.ui.webview.DTCRepairGuideWebviewFragment
import com.talmedex.LoginModel
import org.json.JSONObject
import org.json.JSONTokener
import testsupport.signUp
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.engine.DiagEngine
import standin.server.StandInServer
import cn.selranix.ysandroidsdk.YSSDKAndroidHelper
import testsupport.allFragments
import testsupport.click
import testsupport.settle
import testsupport.find
import testsupport.laidOut
import testsupport.shown
import testsupport.tap
import testsupport.text
import testsupport.texts
import testsupport.waitFor
import testsupport.waitUntil

/** Scans, trouble codes and reports (issue 7, J22-J25) on the engine stand-in's sample vehicle. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ReportJobsTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { StandInServer.start(0) }

        @AfterClass @JvmStatic
        fun stopServer() { StandInServer.stop() }
    }

    private var diag: UIMainActivity? = null

    /** Backs out of the session's pages until the engine's session has ended. */
    @After
    fun endSession() {
        val activity = diag ?: return
        waitUntil(60) {
            if (YSSDKAndroidHelper.getInstance().isRunning && !activity.isFinishing) {
                activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                settle(1)
            }
            !YSSDKAndroidHelper.getInstance().isRunning
        }
    }

    private fun tree(a: UIMainActivity) = allFragments(a.supportFragmentManager).joinToString {
        it.javaClass.simpleName + (if (it.isHidden) "(hidden)" else "") + (if (it.view == null) "(no view)" else "")
    }

    /** MainActivity's login page, "View demo": the diagnosis activity on the engine's first page with the car read. */
    private fun demoSession(): UIMainActivity {
        DiagEngine.reset()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(waitFor { main.findViewById<View>(R.id.tv_view_demo) })
        return diagnosis()
    }

    /** Signed in on the home page, "Demo mode" tapped: the diagnosis activity on the engine's first page. */
    private fun demoFromHome(): UIMainActivity {
        DiagEngine.reset()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(waitFor { main.shown<HomeFragment>()?.view?.findViewById<View>(R.id.tv_demo_mode) })
        return diagnosis()
    }

    private fun diagnosis(): UIMainActivity {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val started = waitFor { generateSequence { app.nextStartedActivity }
            .firstOrNull { it.component?.className == UIMainActivity::class.java.name } }
        val diag = Robolectric.buildActivity(UIMainActivity::class.java, started).setup().get()
        this.diag = diag
        val home = waitFor { diag.shown<UIOBDockerNewHomePageFragment>() }
        assertTrue(waitUntil { home.requireView().text("obd2_vin") == "VIN:WVWZZZAUZGW000123" })
        return diag
    }

    /** The home's tab pager laid out on a phone-sized screen (the page of its current item is made on layout). */
    private fun layOutTabs(home: View) = home.find("view_pager").run {
        measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        layout(0, 0, 720, 1280)
    }

    /** A tab page of the engine's first page, once its pager has laid it out. */
    private inline fun <reified F : Fragment> tab(diag: UIMainActivity): View = waitFor {
        diag.shown<UIOBDockerNewHomePageFragment>()?.let { home ->
            layOutTabs(home.requireView())
            diag.shown<F>()?.view
        }
    }

    /** The row of a list whose texts hold text, laid out first. */
    private fun row(list: RecyclerView, text: String): View = waitFor {
        laidOut(list)
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(text) }
    }

    @Test
    fun ecuListFunctionListAndDtcListShowTheCarsFaults() {
        val diag = demoSession()
        // the home's "change car": the make list, then the maker's home, whose scan button lists the control units
        diag.shown<UIOBDockerNewHomePageFragment>()!!.requireView().click("tv_change_car")
        val brands = waitFor { diag.shown<UIOBDockerSelectBrandFragment>() }.requireView()
        (brands.find("et_key") as EditText).setText("wag")
        tapRow(brands.find("obd2_recycler_view") as RecyclerView, 0)
        waitFor { diag.shown<UIHomePageFragment>()?.view }.click("btn_scan")

        val ecus = waitFor { diag.shown<UIECUListFragment>() }.requireView()
        val list = ecus.find("recycler_view") as RecyclerView
        val engine = row(list, "Engine")
        assertTrue(texts(engine).toString(), texts(engine).contains("2"))
        assertTrue(texts(row(list, "ABS / ESP")).contains("1"))
        tap(engine)

        val functions = waitFor { diag.shown<UIECUFuncListFragment>() }.requireView()
        assertTrue(waitUntil { functions.text("faults_value") == "2" })
        assertEquals("Engine", functions.text("tv_multimedia"))
        tap(row(functions.find("recycler_view") as RecyclerView, "Read fault codes"))

        val codes = waitFor { diag.shown<UIDTCListFragment>() }.requireView()
        assertTrue(waitUntil { codes.text("faults_value") == "2" })
        val dtcs = codes.find("recycler_view") as RecyclerView
        assertTrue(texts(row(dtcs, "P0301")).contains("Cylinder 1 misfire detected"))
        row(dtcs, "P0420")
    }

    @Test
    fun repairGuidePageGetsTheUsersTokenLevelAndEndTimeThroughItsBridge() {
        val bean = signUp("guide@example.com")
        StandInServer.get().accounts.grantPlan("guide@example.com", 2, 30)
        val diag = demoFromHome()
        assertTrue(waitUntil { LoginModel.userInfo?.proLevel == 2 })
        tap(tab<Obd2TabFragment>(diag).find("ll_repair_guide"))

        val guide = waitFor { diag.shown<DTCRepairGuideWebviewFragment>() }
        val web = guide.mViewBinding.webview
        assertEquals("file:///android_asset/dtcrepairguide/index.html?isDemo=1", shadowOf(web).lastLoadedUrl)
        diag.assets.open("dtcrepairguide/index.html").close()
        // the page's WebViewJavascriptBridge.callHandler('getApiParams', '', callback)
        val native = shadowOf(web).getJavascriptInterface("WebViewJavascriptBridgeNative")
        native.javaClass.getMethod("send", String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(native, "getApiParams", "", "cb_1")
        val answer = waitFor { shadowOf(web).lastEvaluatedJavascript?.takeIf { it.contains("_handleResponse(\"cb_1\"") } }
        val json = JSONObject(JSONTokener(answer.substringAfter("\"cb_1\",").substringBeforeLast(");")).nextValue() as String)
        val user = json.getJSONObject("user_info")
        assertEquals(bean.token, user.getString("login_token"))
        assertEquals(2, user.getInt("proLevel"))
        assertEquals(LoginModel.userInfo!!.endTime, user.getLong("endTime"))
        assertTrue(user.getLong("endTime") > System.currentTimeMillis() / 1000)
    }

    @Test
    fun endingASessionUploadsLogToolsFilesAndTheEnginesServerLogToTheLogServer() {
        val diag = demoSession()
        diag.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))

        val reports = StandInServer.get().reports
        // the engine's server log (YSServerLogAndroid, type entrySystem), uploaded when the session ended
        val engine = waitFor(60) { reports.logs().firstOrNull { it.header["typeName"] == "entrySystem" } }
        assertTrue(engine.text, engine.text.contains("session start: vehicle type") && engine.text.contains("WVWZZZAUZGW000123"))
        // LogTool's important log, which the app uploads after the session
        val important = waitFor(60) { reports.logs().firstOrNull { it.header["typeName"] == "important" && it.text.contains("initGooglePlay") } }
        assertTrue(important.filename(), important.filename().endsWith(".log"))
    }
}
