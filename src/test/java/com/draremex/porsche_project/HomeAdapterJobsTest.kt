package com.draremex.porsche_project

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.location.LocationManager
import android.os.Looper
import java.time.Duration
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.EditText
import cn.selranix.youshengpad2.ui.UIMainActivity
import com.draremex.porsche_project.fragment.CreateFeedbackFenvelioFragment
import com.draremex.porsche_project.fragment.obdadapter.FenveLioSelectOBDAdapterAutomaticFragment
import com.draremex.porsche_project.fragment.obdadapter.FenveLioSelectOBDAdapterFragment
import com.draremex.porsche_project.fragment.obdadapter.FenveLioSelectOBDAdapterManualBleFragment
import com.draremex.porsche_project.fragment.obdadapter.FenveLioSelectOBDAdapterManualBleSelectDialog
import com.draremex.porsche_project.fragment.obdadapter.FenveLioSelectOBDAdapterManualWifiFragment
import com.draremex.porsche_project.ui.dialog.SelectOBDAdapterBaseFaultDialog
import com.talmedex.ysconnect.YSConnectSavedBean
import com.talmedex.ysconnect.YSConnectManager
import com.talmedex.ysstorage.DSUtils
import com.blankj.utilcode.util.GsonUtils
import org.robolectric.RuntimeEnvironment
import com.chad.library.adapter4.BaseQuickAdapter
import com.draremex.porsche_project.fragment.FeedbackListFragment
import com.draremex.porsche_project.fragment.HomeFragment
import com.draremex.porsche_project.fragment.MessageListFragment
import com.draremex.porsche_project.fragment.ProfileFragment
import com.draremex.porsche_project.ui.activity.MainActivity
import com.talmedex.LoginModel
import com.talmedex.network.RequestUtil
import com.talmedex.network.getApiService
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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

