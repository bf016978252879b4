/*
 * Shows a PricingThankYouFragment inside a blocking fragment. It passes the product id and expiry
 * time from the attached UIPricingThankYouDelegate as bundle arguments, and hands over that
 * delegate's purchaseComplete callback. A back action from the child fragment sets this screen's
 * return code to ID_BACK.
 */
package cn.selranix.youshengpad2.ui.func

import android.os.Bundle
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFuncBinding
import com.draremex.porsche_project.fragment.PricingThankYouFragment
import com.fenvelio.fenvelio.R
import cn.selranix.logtool.LogTool

@Route(path = "/app/main/PricingThankYou")
class UIPricingThankYouFragment: UIDiagBaseFragment() {

    companion object {
        const val AROUTE_KEY = "/app/main/PricingThankYou"
        private val TAG by lazy { UIPricingThankYouFragment::class.java.simpleName }
    }


    /**
     * Always 0; the screen comes from the binding returned by getViewBinding.
     */
    val tempLayoutId: Int by lazy { 0 }

    override fun getLayoutId(): Int = tempLayoutId

    val tempViewBinding: ViewBinding by lazy {
        FragmentFuncEngineJniFuncBinding.inflate(this.layoutInflater)
    }

    override fun getViewBinding(): ViewBinding = tempViewBinding

    private var rootLayout: FrameLayout? = null
    private val mViewBinding: FragmentFuncEngineJniFuncBinding by lazy {
        viewBinding as FragmentFuncEngineJniFuncBinding
    }

    /**
     * Returns null without a delegate; any other delegate type makes the cast throw.
     */
    private fun getMDelegate(): UIPricingThankYouDelegate? {
        return if (mBaseDelegate == null) null else this.mBaseDelegate as UIPricingThankYouDelegate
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

        // With no delegate attached, product_id is put as null and expiryTimeMillis as 0.
        val arguments = Bundle().apply {
            putString("product_id", this@UIPricingThankYouFragment.getMDelegate()?.productID)
            putLong("expiryTimeMillis", this@UIPricingThankYouFragment.getMDelegate()?.expiryTimeMillis ?: 0)
        }

        val fragment = PricingThankYouFragment().apply {
            this.arguments = arguments
        }
        // Stays null when no delegate is attached, so the child gets no completion callback.
        fragment.purchaseComplete = this.getMDelegate()?.purchaseComplete
        fragment.setBackListener {
            this.setNowReturnCode(UIConfig.ID_BACK)
        }
        // Logs the product id, or the text "null" when no delegate is attached.
        LogTool.writeDebug(TAG, "${this.getMDelegate()?.productID}")
        replaceFragment(R.id.root_layout, fragment)
    }
}
