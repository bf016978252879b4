/*
 * Hosts a CoinsDetailFragment inside a diagnostic page whose return-code style is set to block.
 * The binding is inflated lazily, and its root frame layout becomes the container for the child
 * fragment. The child's back listener sets this page's nowReturnCode to UIConfig.ID_BACK.
 * getLayoutId returns 0, so the view comes from the binding instead.
 */
package cn.selranix.youshengpad2.ui.func

import android.widget.FrameLayout

import androidx.viewbinding.ViewBinding

import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFuncBinding
import com.draremex.porsche_project.fragment.CoinsDetailFragment
import com.fenvelio.fenvelio.R

/**
 * 币种详情
 */
@Route(path = UICoinsDetailFragment.AROUTE_KEY)
class UICoinsDetailFragment : UIDiagBaseFragment() {
    private lateinit var rootLayout: FrameLayout

    /**
     * This is always 0; the view is supplied through tempViewBinding instead.
     */
    val tempLayoutId: Int by lazy {
        0
    }
    val tempViewBinding: ViewBinding by lazy {
        FragmentFuncEngineJniFuncBinding.inflate(layoutInflater)
    }
    /**
     * Casts the same lazily inflated binding back to its concrete type so rootLayout can be read;
     * both properties share one inflation.
     */
    private val mViewBinding: FragmentFuncEngineJniFuncBinding by lazy {
        getViewBinding() as FragmentFuncEngineJniFuncBinding
    }
    /**
     * Returns null when no base delegate is set; otherwise it casts, and the cast throws
     * ClassCastException if the delegate is of another type.
     */
    private val mDelegate: UICoinsDetailDelegate?
        get() {
            if (mBaseDelegate == null) {
                return null
            }
            return mBaseDelegate as UICoinsDetailDelegate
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
        // The back listener writes nowReturnCode on this outer fragment, not on the child.
        var _fragment = CoinsDetailFragment().apply {
            setBackListener {
                this@UICoinsDetailFragment.nowReturnCode = UIConfig.ID_BACK
            }
        }

        // Puts the child into the root_layout container of the inflated binding.
        replaceFragment(R.id.root_layout, _fragment)
    }

    private fun initListener() {


    }

    override fun initData() {

    }

    companion object {
        private val TAG: String by lazy {
            UICoinsDetailFragment::class.java.simpleName
        }

        const val AROUTE_KEY: String = "/app/func_engine_jni/CoinsDetail"
    }
    /**
     * Block style is set at construction, before any initView or initData call.
     */
    init {
        returnCodeType = UIConfig.STYLE_BLOCK
    }
}
