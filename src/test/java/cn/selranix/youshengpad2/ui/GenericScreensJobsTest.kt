/*
 * Walks two maintenance functions of the advanced tab through the generic engine screens,
 * answering each screen as a user would. Each walk ends at a message box listing everything the
 * engine received, so a lost or wrong answer shows up in that final text. Each test opens an
 * adapter session over a TcpAdapter, with the Bluetooth classes replaced by the shadows in
 * @Config. The activity is stored in diag, which screen and tapRow read. Rows are found by their
 * text and tapped through tapListed, whose lambda looks the row up at the moment of the tap.
 */
package cn.selranix.youshengpad2.ui

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import cn.selranix.youshengpad2.ui.combobox.UIComboBoxFragment
import cn.selranix.youshengpad2.ui.dialog.SelectDialog
import cn.selranix.youshengpad2.ui.extendlist.UIExtendedListFragment
import cn.selranix.youshengpad2.ui.gridlist.UIOBDockerGridListFragment
import cn.selranix.youshengpad2.ui.input.UIInputSingleListFragment
import cn.selranix.youshengpad2.ui.input.keyboard.CustomerKeyboardView
import cn.selranix.youshengpad2.ui.longcode.UILongCodeFragment
import cn.selranix.youshengpad2.ui.menulist.UIMenuListFragment
import cn.selranix.youshengpad2.ui.menulist.UIMenuSpecialEntryListFragment
import cn.selranix.youshengpad2.ui.menulist.UIMenuVerticalListFragment
import cn.selranix.youshengpad2.ui.menulist.UIOBDockerMenuListFragment2
import cn.selranix.youshengpad2.ui.menulist.select.UISelectMenuListFragment
import cn.selranix.youshengpad2.ui.multiCheckBox.UIMultiCheckBoxFragment
import cn.selranix.youshengpad2.ui.secondarymenulist.UISecondaryMenuListFragment
import cn.selranix.youshengpad2.ui.vehicleinfo.UIVehicleInfoListFragment
import cn.selranix.youshengpad2.ui.versioninfo.UIVersionListFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig
import org.junit.After
import org.junit.Assert.assertEquals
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
import testsupport.back
import testsupport.dialogView
import testsupport.endSession
import testsupport.find
import testsupport.press
import testsupport.shown
import testsupport.tab
import testsupport.texts
import testsupport.type
import testsupport.waitFor
import testsupport.waitUntil

