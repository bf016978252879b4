/*
 * Hosts the earn-rewards page. initView puts an EarnRewardsFragment into root_layout and turns
 * every callback from its back listener into an ID_BACK return code on this fragment. The view
 * binding is inflated lazily on first access, and the layout id is 0.
 */
package cn.selranix.youshengpad2.ui.func

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFuncBinding
import com.draremex.porsche_project.fragment.EarnRewardsFragment
import com.fenvelio.fenvelio.R

@Route(path = UIEarnRewardsFragment.AROUTE_KEY)
class UIEarnRewardsFragment : UIDiagBaseFragment() {
    companion object {
        private val TAG by lazy { UIEarnRewardsFragment::class.java.simpleName }
        const val AROUTE_KEY = "/app/func_engine_jni/EarnRewards"
    }

    /**
     * Null when no base delegate is attached; the cast throws if the delegate has another type.
     */
    private val mDelegate: UIEarnRewardsDelegate?
        get() = if (mBaseDelegate == null) null else mBaseDelegate as UIEarnRewardsDelegate

    private lateinit var rootLayout: FrameLayout

    init {
        returnCodeType = UIConfig.STYLE_BLOCK
    }


    val tempLayoutId: Int by lazy { 0 }

    val tempViewBinding: ViewBinding by lazy { FragmentFuncEngineJniFuncBinding.inflate(layoutInflater) }

    private val mViewBinding: FragmentFuncEngineJniFuncBinding by lazy {
        getViewBinding() as FragmentFuncEngineJniFuncBinding
    }

    private fun initListener() {

    }

    override fun getLayoutId() = tempLayoutId

    override fun getViewBinding() = tempViewBinding

    override fun initData() {}

    override fun initView() {
        rootLayout = mViewBinding.rootLayout
        initListener()
        replaceFragment(R.id.root_layout, EarnRewardsFragment().apply {
            // The value the child passes is ignored, so every callback stores ID_BACK.
            this.setBackListener {
                nowReturnCode = UIConfig.ID_BACK.toLong()
            }
        })
    }
}
