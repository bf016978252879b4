/*
 * Shows a MessageListFragment and, when a message is clicked, opens that message's detail page
 * from a background thread. The thread builds a UIMessageDetailDelegate and keeps calling
 * Show(false) until it returns ID_BACK. It then asks the main fragment to reload this page with
 * the current delegate. Pressing back on the list, or a forceStop seen after the detail page
 * closes, reports ID_BACK through setNowReturnCode.
 */
package cn.selranix.youshengpad2.ui.func

import android.widget.FrameLayout

import androidx.viewbinding.ViewBinding

import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFuncBinding
import com.draremex.porsche_project.fragment.MessageListFragment
import com.fenvelio.fenvelio.R

import kotlin.concurrent.thread

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = UIMessageFragment.AROUTE_KEY)
class UIMessageFragment : UIDiagBaseFragment() {

    private lateinit var rootLayout: FrameLayout

    val tempLayoutId by lazy { 0 }

    val tempViewBinding: ViewBinding by lazy {
        FragmentFuncEngineJniFuncBinding.inflate(layoutInflater)
    }

    private val mViewBinding by lazy {
        getViewBinding() as FragmentFuncEngineJniFuncBinding
    }

    init {
        returnCodeType = UIConfig.STYLE_BLOCK
        // Passed later to loadRootFragmentFuncEngine when the list page is reloaded after a detail
        // view closes.
        selfIsNative = false
    }


    private val mDelegate: UIMessageDelegate?
        get() = if (mBaseDelegate == null) {
            null
        } else {
            mBaseDelegate as UIMessageDelegate
        }

    companion object {
        private val TAG: String by lazy { UIMessageFragment::class.java.simpleName }
        const val AROUTE_KEY = "/app/func_engine_jni/message"
    }

    /**
     * 初始化监听
     */
    private fun initListener() {

    }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    override fun initData() {

    }


    override fun initView() {
        rootLayout = mViewBinding.rootLayout
        initListener()

        val fragment = MessageListFragment()
        fragment.setBackListener {
            setNowReturnCode(UIConfig.ID_BACK)
        }
        fragment.setClickListener { messageBean ->
            thread {
                val delegate = UIMessageDetailDelegate()
                delegate.messageBean = messageBean

                // Block until the detail page is closed with the back code
                while (delegate.Show(false) != UIConfig.ID_BACK) {

                }
                // Read only after the detail page closes; if no delegate is attached, the reload
                // is skipped.
                val mainDelegate = mDelegate
                if (mainDelegate != null) {
                    // The weak reference may have been cleared, in which case get returns null and
                    // the safe call does nothing.
                    val mainFragment =
                        UIMainFragment.funcEngineJNIMainFragmentWeakReference.get() as UIMainFragment?
                    mainFragment?.loadRootFragmentFuncEngine(
                        mainDelegate,
                        this@UIMessageFragment.selfIsNative
                    )
                }
                // forceStop is checked only after the detail page has returned ID_BACK and the
                // reload has been attempted.
                if (forceStop) {
                    setNowReturnCode(UIConfig.ID_BACK)
                }
            }
        }

        replaceFragment(R.id.root_layout, fragment)

    }

}
