/*
 * Vehicle page fragment that shows the brand, model, year and car image, plus a list of vehicle
 * items. Tab taps and item taps only report numeric return codes through setNowReturnCode. The
 * list comes from the delegate held in mBaseDelegate, and the car details come from the shared
 * YSCarInfoAndroid instance. initView binds the views and builds the adapter, then wires listeners
 * and observers, and each car-info emission runs initData again. Tab labels and the default car
 * image change when the brand's vehicle type is T_OBD2.
 */
package cn.selranix.youshengpad2.ui.home

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.youshengpad2.ui.YSUploadManager
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniVehiclePageBinding
import com.draremex.porsche_project.weight.TabView
import com.fenvelio.fenvelio.R
import com.talmedex.BrandModel
import com.talmedex.Constants
import com.talmedex.ext.vertical
import com.talmedex.flow.mainCollect
import com.talmedex.glide.GlideHelper
import com.talmedex.utils.ScreenUtils
import com.talmedex.widget.VerticalItemDecoration

/**
 * Registered with ARouter under AROUTE_KEY so it can be opened by path.
 */
@Route(path = UIVehiclePageFragment.AROUTE_KEY)
class UIVehiclePageFragment : UIDiagBaseFragment() {
    companion object {
        const val AROUTE_KEY = "/app/func_engine_jni/vehicle_page"
        private val TAG by lazy { UIVehiclePageFragment::class.java.simpleName }
    }

    private lateinit var recyclerView : RecyclerView
    private lateinit var mTabView : TabView
    private lateinit var mBrandTv : TextView
    private lateinit var mModelTv : TextView
    private lateinit var mYearTv : TextView
    private lateinit var mBrandImage: ImageView
    /**
     * Inflated on first access; getViewBinding hands out this same instance, so every caller
     * shares one binding.
     */
    val tempViewBinding: ViewBinding by lazy { FragmentFuncEngineJniVehiclePageBinding.inflate(layoutInflater) }
    /**
     * Always 0, while the views come from tempViewBinding.
     */
    val tempLayoutId: Int by lazy { 0 }

    init {
        // Runs at construction, before any lifecycle callback, so the base class sees the block
        // return-code style from the start.
        super.returnCodeType = UIConfig.STYLE_BLOCK
    }

    /**
     * This cast holds because getViewBinding always returns a
     * FragmentFuncEngineJniVehiclePageBinding.
     */
    private val mViewBinding by lazy { getViewBinding() as FragmentFuncEngineJniVehiclePageBinding }
    private lateinit var adapter: UIVehicleItemAdapter

    private fun getMDelegate():UIVehiclePageDelegate? {
        // Returns null when no delegate is set; a delegate of any other type throws
        // ClassCastException at the cast.
        return (mBaseDelegate ?: return null) as UIVehiclePageDelegate
    }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    /**
     * Needs initView to have run first, since it writes lateinit views and the adapter. The text
     * set here ends up replaced by the model, year and brand from carInfoStruct.
     */
    override fun initData() {
        mBrandTv.text = StringUtils.getString(R.string.app_brand)
        mModelTv.text = "Cayenne Turbo GT 2022"
        // With no delegate the adapter receives a null list.
        adapter.setList(getMDelegate()?.mList)
        setModelInfo( YSCarInfoAndroid.shared().carInfoStruct.m_strModel, YSCarInfoAndroid.shared().carInfoStruct.m_strYear)
        setBrandInfo( YSCarInfoAndroid.shared().carInfoStruct.m_strBrand)
        setCarImage()
    }

    override fun initView() {
        recyclerView = mViewBinding.recyclerView
        mTabView = mViewBinding.tabView
        mBrandTv = mViewBinding.tvBrand
        mModelTv = mViewBinding.tvModel
        mYearTv = mViewBinding.tvYear
        mBrandImage = mViewBinding.brandBg
        adapter = UIVehicleItemAdapter()
        recyclerView.vertical().adapter = adapter
        // Spacing of 10dp, converted to pixels for the current screen.
        recyclerView.addItemDecoration(
            VerticalItemDecoration(
                ScreenUtils.dipToPxInt(activity, 10f),
                false
            )
        )
        // Placeholder listener; replaced in initListener()
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.data[position] as UIHomeVehicleBean
        }
        // Must follow adapter creation: initListener replaces the click listener set above, and
        // the collectors in initObserver call the adapter.
        initListener()
        initObserver()

    }

    private fun initListener() {
        // OBD2 vehicles get a garage tab, others a vehicle tab; both report 513.
        if (BrandModel.brandBean?.vehicleType == Constants.YSVehicleType.T_OBD2) {
            mTabView.setLeftTabRes(R.drawable.selector_tab_garage, StringUtils.getString(R.string.garage)) {
                setNowReturnCode(513L)
            }
        }else{
            mTabView.setLeftTabRes(R.drawable.selector_tab_vehicle, StringUtils.getString(R.string.app_vehicle)) {
                setNowReturnCode(513L)
            }
        }
        // For OBD2, the right tab first uploads a maintenance-service log tagged with the VIN,
        // then reports 514.
        if (BrandModel.brandBean?.vehicleType == Constants.YSVehicleType.T_OBD2) {
            mTabView.setRightTabRes(R.drawable.selector_tab_service, StringUtils.getString(R.string.app_service)) {
                YSUploadManager.shared.specialFunctionLogUpload(StringUtils.getString(R.string.maintenance_service),YSCarInfoAndroid.shared().GetVIN())
                 setNowReturnCode(514L)
            }
        }else{
            mTabView.setRightTabRes(R.drawable.selector_tab_feature, StringUtils.getString(R.string.app_mod)) {
                setNowReturnCode(514L)
            }
        }
        mTabView.setMiddleTabRes(R.drawable.selector_tab_home, StringUtils.getString(R.string.home)) { setNowReturnCode(512L) }
        // Starts with tab index 1 highlighted.
        mTabView.setSelectedTab(1)

        // Each item's id is passed on directly as the return code.
        adapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.data[position] as UIHomeVehicleBean
            setNowReturnCode(bean.id)
        }
    }

    private fun initObserver() {
        // Skipped entirely when there is no delegate; otherwise every emission reloads the list
        // and redraws all rows.
        getMDelegate()?.mListChangeLiveData?.mainCollect(lifecycleScope) {
            LogTool.writeDebug(TAG, "mListChangeLiveData")
            adapter.setList(getMDelegate()?.mList)
            adapter.notifyDataSetChanged()
        }

        // Any car-info change refreshes the texts, the list and the image through initData.
        YSCarInfoAndroid.shared().carInfoLiveData.mainCollect(lifecycleScope) {
            initData()
        }

        YSCarInfoAndroid.shared().carIconLiveData.mainCollect(lifecycleScope) {
            setCarImage()
        }
    }

    private fun setBrandInfo(brand:String?) {
        mBrandTv.text = brand
    }

    private fun setModelInfo(model: String?, year: String?) {
        mModelTv.text = model
        mYearTv.text = year
    }

    private fun setCarImage() {
        // The same iconUrl is loaded either way; only the default drawable depends on the vehicle
        // type.
        if (BrandModel.brandBean?.vehicleType == Constants.YSVehicleType.T_OBD2) {
            GlideHelper.loadImageNoFade(mBrandImage,YSCarInfoAndroid.shared().iconUrl,com.talmedex.ysbase.R.drawable.ob2_home_default_car)
        }else{
            GlideHelper.loadImageNoFade(mBrandImage,YSCarInfoAndroid.shared().iconUrl,com.talmedex.ysbase.R.drawable.ic_img_car)
        }
    }
}
