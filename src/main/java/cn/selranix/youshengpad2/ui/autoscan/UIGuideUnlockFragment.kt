/*
 * Shows a diagnostic guide screen whose top bar title joins a masked fault code with a localized
 * guide label, plus an upgrade button that opens a pricing page. The layout comes from the view
 * binding returned by getViewBinding, and the fault code is read from the base delegate during
 * initView. Leaving is signalled by setting the return code to ID_BACK, either from the title bar
 * back action or after the pricing page closes.
 */
package cn.selranix.youshengpad2.ui.autoscan

import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.func.SourceTagEnum
import cn.selranix.youshengpad2.ui.func.UIPricingDelegate
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.databinding.FragmentGuideUnlockBinding
import com.fenvelio.fenvelio.R
import com.talmedex.utils.RightsTextUtils
import kotlin.concurrent.thread

@Route(path = UIGuideUnlockFragment.AROUTE_KEY)
class UIGuideUnlockFragment : UIDiagBaseFragment() {

    companion object {
        const val AROUTE_KEY = "/app/func_engine_jni/guide_unlock_fragment"
        private val TAG: String by lazy { UIGuideUnlockFragment::class.java.simpleName }
    }

    /**
     * Returned by getLayoutId, while the screen itself is built from tempViewBinding.
     */
    val tempLayoutId: Int by lazy {
        0
    }


    val tempViewBinding: ViewBinding by lazy {
        FragmentGuideUnlockBinding.inflate(layoutInflater)
    }

    /**
     * Casts the same lazily inflated binding, so both properties refer to one view hierarchy.
     */
    private val mViewBinding: FragmentGuideUnlockBinding by lazy {
        getViewBinding() as FragmentGuideUnlockBinding
    }

    init {
        returnCodeType = UIConfig.STYLE_BLOCK
        selfIsNative = false
    }

    var coverFaultCode = "***** "

    /**
     * Yields null when no base delegate is set, so callers skip the setup that depends on it.
     */
    private fun getMDelegate(): UIGuideUnlockDelegate? {
        mBaseDelegate ?: return null
        return (mBaseDelegate as UIGuideUnlockDelegate)
    }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    override fun initView() {
        mTopView = findViewById(R.id.top_view)
        this.mTopView!!.visibility = isShowTopView
        this.mTopView!!.carInfoView.visibility = isShowVINCarInfo

        this.mTopView!!.setTitleBarBackListener {
            setNowReturnCode(UIConfig.ID_BACK)
        }
        // Replaces the placeholder only when the delegate exists and has a fault code; otherwise
        // the title starts with the asterisk default.
        getMDelegate()?.faultCode?.run {
            coverFaultCode = RightsTextUtils.coverText(this)
        }
        val s = "$coverFaultCode ${StringUtils.getString(R.string.diag_guide)}"
        this.mTopView!!.titleBar.setTitle(s)

        this.mViewBinding.btnUpgrade.onClick {
            // Runs on a worker thread because Show blocks until the pricing page returns a code,
            // and any code other than ID_BACK shows the page again.
            thread {
                val delegate = UIPricingDelegate()
                delegate.sourceTag = SourceTagEnum.FromUsingFunction
                delegate.fromFunctionName = "EnhancedScanDTCGuide"
                // keep showing the pricing page until the user backs out
                while (delegate.Show(false) != UIConfig.ID_BACK) {

                }
                setNowReturnCode(UIConfig.ID_BACK)
            }
        }
    }


    override fun initData() {
    }

}
