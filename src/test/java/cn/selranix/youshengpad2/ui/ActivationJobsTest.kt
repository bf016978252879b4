/*
 * Robolectric UI tests that drive a signed-in session over a TcpAdapter. They check the screens as
 * well as what StandInServer then holds. Each test opens its adapter for the test's scope, starts
 * the session, reaches pages through helpers that wait for fragments and tap rows, and asserts on
 * views, toasts and server records. One server serves all tests through the class rule. end tears
 * down the session and the car-file property after every test, so no test inherits another's car.
 */
package cn.selranix.youshengpad2.ui

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cn.selranix.youshengpad2.ui.car.select.UIOBDockerSelectBrandFragment
import cn.selranix.youshengpad2.ui.func.UIPricingFragment
import cn.selranix.youshengpad2.ui.home.UIHomePageFragment
import cn.selranix.youshengpad2.ui.messagebox.UIMessageBoxMultipleButtonFragment
import cn.selranix.youshengpad2.ui.obd2homenewpage.UIOBDockerNewHomePageFragment
import cn.selranix.youshengpad2.ui.speicalEntry.UIFenvelioRiskDisclaimerDialog
import cn.selranix.youshengpad2.ui.speicalEntry.UIFenvelioSpeicalEntryFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.draremex.porsche_project.fragment.FenveLioActivationFragment
import com.draremex.porsche_project.fragment.FenveLioActivationListFragment
import com.draremex.porsche_project.fragment.FenveLioFuncDetailFragment
import com.draremex.porsche_project.ui.dialog.PurchaseDialog
import com.draremex.porsche_project.viewmodel.MainViewModel
import com.fenvelio.fenvelio.R
import cn.selranix.youshengpad2.ui.featurepage.FenveLioRecordActivationFragment
import cn.selranix.ysandroidsdk.vehicleentry.ActivationEntryManager
import com.talmedex.LoginModel
import com.talmedex.network.getApiService
import com.talmedex.utils.JsonUtils
import com.talmedex.ysluacore.center.model.BackupModel
import com.talmedex.ysluacore.lua.job.YSBaseJobModel
import com.talmedex.network.RequestUtil
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.adapter.ShadowAirBluetoothAdapter
import standin.adapter.ShadowAirDevice
import standin.adapter.ShadowAirGatt
import standin.adapter.ShadowAirLeScanner
import standin.adapter.TcpAdapter
import standin.server.Commerce
import standin.server.StandInServer
import testsupport.Server
import testsupport.adapterSession
import testsupport.allFragments
import testsupport.click
import testsupport.dialogView
import testsupport.endSession
import testsupport.find
import testsupport.laidOut
import testsupport.latestToast
import testsupport.row
import testsupport.shown
import testsupport.tap
import testsupport.tapListed
import testsupport.tapRow
import testsupport.text
import testsupport.texts
import testsupport.waitFor
import testsupport.waitUntil

