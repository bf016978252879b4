/*
 * Hosts the routed ConversionFragment in a page whose return-code style is block, and reacts to
 * its click codes. Code 1 sets the return code to back. Code 2 opens the language page on a worker
 * thread. Once that page returns ID_BACK, the conversion delegate, if present, is reloaded through
 * the main fragment's weak reference, and a forced stop then sets the return code to back.
 * selfIsNative starts false and is passed to that reload.
 */
package cn.selranix.youshengpad2.ui.func

import android.widget.FrameLayout

import androidx.viewbinding.ViewBinding

import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFuncBinding
import com.draremex.porsche_project.fragment.ConversionFragment
import com.fenvelio.fenvelio.R

import kotlin.concurrent.thread

@Route(path = "/app/func_engine_jni/Conversion")
class UIConversionFragment : UIDiagBaseFragment() {
    private lateinit var rootLayout: FrameLayout

    val tempLayoutId: Int by lazy {
        0
    }
    val tempViewBinding: ViewBinding by lazy {
        FragmentFuncEngineJniFuncBinding.inflate(layoutInflater)
    }
    private val mViewBinding: FragmentFuncEngineJniFuncBinding by lazy {
        getViewBinding() as FragmentFuncEngineJniFuncBinding
    }
    private val mDelegate: UIConversionDelegate?
        get() {
            if (mBaseDelegate == null) {
                return null
            }
            return mBaseDelegate as UIConversionDelegate
        }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    override fun initView() {
        rootLayout = mViewBinding.rootLayout
        initListener()
        // ARouter builds the child by path; the cast throws if that route yields another type.
        conversionFragment = ARouter.getInstance().build("/app/main/Conversion").navigation() as ConversionFragment
        conversionFragment.setOnClickListener {
            when(it){
                1 -> nowReturnCode = UIConfig.ID_BACK
                2 -> {
                    // Runs on a new thread; the loop below calls Show repeatedly, and only its
                    // exit lets the reload and stop check run.
                    thread(start = true) {
                        val delegateLanguage = UILanguageDelegate()
                        // keep showing the language page until it returns back
                        do {

                        } while (delegateLanguage.Show(false) != UIConfig.ID_BACK)
                        // This is skipped when no delegate is set or the main fragment has been
                        // collected; otherwise the conversion page is loaded again with this
                        // page's native flag.
                        mDelegate?.let { delegate ->
                            UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()
                                ?.loadRootFragmentFuncEngine(
                                    delegate,
                                    this@UIConversionFragment.selfIsNative
                                )
                        }
                        // This is checked only after the language loop and the reload, so a stop
                        // raised during them still sets the back code here.
                        if(forceStop){
                            nowReturnCode = UIConfig.ID_BACK
                        }
                    }

                }
            }
        }
        replaceFragment(R.id.root_layout, conversionFragment)

    }

    private fun initListener() {


    }

    override fun initData() {

    }

    companion object {
        private val TAG: String by lazy {
            UIConversionFragment::class.java.simpleName
        }
    }

    init {
        returnCodeType = UIConfig.STYLE_BLOCK
        // This false value is the flag passed on by the reload after the language page.
        selfIsNative = false
    }

    /**
     * Assigned in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var conversionFragment: ConversionFragment
}
