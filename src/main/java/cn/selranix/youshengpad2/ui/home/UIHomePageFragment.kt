/*
 * Runs the vehicle home page of a diagnostic app: it shows the car image, VIN, mileage, model,
 * year and brand, plus a list of function items, and turns each user action into an integer passed
 * to setNowReturnCode for the base fragment to act on. initView binds the views, wires the
 * title-bar buttons and the item adapter, then calls initListener and initObserver. The observers
 * re-run initData, setCarImage or setMileage whenever the shared car-info flows of
 * YSCarInfoAndroid.shared() emit. initData also keeps a JSON list of seen cars, keyed by VIN, in
 * DSUtils storage under "CAR_INFO_STRUCT".
 */
package cn.selranix.youshengpad2.ui.home

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.view.animation.AnimationSet
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.youshengpad2.ui.func.UIProfileDelegate
import cn.selranix.ysandroidsdk.YSSDKAndroidHelper
import cn.selranix.ysandroidsdk.interfaces.YSCarInfoStruct
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniHomePageBinding
import com.draremex.porsche_project.viewmodel.MainViewModel
import com.draremex.porsche_project.weight.TabView
import com.clj.fastble.BleManager
import com.google.gson.reflect.TypeToken
import com.fenvelio.fenvelio.R
import com.talmedex.BrandModel
import com.talmedex.Constants
import com.talmedex.bluetooth.YsBluetoothDataDeal
import com.talmedex.dialog.CommonDialog
import com.talmedex.eventBus.EventbusOBDDisconnectClick
import com.talmedex.ext.onClick
import com.talmedex.ext.vertical
import com.talmedex.flow.mainCollect
import com.talmedex.glide.GlideHelper
import com.talmedex.utils.AnimationUtils2
import com.talmedex.utils.FlashLightUtil
import com.talmedex.utils.JsonUtils
import com.talmedex.ysstorage.DSUtils
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus

/**
 * Registered with ARouter under AROUTE_KEY so the page can be opened by that path.
 */
@Route(path = UIHomePageFragment.AROUTE_KEY)
class UIHomePageFragment : UIDiagBaseFragment() {
    companion object {
        const val AROUTE_KEY: String = "/app/func_engine_jni/home_page"
        private val TAG by lazy { UIHomePageFragment::class.java.simpleName }
    }

    /**
     * getLayoutId returns this 0; the view itself comes from tempViewBinding.
     */
    val tempLayoutId by lazy { 0 }
    /**
     * Inflated once, on first access, with the fragment's layoutInflater, so every getViewBinding
     * call returns the same binding instance.
     */
    val tempViewBinding: ViewBinding by lazy { FragmentFuncEngineJniHomePageBinding.inflate(layoutInflater) }

    /**
     * The cast holds because getViewBinding returns tempViewBinding, which is inflated as this
     * binding type.
     */
    private val mViewBinding: FragmentFuncEngineJniHomePageBinding by lazy {
        getViewBinding() as FragmentFuncEngineJniHomePageBinding
    }

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, not to its activity.
     */
    private val mMainViewModel: MainViewModel by lazy {
        ViewModelProvider(this)[MainViewModel::class.java]
    }

    /**
     * All lateinit views below are assigned in initView; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var mTabView: TabView
    private lateinit var btnScan: TextView
    private lateinit var controlUnit: ImageView
    private lateinit var mBrandInfoView: ConstraintLayout
    private lateinit var mVinLayout: ConstraintLayout
    private lateinit var mBrandTv: TextView
    private lateinit var mModelTv: TextView
    private lateinit var mYearTv: TextView
    private lateinit var mBrandImage: ImageView
    private lateinit var mRestModelBtn: ImageView
    private lateinit var mVinValue: TextView
    private lateinit var mMileageValue: TextView
    private lateinit var tapAnimation: LottieAnimationView

    /**
     * Holds the popup most recently opened by showModelPop; each call replaces it.
     */
    var mPop: PopupWindow? = null

    private lateinit var adapter: UIHomeItemAdapter

    /**
     * Null while the base delegate is unset; otherwise the unchecked cast requires it to be a
     * UIHomePageDelegate.
     */
    private val mDelegate: UIHomePageDelegate?
        get() {
            if (mBaseDelegate == null) return null
            return mBaseDelegate as UIHomePageDelegate
        }

    init {
        // Set at construction, before any lifecycle callback reads returnCodeType.
        returnCodeType = UIConfig.STYLE_BLOCK
    }

