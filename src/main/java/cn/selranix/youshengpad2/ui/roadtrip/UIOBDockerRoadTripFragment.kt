/*
 * Declares the road-trip diagnostic fragment that ARouter opens by AROUTE_KEY. The base fragment
 * takes its view from the lazily inflated binding and a layout id of 0, while initView and
 * initData add no behaviour.
 */
package cn.selranix.youshengpad2.ui.roadtrip

import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFenvelioRoadTripBinding

@Route(path = UIOBDockerRoadTripFragment.AROUTE_KEY)
class UIOBDockerRoadTripFragment : UIDiagBaseFragment() {
    companion object {
        const val AROUTE_KEY = "/app/main/UIOBDockerRoadTripFragment"
        private val TAG by lazy { UIOBDockerRoadTripFragment::class.java.simpleName }
    }

    /**
     * Inflated once, on first access, with the fragment's layoutInflater, so every getViewBinding
     * call returns the same binding instance.
     */
    val tempViewBinding: FragmentFuncEngineJniFenvelioRoadTripBinding by lazy {
        FragmentFuncEngineJniFenvelioRoadTripBinding.inflate(layoutInflater)
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    val tempLayoutId: Int by lazy {
        0
    }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun initView() {
    }

    override fun initData() {
    }
}
