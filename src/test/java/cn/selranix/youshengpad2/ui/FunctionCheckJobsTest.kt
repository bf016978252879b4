/*
 * Runs the function check from the main app's home: "Support car" opens a dialog whose first
 * button starts the diagnostic activity, the VIN is typed in, and the car's features are checked
 * on both pager tabs. Robolectric only records the activities an app starts, so the test builds
 * UIMainActivity itself from the recorded intent. Pressing "Go now" must store exactly one click
 * event in the app database and end the running SDK session.
 */
package cn.selranix.youshengpad2.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.selranix.youshengpad2.ui.functioncheck.UIFunctionCheckFragment
import cn.selranix.youshengpad2.ui.functioncheck.pages.FunctionsCheckFeaturesTab
import cn.selranix.youshengpad2.ui.readvin.UIOBDockerCarReadVinFragment
import cn.selranix.ysandroidsdk.YSSDKAndroidHelper
import com.draremex.porsche_project.App
import com.draremex.porsche_project.fragment.HomeFragment
import com.draremex.porsche_project.ui.activity.MainActivity
import com.draremex.porsche_project.ui.dialog.HomeSupportCarDialog
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.engine.DiagEngine
import testsupport.*

/** The function check: home's "Support car", by VIN, the car's features in two tabs, "Go now" recorded. */
@RunWith(RobolectricTestRunner::class)
class FunctionCheckJobsTest {

    companion object {
        @JvmField @ClassRule val server = Server()
    }

    @After
    fun end() = endSession()

    /** The rows of the feature tab at the pager's position, laid out. */
    private fun tabRows(page: UIFunctionCheckFragment, position: Int): List<String> = waitFor {
        // Feature tabs are taken in the child fragment manager's order, so position assumes that
        // order matches the pager. An empty row list makes waitFor keep polling until the tab is
        // laid out.
        allFragments(page.childFragmentManager).filterIsInstance<FunctionsCheckFeaturesTab>()
            .getOrNull(position)?.view?.let { texts(laidOut(it.find("rv_obd2pro") as RecyclerView)) }?.takeIf { it.isNotEmpty() }
    }

    @Test
    fun byVinTheCarsFeaturesAreListedAndGoNowIsStored() {
        signUp("check@example.com")
        DiagEngine.reset()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.shown<HomeFragment>()?.view }.click("tv_support_car")
        waitFor { main.dialogView(HomeSupportCarDialog::class.java) }.click("layout_button_1")

        // Drains started intents one by one until the queue returns null. waitFor repeats this
        // until one of them targets UIMainActivity, skipping any other activity started before it.
        val started = waitFor { generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .firstOrNull { it.component?.className == UIMainActivity::class.java.name } }
        val activity = Robolectric.buildActivity(UIMainActivity::class.java, started).setup().get()
        // Points the testsupport-level diag, which this class does not declare, at the activity
        // just built.
        diag = activity
        val vin = waitFor { activity.shown<UIOBDockerCarReadVinFragment>()?.view }
        vin.type("et_vin", "WVWZZZAUZGW000123")
        vin.click("btn_done")

        val page = waitFor { activity.shown<UIFunctionCheckFragment>() }
        val view = page.requireView()
        assertTrue(waitUntil { view.text("tips_title") == "Functions available on this vehicle" })
        assertTrue(tabRows(page, 0).containsAll(listOf("Live data", "Freeze frame", "I/M readiness")))
        view.click("tv_mechanic_tab")
        assertEquals(1, (view.find("view_pager") as ViewPager2).currentItem)
        assertTrue(tabRows(page, 1).containsAll(listOf("Enhanced diagnosis", "Active test", "Coding")))

        view.click("go_now")
        // The DAO call is a suspend function, so runBlocking waits for its result. Exactly one "go
        // now" event is expected.
        assertEquals(1, runBlocking { App.instance.appDB.clickEventDao().getClickEventCountByName("go now") })
        // "Go now" ends the check, and with it the session the check was started for
        assertTrue(waitUntil(60) { !YSSDKAndroidHelper.getInstance().isRunning })
    }
}
