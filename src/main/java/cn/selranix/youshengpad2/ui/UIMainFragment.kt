/*
 * Runs one diagnostic session inside a single fragment. initData starts the SDK session on a
 * worker thread, and the pages the session needs are handed to show(), showMessageBox() or
 * showPromptBox(), which map delegate types to routed fragments loaded into one container. A
 * worker that needs the user's answer blocks in getMessageBoxResultCode() or
 * getPromptBoxResultCode(). UI callbacks write the return code fields, and their setters release a
 * semaphore that wakes the waiting thread. A static weak reference set in initData lets box
 * callbacks reach the live instance. Exit requests from the toolbar or EventBus set forceStop and
 * push ID_BACK into the wait points, and when the start call returns, dismiss() tears down the
 * boxes, shared SDK state and the activity.
 */
package cn.selranix.youshengpad2.ui

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.scanreport.ReportManager
import cn.selranix.youshengpad2.ui.activationpage.UIActivationPageDelegate
import cn.selranix.youshengpad2.ui.autoscan.UIAutoScanDelegate
import cn.selranix.youshengpad2.ui.autoscan.UIAutoScanFragment
import cn.selranix.youshengpad2.ui.autoscan.UIGuideUnlockDelegate
import cn.selranix.youshengpad2.ui.backup.UIBackUpDelegate
import cn.selranix.youshengpad2.ui.blankfragment.UIBlankFragment
import cn.selranix.youshengpad2.ui.button.UIButtonBean
import cn.selranix.youshengpad2.ui.car.prepare.UIPrepareDelegate
import cn.selranix.youshengpad2.ui.car.select.UIOBDockerSelectBrandDelegate
import cn.selranix.youshengpad2.ui.car.select.UIVehicleSelectDelegate
import cn.selranix.youshengpad2.ui.combobox.UIComboBoxDelegate
import cn.selranix.youshengpad2.ui.componenttest.UIOBDockerComponentTestDelegate
import cn.selranix.youshengpad2.ui.dashboard.DashboardDelegate
import cn.selranix.youshengpad2.ui.diagnosticreport.UIDiagnosticReportDelegate
import cn.selranix.youshengpad2.ui.diagnosticreport.UIEnhanceDiagnoseReportDetailDelegate
import cn.selranix.youshengpad2.ui.diagnosticreport.UIOBD2AutoScanReportDetailDelegate
import cn.selranix.youshengpad2.ui.diagnosticreport.UIOBD2ProScanReportDetailDelegate
import cn.selranix.youshengpad2.ui.dtclist.UIDTCListDelegate
import cn.selranix.youshengpad2.ui.dtclist.newVersion.UIDTCReportDelegate
import cn.selranix.youshengpad2.ui.ecu.UIECUFuncListDelegate
import cn.selranix.youshengpad2.ui.ecu.UIECUListDelegate
import cn.selranix.youshengpad2.ui.emissionsprecheck.EmissionsPrecheckDelegate
import cn.selranix.youshengpad2.ui.extendlist.UIExtendedListDelegate
import cn.selranix.youshengpad2.ui.featurepage.UIFeaturePageDelegate
import cn.selranix.youshengpad2.ui.featurepage.UIFeaturePageFragment
import cn.selranix.youshengpad2.ui.featurepage.UIOBDockerRecordActivationDelegate
import cn.selranix.youshengpad2.ui.func.UIAboutDelegate
import cn.selranix.youshengpad2.ui.func.UIAddFeedBackDelegate
import cn.selranix.youshengpad2.ui.func.UIAppCommentDelegate
import cn.selranix.youshengpad2.ui.func.UIBalanceDelegate
import cn.selranix.youshengpad2.ui.func.UICarDetailDelegate
import cn.selranix.youshengpad2.ui.func.UIChangePasswordDelegate
import cn.selranix.youshengpad2.ui.func.UICoinsDetailDelegate
import cn.selranix.youshengpad2.ui.func.UIConversionDelegate
import cn.selranix.youshengpad2.ui.func.UICreateFeedbackDelegate
import cn.selranix.youshengpad2.ui.func.UIEarnRewardsDelegate
import cn.selranix.youshengpad2.ui.func.UIFeedBackDelegate
import cn.selranix.youshengpad2.ui.func.UIFeedbackDetailDelegate
import cn.selranix.youshengpad2.ui.func.UIFeedbackHistoryReplyDelegate
import cn.selranix.youshengpad2.ui.func.UIFeedbackListDelegate
import cn.selranix.youshengpad2.ui.func.UIFeedbackReplyDelegate
import cn.selranix.youshengpad2.ui.func.UIFuncDetailDelegate
import cn.selranix.youshengpad2.ui.func.UIGarageFragment
import cn.selranix.youshengpad2.ui.func.UILanguageDelegate
import cn.selranix.youshengpad2.ui.func.UIMessageDelegate
import cn.selranix.youshengpad2.ui.func.UIMessageDetailDelegate
import cn.selranix.youshengpad2.ui.func.UIModifyEmail1Delegate
import cn.selranix.youshengpad2.ui.func.UIModifyEmail2Delegate
import cn.selranix.youshengpad2.ui.func.UIModifyNameDelegate
import cn.selranix.youshengpad2.ui.func.UIOBDToolDelegate
import cn.selranix.youshengpad2.ui.func.UIPricingDelegate
import cn.selranix.youshengpad2.ui.func.UIPricingThankYouDelegate
import cn.selranix.youshengpad2.ui.func.UIProfileDelegate
import cn.selranix.youshengpad2.ui.func.UIPromotionsDelegate
import cn.selranix.youshengpad2.ui.func.UISendGiftDelegate
import cn.selranix.youshengpad2.ui.func.UISettingDelegate
import cn.selranix.youshengpad2.ui.func.UIUpgradePlanDelegate
import cn.selranix.youshengpad2.ui.func.UIVehicleInfoDelegate
import cn.selranix.youshengpad2.ui.func.UIWebViewDelegate
import cn.selranix.youshengpad2.ui.functioncheck.FunctionCheckDelegate
import cn.selranix.youshengpad2.ui.gridlist.UIGridListDelegate
import cn.selranix.youshengpad2.ui.home.UIHomePageDelegate
import cn.selranix.youshengpad2.ui.home.UIHomePageFragment
import cn.selranix.youshengpad2.ui.home.UIVehiclePageDelegate
import cn.selranix.youshengpad2.ui.home.UIVehiclePageFragment
import cn.selranix.youshengpad2.ui.input.UIInputDelegate
import cn.selranix.youshengpad2.ui.longcode.UILongCodeDelegate
import cn.selranix.youshengpad2.ui.menulist.UIMenuListDelegate
import cn.selranix.youshengpad2.ui.menulist.select.UISelectMenuListDelegate
import cn.selranix.youshengpad2.ui.messagebox.UIMessageBoxCountDownFragment
import cn.selranix.youshengpad2.ui.messagebox.UIMessageBoxDelegate
import cn.selranix.youshengpad2.ui.messagebox.UIMessageBoxLoadingFragment
import cn.selranix.youshengpad2.ui.messagebox.UIMessageBoxMultipleButtonFragment
import cn.selranix.youshengpad2.ui.messagebox.UIMessageBoxProgressDialogFragment
import cn.selranix.youshengpad2.ui.multiCheckBox.UIMultiCheckBoxDelegate
import cn.selranix.youshengpad2.ui.obd2autoscan.UIOBD2AutoScanDelegate
import cn.selranix.youshengpad2.ui.obd2datastream.UIOBD2DataStreamDelegate
import cn.selranix.youshengpad2.ui.obd2homenewpage.UIOBDockerNewHomePageDelegate
import cn.selranix.youshengpad2.ui.obd2homepage.UIOBD2HomePageDelegate
import cn.selranix.youshengpad2.ui.obd2homepage.UIOBD2HomePageFragment
import cn.selranix.youshengpad2.ui.obd2homepage.UIOBDockerHomePageDelegate
import cn.selranix.youshengpad2.ui.obd2infopromptbox.UIOBD2InfoPromptBoxDelegate
import cn.selranix.youshengpad2.ui.obd2infopromptbox.UIOBD2InfoPromptBoxDialog
import cn.selranix.youshengpad2.ui.promotbox.UIPromptBoxDelegate
import cn.selranix.youshengpad2.ui.proscan.delegates.UIOBDockerProScanDelegate
import cn.selranix.youshengpad2.ui.proscan.delegates.UIOBDockerProScanSelectBrandDelegate
import cn.selranix.youshengpad2.ui.proscan.delegates.UIOBDockerProScanSelectConfigDelegate
import cn.selranix.youshengpad2.ui.proscan.delegates.UIOBDockerProScanSelectEcuDelegate
import cn.selranix.youshengpad2.ui.readvin.UICarReadVinDelegate
import cn.selranix.youshengpad2.ui.readvin.UIOBDockerCarLoadingVinDelegate
import cn.selranix.youshengpad2.ui.readvin.UIOBDockerCarReadVinDelegate
import cn.selranix.youshengpad2.ui.record.UIRecordDelegate
import cn.selranix.youshengpad2.ui.secondarymenulist.UISecondaryMenuListDelegate
import cn.selranix.youshengpad2.ui.speicalEntry.UISpeicalEntryDelegate
import cn.selranix.youshengpad2.ui.topview.UINewTopView
import cn.selranix.youshengpad2.ui.unconnectInfo.UIOBDockerNotSupportInfoDelegate
import cn.selranix.youshengpad2.ui.unconnectInfo.UIOBDockerUnconnectInfoDelegate
import cn.selranix.youshengpad2.ui.vehicle.UIOBDockerVehicleDetect2Delegate
import cn.selranix.youshengpad2.ui.vehicle.UIOBDockerVehicleDetectDelegate
import cn.selranix.youshengpad2.ui.vehicle.UIVehicleDetectDelegate
import cn.selranix.youshengpad2.ui.vehicleinfo.UIVehicleInfoListDelegate
import cn.selranix.youshengpad2.ui.versioninfo.UIVersionListDelegate
import cn.selranix.youshengpad2.ui.webview.UIDTCRepairGuideWebViewDelegate
import cn.selranix.ysandroidsdk.EntryInfo
import cn.selranix.ysandroidsdk.YSSDKAndroidHelper
import cn.selranix.ysandroidsdk.ysui.UIActiveTestInterface
import cn.selranix.ysandroidsdk.ysui.UIBaseInterface
import cn.selranix.ysandroidsdk.ysui.UIConfig
import cn.selranix.ysandroidsdk.ysui.UIDataStreamInterface
import cn.selranix.ysandroidsdk.ysui.UIFeaturePageInterface
import cn.selranix.ysandroidsdk.ysui.UIHomePageInterface
import cn.selranix.ysandroidsdk.ysui.UIOBD2HomePageInterface
import cn.selranix.ysandroidsdk.ysui.UIVehiclePageInterface

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.base.jetpackmvvm.ext.view.gone
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniMainBinding
import com.draremex.porsche_project.logtool.LogToolManager
import com.draremex.porsche_project.ui.dialog.CountdownTimeDialog
import com.draremex.porsche_project.ui.dialog.DialogUtils
import com.draremex.porsche_project.ui.dialog.PromptSpecialDialog
import com.draremex.porsche_project.viewmodel.LanguageManager
import com.fenvelio.fenvelio.R
import com.talmedex.BrandModel
import com.talmedex.Constants
import com.talmedex.base.BaseConfig
import com.talmedex.base.BaseDialog
import com.talmedex.config.ConfigLoader
import com.talmedex.config.language.LanguageLoader
import com.talmedex.dialog.CommonDialog
import com.talmedex.dialog.LoadingDialog
import com.talmedex.eventBus.EventbusBackFromDiag
import com.talmedex.eventBus.EventbusExitDiag
import com.talmedex.eventBus.EventbusOBDDisconnectClick
import com.talmedex.flow.mainCollect
import com.talmedex.log.YsprotocolLog
import com.talmedex.ysconnect.YSConnectManager
import com.talmedex.ysluacore.lua.YSLuaManager
import com.talmedex.ysnetwork.entity.UserInfo
import com.talmedex.ysstorage.DSUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.Semaphore

