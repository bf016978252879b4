package cn.selranix.youshengpad2.ui

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.selranix.youshengpad2.ui.car.prepare.UIPrepareFragment
import cn.selranix.youshengpad2.ui.car.select.UIOBDockerSelectBrandFragment
import cn.selranix.youshengpad2.ui.dashboard.FragmentDashboard
import cn.selranix.youshengpad2.ui.featurepage.UIFeaturePageFragment
import cn.selranix.youshengpad2.ui.home.UIHomePageFragment
import cn.selranix.youshengpad2.ui.obd2homenewpage.pages.AdvancedTabFragment
import cn.selranix.youshengpad2.ui.obd2homenewpage.pages.Obd2TabFragment
import cn.selranix.youshengpad2.ui.car.select.UIOBDockerSelectBrandFunBean
import cn.selranix.youshengpad2.ui.car.select.PopCarInfoSelectAdapter
import cn.selranix.youshengpad2.ui.car.select.UIVehicleSelectFragment
import org.robolectric.shadows.ShadowDialog
import testsupport.listRows
import testsupport.tapButton
import testsupport.type
import cn.selranix.youshengpad2.ui.obd2homenewpage.UIOBDockerNewHomePageFragment
import cn.selranix.youshengpad2.ui.unconnectInfo.FenveLioUnconnectInfoFragment
import cn.selranix.youshengpad2.ui.unconnectInfo.UIOBDockerNotSupportInfoFragment
import cn.selranix.youshengpad2.ui.obd2autoscan.UIOBD2AutoScanFragment
import com.draremex.porsche_project.ui.dialog.OBD2ClearFaultDialog
import com.draremex.porsche_project.ui.dialog.UIOBDockerDownloadDialog
import cn.selranix.youshengpad2.ui.autoscan.UIEnhancedAutoScanFragment
import cn.selranix.youshengpad2.ui.readvin.UIOBDockerCarLoadingVinFragment
import cn.selranix.youshengpad2.ui.readvin.UIOBDockerCarReadVinFragment
import cn.selranix.youshengpad2.ui.vehicle.UIOBDockerVehicleDetect2Fragment
import cn.selranix.youshengpad2.ui.vehicle.UIOBDockerVehicleDetectFragment
import com.draremex.porsche_project.fragment.CarDetailFragment
import com.draremex.porsche_project.fragment.GarageFragment
import com.draremex.porsche_project.fragment.HomeFragment
import com.draremex.porsche_project.fragment.obdadapter.FenveLioSelectOBDAdapterFragment
import testsupport.signUp
import cn.selranix.ysandroidsdk.YSSDKAndroidHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.draremex.porsche_project.R
import com.draremex.porsche_project.ui.activity.MainActivity
import com.talmedex.network.RequestUtil
import com.talmedex.network.getApiService
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import testsupport.Server
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import standin.adapter.ShadowAirBluetoothAdapter
import standin.adapter.ShadowAirDevice
import standin.adapter.ShadowAirGatt
import standin.adapter.ShadowAirLeScanner
import standin.adapter.TcpAdapter
import standin.engine.DiagEngine
import testsupport.adapterSession
import standin.server.StandInServer
import testsupport.click
import testsupport.dialogView
import testsupport.back
import testsupport.demoFromHome
import testsupport.endSession
import testsupport.row
import testsupport.tab
import testsupport.texts
import testsupport.find
import testsupport.laidOut
import testsupport.shown
import testsupport.tap
import testsupport.tapRow
import testsupport.text
import testsupport.waitFor
import testsupport.waitUntil
import java.io.File

