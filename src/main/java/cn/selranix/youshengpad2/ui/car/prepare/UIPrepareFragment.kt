/*
 * Shows the vehicle data-preparation screen. It fills a car summary (brand, model, year, VIN,
 * mileage and picture) from the shared YSCarInfoAndroid object, and it mirrors the preparation
 * progress and outcome that its delegate publishes. initView binds every widget and then starts
 * the observers. initData touches the Lottie views assigned in initView, so it must run after it.
 * Flows from the delegate drive the progress ring, the loop, failure and success animations, and
 * the text colours. Completion ends the screen with UIConfig.ID_OK after one second, and user
 * actions end it through setNowReturnCode.
 */
package cn.selranix.youshengpad2.ui.car.prepare

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.ysandroidsdk.YSSDKAndroidHelper
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.SizeUtils
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniPrepareBinding
import com.draremex.porsche_project.viewmodel.MainViewModel
import com.draremex.porsche_project.weight.TabView
import com.qmuiteam.qmui.widget.QMUIProgressBar
import com.fenvelio.fenvelio.R
import com.talmedex.BrandModel
import com.talmedex.Constants
import com.talmedex.flow.mainCollect
import com.talmedex.glide.GlideHelper
import com.talmedex.utils.FlashLightUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Route(path = UIPrepareFragment.AROUTE_KEY)
class UIPrepareFragment : UIDiagBaseFragment() {
    companion object {
        const val AROUTE_KEY = "/app/func_engine_jni/car_prepare"
        private val TAG: String by lazy { UIPrepareFragment::class.java.simpleName }
    }

    /**
     * Runs at construction, before any lifecycle callback of the fragment.
     */
    init {
        returnCodeType = UIConfig.STYLE_UNBLOCK
    }

    /**
     * Always 0; the screen is built from tempViewBinding, which getViewBinding returns instead.
     */
    val tempLayoutId: Int by lazy { 0 }

    /**
     * Inflated once on first access; mViewBinding casts this same instance, so both names refer to
     * one view tree.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentFuncEngineJniPrepareBinding.inflate(layoutInflater)
    }
    /**
     * The cast succeeds because getViewBinding returns tempViewBinding, which is always this
     * binding type.
     */
    private val mViewBinding: FragmentFuncEngineJniPrepareBinding by lazy { getViewBinding() as FragmentFuncEngineJniPrepareBinding }
    /**
     * Null while no base delegate is set, which makes the delegate observers in initObserver
     * finish without collecting anything; a delegate of any other type makes the as cast throw
     * ClassCastException.
     */
    private val mDelegate: UIPrepareDelegate?
        get() {
            if (mBaseDelegate == null) {
                return null
            }
            return mBaseDelegate as UIPrepareDelegate
        }

    /**
     * Scoped to this fragment, so each instance of the screen gets its own MainViewModel.
     */
    private val mMainViewModel: MainViewModel by lazy { ViewModelProvider(this)[MainViewModel::class.java] }

    //viewbind 方式
    private lateinit var mTabView: TabView

    //progress
    private lateinit var progressBar: QMUIProgressBar
    private lateinit var progressContent: TextView
    private lateinit var progressDesc: TextView
    private lateinit var prepareLoop:LottieAnimationView
    private lateinit var prepareSuccess:LottieAnimationView
    private lateinit var prepareFail:LottieAnimationView
    private lateinit var tryAgainBtn:TextView

    //state
    private var mState = 0/*准备中*/


    //车辆信息
    private lateinit var mBrandImage: ImageView
    private lateinit var mBrandTv: TextView
    private lateinit var mModelTv: TextView
    private lateinit var mYearTv: TextView
    private lateinit var mVinValue: TextView
    private lateinit var mMileageValue: TextView
    var mPop: PopupWindow? = null

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    /**
     * Passes the shared car info to the view model, shows only the looping animation, and fills
     * the summary from the values already stored.
     */
    override fun initData() {
        mMainViewModel.editCar(YSCarInfoAndroid.shared().carInfoStruct)
        prepareLoop.visible()
        prepareSuccess.gone()
        prepareFail.gone()
        setCarInfo()
        setCarImage()
    }

