/*
 * Drives the vehicle-detection screen: it binds the layout's views, fills a banner of step images
 * chosen by build flavor, wires the tab bar, flash toggle and action buttons, and redraws itself
 * from a detect-state stream. initView must run first, because it assigns the lateinit views that
 * setupViewPager and initListener then use. Each button hands control back through
 * setNowReturnCode with a code (0, 1, 2 or 513). State values 0, 1 and 2 from the delegate pick
 * which views show and which Lottie animation plays, and every value is also copied into
 * Constants.vehicleDetectState.
 */
package cn.selranix.youshengpad2.ui.vehicle

import android.graphics.Camera
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniVehicleDetectBinding
import com.draremex.porsche_project.ui.adapter.BannerAdapter
import com.draremex.porsche_project.ui.dialog.VinInputDialog
import com.draremex.porsche_project.viewmodel.MainViewModel
import com.draremex.porsche_project.weight.TabView
import com.fenvelio.fenvelio.R
import com.talmedex.BrandModel
import com.talmedex.Constants
import com.talmedex.base.BaseConfig
import com.talmedex.ext.onClick
import com.talmedex.flow.mainCollect
import com.talmedex.utils.FlashLightUtil
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.IndicatorView
import com.blankj.utilcode.util.SizeUtils
import java.util.Locale

@Route(path = UIVehicleDetectFragment.AROUTE_KEY)
class UIVehicleDetectFragment : UIDiagBaseFragment() {
    /**
     * Returned by getLayoutId; the lazy block always yields 0.
     */
    val tempLayoutId: Int by lazy { 0 }

    /**
     * Inflated once on first access, so every call to getViewBinding returns the same binding
     * instance.
     */
    val tempViewBinding: ViewBinding by lazy { FragmentFuncEngineJniVehicleDetectBinding.inflate(layoutInflater) }

    /**
     * Casts the base class's viewBinding property; it must hold a
     * FragmentFuncEngineJniVehicleDetectBinding or the first access throws.
     */
    private val mBinding: FragmentFuncEngineJniVehicleDetectBinding by lazy { viewBinding as FragmentFuncEngineJniVehicleDetectBinding }
    private val mMainViewModel: MainViewModel by lazy { ViewModelProvider(this).get(MainViewModel::class.java) }
    /**
     * A non-null base delegate must be a UIVehicleDetectDelegate or this getter throws a
     * ClassCastException; a null base delegate yields null, and every caller below uses safe calls
     * for that case.
     */
    internal val mDelegate: UIVehicleDetectDelegate?
        get() = if (mBaseDelegate == null) null else mBaseDelegate as UIVehicleDetectDelegate

    init {
        returnCodeType = UIConfig.STYLE_UNBLOCK
    }


    private var camera: Camera? = null
    private var isopent = false


    private lateinit var bannerView: BannerViewPager<Int>
    private lateinit var indicatorView: IndicatorView
    private lateinit var mDetectStatus: LottieAnimationView
    private lateinit var mTabView: TabView
    private lateinit var mOperationView: LinearLayout
    private lateinit var mTryAgainBtn: TextView
    private lateinit var mEnterVinBtn: TextView
    private lateinit var mSelectCarModelBtn: TextView
    private lateinit var mUnreadVin: TextView
    private lateinit var mDetectingTv: TextView

