package com.draremex.porsche_project

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.location.LocationManager
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import cn.selranix.youshengpad2.ui.UIMainActivity
import com.blankj.utilcode.util.GsonUtils
import com.draremex.porsche_project.fragment.CreateFeedbackFenvelioFragment
import com.draremex.porsche_project.fragment.FeedbackListFragment
import com.draremex.porsche_project.fragment.HomeFragment
import com.draremex.porsche_project.fragment.MessageListFragment
import com.draremex.porsche_project.fragment.ProfileFragment
import com.draremex.porsche_project.fragment.obdadapter.FenveLioSelectOBDAdapterAutomaticFragment
import com.draremex.porsche_project.fragment.obdadapter.FenveLioSelectOBDAdapterFragment
import com.draremex.porsche_project.fragment.obdadapter.FenveLioSelectOBDAdapterManualBleFragment
import com.draremex.porsche_project.fragment.obdadapter.FenveLioSelectOBDAdapterManualBleSelectDialog
import com.draremex.porsche_project.fragment.obdadapter.FenveLioSelectOBDAdapterManualFragment
import com.draremex.porsche_project.fragment.obdadapter.FenveLioSelectOBDAdapterManualWifiFragment
import com.draremex.porsche_project.ui.activity.MainActivity
import com.draremex.porsche_project.ui.dialog.FenveLioBluetoothSelectDialog
import com.draremex.porsche_project.ui.dialog.OBD2HomeShowDialog
import com.draremex.porsche_project.ui.dialog.SelectOBDAdapterBaseFaultDialog
import com.talmedex.ysconnect.YSBluetoothConnect
import com.talmedex.ysconnect.YSConnectManager
import com.talmedex.ysconnect.YSConnectSavedBean
import com.talmedex.ysconnect.YSConnectStatus
import com.talmedex.ysconnect.YSTCPConnect
import com.talmedex.ysstorage.DSUtils
import com.talmedex.ysnetwork.HttpConstant
import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.bluetooth.UUIDWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import testsupport.Server
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.adapter.Air
import standin.adapter.Elm327
import standin.adapter.ShadowAirBluetoothAdapter
import standin.adapter.ShadowAirConnectivityManager
import standin.adapter.ShadowAirDevice
import standin.adapter.ShadowAirGatt
import standin.adapter.ShadowAirLeScanner
import standin.adapter.TcpAdapter
import standin.server.StandInServer
import testsupport.allFragments
import testsupport.dialogView
import testsupport.html
import testsupport.text
import testsupport.waitFor
import testsupport.click
import testsupport.find
import testsupport.settle
import testsupport.shown
import testsupport.signUp
import testsupport.tap
import testsupport.tapRow
import testsupport.type
import testsupport.waitUntil

