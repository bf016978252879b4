/*
 * Hosts an UpgradePlanFragment inside the root layout of a FragmentFuncEngineJniFuncBinding view
 * and reports a back return code when that screen's back listener fires. The binding is inflated
 * lazily and handed out through getViewBinding. initView then finds the root layout, creates the
 * inner fragment, wires its back listener and places it in R.id.root_layout. On back, the return
 * code is set to UIConfig.ID_BACK before the inner fragment's billing state is reset.
 */
package cn.selranix.youshengpad2.ui.func

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFuncBinding
import com.draremex.porsche_project.fragment.UpgradePlanFragment
import com.fenvelio.fenvelio.R

/**
 * Opened through ARouter by the AROUTE_KEY path.
 */
@Route(path = UIUpgradePlanFragment.AROUTE_KEY)
class UIUpgradePlanFragment : UIDiagBaseFragment(){

    val tempLayoutId by lazy {
        0
    }

    val tempViewBinding : ViewBinding by lazy {
        FragmentFuncEngineJniFuncBinding.inflate(layoutInflater)
    }

    private val mViewBinding by lazy {
        getViewBinding() as FragmentFuncEngineJniFuncBinding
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
        // rootLayout is lateinit, so reading it before initView runs throws
        // UninitializedPropertyAccessException.
        rootLayout = findViewById(R.id.root_layout)
        
        initListener()
        
        UpgradePlanFragment().also {
            it.setBackListener {
                setNowReturnCode(UIConfig.ID_BACK)
                it.resetBilling()
            }
            replaceFragment(R.id.root_layout, it)
        }
    }

    private lateinit var rootLayout : FrameLayout

    companion object{
        const val AROUTE_KEY = "/app/func_engine_jni/UpgradePlan"
        private val TAG by lazy {
            UIUpgradePlanFragment::class.java.simpleName
        }
    }

    init {
        returnCodeType = UIConfig.STYLE_BLOCK
    }

    private fun getMDelegate():UIUpgradePlanDelegate?{
        return if (mBaseDelegate == null) {
            null
        } else mBaseDelegate as UIUpgradePlanDelegate
    }

    private fun initListener() {

    }

}