    /**
     * Needs all lateinit views set, so it runs only at the end of initView.
     */
    private fun initListener() {
        mTopView?.setTitleBarRightImgOneListener(com.talmedex.ysbase.R.drawable.ic_light) {
            FlashLightUtil.onSwitch()
            setFlashStatus()
        }
        // Sets the flash icon once up front so it matches the current torch state before any tap;
        // the click handler toggles the light and then refreshes the icon the same way.
        setFlashStatus()
        mTopView?.setUserAvatar { }
        val vehicleTypeId = BrandModel.brandBean?.vehicleType
        // Only the left tab's icon and label depend on vehicle type; both branches return code 513
        // on tap.
        if (vehicleTypeId == Constants.YSVehicleType.T_OBD2) {
            mTabView.setLeftTabRes(
                R.drawable.selector_tab_garage,
                StringUtils.getString(R.string.garage)
            ) {
                //车库
                setNowReturnCode(513)
            }
        } else {
            mTabView.setLeftTabRes(
                R.drawable.selector_tab_vehicle,
                StringUtils.getString(R.string.app_vehicle)
            ) {
                //车库
                setNowReturnCode(513)
            }
        }

        if (BrandModel.brandBean?.vehicleType == Constants.YSVehicleType.T_OBD2) {
            mTabView.setRightTabRes(
                R.drawable.selector_tab_service,
                StringUtils.getString(R.string.app_service)
            )
        } else {
            mTabView.setRightTabRes(
                R.drawable.selector_tab_feature,
                StringUtils.getString(R.string.app_mod)
            )
        }
        mTabView.setMiddleTabRes(R.drawable.selector_tab_home, StringUtils.getString(R.string.home))
        // Marks the tab at index 2 as the selected one.
        mTabView.setSelectedTab(2)

        mEnterVinBtn.onClick {
            LogTool.writeDebug(TAG, "Enter Vin")
            // Asks the dialog for the delegate's VIN length, or 17 when there is no delegate.
            VinInputDialog().setVINCodeLength(mDelegate?.vinLength ?: 17).setDoneListener { strVin, dialog ->
                dialog.dismiss()
                LogTool.writeDebug(TAG, "EnterVin: $strVin")
                // The VIN is stored on the delegate before return code 1 is sent, so whatever
                // handles that code can read it.
                mDelegate?.mInputVINCode = strVin
                setNowReturnCode(1)
            }.show(childFragmentManager, "VinInputDialog")
        }

        mSelectCarModelBtn.onClick {
            LogTool.writeDebug(TAG, "Select Car Model")
            setNowReturnCode(2)
        }

        // Return code 0 comes from this retry button; the other buttons send 1 (after VIN entry)
        // and 2 (choose a model).
        mTryAgainBtn.onClick {
            LogTool.writeDebug(TAG, "Try again")
            setNowReturnCode(0)
        }

        // Collected in lifecycleScope, so updates stop when the fragment's lifecycle ends; a null
        // delegate means no state updates are ever applied.
        mDelegate?.detectStateLiveData?.mainCollect(lifecycleScope) {
            // Each value is saved globally before the UI branch runs; values other than 0, 1 and 2
            // only update this field and leave the views unchanged.
            Constants.vehicleDetectState = it
            when (it) {
                0 -> {//车辆检测中
                    mUnreadVin.gone()
                    mOperationView.gone()
                    mDetectingTv.visible()
                    mDetectStatus.setAnimation("DetectingVehicle/data.json")
                    mDetectStatus.setImageAssetsFolder("DetectingVehicle/images")
                    // loop(true) makes the detecting animation repeat without end; the failure
                    // states set repeatCount back to 0, so after switching from state 0 their
                    // animation plays once instead of looping.
                    mDetectStatus.loop(true)
                    mDetectStatus.playAnimation()
                }
                // State 1 offers manual VIN entry, while state 2 offers model selection; both play
                // the same failure animation with different message text.
                1 -> {//车辆识别失败
                    mDetectingTv.gone()
                    mOperationView.visible()
                    mEnterVinBtn.visible()
                    mSelectCarModelBtn.gone()
                    mDetectStatus.setAnimation("ReadVinFail/data.json")
                    mDetectStatus.setImageAssetsFolder("ReadVinFail/images")
                    mDetectStatus.repeatCount = 0
                    mDetectStatus.playAnimation()
                    mUnreadVin.text = StringUtils.getString(R.string.diag_unread_vin)
                    mUnreadVin.visible()
                }

                2 -> {//车辆识别失败
                    mOperationView.visible()
                    mDetectingTv.gone()
                    mEnterVinBtn.gone()
                    mSelectCarModelBtn.visible()
                    mDetectStatus.setAnimation("ReadVinFail/data.json")
                    mDetectStatus.setImageAssetsFolder("ReadVinFail/images")
                    mDetectStatus.repeatCount = 0
                    mDetectStatus.playAnimation()
                    mUnreadVin.text = StringUtils.getString(R.string.diag_resolve_vehicle)
                    mUnreadVin.visible()
                }
            }
        }

        // A null result sets the shared iconUrl to null.
        mMainViewModel.carResultLiveData.mainCollect(lifecycleScope) {
            YSCarInfoAndroid.shared().iconUrl = it?.iconUrl
            LogTool.writeDebug(TAG, "iconUrl:${it?.iconUrl}")
        }
    }

