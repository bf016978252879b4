/*
 * Routed screen, registered under AROUTE_KEY, that hosts a ModifyNameFragment inside the
 * FragmentFuncEngineJniFuncBinding layout. initView takes the binding's root FrameLayout, attaches
 * the inner fragment to R.id.root_layout and maps the inner fragment's back action to the ID_BACK
 * return code. Any delegate the base class holds is read as a UIModifyNameDelegate.
 */
package cn.selranix.youshengpad2.ui.func

import android.widget.FrameLayout

import androidx.viewbinding.ViewBinding

import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFuncBinding
import com.draremex.porsche_project.fragment.ModifyNameFragment
import com.fenvelio.fenvelio.R

@Route(path = UIModifyNameFragment.AROUTE_KEY)
class UIModifyNameFragment: UIDiagBaseFragment() {

    init {
        // Set in the initializer, so the STYLE_BLOCK return style is in place before any lifecycle
        // callback runs.
        returnCodeType = UIConfig.STYLE_BLOCK
    }

    companion object {
        private val TAG: String by lazy { UIModifyNameFragment::class.java.simpleName }
        const val AROUTE_KEY = "/app/func_engine_jni/ModifyName"

    }

    val tempLayoutId by lazy {
        return@lazy 0
    }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    val tempViewBinding: ViewBinding by lazy {
        // Inflated on first access, which needs the fragment to be able to supply layoutInflater
        // at that point.
        FragmentFuncEngineJniFuncBinding.inflate(layoutInflater)
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    private val mViewBinding: FragmentFuncEngineJniFuncBinding by lazy {
        // The cast cannot fail, since getViewBinding returns tempViewBinding, which is always this
        // binding type.
        getViewBinding() as FragmentFuncEngineJniFuncBinding
    }
    private lateinit var rootLayout: FrameLayout
    private val mDelegate: UIModifyNameDelegate?
        get() {
            if (mBaseDelegate == null) {
                return null
            }
            // Any non-null delegate of another type throws ClassCastException here.
            return mBaseDelegate as UIModifyNameDelegate
        }

    // View
    override fun initView() {
        // rootLayout is lateinit, so reading it before initView runs throws.
        rootLayout = mViewBinding.rootLayout
        initListener()

        val fragment = ModifyNameFragment()
        fragment.setBackListener {
            // Pressing back inside the hosted fragment is reported outward as ID_BACK.
            setNowReturnCode(UIConfig.ID_BACK)
        }
        replaceFragment(R.id.root_layout, fragment)
    }

    override fun initData() {
    }

    private fun initListener() {

    }
}
