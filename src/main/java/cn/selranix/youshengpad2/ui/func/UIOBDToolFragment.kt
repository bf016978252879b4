/*
 * Routed screen, registered under AROUTE_KEY, that hosts an OBDToolFragment inside the
 * FragmentFuncEngineJniFuncBinding layout. initView takes the binding's root FrameLayout, places
 * the inner fragment in R.id.root_layout and turns the inner fragment's back action into the
 * ID_BACK return code. A delegate held by the base class is read as a UIOBDToolDelegate.
 */
package cn.selranix.youshengpad2.ui.func

import android.widget.FrameLayout

import androidx.viewbinding.ViewBinding

import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFuncBinding
import com.draremex.porsche_project.fragment.OBDToolFragment
import com.fenvelio.fenvelio.R

@Route(path = UIOBDToolFragment.AROUTE_KEY)
class UIOBDToolFragment: UIDiagBaseFragment() {

    init {
        // Assigned at construction, so the STYLE_BLOCK return style applies before initView.
        returnCodeType = UIConfig.STYLE_BLOCK
    }

    companion object {
        private val TAG: String by lazy { UIOBDToolFragment::class.java.simpleName }
        const val AROUTE_KEY = "/app/func_engine_jni/OBDTool"

    }

    val tempLayoutId by lazy {
        return@lazy 0
    }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    val tempViewBinding: ViewBinding by lazy {
        // Inflated lazily, so the first read must come once the fragment can provide
        // layoutInflater.
        FragmentFuncEngineJniFuncBinding.inflate(layoutInflater)
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    private val mViewBinding: FragmentFuncEngineJniFuncBinding by lazy {
        // Always succeeds because tempViewBinding is created as this binding type.
        getViewBinding() as FragmentFuncEngineJniFuncBinding
    }
    private lateinit var rootLayout: FrameLayout
    private val mDelegate: UIOBDToolDelegate?
        get() {
            if (mBaseDelegate == null) {
                return null
            }
            // A non-null delegate of any other type throws ClassCastException.
            return mBaseDelegate as UIOBDToolDelegate
        }

    // View
    override fun initView() {
        rootLayout = mViewBinding.rootLayout
        initListener()

        val fragment = OBDToolFragment()
        fragment.setBackListener {
            // Back from the hosted fragment becomes the ID_BACK return code.
            setNowReturnCode(UIConfig.ID_BACK)
        }
        replaceFragment(R.id.root_layout, fragment)
    }

    override fun initData() {
    }

    private fun initListener() {

    }
}
