package cn.selranix.youshengpad2.ui

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.selranix.youshengpad2.ui.YSDashboardChartDataAndroid
import cn.selranix.youshengpad2.ui.car.select.UIOBDockerSelectBrandFragment
import cn.selranix.youshengpad2.ui.dashboard.FragmentDashboard
import cn.selranix.youshengpad2.ui.dashboard.FragmentDashboardDetail
import cn.selranix.youshengpad2.ui.datastream.UIOBDockerDataStreamAdapter
import cn.selranix.youshengpad2.ui.datastream.UIOBDockerDataStreamFragment
import cn.selranix.youshengpad2.ui.ecu.UIECUFuncListFragment
import cn.selranix.youshengpad2.ui.ecu.UIECUListFragment
import cn.selranix.youshengpad2.ui.func.UIPricingFragment
import cn.selranix.youshengpad2.ui.home.UIHomePageFragment
import cn.selranix.youshengpad2.ui.obd2homenewpage.UIOBDockerNewHomePageFragment
import cn.selranix.youshengpad2.ui.obd2homenewpage.dialogs.HomeTabSelectDialog
import cn.selranix.youshengpad2.ui.obd2homenewpage.pages.AdvancedTabFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.github.mikephil.charting.charts.LineChart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.adapter.TcpAdapter
import standin.server.StandInServer
import testsupport.*

/**
 * Live data of a control unit and the dashboard: values come from the engine stand-in's vehicle
 * file and move as it ticks. Live data is reached from the engine's first page by "change car", the maker's home,
 * its scan (the control units), Engine, "Live data"; the dashboard by the first page's car picture.
 */
@RunWith(RobolectricTestRunner::class)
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
        tap(laidOut(page.find("button_layout") as RecyclerView).findViewWithTag<View>(id))
        idle()
    }

    @Test
    fun liveDataPagesColumnsAndSelectionFollowTheEcusValues() {
        val diag = demoSession()
        val view = engineLiveData(diag).requireView()
        val list = view.find("recycler_view") as RecyclerView
        val rpm = row(list, "Engine RPM")
        // the last row, off screen, keeps the value it came with while the rows shown move: only they are read
        val offScreen = { (list.adapter as UIOBDockerDataStreamAdapter).data.firstOrNull { it.name == "Engine load" }?.value }
        val kept = waitFor { offScreen() }
        assertEquals("rpm", rpm.text("tv_unit"))
        assertTrue(rpm.text("tv_range"), rpm.text("tv_range").isNotEmpty())
        val first = rpm.text("tv_value")
        assertTrue(waitUntil { row(list, "Engine RPM").text("tv_value") != first })
        assertFalse("the off-screen row was read", waitUntil(3) { offScreen() != kept })

        // the last row, paged into view, is read from the car as well
        val last = { list.scrollToPosition(5); laidOut(list).findViewHolderForAdapterPosition(5)?.itemView }
        assertTrue("${list.adapter?.itemCount} ${texts(list)}", waitUntil { last() != null })
        val load = last()!!.text("tv_value")
        assertTrue("${texts(list)}", waitUntil { last()?.run { hasText("Engine load") && text("tv_value") != load } == true })

        // two rows selected, then "show selected": only those are listed, and still read
        list.scrollToPosition(0)
        // the rows as laid out at the tap: an update of a value replaces its row's view
        tapListed(diag) { row(list, "Engine RPM").find("check_box") }
        tapListed(diag) { row(list, "Vehicle speed").find("check_box") }
        tapButton(view, UIConfig.ID_DISPLAYSELECT)
        assertTrue(waitUntil { laidOut(list).childCount == 2 })
        assertTrue(texts(list).containsAll(listOf("Engine RPM", "Vehicle speed")))
        val shown = row(list, "Vehicle speed").text("tv_value")
        assertTrue(waitUntil { row(list, "Vehicle speed").text("tv_value") != shown })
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

    /** A text gauge (torque) that the engine adds while the dashboard is open: each value shown, its info collected once. */
    @Test
    fun aTextGaugesValuesShowAndItsInfoIsCollectedOnce() {
        val diag = demoSession()
        diag.shown<UIOBDockerNewHomePageFragment>()!!.requireView().click("obd2_car_image")
        val dash = waitFor { diag.shown<FragmentDashboard>() }.requireView()
        val gauges = YSDashboardChartDataAndroid.instance!!
        gauges.addDashboard("P000A", "Torque", 500.0, 0.0, "Nm")
        for (value in listOf(120.0, 180.0, 240.0)) {
            val shown = dash.text("tv_torque_value")
            gauges.addDashboardData("P000A", value)
            assertTrue(waitUntil { dash.text("tv_torque_value") != shown })
        }
        assertEquals(1, gauges.getDashboardInfoLiveData("P000A")!!.subscriptionCount.value)
    }

    @Test
    fun dashboardOfAFreeUserIsBlurredAndGoNowOpensPricing() = TcpAdapter(0).use { adapter ->
        val diag = adapterSession(adapter, "free-dash@example.com")
        diag.shown<UIOBDockerNewHomePageFragment>()!!.requireView().click("obd2_car_image")
        val dash = waitFor { diag.shown<FragmentDashboard>() }.requireView()
        assertEquals(View.VISIBLE, dash.find("blur_view").visibility)
        // the first page reported the tap to the server as a debug event
        assertTrue(waitUntil { StandInServer.get().events.reported("/draremex/data/report").any { it.type == "obd2_dashboard_click" } })
        dash.click("btn_go_now")
        assertTrue(waitUntil { diag.shown<UIPricingFragment>() != null })
    }

    /** On a car new to the tab choice, the check popup, then the choice; Advanced is kept for the car's next session. */
    @Test
    fun homeTabChosenOnANewCarOpensItsNextSession() = TcpAdapter(0).use { adapter ->
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var diag = adapterSession(adapter, "tabs@example.com")
        val popup = waitFor { app.latestPopupWindow?.takeIf { it.isShowing } }
        tap(popup.contentView.find("ll_hide"))
        val choice = waitFor { diag.dialogView(HomeTabSelectDialog::class.java) }
        choice.click("cl_advanced")
        choice.click("tv_go_now")
        val pager = diag.shown<UIOBDockerNewHomePageFragment>()!!.requireView().find("view_pager") as ViewPager2
        assertTrue(waitUntil { pager.currentItem == 1 })
        tab<AdvancedTabFragment>(diag)
        endSession()

        diag = adapterSession(adapter, "tabs-again@example.com")
        val home = diag.shown<UIOBDockerNewHomePageFragment>()!!.requireView()
        assertTrue(waitUntil { (home.find("view_pager") as ViewPager2).currentItem == 1 })
        tab<AdvancedTabFragment>(diag)
        assertSame(popup, app.latestPopupWindow)
        assertNull(diag.dialogView(HomeTabSelectDialog::class.java))
    }
}
