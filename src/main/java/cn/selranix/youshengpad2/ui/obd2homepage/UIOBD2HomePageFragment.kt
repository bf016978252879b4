/*
 * Drives the home screen of an OBD2 diagnostic session: a bottom tab bar, a grid of function
 * tiles, car and brand images, VIN and brand text, and title-bar buttons for the flashlight,
 * Bluetooth disconnect and the user profile. Each user choice is reported as a numeric return code
 * through setNowReturnCode. initView binds every view and the adapter before it calls initListener
 * and initObserver, because both use them. Flows from the delegate, YSCarInfoAndroid.shared() and
 * MainViewModel then refresh the views. initData also keeps a JSON list of car records in DSUtils
 * under the key CAR_INFO_STRUCT and adds the current car when its VIN is not yet in that list.
 */
package cn.selranix.youshengpad2.ui.obd2homepage

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.common.ext.OBD2CarBrandLanguage
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.youshengpad2.ui.YSUploadManager
import cn.selranix.youshengpad2.ui.func.UIProfileDelegate
import cn.selranix.ysandroidsdk.interfaces.YSCarInfoStruct
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniObd2HomePageBinding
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
import com.talmedex.ext.grid
import com.talmedex.ext.onClick
import com.talmedex.flow.mainCollect
import com.talmedex.glide.GlideHelper
import com.talmedex.utils.FlashLightUtil
import com.talmedex.utils.JsonUtils
import com.talmedex.ysstorage.DSUtils
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus
import com.talmedex.ysbase.R as BaseR

/**
 * Registered with ARouter under AROUTE_KEY, so navigation by that path string reaches this class.
 */