    /**
     * Picks the icon from FlashLightUtil's current state rather than tracking it locally, so the
     * icon stays correct even if the torch changes elsewhere.
     */
    private fun setFlashStatus() {
        if (FlashLightUtil.isOff()) {
            mTopView?.titleBar?.setRightImgOneImageRes(com.talmedex.ysbase.R.drawable.ic_light)
        } else {
            mTopView?.titleBar?.setRightImgOneImageRes(com.talmedex.ysbase.R.drawable.ic_light_on)
        }
    }

    /**
     * Hides the banner's built-in indicator and attaches the separate indicatorView, which is made
     * visible, in its place.
     */
    private fun setIndicatorBelowOfBanner() {

        indicatorView.visible()

        bannerView.setIndicatorVisibility(View.GONE)
            .setIndicatorView(indicatorView)
    }

    /**
     * Both slider widths use the same dp_6 size, so selected and unselected marks are equally
     * wide; the gap is 4dp converted to pixels.
     */
    private fun setupRoundRectIndicator() {
        val mIndicatorSliderColorStep =
            resources.getDimensionPixelOffset(com.talmedex.ysbase.R.dimen.dp_6)
        val mIndicatorSliderColorSelectStep =
            resources.getDimensionPixelOffset(com.talmedex.ysbase.R.dimen.dp_6)
        bannerView.setIndicatorStyle(4)
            .setIndicatorSliderGap(
                SizeUtils.dp2px(4f)
            )
            .setIndicatorSlideMode(3)
            .setIndicatorHeight(resources.getDimensionPixelOffset(com.chad.library.R.dimen.dp_4))
            .setIndicatorSliderColor(
                ColorUtils.getColor(com.talmedex.ysbase.R.color.color_3b3c3f),
                ColorUtils.getColor(
                    R.color.color_DDDDDD
                )
            )
            .setIndicatorSliderWidth(
                mIndicatorSliderColorSelectStep,
                mIndicatorSliderColorStep
            )
    }

