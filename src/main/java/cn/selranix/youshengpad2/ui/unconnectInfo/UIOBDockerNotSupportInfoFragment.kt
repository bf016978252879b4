/*
 * Shows a page telling the user a function isn't supported, filling its title, image, heading and
 * three tip lines from one of two resource sets. The set is chosen by the attached delegate's
 * type. The views come from a lazily inflated view binding. initData picks and fills the set, and
 * initView wires both back controls to record UIConfig.ID_BACK as the return code.
 */
package cn.selranix.youshengpad2.ui.unconnectInfo

import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.onClick
import com.draremex.porsche_project.databinding.FragmentUnsuppportPageBinding
import com.fenvelio.fenvelio.R

@Route(path = UIOBDockerNotSupportInfoFragment.AROUTE_KEY)
class UIOBDockerNotSupportInfoFragment : UIDiagBaseFragment() {

    /**
     * Always 0. The page content is supplied through tempViewBinding, which getViewBinding
     * returns.
     */
    val tempLayoutId by lazy { 0 }
    /**
     * Inflated once, on first access, with the fragment's layoutInflater, so every getViewBinding
     * call returns this same instance.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentUnsuppportPageBinding.inflate(layoutInflater)
    }
    /**
     * Casts whatever getViewBinding returns, so it only holds while getViewBinding keeps returning
     * a FragmentUnsuppportPageBinding.
     */
    private val mViewBinding by lazy {
        getViewBinding() as FragmentUnsuppportPageBinding
    }

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    /**
     * Returns null when no delegate is attached. initData then matches no branch and leaves the
     * views as inflated.
     */
    private fun getMDelegate(): UIOBDockerNotSupportInfoDelegate? {
        if (mBaseDelegate == null) {
            return null
        }
        return mBaseDelegate as UIOBDockerNotSupportInfoDelegate
    }

    /**
     * Sets the title bar, image, heading and three tip lines from the enhanced resource set.
     * initMod fills the same views from the mod set.
     */
    private fun initEnhanced(){
        mViewBinding.titleBar.setTitle(R.string.app_fenvelio_enhanced)

        mViewBinding.itemImg.setImageResource(com.talmedex.ysbase.R.drawable.img_unsupport_enhanced)
        mViewBinding.itemTitle.text = getString(R.string.app_fenvelio_enhanced)
        mViewBinding.itemTx1.text = getString(R.string.unsupport_page_tips_enhanced_tx1)
        mViewBinding.itemTx2.text = getString(R.string.unsupport_page_tips_enhanced_tx2)
        mViewBinding.itemTx3.text = getString(R.string.unsupport_page_tips_enhanced_tx3)
    }

    private fun initMod(){
        mViewBinding.titleBar.setTitle(R.string.app_fenvelio_one_cilck_mods)

        mViewBinding.itemImg.setImageResource(com.talmedex.ysbase.R.drawable.img_unsupport_mode)
        mViewBinding.itemTitle.text = getString(R.string.app_fenvelio_one_cilck_mods)
        mViewBinding.itemTx1.text = getString(R.string.unsupport_page_tips_mod_tx1)
        mViewBinding.itemTx2.text = getString(R.string.unsupport_page_tips_mod_tx2)
        mViewBinding.itemTx3.text = getString(R.string.unsupport_page_tips_mod_tx3)
    }

    override fun initData() {
        // The delegate's Int type is compared with FunctionType ordinals. For example, a type
        // equal to FenveLio_MOD.ordinal selects initMod. Any other value, or a null delegate,
        // fills nothing.
        when (getMDelegate()?.type) {
            UIConfig.FunctionType.FenveLio_AutoScan.ordinal -> {
                //增强诊断
                initEnhanced()
            }

            UIConfig.FunctionType.FenveLio_MOD.ordinal -> {
                //一键改装
                initMod()
            }
        }

    }

    override fun initView() {
        // The back arrow records ID_BACK and then pops the fragment. btnBack records ID_BACK
        // without calling popToStack.
        mViewBinding.titleBar.setBackImageListener {
            setNowReturnCode(UIConfig.ID_BACK)
            popToStack()
        }
        mViewBinding.btnBack.onClick {
            setNowReturnCode(UIConfig.ID_BACK)
        }
    }

    companion object {
        const val AROUTE_KEY = "/app/func_engine_jni/ui_NotSupport_Info"
        private val TAG by lazy { UIOBDockerNotSupportInfoFragment::class.java.simpleName }
    }

}
