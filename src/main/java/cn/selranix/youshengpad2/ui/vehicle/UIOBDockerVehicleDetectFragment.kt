/*
 * Shows the vehicle-detection screen, reached through the route path in AROUTE_KEY. Its Lottie
 * view plays a prepare animation, then switches to a looping composition loaded from assets. The
 * base fragment gets its view from getViewBinding, which inflates the binding once. mViewBinding
 * casts that same instance, so initView can read the Lottie view from it. initView also collects
 * the car result flow of MainViewModel and copies its icon URL into the shared YSCarInfoAndroid
 * object.
 */
package cn.selranix.youshengpad2.ui.vehicle

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.RenderMode
import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFenvelioVehicleDetectBinding
import com.draremex.porsche_project.viewmodel.MainViewModel
import com.talmedex.flow.mainCollect

@Route(path = UIOBDockerVehicleDetectFragment.AROUTE_KEY)
class UIOBDockerVehicleDetectFragment : UIDiagBaseFragment() {

    companion object {
        const val AROUTE_KEY = "/app/func_engine_jni/fenvelio_vehicle_detect"

        @JvmStatic
        private val TAG by lazy { UIOBDockerVehicleDetectFragment::class.java.simpleName }
    }

    init {
        returnCodeType = UIConfig.STYLE_UNBLOCK
    }


    /**
     * Null while no base delegate is set; otherwise it casts the base delegate, which throws
     * ClassCastException if that delegate is of another type.
     */
    private val mDelegate: UIOBDockerVehicleDetectDelegate?
        get() {
            if (mBaseDelegate == null) {
                return null
            }
            return mBaseDelegate as UIOBDockerVehicleDetectDelegate
        }

    private val mViewBinding by lazy { getViewBinding() as FragmentFuncEngineJniFenvelioVehicleDetectBinding }

    //主页面的viewModel
    private val mMainViewModel by lazy { ViewModelProvider(this).get(MainViewModel::class.java) }

    private lateinit var mDetectStatusPrepare: LottieAnimationView


    private fun initListener() {
        // Each result updates the shared iconUrl, and a null result sets it to null.
        mMainViewModel.carResultLiveData.mainCollect(lifecycleScope) {
            YSCarInfoAndroid.shared().iconUrl = it?.iconUrl
            LogTool.writeDebug(TAG, "iconUrl:" + it?.iconUrl)
        }
    }


    /**
     * Zero is returned as the layout id, since the screen's view comes from tempViewBinding
     * instead.
     */
    val tempLayoutId: Int by lazy { 0 }

    /**
     * Inflated on first access and then reused, so every getViewBinding call and mViewBinding
     * refer to one binding.
     */
    val tempViewBinding: ViewBinding by lazy { FragmentFuncEngineJniFenvelioVehicleDetectBinding.inflate(layoutInflater) }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }


    override fun initView() {
        // Touching the lazy property creates the ViewModel here, before initListener uses it.
        mMainViewModel

        mDetectStatusPrepare = mViewBinding.ivDetectStatusPrepare
        mDetectStatusPrepare.setRenderMode(RenderMode.HARDWARE)
        // Loaded synchronously on the calling thread; value is null if the asset fails to load or
        // parse, and the listener then does nothing.
        val composition = LottieCompositionFactory.fromAssetSync(context, "vehicleDetect/vehicleDetect_data1.json").value
        // Once the current animation reaches its end, switch to the looping composition
        mDetectStatusPrepare.addAnimatorUpdateListener { animation ->
            if (composition == null) return@addAnimatorUpdateListener

            val animatedValue = animation.animatedValue
            if (animatedValue !is Float) return@addAnimatorUpdateListener

            // Animator progress runs from 0 to 1, so 1f marks the end of a play.
            if (animatedValue == 1f) {
                mDetectStatusPrepare.setComposition(composition)
                mDetectStatusPrepare.repeatCount = LottieDrawable.INFINITE
                mDetectStatusPrepare.playAnimation()
            }
        }

        initListener()
    }

    override fun initData() {

    }

    override fun onStop() {
        super.onStop()
    }

}
