package com.draremex.porsche_project

import android.app.Application
import androidx.room.Room
import com.alibaba.android.arouter.launcher.ARouter
import com.base.jetpackmvvm.base.Ktx
import com.blankj.utilcode.util.Utils
import com.clj.fastble.BleManager
import com.draremex.porsche_project.db.AppDatabase
import com.draremex.porsche_project.ext.NetworkCallbackImpl
import com.fenvelio.billinghelper.BillingHelper
import com.fenvelio.loginhelper.LoginHelper
import com.google.firebase.FirebaseApp
import com.talmedex.InitBase
import com.talmedex.BrandModel
import com.talmedex.LoginModel
import com.talmedex.base.BaseConfig
import com.talmedex.config.ConfigLoader
import com.talmedex.utils.ApplicationUtils
import com.talmedex.ysconnect.OBDAdapterConfig
import java.io.File
import java.util.zip.ZipInputStream

/**
 * The application: the start-up that the rest of the code expects to have run before any screen.
 */
class App : Application() {

    /** The app's local database (click statistics). */
    val appDB: AppDatabase by lazy { Room.databaseBuilder(this, AppDatabase::class.java, AppDatabase.DB_NAME).build() }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // What FirebaseInitProvider does on a device (a host that creates no content providers skips it)
        FirebaseApp.initializeApp(this)
        BaseConfig.FLAVOR = BuildConfig.FLAVOR_COMBINED
        BaseConfig.VERSION_NAME = BuildConfig.VERSION_NAME
        BaseConfig.VERSION_CODE = BuildConfig.VERSION_CODE
        Utils.init(this)
        Ktx.init(this)
        ApplicationUtils.instance.application = this
        InitBase.initBase(this, if (BuildConfig.DEBUG) 1 else 0, BaseConfig.FLAVOR)
        LoginModel.initLoginBean()
        BrandModel.initBrandBean()
        ARouter.init(this)
        BleManager.getInstance().init(this)
        OBDAdapterConfig.share.init()
        LoginHelper.shared.initAfter()
        BillingHelper.shared.initAfter()
        NetworkCallbackImpl.registerNetworkStatusChangedListener()
        IsAPKVerify = verifyApk()
    }

    companion object {
        lateinit var instance: App
            private set

        /** Set once the bundled diagnostic package has been unzipped. */
        @Volatile
        var unzipFlag = false

        /**
         * Unzips the bundled diagnostic package into filesDir (ConfigLoader does it on its first
         * access) and returns the paths of its entries there.
         */
        fun unzipDiagFiles(): List<String> {
            val output = instance.filesDir.absolutePath + File.separator
            val paths = mutableListOf<String>()
            try {
                ZipInputStream(instance.assets.open(ConfigLoader.DiagPackZipFilename)).use { zin ->
                    var entry = zin.nextEntry
                    while (entry != null) {
                        paths.add(output + entry.name)
                        entry = zin.nextEntry
                    }
                }
            } finally {
                unzipFlag = true
            }
            return paths
        }
    }
}
