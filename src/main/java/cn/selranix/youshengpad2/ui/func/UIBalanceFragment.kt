/*
 * Hosts a FenveLioBalanceFragment in root_layout and wires its two callbacks. Back sets the back
 * return code and resets billing. A click opens a coins-detail page on a worker thread and waits
 * until that page returns back. It then asks the main fragment to reload this screen's delegate in
 * non-native mode, since selfIsNative is set false at construction.
 */
package cn.selranix.youshengpad2.ui.func

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFuncBinding
import com.draremex.porsche_project.fragment.FenveLioBalanceFragment
import com.fenvelio.fenvelio.R
import kotlin.concurrent.thread

@Route(path = UIBalanceFragment.AROUTE_KEY)
class UIBalanceFragment(): UIDiagBaseFragment() {

    companion object{
        private val TAG: String by lazy { UIBalanceFragment::class.java.simpleName }
        const val AROUTE_KEY: String = "/app/func_engine_jni/Balance"
    }

    private lateinit var rootLayout: FrameLayout

    //图层组
    val tempLayoutId: Int by lazy { 0 }
    val tempViewBinding: ViewBinding by lazy { FragmentFuncEngineJniFuncBinding.inflate(layoutInflater) }
    //图层缓存
    private val mViewBinding: FragmentFuncEngineJniFuncBinding by lazy { viewBinding as FragmentFuncEngineJniFuncBinding }

    //初始化类
    init {
        returnCodeType = UIConfig.STYLE_BLOCK
        // Passed to loadRootFragmentFuncEngine when the coins page closes.
        selfIsNative = false
    }

    override fun initData() {
    }

    override fun initView() {
        rootLayout = mViewBinding.rootLayout
        initListener()
        replaceFragment(R.id.root_layout, FenveLioBalanceFragment().apply{
            setBackListener {
                setNowReturnCode(UIConfig.ID_BACK)
                this.resetBilling()
            }
            setClickListener {
                // Runs off the UI thread because the loop below blocks until the coins page
                // returns.
                thread {
                    //折腾页面，随用随销
                    val tempDelegate = UICoinsDetailDelegate()
                    // Each Show(false) call returns a code; any code other than ID_BACK shows the
                    // page again.
                    while(tempDelegate.Show(false) != UIConfig.ID_BACK){}
                    // Skipped when no delegate is set or the main fragment's weak reference has
                    // been cleared.
                    mDelegate?.let { it1 ->
                        (UIMainFragment.funcEngineJNIMainFragmentWeakReference.get() as UIMainFragment?)
                            ?.loadRootFragmentFuncEngine(it1, this@UIBalanceFragment.selfIsNative)
                    }
                    // When forceStop is set after the reload, this screen also returns back.
                    if(forceStop){
                        setNowReturnCode(UIConfig.ID_BACK)
                    }
                }
            }
        })
    }

    private fun initListener() {

    }


    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    private val mDelegate: UIBalanceDelegate?
        get() {
            return if(mBaseDelegate == null) null
            else mBaseDelegate as UIBalanceDelegate
        }
}