import kotlin.concurrent.thread

import me.yokeyword.fragmentation.anim.FragmentAnimator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/app/func_engine_jni/main_fragment")
class UIMainFragment() : DiagBaseFragment() {
    /**
     * Entry code that initData logs and stores in DSUtils under CURRENT_FUN_MODEL_CODE.
     */
    @Autowired(name = VehicleCode)
    @JvmField
    var mEntryName: String = ""

    /**
     * Vehicle name that initData uses to look up the vehicle config through ConfigLoader; the !!
     * there throws when no single vehicle matches it.
     */
    @Autowired(name = VehicleName)
    @JvmField
    var mVehicleName: String = ""

    @Autowired(name = FunctionModel)
    @JvmField
    var mFunctionModel: String = ""

    @Autowired(name = TopViewConfig)
    @JvmField
    var mTopViewConfig: MutableMap<String, String>? = mutableMapOf()

    /**
     * Passed to YSCarInfoAndroid.setBrandNameFromOut in initData.
     */
    @Autowired(name = BrandName)
    @JvmField
    var mBrandName: String = ""

    /**
     * Supplies the vehicle type and function type for the start call in initData, and the
     * isFirstConnect value read in initView. The default is the OBD2 type with Default_Entry,
     * which selects start3.
     */
    @Autowired(name = YSEntryInfo)
    @JvmField
    var mEntryInfo: EntryInfo = EntryInfo(
        Constants.YSVehicleType.T_OBD2,
        UIConfig.FunctionType.Default_Entry
    )

    /**
     * This flag and the two below are copied onto each newly built page fragment in showWithUrl.
     */
    @Autowired(name = isShowTopViewFlag)
    @JvmField
    var isShowTopView: Int = 0

    @Autowired(name = isShowBottomViewFlag)
    @JvmField
    var isShowBottomView: Int = 0

    @Autowired(name = isShowBottomVINCarInfoFlag)
    @JvmField
    var isShowBottomVINCarInfo: Int = 0

    /**
     * Set to true by exitFunctionExecution and by the disconnect handler. Once it is set,
     * showWithUrl stops loading pages and exitFunctionExecution stops signalling again. Nothing in
     * this class sets it back to false.
     */
    var forceStop = false
    // 日志路径
    var logPath: String? = null

    // 车型临时文件路径
    var tempVehicleFilePath: String? = null

    var dialog: BaseDialog? = null

    var diagName: String? = null

    // 记录Fragment是不是停止
    private var isStop = false

    // 停止期间待恢复加载的页面
    private var resumeDelegate: UIBaseInterface? = null

    // 当前原生页面的 Delegate
    private var currentDelegate: UIBaseInterface? = null

    /**
     * Exit confirmation opened by clickToolBarHomeButton. It is non-null while open, which stops a
     * second tap from opening another.
     */
    var rootDialog: BaseDialog? = null

    /**
     * Set in showWithUrl to whether the native fragment shown before the switch is a
     * UIAutoScanFragment. Because it is read before the new page loads, it describes the page
     * being left.
     */
    var isAutoScanFragment = false

    // 记录是否是首次链接
    var isFirstConnect = false

    // =============== UI 交互 变量 ================
    /** 已加载到容器中的 Fragment 数量 */
    private var fragmentCount = 0

    /** SubFragMent */
    var mPageFragmentMap: MutableMap<String, UIDiagBaseFragment> = mutableMapOf()
    /**
     * The four message box fragments, keyed by route. initMessageBoxFragment fills it,
     * showMessageBox reads it with !!, and dismiss clears it.
     */
    var mMessageBoxFragmentMap: MutableMap<String, UIDiagBaseFragment> = mutableMapOf()

    /** 顶部菜单*/
    lateinit var mTopView: UINewTopView

    /** FrameLayout*/
    var mainFrameLayout: FrameLayout? = null

    /** ConstraintLayout*/
    var mainLoadingLayout: ConstraintLayout? = null

    /**MessageBox*/
    var mMessageBoxDismissTaskList: MutableList<ThreadUtils.Task<String>> = mutableListOf()

    /** 当前直接显示的UI  */
    var uiCurrentFragment: UIDiagBaseFragment? = null
    /**
     * The native page or message box now on screen. clearAllFragment skips any queued fragment
     * that equals this field or uiCurrentFragment.
     */
    var uiCurrentNativeFragment: UIDiagBaseFragment? = null

    /** 退出时的加载框 */
    var mExitLoadingDialog: LoadingDialog? = null

    /**
     * Fragments waiting to be removed. replaceBlankFragment adds them, and clearAllFragment
     * removes them from the container once they are no longer current.
     */
    var waitClearFragment: LinkedBlockingDeque<UIDiagBaseFragment> = LinkedBlockingDeque()

