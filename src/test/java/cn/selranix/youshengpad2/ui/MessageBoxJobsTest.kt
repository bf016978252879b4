package cn.selranix.youshengpad2.ui

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.selranix.youshengpad2.ui.messagebox.UIMessageBoxCountDownFragment
import cn.selranix.youshengpad2.ui.messagebox.UIMessageBoxLoadingFragment
import cn.selranix.youshengpad2.ui.messagebox.UIMessageBoxMultipleButtonFragment
import cn.selranix.youshengpad2.ui.messagebox.UIMessageBoxProgressDialogFragment
import cn.selranix.youshengpad2.ui.obd2homenewpage.UIOBDockerNewHomePageFragment
import cn.selranix.youshengpad2.ui.obd2homenewpage.pages.AdvancedTabFragment
import cn.selranix.youshengpad2.ui.obd2infopromptbox.UIOBD2InfoPromptBoxDialog
import cn.selranix.youshengpad2.ui.speicalEntry.UIFenvelioSpeicalEntryFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.draremex.porsche_project.ui.dialog.CountdownTimeDialog
import com.draremex.porsche_project.ui.dialog.PromptSpecialDialog
import com.talmedex.dialog.CommonDialog
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.adapter.ShadowAirBluetoothAdapter
import standin.adapter.ShadowAirDevice
import standin.adapter.ShadowAirGatt
import standin.adapter.ShadowAirLeScanner
import standin.adapter.TcpAdapter
import testsupport.Server
import testsupport.adapterSession
import testsupport.click
import testsupport.dialogView
import testsupport.endSession
import testsupport.find
import testsupport.hasText
import testsupport.idle
import testsupport.laidOut
import testsupport.shown
import testsupport.tab
import testsupport.tap
import testsupport.texts
import testsupport.waitFor
import testsupport.waitUntil

/**
 * Message boxes and prompt boxes (issue 6, J16) in a session over the stand-in Wi-Fi adapter: two functions of the
 * advanced tab's oil service tile (sample-vehicle.json) show the engine's boxes; the user answers each and the
 * engine's result box follows from the answers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp-xhdpi",
    shadows = [ShadowAirBluetoothAdapter::class, ShadowAirLeScanner::class, ShadowAirDevice::class, ShadowAirGatt::class])
class MessageBoxJobsTest {

    companion object {
        @JvmField @ClassRule val server = Server()
    }

    private lateinit var diag: UIMainActivity

    @After
    fun end() = endSession()

    private inline fun <reified F : Fragment> screen(): F = waitFor { diag.shown<F>() }

    /** The rows of every list under view (laid out), depth first. */
    private fun rows(view: View): List<View> = when (view) {
        is RecyclerView -> laidOut(view).let { (0 until it.childCount).map { i -> it.getChildAt(i) } } +
                (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A tap on a list row, after the double-tap guard, on rows laid out just before (their positions current). */
    private fun tapListed(row: () -> View?) {
        tap(View(diag).apply { setOnClickListener { } })
        assertTrue(waitFor(30, row).performClick())
        idle()
    }

    /** The bottom button whose tag is the return code. */
    private fun tapButton(view: View, id: Long) = tapListed { rows(view).firstOrNull { it.tag == id } }

    /** The top message box once it shows text. */
    private fun messageBox(text: String): View = waitFor {
        diag.shown<UIMessageBoxMultipleButtonFragment>()?.requireView()?.takeIf { texts(it).any { t -> t.contains(text) } }
    }

    /** The advanced tab's oil service tile: the list of the car's functions. */
    private fun oilServiceTile() {
        diag.shown<UIOBDockerNewHomePageFragment>()!!.requireView().click("ll_advanced_tab")
        testsupport.tapRow(tab<AdvancedTabFragment>(diag).find("rv_maintenance") as RecyclerView, 0)
    }

    /** The function named in the list, its special entry page's "Go now" and the question "Start now?" (OK). */
    private fun function(name: String) {
        tapListed { rows(diag.window.decorView).firstOrNull { it.isShown && texts(it).contains(name) } }
        tap(waitFor { diag.shown<UIFenvelioSpeicalEntryFragment>()?.view?.find("go_now")?.takeIf { it.isShown } })
        tapButton(messageBox("Start now?"), UIConfig.ID_OK)
    }

    @Test
    fun messageAndPromptBoxesShowTheEnginesTextsAndReturnTheUsersAnswers(): Unit = TcpAdapter(0).use { adapter ->
        diag = adapterSession(adapter, "boxes@example.com")
        oilServiceTile()
        function("Particulate filter regeneration")
        // normal box: the question; Yes goes on
        tapButton(messageBox("Engine warm"), UIConfig.ID_YES)
        // loading box while the engine checks, then the countdown box, which answers when it ends
        assertTrue(texts(screen<UIMessageBoxLoadingFragment>().requireView()).contains("Reading soot load..."))
        assertTrue(texts(screen<UIMessageBoxCountDownFragment>().requireView()).contains("Start the engine and let it idle"))
        // progress box through the steps, then the result
        val progress = screen<UIMessageBoxProgressDialogFragment>()
        assertTrue(waitUntil { texts(progress.requireView()).any { it.endsWith("...") } })
        tapButton(messageBox("Particulate filter regenerated: soot load 4 g."), UIConfig.ID_OK)

        // the function list again: the leak test with its prompt boxes
        function("Evaporative system leak test")
        // OBD2 info prompt: the engine's car (sample-vehicle.json) and rows; Continue goes on
        val info = waitFor { diag.dialogView(UIOBD2InfoPromptBoxDialog::class.java)?.takeIf { it.hasText("52 %") } }
        assertTrue(texts(info).toString(), texts(info).any { it.contains("WVWZZZAUZGW000123") })
        tap(info.find("btn_continue"))
        // common prompt (OK / Cancel): OK starts the test
        val common = waitFor { diag.dialogView(CommonDialog::class.java)?.takeIf { it.hasText("Conditions") } }
        assertTrue(texts(common).any { it.startsWith("Fuel level between") })
        tap(common.find("top_btn"))
        // countdown prompt: answers the engine when the time is up
        assertTrue(waitFor { diag.dialogView(CountdownTimeDialog::class.java) }.hasText("Do not open the fuel cap."))
        // special prompt with its one button, then the engine's result
        val special = waitFor { diag.dialogView(PromptSpecialDialog::class.java)?.takeIf { it.hasText("Leak test") } }
        tap(special.find("top_btn"))
        messageBox("Evaporative system: no leak found.")
        Unit
    }
}
