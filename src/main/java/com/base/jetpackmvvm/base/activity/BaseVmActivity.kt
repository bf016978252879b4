/*
 * Base activity that builds a typed ViewModel, sets the content view and wires subclass hooks in a
 * fixed order during onCreate. Content comes from initDataBind() when it returns a view, otherwise
 * from layoutId(). Then the ViewModel is created, initView and createObserver run, and network
 * state changes are forwarded to onNetworkStateChanged. It also pins the font scale and logs
 * memory callbacks.
 */
package com.base.jetpackmvvm.base.activity

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import cn.selranix.logtool.LogTool
import com.base.jetpackmvvm.base.viewmodel.BaseViewModel
import com.base.jetpackmvvm.ext.getVmClazz
import com.base.jetpackmvvm.network.manager.NetState
import com.base.jetpackmvvm.network.manager.NetworkStateManager
import com.blankj.utilcode.util.StringUtils
import com.gyf.immersionbar.ImmersionBar
import com.talmedex.ysbase.R
import me.yokeyword.fragmentation.SupportActivity

abstract class BaseVmActivity<VM : BaseViewModel> : SupportActivity(), ComponentCallbacks2  {

    /**
     * Assigned in init before initView runs, so subclasses can use it from initView onward;
     * reading it before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: VM
    abstract fun layoutId(): Int

    /**
     * 初始化view
     */
    abstract fun initView(savedInstanceState: Bundle?)

    private fun createViewModel(): VM {
        return ViewModelProvider(this).get(getVmClazz(this))
    }

    /**
     * 打开等待框
     */
    abstract fun showLoading(message: String = StringUtils.getString(R.string.request_network))

    /**
     * 关闭等待框
     */
    abstract fun dismissLoading()

    /**
     * LiveData 回调
     */
    abstract fun createObserver()

    /**
     * 通知栏点击事件
     * @param actionID：通知栏上的每个小功能点的客户定义id
     */
    abstract fun notificationActionID(actionID:String)

    /**
     * The ViewModel must exist before initView and createObserver, since both may read mViewModel.
     * The network observer is tied to this activity as lifecycle owner.
     */
    private fun init(savedInstanceState: Bundle?) {
        //创建 ViewModel
        mViewModel = createViewModel()
        //创建绑定观察者
        initView(savedInstanceState)
        createObserver()
        NetworkStateManager.instance.mNetworkStateCallback.observe(this){
            onNetworkStateChanged(it)
        }
    }

    /**
     * 网络变化监听 子类重写
     */
    open fun onNetworkStateChanged(netState: NetState) {}

    /**
     * Forces fontScale to 1 so the system font-size setting does not resize this activity's text.
     * It has to run from attachBaseContext because applyOverrideConfiguration throws once the
     * activity's resources have been created.
     */
    private fun overrideFontScale(context: Context?) {
        if (context == null) return
        val configuration = context.resources.configuration
        configuration.fontScale = 1F         // 0.85 小, 1 标准大小, 1.15 大，1.3假适老
        applyOverrideConfiguration(configuration)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
       overrideFontScale(newBase)
    }

    /**
     * 绑定dataBinding
     */
    open fun initDataBind(): View? {
        return null
    }

    /**
     * The intent is read before super.onCreate, but notificationActionID is only called after
     * init, so the subclass's views and ViewModel already exist. A missing "actionID" extra skips
     * that call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Pads the flags to eight hex digits, for example 0x10000000 logs as "10000000".
        val flags = String.format("%08x", intent.flags)
        Log.i("APP", "initView intent.flags = $flags")
        val actionID = intent.getStringExtra("actionID")
        LogTool.writeDebug("APP", "actionID = $actionID")
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()
        // A non-null view from initDataBind takes precedence, and layoutId() is then ignored.
        val databind = initDataBind()
        if (databind == null)
            setContentView(layoutId())
        else
            setContentView(databind)

        init(savedInstanceState)
        if(actionID != null) {
            notificationActionID(actionID)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        val simpleName = javaClass.simpleName
        LogTool.writeImportant(simpleName, "onLowMemory")
    }

    /**
     * Each listed trim level is only logged under the class's simple name. Any other level is
     * ignored.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        val simpleName = javaClass.simpleName
        when (level) {
            TRIM_MEMORY_RUNNING_MODERATE -> LogTool.writeImportant(
                simpleName,
                "onTrimMemory: TRIM_MEMORY_RUNNING_MODERATE"
            )
            TRIM_MEMORY_RUNNING_LOW -> LogTool.writeImportant(
                simpleName,
                "onTrimMemory: TRIM_MEMORY_RUNNING_LOW"
            )
            TRIM_MEMORY_RUNNING_CRITICAL -> LogTool.writeImportant(
                simpleName,
                "onTrimMemory: TRIM_MEMORY_RUNNING_CRITICAL"
            )
            TRIM_MEMORY_UI_HIDDEN -> LogTool.writeImportant(
                simpleName,
                "onTrimMemory: TRIM_MEMORY_UI_HIDDEN"
            )
            TRIM_MEMORY_BACKGROUND -> LogTool.writeImportant(
                simpleName,
                "onTrimMemory: TRIM_MEMORY_BACKGROUND"
            )
            TRIM_MEMORY_MODERATE -> LogTool.writeImportant(
                simpleName,
                "onTrimMemory: TRIM_MEMORY_MODERATE"
            )
            TRIM_MEMORY_COMPLETE -> LogTool.writeImportant(
                simpleName,
                "onTrimMemory: TRIM_MEMORY_COMPLETE"
            )
            else -> {}
        }
    }
}
