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
import com.talmedex.LoginModel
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
import standin.server.StandInServer
import testsupport.Server
import testsupport.adapterSession
import testsupport.allFragments
import testsupport.click
import testsupport.dialogView
import testsupport.endSession
import testsupport.find
import testsupport.laidOut
import testsupport.row
import testsupport.shown
import testsupport.tap
import testsupport.tapRow
import testsupport.text
import testsupport.texts
import testsupport.waitFor
import testsupport.waitUntil

/**
 * Special functions and feature activation (issue 9, J35 / J36) in sessions over the stand-in Wi-Fi adapter: the
 * maker's home (the first page's "change car") lists the car's service functions and has the feature tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp-xhdpi",
    shadows = [ShadowAirBluetoothAdapter::class, ShadowAirLeScanner::class, ShadowAirDevice::class, ShadowAirGatt::class])
class ActivationJobsTest {

    companion object {
        @JvmField @ClassRule val server = Server()
    }

    @After
    fun end() = endSession()

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /** The first page's "change car", the maker of the sample car: the maker's home page. */
    private fun makerHome(diag: UIMainActivity): View {
        diag.shown<UIOBDockerNewHomePageFragment>()!!.requireView().click("tv_change_car")
        val brands = waitFor { diag.shown<UIOBDockerSelectBrandFragment>() }.requireView()
        (brands.find("et_key") as EditText).setText("wag")
        tapRow(brands.find("obd2_recycler_view") as RecyclerView, 0)
        return waitFor { diag.shown<UIHomePageFragment>()?.view }
    }

    private fun lists(v: View): List<RecyclerView> = when (v) {
        is RecyclerView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { lists(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The row showing text in a list on screen, tapped. */
    private fun tapShown(diag: UIMainActivity, text: String) {
        val (list, position) = waitFor { lists(diag.window.decorView).filter { it.isShown }.firstNotNullOfOrNull { list ->
            (0 until laidOut(list).childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(text) }
                ?.let { list to list.getChildAdapterPosition(it) } } }
        tapRow(list, position)
    }

    /** The engine's message box once it shows text; its button of that return code tapped. */
    private fun answerBox(diag: UIMainActivity, text: String, button: Long) {
        val box = waitFor { diag.shown<UIMessageBoxMultipleButtonFragment>()?.view?.takeIf { texts(it).any { t -> t.contains(text) } } }
        fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
        tap(waitFor { views(box).firstOrNull { it.tag == button && it.isShown } })
    }

    @Test
    fun steeringResetStartsFromItsEntryPageBehindTheRiskDisclaimer() = TcpAdapter(0).use { adapter ->
        val diag = adapterSession(adapter, "specials@example.com")
        makerHome(diag)
        tapShown(diag, "Service functions")
        tapShown(diag, "Steering angle sensor reset")

        val entry = waitFor { diag.shown<UIFenvelioSpeicalEntryFragment>()?.view?.takeIf { it.find("go_now").isShown } }
        assertTrue(texts(entry).contains(string(R.string.service_no_subscribe_steering_title)))
        entry.click("entry_risk")
        val disclaimer = waitFor { diag.dialogView(UIFenvelioRiskDisclaimerDialog::class.java) }
        assertEquals(string(R.string.risk_disclaimer_text_steering), disclaimer.text("tv_text"))
        disclaimer.click("btn_ok")
        assertTrue(waitUntil { diag.dialogView(UIFenvelioRiskDisclaimerDialog::class.java) == null })

        entry.click("go_now")
        answerBox(diag, "Start now?", UIConfig.ID_OK)
        answerBox(diag, "Steering angle sensor reset: zero position stored.", UIConfig.ID_OK)
    }

    /** The account's coins on the server, and the app's own refresh of the user's detail. */
    private fun coins(email: String, coins: Int) {
        StandInServer.get().accounts.byEmail(email).integral = coins
        MainViewModel().getUserDetail()
        assertTrue(waitUntil { LoginModel.userInfo?.integral == coins })
    }

    /** The maker's feature tab: the one-click mods page, once its explanation is closed. */
    private fun modsPage(diag: UIMainActivity): View {
        makerHome(diag).click("featureBackground")
        tap(waitFor { diag.shown<FenveLioActivationFragment>()?.view?.find("btn_well_note")?.takeIf { it.isShown } })
        return diag.shown<FenveLioActivationFragment>()!!.requireView()
    }

    /** The mods page's adjustments list, the function's detail page. */
    private fun functionDetail(diag: UIMainActivity, name: String): View {
        modsPage(diag)
        val list = waitFor { allFragments(diag.supportFragmentManager).filterIsInstance<FenveLioActivationListFragment>()
            .firstOrNull { it.type == 1 }?.view?.find("recycler_view") as RecyclerView? }
        tapRow(list, laidOut(list).getChildAdapterPosition(row(list, name)))
        return waitFor { diag.shown<FenveLioFuncDetailFragment>()?.view?.takeIf { it.text("func_name") == name } }
    }

    @Test
    fun tooFewCoinsOpenThePricingPageInsteadOfBuying() = TcpAdapter(0).use { adapter ->
        val email = "poor@example.com"
        val diag = adapterSession(adapter, email)
        coins(email, 50)
        functionDetail(diag, "Mirror fold on locking").click("select_btn")

        waitFor { diag.shown<UIPricingFragment>() }
        assertEquals(null, diag.dialogView(PurchaseDialog::class.java))
        assertTrue(StandInServer.get().activation.purchasesOf(email).isEmpty())
        assertEquals(50, StandInServer.get().accounts.byEmail(email).integral)
    }
}