/** Home pages and vehicle identification in a diagnostic session on the engine stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomePagesJobsTest {

    companion object {
        @JvmField @ClassRule val server = Server()
    }

    @After
    fun sampleCarAgain() {
        endSession()
        if (YSSDKAndroidHelper.getInstance().isRunning) {   // a test that failed midway: its session is stopped
            YSSDKAndroidHelper.getInstance().stop()
            // Waits at most 10 for the SDK to stop. The result is ignored, so the clean-up below
            // runs either way.
            waitUntil(10) { !YSSDKAndroidHelper.getInstance().isRunning }
        }
        // A system property lives for the whole JVM, so a car file set by useCar would otherwise
        // stay set for later tests.
        System.clearProperty("engine.vehicle")
        DiagEngine.reset()
    }

    /** The login page's "View demo": MainActivity starts UIMainActivity, whose engine session begins. */
    private fun demoSession(): ActivityController<UIMainActivity> {
        DiagEngine.reset()
        // setup() takes the login activity through create, start and resume. The following wait
        // covers the demo button appearing only after that.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(waitUntil { main.get().findViewById<View>(R.id.tv_view_demo) != null })
        tap(main.get().findViewById(R.id.tv_view_demo))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The tap only records an Intent on the shadow application. nextStartedActivity hands out
        // the recorded starts one at a time and gives null when none are left, which ends
        // generateSequence. waitFor repeats until the start of UIMainActivity is among them.
        val started = waitFor {
            generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == UIMainActivity::class.java.name }
        }
        // Robolectric does not launch a started activity by itself, so UIMainActivity is built
        // from that same Intent, giving it the extras MainActivity put in.
        return Robolectric.buildActivity(UIMainActivity::class.java, started).setup()
    }

    /** Back, page by page, until the session has ended. */
    private fun end(diag: ActivityController<UIMainActivity>) {
        // Up to five Back presses, each followed by a wait of up to 5 for the SDK to stop. any
        // stops at the first success, so a session that ends early gets fewer presses. If none
        // succeeds, the assertion fails with the message shown.
        assertTrue("session still running", (1..5).any {
            diag.get().onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            waitUntil(5) { !YSSDKAndroidHelper.getInstance().isRunning }
        })
    }

    @Test
    fun carWithoutVinOrMakeIsDetectedThenTypedInAndItsMakeFoundBySearch() {
        // The car file's vin and make are made empty, which leads the flow below through VIN entry
        // and the brand search instead of straight to the home page.
        useCar("vin" to "", "make" to "", "detectMs" to 3000)
        val diag = demoSession()

        // protocol search with progress, then the VIN is read (none comes back) and the user types it
        val detect = waitFor { diag.get().shown<UIOBDockerVehicleDetect2Fragment>() }.requireView()
        assertTrue(waitUntil { detect.text("tv_content") == "Protocol found: ISO 15765-4 CAN 11/500" })
        waitFor { diag.get().shown<UIOBDockerCarLoadingVinFragment>() }
        val read = waitFor { diag.get().shown<UIOBDockerCarReadVinFragment>() }.requireView()
        (read.find("et_vin") as EditText).setText("wvwzzzauzgw000999")
        assertTrue(read.find("btn_done").isEnabled)
        read.click("btn_done")

        // the make is not known from the VIN: the brand list, searched
        val brands = waitFor { diag.get().shown<UIOBDockerSelectBrandFragment>() }.requireView()
        (brands.find("et_key") as EditText).setText("wag")
        val list = brands.find("obd2_recycler_view") as RecyclerView
        // rows reads the adapter's data, so the search result is checked on the filtered list
        // itself, not on laid-out views.
        assertEquals(listOf("Volkswagen"), rows<UIOBDockerSelectBrandFunBean>(list).map { it.text })
        tapRow(list, 0)

        waitFor { diag.get().shown<UIOBDockerVehicleDetectFragment>() }
        // The detect page comes first, and then the home page with the typed VIN and the searched
        // make.
        val home = waitFor { diag.get().shown<UIOBDockerNewHomePageFragment>() }.requireView()
        assertTrue(waitUntil { home.text("obd2_vin") == "VIN:WVWZZZAUZGW000999" && home.text("obd2_model") == "Volkswagen" })
        end(diag)
    }

    /** After the make, the model page lists the car file's models of it, searched; back there lists the makes again. */
    @Test
    fun modelOfTheChosenMakeIsSearchedPickedAndShownOnTheMakersHome() {
        // Uses the shared session helper, whose result is used directly as the activity. It is
        // ended by the @After method.
        val diag = testsupport.demoSession()
        diag.shown<UIOBDockerNewHomePageFragment>()!!.requireView().click("tv_change_car")
        // A lambda, so the same steps run twice. The brand page is waited for only while no
        // vehicle page is shown, since after Back both may still be in the manager. It searches,
        // taps the first brand and returns the decor view of the model popup that opens.
        val nissan = {
            val brands = waitFor { diag.shown<UIOBDockerSelectBrandFragment>()?.takeIf { diag.shown<UIVehicleSelectFragment>() == null } }.requireView()
            brands.type("et_key", "nis")
            tapRow(brands.find("obd2_recycler_view") as RecyclerView, 0)
            waitFor { diag.shown<UIVehicleSelectFragment>() }
            // the model row's choices open at once, in a popup with a search field
            waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }
        }
        var popup = nissan()
        // Both lookups are lambdas because the second call of nissan gives a new popup, read
        // through the reassigned var.
        val models = { popup.find("recyclerview") as RecyclerView }
        val shown = { (laidOut(models()).adapter as PopCarInfoSelectAdapter).items.map { it.value } }
        assertTrue(waitUntil { shown() == listOf("Juke", "Micra", "Qashqai", "X-Trail") })
        popup.type("et_key", "qa")
        assertTrue(waitUntil { shown() == listOf("Qashqai") })
        popup.click("top_view")
        back(diag)

        // The second round repeats the search on a fresh popup, which shows the filter does not
        // carry over from the first popup.
        popup = nissan()
        popup.type("et_key", "qa")
        assertTrue(waitUntil { shown() == listOf("Qashqai") })
        tapRow(models(), 0)
        val bottom = waitFor { diag.shown<UIVehicleSelectFragment>() }.requireView().find("bottom_view")
        // The bottom bar's button tagged 1L is awaited until it exists and is enabled, because the
        // model pick may not have reached the bar yet.
        assertTrue(waitUntil { listRows(bottom).any { it.tag == 1L && it.isEnabled } })
        tapButton(diag, bottom, 1L)
        val home = waitFor { diag.shown<UIHomePageFragment>()?.view }
        assertTrue(waitUntil { home.text("tv_brand") == "Nissan" && home.text("tv_model") == "Qashqai" })
    }

    /** The brand page's letter index, beside the list: a tapped letter brings its first brand to the top of the list. */
    @Test
    fun aLetterOfTheBrandIndexBringsItsFirstBrandToTheTopOfTheList() {
        val diag = testsupport.demoSession()
        diag.shown<UIOBDockerNewHomePageFragment>()!!.requireView().click("tv_change_car")
        val brands = waitFor { diag.shown<UIOBDockerSelectBrandFragment>() }.requireView()
        // laidOut makes the list lay out its rows first, so the first visible position can be read
        // after the index tap.
        val list = laidOut(brands.find("obd2_recycler_view") as RecyclerView)
        // Taps the index row labelled G. The brand list must then scroll so its first visible row
        // is the first brand under that letter.
        tap(row(brands.find("obd2_recycler_search") as RecyclerView, "G"))
        val top = laidOut(list).findViewHolderForAdapterPosition((list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())!!.itemView
        assertEquals("GM", top.text("tv_brand"))
        // at gives a view's y position in the window. Equal values for the list and the row mean
        // the row starts exactly at the list's top edge, not partly scrolled off.
        val at = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        assertEquals(at(list), at(top))
        // The row must also lie within the window's height, so the list is not placed off screen.
        assertTrue(at(top) < list.rootView.height)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> rows(list: View): List<T> = (laidOut(list as RecyclerView).adapter as BaseQuickAdapter<T, *>).data

    /** A car file like the sample car with these fields changed, for the engine to diagnose. */
    private fun useCar(vararg fields: Pair<String, Any>) {
        // The path is relative to the test run's working directory.
        val car = JSONObject(File("stubs/standin/engine/sample-vehicle.json").readText())
        fields.forEach { (k, v) -> car.put(k, v) }
        // A new temporary file on each call, deleted when the JVM exits. The system property tells
        // the engine which car file to use.
        val file = File.createTempFile("car", ".json").apply { deleteOnExit(); writeText(car.toString()) }
        System.setProperty("engine.vehicle", file.path)
    }

    @Test
    fun homeFeatureCardOpensItsNotConnectedPageWhoseButtonStartsTheConnect() {
        // nanoTime gives a new address on each call, so the sign-up does not meet an account
        // already on the server.
        signUp("cards-${System.nanoTime()}@example.com")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val banner = waitFor { main.shown<HomeFragment>() }.requireView().find("banner_view") as com.zhpan.bannerview.BannerViewPager<*>
        // the second card (enhanced diagnosis), swiped to and tapped
        val pager = (0 until banner.childCount).map { banner.getChildAt(it) }.filterIsInstance<ViewPager2>().first()
        // At least 4 cards must exist before the swipe, so the next item exists.
        assertTrue(waitUntil { pager.adapter != null && pager.adapter!!.itemCount >= 4 })
        // smoothScroll false moves at once, so there is no animation to wait out.
        pager.setCurrentItem(pager.currentItem + 1, false)
        // A ViewPager2's child 0 is its internal RecyclerView, and the card at currentItem is
        // taken from it.
        val cards = laidOut(pager.getChildAt(0) as RecyclerView)
        tap(cards.findViewHolderForAdapterPosition(pager.currentItem)!!.itemView)

        val page = waitFor { main.shown<FenveLioUnconnectInfoFragment>() }.requireView()
        assertEquals(5, (page.find("recyclerview") as RecyclerView).adapter!!.itemCount)
        page.click("btn_connect_to_start")
        waitFor { main.shown<FenveLioSelectOBDAdapterFragment>() }
    }

    @Test
    fun newHomeShowsVinVoltageAndGaugesSwitchesTabsAndItsGaugeOpensTheDashboard() {
        val session = demoSession()
        val diag = session.get()
        val home = waitFor { diag.shown<UIOBDockerNewHomePageFragment>() }.requireView()
        assertTrue(waitUntil { home.text("obd2_vin") == "VIN:WVWZZZAUZGW000123" })
        // the engine's gauges: voltage, coolant (°C shown in the app's default imperial units)
        assertTrue(waitUntil { Regex("1[2-5]\\.\\dV\n Voltage").matches(home.text("obd2_voltage")) })
        assertTrue(waitUntil { home.text("tv_coolant_name") == "Coolant temperature" && home.text("tv_coolant_value").toDouble() in 160.0..220.0 })

        // Standard first; the Advanced tab and back to Standard
        assertTrue(tab<Obd2TabFragment>(diag).isShown)
        home.click("ll_advanced_tab")
        tab<AdvancedTabFragment>(diag)
        assertEquals(View.VISIBLE, home.find("iv_advanced_indicator").visibility)
        home.click("ll_obd2_tab")
        tab<Obd2TabFragment>(diag)
        assertEquals(View.GONE, home.find("iv_advanced_indicator").visibility)

        // the gauges' panel opens the engine's dashboard page
        home.click("layout_car_info")
        waitFor { diag.shown<FragmentDashboard>() }
        end(session)
    }

    @Test
    fun changeCarEntersTheMakersPreparePageHomeGarageAndFeaturePages() {
        // other users' cars take the server's ids up to 511, so this user's car gets 512, the code of the home tab
        signUp("fleet@example.com")
        runBlocking {
            var n = 0
            // editCar is called with FLEET0, FLEET1 and so on until the id it returns reaches 511.
            // The loop has no body because each check is itself the call, and n++ gives every call
            // a new VIN. If ids were already at 511 or more, one call ends the loop.
            while (getApiService().editCar(RequestUtil.getRequestString(JSONObject().put("vin", "FLEET${n++}"))).result!!.id < 511) {}
        }
        // A second account, so the car saved by the home pages belongs to it alone and its garage
        // lists one car.
        signUp("garage@example.com")
        val diag = demoFromHome()
        diag.shown<UIOBDockerNewHomePageFragment>()!!.requireView().click("tv_change_car")
        val brands = waitFor { diag.shown<UIOBDockerSelectBrandFragment>() }.requireView()
        (brands.find("et_key") as EditText).setText("wag")
        tapRow(brands.find("obd2_recycler_view") as RecyclerView, 0)

        // the maker's data loads on the prepare page, then the maker's home with the car
        val prepare = waitFor { diag.shown<UIPrepareFragment>() }.requireView()
        assertEquals("WVWZZZAUZGW000123", prepare.text("tv_vin_value"))
        val home = waitFor { diag.shown<UIHomePageFragment>()?.view }
        assertTrue(waitUntil { home.text("tv_brand") == "Volkswagen" && home.text("tv_model") == "Golf 7" })
        row(home.find("recycler_view") as RecyclerView, "System scan")

        // the garage tab (this brand's vehicle page), of the user for whom the home pages saved the car on the server
        val user = StandInServer.get().accounts.byEmail("garage@example.com").id
        // The car reaches the server through the home pages, so the test waits for it there before
        // opening the garage.
        assertTrue(waitUntil { StandInServer.get().garage.cars(user).any { it.get("carModel")?.asString == "Golf 7" && it.get("vin").asString == "WVWZZZAUZGW000123" } })
        home.click("garageBackground")
        val garagePage = waitFor { diag.shown<GarageFragment>() }
        val garage = garagePage.requireView()
        // The garage's adapter must hold exactly the one model saved for this account.
        assertTrue(waitUntil { garagePage.mAdapter?.data?.map { it.carModel } == listOf("Golf 7") })

        // the service tab: the feature page; back from it returns to the maker's home
        garage.click("featureBackground")
        waitFor { diag.shown<UIFeaturePageFragment>() }
        back(diag)
        waitFor { diag.shown<UIHomePageFragment>() }

        // the garage again: the car (id 512) opens its detail, not the home tab
        waitFor { diag.shown<UIHomePageFragment>()?.view }.click("garageBackground")
        val again = waitFor { diag.shown<GarageFragment>()?.takeIf { it.mAdapter?.data?.isNotEmpty() == true } }
        assertEquals(512, again.mAdapter!!.data[0].id)
        val row = waitFor { laidOut(again.requireView().find("recycler") as RecyclerView).findViewHolderForAdapterPosition(0) }.itemView
        // The swipe row is tapped on its content's first child, where a user's tap would land.
        tap((row.find("swipe_content") as ViewGroup).getChildAt(0))
        waitFor { diag.shown<CarDetailFragment>() }
        endSession()
    }

    @Test
    @Config(shadows = [ShadowAirBluetoothAdapter::class, ShadowAirLeScanner::class, ShadowAirDevice::class, ShadowAirGatt::class])
    fun enhancedDiagnosisOfAMakeWhoseDataIsMissingDownloadsItFromThePromptFirst() = TcpAdapter(0).use { adapter ->
        useCar("downloadSize" to 5L * 1024 * 1024)
        val diag = adapterSession(adapter, "download@example.com")   // a demo session downloads nothing
        diag.shown<UIOBDockerNewHomePageFragment>()!!.requireView().click("ll_advanced_tab")
        tab<AdvancedTabFragment>(diag).click("cl_enhanced_scan_item")

        val prompt = waitFor { diag.dialogView(UIOBDockerDownloadDialog::class.java) }
        assertEquals("Data size: 5.0 MB", prompt.text("tv_download_size"))
        prompt.click("btn_download")
        // downloaded: the prompt is gone and the maker's enhanced scan runs
        waitFor { diag.shown<UIEnhancedAutoScanFragment>()?.takeIf { diag.dialogView(UIOBDockerDownloadDialog::class.java) == null } }
        endSession()
    }

    @Test
    fun enhancedDiagnosisAskedOnACarWithoutItShowsTheNotSupportedPage() {
        // a generic OBD2 car with the engine's ECU only: no enhanced diagnosis
        val engine = JSONObject(File("stubs/standin/engine/sample-vehicle.json").readText()).getJSONArray("ecus").getJSONObject(0)
        useCar("brandType" to 12, "ecus" to JSONArray().put(engine))
        val diag = testsupport.demoSession()
        // the basic scan, its codes cleared, the dialog's "Go now" to an enhanced diagnosis
        tab<Obd2TabFragment>(diag).click("cl_basic_scan")
        // Clear is tapped only once the scan's adapter reports the scan ended.
        waitFor { diag.shown<UIOBD2AutoScanFragment>()?.takeIf { it.adapter.isScanEnd } }.requireView().click("cl_clear")
        waitFor { diag.dialogView(OBD2ClearFaultDialog::class.java) }.click("btn_ok")

        val page = waitFor { diag.shown<UIOBDockerNotSupportInfoFragment>()?.view }
        // The four texts are compared in order with the four view ids listed after them.
        assertEquals(listOf("Enhanced diagnosis", "Enhanced diagnosis is not available for this vehicle yet.",
            "We are adding support for more vehicles.", "You can still use OBD2 diagnosis."),
            listOf("item_title", "item_tx1", "item_tx2", "item_tx3").map { page.text(it) })
        page.find("title_bar").click("iv_back")
        // back where it was: the scan, then the engine's first page
        waitFor { diag.shown<UIOBD2AutoScanFragment>()?.takeIf { diag.shown<UIOBDockerNotSupportInfoFragment>() == null } }
        back(diag)
        // Back from the scan is likewise confirmed only once the scan page has left.
        waitFor { diag.shown<UIOBDockerNewHomePageFragment>()?.takeIf { diag.shown<UIOBD2AutoScanFragment>() == null } }
        endSession()
    }
}
