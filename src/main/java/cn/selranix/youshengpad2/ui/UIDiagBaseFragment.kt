/*
 * Base fragment for diagnostic screens that passes a user's answer from the UI to a waiting
 * diagnostic thread and shows or hides shared top and bottom bars. A call to setNowReturnCode
 * stores the code and releases a semaphore permit. The diagnostic side reads resultCode, which
 * either blocks on that semaphore or polls, and gives ID_CANCEL once forceStop is true. Review
 * support needs prepareReviewInfo to succeed before showReviewInfo can launch anything.
 */
package cn.selranix.youshengpad2.ui

import android.app.Activity
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.bottomview.UINewBottomView
import cn.selranix.youshengpad2.ui.topview.UINewTopView
import cn.selranix.ysandroidsdk.ysui.UIBaseInterface
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.base.jetpackmvvm.ext.util.toJson
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import java.util.concurrent.Semaphore

/**
 *  描述：诊断Fragment基类
 */
@Suppress("UNUSED")
abstract class UIDiagBaseFragment : DiagBaseFragment() {
    /**
     * Lazy, so the log tag is the concrete subclass's simple name.
     */
    private val TAG: String by lazy { javaClass.simpleName }
    var mTopView: UINewTopView? = null
    var mBottomView: UINewBottomView? = null
    var mBaseDelegate: UIBaseInterface? = null
    var selfIsNative: Boolean = true // 是否使用本地的UI

    // 显示底部 View
    var isShowBottomView = 0 // 是否显示底部按钮
        set(value) {
            field = value
            // Applied at once; if mBottomView is still null only the field changes and nothing is
            // shown.
            setBottomViewVisibility(value)
        }

    // 显示 TopView
    var isShowTopView = 0 // 是否显示顶部导航栏
        set(value) {
            field = value
            setTopViewVisibility(value)
        }

    var isShowTopInfoView = 0 // 是否显示顶导航栏中间的信息
        set(value) {
            field = value
            setTopInfoViewVisibility(value)
        }

    // 显示 VIN
    var isShowVINCarInfo = 0 // 是否显示顶部 VIN 的中信息
        set(value) {
            field = value
            setViewVINCarInfoVisibility(value)
        }

    var returnCodeType = UIConfig.STYLE_BLOCK // 是否需要阻塞
    private var _nowReturnCode = UIConfig.ID_NOTHING
        set(value) {
            field = value
            if (value != UIConfig.ID_NOTHING) {
                LogTool.writeDebug(TAG, "${this::class.simpleName} nowReturnCode: $value")
            }
            // 唤醒等待返回值的线程
            returnCodeSemaphore.release()
        }
    /**
     * Starts with zero permits, so a blocking read waits for the first assignment; every
     * assignment to _nowReturnCode adds one permit, even a reset to ID_NOTHING.
     */
    private val returnCodeSemaphore = Semaphore(0)

    /**
     * True once the main fragment can no longer be reached through its weak reference; otherwise
     * that fragment's own flag decides.
     */
    val forceStop: Boolean
        get() = if (UIMainFragment.funcEngineJNIMainFragmentWeakReference.get() == null) {
            true
        } else {
            UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()!!.forceStop
        }

    // Read and written as a property by Kotlin callers; the accessors get their own JVM names so
    // the open getNowReturnCode/setNowReturnCode pair below stays what subclasses override.
    var nowReturnCode: Long
        @JvmName("readNowReturnCode") get() = _nowReturnCode
        @JvmName("writeNowReturnCode") set(value) = setNowReturnCode(value)

    open fun getNowReturnCode(): Long = _nowReturnCode

    /**
     * Blocking mode waits for a code other than ID_NOTHING and returns it without clearing it.
     * Polling mode returns the current value at once and clears it so it is not read twice; when
     * there is no code it sleeps 10 ms so callers that loop do not spin.
     */
    val resultCode: Long
        get() {
            if (returnCodeType == UIConfig.STYLE_BLOCK) {
                if (!forceStop) {
                    /**
                     * 阻塞直到获取返回值
                     */
                    do {
                        // A wake-up caused by a reset to ID_NOTHING just waits again. Example: two
                        // answers set before this runs release two permits; the loop takes one and
                        // sees the latest code, and drainPermits removes the other.
                        returnCodeSemaphore.acquire()
                    } while (_nowReturnCode == UIConfig.ID_NOTHING)
                } else {
                    return UIConfig.ID_CANCEL
                }
                val ret = if (forceStop) UIConfig.ID_CANCEL else _nowReturnCode
                /**
                 * 其余信号量全部清空，方式诊断程序中将信号量作为返回值
                 */
                returnCodeSemaphore.drainPermits()
                return ret
            } else {
                val ret = if (forceStop) UIConfig.ID_CANCEL else _nowReturnCode
                /**
                 * 非阻塞直接返回已得到的值
                 */
                if (_nowReturnCode != UIConfig.ID_NOTHING) {
                    // Goes through the setter, so this reset also releases a permit.
                    _nowReturnCode = UIConfig.ID_NOTHING
                } else {
                    Thread.sleep(10)
                }
                return ret
            }
        }