    /**
     * Runs only from the mFragmentShow collector and only when isAutoScanFragment is true.
     */
    private fun initAnimation() {
        //vin分别从下方滑入
        val slideVin = AnimationUtils2.slideInFromBottom(300L, -100F)
        mVinLayout.animation = slideVin
        //车的图标从小到大，并向上滑动
        val animationSet = AnimationSet(true)
        val scaleTo = AnimationUtils2.scaleTo(300L, 0.2F, 1F)
        animationSet.addAnimation(scaleTo)
        val slideCar = AnimationUtils2.slideInFromBottom(300L, -260.0F)
        animationSet.addAnimation(slideCar)
        mBrandImage.startAnimation(animationSet)
        val alphaFade = AnimationUtils2.alphaFadeWithDuration(0.0F, 1.0F, 400L)
        // The same alphaFade instance drives both the top view and the brand block, so they fade
        // in together.
        mTopView?.startAnimation(alphaFade)
        mBrandInfoView.startAnimation(alphaFade)
    }

    private fun initListener() {
        // Only the icons and labels depend on the vehicle type; the left tab returns 513 and the
        // right tab 514 in both branches.
        if (BrandModel.brandBean?.vehicleType == Constants.YSVehicleType.T_OBD2) {
            mTabView.setLeftTabRes(
                R.drawable.selector_tab_garage, StringUtils.getString(R.string.garage)
            ) { setNowReturnCode(513) }
        } else {
            mTabView.setLeftTabRes(
                R.drawable.selector_tab_vehicle, StringUtils.getString(R.string.app_vehicle)
            ) { setNowReturnCode(513) }
        }
        if (BrandModel.brandBean?.vehicleType == Constants.YSVehicleType.T_OBD2) {
            mTabView.setRightTabRes(
                R.drawable.selector_tab_service, StringUtils.getString(R.string.app_service)
            ) { setNowReturnCode(514) }
        } else {
            mTabView.setRightTabRes(
                R.drawable.selector_tab_feature, StringUtils.getString(R.string.app_mod)
            ) { setNowReturnCode(514) }
        }
        mTabView.setMiddleTabRes(R.drawable.selector_tab_home, StringUtils.getString(R.string.home))
        mTabView.setSelectedTab(2)

        // Scan returns 0 and the control-unit icon returns 1; the reset button does not return a
        // code directly but opens a confirmation dialog first.
        btnScan.onClick {
            setNowReturnCode(0)
        }
        controlUnit.onClick {
            //控制
            setNowReturnCode(1)
        }
        mRestModelBtn.onClick {
            showResetVehicleDialog()
        }
    }

    /**
     * Collectors run in lifecycleScope, so they stop with the fragment's lifecycle; if mDelegate
     * is null the three delegate collectors are never registered.
     */
    private fun initObserver() {
        // 列表数据改变
        mDelegate?.mListChangeLiveData?.mainCollect(lifecycleScope) {
            // The emitted value is ignored; the adapter reloads from the delegate's current mList.
            adapter.setList(mDelegate?.mList)
        }

        mDelegate?.mMissShow?.mainCollect(lifecycleScope) {
            setNowReturnCode(UIConfig.ID_NOTHING)
        }

        // 页面显示
        mDelegate?.mFragmentShow?.mainCollect(lifecycleScope) {
            LogTool.writeDebug(TAG, "isAutoScanFragment:${isAutoScanFragment}")
            if (isAutoScanFragment) {
                initAnimation()
            }
        }
        //获取里程
        YSCarInfoAndroid.shared().mileageLiveData.mainCollect(lifecycleScope) {
            // Empty emissions are skipped, so the last shown mileage stays in place.
            if (it.isNotEmpty()) setMileage(it)
        }
        YSCarInfoAndroid.shared().carIconLiveData.mainCollect(lifecycleScope) {
            setCarImage()
        }
        // Any car-info change re-runs the whole of initData, including the stored-record check.
        YSCarInfoAndroid.shared().carInfoLiveData.mainCollect(lifecycleScope) {
            initData()
        }

        mMainViewModel.carResultLiveData.mainCollect(lifecycleScope) {
            // Only a non-null iconUrl overwrites the shared one; this collector does not reload
            // the image itself.
            if (it?.iconUrl != null) {
                YSCarInfoAndroid.shared().iconUrl = it.iconUrl
            }
            LogTool.writeDebug(TAG, "iconUrl:${it?.iconUrl}")
        }
    }

    private fun setBrandInfo(brand: String) {
        mBrandTv.text = brand
    }

    /**
     * The placeholder depends on the vehicle type: the OBD2 default car image for T_OBD2, the
     * generic car image otherwise.
     */
    private fun setCarImage() {
        LogTool.writeDebug(TAG, "setCarImage:${YSCarInfoAndroid.shared().iconUrl}")
        val brandBean = BrandModel.brandBean
        if (brandBean?.vehicleType == Constants.YSVehicleType.T_OBD2) {
            GlideHelper.loadImageNoFade(mBrandImage, YSCarInfoAndroid.shared().iconUrl, com.talmedex.ysbase.R.drawable.ob2_home_default_car)
        } else {
            GlideHelper.loadImageNoFade(mBrandImage, YSCarInfoAndroid.shared().iconUrl, com.talmedex.ysbase.R.drawable.ic_img_car)
        }
    }