/** Home page and OBD adapter jobs, from MainActivity signed in, on the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAirBluetoothAdapter::class, ShadowAirLeScanner::class,
    ShadowAirDevice::class, ShadowAirGatt::class, ShadowAirConnectivityManager::class])
class HomeAdapterJobsTest {

    companion object {
        /**
         * One server serves every test in the class, so accounts and messages pile up; each test
         * therefore signs up with an email of its own, and the pop-up test takes its message down
         * in a finally block.
         */
        @JvmField @ClassRule val server = Server()
    }

    /** No adapter in range, no link left open by an earlier test. */
    @Before
    fun noAdapter() {
        // Without this reset, a test waiting for CONNECTED or counting device links could pass on
        // a device or link left by an earlier test.
        Air.clear()
        YSBluetoothConnect.shared.disconnect()
        YSTCPConnect.shared.disconnect()
        YSConnectManager.shared.connectStatus = YSConnectStatus.NOT_CONNECTED
    }

    @Test
    fun homeShowsTheBannerAndItsEntriesOpenTheirPages() {
        signUp("home@example.com")
        StandInServer.get().homeAndAdapter.addBanner(1, "3", StandInServer.url() + "banner.png")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // tree() is the failure message, so a timeout reports the fragments present, the saved
        // adapter and the connect status.
        assertTrue(activity.tree(), waitUntil { activity.shown<HomeFragment>() != null })
        val home = activity.shown<HomeFragment>()!!.requireView()
        val banner = home.findViewById<View>(R.id.iv_banner)
        // Waiting for both visibility and a click listener ensures the banner is ready to react
        // before it is tapped.
        assertTrue(waitUntil { banner.visibility == View.VISIBLE && banner.hasOnClickListeners() })

        tap(banner)
        assertTrue(activity.tree(), waitUntil { activity.shown<MessageListFragment>() != null })
        // Each entry is tapped from the home page, so the opened page is closed before the next
        // one; the profile page is the last and is left open.
        backHome(activity)
        home.click("layout_support_ticket")
        assertTrue(activity.tree(), waitUntil { activity.shown<FeedbackListFragment>() != null })
        backHome(activity)
        home.click("iv_user_avater")
        assertTrue(activity.tree(), waitUntil { activity.shown<ProfileFragment>() != null })
    }

    /** Back from a page that the home page opened, to the home page. */
    private fun backHome(activity: MainActivity) {
        // Drives the same back path a user's back press takes, then waits until no message list or
        // feedback list fragment is left in the tree.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.tree(), waitUntil {
            allFragments(activity.supportFragmentManager).none { it is MessageListFragment || it is FeedbackListFragment } })
    }

    /** The server's pop-up message (a web page) shows on the home page until its OK marks it read. */
    @Test
    fun homePopsUpTheServersMessageUntilItIsRead() {
        signUp("popup@example.com")
        val support = StandInServer.get().support
        val message = support.postPopUp(0, "Winter service", "<p>Free battery check in December</p>", null, null)
        // The message stays a pop-up on the class-wide server until the finally block clears it,
        // even if an assertion here fails.
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // waitFor keeps polling while the block yields null and returns the first result that
            // is not null; here that is the dialog's view.
            val dialog = waitFor { activity.dialogView(OBD2HomeShowDialog::class.java) }
            assertEquals("Winter service", dialog.text("tv_title"))
            val page = waitFor { shadowOf(dialog.find("tv_content") as WebView).lastLoadedUrl }
            // Worked example: a message with id 7 loads HttpConstant.webViewH5 + "?id=7&f=1".
            assertEquals(HttpConstant.webViewH5 + "?id=${message.id}&f=1", page)
            assertTrue(html(page).contains("<p>Free battery check in December</p>"))
            dialog.click("btn_ok")
            val account = StandInServer.get().accounts.byEmail("popup@example.com").id
            // Read state is kept per account id, so only this account's copy counts as read.
            assertTrue(waitUntil { support.messageRead(account, message.id) })

            // A second start for the same account, after the message was read, must not show the
            // dialog again.
            val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            assertTrue(waitUntil { next.shown<HomeFragment>() != null })
            settle(3)                              // the home info has come: no pop-up this time
            assertNull(next.dialogView(OBD2HomeShowDialog::class.java))
        } finally {
            message.popUp = false                  // taken down: the class's other accounts start without it
        }
    }

    /**
     * Example result: "HomeFragment, ... / saved adapter:  / NOT_CONNECTED", which is the fragment
     * names joined with commas, then the saved adapter JSON, then the status.
     */
    private fun MainActivity.tree(): String = allFragments(supportFragmentManager).joinToString { it.javaClass.simpleName } +
        " / saved adapter: " + DSUtils.getString("LastConnectBluetoothBean", "") + " / " + YSConnectManager.shared.connectStatus

    /** Bluetooth and location switched on and allowed; MainActivity on the home page. */
    private fun startSignedIn(): MainActivity {
        // Both the location permissions and the Bluetooth scan, connect and advertise permissions
        // are granted up front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(activity.tree(), waitUntil { activity.shown<HomeFragment>() != null })
        return activity
    }

    /** First start (no adapter connected before), the home page's connect button pressed. */
    private fun openConnect(email: String): MainActivity {
        // An empty saved adapter makes the connect button open the adapter pages; with a saved one
        // it reconnects directly, as the automatic-scan test checks.
        DSUtils.putString("LastConnectBluetoothBean", "")
        signUp(email)
        val activity = startSignedIn()
        activity.shown<HomeFragment>()!!.requireView().click("tv_bluetooth_connect")
        assertTrue(activity.tree(), waitUntil { activity.shown<FenveLioSelectOBDAdapterFragment>() != null })
        // drawn, as the user sees it: the manual tab's pager has laid out its pages (its first layout resets the links)
        assertTrue(waitUntil { activity.shown<FenveLioSelectOBDAdapterManualFragment>()?.requireView()?.find("mainViewpager")?.isLaidOut == true })
        settle(1)
        return activity
    }

    /** Whether UIMainActivity has been started (the started activities are consumed while looking). */
    private fun startedDiagnosis(): Boolean = waitUntil {
        // Each poll drains the queue of started activities, so a later call sees only activities
        // started after the previous call.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        generateSequence { app.nextStartedActivity }.toList()
            .any { it.component?.className == UIMainActivity::class.java.name }
    }

    /**
     * Parses the saved adapter record that a successful connect writes; the tests read its isTCP
     * flag or its uuid from it.
     */
    private fun saved(): YSConnectSavedBean? =
        GsonUtils.fromJson(DSUtils.getString("LastConnectBluetoothBean", ""), YSConnectSavedBean::class.java)

    /** Manual page, Wi-Fi tab, the adapter's address typed in, connect pressed. */
    private fun connectManualWifi(activity: MainActivity, port: Int) {
        // The manual button first shows the Bluetooth tab; step1_wifi_textview switches to the
        // Wi-Fi tab.
        activity.shown<FenveLioSelectOBDAdapterFragment>()!!.requireView().click("tv_manual")
        assertTrue(waitUntil { activity.shown<FenveLioSelectOBDAdapterManualBleFragment>() != null })
        activity.shown<FenveLioSelectOBDAdapterManualBleFragment>()!!.requireView().click("step1_wifi_textview")
        assertTrue(waitUntil { activity.shown<FenveLioSelectOBDAdapterManualWifiFragment>() != null })
        val wifi = activity.shown<FenveLioSelectOBDAdapterManualWifiFragment>()!!.requireView()
        // The loopback address reaches the TcpAdapter the test runs in this process.
        wifi.type("step2_ipaddress_edittext", "127.0.0.1")
        wifi.type("step2_port_edittext", port.toString())
        wifi.click("step4_connect_click")
    }

    @Test
    fun failedConnectShowsTheFaultDialogWhoseSupportEntryOpensATicket() {
        // The adapter is closed as soon as it is made, so nothing listens on its port and the
        // connect fails.
        val closed = TcpAdapter(0).apply { close() }.port()
        val activity = openConnect("fault@example.com")
        connectManualWifi(activity, closed)
        assertTrue(waitUntil { activity.shown<SelectOBDAdapterBaseFaultDialog>() != null })
        activity.shown<SelectOBDAdapterBaseFaultDialog>()!!.requireView().click("btn_need_support")
        assertTrue(waitUntil { activity.shown<CreateFeedbackFenvelioFragment>() != null })
        // the app's server has the connect fault report, one for this connect
        val uid = StandInServer.get().accounts.byEmail("fault@example.com").id.toString()
        // The report's uid is compared as a string; ifEmpty { null } keeps waitFor polling until
        // at least one report arrives, and the next line then requires exactly one.
        val reports = waitFor { StandInServer.get().events.reported("/draremex/upload/event").filter { it.uid == uid }.ifEmpty { null } }
        assertEquals(1, reports.size)
        assertEquals("2", reports[0].type)
        assertTrue(reports[0].data, reports[0].data.contains("tcp onConnectFailed"))
    }

    @Test
    fun manualWifiConnectsToTheAdapterAndOpensDiagnosis() {
        // use closes the adapter when the block ends, even if an assertion fails.
        TcpAdapter(0).use { adapter ->
            val activity = openConnect("wifi@example.com")
            connectManualWifi(activity, adapter.port())
            assertTrue(activity.tree(), startedDiagnosis())
            // Exactly one accepted connection means the app linked once and did not retry.
            assertEquals(1, adapter.connections())
            assertTrue(saved()!!.isTCP)
        }
    }

    /** Manual page, Bluetooth tab: the device dialog scans, the adapter's row is picked, then connect. */
    private fun connectManualBluetooth(device: Air.Device) {
        val activity = openConnect(device.name.replace(" ", "") + "@example.com")
        activity.shown<FenveLioSelectOBDAdapterFragment>()!!.requireView().click("tv_manual")
        assertTrue(waitUntil { activity.shown<FenveLioSelectOBDAdapterManualBleFragment>() != null })
        val page = activity.shown<FenveLioSelectOBDAdapterManualBleFragment>()!!.requireView()
        page.click("step2_select_bluetooth_devices")
        assertTrue(waitUntil { activity.shown<FenveLioSelectOBDAdapterManualBleSelectDialog>() != null })
        val list = activity.shown<FenveLioSelectOBDAdapterManualBleSelectDialog>()!!.requireView()
            .findViewById<RecyclerView>(R.id.recycler_view)
        // The list fills only once the scan has reported the device.
        assertTrue(waitUntil { (list.adapter?.itemCount ?: 0) > 0 })
        // Row 0 is the only device, since @Before cleared the others.
        tapRow(list, 0)
        // Picking the row already connects the device, before the connect button is pressed.
        assertTrue(activity.tree() + " / links " + device.connections,
            waitUntil { device.connections == 1 && YSConnectManager.shared.connectStatus == YSConnectStatus.CONNECTED })
        page.click("step3_connect_click")
        assertTrue(activity.tree(), startedDiagnosis())
        // For both LE and classic adapters, the saved uuid is the device address.
        assertEquals(device.address, saved()!!.uuid)
    }

    @Test
    fun manualBluetoothConnectsAnLeAdapter() = connectManualBluetooth(Air.addBle("OBDII BLE", "00:11:22:33:44:66", Elm327()))

    @Test
    fun manualBluetoothConnectsAClassicAdapter() =
        connectManualBluetooth(Air.addClassic("ELM327 Classic", "00:11:22:33:44:77", Elm327()))

    /** Automatic page: the scan finds the LE adapter of the chosen kind and connects it; the next start reconnects it. */
    @Test
    fun automaticScanConnectsTheFoundAdapterAndTheNextStartReconnectsIt() {
        // The device is added before the pages open, so the automatic scan can find it.
        val device = Air.addBle("OBDII BLE", "00:11:22:33:44:55", Elm327())
        val activity = openConnect("scan@example.com")
        val page = activity.shown<FenveLioSelectOBDAdapterAutomaticFragment>()!!.requireView()
        // Row 1 selects the LE kind; row 2 is the classic kind used in the next test.
        tapRow(page.findViewById(R.id.recyclerView), 1)
        page.click("tv_goto_next_click")
        assertTrue(activity.tree(), startedDiagnosis())
        assertEquals("00:11:22:33:44:55", saved()!!.uuid)

        // the next start: the home page's connect button reconnects the saved adapter without the adapter pages
        YSBluetoothConnect.shared.disconnect()
        val next = startSignedIn()
        next.shown<HomeFragment>()!!.requireView().click("tv_bluetooth_connect")
        assertTrue(next.tree(), startedDiagnosis())
        // Two links in total: the first connect and the reconnect.
        assertEquals(2, device.connections)
        // On reconnect, the adapter selection pages never open.
        assertEquals(null, next.shown<FenveLioSelectOBDAdapterFragment>())
    }

    /** Automatic page, the classic kind: each bonded adapter is tried with a link of its own, which is closed again once
     *  it has answered; the two go to the device dialog. */
    @Test
    fun automaticScanClosesTheLinksThatTriedTheBondedAdapters() {
        val adapters = listOf(Air.addClassic("ELM327 Garage", "00:11:22:33:44:88", Elm327()),
            Air.addClassic("ELM327 Spare", "00:11:22:33:44:99", Elm327()))
        val devices = adapters.map { BluetoothAdapter.getDefaultAdapter().getRemoteDevice(it.address) }
        // Both adapters are bonded, so the classic kind tries each of them.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(devices.toSet())
        val activity = openConnect("bonded@example.com")
        val page = activity.shown<FenveLioSelectOBDAdapterAutomaticFragment>()!!.requireView()
        tapRow(page.findViewById(R.id.recyclerView), 2)   // ELM327 Bluetooth
        // Next takes one click per 500 ms of the app's clock, which starts again in every test: an earlier test's click forgotten
        Class.forName("com.base.jetpackmvvm.ext.view.ViewExtKt").getDeclaredField("lastNoRepeatClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
        page.click("tv_goto_next_click")
        assertTrue(activity.tree(), waitUntil { activity.shown<FenveLioBluetoothSelectDialog>() != null })
        // Each bonded adapter was linked exactly once while it was tried.
        assertEquals(listOf(1, 1), adapters.map { it.connections })
        // A connection obtained from BTManager for each device reports that it is not connected,
        // so every trial link was closed.
        assertFalse(devices.any { BTManager.getInstance().createConnection(it, UUIDWrapper.useDefault(), null).isConnected })
    }
}
