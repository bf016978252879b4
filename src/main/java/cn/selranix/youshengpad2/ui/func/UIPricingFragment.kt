/*
 * Hosts a PricingFragment2 inside a blocking fragment. It copies its options from the
 * UIPricingDelegate attached as mBaseDelegate, or uses defaults when none is attached. A back
 * action from the pricing screen sets the return code to ID_BACK. On a successful purchase, a
 * background thread marks the delegate as purchased. It then shows a UIPricingThankYouDelegate
 * until that returns ID_BACK, and closes this screen with the same code.
 */
package cn.selranix.youshengpad2.ui.func

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFuncBinding
import com.draremex.porsche_project.fragment.pricingnew.PricingFragment2
import com.fenvelio.fenvelio.R
import kotlin.concurrent.thread

@Route(path = "/app/main/Pricing")
class UIPricingFragment: UIDiagBaseFragment() {

    companion object {
        const val AROUTE_KEY = "/app/main/Pricing"
        private val TAG by lazy { UIPricingFragment::class.java.simpleName }
    }


    /**
     * Always 0; the screen comes from the inflated binding that getViewBinding returns.
     */
    val tempLayoutId: Int by lazy { 0 }

    override fun getLayoutId(): Int = tempLayoutId

    val tempViewBinding: ViewBinding by lazy {
        FragmentFuncEngineJniFuncBinding.inflate(this.layoutInflater)
    }

    override fun getViewBinding(): ViewBinding = tempViewBinding

    private var rootLayout: FrameLayout? = null
    /**
     * The cast only succeeds if the base class's viewBinding is the
     * FragmentFuncEngineJniFuncBinding from getViewBinding.
     */
    private val mViewBinding: FragmentFuncEngineJniFuncBinding by lazy {
        viewBinding as FragmentFuncEngineJniFuncBinding
    }

    /**
     * Returns null when no delegate is attached; a delegate of another type makes the cast throw
     * ClassCastException.
     */
    fun getMDelegate(): UIPricingDelegate? {
        return if (mBaseDelegate == null) null else this.mBaseDelegate as UIPricingDelegate
    }

    init {
        this.returnCodeType = UIConfig.STYLE_BLOCK // 阻塞式界面
        this.selfIsNative = false // 自身是虚界面
    }

    override fun initData() {}

    private fun initListener() {
    }

    override fun initView() {
        rootLayout = mViewBinding.rootLayout

        initListener()

        val pricingFragment = PricingFragment2()
        // With no delegate, each option falls back: FromNone source, Mechanic tab, empty function
        // name, tips shown.
        pricingFragment.sourceTag = this.getMDelegate()?.sourceTag ?: SourceTagEnum.FromNone
        pricingFragment.initTab = this.getMDelegate()?.initTab ?: PricingTabEnum.Mechanic
        pricingFragment.fromFunctionName = this.getMDelegate()?.fromFunctionName ?: ""
        pricingFragment.hidePricingTips = this.getMDelegate()?.hidePricingTips ?: false
        pricingFragment.setBackListener {
            this.setNowReturnCode(UIConfig.ID_BACK)
        }

        pricingFragment.setPurchaseSuccessListener { productId, expiryTimeMillis ->
            thread {
                this.getMDelegate()?.isPurchase = true

                val delegate = UIPricingThankYouDelegate()
                delegate.productID = productId
                delegate.expiryTimeMillis = expiryTimeMillis
                delegate.purchaseComplete = this.getMDelegate()?.purchaseComplete

                // 弹出支付成功界面
                while (true) {
                    val ret = delegate.Show(false)
                    if (ret == UIConfig.ID_BACK) {
                        this.setNowReturnCode(UIConfig.ID_BACK)
                        break
                    }
                }
            }
        }

        // Puts the pricing fragment into the root_layout container.
        replaceFragment(R.id.root_layout, pricingFragment)
    }
}
