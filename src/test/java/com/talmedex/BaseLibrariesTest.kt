package com.talmedex

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import cn.selranix.logtool.LogTool
import cn.selranix.logtool.logtoolconfig.LogToolConfigFile
import com.alibaba.android.arouter.launcher.ARouter
import com.draremex.porsche_project.ui.dialog.SelectOBDAdapterBaseFaultDialog
import com.talmedex.Constants.YSVehicleType
import com.talmedex.base.BaseConfig
import com.talmedex.log.YsprotocolLog
import com.talmedex.utils.Md5Helper
import com.talmedex.ysstorage.DSUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.io.File
import kotlin.concurrent.thread

/** The base libraries every part rests on: LogTool's files, DSUtils' store, ARouter's route tables, the build's brand, MD5. */
@RunWith(RobolectricTestRunner::class)
class BaseLibrariesTest {

    @Test
    fun logToolWritesEachTypeToItsOwnFiles() {
        val app = RuntimeEnvironment.getApplication()
        val dir = File(app.filesDir, "logs/Debug/").apply { mkdirs() }
        val config = LogToolConfigFile().apply {
            dirPath = dir.absolutePath + "/"
            filenamePrefix = "test"
            filenameSuffix = "Debug"
        }
        config.logTypeSet.add(YsprotocolLog.LogType.Debug)
        LogTool.addConfig(config)
        config.handle.start()

        LogTool.writeDebug("BaseLibrariesTest", "debug line")
        LogTool.writeBluetooth("BaseLibrariesTest", "bluetooth line")
        config.handle.stop()

        val text = dir.listFiles()!!.filter { it.name.endsWith(".log") }.joinToString("") { it.readText() }
        assertTrue(text.contains("debug line"))
        assertTrue(!text.contains("bluetooth line"))
    }

    @Test
    fun dsUtilsKeepsValuesInTheAppsStore() {
        DSUtils.putString("LAST_LOGIN_EMAIL", "driver@example.com")
        DSUtils.putInt("Conversion", 2)
        assertNull(DSUtils.getString("never-written"))

        // What a restarted process reads: the preferences file on disk, not this process's memory.
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.dataDir, "shared_prefs/DSUtils.xml")
        assertTrue(file.readText().contains("driver@example.com"))
        assertEquals("driver@example.com", DSUtils.getString("LAST_LOGIN_EMAIL"))
        assertEquals(2, DSUtils.getInt("Conversion", 1))
    }

    @Test
    fun aRouterBuildsAProjectFragmentWithItsArguments() {
        val dialog = ARouter.getInstance().build(SelectOBDAdapterBaseFaultDialog.AROUTE_KEY)
            .withBoolean(SelectOBDAdapterBaseFaultDialog.hasConnectFaultDialogKey, true)
            .navigation() as SelectOBDAdapterBaseFaultDialog
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        dialog.show(activity.supportFragmentManager, "fault")
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(dialog.hasConnectFaultDialog)
    }

    /** A GM build with no brand stored: the brand is GM throughout, as the vehicle name is. */
    @Test
    fun gmBuildWithNoStoredBrandIsTheGmBrand() {
        BaseConfig.FLAVOR = "gmNormal"        // App.onCreate sets the flavour again for the next test
        BrandModel.initBrandBean()

        val brand = BrandModel.brandBean!!
        assertEquals("GM", BaseConfig.VEHICLENAME)
        assertEquals(listOf("1", "GM", "gm"), listOf(brand.brandId, brand.name, brand.moduleCode))
        assertEquals(YSVehicleType.T_GM, brand.vehicleType)
    }

    /** The MD5 of a firmware file whose digest begins with zeros (the adapter upgrade's check): all 32 digits. */
    @Test
    fun md5OfAStreamKeepsItsLeadingZeros() {
        var md5: String? = null
        thread(isDaemon = true) { md5 = Md5Helper.getByteArrayMD5(ByteArrayInputStream("firmware-35".toByteArray())) }
            .join(20_000)                         // a digest that never comes is a hang
        assertEquals("00894eb8c3707c7957d2cefa7c087065", md5)
    }
}
