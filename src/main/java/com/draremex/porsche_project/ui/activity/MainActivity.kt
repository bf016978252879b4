/*
 * Hosts the app's fragment screens in R.id.root_layout and runs the start-up work for the session.
 * initView starts billing, token, referrer and Play update checks, registers for EventBus and
 * opens HomeFragment or LoginFragment depending on whether LoginModel.token is set. createObserver
 * watches the client-init data and shows a forced-update dialog when the installed version is
 * older than the one the server requires. EventBus handlers, which run on the main thread, swap
 * fragments or start other activities. They share state with the lifecycle callbacks: isResume,
 * set in onResume and onPause, and isHomePageFragmentBack, set by a diagnosis-return event and
 * cleared in onResume. onKeyDown turns the back key into either a pop of the back stack or a
 * press-twice-to-exit check.
 */
package com.draremex.porsche_project.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.applicationbroken.ApplicationBrokenActivity
import cn.selranix.youshengpad2.notificationactivity.NotificationActivity
import cn.selranix.youshengpad2.ui.UIMainActivity
import cn.selranix.youshengpad2.ui.limitedtime.EntryTrigger
import cn.selranix.youshengpad2.ui.limitedtime.LimitedTimeOfferManager
import com.alibaba.android.arouter.launcher.ARouter
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.base.jetpackmvvm.network.manager.NetState
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ColorUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.ActivityMainBinding
import com.draremex.porsche_project.ext.NetworkCallbackImpl
import com.draremex.porsche_project.fragment.CreateFeedbackFenvelioFragment
import com.draremex.porsche_project.fragment.HomeFragment
import com.draremex.porsche_project.fragment.LoginFragment
import com.draremex.porsche_project.fragment.MainFragment
import com.draremex.porsche_project.IsAPKVerify
import com.draremex.porsche_project.ui.dialog.DialogUtils
import com.draremex.porsche_project.ui.dialog.ForceUpdateDialog
import com.draremex.porsche_project.viewmodel.LanguageManager
import com.draremex.porsche_project.viewmodel.LoginViewModel
import com.draremex.porsche_project.viewmodel.MainViewModel
import com.clj.fastble.BleManager
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.firebase.messaging.FirebaseMessaging
import com.fenvelio.billinghelper.BillingHelper
import com.talmedex.LoginModel
import com.talmedex.base.BaseActivity
import com.talmedex.base.BaseConfig
import com.talmedex.base.BaseDialog
import com.talmedex.dialog.CommonDialog
import com.talmedex.eventBus.EventbusBackFromDiag
import com.talmedex.eventBus.EventbusJumpDiag
import com.talmedex.eventBus.EventbusLogOut
import com.talmedex.eventBus.EventbusOBDDisconnect
import com.talmedex.ext.isActivityInActive
import com.talmedex.flow.mainCollect
import com.talmedex.ysnetwork.entity.FeedbackFuncType
import com.talmedex.ysstorage.DSUtils
import java.io.IOException
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>() {
    /**
     * Created on first read. initView reads it on the main thread, so the worker thread in
     * getFirebaseToken gets an instance that already exists.
     */
    private val loginViewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    /**
     * Set in initUpgradeManager and reused in onResume to resume a downloaded update. It stays
     * null until initView has run.
     */
    private var appUpdateManager: AppUpdateManager? = null

    //应用内更新请求码
    val UPDATE_REQUEST_CODE = 12141


    //Activity是否处于前台
    private var isResume = false

    /**
     * Time in milliseconds of the last back press that showed the exit toast. Because it starts at
     * 0, the first press on a root screen always shows the toast instead of exiting.
     */
    private var exitTime: Long = 0

    /**
     * Set only by the -101 EventbusBackFromDiag result and consumed once in onResume, which then
     * triggers the limited-time offer.
     */
    var isHomePageFragmentBack = false

    /**
     * Assigned in initReferrerClient before startConnection, and read back inside the connection
     * callback.
     */
    private lateinit var referrerClient: InstallReferrerClient

    /**
     * Compares dot-separated versions segment by segment and returns a negative, zero or positive
     * difference. For example, "1.2.10" against "1.2.9" gives 10 - 9 = 1. An empty segment counts
     * as 0, and a segment that isn't an integer makes toInt throw.
     */
    private fun compareVersion(version1: String, version2: String): Int {
        val versionArr1 = version1.split("\\.".toRegex()).toTypedArray()
        val versionArr2 = version2.split("\\.".toRegex()).toTypedArray()
        val minLen = Math.min(versionArr1.size, versionArr2.size)
        var diff = 0
        for (i in 0 until minLen) {
            val left = if ("" == versionArr1[i]) 0 else versionArr1[i].toInt()
            val right = if ("" == versionArr2[i]) 0 else versionArr2[i].toInt()
            diff = left - right
            if (diff != 0) {
                break
            }
        }
        // When all shared segments match, the longer version counts as newer. So "1.2" against
        // "1.2.0" gives 2 - 3 = -1.
        diff = if (diff != 0) diff else versionArr1.size - versionArr2.size
        return diff
    }

    //获取FCM的token，并且上传到服务器，并且保存到spf
    private fun getFirebaseToken() {
        // Token retrieval is asynchronous. The complete listener handles both outcomes, and the
        // failure listener adds a second log on error.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task: Task<String> ->
                if (!task.isSuccessful) {
                    LogTool.writeDebug(
                        "FirebaseMessaging",
                        "Fetching FCM registration token failed " + task.exception
                    )
                    return@addOnCompleteListener
                }

                // Get new FCM registration token
                val result =
                    task.result


                // Log
                LogTool.writeDebug("FirebaseMessaging", "FCM token: $result")

                //保存到spf
                DSUtils.putString("FCM_TOKEN", result)

                //等待用户信息就绪后上传到服务器
                thread {
                    // Spins with no pause until LoginModel.userInfo becomes non-null, so the
                    // upload happens only after user information exists. If it never appears, the
                    // thread never finishes.
                    while (LoginModel.userInfo == null) {
                    }
                    // The token was already stored under FCM_TOKEN above, so the local copy exists
                    // even if this upload never runs.
                    loginViewModel.uploadFCMToken(result)
                }
            }
            .addOnFailureListener { e: Exception ->
                LogTool.writeDebug(
                    "FirebaseMessaging",
                    "Fetching FCM registration token failed " + e.message
                )
            }
    }

    /**
     * getAdvertisingIdInfo blocks while it talks to Google Play services, so it runs on a worker
     * thread. The ID is only logged. The three caught exceptions are printed and the thread ends.
     */
    private fun getGoogleAdIdTwo() {
        thread {
            try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this@MainActivity)
                val adId = adInfo.id
                LogTool.writeImportant(
                    "MainActivity",
                    "GoogleAdIdTwo: $adId"
                )
            } catch (e: IOException) {
                // Unrecoverable error connecting to Google Play services
                e.printStackTrace()
            } catch (e: GooglePlayServicesNotAvailableException) {
                // Google Play services is not available entirely.
                e.printStackTrace()
            } catch (e: GooglePlayServicesRepairableException) {
                // Encountered a recoverable error connecting to Google Play services.
                e.printStackTrace()
            }
        }
    }

    /**
     * Only logs the Play services client version, the availability result code and the installed
     * APK version. Nothing here changes state.
     */
    private fun initGooglePlay() {
        val resultC = GoogleApiAvailability.getInstance().getClientVersion(this)
        val resultJ = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
        val resultB = GoogleApiAvailability.getInstance().getApkVersion(this)
        LogTool.writeImportant(
            "MainActivity",
            "initGooglePlay: $resultC $resultJ $resultB"
        )
    }

    /**
     * Connects to the Play install referrer service. Once the setup finishes, it logs the response
     * code and, for OK, the referrer URL and timestamps.
     */
    private fun initReferrerClient() {
        referrerClient = InstallReferrerClient.newBuilder(this).build()
        referrerClient.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                LogTool.writeImportant(
                    "MainActivity",
                    "onInstallReferrerSetupFinished: $responseCode"
                )
                // Only the OK code is handled. Every other code is reflected in the log line above
                // and nothing else.
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        // 成功连接到Play Store并检索referrer数据
                        try {
                            // Reading the referrer can throw, for example if the connection has
                            // dropped. The catch turns any failure into a single log line.
                            val response = referrerClient.installReferrer
                            // 获取gclid/utm参数
                            val referrerUrl = response.installReferrer
                            val referrerClickTime: Long =
                                response.referrerClickTimestampSeconds
                            val appInstallTime: Long =
                                response.installBeginTimestampSeconds
                            val instantExperienceLaunched: Boolean =
                                response.googlePlayInstantParam

                            LogTool.writeImportant(
                                "MainActivity",
                                "onInstallReferrerSetupFinished: $referrerUrl,$referrerClickTime,$appInstallTime,$instantExperienceLaunched"
                            )
                        } catch (e: Exception) {
                            LogTool.writeImportant(
                                "MainActivity",
                                "onInstallReferrerSetupFinished: get crash"
                            )
                        }
                    }
                }
            }

            // A disconnect is ignored, and no reconnection is attempted.
            override fun onInstallReferrerServiceDisconnected() {
            }
        })
    }


    /**
     * Asks Google Play for update information and starts the update flow when the reported
     * availability is 2. The flow's outcome comes back through onActivityResult under
     * UPDATE_REQUEST_CODE.
     */
    private fun initUpgradeManager() {
        // 创建AppUpdateManager, 用于检查和启动应用内更新
        appUpdateManager = AppUpdateManagerFactory.create(this)

        appUpdateManager?.let {
            //检查更新,回调返回AppUpdateInfo，是应用最新信息的一个快照对象，包括应用是否存在可用更新信息
            it.appUpdateInfo.addOnFailureListener { e ->
                LogTool.writeImportant(
                    "AppUpdateManager",
                    "appUpdateInfo: ${e.message}"
                )
            }
            // appUpdateInfo is requested a second time. The first task only carries the failure
            // logging, and this one only carries the success handling.
            val appUpdateInfo: Task<AppUpdateInfo> = it.appUpdateInfo
            appUpdateInfo.addOnSuccessListener { result: AppUpdateInfo ->
                //判断是否有可用更新
                if (result.updateAvailability() == 2) {
                    val updatePriority = result.updatePriority()     //0-5
                    // A null staleness value is logged as -1.
                    val stalenessDays = result.clientVersionStalenessDays() ?: -1
                    val availableVersionCode = result.availableVersionCode()
                    LogTool.writeImportant(
                        "AppUpdateManager",
                        "updatePriority: $updatePriority stalenessDays: $stalenessDays availableVersionCode: $availableVersionCode"
                    )
                    // Uses options 1 when the result allows update type 1, and options 0
                    // otherwise. Either way the same request code is used, so onActivityResult
                    // handles both paths.
                    if (result.isUpdateTypeAllowed(1)) {
                        it.startUpdateFlowForResult(
                            result,
                            this,    //传入context
                            //FLEXIBLE：应用内更新流程，用户可以下载更新并同时继续使用应用
                            //IMMEDIATE：应用内更新流程，要求用户下载更新并将其安装到应用中，然后才能继续使用应用
                            AppUpdateOptions.defaultOptions(1),
                            UPDATE_REQUEST_CODE
                        )
                    } else {
                        it.startUpdateFlowForResult(
                            result,
                            this,    //传入context
                            //FLEXIBLE：应用内更新流程，用户可以下载更新并同时继续使用应用
                            //IMMEDIATE：应用内更新流程，要求用户下载更新并将其安装到应用中，然后才能继续使用应用
                            AppUpdateOptions.defaultOptions(0),
                            UPDATE_REQUEST_CODE
                        )
                    }
                }
            }
        }
    }

    /**
     * Any exception thrown while dispatching a touch is logged and swallowed. Returning true marks
     * the event as consumed, so the activity keeps running.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            LogTool.writeError("MainActivity", "dispatchTouchEvent: e:$e")
            true
        }
    }

    /**
     * Called with each client-init value. Values without forceUpdateVer are skipped.
     */
    override fun createObserver() {
        mViewModel.clientInitLiveData.mainCollect(lifecycleScope){ bean ->
            val forceUpdateVer = bean.forceUpdateVer ?: return@mainCollect

            val versions1 = forceUpdateVer.version.split(".")
            val versions2 = BaseConfig.VERSION_NAME.split(".")


            LogTool.writeDebug(
                "MainActivity",
                "facebookStatusLiveData: ${forceUpdateVer.version},${BaseConfig.VERSION_NAME}"
            )

            // The dialog is shown only when the installed VERSION_NAME compares lower than the
            // required version. For example, 2.3.1 against 2.4.0 gives 3 - 4 = -1.
            if (compareVersion(BaseConfig.VERSION_NAME, forceUpdateVer.version) < 0) {
                val forceUpdateDialog = ForceUpdateDialog()
                // The explanation text is posted 200 ms ahead, so it is applied after show below
                // has already been called on the dialog.
                mViewBind.root.postDelayed(
                    {
                        forceUpdateDialog.showUpdateContent(forceUpdateVer.explain)
                    },
                    200
                )
                forceUpdateDialog.show(supportFragmentManager)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Reading the lazy property here builds the LoginViewModel on the main thread before
        // getFirebaseToken can use it from a worker thread.
        loginViewModel

        // RuStore billing is touched only when billingRuStore is non-null. Success and failure of
        // the availability check are only logged.
        BillingHelper.shared.billingRuStore?.initWithContent("RUSTORE_CONSOLE_APP_ID", "fenvelio", Utils.getApp())
        BillingHelper.shared.billingRuStore?.isAvailable(Utils.getApp(),{
            LogTool.writeDebug("MainActivity", "BillingRuStore isAvailable success")
        },{
            LogTool.writeDebug("MainActivity", "BillingRuStore isAvailable failure $it")
        })

        NetworkCallbackImpl.networkInfoLiveData.mainCollect(lifecycleScope){
            LogTool.writeDebug("MainActivity", "networkInfoLiveData: $it")
        }
        //判断签名是否有效
        if (!IsAPKVerify) {
            // If the signature check fails, the broken-application screen opens and this activity
            // is finished. The remaining statements of initView still run.
            startActivity(Intent(this, ApplicationBrokenActivity::class.java))
            finish()
        }

        getGoogleAdIdTwo()

        getFirebaseToken()


        initReferrerClient()


        initGooglePlay()


        /**
         * 应用内更新
         */
        initUpgradeManager()


        // Requests the server list and the client-init data. The client-init result arrives
        // through the flow collected in createObserver.
        mViewModel.getServerList()
        mViewModel.getClientInit()

        window.statusBarColor = ColorUtils.getColor(R.color.transparent)

        // The guard prevents a second registration, which EventBus rejects. The matching
        // unregister happens in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // A non-empty login token opens HomeFragment. Otherwise LoginFragment is opened. Each is
        // pushed under its simple class name, and onKeyDown matches those names to treat the
        // screen as a root.
        if (!TextUtils.isEmpty(LoginModel.token)) {
            val homeFragment = HomeFragment()
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_in_right,  // 进入时动画
                    R.anim.slide_out_left,  //退出时动画
                    R.anim.slide_in_left,   // 后退栈返回时动画
                    R.anim.slide_out_right  // 销毁后退栈时动画
                )
                .replace(
                    R.id.root_layout, homeFragment
                )
                .addToBackStack(HomeFragment::class.simpleName)
                .commit()
        } else {
            // The login screen is obtained through the ARouter path and cast to LoginFragment, so
            // the route must resolve to that class.
            val loginFragment = ARouter.getInstance().build("/app/main/login")
                .navigation() as LoginFragment
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_in_right,  // 进入时动画
                    R.anim.slide_out_left,  //退出时动画
                    R.anim.slide_in_left,   // 后退栈返回时动画
                    R.anim.slide_out_right  // 销毁后退栈时动画
                )
                .replace(
                    R.id.root_layout,
                    loginFragment
                )
                .addToBackStack(loginFragment::class.simpleName)
                .commit()
        }
    }

    /**
     * Forwards a notification action ID to NotificationActivity under the "actionID" extra.
     */
    override fun notificationActionID(actionID: String) {
        val intent = Intent(this, NotificationActivity::class.java)
        intent.putExtra("actionID", actionID)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Update-flow results are only logged and aren't passed to super. Other request codes go
        // to super, and any exception from it is caught and logged.
        if (requestCode == UPDATE_REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    LogTool.writeDebug("AppUpdateManager","应用内更新成功")
                }
                Activity.RESULT_CANCELED -> LogTool.writeDebug("AppUpdateManager","应用内更新, 用户取消")
                else -> LogTool.writeDebug("AppUpdateManager","应用内更新，遇到错误")
            }
        } else {
            LogTool.writeDebug("MainActivity","onActivityResult: requestCode:$requestCode resultCode:$resultCode data:$data")
            try {
                super.onActivityResult(requestCode, resultCode, data)
            }catch (e: Exception){
                LogTool.writeError("MainActivity","onActivityResult: requestCode:$requestCode resultCode:$resultCode data:$data e:$e")
            }
        }
    }

    override fun onDestroy() {
        // Balances the registration made in initView.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Takes the last fragment in the manager's list and the name of the top back-stack entry. The
     * back key then does one of three things: it lets the feedback page confirm leaving, it
     * applies the press-twice exit on root screens, or it pops one entry.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //返回按钮，取最后添加的Fragment
        var pInstanceFragment: Fragment? = null

        // Walks the whole list so that the last entry remains in pInstanceFragment. Each
        // fragment's class is logged along the way.
        for (fragment in supportFragmentManager.fragments) {
            pInstanceFragment = fragment
            LogTool.writeDebug("MainActivity","onKeyDown: ${fragment.javaClass.name}")
        }

        LogTool.writeDebug("MainActivity","backStackEntryCount: ${supportFragmentManager.backStackEntryCount}")

        val backStackEntryCount = supportFragmentManager.backStackEntryCount
        var backStackString = ""
        // With an empty back stack, backStackString stays "", so none of the name checks below can
        // match.
        if(backStackEntryCount > 0) {
            val backStackEntryAt = supportFragmentManager.getBackStackEntryAt(backStackEntryCount - 1)
            backStackString = backStackEntryAt.name.toString()
            LogTool.writeDebug("MainActivity", "backStackEntryAt: $backStackString")
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // The feedback page is asked to show its own abandon dialog instead of being popped,
            // and only while it is attached.
            if (pInstanceFragment is CreateFeedbackFenvelioFragment) {
                if (pInstanceFragment.isAdded()) {
                    pInstanceFragment.showFinishPageDialog()
                }
            } else if (pInstanceFragment is MainFragment
                || pInstanceFragment is HomeFragment
                || pInstanceFragment is LoginFragment
                || backStackString == "MainFragment"
                || backStackString == "HomeFragment"
                || backStackString == "LoginFragment") {

                // A second press within 2000 ms ends the process. For example, a press at 10,000
                // ms shows the toast and stores 10,000. A press at 11,500 ms gives a gap of 1,500,
                // which is 2000 or less, so the app exits.
                if (System.currentTimeMillis() - exitTime > 2000) {
                    val msg = StringUtils.getString(R.string.exit_to_desktop)
                    ToastUtils.showShort(msg)
                    exitTime = System.currentTimeMillis()
                } else {
                    //完全退出应用
                    Process.killProcess(Process.myPid());
                    System.exit(0);
                }
            }else{
                // On any other screen the back key pops one back-stack entry.
                supportFragmentManager.popBackStack()
            }
        }
        // Returns true for back; every other key is passed on to super.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event)
        }
        return true
    }


    /**
     * Runs on the main thread. If the login screen is already in root_layout it returns, so
     * repeated logout events don't stack several login screens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusLogOut) {
        //判断当前显示的Fragment是否是LoginFragment
        val visibleFragment = supportFragmentManager.findFragmentById(R.id.root_layout)
        if (visibleFragment is LoginFragment) {
            return
        }
        val loginFragment = ARouter.getInstance().build("/app/main/login")
            .navigation() as LoginFragment
        // A commit can throw, for example after the state has been saved. That exception is
        // printed, and the current screen stays in place.
        try {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_in_right,  // 进入时动画
                    R.anim.slide_out_left,  //退出时动画
                    R.anim.slide_in_left,   // 后退栈返回时动画
                    R.anim.slide_out_right  // 销毁后退栈时动画
                )
                .replace(R.id.root_layout, loginFragment)
                .addToBackStack(loginFragment::class.simpleName)
                .commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The base handling runs first. The no-network dialog appears only for states that aren't
     * successful.
     */
    override fun onNetworkStateChanged(netState: NetState) {
        super.onNetworkStateChanged(netState)
        if (!netState.isSuccess) {
            DialogUtils.showNoNetworkDialog()
        }
    }

    override fun onPause() {
        super.onPause()
        // The feedback-opening worker thread reads isResume to wait until the activity is back in
        // the foreground.
        isResume = false;
    }

    /**
     * Every resume disconnects all BLE devices and reloads the language. It also consumes the
     * home-page flag and checks whether a downloaded update should be installed.
     */
    override fun onResume() {
        super.onResume();

        isResume = true;

        LogTool.writeDebug("MainActivity", "onResume")

        BleManager.getInstance().disconnectAllDevice()

        LanguageManager.loadLanguage()

        // The flag is set by the -101 diagnosis result. It triggers the GENERAL offer entry at
        // most once, and pushToStack is how the offer adds its fragment.
        if (isHomePageFragmentBack) {
            LimitedTimeOfferManager.instance.triggerPage(
                EntryTrigger.GENERAL,
                ::pushToStack
            )

            isHomePageFragmentBack = false
        }


        //更新已下载完毕时，开始执行安装
        appUpdateManager?.let{
            val appUpdateInfoTask = it.appUpdateInfo
            appUpdateInfoTask?.addOnSuccessListener { result: AppUpdateInfo ->
                try {
                    // When installStatus reports 11, the update flow is started again with options
                    // 1. Any exception from this is printed and ignored.
                    if (result.installStatus() == 11) {
                        LogTool.writeDebug("AppUpdateManager","下载完毕，开始执行安装")
                        appUpdateManager?.startUpdateFlowForResult(
                            result,
                            this,
                            AppUpdateOptions.defaultOptions(1),
                            UPDATE_REQUEST_CODE
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }


    }

    /**
     * Shows the not-connected dialog unless the lowercase build flavor starts with "fenvelio".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusOBDDisconnect) {
        LogTool.writeDebug("MainActivity", "Bluetooth EventbusOBDDisconnect")
        //非obdocker渠道弹出蓝牙未连接提示
        if(!BaseConfig.FLAVOR.lowercase().startsWith("fenvelio")){
            DialogUtils.showUnConnectDialog()
        }
    }

    /**
     * The intent is built from the application context, so FLAG_ACTIVITY_NEW_TASK is added. The
     * "start_activity" extra tells UIMainActivity which screen started it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusJumpDiag) {
        // 切换到UIMainActivity
        val intent = Intent(Utils.getApp(), UIMainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("start_activity", "MainActivity");
        startActivity(intent)
        overridePendingTransition(android.R.anim
            .fade_in, android.R.anim
            .fade_out)
    }

    /**
     * 从诊断页面返回后的处理
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusBackFromDiag) {
        LogTool.writeDebug("MainActivity", "EventbusBackFromDiag: ${event.resultCode}")
        when (event.resultCode) {
            -100 -> {
                thread {
                    //检查当前activity是否处于活动状态，如果在前台，用ThreadUtils切换到主线程打开反馈页面，否则等待100ms再检查
                    while (true) {
                        val tempIsActivityInActive = isActivityInActive()
                        LogTool.writeDebug(
                            "MainActivity",
                            "onActivityResult: tempIsActivityInActive:$tempIsActivityInActive isResume:$isResume"
                        )
                        if(!tempIsActivityInActive)
                            break

                        //正在前台才做操作
                        if (isResume) {
                            // The fragment transaction has to run on the main thread, so it is
                            // posted there. The loop breaks right after posting, so the page is
                            // added only once.
                            ThreadUtils.runOnUiThread {
                                val feedbackFenvelioFragment =
                                    ARouter.getInstance()
                                        .build("/app/main/CreateFeedbackFenvelioFragment")
                                        .withInt(
                                            "FEEDBACK_TYPE",
                                            FeedbackFuncType.Connection.ordinal
                                        )
                                        .navigation() as CreateFeedbackFenvelioFragment
                                val fragmentTransaction =
                                    supportFragmentManager.beginTransaction()
                                // The page is added rather than swapped in, so the screen beneath
                                // it stays in place. The name includes the hash code, so every
                                // instance gets its own back-stack entry.
                                fragmentTransaction
                                    .setCustomAnimations(
                                        R.anim.slide_in_right,  // 进入时动画
                                        R.anim.slide_out_left,  //退出时动画
                                        R.anim.slide_in_left,   // 后退栈返回时动画
                                        R.anim.slide_out_right  // 销毁后退栈时动画
                                    )
                                    .add(R.id.root_layout, feedbackFenvelioFragment)
                                    .addToBackStack(String.format("%s %d",feedbackFenvelioFragment.javaClass.simpleName,feedbackFenvelioFragment.hashCode()))
                                    .commit()
                            }
                            break
                        } else {
                            Thread.sleep(100)
                        }
                    }
                }
            }

            -101 -> {
                //homepage
                isHomePageFragmentBack = true
            }
        }
    }

    /**
     * Adds a fragment on top of the given container with the slide animations. The entry name
     * combines the class name and hash code, for example "OfferFragment 12345". Because of that
     * suffix, onKeyDown treats these screens as non-root and pops them.
     */
    fun pushToStack(@IdRes rootLayoutID: Int, childFragment: Fragment) {

        // Begin the transaction and add your custom animations
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right,  // 进入时动画
                R.anim.slide_out_left,  //退出时动画
                R.anim.slide_in_left,   // 后退栈返回时动画
                R.anim.slide_out_right  // 销毁后退栈时动画
            )
            .add(rootLayoutID, childFragment)
            .addToBackStack(
                String.format("%s %d", childFragment.javaClass.simpleName, childFragment.hashCode())
            )
            .commit()
    }

    /**
     * Shows a confirmation dialog 80% of the screen width, in dp. Confirm pops one back-stack
     * entry and closes the dialog. Cancel only closes it.
     */
    private fun showFinishPageDialog() {
        CommonDialog()
            .setCommonWidth((SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()) * 0.8).toInt())
            .setCommonGravity(Gravity.CENTER)
            .setTitle(StringUtils.getString(R.string.tips))
            .setContent(StringUtils.getString(R.string.do_you_want_to_abandon))
            .setTopButton(
                StringUtils.getString(R.string.app_confirm)
            ) { dialog: BaseDialog ->
                supportFragmentManager.popBackStack()
                dialog.dismiss()
            }
            .setBottomButton(
                StringUtils.getString(
                    R.string.cancel
                )
            ) { dialog: BaseDialog -> dialog.dismiss() }
            .show(supportFragmentManager)
    }

    companion object {
        private const val TAG = "MainActivity"
    }
}