/**
 * Generic engine screens in a session over the stand-in Wi-Fi adapter: a maintenance tile of the advanced tab runs
 * a special function whose screens (sample-vehicle.json) the user answers; the engine's result box shows what it received.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAirBluetoothAdapter::class, ShadowAirLeScanner::class, ShadowAirDevice::class, ShadowAirGatt::class])
class GenericScreensJobsTest {

    companion object {
        @JvmField @ClassRule val server = Server()
    }

    /**
     * Set at the start of each test. screen and tapRow read it, so calling them before the
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var diag: UIMainActivity

    @After
    fun end() = endSession()

    /**
     * Reified so that F reaches diag.shown. The page is awaited, so callers use the result without
     * a null check.
     */
    private inline fun <reified F : Fragment> screen(): F = waitFor { diag.shown<F>() }

    /** The screen's lists laid out, as the user sees them: does a text of it hold text? */
    private fun shows(view: View, text: String): Boolean = listRows(view).let { texts(view).any { it.contains(text) } }

    /**
     * Unlike shows, which matches substrings, this needs a row with a text exactly equal to text,
     * and it taps the first such row.
     */
    private fun tapRow(view: View, text: String) = tapListed(diag) { listRows(view).firstOrNull { texts(it).contains(text) } }

    /** Vehicle-info list, menu types 5, 6 and 0, secondary menu, grid, select menu, version list, extended list. */
    @Test
    fun batteryRegistrationScreensShowTheEnginesDataAndReturnTheUsersChoices(): Unit = TcpAdapter(0).use { adapter ->
        diag = adapterSession(adapter, "battery@example.com")
        // Maintenance tile 1 is used for the battery function here, and tile 0 for the service
        // function in the next test.
        maintenance(diag, 1)
        goNow(diag)

        // vehicle-info list with the stored battery; back goes on
        assertTrue(waitUntil { shows(screen<UIVehicleInfoListFragment>().requireView(), "68 Ah") })
        back(diag)
        // From here on, each tap picks one answer. Battery place, maker, capacity and type all
        // reappear in the summary and in the final message checked below.
        tapRow(screen<UIOBDockerMenuListFragment2>().requireView(), "Register a new battery")
        tapRow(screen<UIMenuSpecialEntryListFragment>().requireView(), "Luggage compartment")
        tapRow(screen<UISecondaryMenuListFragment>().requireView(), "VARTA")
        val grid = screen<UIOBDockerGridListFragment>().requireView()
        tapRow(grid, "70 Ah")
        // In the grid, the capacity is selected first and then confirmed with the user button.
        tapButton(diag, grid, UIConfig.BT_USER)
        tapRow(screen<UIMenuListFragment>().requireView(), "AGM")
        // select menu: Start/stop comes checked, Recuperation is added
        val select = screen<UISelectMenuListFragment>().requireView()
        tapRow(select, "Recuperation")
        // Start/stop was already checked, so OK sends both options, as the final message lists.
        tapButton(diag, select, UIConfig.ID_OK)
        // The version list shows a part number, and back leaves it for the summary.
        assertTrue(waitUntil { shows(screen<UIVersionListFragment>().requireView(), "5Q0915181H") })
        back(diag)
        // the extended list sums up the choices; its bottom button "Register" confirms
        val summary = screen<UIExtendedListFragment>().requireView()
        assertTrue(waitUntil { shows(summary, "Register a new battery: VARTA 70 Ah AGM") })
        // "Register" is a row of the summary's bottom view, not of its main list.
        tapRow(summary.find("bottom_view"), "Register")
        tapButton(diag, messageBox(diag, "Battery registered (70 Ah AGM, VARTA, Luggage compartment; Start/stop, Recuperation)."), UIConfig.ID_OK)
        // `use` returns its block's last value. This Unit makes the block, and so the test method,
        // return Unit, as the declared type and JUnit's void test methods require.
        Unit
    }

    /** Menu type 3, multi-check box, input (an empty distance refused), combo box, long code on its hex keyboard. */
    @Test
    fun serviceIntervalResetScreensShowTheEnginesDataAndReturnTheUsersChoices(): Unit = TcpAdapter(0).use { adapter ->
        diag = adapterSession(adapter, "service@example.com")
        maintenance(diag, 0)
        // Only a row that is shown and reads "Service interval reset" is tapped. isShown excludes
        // rows that are in the window's view tree but not visible.
        tapListed(diag) { listRows(diag.window.decorView).firstOrNull { it.isShown && texts(it).contains("Service interval reset") } }
        goNow(diag)

        tapRow(screen<UIMenuVerticalListFragment>().requireView(), "Oil change")
        val work = screen<UIMultiCheckBoxFragment>().requireView()
        tapRow(work, "Engine oil")
        tapRow(work, "Oil filter")
        tapButton(diag, work, UIConfig.ID_OK)
        // input: OK on the empty field is refused, the same screen takes the distance typed
        val input = screen<UIInputSingleListFragment>()
        // The input screen states its accepted range, 1000 to 30000.
        assertTrue(texts(input.requireView()).any { it.contains("1000 - 30000") })
        tapButton(diag, input.requireView(), UIConfig.ID_OK)
        tapButton(diag, messageBox(diag, "Distance (km): a value is needed."), UIConfig.ID_OK)
        // After the refusal, the same fragment instance is still shown rather than a new screen.
        assertTrue(screen<UIInputSingleListFragment>() === input)
        input.requireView().type("func_engine_edittext", "15000")
        // 15000 lies inside the range and comes back in the final message as the interval in km.
        tapButton(diag, input.requireView(), UIConfig.ID_OK)
        // combo box: 365 days comes chosen, the user picks 730 from its list
        val combo = screen<UIComboBoxFragment>().requireView()
        // The dropdown of the row reading 365 opens a SelectDialog, in which the row 730 is
        // picked.
        tapListed(diag) { listRows(combo).firstOrNull { texts(it).contains("365") }?.find("layout_dropdown") }
        tapRow(waitFor { diag.dialogView(SelectDialog::class.java) }, "730")
        assertTrue(waitUntil { shows(combo, "730") })
        tapButton(diag, combo, UIConfig.ID_OK)
        // the long code typed on its own keyboard, which shows when the field takes the focus
        val code = screen<UILongCodeFragment>().requireView()
        val field = code.find("long_code") as EditText
        field.requestFocus()
        // Focusing the field brings up the keyboard. Of all the keyboards under keyboard_place,
        // the first one shown is used.
        val keyboard = waitFor { keyboards(code.find("keyboard_place")).firstOrNull { it.isShown } }
        for (label in listOf("A", "1", "B", "2")) press(keyboard, label)
        // The four key presses give the four characters in order: A, 1, B, 2 becomes "A1B2".
        assertEquals("A1B2", field.text.toString())
        tapButton(diag, code, UIConfig.ID_OK)
        tapButton(diag, messageBox(diag, "Oil change: service interval reset to 15000 km / 730 days (work done: Engine oil, Oil filter; workshop code A1B2)."), UIConfig.ID_OK)
        Unit
    }

    /**
     * Depth-first search. A keyboard view is returned itself without looking inside it, a view
     * group yields its children's keyboards in child order, and any other view yields none.
     */
    private fun keyboards(view: View): List<CustomerKeyboardView> = when (view) {
        is CustomerKeyboardView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { keyboards(view.getChildAt(it)) }
        else -> emptyList()
    }
}