    private fun setFlashStatus() {
        // The icon shows the off image while the light is off; it is called once at setup and
        // after each toggle.
        val isOff = FlashLightUtil.isOff()
        if (isOff) {
            mTopView?.titleBar?.setRightImgOneImageRes(com.talmedex.ysbase.R.drawable.ic_light)
        } else {
            mTopView?.titleBar?.setRightImgOneImageRes(com.talmedex.ysbase.R.drawable.ic_light_on)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setMileage(mileage: String) {
        // Empty or "--" input shows "--" without calling the unit conversion.
        if (mileage.isEmpty() || mileage == "--") {
            mMileageValue.text = "--"
            return
        }
        // Missing map keys become "", and value and unit are joined with no space: strValue "120"
        // with strUnitName "km" shows "120km".
        val map = YSSDKAndroidHelper.getInstance().ConversionUnit("KM", mileage)
        mMileageValue.text = "${map["strValue"] ?: ""}${map["strUnitName"] ?: ""}"
    }

    private fun setModelInfo(model: String, year: String) {
        mModelTv.text = model
        mYearTv.text = year
    }

    private fun setVin(vin: String) {
        mVinValue.text = vin
    }

    /**
     * Shows the full model string in a popup, anchored below the model text and shifted 50dp to
     * the right.
     */
    private fun showModelPop() {
        val v = layoutInflater.inflate(R.layout.layout_vehicle_model_pop_view, null)
        v.isFocusable = true
        val tvContent = v.findViewById<TextView>(R.id.tv_content)
        tvContent.text = YSCarInfoAndroid.shared().carInfoStruct.m_strModel
        val pop = PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Outside-touchable plus focusable lets a tap outside the popup, or the back key, dismiss
        // it.
        pop.isOutsideTouchable = true
        pop.isFocusable = true
        mPop = pop
        pop.showAsDropDown(mModelTv, SizeUtils.dp2px(50f), 0)
    }

    private fun showResetVehicleDialog() {
        // Width is the screen width converted from px to dp, times 0.8; e.g. 1080px at density 3
        // gives 360dp, so 288.
        CommonDialog().setCommonWidth((SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()) * 0.8).toInt())
            .setTitle(StringUtils.getString(R.string.vehicle_identification))
            .setContent(StringUtils.getString(R.string.vehicle_identification_content))
            .setTopButton(StringUtils.getString(R.string.app_continue)) {
            // Dismissing first, then returning -3, closes the dialog before the base fragment
            // handles the code.
            it.dismiss()
            // 继续
            setNowReturnCode(-3)
        }.setBottomButton(StringUtils.getString(R.string.cancel)) {
            it.dismiss()
        }.show(childFragmentManager, "ResetVehicleDialog")
    }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    override fun initData() {
        // Hands the current car info to the view model before the views are filled.
        mMainViewModel.editCar(YSCarInfoAndroid.shared().carInfoStruct)
        setCarImage()
        // This label is replaced a few lines later by setBrandInfo with m_strBrand.
        mBrandTv.text = StringUtils.getString(R.string.app_brand)
        adapter.setList(mDelegate?.mList)
        setVin(YSCarInfoAndroid.shared().carInfoStruct.m_strVin)
        setMileage(YSCarInfoAndroid.shared().carInfoStruct.m_strMileage)
        setModelInfo(YSCarInfoAndroid.shared().carInfoStruct.m_strModel, YSCarInfoAndroid.shared().carInfoStruct.m_strYear)
        setBrandInfo(YSCarInfoAndroid.shared().carInfoStruct.m_strBrand)
        LogTool.writeDebug(TAG, YSCarInfoAndroid.shared().carInfoStruct.toJson().toString())

        // An empty or missing record list starts a new list holding only the current car.
        val vinInputRecordJson = DSUtils.getString("CAR_INFO_STRUCT", "")

        if (vinInputRecordJson.isNullOrEmpty()) {
            LogTool.writeDebug(TAG, "vinInputRecordJson.isNullOrEmpty")
            val list = mutableListOf<YSCarInfoStruct>()
            list.add(YSCarInfoAndroid.shared().carInfoStruct)
            val json = JsonUtils.toJson(list)
            DSUtils.putString("CAR_INFO_STRUCT", json)
        } else {
            val listType = object : TypeToken<MutableList<YSCarInfoStruct>>() {}.type
            // The stored JSON is read back as a mutable list so the current car can be appended.
            val list = JsonUtils.fromJsonWithType(vinInputRecordJson, listType) as MutableList<YSCarInfoStruct>
            LogTool.writeDebug(TAG, "YSCarInfoStruct records：${list.size}")
            // A car whose VIN is already stored is neither added again nor updated; only the first
            // match is checked.
            val record = list.firstOrNull { it.m_strVin == YSCarInfoAndroid.shared().carInfoStruct.m_strVin }
            if (record == null) {
                LogTool.writeDebug(TAG, "YSCarInfoStruct records add")
                list.add(YSCarInfoAndroid.shared().carInfoStruct)
                val json = JsonUtils.toJson(list)
                DSUtils.putString("CAR_INFO_STRUCT", json)
            }
        }
    }

    override fun initView() {
        // create the view model up front
        mMainViewModel
        mTabView = mViewBinding.tabView
        // mTopView must be assigned before the title-bar listeners below are attached to it.
        mTopView = mViewBinding.topView
        mTopView?.setTitleBarRightImgOneListener(com.talmedex.ysbase.R.drawable.ic_light) {
            FlashLightUtil.onSwitch()
            setFlashStatus()
        }
        setFlashStatus()
        // The disconnect dialog's "yes" sets the disconnect flag and posts
        // EventbusOBDDisconnectClick in both cases, calling disconnectAllDevice only when a BLE
        // device is recorded.
        mTopView?.setTitleBarRightImgTwoListener(com.talmedex.ysbase.R.drawable.ic_blue) {
            CommonDialog().setCommonWidth((SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()) * 0.8).toInt())
                .setImage(com.talmedex.ysbase.R.drawable.ic_disconnect)
                .setTitle(StringUtils.getString(R.string.whether_to_disconnect))
                .setTopButton(StringUtils.getString(R.string.yes)) {
                    Constants.isClickDisConnectOBD = true
                    it.dismiss()
                    if (null == YsBluetoothDataDeal.bleDevice) {
                        EventBus.getDefault().post(EventbusOBDDisconnectClick())
                    } else {
                        BleManager.getInstance().disconnectAllDevice()
                        EventBus.getDefault().post(EventbusOBDDisconnectClick())
                    }
                }.setBottomButton(StringUtils.getString(R.string.no)) {
                    it.dismiss()
                }.show(childFragmentManager, "disconnect_blue_dialog")
        }
        mTopView?.setUserAvatar {
            // profileDelegate.Show is called in a loop until it returns ID_BACK, so it runs on a
            // worker thread, not the main thread.
            thread {
                val profileDelegate = UIProfileDelegate()
                while (true) {
                    val nowReturnCode = profileDelegate.Show(false)
                    if (nowReturnCode == UIConfig.ID_BACK) {
                        break
                    }
                }
                mDelegate?.let {
                    // If the main fragment's weak reference is already cleared, the root page is
                    // not reloaded.
                    UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.let { func ->
                        func.loadRootFragmentFuncEngine(it, selfIsNative)
                    }
                }
                // Returns ID_BACK only when forceStop was set while the profile page was open.
                if (forceStop) {
                    setNowReturnCode(UIConfig.ID_BACK)
                }
            }
        }

        recyclerView = mViewBinding.recyclerView
        mTabView = mViewBinding.tabView
        btnScan = mViewBinding.btnScan
        controlUnit = mViewBinding.ivControlUnit
        mBrandInfoView = mViewBinding.brandInfoView
        mVinLayout = mViewBinding.vinLayout
        mBrandTv = mViewBinding.tvBrand
        mModelTv = mViewBinding.tvModel
        mYearTv = mViewBinding.tvYear
        mBrandImage = mViewBinding.brandImage
        mRestModelBtn = mViewBinding.ivRestModel
        mVinValue = mViewBinding.tvVinValue
        mMileageValue = mViewBinding.tvMileageValue
        tapAnimation = mViewBinding.tapAnimation

        // The reset-vehicle button is shown only for detect states 2 and 4.
        if (Constants.vehicleDetectState == 2 ||
            Constants.vehicleDetectState == 4
        ) {
            mRestModelBtn.visible()
        } else {
            mRestModelBtn.gone()
        }

        adapter = UIHomeItemAdapter()
        recyclerView.vertical().adapter = adapter
        // Only enabled items return their id as the return code; disabled or null items are
        // ignored.
        adapter.setOnItemClickListener { _, view, position ->
            val item = adapter.data?.get(position) as UIHomeFunBean?
            if (item?.enable == true) {
                setNowReturnCode(item.id)
            }
        }

        mModelTv.onClick {
            showModelPop()
        }

        // Called last, because both use the tab view, buttons and adapter assigned above.
        initListener()
        initObserver()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes mileage on every resume, picking up changes made while the page was hidden.
        setMileage(YSCarInfoAndroid.shared().carInfoStruct.m_strMileage)
    }
}