@Route(path = UIOBD2HomePageFragment.AROUTE_KEY)
class UIOBD2HomePageFragment(

) : UIDiagBaseFragment() {
    /**
     * These lateinit views are assigned only in initView, so reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var mTabView: TabView
    private lateinit var btnScan: TextView
    private lateinit var mBrandTv: TextView
    private lateinit var mBrandImage: ImageView
    private lateinit var mCarImage: ImageView
    private lateinit var mVinValue: TextView
    /**
     * Created in initView; initData and the list-change collector call setList on it, so neither
     * may run before initView.
     */
    private lateinit var adapter: UIOBD2HomeItemAdapter

    val tempLayoutId: Int by lazy { 0 }
    /**
     * Inflated once, on first access, with the fragment's layoutInflater, so every getViewBinding
     * call returns this same binding instance.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentFuncEngineJniObd2HomePageBinding.inflate(layoutInflater)
    }

    /**
     * The cast holds because getViewBinding returns tempViewBinding, which is always this binding
     * type.
     */
    private val mViewBinding: FragmentFuncEngineJniObd2HomePageBinding by lazy {
        getViewBinding() as FragmentFuncEngineJniObd2HomePageBinding
    }
    /**
     * ViewModelProvider(this) scopes the view model to this fragment's ViewModelStore.
     */
    private val mMainViewModel: MainViewModel by lazy {
        ViewModelProvider(this)[MainViewModel::class.java]
    }

    /**
     * Set at construction, before any lifecycle callback runs.
     */
    init {
        returnCodeType = UIConfig.STYLE_UNBLOCK
    }

    /**
     * Null when there is no base delegate; otherwise the cast throws ClassCastException if the
     * base delegate is of another type, and callers reach it through ?. calls.
     */
    val mDelegate: UIOBD2HomePageDelegate?
        get() = if (mBaseDelegate == null) null else mBaseDelegate as UIOBD2HomePageDelegate

    companion object {
        private val TAG by lazy { UIOBD2HomePageFragment::class.java.simpleName }

        const val AROUTE_KEY = "/app/func_engine_jni/OBD2HomePage"
    }

    /**
     * Both branches give the left tab code 513 and the right tab code 514. Only the labels and
     * icons differ with vehicleType, and only the T_OBD2 service tab also uploads a log entry.
     */
    private fun initListener() {
        if (BrandModel.brandBean?.vehicleType == Constants.YSVehicleType.T_OBD2) {
            mTabView.setLeftTabRes(R.drawable.selector_tab_garage, StringUtils.getString(R.string.garage)) {
                setNowReturnCode(513L)
            }
        } else {
            mTabView.setLeftTabRes(
                R.drawable.selector_tab_vehicle,
                StringUtils.getString(R.string.app_vehicle)
            ) {
                setNowReturnCode(513L)
            }
        }

        if (BrandModel.brandBean?.vehicleType == Constants.YSVehicleType.T_OBD2) {
            mTabView.setRightTabRes(
                R.drawable.selector_tab_service,
                StringUtils.getString(R.string.app_service)
            ) {
                // The upload uses the VIN current at click time and runs before the return code is
                // set.
                YSUploadManager.shared
                    .specialFunctionLogUpload(
                        StringUtils.getString(R.string.maintenance_service),
                        YSCarInfoAndroid.shared().GetVIN()
                    )
                setNowReturnCode(514L)
            }
        } else {
            mTabView.setRightTabRes(R.drawable.selector_tab_feature, StringUtils.getString(R.string.app_mod)) {
                setNowReturnCode(514L)
            }
        }
        mTabView.setMiddleTabRes(R.drawable.selector_tab_home, StringUtils.getString(R.string.home))
        mTabView.setSelectedTab(2)
        btnScan.onClick {
            setNowReturnCode(2L)
        }

    }

    /**
     * Every collector is bound to lifecycleScope, so collection ends when that scope is cancelled.
     */
    private fun initObserver() {
        mDelegate?.mListChangeLiveData?.mainCollect(lifecycleScope) {
            // The emitted value is ignored; the adapter always re-reads mDelegate.mList, and a
            // null delegate passes null.
            adapter.setList(mDelegate?.mList)
        }
        mDelegate?.mMissShow?.mainCollect(lifecycleScope) {
            setNowReturnCode(UIConfig.ID_NOTHING)
        }
        YSCarInfoAndroid.shared().vinLiveData.mainCollect(lifecycleScope) {
            // Empty VIN emissions are skipped, so the VIN already shown is not blanked.
            if (it.isNotEmpty()) {
                setVin(it)
            }
        }
        YSCarInfoAndroid.shared().carIconLiveData.mainCollect(lifecycleScope) {
            setCarImage()
        }
        YSCarInfoAndroid.shared().obd2IconLiveData.mainCollect(lifecycleScope) {
            setCarBrandImage()
        }
        YSCarInfoAndroid.shared().carInfoLiveData.mainCollect(lifecycleScope) {
            // Each car-info emission reruns all of initData, which calls editCar again and may
            // rewrite the stored record list.
            initData()
        }
        // A null result or null URL field leaves the stored URL unchanged; each non-null one
        // overwrites the shared value.
        mMainViewModel.carResultLiveData.mainCollect(lifecycleScope) {
            it?.iconUrl?.let {iconUrl->
                YSCarInfoAndroid.shared().iconUrl = iconUrl
            }

            it?.obd2IconUrl?.let {obd2IconUrl->
                YSCarInfoAndroid.shared().obd2IconUrl = obd2IconUrl
            }
            LogTool.writeDebug(TAG, "iconUrl:${it?.iconUrl}")
        }
    }

    private fun setCarBrandImage() {
        LogTool.writeDebug(TAG, "setCarBrandImage:${YSCarInfoAndroid.shared().obd2IconUrl}")
        GlideHelper.loadImageWithFade(mBrandImage, YSCarInfoAndroid.shared().obd2IconUrl)
    }

    private fun setCarImage() {
        LogTool.writeDebug(TAG, "setCarImage:${YSCarInfoAndroid.shared().iconUrl}")
        // Only the fallback drawable depends on vehicle type; the URL always comes from
        // YSCarInfoAndroid.shared().iconUrl.
        if (BrandModel.brandBean?.vehicleType == Constants.YSVehicleType.T_OBD2) {
            GlideHelper.loadImageNoFade(
                mCarImage,
                YSCarInfoAndroid.shared().iconUrl,
                BaseR.drawable.ob2_home_default_car
            )
        } else {
            GlideHelper.loadImageNoFade(
                mCarImage,
                YSCarInfoAndroid.shared().iconUrl,
                BaseR.drawable.ic_img_car
            )
        }

    }

    /**
     * The icon follows FlashLightUtil.isOff() at call time, so it has to be called again after
     * each switch.
     */
    private fun setFlashStatus() {
        if (FlashLightUtil.isOff()) {
            mTopView?.titleBar?.setRightImgOneImageRes(BaseR.drawable.ic_light)
        } else {
            mTopView?.titleBar?.setRightImgOneImageRes(BaseR.drawable.ic_light_on)
        }
    }

    private fun setVin(vin: String) {
        mVinValue.text = vin
    }

    private fun setBrandInfo(brand: String) {
        mBrandTv.text =  OBD2CarBrandLanguage.getLanguageText(brand)
    }

    private fun showResetVehicleDialog() {
        // The width is 0.8 of the value from SizeUtils.px2dp(ScreenUtils.getScreenWidth()), truncated by toInt.
        CommonDialog()
            .setCommonWidth((SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()) * 0.8).toInt())
            .setTitle(StringUtils.getString(R.string.vehicle_identification))
            .setContent(StringUtils.getString(R.string.vehicle_identification_content))
            .setTopButton(StringUtils.getString(R.string.app_continue)) {
                // Continue dismisses first and then reports -3; Cancel only dismisses and reports
                // nothing.
                it.dismiss()
                setNowReturnCode(-3L)
            }
            .setBottomButton(StringUtils.getString(R.string.cancel)) {
                it.dismiss()
            }
            .show(childFragmentManager, "ResetVehicleDialog")
    }

    override fun initData() {
        mMainViewModel.editCar(YSCarInfoAndroid.shared().carInfoStruct)

        setCarImage()
        mBrandTv.text = StringUtils.getString(R.string.app_brand)
        adapter.setList(mDelegate?.mList)
        setVin(YSCarInfoAndroid.shared().carInfoStruct.m_strVin)
        setBrandInfo(YSCarInfoAndroid.shared().carInfoStruct.m_strBrand)


        LogTool.writeDebug(TAG,"${YSCarInfoAndroid.shared().carInfoStruct.toJson()}")
        // Records are matched by VIN alone. For example, a stored list holding VINs A and B with
        // current VIN C becomes A, B, C and is written back; with current VIN A nothing is
        // written, so the other fields of an existing record are never refreshed.
        val vinInputRecordJson = DSUtils.getString(
            "CAR_INFO_STRUCT",
            ""
        )
        if (vinInputRecordJson.isNullOrEmpty()) {
            LogTool.writeDebug(TAG,"vinInputRecordJson.isNullOrEmpty")
            //没有缓存
            val list = mutableListOf<YSCarInfoStruct>()

            list.add(YSCarInfoAndroid.shared().carInfoStruct)
            val toJson = JsonUtils.toJson(list)
            DSUtils.putString("CAR_INFO_STRUCT", toJson)

        } else {
            // The TypeToken supplies the full generic type MutableList<YSCarInfoStruct>, which
            // Gson cannot recover from the erased class.
            val list = JsonUtils.fromJsonWithType<MutableList<YSCarInfoStruct>>(
                vinInputRecordJson,
                object : TypeToken<MutableList<YSCarInfoStruct>>() {}.type
            )

            LogTool.writeDebug(TAG,"YSCarInfoStruct records：${list.size}")
            // 从历史记录中判断 当前vin是否存在 不存在则插入
            val record: YSCarInfoStruct? = list.find { record ->
                record.m_strVin == YSCarInfoAndroid.shared().carInfoStruct.m_strVin
            }
            if (record == null) {
                LogTool.writeDebug(TAG,"YSCarInfoStruct records add")
                list.add(YSCarInfoAndroid.shared().carInfoStruct)
                DSUtils.putString(
                    "CAR_INFO_STRUCT", JsonUtils.toJson(list)
                )
            }
        }
    }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    override fun initView() {
        // Reading the lazy property here creates the view model at this point.
        mMainViewModel

        mTabView = mViewBinding.tabView
        // mTopView is assigned before the title-bar listeners below are attached to it.
        mTopView = mViewBinding.topView
        mTopView?.setTitleBarRightImgOneListener(
            BaseR.drawable.ic_light,
            listener = {
                FlashLightUtil.onSwitch()
                setFlashStatus()
            }
        )
        setFlashStatus()

        mTopView?.setTitleBarRightImgTwoListener(
            BaseR.drawable.ic_blue,
            listener = {
                CommonDialog()
                    .setCommonWidth((SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()) * 0.8).toInt())
                    .setImage(BaseR.drawable.ic_disconnect)
                    .setTitle(StringUtils.getString(R.string.whether_to_disconnect))
                    .setTopButton(StringUtils.getString(R.string.yes)) { dialog ->
                        Constants.isClickDisConnectOBD = true
                        // The flag is set before the dialog closes and before any disconnect
                        // happens.
                        dialog.dismiss()
                        // The disconnect event is posted in both branches. BleManager.getInstance().disconnectAllDevice() runs first
                        // only when a device is held.
                        if (YsBluetoothDataDeal.bleDevice == null) {
                            EventBus.getDefault().post(EventbusOBDDisconnectClick())
                        } else {
                            BleManager.getInstance().disconnectAllDevice()
                            EventBus.getDefault().post(EventbusOBDDisconnectClick())
                        }
                    }
                    .setBottomButton(StringUtils.getString(R.string.no)) { dialog ->
                        dialog.dismiss()
                    }
                    .show(childFragmentManager, "disconnect_blue_dialog")
            }
        )

        // Show(false) is called repeatedly on a worker thread until it returns UIConfig.ID_BACK.
        // Only after that does the thread reload the root fragment with the delegate and, if
        // forceStop is set, report ID_BACK.
        mTopView?.setUserAvatar {
            // 在子线程中阻塞显示个人中心，返回后重新加载首页
            thread {
                val ysProfileDelegate = UIProfileDelegate()
                var showType: Long
                while (true) {
                    showType = ysProfileDelegate.Show(false)
                    if (showType == UIConfig.ID_BACK)
                        break
                }
                // The reload is skipped when the delegate is null or when the weak reference no
                // longer holds the main fragment.
                mDelegate?.let {
                    UIMainFragment.funcEngineJNIMainFragmentWeakReference
                        .get()
                        ?.loadRootFragmentFuncEngine(it,selfIsNative)
                }
                if (forceStop){
                    setNowReturnCode(UIConfig.ID_BACK)
                }
            }
        }

        recyclerView = mViewBinding.recyclerView
        mTabView = mViewBinding.tabView
        btnScan = mViewBinding.btnScan
        mBrandTv = mViewBinding.tvBrand
        mBrandImage = mViewBinding.ivBrandAaab
        mCarImage=mViewBinding.carImage
        mVinValue=mViewBinding.tvVinValue

        adapter = UIOBD2HomeItemAdapter()
        recyclerView.grid(2).adapter = adapter
        // Taps on disabled items are ignored; an enabled item reports its own id as the return
        // code. The cast throws if the adapter data holds any other type.
        adapter.setOnItemClickListener { _, _, position ->
            (adapter.data[position] as UIOBD2HomeFunBean).also {
                if (it.enable) {
                    setNowReturnCode(it.id)
                }
            }
        }

        // Called last, because both methods use mTabView, btnScan and adapter, which are assigned
        // above.
        initListener()
        initObserver()
        //兜底一个默认图片
        YSCarInfoAndroid.shared().obd2IconUrl ="https://images.example/carModel/213_0c0bdb2d1ccee611/213.png"
    }

    /**
     * Adds no behaviour beyond super.onResume().
     */
    override fun onResume() {
        super.onResume()
    }
}
