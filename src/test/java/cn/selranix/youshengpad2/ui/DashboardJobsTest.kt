package cn.selranix.youshengpad2.ui

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cn.selranix.youshengpad2.ui.car.select.UIOBDockerSelectBrandFragment
import cn.selranix.youshengpad2.ui.dashboard.FragmentDashboard
import cn.selranix.youshengpad2.ui.dashboard.FragmentDashboardDetail
import cn.selranix.youshengpad2.ui.datastream.UIOBDockerDataStreamFragment
import cn.selranix.youshengpad2.ui.ecu.UIECUFuncListFragment
import cn.selranix.youshengpad2.ui.ecu.UIECUListFragment
import cn.selranix.youshengpad2.ui.func.UIPricingFragment
import cn.selranix.youshengpad2.ui.home.UIHomePageFragment
import cn.selranix.youshengpad2.ui.obd2homenewpage.UIOBDockerNewHomePageFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.github.mikephil.charting.charts.LineChart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.adapter.TcpAdapter
import testsupport.*

/**
 * Live data of a control unit (J26) and the dashboard (J28), issue 8: values come from the engine stand-in's vehicle
 * file and move as it ticks. Live data is reached from the engine's first page by "change car", the maker's home,
 * its scan (the control units), Engine, "Live data"; the dashboard by the first page's car picture.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DashboardJobsTest {

    companion object {
        @JvmField @ClassRule val server = Server()
    }

    @After
    fun end() = endSession()

    /** The Engine's live data page, from the first page through the maker's home and its control units. */
    private fun engineLiveData(diag: UIMainActivity): UIOBDockerDataStreamFragment {
        diag.shown<UIOBDockerNewHomePageFragment>()!!.requireView().click("tv_change_car")
        val brands = waitFor { diag.shown<UIOBDockerSelectBrandFragment>() }.requireView()
        (brands.find("et_key") as EditText).setText("wag")
        tapRow(brands.find("obd2_recycler_view") as RecyclerView, 0)
        waitFor { diag.shown<UIHomePageFragment>()?.view }.click("btn_scan")
        tap(row(waitFor { diag.shown<UIECUListFragment>() }.requireView().find("recycler_view") as RecyclerView, "Engine"))
        tap(row(waitFor { diag.shown<UIECUFuncListFragment>() }.requireView().find("recycler_view") as RecyclerView, "Live data"))
        return waitFor { diag.shown<UIOBDockerDataStreamFragment>() }
    }

    /** The bottom bar's button with this id, laid out and tapped in one frame. */
    private fun tapButton(page: View, id: Long) {
        settle(1)
        assertTrue(laidOut(page.find("button_layout") as RecyclerView).findViewWithTag<View>(id).performClick())
        idle()
    }

    @Test
    fun liveDataOfAFreeUserIsLockedAndItsUpgradeButtonOpensPricing() = TcpAdapter(0).use { adapter ->
        val diag = adapterSession(adapter, "free-live@example.com")
        val view = engineLiveData(diag).requireView()
        val rpm = row(view.find("recycler_view") as RecyclerView, "Engine RPM")
        assertEquals(View.VISIBLE, rpm.find("iv_lock").visibility)
        assertEquals(View.GONE, rpm.find("tv_value").visibility)
        view.click("btn_upgrade")
        assertTrue(waitUntil { diag.shown<UIPricingFragment>() != null })
    }

    @Test
    fun dashboardGaugesFollowTheCarAndAGaugesChartGrows() {
        val diag = demoSession()
        diag.shown<UIOBDockerNewHomePageFragment>()!!.requireView().click("obd2_car_image")
        val dash = waitFor { diag.shown<FragmentDashboard>() }.requireView()
        assertEquals(View.GONE, dash.find("blur_view").visibility)
        assertTrue(waitUntil { dash.text("tv_voltage_name") == "Control module voltage" && dash.text("tv_voltage_unit") == "V" })
        val coolant = waitFor { dash.text("tv_coolant_value").takeIf { it.isNotEmpty() } }
        assertTrue("coolant stays $coolant", waitUntil { dash.text("tv_coolant_value") != coolant })

        dash.click("item_coolant")
        val detail = waitFor { diag.shown<FragmentDashboardDetail>() }.requireView()
        val chart = detail.find("line_chart") as LineChart
        val points = waitFor { chart.data?.getDataSetByIndex(0)?.entryCount?.takeIf { it > 0 } }
        assertTrue("chart stays at $points", waitUntil { chart.data.getDataSetByIndex(0).entryCount > points })
    }

    @Test
    fun dashboardOfAFreeUserIsBlurredAndGoNowOpensPricing() = TcpAdapter(0).use { adapter ->
        val diag = adapterSession(adapter, "free-dash@example.com")
        diag.shown<UIOBDockerNewHomePageFragment>()!!.requireView().click("obd2_car_image")
        val dash = waitFor { diag.shown<FragmentDashboard>() }.requireView()
        assertEquals(View.VISIBLE, dash.find("blur_view").visibility)
        dash.click("btn_go_now")
        assertTrue(waitUntil { diag.shown<UIPricingFragment>() != null })
    }
}
