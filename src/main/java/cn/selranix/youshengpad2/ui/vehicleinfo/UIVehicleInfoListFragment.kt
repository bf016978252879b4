/*
 * Shows the vehicle info screen, reached through ARouter at AROUTE_KEY: a brand car image, a
 * title, the delegate's rows in a RecyclerView, and bottom action buttons. initData needs initView
 * to have run first, because it uses the lateinit views and the top and bottom views that initView
 * assigns. initData takes the title, rows and action list from the delegate held in mBaseDelegate.
 * Bottom-button clicks and the title bar's back arrow both end in setNowReturnCode.
 */
package cn.selranix.youshengpad2.ui.vehicleinfo

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.youshengpad2.ui.bottomview.UIButtonNewAdapter
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.FragmentVehicleListBinding
import com.talmedex.BrandModel
import com.talmedex.Constants
import com.talmedex.base.BaseConfig
import com.talmedex.glide.GlideHelper
import com.talmedex.utils.FastClickUtils
import java.util.Locale

@Route(path = UIVehicleInfoListFragment.AROUTE_KEY)
class UIVehicleInfoListFragment : UIDiagBaseFragment() {
    companion object {
        const val AROUTE_KEY = "/app/func_engine_jni/car_vehicle_info_list_fragment"

        private val TAG by lazy { UIVehicleInfoListFragment::class.java.simpleName }
    }

    /**
     * The id is always 0; the screen's views come from the binding returned by getViewBinding.
     */
    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    val tempLayoutId by lazy { 0 }

    /**
     * Inflated once, on first access, with the fragment's layoutInflater.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentVehicleListBinding.inflate(layoutInflater)
    }

    /**
     * The cast holds only while viewBinding is the FragmentVehicleListBinding from getViewBinding.
     */
    private val mViewBinding by lazy { viewBinding as FragmentVehicleListBinding }

    private lateinit var mBrandImage: ImageView
    private lateinit var mRecyclerview: RecyclerView
    private lateinit var mAdapter: UIVehicleInfoListAdapter
    private lateinit var bottomAdapter: UIButtonNewAdapter

    /**
     * A null mBaseDelegate gives null; a delegate of any other type throws ClassCastException.
     */
    private fun getMDelegate() = mBaseDelegate as UIVehicleInfoListDelegate?

    private fun setCarImage() {
        // Both branches load the same iconUrl and differ only in the fallback drawable; a null
        // brandBean takes the else branch.
        when (BrandModel.brandBean?.vehicleType) {
            Constants.YSVehicleType.T_OBD2 -> {
                GlideHelper.loadImageNoFade(
                    mBrandImage,
                    YSCarInfoAndroid.shared().iconUrl,
                    com.talmedex.ysbase.R.drawable.ob2_home_default_car
                )
            }

            else -> {
                GlideHelper.loadImageNoFade(
                    mBrandImage,
                    YSCarInfoAndroid.shared().iconUrl,
                    com.talmedex.ysbase.R.drawable.ic_img_car
                )
            }
        }
    }

    override fun initData() {
        setCarImage()

        val mDelegate = getMDelegate()
        val title = mDelegate?.title
        // A missing delegate also lands in the fallback, since mDelegate?.title is then null.
        if (null != title) {
            mTopView!!.functionName = title
        } else {
            mTopView!!.functionName = UIConfig.STD_TEXT_ECU_INFORMATION
        }
        mAdapter = UIVehicleInfoListAdapter(requireContext())
        getMDelegate()?.let {
            if (null != it.data) {
                mAdapter.data = it.data
            }
        }
        mRecyclerview.adapter = mAdapter


        bottomAdapter = UIButtonNewAdapter()
        // When isFastClick returns true for the "menu_button" key, the click is dropped.
        bottomAdapter.setOnItemClickListener { adapter, itemView, position ->
            if (FastClickUtils.isFastClick("menu_button")) {
                return@setOnItemClickListener
            }
            // A null or non-Long tag throws; the exception is printed and no return code is set.
            try {
                // Each bottom button carries its return code in the view tag
                val code = itemView.tag as Long
                setNowReturnCode(code)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        // With no delegate or a null mActionList, setNewInstance is skipped.
        getMDelegate()?.mActionList?.let {
            bottomAdapter.setNewInstance(it)
        }
        mBottomView!!.adapter = bottomAdapter
    }

    override fun initView() {
        mBrandImage = mViewBinding.brandBg
        mRecyclerview = mViewBinding.recyclerApp

        // These are assigned here because initData and the lines below dereference them with !!.
        mTopView = mViewBinding.topView
        mBottomView = mViewBinding.bottomView

        // The flavor is lowercased with Locale.ROOT, so any casing of an "fenvelio" prefix gives
        // vertical bottom buttons.
        val buildFlavor = BaseConfig.FLAVOR.lowercase(Locale.ROOT)
        if (buildFlavor.startsWith("fenvelio")) {
            mBottomView!!.isVertical = true
        }

        // Visibility comes from the isShowTopView, isShowVINCarInfo and isShowBottomView flags.
        mTopView!!.setVisibility(isShowTopView)
        mTopView!!.carInfoView.setVisibility(isShowVINCarInfo)
        mBottomView!!.setVisibility(isShowBottomView)

        // The back arrow reports UIConfig.ID_BACK, the same way a bottom button reports the code
        // in its tag.
        mTopView!!.setTitleBarBackListener {
            setNowReturnCode(UIConfig.ID_BACK)
        }
    }

}