    /**
     * Like forceStop, this is true when the main fragment is gone.
     */
    val isAutoScanFragment: Boolean
        get() = if (UIMainFragment.funcEngineJNIMainFragmentWeakReference.get() == null) {
            true
        } else {
            UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()!!.isAutoScanFragment
        }

    /**
     * An override that never reaches this base version leaves blocking readers of resultCode
     * waiting.
     */
    open fun setNowReturnCode(data: Long) {
        _nowReturnCode = data
    }

    /**
     * These visibility helpers do nothing while the target view is null.
     */
    fun setTopViewVisibility(value: Int) {
        if (mTopView != null) {
            mTopView!!.visibility = value
        }
    }

    fun setViewVINCarInfoVisibility(value: Int) {
        if (mTopView != null) {
            mTopView!!.carInfoView.visibility = value
        }
    }

    fun setTopInfoViewVisibility(value: Int) {
        if (mTopView != null) {
            mTopView!!.infoView.visibility = value
        }
    }

    fun setBottomViewVisibility(value: Int) {
        if (mBottomView != null) {
            mBottomView!!.visibility = value
        }
    }

    /**
     * Clears only the top bar's listeners.
     */
    open fun clearListener() {
        if (mTopView != null) {
            mTopView!!.clearListener()
        }
    }

    /**
     * The soft keyboard is hidden on start, pause and stop.
     */
    override fun onStop() {
        super.onStop()
        hideSoftInput()
    }

    override fun onDestroy() {
        super.onDestroy()
        mBaseDelegate = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        hideSoftInput()
    }

    override fun onStart() {
        super.onStart()
        hideSoftInput()
    }

    override fun onActivityBackPressed() {
        super.onActivityBackPressed()
    }

    private var manager: ReviewManager? = null
    private var reviewInfo: ReviewInfo? = null

    /**
     * The ReviewInfo arrives asynchronously, and the callback runs only on success, when
     * showReviewInfo becomes usable; failures are only logged.
     */
    fun prepareReviewInfo(activity: Activity,getReviewInfoCallback:(()->Unit)? = null) {
        try {
            manager = ReviewManagerFactory.create(activity)
            val request = manager?.requestReviewFlow()
            request?.addOnCompleteListener { task ->
                if (task.isSuccessful){
                    // We can get the ReviewInfo object
                    LogTool.writeDebug(TAG, "prepareReviewInfo: ${task.result}")
                    reviewInfo = task.result
                    getReviewInfoCallback?.invoke()
                } else {
                    // There was some problem, continue regardless of the result.
                    val ex  = task.exception
                    if(ex is ReviewException) {
                        val reviewErrorCode = ex.errorCode
                        LogTool.writeDebug(TAG, "prepareReviewInfo: $reviewErrorCode")
                    }
                    LogTool.writeDebug(TAG, "prepareReviewInfo: ${task.exception}")
                }
            }
        }catch (e: Exception){
            LogTool.writeDebug(TAG, "prepareReviewInfo: $e")
        }
    }

    fun showReviewInfo(activity: Activity) {
        try {
            // With no prepared ReviewInfo there is nothing to launch; a null manager also leaves
            // flow null, so no listener is added.
            val flow: Task<Void>? = if (reviewInfo == null) {
                LogTool.writeDebug(TAG, "showReviewInfo: reviewInfo is null")
                return
            } else {
                manager?.launchReviewFlow(activity, reviewInfo!!)
            }
            flow?.addOnCompleteListener { task ->
                LogTool.writeDebug(TAG, "showReviewInfo: ${if (task.isSuccessful) task.result else task.exception}")
                LogTool.writeDebug(TAG, "showReviewInfo: ${task.toJson()}")
                // The flow has finished. The API does not indicate whether the user
                // reviewed or not, or even whether the review dialog was shown. Thus, no
                // matter the result, we continue our app flow.
            }
        }catch (e: Exception){
            LogTool.writeDebug(TAG, "showReviewInfo: $e")
        }
    }



}