    private fun setupViewPager() {
        val dataList: MutableList<Int> = ArrayList()
        // Branches are tried in order and the first flavor substring that matches wins, so a
        // flavor containing both "vw" and another name gets the four-image vw set. A flavor that
        // matches none leaves dataList empty and the banner is created with no pages.
        when {
            BaseConfig.FLAVOR.lowercase(Locale.ROOT).contains("vw") -> {
                dataList.add(R.drawable.banner_step1)
                dataList.add(R.drawable.banner_step2)
                dataList.add(R.drawable.banner_step3)
                dataList.add(R.drawable.banner_step4)
            }

            BaseConfig.FLAVOR.lowercase(Locale.ROOT).contains("porsche") -> {
                dataList.add(R.drawable.banner_step1)
                dataList.add(R.drawable.banner_step2)
                dataList.add(R.drawable.banner_step3)
            }

            BaseConfig.FLAVOR.lowercase(Locale.ROOT).contains("benz") -> {
                dataList.add(R.drawable.banner_step1)
                dataList.add(R.drawable.banner_step2)
                dataList.add(R.drawable.banner_step3)
            }

            BaseConfig.FLAVOR.lowercase(Locale.ROOT).contains("landrover") -> {
                dataList.add(R.drawable.banner_step1)
                dataList.add(R.drawable.banner_step2)
                dataList.add(R.drawable.banner_step3)
            }

            BaseConfig.FLAVOR.lowercase(Locale.ROOT).contains("bmw") -> {
                dataList.add(R.drawable.banner_step1)
                dataList.add(R.drawable.banner_step2)
                dataList.add(R.drawable.banner_step3)
            }

            BaseConfig.FLAVOR.lowercase(Locale.ROOT).contains("toyota") -> {
                dataList.add(R.drawable.banner_step1)
                dataList.add(R.drawable.banner_step2)
                dataList.add(R.drawable.banner_step3)
            }

            BaseConfig.FLAVOR.lowercase(Locale.ROOT).contains("obd2") -> {
                dataList.add(R.drawable.banner_step1)
                dataList.add(R.drawable.banner_step2)
                dataList.add(R.drawable.banner_step3)
            }

        }
        // Pages are drawable resource ids, which is why the banner is typed as
        // BannerViewPager<Int>.
        val holderAdapter = BannerAdapter()
        // Passing the fragment lifecycle lets the banner follow the fragment's lifecycle events.
        bannerView.setLifecycleRegistry(lifecycle)
            .setAdapter(holderAdapter)
            .setIndicatorView(indicatorView)
            .setPageMargin(bannerView.resources.getDimensionPixelOffset(com.talmedex.ysbase.R.dimen.dp_15))
            .setRevealWidth(
                SizeUtils.dp2px(
                    0f
                )
            )
            .create(dataList)

        // The indicator is configured again after create: first it is moved below the banner, then
        // given its style.
        setIndicatorBelowOfBanner()
        setupRoundRectIndicator()
    }

    /**
     * This always returns 0; the layout comes from getViewBinding instead.
     */
    override fun getLayoutId(): Int = tempLayoutId
    override fun getViewBinding(): ViewBinding = tempViewBinding

    override fun initData() {

    }

    override fun initView() {
        // Touching the lazy property creates the MainViewModel now, before initListener subscribes
        // to its carResultLiveData.
        mMainViewModel
        mTopView = mBinding.topView
        mTabView = mBinding.tabView
        // Unchecked cast; the layout's banner must really hold Int pages to match the adapter
        // data.
        bannerView = mBinding.bannerView as BannerViewPager<Int>
        indicatorView = mBinding.indicatorView
        mDetectStatus = mBinding.ivDetectStatus
        mOperationView = mBinding.operationView
        mTryAgainBtn = mBinding.btnTryAgain
        mEnterVinBtn = mBinding.btnEnterVin
        mSelectCarModelBtn = mBinding.btnSelectCarModel
        mUnreadVin = mBinding.tvUnreadVin
        mDetectingTv = mBinding.tvDetecting
        // Enables Lottie merge paths and hardware rendering before any animation is loaded by the
        // state collector.
        mDetectStatus.enableMergePathsForKitKatAndAbove(true)
        mDetectStatus.setRenderMode(RenderMode.HARDWARE)

        // Starts in the detecting layout (buttons hidden, detecting text shown) before the first
        // state arrives.
        mOperationView.gone()
        mDetectingTv.visible()
        setupViewPager()
        initListener()
    }

    override fun onStop() {
        super.onStop()
    }

    companion object {
        const val AROUTE_KEY = "/app/func_engine_jni/vehicle_detect"
        /**
         * Built from the class's simple name on first use and shared by all log calls in this
         * fragment.
         */
        private val TAG: String by lazy {
            UIVehicleDetectFragment::class.java.simpleName
        }
    }

}
