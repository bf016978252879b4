/*
 * Keeps one shared instance each of a loading dialog, a prompt dialog, a no-network dialog and an
 * OBD disconnect dialog. Each show method creates its dialog and shows it only when none is
 * already tracked, so repeat calls do nothing while one is present. The loading and prompt dialogs
 * are closed in two steps: a dismiss call lowers a counter and posts a runnable to the main
 * handler. The runnable then closes the dialog and clears its reference only once the counter is
 * at or below zero. The public methods are @Synchronized, and the runnables lock on the
 * DialogUtils class object.
 */
package com.draremex.porsche_project.ui.dialog

import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import cn.selranix.logtool.LogTool
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.talmedex.Constants
import com.talmedex.base.BaseConfig
import com.talmedex.dialog.LoadingDialog
import com.talmedex.eventBus.EventbusOBDDisconnectClick
import com.talmedex.utils.ApplicationUtils
import java.util.Locale
import org.greenrobot.eventbus.EventBus

object DialogUtils {
    private const val TAG = "DialogUtils"
    /**
     * A non-null value blocks showLoading until the dismiss runnable clears it.
     */
    private var loadingView: LoadingDialog? = null
    private var commonPromptDialog: CommonPromptDialog? = null
    private var unConnectObdDialog: UnConnectObdDialog? = null
    private var networkErrorDialog: NetworkErrorDialog? = null
    /**
     * Raised once per created loading dialog and lowered by each dismissLoading. For example, show
     * brings it to 1, and one dismiss brings it to 0, which lets the runnable close the dialog.
     */
    private var LOADING_SHOW_TIME = 0
    private var PROMPT_SHOW_TIME = 0
    private val mDismissRunable = Runnable {
        synchronized(DialogUtils::class.java) {
            if (LOADING_SHOW_TIME <= 0) {
                // If the dialog is not added yet, the reference and counter are left as they are.
                if (loadingView != null && loadingView!!.isAdded) {
                    LogTool.writeDebug(TAG, "loadingView.dismiss()")
                    try {
                        loadingView?.dismissAllowingStateLoss()
                    } catch (e: Exception) {
                    }
                    loadingView?.dismiss()
                    loadingView = null
                    // The counter is reset so it starts again from zero for the next show.
                    LOADING_SHOW_TIME = 0
                }
            }
        }
    }

    private val mDismissPromptRunnable = Runnable {
        synchronized(DialogUtils::class.java) {
            // Works like the loading runnable, but for the prompt dialog and its counter.
            if (PROMPT_SHOW_TIME <= 0) {
                if (commonPromptDialog != null && commonPromptDialog!!.isAdded) {
                    LogTool.writeDebug(TAG, "commonPromptDialog.dismiss()")
                    try {
                        commonPromptDialog?.dismissAllowingStateLoss()
                    } catch (e: Exception) {
                    }
                    commonPromptDialog = null
                    PROMPT_SHOW_TIME = 0
                }
            }
        }
    }


    @Synchronized
    fun dismissCommonPromptDialog() {
        // Only lowers the counter here, and the dialog is closed later on the main thread.
        PROMPT_SHOW_TIME--
        ThreadUtils.getMainHandler().post(mDismissPromptRunnable)
    }

    /**
     * 隐藏dialog加载框
     */
    @Synchronized
    fun dismissLoading() {
        LOADING_SHOW_TIME--
        ThreadUtils.getMainHandler().post(mDismissRunable)
    }

