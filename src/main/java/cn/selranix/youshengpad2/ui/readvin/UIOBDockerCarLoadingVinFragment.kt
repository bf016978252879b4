/*
 * ARouter-routed fragment for the VIN loading screen. It supplies its view by inflating
 * Obd2VinInputLoadingBinding and reports layout id 0. It sets returnCodeType to
 * UIConfig.STYLE_UNBLOCK at construction, and initData and initView are empty.
 */
package cn.selranix.youshengpad2.ui.readvin

import androidx.viewbinding.ViewBinding

import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.Obd2VinInputLoadingBinding

@Route(path = "/app/func_engine_jni/ui_car_loading_vin_fragment")
class UIOBDockerCarLoadingVinFragment : UIDiagBaseFragment() {
    companion object {
        const val AROUTE_KEY = "/app/func_engine_jni/ui_car_loading_vin_fragment"
        private const val TAG = "UIOBDockerCarLoadingVinFragment"
    }

    private val mViewBinding by lazy {
        viewBinding as Obd2VinInputLoadingBinding
    }

    /**
     * Null when mBaseDelegate is null; any other delegate type fails the cast with
     * ClassCastException.
     */
    private val mDelegate: UIOBDockerCarLoadingVinDelegate?
        get() = mBaseDelegate?.let { it as UIOBDockerCarLoadingVinDelegate }

    /* 布局文件 */
    val tempLayoutId by lazy {

        0
    }
    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    val tempViewBinding: ViewBinding by lazy {
        Obd2VinInputLoadingBinding.inflate(layoutInflater)
    }

    /* ViewBinding绑定viewBinding */
    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    init {
        returnCodeType = UIConfig.STYLE_UNBLOCK
    }

    override fun initData() {
    }

    override fun initView() {
    }
}