    /**
     * Registering at construction lets the subscribers below receive events before the view
     * exists. The isRegistered check avoids EventBus's error on a second registration, and
     * onDestroy unregisters.
     */
    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        LogTool.writeDebug(TAG,"UIMainFragment()")
    }

    /**
     * Loads a blank fragment and then the four message box fragments in a fixed order, at
     * positions 0 through 4. fragmentCount is 5 afterwards, so the first page loaded later gets 5.
     * Each box is built once here and reused by showMessageBox for every later box of its type.
     */
    private fun initMessageBoxFragment() {
        //先生成 EmpityFragment  loadMultipleRootFragment EmptyFragment加载到指定的资源id中
        val empityFragment =
            ARouter.getInstance().build("/app/func_engine_jni/BlankFragment")
                .navigation() as UIBlankFragment
        // The position comes from fragmentCount, and each load increments it, so no two fragments
        // share a position.
        loadMultipleRootFragment(
            R.id.func_engine_container,
            fragmentCount,
            empityFragment)
        fragmentCount++
        // 生成 /app/func_engine_jni/MessageBox_Multiple_Button
        mMessageBoxFragmentMap["/app/func_engine_jni/MessageBox_Multiple_Button"] =
            ARouter.getInstance().build("/app/func_engine_jni/MessageBox_Multiple_Button")
                .navigation() as UIMessageBoxMultipleButtonFragment
        loadMultipleRootFragment(
            R.id.func_engine_container,
            fragmentCount,
            *arrayOf(mMessageBoxFragmentMap["/app/func_engine_jni/MessageBox_Multiple_Button"]!!)
        )
        fragmentCount++
        // 生成 /app/func_engine_jni/MessageBox_Progress_Dialog
        mMessageBoxFragmentMap["/app/func_engine_jni/MessageBox_Progress_Dialog"] =
            ARouter.getInstance().build("/app/func_engine_jni/MessageBox_Progress_Dialog").
                navigation() as UIMessageBoxProgressDialogFragment
        loadMultipleRootFragment(
            R.id.func_engine_container,
            fragmentCount,
            *arrayOf(mMessageBoxFragmentMap["/app/func_engine_jni/MessageBox_Progress_Dialog"]!!)
        )
        fragmentCount++

        // 生成 /app/func_engine_jni/MessageBox_Countdonw
        mMessageBoxFragmentMap["/app/func_engine_jni/MessageBox_Countdonw"] =
            ARouter.getInstance().build("/app/func_engine_jni/MessageBox_Countdonw")
                .navigation() as UIMessageBoxCountDownFragment
        loadMultipleRootFragment(
            R.id.func_engine_container,
            fragmentCount,
            *arrayOf(mMessageBoxFragmentMap["/app/func_engine_jni/MessageBox_Countdonw"]!!)
        )
        fragmentCount++

        // 生成 /app/func_engine_jni/MessageBox_Loading
        mMessageBoxFragmentMap["/app/func_engine_jni/MessageBox_Loading"] =
            ARouter.getInstance().build("/app/func_engine_jni/MessageBox_Loading").
                navigation() as UIMessageBoxLoadingFragment
        loadMultipleRootFragment(
            R.id.func_engine_container,
            fragmentCount,
            *arrayOf(mMessageBoxFragmentMap["/app/func_engine_jni/MessageBox_Loading"]!!)
        )
        fragmentCount++
    }

    /**
     * 显示指定的 Fragment */
    private fun showAnyFragment(uiBaseFragment: UIDiagBaseFragment) {
        // The two checks below post the same change to the UI thread: hide the loading layout and
        // show the container, which initView starts as INVISIBLE. Posting the change lets worker
        // threads call this method; showHideFragment is called directly on the calling thread.
        LogTool.writeDebug(TAG,"showAnyFragment "+uiBaseFragment::class.java.simpleName)
        // 隐藏LoadingMainLayout
        if (mainLoadingLayout?.visibility != View.GONE) {
            ThreadUtils.runOnUiThread {
                mainLoadingLayout?.visibility = View.GONE
                mainFrameLayout?.visibility = View.VISIBLE
            }
        }
        // 设置Fragment 依附的容器 是可见的
        if (mainFrameLayout?.visibility != View.GONE) {
            ThreadUtils.runOnUiThread {
                mainLoadingLayout?.visibility = View.GONE
                mainFrameLayout?.visibility = View.VISIBLE
            }
        }
        // 界面已分离则标记退出，否则显示
        if (isDetached) {
            YSCarInfoAndroid.shared().setIsHomeExit(true)
        } else {
            // 没有界面分离 也就是当前界面还是可见的 那么就显示当前的UIDiagBaseFragment
            showHideFragment(uiBaseFragment)
        }
    }

    /**
     * Layout id returned by getLayoutId. The binding below inflates the same layout through its
     * generated class.
     */
    val tempLayoutId: Int by lazy {
        R.layout.fragment_func_engine_jni_main
    }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    /**
     * Inflated on first access. mViewBinding reads it through getViewBinding, so both names give
     * the same binding object.
     */
    val tempViewBinding: FragmentFuncEngineJniMainBinding by lazy {
        FragmentFuncEngineJniMainBinding.inflate(layoutInflater)
    }

    val mViewBinding: FragmentFuncEngineJniMainBinding by lazy { getViewBinding()!! }
    override fun getViewBinding(): FragmentFuncEngineJniMainBinding {
        return tempViewBinding
    }

    /**
     * Type of the last box shown, recorded by showMessageBox.
     */
    var nowMessageBoxType: Long = 0L
    /**
     * Wait mode for getMessageBoxResultCode. showMessageBox copies it from the delegate each time.
     */
    var returnMessageBoxCodeType: Long = UIConfig.STYLE_BLOCK // 默认阻塞式
    /**
     * Every assignment releases one permit, including a reset to ID_NOTHING. The semaphore
     * therefore counts writes rather than answers, and the blocking getter filters out wake-ups
     * that read ID_NOTHING.
     */
    var nowMessageBoxReturnCode = UIConfig.ID_NOTHING
        set(value) {
            LogTool.writeDebug(TAG,"nowMessageBoxReturnCode set $value")
            field = value
            // 有消息说明来了，通知等待的线程去处理
            returnMessageBoxCodeSemaphore.release()
        }
    /**
     * Starts with no permits, so a blocking getter waits until the first write of the return code.
     */
    var returnMessageBoxCodeSemaphore = Semaphore(0)
    /**
     * Returns the user's message box answer. In blocking mode it takes a permit, rereads the field
     * and loops while the field is ID_NOTHING, then drains leftover permits; the field keeps the
     * answer afterwards. Example: a rebind writes ID_NOTHING (one permit, loop again), then a
     * button writes tag 7 (another permit), and the call returns 7. In polling mode it returns any
     * answer present and resets it; otherwise it sleeps 10 ms and returns ID_NOTHING.
     */
    @Throws(InterruptedException::class)
    fun getMessageBoxResultCode(): Long {
        return if (returnMessageBoxCodeType == UIConfig.STYLE_BLOCK) {
            var blockResult = UIConfig.ID_NOTHING
            do {
                returnMessageBoxCodeSemaphore.acquire()
                blockResult = nowMessageBoxReturnCode
                // 过滤掉假信号
            } while (blockResult == UIConfig.ID_NOTHING)
            // 交互完成，清空信号量，以便下次使用
            returnMessageBoxCodeSemaphore.drainPermits()
            blockResult
        } else {
            // The reset below also goes through the setter, so it releases a permit too.
            // showMessageBox drains these before the next box.
            if (nowMessageBoxReturnCode != UIConfig.ID_NOTHING) {
                // 获取当前结果后，重置返回码
                val result = nowMessageBoxReturnCode
                nowMessageBoxReturnCode = UIConfig.ID_NOTHING
                result
            } else {
                // 不阻塞，线程短暂休眠，避免CPU空转
                Thread.sleep(10)
                UIConfig.ID_NOTHING
            }
        }
    }
    /**
     * Drops permits left by earlier writes so that a new wait starts from zero. showMessageBox
     * calls it first.
     */
    fun cleanMessageBoxSemaphore() {
        returnMessageBoxCodeSemaphore.drainPermits()
    }

    /**
     * Wait mode for getPromptBoxResultCode. showPromptBox sets it from the delegate, or to
     * blocking for the OBD2 info box.
     */
    var returnPromptBoxCodeType: Long = UIConfig.STYLE_BLOCK // 默认阻塞式
    /**
     * Follows the same one-permit-per-write rule as nowMessageBoxReturnCode, but with its own
     * semaphore. As a result, message box answers and prompt box answers never wake each other's
     * waiters.
     */
    var nowPromptBoxReturnCode = UIConfig.ID_NOTHING
        set(value) {
            LogTool.writeDebug(TAG,"nowPromptBoxReturnCode set $value")
            field = value
            // 有消息说明来了，通知等待的线程去处理
            returnPromptBoxCodeSemaphore.release()
        }
    var returnPromptBoxCodeSemaphore = Semaphore(0)
    /**
     * Works like getMessageBoxResultCode, but uses the prompt box code and semaphore.
     */
    @Throws(InterruptedException::class)
    fun getPromptBoxResultCode(): Long {
        return if (returnPromptBoxCodeType == UIConfig.STYLE_BLOCK) {
            var blockResult = UIConfig.ID_NOTHING
            do {
                returnPromptBoxCodeSemaphore.acquire()
                blockResult = nowPromptBoxReturnCode
                // 过滤掉假信号
            } while (blockResult == UIConfig.ID_NOTHING)
            // 交互完成，清空信号量，以便下次使用
            returnPromptBoxCodeSemaphore.drainPermits()
            blockResult
        } else {
            if (nowPromptBoxReturnCode != UIConfig.ID_NOTHING) {
                // 获取当前结果后，重置返回码
                val result = nowPromptBoxReturnCode
                nowPromptBoxReturnCode = UIConfig.ID_NOTHING
                result
            } else {
                // 不阻塞，线程短暂休眠，避免CPU空转
                Thread.sleep(10)
                UIConfig.ID_NOTHING
            }
        }
    }
    /**
     * Called at the start of showPromptBox.
     */
    fun cleanPromptBoxSemaphore() {
        returnPromptBoxCodeSemaphore.drainPermits()
    }

    /**
     * Starts one diagnostic session. It returns at once if the SDK helper already reports a
     * running session. Otherwise it marks the session running, prepares paths and the message
     * boxes on the calling thread, and runs the start call on a new thread. Whatever the start
     * call returns, that thread resets state, posts EventbusBackFromDiag with the code and calls
     * dismiss(), so the end of the session also closes this screen.
     */
    override fun initData() {
        if (YSSDKAndroidHelper.getInstance().isRunning) {
            return
        }
        // Session start time in whole seconds since the epoch, stored in the companion.
        uimainStartTimestamp = System.currentTimeMillis() / 1000
        val adapterInfoStruct = YSCarInfoAndroid.shared().adapterInfoStruct
        // The firmware field takes the connect delegate's adapter name, or an empty string when
        // there is no delegate.
        adapterInfoStruct.m_adapterFirmwareVersion = YSConnectManager.shared.connectDelegate?.adapterName ?: ""
        YSDashboardChartDataAndroid.instance?.addDashboard("Voltage", "Voltage", 16.0, 0.0, "V")
        YSCarInfoAndroid.shared().setBrandNameFromOut(mBrandName)
        // Set before any box exists, so the progress box callback in showMessageBox can reach this
        // instance.
        funcEngineJNIMainFragmentWeakReference = WeakReference(this)
        YSSDKAndroidHelper.getInstance().reinit()
        YSSDKAndroidHelper.getInstance().updateVoltage()
        // Set on this thread before the worker starts, so a second initData call returns early
        // instead of starting another session.
        YSSDKAndroidHelper.getInstance().isRunning = true
        LogTool.writeDebug(TAG, "CurrentFunModelCode:" + mEntryName)
        DSUtils.putString("CURRENT_FUN_MODEL_CODE", mEntryName)
        // Must run before any show call, because showMessageBox and dismiss read the box fragments
        // it creates through non-null casts.
        initMessageBoxFragment()
        LogTool.writeDebug(TAG, "mVehicleName:" + mVehicleName)
        // Throws if ConfigLoader finds no vehicle for mVehicleName. That happens before any path
        // is set.
        val singleVehicleFromLinkVehicleWithVehicleName2nd =
            ConfigLoader.getSingleVehicleFromLinkVehicleWithVehicleName2nd(mVehicleName)!!
        ConfigLoader.getVehicleInsideName2nd(mVehicleName)
        val linkVehicleFromLinkVehicalWithVehicleName2nd =
            ConfigLoader.getLinkVehicle2nd(mVehicleName)
        linkVehicleFromLinkVehicalWithVehicleName2nd?.path ?: singleVehicleFromLinkVehicleWithVehicleName2nd.path
        // Root of this vehicle's files, always ending in a separator. Example: if getNativePath
        // returns /data/v/X, logPath becomes /data/v/X/log/ and the temp path becomes
        // /data/v/X/temp/.
        val nativePath =
            ConfigLoader.getNativePath(ConfigLoader.VehicleDiagRootPath + singleVehicleFromLinkVehicleWithVehicleName2nd.path + File.separator + singleVehicleFromLinkVehicleWithVehicleName2nd.name) + File.separator
        var stringBuilder = StringBuilder()
        stringBuilder.append(nativePath)
        stringBuilder.append("log/")
        logPath = stringBuilder.toString()
        // Created now so that log writes during the session find the folder; createOrExistsDir
        // leaves an existing folder as it is.
        FileUtils.createOrExistsDir(logPath)
        LogTool.writeDebug(TAG, "logPath:" + logPath)
        stringBuilder = StringBuilder()
        stringBuilder.append(nativePath)
        stringBuilder.append("temp/")
        tempVehicleFilePath = stringBuilder.toString()
        FileUtils.createOrExistsDir(tempVehicleFilePath)
        YSSDKAndroidHelper.getInstance().setCharacterSet("UTF-8")
        // The start call blocks this thread. The steps after it are teardown and run only once it
        // returns, so none of them can run on the UI thread.
        thread {
            Thread.sleep(500)
            YSSDKAndroidHelper.getInstance().closeVCI()
            val vehicleType = mEntryInfo.vehicleType
            // The language follows the vehicle type. Its upper-cased raw value becomes
            // LanguageLoader's code, and UIConfig reloads with it before the start call.
            val languageIni = LanguageManager.getVehicleLanguage(vehicleType)
            LanguageManager.setAndroidHelperLanguage(languageIni)
            val languageCode = languageIni.rawValue.uppercase()
            LanguageLoader.nowLanguageCode = languageCode
            UIConfig.reload()
            var r = 0
            // Demo runs swap in a fixed product type for the start call only, then restore the
            // saved type, so code after the start sees the original type.
            if (isDemo) {
                // Demo 模式下临时切换产品类型，启动结束后恢复
                val tempProType = YSSDKAndroidHelper.getInstance().GetProductType()
                YSSDKAndroidHelper.getInstance().SetProductType(1015)
                // Default_Entry calls start3 with the vehicle type alone; any other function type
                // calls start4 and also passes its ordinal.
                if (mEntryInfo.functionType == UIConfig.FunctionType.Default_Entry) {
                    r = YSSDKAndroidHelper.getInstance().start3(vehicleType)
                    LogTool.writeDebug(TAG, "start resultCode:$r")
                } else {
                    r = YSSDKAndroidHelper.getInstance()
                        .start4(vehicleType, mEntryInfo.functionType.ordinal)
                    LogTool.writeDebug(TAG, "start resultCode:$r")
                }
                //设置ProType为原始值
                YSSDKAndroidHelper.getInstance().SetProductType(tempProType)
            } else {
                if (mEntryInfo.functionType == UIConfig.FunctionType.Default_Entry) {
                    r = YSSDKAndroidHelper.getInstance().start3(vehicleType)
                    LogTool.writeDebug(TAG, "start resultCode:$r")
                } else {
                    r = YSSDKAndroidHelper.getInstance()
                        .start4(vehicleType, mEntryInfo.functionType.ordinal)
                    LogTool.writeDebug(TAG, "start resultCode:$r")
                }
            }
            // Teardown runs in this order: upload the log, reset car info, clear the demo flag
            // (its setter also clears UserInfo.isDemo), release the running flag so a new initData
            // can start, then post the result and close the screen.
            LogTool.uploadLog(YsprotocolLog.LogType.Important)
            YSCarInfoAndroid.shared().reset()
            isDemo = false
            YSSDKAndroidHelper.getInstance().isRunning = false
            val backFromDiag = EventbusBackFromDiag()
            backFromDiag.resultCode = r
            EventBus.getDefault().post(backFromDiag)
            // Called from this worker thread; dismiss posts its UI steps to the main thread
            // itself.
            dismiss()
        }
    }

    /**
     * Binds the views and keeps the container invisible until showAnyFragment first reveals it.
     * The top view's back action opens the exit confirmation instead of leaving directly.
     */
    override fun initView() {
        // Starts the vehicle log, which dismiss stops.
        LogToolManager.shared().startVehicleLog()
        // Clears shared car info left from an earlier session before any page reads it.
        YSCarInfoAndroid.shared().clear()
        // Zero enter and exit animations for child fragment changes.
        this.setFragmentAnimator(FragmentAnimator(0, 0))
        mainLoadingLayout = mViewBinding.mainLoadingLayout
        mTopView = mViewBinding.topView
        mainFrameLayout = mViewBinding.funcEngineContainer
        mainFrameLayout?.visibility = View.INVISIBLE
        mTopView.setTitleBarBackListener { clickToolBarHomeButton() }
        // fenvelio 版本隐藏顶部布局
        if (BaseConfig.FLAVOR.lowercase().startsWith("fenvelio")) {
            mTopView.gone()
        }
        // A null isFirstConnect in the entry info counts as false.
        isFirstConnect = mEntryInfo.isFirstConnect ?: false
    }

    fun alert(text: String) {
        ToastUtils.showLong(text)
    }

    /**
     * 用路由 url 来标识需要显示的是哪一个UI */
    private fun showWithUrl(uiBaseInterface: UIBaseInterface, url: String, isNative: Boolean) {
        // Maps a delegate to its fragment and shows it. A delegate without a fragment gets one:
        // each of the four page routes below shares one cached fragment, loaded into the container
        // once and reused by later delegates, while every other route builds a new fragment. New
        // fragments receive the view flags and a back-reference to the delegate. Loading is
        // skipped when the fragment is already the current native one or forceStop is set. Two
        // seconds later, a worker thread clears queued old fragments.
        if (isNative) {
            // Only native pages become currentDelegate. The exit paths signal currentDelegate when
            // no non-native page is current.
            currentDelegate = uiBaseInterface
        }
        // Read before the switch below, so it describes the page being left.
        isAutoScanFragment = uiCurrentNativeFragment is UIAutoScanFragment
        // 判断当前的 interface 是不是空的 空说明 业务层还没有 InstanceFragment
        if (uiBaseInterface.instanceFragment == null) {
            // 若没有则根据 url 来build出来Fragment
            when (url) {
                "/app/func_engine_jni/home_page" -> {
                    // 首页走这个路由
                    if (!mPageFragmentMap.containsKey(url)) {
                        mPageFragmentMap["/app/func_engine_jni/home_page"] = ARouter.getInstance()
                            .build("/app/func_engine_jni/home_page")
                            .navigation() as UIHomePageFragment
                        loadMultipleRootFragment(
                            R.id.func_engine_container,
                            fragmentCount,
                            *arrayOf(mPageFragmentMap["/app/func_engine_jni/home_page"]!!)
                        )
                        fragmentCount++
                    }
                    uiBaseInterface.instanceFragment = mPageFragmentMap["/app/func_engine_jni/home_page"]
                }
                "/app/func_engine_jni/feature_page" -> {
                    // Besides the cache check, the shared feature page gets stopBackAnim each time
                    // a delegate without a fragment is bound to it, not only when the fragment is
                    // created.
                    if (!mPageFragmentMap.containsKey(url)) {
                        mPageFragmentMap["/app/func_engine_jni/feature_page"] =
                            ARouter.getInstance()
                                .build("/app/func_engine_jni/feature_page")
                                .navigation() as UIFeaturePageFragment
                        loadMultipleRootFragment(
                            R.id.func_engine_container,
                            fragmentCount,
                            *arrayOf(mPageFragmentMap["/app/func_engine_jni/feature_page"]!!)
                        )
                        fragmentCount++
                    }
                    (mPageFragmentMap["/app/func_engine_jni/feature_page"]!! as UIFeaturePageFragment).stopBackAnim()
                    uiBaseInterface.instanceFragment = mPageFragmentMap["/app/func_engine_jni/feature_page"]
                }
                "/app/func_engine_jni/OBD2HomePage" -> {
                    if (!mPageFragmentMap.containsKey(url)) {
                        mPageFragmentMap["/app/func_engine_jni/OBD2HomePage"] =
                            ARouter.getInstance().build("/app/func_engine_jni/OBD2HomePage").navigation() as UIOBD2HomePageFragment
                        loadMultipleRootFragment(
                            R.id.func_engine_container,
                            fragmentCount,
                            *arrayOf(mPageFragmentMap["/app/func_engine_jni/OBD2HomePage"]!!)
                        )
                        fragmentCount++
                    }
                    uiBaseInterface.instanceFragment = mPageFragmentMap["/app/func_engine_jni/OBD2HomePage"]
                }
                "/app/func_engine_jni/vehicle_page" -> {
                    if (!mPageFragmentMap.containsKey(url)) {
                        // The brand is read only when this page is first built. Later delegates
                        // get the cached fragment even if BrandModel's brand has changed, so the
                        // choice between the garage page and the vehicle page stays as first made.
                        val brandBean = BrandModel.brandBean
                        if(brandBean?.vehicleType == Constants.YSVehicleType.T_OBD2) {
                            // OBD2 车型使用车库页面
                            mPageFragmentMap["/app/func_engine_jni/vehicle_page"] =
                                ARouter.getInstance().build("/app/func_engine_jni/garage").navigation() as UIGarageFragment
                        } else {
                            // 其他车型使用车辆页面
                            mPageFragmentMap["/app/func_engine_jni/vehicle_page"] =
                                ARouter.getInstance().build("/app/func_engine_jni/vehicle_page").navigation() as UIVehiclePageFragment
                        }

                        loadMultipleRootFragment(
                            R.id.func_engine_container,
                            fragmentCount,
                            *arrayOf(mPageFragmentMap["/app/func_engine_jni/vehicle_page"]!!)
                        )
                        fragmentCount++
                    }
                    uiBaseInterface.instanceFragment = mPageFragmentMap["/app/func_engine_jni/vehicle_page"]
                }
                else -> {
                    // 根据 url 路由到真正想要的页面上去
                    LogTool.writeDebug(TAG, "showWithUrl: $url")
                    // Non-cached routes build a fresh fragment for each delegate. The cast throws
                    // if the route yields no UIDiagBaseFragment.
                    uiBaseInterface.instanceFragment =
                        ARouter.getInstance().build(url).navigation() as UIDiagBaseFragment
                }
            }
            // These values are set only on freshly assigned fragments. A delegate that already had
            // a fragment keeps its earlier flags and back-reference.
            uiBaseInterface.instanceFragment!!.isShowTopView = isShowTopView
            uiBaseInterface.instanceFragment!!.isShowBottomView = isShowBottomView
            uiBaseInterface.instanceFragment!!.isShowVINCarInfo = isShowBottomVINCarInfo
            uiBaseInterface.instanceFragment!!.mBaseDelegate = uiBaseInterface
        }

        // uiCurrentNativeFragment  是不是当前需要的uiBaseInterface 不是就加载
        if (uiCurrentNativeFragment != uiBaseInterface.instanceFragment) {
            // After an exit has set forceStop, no new page is loaded, although the fragment built
            // above stays attached to its delegate.
            if (!forceStop) {
                loadRootFragmentFuncEngine(uiBaseInterface, isNative)
            }
        }

        // 延时2秒后移除掉不需要的界面
        thread {
            // Each show starts its own clearing thread after a 2000 ms wait, so several threads
            // may drain the shared deque at once.
            Thread.sleep(2000)
            clearAllFragment()
        }
    }

    /**
     * Dispatches a delegate to its route by type. Branches are tested from top to bottom and the
     * first match wins, so a delegate that matches more than one type goes to the earlier branch;
     * unmatched types are only logged. Open loading and common prompt dialogs are closed first.
     * The OBD2 info prompt box goes to showPromptBox, which ignores isNative.
     */
    fun show(uiBaseInterface: UIBaseInterface, isNative: Boolean) {
        DialogUtils.dismissLoading()
        DialogUtils.dismissCommonPromptDialog()

        if (uiBaseInterface is UIOBDockerVehicleDetectDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/fenvelio_vehicle_detect", isNative)
        }
        else if (uiBaseInterface is UIOBDockerHomePageDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/FenveLioHomePage", isNative)
        }
        else if (uiBaseInterface is UIOBDockerSelectBrandDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/fenvelio_car_info_select_fragment",isNative)
        }
        else if (uiBaseInterface is UIOBDockerCarReadVinDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/ui_read_vin_fragment", isNative)
        }
        else if (uiBaseInterface is UIOBDockerCarLoadingVinDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/ui_car_loading_vin_fragment", isNative)
        }
        else if (uiBaseInterface is UIOBD2AutoScanDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/ui_obd2_dtc_list_fragment", isNative)
        }
        else if (uiBaseInterface is UIVehicleDetectDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/vehicle_detect", isNative)
        }
        else if (uiBaseInterface is UIOBDockerUnconnectInfoDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/ui_unconnect_info", isNative)
        }
        else if (uiBaseInterface is UIPrepareDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/car_prepare", isNative)
        }
        else if (uiBaseInterface is UIHomePageDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/home_page", isNative)
        }
        else if (uiBaseInterface is UIVehiclePageDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/vehicle_page", isNative)
        }
        else if (uiBaseInterface is UIFeaturePageDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/feature_page", isNative)
        }
        else if (uiBaseInterface is UIMenuListDelegate) {
            LogTool.writeDebug(TAG, "uiBaseInterface.menuType: " + uiBaseInterface.menuType)
            // menuType 2 opens the special function menu (the special entry list), 3 and 4 share the vertical list, 5 opens
            // the fenvelio list, and 6 opens the special entry list. Any other value uses the
            // default list.
            if (uiBaseInterface.menuType == 2L) {
                showWithUrl(uiBaseInterface, "/app/func_engine_jni/menu_list_list_SpecialEntry", isNative)
            } else if (uiBaseInterface.menuType == 3L) {
                showWithUrl(uiBaseInterface, "/app/func_engine_jni/menu_vertical_list_fragment", isNative)
            } else if (uiBaseInterface.menuType == 4L) {
                showWithUrl(uiBaseInterface, "/app/func_engine_jni/menu_vertical_list_fragment", isNative)
            } else if (uiBaseInterface.menuType == 5L) {
                showWithUrl(uiBaseInterface, "/app/func_engine_jni/menu_list_Fenvelio_fragment", isNative)
            } else if (uiBaseInterface.menuType == 6L) {
                showWithUrl(uiBaseInterface, "/app/func_engine_jni/menu_list_list_SpecialEntry", isNative)
            } else {
                showWithUrl(uiBaseInterface, "/app/func_engine_jni/menu_list_fragment", isNative)
            }
        }
        else if (uiBaseInterface is UICarReadVinDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/ui_fenvelio_read_vin_fragment", isNative)
        }
        else if (uiBaseInterface is UIVehicleSelectDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/car_info_select_fragment", isNative)
        }
        else if (uiBaseInterface is UIGridListDelegate) {
            // The grid list, and the data stream further down, choose between two routes by the
            // same flavor-name check used in initView.
            if (BaseConfig.FLAVOR.lowercase().startsWith("fenvelio")) {
                showWithUrl(uiBaseInterface, "/app/func_engine_jni/fenvelio_grid_list_fragment", isNative)
            } else {
                showWithUrl(uiBaseInterface, "/app/func_engine_jni/grid_list_fragment", isNative)
            }
        }
        else if (uiBaseInterface is UIAutoScanDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/fenvelio_car_auto_scan_fragment", isNative)
        }
        else if (uiBaseInterface is UIInputDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/input_fragment", isNative)
        }
        else if (uiBaseInterface is UIVersionListDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/car_version_info_list_fragment", isNative)
        }
        else if (uiBaseInterface is UIVehicleInfoListDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/car_vehicle_info_list_fragment", isNative)
        }
        else if (uiBaseInterface is UIComboBoxDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/car_combo_box_fragment", isNative)
        }
        else if (uiBaseInterface is UIDTCListDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/ui_dtc_list_fragment", isNative)
        }
        else if (uiBaseInterface is UIDTCReportDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/ui_dtc_report_fragment", isNative)
        }
        else if (uiBaseInterface is UIActiveTestInterface) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/ui_data_active_test_fragment", isNative)
        }
        else if (uiBaseInterface is UIDataStreamInterface) {
            if (BaseConfig.FLAVOR.lowercase().startsWith("fenvelio")) {
                showWithUrl(uiBaseInterface, "/app/func_engine_jni/ui_fenvelio_data_stream_fragment", isNative)
            } else {
                showWithUrl(uiBaseInterface, "/app/func_engine_jni/ui_data_stream_fragment", isNative)
            }
        }
        else if (uiBaseInterface is UISelectMenuListDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/SelectMenuList", isNative)
        }
        else if (uiBaseInterface is UIMultiCheckBoxDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/MultiCheckBox", isNative)
        }
        else if (uiBaseInterface is UIBackUpDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/back_up_fragment", isNative)
        }
        else if (uiBaseInterface is UIECUListDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/ecu_list", isNative)
        }
        else if (uiBaseInterface is UIECUFuncListDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/ecu__func_list", isNative)
        }
        else if (uiBaseInterface is UILongCodeDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/LongCode", isNative)
        }
        else if (uiBaseInterface is UIExtendedListDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/ExtendedList", isNative)
        }
        else if (uiBaseInterface is UIRecordDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/record_fragment", isNative)
        }
        else if (uiBaseInterface is UIFuncDetailDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/func_detail", isNative)
        }
        else if (uiBaseInterface is UIProfileDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/profile", isNative)
        }
        else if (uiBaseInterface is UIMessageDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/message", isNative)
        }
        else if (uiBaseInterface is UIMessageDetailDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/messageDetail", isNative)
        }
        else if (uiBaseInterface is UISettingDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/Setting", isNative)
        }
        else if (uiBaseInterface is UIUpgradePlanDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/UpgradePlan", isNative)
        }
        else if (uiBaseInterface is UIBalanceDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/Balance", isNative)
        }
        else if (uiBaseInterface is UIPricingDelegate) {
            showWithUrl(uiBaseInterface, "/app/main/Pricing", isNative)
        }
        else if (uiBaseInterface is UIPricingThankYouDelegate) {
            showWithUrl(uiBaseInterface, "/app/main/PricingThankYou", isNative)
        }
        else if (uiBaseInterface is UISendGiftDelegate) {
            showWithUrl(uiBaseInterface, "/app/main/Segment_SendGift", isNative)
        }
        else if (uiBaseInterface is UIPromotionsDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/Promotions", isNative)
        }
        else if (uiBaseInterface is UIEarnRewardsDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/EarnRewards", isNative)
        }
        else if (uiBaseInterface is UIFeedBackDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/feedBack", isNative)
        }
        else if (uiBaseInterface is UIAboutDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/about", isNative)
        }
        else if (uiBaseInterface is UIWebViewDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/WebView", isNative)
        }
        else if (uiBaseInterface is UIAddFeedBackDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/AddFeedBack", isNative)
        }
        else if (uiBaseInterface is UICoinsDetailDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/CoinsDetail", isNative)
        }
        else if (uiBaseInterface is UIModifyNameDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/ModifyName", isNative)
        }
        else if (uiBaseInterface is UIChangePasswordDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/ChangePassword", isNative)
        }
        else if (uiBaseInterface is UIModifyEmail1Delegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/ModifyEmail1", isNative)
        }
        else if (uiBaseInterface is UIModifyEmail2Delegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/ModifyEmail2", isNative)
        }
        else if (uiBaseInterface is UISpeicalEntryDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/SpeicalEntryFenvelio", isNative)
        }
        else if (uiBaseInterface is UICreateFeedbackDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/CreateFeedback", isNative)
        }
        else if (uiBaseInterface is UIFeedbackListDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/Feedback_list", isNative)
        }
        else if (uiBaseInterface is UIFeedbackDetailDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/FeedbackDetail", isNative)
        }
        else if (uiBaseInterface is UIFeedbackReplyDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/FeedbackReply", isNative)
        }
        else if (uiBaseInterface is UIFeedbackHistoryReplyDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/FeedbackHistoryReply", isNative)
        }
        else if (uiBaseInterface is UIOBDToolDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/OBDTool", isNative)
        }
        else if (uiBaseInterface is UIAppCommentDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/AppComment", isNative)
        }
        else if (uiBaseInterface is UIConversionDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/Conversion", isNative)
        }
        else if (uiBaseInterface is UILanguageDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/Language", isNative)
        }
        else if (uiBaseInterface is UIOBD2HomePageDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/OBD2HomePage", isNative)
        }
        else if (uiBaseInterface is UIOBD2DataStreamDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/ui_obd2_data_stream_fragment", isNative)
        }
        else if (uiBaseInterface is UIOBD2InfoPromptBoxDelegate) {
            showPromptBox(uiBaseInterface)
        }
        else if (uiBaseInterface is UIVehicleInfoDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/vehicle_info", isNative)
        }
        else if (uiBaseInterface is UICarDetailDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/car_detail", isNative)
        }
        else if (uiBaseInterface is UISecondaryMenuListDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/SecondaryMenuList", isNative)
        }
        else if (uiBaseInterface is UIOBDockerRecordActivationDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/fenvelio_record_activation", isNative)
        }
        else if (uiBaseInterface is UIOBDockerNotSupportInfoDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/ui_NotSupport_Info", isNative)
        }
        else if (uiBaseInterface is UIGuideUnlockDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/guide_unlock_fragment", isNative)
        }
        else if (uiBaseInterface is DashboardDelegate) {
            showWithUrl(uiBaseInterface, "/app/main/FragmentDashboard", isNative)
        }
        else if (uiBaseInterface is UIDTCRepairGuideWebViewDelegate) {
            showWithUrl(uiBaseInterface, "/app/main/Fault_Guide_WebView", isNative)
        }
        else if (uiBaseInterface is FunctionCheckDelegate) {
            showWithUrl(uiBaseInterface, "/app/main/FragmentFunctionCheck", isNative)
        }
        else if (uiBaseInterface is EmissionsPrecheckDelegate) {
            showWithUrl(uiBaseInterface, "/app/main/UIEmissionsPrecheckFragment", isNative)
        }
        else if (uiBaseInterface is UIOBDockerNewHomePageDelegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/FenveLioHomeNewPage", isNative)
        }
        else if (uiBaseInterface is UIOBDockerProScanSelectBrandDelegate) {
            showWithUrl(uiBaseInterface, "/app/main/FenveLioProScanSelectBrand", isNative)
        }
        else if (uiBaseInterface is UIOBDockerProScanSelectConfigDelegate) {
            showWithUrl(uiBaseInterface, "/app/main/FenveLioProScanSelectConfig", isNative)
        }
        else if (uiBaseInterface is UIOBDockerProScanSelectEcuDelegate) {
            showWithUrl(uiBaseInterface, "/app/main/FenveLioProScanSelectEcu", isNative)
        }
        else if (uiBaseInterface is UIOBDockerProScanDelegate) {
            showWithUrl(uiBaseInterface, "/app/main/FenveLioCarProScan", isNative)
        }
        else if (uiBaseInterface is UIOBDockerComponentTestDelegate) {
            showWithUrl(uiBaseInterface, "/app/main/ComponentTest", isNative)
        }
        else if (uiBaseInterface is UIActivationPageDelegate) {
            showWithUrl(uiBaseInterface, "/app/main/ActivationPage", isNative)
        }
        else if (uiBaseInterface is UIOBDockerVehicleDetect2Delegate) {
            showWithUrl(uiBaseInterface, "/app/func_engine_jni/fenvelio_vehicle_detect_2", isNative)
        }
        else if (uiBaseInterface is UIDiagnosticReportDelegate) {
            showWithUrl(uiBaseInterface, "/app/main/UIDiagnosticReportFragment", isNative)
        }
        else if (uiBaseInterface is UIEnhanceDiagnoseReportDetailDelegate) {
            showWithUrl(uiBaseInterface, "/app/main/UIOBD2EnhancedReportDetailFragment", isNative)
        }
        else if (uiBaseInterface is UIOBD2AutoScanReportDetailDelegate) {
            showWithUrl(uiBaseInterface, "/app/main/UIOBD2AutoScanReportDetailFragment", isNative)
        }
        else if (uiBaseInterface is UIOBD2ProScanReportDetailDelegate) {
            showWithUrl(uiBaseInterface, "/app/main/UIOBD2ProScanReportDetailFragment", isNative)
        }
        else {
            LogTool.writeDebug(TAG,"不支持 show: ${uiBaseInterface::class.java.name}")
        }
    }

    /**
     * Shows one of the four cached box fragments, chosen by mMessageBoxType. First it closes
     * loading and common dialogs, drops leftover permits and cancels every queued dismiss task. It
     * then stores the box type and the wait mode used by getMessageBoxResultCode. A box is rebound
     * only when its delegate differs from the last one, so showing the same delegate again keeps
     * the current answer, while rebinding resets it to ID_NOTHING. isShow becomes true even when
     * no branch matches; in that case nothing is shown.
     */
    fun showMessageBox(delegate: UIMessageBoxDelegate) {
        LogTool.writeDebug(
            TAG,
            "showMessageBox isShow:${delegate.isShow} title:${delegate.mTitle} message:${delegate.mText}"
        )
        DialogUtils.dismissLoading()
        DialogUtils.dismissCommonPromptDialog()
        cleanMessageBoxSemaphore()

        for (mDismissTask in mMessageBoxDismissTaskList) {
            mDismissTask.cancel()
        }
        mMessageBoxDismissTaskList.clear()
        nowMessageBoxType = delegate.mMessageBoxType
        returnMessageBoxCodeType = delegate.blockCodeType
        when (delegate.mMessageBoxType) {
            UIConfig.MESSAGEBOX_NORMAL -> {
                // Its buttons report their own tag as the answer; the other three boxes report
                // only ID_OK.
                val messageBoxMultipleButtonFragment = mMessageBoxFragmentMap["/app/func_engine_jni/MessageBox_Multiple_Button"]!!
                        as UIMessageBoxMultipleButtonFragment
                if (messageBoxMultipleButtonFragment.mBaseDelegate != delegate) {
                    messageBoxMultipleButtonFragment.mBaseDelegate = delegate
                    delegate.instanceFragment = messageBoxMultipleButtonFragment
                    messageBoxMultipleButtonFragment.reInit(
                        delegate,
                        object : UIMessageBoxMultipleButtonFragment.UIMessageBoxMultipleButtonFragmentClick {
                            override fun onClick(
                                tempFragment: UIMessageBoxMultipleButtonFragment,
                                tag: Long
                            ) {
                                nowMessageBoxReturnCode = tag
                            }
                        })
                    // The reset goes through the setter and releases a permit; a blocked reader
                    // wakes, sees ID_NOTHING and waits again.
                    nowMessageBoxReturnCode = UIConfig.ID_NOTHING
                }
                // Recording the box as the current native fragment means the next showWithUrl
                // treats any page as a change and loads it.
                uiCurrentNativeFragment = messageBoxMultipleButtonFragment
                showAnyFragment(messageBoxMultipleButtonFragment)
            }

            UIConfig.MESSAGEBOX_Progress -> {
                val messageBoxProgressDialogFragment =
                    mMessageBoxFragmentMap["/app/func_engine_jni/MessageBox_Progress_Dialog"]!! as UIMessageBoxProgressDialogFragment
                if (messageBoxProgressDialogFragment.mBaseDelegate != delegate) {
                    messageBoxProgressDialogFragment.mBaseDelegate = delegate
                    delegate.instanceFragment = messageBoxProgressDialogFragment
                    messageBoxProgressDialogFragment.reInit(
                        delegate,
                        object : UIMessageBoxProgressDialogFragment.UIMessageBoxProgressDialogFragmentClick {
                            override fun onClick(tempFragment: UIMessageBoxProgressDialogFragment) {
                                // Written through the static weak reference. While this fragment
                                // is alive, it reaches the same field as the other boxes; after
                                // onDestroy clears the reference, the click is dropped.
                                funcEngineJNIMainFragmentWeakReference.get()?.nowMessageBoxReturnCode = UIConfig.ID_OK
                            }
                        }
                    )
                    // Collects the delegate's progress on this fragment's lifecycle scope and
                    // skips null values. A new collection starts each time the box is rebound to
                    // another delegate.
                    delegate.mCurrentProgress.mainCollect(lifecycleScope) {
                        messageBoxProgressDialogFragment.reloadProgress(it ?: return@mainCollect)
                    }
                    nowMessageBoxReturnCode = UIConfig.ID_NOTHING
                }
                uiCurrentNativeFragment = messageBoxProgressDialogFragment
                showAnyFragment(messageBoxProgressDialogFragment)
            }

            UIConfig.MESSAGEBOX_Countdown -> {
                val messageBoxCountDownFragment = mMessageBoxFragmentMap["/app/func_engine_jni/MessageBox_Countdonw"]!! as UIMessageBoxCountDownFragment
                if (messageBoxCountDownFragment.mBaseDelegate != delegate) {
                    messageBoxCountDownFragment.mBaseDelegate = delegate
                    delegate.instanceFragment = messageBoxCountDownFragment
                    messageBoxCountDownFragment.reInit(
                        delegate,
                        object : UIMessageBoxCountDownFragment.UIMessageBoxCountDownFragmentClick {
                            override fun onClick() {
                                nowMessageBoxReturnCode = UIConfig.ID_OK
                            }
                        })
                    nowMessageBoxReturnCode = UIConfig.ID_NOTHING
                }
                uiCurrentNativeFragment = messageBoxCountDownFragment
                showAnyFragment(messageBoxCountDownFragment)
            }

            UIConfig.MESSAGEBOX_Loading -> {
                val messageBoxLoadingFragment = mMessageBoxFragmentMap["/app/func_engine_jni/MessageBox_Loading"]!! as UIMessageBoxLoadingFragment
                if (messageBoxLoadingFragment.mBaseDelegate != delegate) {
                    messageBoxLoadingFragment.mBaseDelegate = delegate
                    delegate.instanceFragment = messageBoxLoadingFragment
                    messageBoxLoadingFragment.reInit(
                        delegate,
                        object : UIMessageBoxLoadingFragment.UIMessageBoxLoadingFragmentClick {
                            override fun onClick(tempFragment: UIMessageBoxLoadingFragment) {
                                nowMessageBoxReturnCode = UIConfig.ID_OK
                            }
                        })
                    nowMessageBoxReturnCode = UIConfig.ID_NOTHING
                }
                uiCurrentNativeFragment = messageBoxLoadingFragment
                showAnyFragment(messageBoxLoadingFragment)
            }
        }
        delegate.isShow = true
    }

    /**
     * Shows a prompt dialog for the delegate and sets how getPromptBoxResultCode waits, after
     * draining leftover permits. The OBD2 info box is always blocking and answers 2 when continue
     * is pressed. Any other delegate must be a UIPromptBoxDelegate, or nothing happens. Buttons
     * write the chosen action's id to nowPromptBoxReturnCode, which wakes a waiting reader;
     * dialogs without buttons write nothing.
     */
    fun showPromptBox(baseDelegate: UIBaseInterface) {
        LogTool.writeDebug(TAG, "showPromptBox")
        cleanPromptBoxSemaphore()
        if (baseDelegate is UIOBD2InfoPromptBoxDelegate) {
            returnPromptBoxCodeType = UIConfig.STYLE_BLOCK
            var commonDialog = UIOBD2InfoPromptBoxDialog()
            commonDialog.brand = baseDelegate.mBrand
            commonDialog.vin = baseDelegate.mVIN
            // Items are copied one by one into the new dialog's own list, so later additions to or
            // removals from the delegate's list do not reach it.
            commonDialog.infoItemList.clear()
            for (i in baseDelegate.mList) {
                commonDialog.infoItemList.add(i)
            }
            commonDialog.continueClick = {
                commonDialog.dismiss()
                nowPromptBoxReturnCode = 2
            }
            // Uses fragmentManager, the manager this fragment belongs to, while the normal prompt
            // with no buttons below uses childFragmentManager.
            commonDialog.show(fragmentManager)
            return
        }
        val promptBoxDelegate = baseDelegate as? UIPromptBoxDelegate ?: return
        returnPromptBoxCodeType = promptBoxDelegate.blockCodeType
        when (promptBoxDelegate.mPromptBoxType) {
            UIConfig.PROMPTBOX_NORMAL -> {
                // The number of actions picks the layout. None gives a text-only prompt that
                // returns without setting an answer; one gives a single button; two or more show
                // buttons for the first two actions only. Each action is cast to UIButtonBean.
                when (promptBoxDelegate.mActionList.size) {
                    0 -> {
                        DialogUtils.showCommonPromptDialog(childFragmentManager, promptBoxDelegate.mTitle, promptBoxDelegate.mText)
                        return
                    }

                    1 -> {
                        // Width is 80% of the screen width in dp. For example, a screen of 1080 px
                        // at density 3 gives 360 dp, and 0.8 × 360 truncates to 288.
                        CommonDialog()
                            .setTitle(promptBoxDelegate.mTitle)
                            .setContent(promptBoxDelegate.mText)
                            .setIconImage(ConfigLoader.getIconPath(promptBoxDelegate.mIcon,false))
                            .setCommonGravity(Gravity.CENTER)
                            .setCommonOutCancel(false)
                            .setCommonWidth((SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()) * 0.8).toInt())
                            .setTopButton((promptBoxDelegate.mActionList[0] as UIButtonBean).title) {
                                // Also closes any loading dialog before answering with the
                                // action's id.
                                it.dismiss()
                                DialogUtils.dismissLoading()
                                nowPromptBoxReturnCode = (promptBoxDelegate.mActionList[0] as UIButtonBean).id
                            }
                            .show(fragmentManager)
                    }

                    else -> {
                        CommonDialog()
                            .setTitle(promptBoxDelegate.mTitle)
                            .setIconImage(ConfigLoader.getIconPath(promptBoxDelegate.mIcon,false))
                            .setContent(promptBoxDelegate.mText)
                            .setCommonGravity(Gravity.CENTER)
                            .setCommonOutCancel(false)
                            .setCommonWidth((SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()) * 0.8).toInt())
                            .setTopButton((promptBoxDelegate.mActionList[0] as UIButtonBean).title) {
                                it.dismiss()
                                DialogUtils.dismissLoading()
                                nowPromptBoxReturnCode = (promptBoxDelegate.mActionList[0] as UIButtonBean).id
                            }.setBottomButton((promptBoxDelegate.mActionList[1] as UIButtonBean).title) {
                                it.dismiss()
                                DialogUtils.dismissLoading()
                                nowPromptBoxReturnCode = (promptBoxDelegate.mActionList[1] as UIButtonBean).id
                            }
                            .show(fragmentManager)
                    }
                }
            }

            UIConfig.PROMPTBOX_LOADING -> {
                // Loading prompts pick their animation from the icon name. The success and fail
                // names replace the current loading dialog after 200 ms; any other icon shows a
                // plain loading dialog after 100 ms. None of these write an answer.
                if (promptBoxDelegate.mIcon == "anim_ic_success") {
                    DialogUtils.dismissLoading()
                    ThreadUtils.getMainHandler().postDelayed({
                        // The posted work checks activity when it runs, so nothing is shown if the
                        // fragment has left its activity by then.
                        activity?.let {
                            DialogUtils.showLoading(
                                it.supportFragmentManager,
                                promptBoxDelegate.mText,
                                "update_success.json"
                            )
                        }
                    }, 200)
                } else if (promptBoxDelegate.mIcon == "anim_ic_fail") {
                    DialogUtils.dismissLoading()
                    ThreadUtils.getMainHandler().postDelayed({
                        activity?.let {
                            DialogUtils.showLoading(
                                it.supportFragmentManager,
                                promptBoxDelegate.mText,
                                "update_fail.json"
                            )
                        }
                    }, 200)
                } else {
                    ThreadUtils.getMainHandler().postDelayed({
                        activity?.let {
                            DialogUtils.showLoading(
                                it.supportFragmentManager,
                                promptBoxDelegate.mText
                            )
                        }
                    }, 100)
                    // Pauses the calling thread for 500 ms after scheduling the plain loading
                    // dialog; only this branch sleeps.
                    Thread.sleep(500)
                }
            }

            UIConfig.PROMPTBOX_SPECIAL -> {
                // Uses the same layouts by action count as the normal prompt, but built with
                // PromptSpecialDialog and the delegate's mPromptType, and with no icon. The
                // two-button form does not close the loading dialog.
                when (promptBoxDelegate.mActionList.size) {
                    0 -> {
                        PromptSpecialDialog()
                            .setPromptType(promptBoxDelegate.mPromptType)
                            .setTitle(promptBoxDelegate.mTitle)
                            .setContent(promptBoxDelegate.mText)
                            .setCommonGravity(Gravity.CENTER)
                            .setCommonOutCancel(false)
                            .setCommonWidth((SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()) * 0.8).toInt())
                            .show(fragmentManager)
                    }

                    1 -> {
                        PromptSpecialDialog()
                            .setPromptType(promptBoxDelegate.mPromptType)
                            .setTitle(promptBoxDelegate.mTitle)
                            .setContent(promptBoxDelegate.mText)
                            .setCommonGravity(Gravity.CENTER)
                            .setCommonOutCancel(false)
                            .setCommonWidth((SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()) * 0.8).toInt())
                            .setTopButton((promptBoxDelegate.mActionList[0] as UIButtonBean).title) {
                                it.dismiss()
                                DialogUtils.dismissLoading()
                                nowPromptBoxReturnCode = (promptBoxDelegate.mActionList[0] as UIButtonBean).id
                            }
                            .show(fragmentManager)
                    }

                    else -> {
                        PromptSpecialDialog()
                            .setPromptType(promptBoxDelegate.mPromptType)
                            .setTitle(promptBoxDelegate.mTitle)
                            .setContent(promptBoxDelegate.mText)
                            .setCommonGravity(Gravity.CENTER)
                            .setCommonOutCancel(false)
                            .setCommonWidth((SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()) * 0.8).toInt())
                            .setTopButton((promptBoxDelegate.mActionList[0] as UIButtonBean).title) {
                                it.dismiss()
                                nowPromptBoxReturnCode = (promptBoxDelegate.mActionList[0] as UIButtonBean).id
                            }
                            .setBottomButton((promptBoxDelegate.mActionList[1] as UIButtonBean).title) {
                                it.dismiss()
                                nowPromptBoxReturnCode = (promptBoxDelegate.mActionList[1] as UIButtonBean).id
                            }
                            .show(fragmentManager)
                    }
                }
            }

            UIConfig.PROMPTBOX_COUNTDOWN -> {
                // Dialog arguments are passed under key_time, key_content and key_title. The
                // answer becomes ID_OK when the countdown finishes, and the dialog is shown only
                // if an activity is attached.
                val args = Bundle()
                args.putLong("key_time", promptBoxDelegate.mCountDownTime)
                args.putString("key_content", promptBoxDelegate.mText)
                args.putString("key_title", promptBoxDelegate.mTitle)
                val countdownTimeDialog = CountdownTimeDialog()
                countdownTimeDialog.setOnFinish(object : CountdownTimeDialog.OnCountdownFinish {
                    override fun onFinish() {
                        LogTool.writeDebug(TAG, "countdown finish")
                        nowPromptBoxReturnCode = UIConfig.ID_OK
                    }
                })
                countdownTimeDialog.arguments = args
                activity?.let {
                    countdownTimeDialog.show(it.supportFragmentManager, TAG)
                }
            }
        }
    }

    /**
     * Adds the delegate's fragment to the container when needed and shows it. While stopped, it
     * only remembers the delegate for onResume; a later call overwrites an earlier one, so only
     * the last delegate is shown. Pages of the four cached interfaces skip loading here, because
     * showWithUrl already loaded their shared fragments. Other pages take the next fragmentCount
     * as their mainFragmentIndex, which also makes them eligible for replaceBlankFragment.
     */
    fun loadRootFragmentFuncEngine(delegate: UIBaseInterface, isNative: Boolean) {
        // 如果在停止状态，此处先记录，等启动后再进行加载
        if (isStop) {
            resumeDelegate = delegate
            return
        }
        // mainFragmentIndex == -1 说明当前 Fragment 还没有加到 parentFragment 去
        if (delegate.mainFragmentIndex == -1 &&
            delegate !is UIHomePageInterface &&
            delegate !is UIVehiclePageInterface &&
            delegate !is UIFeaturePageInterface &&
            delegate !is UIOBD2HomePageInterface
        ) {
            // Example: with the blank fragment and four boxes at 0 to 4 and no page loaded yet,
            // the first page gets index 5 and fragmentCount becomes 6.
            delegate.mainFragmentIndex = fragmentCount
            // 加载 Fragment 到父类容器
            loadMultipleRootFragment(
                R.id.func_engine_container,
                delegate.mainFragmentIndex,
                delegate.instanceFragment
            )
            // Fragment 加载 ++
            fragmentCount++
        }
        // A native page takes the native slot and clears the non-native one. A non-native page
        // leaves uiCurrentNativeFragment in place, and when uiCurrentFragment is set the exit
        // paths signal it first.
        if (isNative) {
            uiCurrentNativeFragment = delegate.instanceFragment
            uiCurrentFragment = null
        } else {
            uiCurrentFragment = delegate.instanceFragment
        }
        LogTool.writeDebug(TAG, "loadRootFragmentFuncEngine")
        // If the delegate has no fragment here, nothing is shown, but the dialogs below are still
        // closed.
        delegate.instanceFragment?.let {
            showAnyFragment(it)
        }
        DialogUtils.dismissLoading()
        DialogUtils.dismissCommonPromptDialog()
    }

    /**
     * Releases what this fragment holds. It clears the static weak reference so box callbacks stop
     * reaching it, disconnects the connect delegate, closes the exit and loading dialogs, removes
     * every cached box and page fragment, and unregisters from EventBus. Each removal has its own
     * try, so one failed removal does not stop the others.
     */
    override fun onDestroy() {
        super.onDestroy()
        funcEngineJNIMainFragmentWeakReference.clear()
        LogTool.writeLuaFuncEngine(TAG, "onDestroy")
        YSConnectManager.shared.connectDelegate?.disconnect()
        try {
            DialogUtils.dismissLoading()
            mExitLoadingDialog?.dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
        for (value in mMessageBoxFragmentMap.values) {
            try {
                childFragmentManager.beginTransaction().remove(value).commit()
            } catch (e: Exception) {
            }
        }
        for (value in mPageFragmentMap.values) {
            try {
                childFragmentManager.beginTransaction().remove(value).commit()
            } catch (e: Exception) {
            }
        }
        mExitLoadingDialog = null
        currentDelegate = null
        uiCurrentFragment = null
        uiCurrentNativeFragment = null
        EventBus.getDefault().unregister(this)
    }

    /**
     * Replays a load deferred during the stop. It is always replayed as native, whatever isNative
     * the deferred call passed.
     */
    override fun onResume() {
        super.onResume()
        LogTool.writeDebug(TAG, "onResume")
        if (isStop) {
            isStop = false
            // 加载那个保存的 恢复到生命周期之前显示的 而不是普通的onResume
            resumeDelegate?.let {
                loadRootFragmentFuncEngine(it, true)
                resumeDelegate = null
            }
        }
    }

    /**
     * From here until onResume, loadRootFragmentFuncEngine only records the delegate and does not
     * touch fragments.
     */
    override fun onStop() {
        LogTool.writeDebug(TAG, "onStop")
        super.onStop()
        isStop = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusOBDDisconnectClick) {
        LogTool.writeDebug(TAG, "EventbusOBDDisconnectClick")
        // In fenvelio builds, a disconnect ends the flow at once without the exit dialog. It sends
        // ID_BACK to whatever is waiting and sets forceStop so no new page loads. Other builds go
        // through the normal exit.
        if (BaseConfig.FLAVOR.lowercase().startsWith("fenvelio")) {
            // fenvelio 版本：标记蓝牙断开并强制结束当前流程
            YSCarInfoAndroid.shared().SetIsBluetoothDisconnect(true)
            forceStop = true
            // When a non-native page is current, only its return code gets ID_BACK; otherwise the
            // native page and both box answers get it. The box fields go through their setters, so
            // a blocked reader wakes.
            if (uiCurrentFragment != null) {
                uiCurrentFragment!!.nowReturnCode = UIConfig.ID_BACK
            } else {
                currentDelegate?.instanceFragment?.nowReturnCode = UIConfig.ID_BACK
                nowMessageBoxReturnCode = UIConfig.ID_BACK
                nowPromptBoxReturnCode = UIConfig.ID_BACK
            }
        } else {
            exitFunctionExecution()
        }
    }

    /**
     * Any EventbusExitDiag posted on the bus takes the same exit path as the toolbar confirm
     * button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusExitDiag) {
        LogTool.writeDebug(TAG, "EventbusLogOut")
        exitFunctionExecution()
    }

    /**
     * Opens the exit confirmation unless one is already open. Confirming closes it and calls
     * exitFunctionExecution; cancelling only closes it. rootDialog is cleared in both cases, so
     * the next tap can open a new dialog.
     */
    fun clickToolBarHomeButton() {
        if (rootDialog == null) {
            rootDialog = CommonDialog()
                .setTitle(StringUtils.getString(R.string.app_operation_tips))
                .setContent(StringUtils.getString(R.string.diag_exit_tips))
                .setTopButton(StringUtils.getString(R.string.app_sure)) {
                    try {
                        rootDialog?.dismissAllowingStateLoss()
                    } catch (e: Exception) {

                    }
                    rootDialog = null
                    exitFunctionExecution()
                }
                .setBottomButton(StringUtils.getString(R.string.cancel)) {
                    try {
                        rootDialog?.dismissAllowingStateLoss()
                    } catch (e: Exception) {

                    }
                    rootDialog = null
                }.show(activity?.supportFragmentManager)
        }
    }

    fun clickToolBarBackButton() {}

    /**
     * Shows the exiting dialog. On the first call only, it then flags a home exit, sets forceStop
     * and writes ID_BACK to the current wait points; later calls only show the dialog again. The
     * screen closes when the start call returns and the initData worker calls dismiss().
     */
    fun exitFunctionExecution() {
        LogTool.writeDebug(TAG, "exitFunctionExecution exiting...")
        // A failure to show the dialog, for example when the fragment has no manager, is
        // swallowed, so the signalling below still runs.
        try {
            mExitLoadingDialog = LoadingDialog()
            mExitLoadingDialog?.setContent(StringUtils.getString(R.string.diag_exiting))
            if (parentFragment != null) {
                mExitLoadingDialog?.show(requireFragmentManager(), "")
            } else {
                mExitLoadingDialog?.show(requireFragmentManager(), "")
            }
        } catch (e: Exception) {

        }

        if (!forceStop) {
            YSCarInfoAndroid.shared().setIsHomeExit(true)
            forceStop = true
            if (uiCurrentFragment != null) {
                uiCurrentFragment!!.nowReturnCode = UIConfig.ID_BACK
            } else {
                currentDelegate?.instanceFragment?.nowReturnCode = UIConfig.ID_BACK
                nowMessageBoxReturnCode = UIConfig.ID_BACK
                nowPromptBoxReturnCode = UIConfig.ID_BACK
            }
        }
    }

    /**
     * Tears down the session and finishes the host activity. The steps run in order: close loading
     * dialogs, detach and remove the four boxes, stop the SDK, pop this fragment, close the VCI
     * and clear shared car, dashboard and connection state. Then, on the UI thread, it shows the
     * exiting dialog, stops and uploads logs and reports, and finishes the activity without a
     * transition. It is called from the initData worker, so the UI steps are posted.
     */
    fun dismiss() {
        try {
            LogTool.writeDebug(TAG, "dismiss")
            try {
                DialogUtils.dismissLoading()
            } catch (e: Exception) {
                LogTool.writeError(TAG, "dismiss DialogUtils.dismissLoading() error:${e.message}")
            }
            try {
                YSLuaManager.getInstance().dismissLoading()
            } catch (e: Exception) {
                LogTool.writeError(
                    TAG,
                    "dismiss YSLuaManager.getInstance().dismissLoading() error:${e.message}"
                )
            }

            // If the box map is already empty, as on a second call, these casts throw; the outer
            // catch logs the error and every later step is skipped.
            val uimessageBoxMultipleButtonFragment =
                mMessageBoxFragmentMap["/app/func_engine_jni/MessageBox_Multiple_Button"]
                        as UIMessageBoxMultipleButtonFragment
            val uimessageBoxProgressDialogFragment =
                mMessageBoxFragmentMap["/app/func_engine_jni/MessageBox_Progress_Dialog"]
                        as UIMessageBoxProgressDialogFragment
            val uiMessageBoxCountDownFragment =
                mMessageBoxFragmentMap["/app/func_engine_jni/MessageBox_Countdonw"]
                        as UIMessageBoxCountDownFragment
            val uiMessageBoxLoadingFragment =
                mMessageBoxFragmentMap["/app/func_engine_jni/MessageBox_Loading"]
                        as UIMessageBoxLoadingFragment
            // Cleared before the removal below; a showMessageBox after this point throws on its !!
            // lookup.
            mMessageBoxFragmentMap.clear()
            // Posted to the UI thread because this method runs on the worker.
            ThreadUtils.runOnUiThread {
                uimessageBoxMultipleButtonFragment.clearListener()
                uimessageBoxProgressDialogFragment.clearListener()
                uiMessageBoxCountDownFragment.clearListener()
                uiMessageBoxLoadingFragment.clearListener()
            }
            try {
                childFragmentManager.beginTransaction()
                    .remove(uimessageBoxMultipleButtonFragment)
                    .remove(uimessageBoxProgressDialogFragment)
                    .remove(uiMessageBoxCountDownFragment)
                    .remove(uiMessageBoxLoadingFragment)
                    .commit()
            } catch (e: Exception) {
                LogTool.writeError(TAG, "dismiss remove messagebox error:${e.message}")
            }
            YSSDKAndroidHelper.getInstance().stop()
            try {
                fragmentManager?.popBackStack()
            } catch (e: Exception) {
                LogTool.writeCrash(TAG, "dismiss fragmentManager?.popBackStack() error:${e.message}")
            }
            YSSDKAndroidHelper.getInstance().closeVCI()
            YSSDKAndroidHelper.getInstance().updateVoltage()
            YSCarInfoAndroid.shared().clear()
            YSDashboardChartDataAndroid.instance?.clearAll()
            // With the connect delegate dropped, the next initData records an empty firmware name
            // until a new delegate is set.
            YSConnectManager.shared.connectDelegate = null
            YSConnectManager.isLogEnabled = true
            ThreadUtils.runOnUiThread {
                // Reuses the dialog from exitFunctionExecution when there is one, or creates a new
                // one. It is shown only with a parent fragment and only if not already visible.
                if (mExitLoadingDialog == null) {
                    mExitLoadingDialog = LoadingDialog()
                }
                mExitLoadingDialog?.setContent(StringUtils.getString(R.string.diag_exiting))
                if (parentFragment != null) {
                    if (mExitLoadingDialog?.isVisible != true) {
                        try {
                            mExitLoadingDialog?.show(parentFragmentManager, "")
                        } catch (e: Exception) {
                            LogTool.writeError(TAG, "dismiss error:${e.message}")
                        }
                    }
                }
                LogTool.writeDebug(TAG, "activity.finish()")
                LogToolManager.shared().stopVehicleLog()
                LogTool.startUploadLog()
                ReportManager.shared.uploadAll()
                // Finishes after the uploads have started; overridePendingTransition(0, 0) turns
                // off the exit animation.
                activity?.finish()
                activity?.overridePendingTransition(0, 0)
            }

        } catch (e: Exception) {
            LogTool.writeCrash(TAG, "dismiss error:${e.message}")
        }
    }

    /**
     * Copies the asset with the given name into the app's files directory under the same name,
     * replacing any file already there. It copies in 1024-byte chunks: a 2500-byte asset takes
     * reads of 1024, 1024 and 452 bytes before read returns -1. An IOException is printed, not
     * thrown.
     */
    fun copyfile(name: String) {
        try {
            // 从assets目录打开输入流读取文件内容
            val open = Utils.getApp().assets.open(name)
            // 创建目标文件
            val currentFile = Utils.getApp().filesDir.absolutePath + File.separator + name
            // 创建输出流
            val out = FileOutputStream(currentFile)
            val buf = ByteArray(1024)
            var len: Int
            while (true) {
                len = open.read(buf)
                if (len == -1) {
                    break
                }
                out.write(buf, 0, len)
            }
            out.flush()
            out.close()
            open.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /** 移除掉不需要的界面 */
    @Throws(InterruptedException::class)
    fun clearAllFragment() {
        // Runs on the worker threads started by showWithUrl. A fragment that is still current goes
        // back to the tail and the loop pauses 100 ms, so the loop continues until that fragment
        // stops being current. Other fragments are removed. An exception on one entry is swallowed
        // and the loop moves on.
        while (!waitClearFragment.isEmpty()) {
            val take = waitClearFragment.take()
            try {
                if (uiCurrentFragment == take || uiCurrentNativeFragment == take) {
                    // 当前的uiCurrentFragment还在展示那么久跳过 在加入 等待下次删除
                    waitClearFragment.add(take)
                    Thread.sleep(100)
                } else {
                    LogTool.writeDebug(TAG, "clearAllFragment ${take::class.java.simpleName}")
                    // Committed from a worker thread; commit only schedules the transaction to run
                    // on the main thread.
                    childFragmentManager.beginTransaction().remove(take).commit()
                }
            } catch (e: Exception) {
            }
        }
    }

    /** 将不再显示的界面加入待清理队列 */
    fun replaceBlankFragment(delegate: UIBaseInterface) {
        // Delegates still at index -1 are not queued; this includes the cached home, vehicle,
        // feature and OBD2 home pages that loadRootFragmentFuncEngine never indexes.
        if (delegate.mainFragmentIndex == -1) {
            return
        }
        // The !! throws if the delegate has an index but no fragment.
        waitClearFragment.add(delegate.instanceFragment!!)
    }

    /**
     * Route argument keys and state shared by all instances. Each key must match the name the
     * caller puts on the route.
     */
    companion object {
        var uimainStartTimestamp = 0L
        /** TopView */
        const val isShowTopViewFlag = "isShowTopViewFLAG"
        /**
         * BottomView*/
        const val isShowBottomViewFlag = "isShowBottomViewFLAG"
        /** 底部 VIN 车辆信息 */
        const val isShowBottomVINCarInfoFlag = "isShowBottomVINCarInfoFLAG"

        const val VehicleCode = "VehicleCode"
        const val VehicleName = "VehicleName"
        const val FunctionModel = "FunctionModel"
        const val TopViewConfig = "TopViewConfig"
        const val BrandName = "BrandName"
        const val YSEntryInfo = "YSEntryInfo"
        /**
         * Lazy, so the class name is read once, on first use.
         */
        private val TAG by lazy { UIMainFragment::class.java.simpleName }

        /**
         * Set by initData; reading or clearing it before that throws, as with any lateinit
         * property.
         */
        lateinit var funcEngineJNIMainFragmentWeakReference: WeakReference<UIMainFragment>

        /** Demo 模式标记 */
        var isDemo = false
            set(value) {
                // Copies the flag into UserInfo first, so both hold the same value after every
                // assignment, including the reset in initData.
                UserInfo.isDemo = value
                field = value
            }
    }
}
