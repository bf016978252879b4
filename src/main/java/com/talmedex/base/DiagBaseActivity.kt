/*
 * A base activity that other screens extend to share common setup. On creation it registers itself
 * with ApplicationUtils, keeps the screen on, enables the action bar's up button when there is an
 * action bar, and switches the status bar to light text. It also forwards each network state from
 * NetworkStateManager to the overridable onNetworkStateChanged. onDestroy unregisters it from
 * ApplicationUtils, the home button finishes it, and low-memory and trim-memory callbacks are
 * logged through LogTool.
 */
package com.talmedex.base

import android.content.ComponentCallbacks2
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import cn.selranix.logtool.LogTool
import com.base.jetpackmvvm.network.manager.NetState
import com.base.jetpackmvvm.network.manager.NetworkStateManager
import com.gyf.immersionbar.ImmersionBar
import com.talmedex.utils.ApplicationUtils
import java.util.LinkedList
import me.yokeyword.fragmentation.SupportActivity

open class DiagBaseActivity : SupportActivity(), ComponentCallbacks2 {
    private var mEnableNotifyAPI = true

    private var mEnableEndNotifyAPI = false


    companion object {
        private const val TAG = "BaseActivity"

        /**
         * Visits root and every descendant depth-first. It uses the LinkedList as an explicit
         * stack instead of recursion, so deep view trees cannot overflow the call stack.
         */
        fun traverseView(root: View) {
            val list: LinkedList<View> = LinkedList()
            list.push(root)
            while (!list.isEmpty()) {
                val view: View = list.pop()
                if (view is ViewGroup) {
                    val viewGroup: ViewGroup = view as ViewGroup
                    for (i in 0 until viewGroup.childCount) {
                        val child: View = viewGroup.getChildAt(i)
                        list.push(child)
                    }
                }
            }

        }
    }

    protected fun changeStatusBarColor() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()
    }

    /**
     * Receives each value delivered by the observer registered in onCreate. The default body
     * ignores it, so subclasses override this to react to network changes.
     */
    protected open fun onNetworkStateChanged(netState: NetState?) {

    }


    override fun onContentChanged() {
        super.onContentChanged()
        val view = window.decorView.findViewById<ViewGroup>(android.R.id.content)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with removeActivity in onDestroy, so each created activity is added once and
        // removed once.
        ApplicationUtils.instance.addActivity(this)

        //保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        //设置返回图标
        supportActionBar?.let {
            it.setHomeButtonEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
        }

        changeStatusBarColor()

        // This activity is passed as the owner, which ties the observer to its lifecycle.
        NetworkStateManager.instance.mNetworkStateCallback.observe(this) {
            onNetworkStateChanged(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ApplicationUtils.instance.removeActivity(this)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        LogTool.writeImportant(TAG, "onLowMemory: ")
    }

    /**
     * The home item finishes the activity but still falls through, so the superclass result is
     * returned for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }

        }
        return super.onOptionsItemSelected(item)
    }


    fun setAPINotifyEnable(enable: Boolean) {
        mEnableNotifyAPI = enable
    }

    fun setAPIEndNotifyEnable(enable: Boolean) {
        mEnableEndNotifyAPI = enable
    }

    override fun onResume() {
        super.onResume()
        setAPIEndNotifyEnable(mEnableEndNotifyAPI)
        setAPINotifyEnable(mEnableNotifyAPI)
    }


    /**
     * Only the seven listed levels are logged; any other level passes silently after the
     * superclass call.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)

        when (level) {
            TRIM_MEMORY_RUNNING_MODERATE -> LogTool.writeImportant(TAG, "onTrimMemory: TRIM_MEMORY_RUNNING_MODERATE")
            TRIM_MEMORY_RUNNING_LOW -> LogTool.writeImportant(TAG, "onTrimMemory: TRIM_MEMORY_RUNNING_LOW")
            TRIM_MEMORY_RUNNING_CRITICAL -> LogTool.writeImportant(TAG, "onTrimMemory: TRIM_MEMORY_RUNNING_CRITICAL")
            TRIM_MEMORY_UI_HIDDEN -> LogTool.writeImportant(TAG, "onTrimMemory: TRIM_MEMORY_UI_HIDDEN")
            TRIM_MEMORY_BACKGROUND -> LogTool.writeImportant(TAG, "onTrimMemory: TRIM_MEMORY_BACKGROUND")
            TRIM_MEMORY_MODERATE -> LogTool.writeImportant(TAG, "onTrimMemory: TRIM_MEMORY_MODERATE")
            TRIM_MEMORY_COMPLETE -> LogTool.writeImportant(TAG, "onTrimMemory: TRIM_MEMORY_COMPLETE")
        }
    }
}
