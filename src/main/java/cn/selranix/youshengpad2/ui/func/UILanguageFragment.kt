/*
 * Embeds a LanguageFragment in this page's root layout and reacts to two of its click codes. Code
 * 1 sets nowReturnCode to ID_BACK. Code 2 asks the main fragment to exit function execution, if
 * the weak reference still holds it, and every other code is ignored. initView wires the listener
 * before swapping the child into root_layout, and init sets the blocking return style.
 */
package cn.selranix.youshengpad2.ui.func

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFuncBinding
import com.draremex.porsche_project.fragment.LanguageFragment

@Route(path = UILanguageFragment.AROUTE_KEY)
class UILanguageFragment : UIDiagBaseFragment() {
    companion object {
        private val TAG: String by lazy { UILanguageFragment::class.java.simpleName }
        const val AROUTE_KEY = "/app/func_engine_jni/Language"
    }

    /**
     * The cast relies on getViewBinding returning tempViewBinding, which inflates this binding
     * type.
     */
    private val mViewBinding: FragmentFuncEngineJniFuncBinding by lazy { viewBinding as FragmentFuncEngineJniFuncBinding }
    private lateinit var rootLayout: FrameLayout
    val tempLayoutId: Int by lazy { 0 }
    val tempViewBinding: ViewBinding by lazy {
        FragmentFuncEngineJniFuncBinding.inflate(layoutInflater)
    }
    private var languageFragment: LanguageFragment? = null

    init {
        returnCodeType = UIConfig.STYLE_BLOCK
    }

    /**
     * Null when mBaseDelegate is unset; a ClassCastException if it holds another delegate type.
     */
    private val mDelegate: UILanguageDelegate?
        get() = if (mBaseDelegate == null) {
            null
        } else mBaseDelegate as UILanguageDelegate
    private fun initListener() {
    }

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    override fun initData() {
    }

    override fun initView() {
        rootLayout = mViewBinding.rootLayout
        initListener()
        languageFragment = LanguageFragment()
        languageFragment!!.apply {
            setOnClickListener {
                when (it) {
                    1 -> {
                        this@UILanguageFragment.nowReturnCode = UIConfig.ID_BACK
                    }
                    2 -> {
                        // When the main fragment has already been released, code 2 does nothing.
                        if (UIMainFragment.funcEngineJNIMainFragmentWeakReference.get() != null) {
                            UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()!!.exitFunctionExecution()
                        }
                    }
                }
            }
        }
        replaceFragment(com.fenvelio.fenvelio.R.id.root_layout, languageFragment!!)
    }
}
