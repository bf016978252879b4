/*
 * Runs a session over a TcpAdapter, with the Bluetooth classes replaced by the listed Robolectric
 * shadows. It opens two functions from the advanced tab's maintenance tile and answers each box
 * the way a user would. Every step waits for a particular fragment or dialog, usually one that
 * shows an expected text, before it taps, so the order of the steps follows the order in which the
 * boxes appear. screen() waits for any fragment type, and function() opens a function and confirms
 * its start.
 */
package cn.selranix.youshengpad2.ui

import androidx.fragment.app.Fragment
import cn.selranix.youshengpad2.ui.messagebox.UIMessageBoxCountDownFragment
import cn.selranix.youshengpad2.ui.messagebox.UIMessageBoxLoadingFragment
import cn.selranix.youshengpad2.ui.messagebox.UIMessageBoxProgressDialogFragment
import cn.selranix.youshengpad2.ui.obd2infopromptbox.UIOBD2InfoPromptBoxDialog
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
import testsupport.goNow
import testsupport.maintenance
import testsupport.messageBox
import testsupport.tapButton
import testsupport.tapListed
import testsupport.listRows
import testsupport.adapterSession
import testsupport.dialogView
import testsupport.endSession
import testsupport.find
import testsupport.hasText
import testsupport.idle
import testsupport.shown
import testsupport.tab
import testsupport.tap
import testsupport.texts
import testsupport.waitFor
import testsupport.waitUntil

/**
 * Message boxes and prompt boxes in a session over the stand-in Wi-Fi adapter: two functions of the
 * advanced tab's oil service tile (sample-vehicle.json) show the engine's boxes; the user answers each and the
 * engine's result box follows from the answers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAirBluetoothAdapter::class, ShadowAirLeScanner::class, ShadowAirDevice::class, ShadowAirGatt::class])
class MessageBoxJobsTest {

    companion object {
        @JvmField @ClassRule val server = Server()
    }

    private lateinit var diag: UIMainActivity

    @After
    fun end() = endSession()

    /**
     * Inline and reified so that the fragment type reaches shown<F>(); waits until a fragment of
     * that type is shown.
     */
    private inline fun <reified F : Fragment> screen(): F = waitFor { diag.shown<F>() }

    /** The function named in the list, its special entry page's "Go now" and the question "Start now?" (OK). */
    private fun function(name: String) {
        // Only shown rows count, so a row of a page hidden behind the current one is never chosen.
        tapListed(diag) { listRows(diag.window.decorView).firstOrNull { it.isShown && texts(it).contains(name) } }
        goNow(diag)
    }

    @Test
    fun messageAndPromptBoxesShowTheEnginesTextsAndReturnTheUsersAnswers(): Unit = TcpAdapter(0).use { adapter ->
        diag = adapterSession(adapter, "boxes@example.com")
        // The tile at index 0 of the advanced tab's maintenance list.
        maintenance(diag, 0)   // the advanced tab's oil service tile: the car's functions
        function("Particulate filter regeneration")
        // normal box: the question; Yes goes on
        tapButton(diag, messageBox(diag, "Engine warm"), UIConfig.ID_YES)
        // loading box while the engine checks, then the countdown box, which answers when it ends
        assertTrue(texts(screen<UIMessageBoxLoadingFragment>().requireView()).contains("Reading soot load..."))
        // Each screen() call waits for its box in turn, so the loading box must appear before the
        // countdown box is looked for.
        assertTrue(texts(screen<UIMessageBoxCountDownFragment>().requireView()).contains("Start the engine and let it idle"))
        // progress box through the steps, then the result
        val progress = screen<UIMessageBoxProgressDialogFragment>()
        // A progress text ending in "..." shows that a step is running.
        assertTrue(waitUntil { texts(progress.requireView()).any { it.endsWith("...") } })
        // The result box carries the amount read; OK closes it and returns to the function list.
        tapButton(diag, messageBox(diag, "Particulate filter regenerated: soot load 4 g."), UIConfig.ID_OK)

        // the function list again: the leak test with its prompt boxes
        function("Evaporative system leak test")
        // OBD2 info prompt: the engine's car (sample-vehicle.json) and rows; Continue goes on
        val info = waitFor { diag.dialogView(UIOBD2InfoPromptBoxDialog::class.java)?.takeIf { it.hasText("52 %") } }
        // On failure the message shows every text the dialog held.
        assertTrue(texts(info).toString(), texts(info).any { it.contains("WVWZZZAUZGW000123") })
        tap(info.find("btn_continue"))
        // common prompt (OK / Cancel): OK starts the test
        val common = waitFor { diag.dialogView(CommonDialog::class.java)?.takeIf { it.hasText("Conditions") } }
        assertTrue(texts(common).any { it.startsWith("Fuel level between") })
        // top_btn is the OK button of the common prompt.
        tap(common.find("top_btn"))
        // countdown prompt: answers the engine when the time is up
        assertTrue(waitFor { diag.dialogView(CountdownTimeDialog::class.java) }.hasText("Do not open the fuel cap."))
        // special prompt with its one button, then the engine's result
        val special = waitFor { diag.dialogView(PromptSpecialDialog::class.java)?.takeIf { it.hasText("Leak test") } }
        tap(special.find("top_btn"))
        // Only waits for the result box; the test ends without answering it.
        messageBox(diag, "Evaporative system: no leak found.")
        // Makes the last value of the use block Unit, so the test method returns Unit as JUnit
        // needs.
        Unit
    }
}