/**
 * Special functions and feature activation in sessions over the stand-in Wi-Fi adapter: the
 * maker's home (the first page's "change car") lists the car's service functions and has the feature tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAirBluetoothAdapter::class, ShadowAirLeScanner::class, ShadowAirDevice::class, ShadowAirGatt::class])
class ActivationJobsTest {

    companion object {
        @JvmField @ClassRule val server = Server()
    }

    @After
    fun end() {
        // Runs after every test, whether it passed or failed. Clearing engine.vehicle keeps a car
        // file set by one test from reaching the next.
        endSession()
        System.clearProperty("engine.vehicle")
    }

    /**
     * Reads strings from the Robolectric application, so the expected texts follow the app's own
     * resources.
     */
    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /** The first page's "change car", the maker of the sample car: the maker's home page. */
    private fun makerHome(diag: UIMainActivity): View {
        // Expects the new home page to be on screen; the !! fails the test otherwise.
        diag.shown<UIOBDockerNewHomePageFragment>()!!.requireView().click("tv_change_car")
        val brands = waitFor { diag.shown<UIOBDockerSelectBrandFragment>() }.requireView()
        (brands.find("et_key") as EditText).setText("wag")
        tapRow(brands.find("obd2_recycler_view") as RecyclerView, 0)
        return waitFor { diag.shown<UIHomePageFragment>()?.view }
    }

    /**
     * Depth-first walk that collects every RecyclerView under v, including nested ones. A
     * RecyclerView's own children are not searched further, because the first branch matches
     * before the ViewGroup branch.
     */
    private fun lists(v: View): List<RecyclerView> = when (v) {
        is RecyclerView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { lists(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The row showing text in a list on screen, tapped. */
    private fun tapShown(diag: UIMainActivity, text: String) {
        // Retried until some visible list has a laid-out row whose texts include text. Only rows
        // that are currently children of the list count.
        val (list, position) = waitFor { lists(diag.window.decorView).filter { it.isShown }.firstNotNullOfOrNull { list ->
            (0 until laidOut(list).childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(text) }
                ?.let { list to list.getChildAdapterPosition(it) } } }
        tapRow(list, position)
    }

    /** The engine's message box once it shows text; its button of that return code tapped. */
    private fun answerBox(diag: UIMainActivity, text: String, button: Long) {
        // Waits for a message box whose texts contain text, so a box that is still open with other
        // text is skipped.
        val box = waitFor { diag.shown<UIMessageBoxMultipleButtonFragment>()?.view?.takeIf { texts(it).any { t -> t.contains(text) } } }
        fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
        // Buttons carry the engine's return code as their tag. The comparison holds only when the
        // tag is a Long like button.
        tap(waitFor { views(box).firstOrNull { it.tag == button && it.isShown } })
    }

    @Test
    fun steeringResetStartsFromItsEntryPageBehindTheRiskDisclaimer() = TcpAdapter(0).use { adapter ->
        val diag = adapterSession(adapter, "specials@example.com")
        makerHome(diag)
        tapShown(diag, "Service functions")
        tapShown(diag, "Steering angle sensor reset")

        val entry = waitFor { diag.shown<UIFenvelioSpeicalEntryFragment>()?.view?.takeIf { it.find("go_now").isShown } }
        // The function's own title string on the entry page ties that page to the steering
        // function before the disclaimer is opened.
        assertTrue(texts(entry).contains(string(R.string.service_no_subscribe_steering_title)))
        entry.click("entry_risk")
        val disclaimer = waitFor { diag.dialogView(UIFenvelioRiskDisclaimerDialog::class.java) }
        assertEquals(string(R.string.risk_disclaimer_text_steering), disclaimer.text("tv_text"))
        disclaimer.click("btn_ok")
        // waitUntil reports a boolean instead of failing, so assertTrue is what turns a dialog
        // that never closes into a test failure.
        assertTrue(waitUntil { diag.dialogView(UIFenvelioRiskDisclaimerDialog::class.java) == null })

        entry.click("go_now")
        // Two boxes come in order: the start confirmation, answered with OK, then the result text,
        // which is also acknowledged.
        answerBox(diag, "Start now?", UIConfig.ID_OK)
        answerBox(diag, "Steering angle sensor reset: zero position stored.", UIConfig.ID_OK)
    }

    @Test
    fun throttleAdaptationsEntryPageListsTheThrottlesOwnSteps() = TcpAdapter(0).use { adapter ->
        // the sample car's throttle body adaptation as the throttle function (TPS), which has the entry page
        val car = JSONObject(File("stubs/standin/engine/sample-vehicle.json").readText())
        // Changes the first special function of the first ECU to type TPS. The edited copy is
        // written to a temp file, and engine.vehicle points at it. This must happen before
        // adapterSession so that the session loads the edited car.
        car.getJSONArray("ecus").getJSONObject(0).getJSONArray("special").getJSONObject(0).put("type", "TPS")
        System.setProperty("engine.vehicle", File.createTempFile("car", ".json").apply { deleteOnExit(); writeText(car.toString()) }.path)
        val diag = adapterSession(adapter, "throttle@example.com")
        makerHome(diag)
        tapShown(diag, "Service functions")
        tapShown(diag, "Throttle body adaptation")

        val entry = waitFor { diag.shown<UIFenvelioSpeicalEntryFragment>()?.view?.takeIf { it.find("go_now").isShown } }
        val steps = laidOut(entry.find("recyclerview") as RecyclerView)
        // Compares the first three step rows, by adapter position, with the three throttle strings
        // in order.
        assertEquals(listOf(R.string.service_no_subscribe_throttle1, R.string.service_no_subscribe_throttle2,
            R.string.service_no_subscribe_throttle3).map { string(it) },
            (0 until 3).map { steps.findViewHolderForAdapterPosition(it)!!.itemView.text("item_describe") })
    }

    /** The account's coins on the server, and the app's own refresh of the user's detail. */
    private fun coins(email: String, coins: Int) {
        // Sets the coins directly on the server, then has the app refresh the user's detail. The
        // wait makes sure LoginModel holds the new count before any page reads it.
        StandInServer.get().accounts.byEmail(email).integral = coins
        MainViewModel().getUserDetail()
        assertTrue(waitUntil { LoginModel.userInfo?.integral == coins })
    }

    /** The maker's feature tab: the one-click mods page, once its explanation is closed. */
    private fun modsPage(diag: UIMainActivity): View {
        makerHome(diag).click("featureBackground")
        // The explanation's button has to be tapped before the page can be used; takeIf waits
        // until the button is shown.
        tap(waitFor { diag.shown<FenveLioActivationFragment>()?.view?.find("btn_well_note")?.takeIf { it.isShown } })
        return diag.shown<FenveLioActivationFragment>()!!.requireView()
    }

    /** The mods page's adjustments list, the function's detail page. */
    private fun functionDetail(diag: UIMainActivity, name: String): View {
        modsPage(diag)
        // Among all fragments, the list fragment whose type is 1 is the adjustments list; its
        // recycler view is taken once it exists.
        val list = waitFor { allFragments(diag.supportFragmentManager).filterIsInstance<FenveLioActivationListFragment>()
            .firstOrNull { it.type == 1 }?.view?.find("recycler_view") as RecyclerView? }
        // row finds the child that shows name, and its adapter position is what tapRow takes.
        tapRow(list, laidOut(list).getChildAdapterPosition(row(list, name)))
        return waitFor { diag.shown<FenveLioFuncDetailFragment>()?.view?.takeIf { it.text("func_name") == name } }
    }

    /** A module backup of the car on the server, as the VW center uploads it before it writes an activation. */
    private fun backUp(vin: String, remark: String, coding: Pair<String, String>) = runBlocking {
        // A module snapshot with one coding pair. The upload's filename repeats module id 9 and
        // the addresses 74A and 7B4 of this content, separated by colons.
        val module = YSBaseJobModel.YSCommonModuleData().apply { id = 9; sendAddr = "74A"; recievedAddr = "7B4"; datas = hashMapOf(coding) }
        val param = BackupModel.SaveBackupDataParam().apply {
            car_vin = vin
            this.remark = remark
            backup = listOf(BackupModel.BackupDataUploadInfo().apply {
                filename = "V1.0.0-20000:9:74A:7B4:0"; car_module_id = 9; content = JsonUtils.toJson(module) })
        }
        // Uses the same RequestUtil encoding as the app and fails the test unless the server
        // reports success.
        assertTrue(getApiService().funcUpload(RequestUtil.getRequestString(JSONObject(JsonUtils.toJson(param)))).isSuccess)
    }

    /**
     * Reads a coding value by name through ActivationEntryManager with the read-coding job name,
     * and takes "value" from its JSON reply. It shows whether a restore reached the car.
     */
    private fun codingValue(name: String) = JSONObject(ActivationEntryManager.shared
        .ActivationMainEntrance("VolkswagenReadCodeData", JSONObject().put("name", name).toString())).getString("value")

    @Test
    fun adjustmentIsBoughtWithCoinsAndAnActivationRecordRestored() = TcpAdapter(0).use { adapter ->
        val email = "mods@example.com"
        val diag = adapterSession(adapter, email)
        // 420 coins covers both 120-coin purchases in this test.
        coins(email, 420)
        // bought before for the account's other car: a purchase is for one car, this one has not got it
        assertTrue(runBlocking { getApiService().funcBuy(RequestUtil.getRequestString(JSONObject().put("id", 101)
            .put("vin", "WVWZZZ1KZ9W000999"))) }.isSuccess)
        val detail = functionDetail(diag, "Needle sweep")
        val detailPage = diag.shown<FenveLioFuncDetailFragment>()!!
        assertEquals(0, detailPage.mFuncBean!!.status)
        detail.click("select_btn")

        val purchase = waitFor { diag.dialogView(PurchaseDialog::class.java) }
        assertEquals("120", purchase.text("coins_values"))
        purchase.click("purchase_btn")
        // Matches the purchase on the adapter's VIN, so the earlier purchase for the other car is
        // not taken for this one.
        val bought = waitFor { StandInServer.get().activation.purchasesOf(email).firstOrNull { it.vin == adapter.chip.vin } }
        assertTrue(waitUntil { detailPage.mFuncBean!!.status == 1 })    // what the page's support ticket then refers to
        assertEquals(bought.record.orderSn, detailPage.mFuncBean!!.orderSn)
        // 420 - 120 for the other car - 120 for this car = 180. Both purchases appear as
        // MODIFY_FUNCTION records of 120.
        assertEquals(180, StandInServer.get().accounts.byEmail(email).integral)
        assertEquals(listOf(120, 120), StandInServer.get().commerce.recordsOf(email)
            .filter { it.type == Commerce.MODIFY_FUNCTION }.map { it.integral })

        // back on the mods page, "Recovery": the car's activation records; one restored through the Lua job
        backUp(adapter.chip.vin, "Before daytime lights off", "Daytime running lights" to "Off")
        detail.find("title_bar").click("iv_back")
        waitFor { diag.shown<FenveLioActivationFragment>()?.view?.find("title_view") }.click("tv_right_text")
        val page = waitFor { diag.shown<FenveLioRecordActivationFragment>() }
        // the list's automatic first refresh, the record's "Recovery"
        val records = page.requireView().find("recycler_view") as RecyclerView
        // Taps the item_operation of the row that shows the remark, once that row is laid out.
        tapListed(diag) { (0 until laidOut(records).childCount).map { records.getChildAt(it) }
            .firstOrNull { texts(it).contains("Before daytime lights off") }?.find("item_operation") }
        assertTrue(waitUntil { latestToast() == string(R.string.func_recovery_success) })
        // The restore counts as done only when the car's coding holds the backed-up value, "Off".
        assertEquals("Off", codingValue("Daytime running lights"))
    }

    @Test
    fun tooFewCoinsOpenThePricingPageInsteadOfBuying() = TcpAdapter(0).use { adapter ->
        val email = "poor@example.com"
        val diag = adapterSession(adapter, email)
        // 50 coins is the balance the test expects to be too few for this function.
        coins(email, 50)
        functionDetail(diag, "Mirror fold on locking").click("select_btn")

        waitFor { diag.shown<UIPricingFragment>() }
        // No purchase dialog, no server purchase and an unchanged balance together show that
        // nothing was bought.
        assertEquals(null, diag.dialogView(PurchaseDialog::class.java))
        assertTrue(StandInServer.get().activation.purchasesOf(email).isEmpty())
        assertEquals(50, StandInServer.get().accounts.byEmail(email).integral)
    }
}