    /**
     * 展示通用提示框
     */
    @Synchronized
    fun showCommonPromptDialog(
        fragmentManager: FragmentManager,
        title: String? = null,
        content: String = "",
    ) {
        // A second call while a prompt is tracked is ignored, so its title and content are not
        // applied.
        if (commonPromptDialog != null) {
            return
        }
        LogTool.writeDebug(TAG, "showCommonPromptDialog")
        PROMPT_SHOW_TIME++
        commonPromptDialog = CommonPromptDialog()
        // With a null title, the dialog keeps whatever title it starts with.
        title?.let {
            commonPromptDialog?.setTitle(it)
        }
        commonPromptDialog?.setContent(content)
        commonPromptDialog?.setCommonGravity(Gravity.CENTER)
        commonPromptDialog?.setCommonOutCancel(false)
        // Width is 0.8 times SizeUtils.px2dp(ScreenUtils.getScreenWidth()), truncated. For example, 1080 gives 864.
        commonPromptDialog?.setCommonWidth((SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()) * 0.8).toInt())
        commonPromptDialog?.show(fragmentManager, "CommonPromptDialog")

    }

    /**
     * 展示加载框
     */
    @Synchronized
    fun showLoading(
        fragmentManager: FragmentManager,
        content: String = "",
        jsonName: String = ""
    ) {
        if (loadingView != null) {
            return
        }
        // The counter is raised before show, so it goes up even when show then throws.
        LOADING_SHOW_TIME++
        loadingView = LoadingDialog()
        loadingView?.setImageView(jsonName)
        loadingView?.setContent(content)
        // A failed show is swallowed, and loadingView is cleared so a later show can run.
        try {
            loadingView?.show(fragmentManager, "LoadingView")
        } catch (e: Exception) {
            loadingView = null
        }
    }

    /**
     * 展示无网络提示框
     */
    @Synchronized
    fun showNoNetworkDialog() {
        // Never shown for flavors whose lowercased name starts with "fenvelio".
        if (!BaseConfig.FLAVOR.lowercase(Locale.ROOT).startsWith("fenvelio")) {
            // With no top activity nothing is added, but the dialog instance is still created and
            // kept.
            val mTopActivity: FragmentActivity? = ApplicationUtils.instance.topActivity
            if (null == networkErrorDialog) {
                networkErrorDialog = NetworkErrorDialog()
            }
            // The isAdded check stops the same fragment from being added twice.
            if (!networkErrorDialog!!.isAdded && null != mTopActivity) {
                networkErrorDialog?.let {
                    mTopActivity.supportFragmentManager.beginTransaction()
                        .add(
                            it, "networkErrorDialog"
                        )
                        .commitAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Starts at 0, so the first showUnConnectDialog call always passes the time check.
     */
    private var lastTime = 0L

    @Synchronized
    fun showUnConnectDialog() {
        // A set flag suppresses exactly one call and is cleared, so the next call runs normally.
        if (Constants.isClickDisConnectOBD) {
            Constants.isClickDisConnectOBD = false
            return
        }
        val now: Long = System.currentTimeMillis()
        // show the dialog at most once every 2000ms
        if (now - lastTime > 2000) {
            // The time is recorded even when the dialog ends up not being added. For example,
            // calls at 10000 and 11500 give a show and then a skip, and a call at 12001 passes
            // again.
            lastTime = now
            val mTopActivity: FragmentActivity? = ApplicationUtils.instance.topActivity
            if (null == unConnectObdDialog) {
                unConnectObdDialog = UnConnectObdDialog()
            }
            if (!unConnectObdDialog!!.isAdded) {
                // Both buttons post the same disconnect event and then dismiss. They are set again
                // on every show.
                unConnectObdDialog?.setTopButton {
                    EventBus.getDefault().post(EventbusOBDDisconnectClick())
                    it.dismiss()
                }
                unConnectObdDialog?.setBottomButton {
                    EventBus.getDefault().post(EventbusOBDDisconnectClick())
                    it.dismiss()
                }
                unConnectObdDialog?.let {
                    // With no top activity, the null-safe chain adds nothing.
                    mTopActivity?.supportFragmentManager?.beginTransaction()
                        ?.add(
                            it, "UnConnectObdDialog"
                        )
                        ?.commitAllowingStateLoss()
                }
            }
        }

    }
}