    override fun initView() {
        // Referencing the property forces the lazy view model to be created here, before initData
        // or any observer uses it.
        mMainViewModel
        mTabView = mViewBinding.tabView
        progressBar = mViewBinding.circleProgressBar
        progressContent = mViewBinding.progressContent
        progressDesc = mViewBinding.progressDesc
        //顶部栏
        mTopView = mViewBinding.topView
        // Toggles the flashlight and then re-reads its state so the icon matches; the call after
        // this listener sets the icon at once for the current state.
        mTopView?.setTitleBarRightImgOneListener(com.talmedex.ysbase.R.drawable.ic_light) {
            FlashLightUtil.onSwitch()
            setFlashStatus()
        }
        setFlashStatus()
        mTopView?.setTitleBarRightImgTwoListener(com.talmedex.ysbase.R.drawable.ic_blue) {
            /* 无操作 */
        }
        mTopView?.setUserAvatar {
            /* 无操作 */
        }
        //viewbind获取控件
        mBrandImage = mViewBinding.brandImage
        mBrandTv = mViewBinding.tvBrand
        mModelTv = mViewBinding.tvModel
        mYearTv = mViewBinding.tvYear
        mVinValue = mViewBinding.tvVinValue
        mMileageValue = mViewBinding.tvMileageValue
        prepareLoop = mViewBinding.ivPrepareLoop
        prepareSuccess = mViewBinding.ivPrepareSuccess
        prepareFail = mViewBinding.ivPrepareFail
        tryAgainBtn = mViewBinding.btnTryAgain

        // Only the icon and label depend on the vehicle type; both branches end the screen with
        // code 513 when the left tab is tapped.
        if (BrandModel.brandBean?.vehicleType == Constants.YSVehicleType.T_OBD2) {
            mTabView.setLeftTabRes(
                R.drawable.selector_tab_garage,
                StringUtils.getString(R.string.garage)
            ) { setNowReturnCode(513L) }
        } else {
            mTabView.setLeftTabRes(
                R.drawable.selector_tab_vehicle,
                StringUtils.getString(R.string.app_vehicle)
            ) { setNowReturnCode(513L) }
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
        // Highlights tab index 2 once all three tabs are configured.
        mTabView.setSelectedTab(2)
        // Tapping the model text opens a popup that shows the full model string.
        mModelTv.onClick {
            showModelPop()
        }

        initListener()
        initObserver()
    }

    private fun initListener() {
        // Retry ends this screen with return code 1.
        tryAgainBtn.onClick {
            setNowReturnCode(1L)
        }
    }

    private fun initObserver() {
        //更新进度条
        lifecycleScope.launch {
            // Each value is shown as a percentage; for example, 42 sets the ring to 42 and the
            // label to "42%".
            mDelegate?.updateProgress?.collect { it ->
                progressBar.setProgress(it, false)
                progressContent.text = "$it" + "%"
            }
        }
        //更新状态
        lifecycleScope.launch {
            // 0 means preparing and 1 or 2 mean failure; any other value is stored in mState but
            // leaves the views unchanged.
            mDelegate?.stateLiveData?.collect {
                mState = it
                when (it) {
                    0 -> {
                        tryAgainBtn.gone()
                        prepareLoop.visible()
                        prepareSuccess.gone()
                        prepareFail.gone()
                        prepareLoop.playAnimation()
                        progressDesc.text = StringUtils.getString(R.string.diag_data_prepare)
                        progressDesc.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
                        progressContent.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_62c495))
                    }

                    // Both failure codes share one look: the loop stops, the failure animation
                    // plays and the retry button appears.
                    1, 2 -> {
                        prepareLoop.gone()
                        prepareSuccess.gone()
                        prepareFail.visible()
                        tryAgainBtn.visible()
                        prepareLoop.cancelAnimation()
                        prepareFail.playAnimation()
                        progressDesc.text = StringUtils.getString(R.string.diag_data_prepare_failed)
                        progressDesc.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_DC7E4C))
                        progressContent.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_666666))
                    }
                }
            }
        }

        //完成载入
        lifecycleScope.launch {
            // Each emission switches to the success animation and schedules the exit; it does not
            // change the progress value or the retry button.
            mDelegate?.loadCompleteData?.collect {
                progressDesc.text = StringUtils.getString(R.string.diag_data_prepare_completed)
                progressDesc.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
                progressContent.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_62c495))
                prepareLoop.gone()
                prepareSuccess.visible()
                prepareFail.gone()
                prepareLoop.cancelAnimation()
                prepareSuccess.playAnimation()
                //延迟跳转
                ThreadUtils.getMainHandler().postDelayed({
                    setNowReturnCode((UIConfig.ID_OK))
                }, 1000)
            }
        }
        //车辆信息获取
        lifecycleScope.launch {
            YSCarInfoAndroid.shared().vinLiveData.collect {
                setVin(it)
            }
        }

        lifecycleScope.launch {
            YSCarInfoAndroid.shared().mileageLiveData.collect {
                // Empty values are skipped, so the last mileage shown stays on screen; setMileage
                // alone would show "--" for them.
                if (it.isNotEmpty()) {
                    setMileage(it)
                }
            }
        }
        lifecycleScope.launch {
            // Stores the result's icon URL on the shared car info, where setCarImage reads it; a
            // null result stores null.
            mMainViewModel.carResultLiveData.mainCollect(lifecycleScope) {
                YSCarInfoAndroid.shared().iconUrl = it?.iconUrl
                LogTool.writeDebug(TAG, "iconUrl:${it?.iconUrl}")
            }
        }
        lifecycleScope.launch {
            // The emitted value is ignored; setCarImage reads the URL from the shared object
            // instead.
            YSCarInfoAndroid.shared().carIconLiveData.collect {
                setCarImage()
            }
        }
    }

    /**
     * Loads the shared icon URL into the brand image; only the drawable passed as the third
     * argument depends on the vehicle type.
     */
    private fun setCarImage() {
        if (BrandModel.brandBean?.vehicleType == Constants.YSVehicleType.T_OBD2) {
            GlideHelper.loadImageNoFade(
                mBrandImage,
                YSCarInfoAndroid.shared().iconUrl,
                com.talmedex.ysbase.R.drawable.ob2_home_default_car
            )
        } else {
            GlideHelper.loadImageNoFade(
                mBrandImage,
                YSCarInfoAndroid.shared().iconUrl,
                com.talmedex.ysbase.R.drawable.ic_img_car
            )
        }
    }

    /**
     * Reads the stored car info struct once; later VIN and mileage changes arrive through the
     * flows in initObserver.
     */
    private fun setCarInfo() {
        setVin(YSCarInfoAndroid.shared().carInfoStruct.m_strVin)
        setMileage(YSCarInfoAndroid.shared().carInfoStruct.m_strMileage)
        setModelInfo(
            YSCarInfoAndroid.shared().carInfoStruct.m_strModel,
            YSCarInfoAndroid.shared().carInfoStruct.m_strYear
        )
        setBrandInfo(YSCarInfoAndroid.shared().carInfoStruct.m_strBrand)
    }

    private fun setFlashStatus() {
        if (FlashLightUtil.isOff()) {
            mTopView?.titleBar?.setRightImgOneImageRes(com.talmedex.ysbase.R.drawable.ic_light)
        } else {
            mTopView?.titleBar?.setRightImgOneImageRes(com.talmedex.ysbase.R.drawable.ic_light_on)
        }
    }

    private fun setBrandInfo(brand: String) {
        mBrandTv.text = brand
    }

    private fun setMileage(mileage: String) {
        // Empty or "--" input is shown as "--" without calling the unit conversion.
        if (mileage.isEmpty() || mileage == "--") {
            mMileageValue.text = "--"
            return
        }
        // Converts a value given in KM. Missing keys in the returned map become empty strings, so
        // strValue "120" with strUnitName "km" gives "120km", and a map with neither key gives an
        // empty text.
        val convertMap: Map<String, String> =
            YSSDKAndroidHelper.getInstance().ConversionUnit("KM", mileage)
        val strValue: String = convertMap["strValue"] ?: ""
        val strUnitName: String = convertMap["strUnitName"] ?: ""
        mMileageValue.text = "$strValue$strUnitName"
    }

    private fun setModelInfo(model: String, year: String) {
        mModelTv.text = model
        mYearTv.text = year
    }

    private fun setVin(vin: String) {
        mVinValue.text = vin
    }

    /**
     * Each tap builds a new popup and stores it in mPop, replacing the previous reference.
     */
    private fun showModelPop() {
        val view = layoutInflater.inflate(R.layout.layout_vehicle_model_pop_view, null)
        view.isFocusable = true
        view.findViewById<TextView>(R.id.tv_content).text =
            YSCarInfoAndroid.shared().carInfoStruct.m_strModel
        val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // With outside touches allowed and focus taken, a tap outside the popup or the back key
        // dismisses it.
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        mPop = popupWindow
        // Anchored below the model text and shifted 50dp horizontally.
        popupWindow.showAsDropDown(mModelTv, SizeUtils.dp2px(50.0f), 0)
    }
}
