/*
 * Embeds a VehicleInfoFragment in a diagnostic screen that is reached through the route in
 * AROUTE_KEY. The init block sets the blocking return-code style when the fragment is constructed.
 * initView builds the child fragment and gives it the bundle from the delegate as arguments. It
 * then routes the child's clicks to a return code and swaps the child into root_layout of the
 * inflated binding.
 */
package cn.selranix.youshengpad2.ui.func

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFuncBinding
import com.draremex.porsche_project.fragment.VehicleInfoFragment
import com.fenvelio.fenvelio.R

@Route(path = UIVehicleInfoFragment.AROUTE_KEY)
class UIVehicleInfoFragment : UIDiagBaseFragment() {
    companion object {
        const val AROUTE_KEY = "/app/func_engine_jni/vehicle_info"

        private val TAG by lazy {
            UIVehicleInfoFragment::class.java.simpleName
        }
    }

    /**
     * Always 0; getLayoutId returns it, and the screen's content is inflated through
     * tempViewBinding instead.
     */
    val tempLayoutId: Int by lazy {
        0
    }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    val tempViewBinding: ViewBinding by lazy {
        FragmentFuncEngineJniFuncBinding.inflate(layoutInflater)
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    /**
     * Casts the same lazily inflated binding back to its concrete type so that rootLayout can be
     * read.
     */
    private val mViewBinding by lazy {
        getViewBinding() as FragmentFuncEngineJniFuncBinding
    }

    override fun initData() {
    }

    private lateinit var rootLayout: FrameLayout

    private var vehicleInfoFragment: VehicleInfoFragment? = null

    init {
        returnCodeType = UIConfig.STYLE_BLOCK
    }

    /**
     * Null until a base delegate is set; a delegate of any other type makes the cast throw.
     */
    private val mDelegate: UIVehicleInfoDelegate?
        get() = if(mBaseDelegate == null)
            null
        else
            mBaseDelegate as UIVehicleInfoDelegate

    override fun initView() {
        rootLayout = mViewBinding.rootLayout
        vehicleInfoFragment = VehicleInfoFragment().apply {
            // With no delegate, the child fragment gets null arguments.
            arguments = mDelegate?.bundle
            setOnClickListener { id: Int ->
                LogTool.writeDebug(TAG, "OnClickListener:$id")
                // Only click id 1 sets the back return code; other ids are only logged.
                if (id == 1) {
                    setNowReturnCode(UIConfig.ID_BACK)
                }
            }
        }
        replaceFragment(R.id.root_layout, vehicleInfoFragment!!)
    }
}