/** Home page and OBD adapter jobs (issue 5), from MainActivity signed in, on the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [ShadowAirBluetoothAdapter::class, ShadowAirLeScanner::class,
    ShadowAirDevice::class, ShadowAirGatt::class, ShadowAirConnectivityManager::class])
class HomeAdapterJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInServer.start(0)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInServer.stop()
        }
    }

    private fun signUp(email: String) = runBlocking {
        getApiService().sendCode(RequestUtil.getRequestString(JSONObject().put("email", email)))
        val code = StandInServer.get().accounts.lastCode(email)
        val registered = getApiService().register(RequestUtil.getRequestString(
            JSONObject().put("username", email).put("code", code).put("password", "p")))
        LoginModel.userInfo = null   // a new sign-in: the user's detail is fetched again
        LoginModel.updateLoginBean(registered.result)
    }

    private fun waitFor(condition: () -> Boolean): Boolean {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return true
            Thread.sleep(25)
        }
        return false
    }

    private inline fun <reified F : Fragment> MainActivity.shown(): F? =
        supportFragmentManager.fragments.filterIsInstance<F>().lastOrNull()

    @Test
    fun homeShowsTheBannerAndItsEntriesOpenTheirPages() {
        signUp("home@example.com")
        StandInServer.get().homeAndAdapter.addBanner(1, "3", StandInServer.url() + "banner.png")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(activity.tree(), waitFor { activity.shown<HomeFragment>()?.view != null })
        val home = activity.shown<HomeFragment>()!!.requireView()
        val banner = home.findViewById<View>(R.id.iv_banner)
        assertTrue(waitFor { banner.visibility == View.VISIBLE && banner.hasOnClickListeners() })

        banner.let { tap(it) }
        assertTrue(activity.tree(), waitFor { activity.anywhere<MessageListFragment>() != null })
        home.findViewById<View>(R.id.layout_support_ticket).let { tap(it) }
        assertTrue(activity.tree(), waitFor { activity.anywhere<FeedbackListFragment>() != null })
        home.findViewById<View>(R.id.iv_user_avater).let { tap(it) }
        assertTrue(activity.tree(), waitFor { activity.anywhere<ProfileFragment>() != null })
    }

    private fun all(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + (if (it.isAdded) all(it.childFragmentManager) else emptyList()) }

    private inline fun <reified F : Fragment> MainActivity.anywhere(): F? =
        all(supportFragmentManager).filterIsInstance<F>().lastOrNull { it.view != null }

    /** A tap, after the app's double-tap guard (500 ms between taps, on the clock and in real time) has passed. */
    private fun tap(view: View) {
        Thread.sleep(600)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.performClick()
    }

    /** Taps a row of a list (a BaseQuickAdapter's item click), laying the list out first. */
    @Suppress("UNCHECKED_CAST")
    private fun tapRow(list: RecyclerView, position: Int) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val row = list.findViewHolderForAdapterPosition(position)?.itemView
        if (row != null && row.hasOnClickListeners()) {
            tap(row)
        } else {
            val adapter = list.adapter as BaseQuickAdapter<Any, *>
            adapter.getOnItemClickListener()!!.onClick(adapter, row ?: list, position)
        }
    }

    private fun MainActivity.tree(): String = all(supportFragmentManager).joinToString { it.javaClass.simpleName } +
        " / saved adapter: " + DSUtils.getString("LastConnectBluetoothBean", "") + " / " + YSConnectManager.shared.connectStatus

    /** Signed in, MainActivity on the home page, permissions granted, the connect button pressed. */
    private fun openConnect(email: String): MainActivity {
        signUp(email)
        DSUtils.putString("LastConnectBluetoothBean", "")   // first start: no adapter connected before
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)   // Bluetooth and location switched on
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(activity.tree(), waitFor { activity.shown<HomeFragment>()?.view != null })
        activity.shown<HomeFragment>()!!.requireView().findViewById<View>(R.id.tv_bluetooth_connect).let { tap(it) }
        return activity
    }

    /** Whether UIMainActivity has been started (the started activities are consumed while looking). */
    private fun startedDiagnosis(): Boolean = waitFor {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        generateSequence { app.nextStartedActivity }.toList()
            .any { it.component?.className == UIMainActivity::class.java.name }
    }

    private fun saved(): YSConnectSavedBean? =
        GsonUtils.fromJson(DSUtils.getString("LastConnectBluetoothBean", ""), YSConnectSavedBean::class.java)

    /** Manual page, Wi-Fi tab, custom address typed in, connect pressed. */
    private fun connectManualWifi(activity: MainActivity, port: Int) {
        assertTrue(activity.tree(), waitFor { activity.anywhere<FenveLioSelectOBDAdapterFragment>() != null })
        activity.anywhere<FenveLioSelectOBDAdapterFragment>()!!.requireView().findViewById<View>(R.id.tv_manual).let { tap(it) }
        assertTrue(waitFor { activity.anywhere<FenveLioSelectOBDAdapterManualBleFragment>() != null })
        activity.anywhere<FenveLioSelectOBDAdapterManualBleFragment>()!!.requireView()
            .findViewById<View>(R.id.step1_wifi_textview).let { tap(it) }
        assertTrue(waitFor { activity.anywhere<FenveLioSelectOBDAdapterManualWifiFragment>() != null })
        val wifi = activity.anywhere<FenveLioSelectOBDAdapterManualWifiFragment>()!!.requireView()
        wifi.findViewById<EditText>(R.id.step2_ipaddress_edittext).setText("127.0.0.1")
        wifi.findViewById<EditText>(R.id.step2_port_edittext).setText(port.toString())
        wifi.findViewById<View>(R.id.step4_connect_click).let { tap(it) }
    }

    @Test
    fun failedConnectShowsTheFaultDialogWhoseSupportEntryOpensATicket() {
        val closed = TcpAdapter(0).apply { close() }.port()
        val activity = openConnect("fault@example.com")
        connectManualWifi(activity, closed)
        assertTrue(waitFor { activity.anywhere<SelectOBDAdapterBaseFaultDialog>() != null })
        activity.anywhere<SelectOBDAdapterBaseFaultDialog>()!!.requireView().findViewById<View>(R.id.btn_need_support).let { tap(it) }
        assertTrue(waitFor { activity.anywhere<CreateFeedbackFenvelioFragment>() != null })
    }
}
