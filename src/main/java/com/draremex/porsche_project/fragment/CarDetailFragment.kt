/*
 * Shows one car's detail screen: a header with brand, model and picture, and a vertical menu of up
 * to five numbered entries that open sub-screens. The car comes either as a serialized CarInfo in
 * the arguments or by id through MainViewModel.carDetail, and each result collected from
 * carResultLiveData refreshes the header and replaces carInfo and controlUnitsBean. initView
 * creates the adapter and starts the request, and initData fills and wires that adapter, so
 * initView must run first. When a host sets a click listener, back presses and the vehicle-info
 * entry are forwarded to it instead of changing the fragment stack.
 */
package com.draremex.porsche_project.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.common.ext.OBD2CarBrandLanguage
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.youshengpad2.ui.home.UIHomeVehicleBean
import cn.selranix.youshengpad2.ui.home.UIVehicleItemAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentCarDetailBinding
import com.draremex.porsche_project.ui.bean.ControlUnitsBean
import com.draremex.porsche_project.viewmodel.MainViewModel
import com.google.gson.Gson
import com.talmedex.BrandModel
import com.talmedex.Constants
import com.talmedex.base.BaseConfig
import com.talmedex.eventBus.EventbusCarDetailFinish
import com.talmedex.ext.vertical
import com.talmedex.flow.mainCollect
import com.talmedex.glide.GlideHelper
import com.talmedex.utils.ScreenUtils
import com.talmedex.widget.VerticalItemDecoration
import com.talmedex.ysnetwork.entity.CarInfo
import org.greenrobot.eventbus.EventBus
import java.util.Locale

/**
 * Registered under AROUTE_KEY so the router can create it by path.
 */
@Route(path = CarDetailFragment.AROUTE_KEY)
class CarDetailFragment: DiagBaseFragment(){

    /**
     * getLayoutId returns this zero, while the view itself comes from tempViewBinding.
     */
    val tempLayoutId by lazy { 0 }
    /**
     * Inflated once per instance, and mViewBinding is this same object cast to its concrete type.
     */
    val tempViewBinding: ViewBinding by lazy { FragmentCarDetailBinding.inflate(layoutInflater) }
    /**
     * Fallback id for carDetail, used only when the arguments carry no key_car_info.
     */
    var keyID=0
    private val mViewBinding : FragmentCarDetailBinding by lazy{ getViewBinding() as FragmentCarDetailBinding}
    private val mViewModel: MainViewModel by lazy { ViewModelProvider(this).get(MainViewModel::class.java) }
    /**
     * Must be non-null when initView reaches id!!, so a CarInfo passed in arguments needs an id.
     */
    private  var id:Int?=0
    private fun setBrandInfo(brand:String){
        // The raw brand string is mapped to display text before it is shown.
        mViewBinding.tvBrand.text = OBD2CarBrandLanguage.getLanguageText(brand)
    }

    private fun setModelInfo(model:String){
        mViewBinding.tvModel.text = model
    }
    /**
     * Assigned in initView; initData's setList throws if it runs before that.
     */
    private lateinit var adapter : UIVehicleItemAdapter
    /**
     * Receives CLICK_BACK with a null bundle, or CLICK_VehicleInfoFragment with the vehicle-info
     * bundle.
     */
    private var mClickListener: ((Int, Bundle?) -> Unit)? = null
    private var carInfo: CarInfo? = null
    /**
     * Parsed from carInfo.data as JSON; it stays null while carInfo or its data is null.
     */
    private var controlUnitsBean: ControlUnitsBean? = null
    fun setOnClickListener(listener: (Int, Bundle?) -> Unit) {
        mClickListener = listener
    }
    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun getViewBinding() :ViewBinding {
        return tempViewBinding
    }

    /**
     * Example: a non-OBD2 vehicle in a flavor without "benz" or "bmw" gets entries 1 to 5; a "bmw"
     * flavor gets 1, 2, 4 and 5; a T_OBD2 vehicle gets only entry 1.
     */
    override fun initData() {
        mViewBinding.tvBrand.text = ""
        mViewBinding.tvModel.text = ""
        val datas=ArrayList<UIHomeVehicleBean>()
        var title=StringUtils.getString(R.string.vehicle_identification)
        datas.add(
            UIHomeVehicleBean(
                1,title,
                com.draremex.porsche_project.R.drawable.ic_vehicle_info, "", true
            )
        )
        val brandBean = BrandModel.brandBean
        // A null brandBean also passes this test, so it gets the full menu.
        if(brandBean?.vehicleType!=Constants.YSVehicleType.T_OBD2) {
            title=StringUtils.getString(R.string.control_units)
            datas.add(
                UIHomeVehicleBean(
                    2,title,
                    com.draremex.porsche_project.R.drawable.ic_control, "", true
                )
            )
            // The flavor is lowercased with Locale.ROOT, so the match ignores case, and any flavor
            // containing either word drops the backup entry.
            if(!(BaseConfig.FLAVOR.lowercase(Locale.ROOT).contains("benz"))&&!BaseConfig.FLAVOR.lowercase(Locale.ROOT).contains("bmw")){
                title=StringUtils.getString(R.string.backup)
                datas.add(
                    UIHomeVehicleBean(
                        3,title,
                        com.draremex.porsche_project.R.drawable.ic_backup, "", true
                    )
                )
            }
            title=StringUtils.getString(R.string.records)
            datas.add(
                UIHomeVehicleBean(
                    4,title,
                    com.draremex.porsche_project.R.drawable.ic_record, "", true
                )
            )
            title=StringUtils.getString(R.string.hidden_feature_activation)
            datas.add(
                UIHomeVehicleBean(
                    5,title,
                    -1, "ic_mod", true
                )
            )
        }
        adapter.setList(datas)

        // Shows "model year" from the shared car info until the first collected result overwrites
        // tvModel.
        setModelInfo("${YSCarInfoAndroid.shared().carInfoStruct.m_strModel} ${YSCarInfoAndroid.shared().carInfoStruct.m_strYear}")
        setBrandInfo(YSCarInfoAndroid.shared().carInfoStruct.m_strBrand)
        // Entry ids are matched as Long. Every entry needs carInfo, which is null until the
        // arguments or the view model provide it; until then a click only shows the network toast.
        adapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data[position] as UIHomeVehicleBean
            if(carInfo!=null){
                when(data.id){
                    1L->{
                        val bundle = Bundle()
                        bundle.putParcelableArrayList(
                            "key_vehicle_info", controlUnitsBean?.vehicleInfo
                        )
                        bundle.putString("key_img_url", carInfo?.iconUrl)
                        // Without a host listener the fragment pushes the sub-screen itself.
                        if(mClickListener==null){
                            val vf = VehicleInfoFragment()
                            vf.arguments = bundle
                            pushToStack(R.id.root_layout, vf)
                        }else{
                            mClickListener?.invoke(CLICK_VehicleInfoFragment, bundle)
                        }
                    }
                    2L->{
                        if(controlUnitsBean!=null){
                            val bundle = Bundle()
                            bundle.putParcelableArrayList("key_control_unit", controlUnitsBean?.ecuInfo)
                            // The control-unit list opens only when the parsed bean marks its ECU
                            // list as accurate; otherwise the user is told to scan the vehicle
                            // first.
                            if(controlUnitsBean?.isAccurateEcuList == true){
                                val frgm = ControlUnitsFragment()
                                frgm.arguments = bundle
                                pushToStack(R.id.root_layout, frgm)
                            }else{
                                ToastUtils.showShort(StringUtils.getString(R.string.necessary_connect_vehicle_scanning))
                            }
                        }else{
                            ToastUtils.showShort(StringUtils.getString(R.string.control_is_empty))
                        }

                    }
                    3L->{
                        val bundle = Bundle()
                        bundle.putString(
                            KEY_VIN, carInfo?.vin
                        )
                        val flm = BackupListFragment()
                        flm.arguments = bundle
                        pushToStack(R.id.root_layout, flm)
                    }
                    4L->{
                        val bundle = Bundle()
                        bundle.putString(
                            KEY_VIN, carInfo?.vin
                        )
                        bundle.putSerializable(
                            KEY_CAR_INFO, carInfo
                        )
                        val rlm = RecordListFragment()
                        rlm.arguments = bundle
                        pushToStack(R.id.root_layout, rlm)
                    }
                    5L->{
                        // The event is posted before this screen pops itself.
                        EventBus.getDefault().post(EventbusCarDetailFinish())
                        popToStack()
                    }
                }
            }else{
                ToastUtils.showShort(StringUtils.getString(R.string.app_network_connection_abnormality))
            }
        }
        // Runs for every emission on lifecycleScope, so a later result replaces both the header
        // and the data that the menu entries send on.
        mainCollect(mViewModel.carResultLiveData, lifecycleScope) {
            // OBD2 flavors read obd2CarBrand, and all others read carBrand.
            if(BaseConfig.FLAVOR.lowercase(Locale.ROOT).contains("obd2")){
                mViewBinding.tvBrand.text = OBD2CarBrandLanguage.getLanguageText(it?.obd2CarBrand)
            }else{
                mViewBinding.tvBrand.text = OBD2CarBrandLanguage.getLanguageText(it?.carBrand)
            }

            mViewBinding.tvModel.text = it?.carModel
            val brandBean = BrandModel.brandBean
            // Only the placeholder differs by vehicle type; both branches load iconUrl.
            if(brandBean?.vehicleType==Constants.YSVehicleType.T_OBD2){
                GlideHelper.loadImageNoFade(
                    mViewBinding.brandBg, it?.iconUrl, R.drawable.ob2_home_default_car
                )
            }else{
                GlideHelper.loadImageNoFade(
                    mViewBinding.brandBg, it?.iconUrl, R.drawable.ic_img_car
                )
            }
            carInfo = it
            // Gson returns null for a null JSON string, so a result without data clears
            // controlUnitsBean, and entry 2 then shows the "empty" toast.
            controlUnitsBean = Gson().fromJson(
                carInfo?.data, ControlUnitsBean::class.java
            )
        }
    }

    override fun initView() {
        // With a host listener, back is reported as CLICK_BACK and the fragment stack is left as
        // it is.
        mViewBinding.topView.setTitleBarBackListener {
            if(mClickListener==null){
                popToStack()
            }else{
                mClickListener?.invoke(CLICK_BACK, null)
            }
        }
        val bundle = arguments
        // Reads the same key as KEY_CAR_INFO; the cast assumes a CarInfo was stored under it.
        if (bundle != null && bundle.containsKey("key_car_info")) {
            this.carInfo = arguments?.getSerializable(
                "key_car_info"
            ) as CarInfo
            controlUnitsBean = Gson().fromJson(carInfo?.data,
                ControlUnitsBean::class.java
            )
            id=carInfo?.id
        } else {
            id=keyID
        }
        // Requests fresh details even when a CarInfo came in the arguments, and the result arrives
        // through carResultLiveData.
        mViewModel.carDetail(id!!)
        adapter = UIVehicleItemAdapter()
        mViewBinding.recyclerView.vertical().adapter = adapter
        // Adds 10 dp of spacing between rows, converted to pixels for the current screen.
        mViewBinding.recyclerView.addItemDecoration(
            VerticalItemDecoration(
                ScreenUtils.dipToPxInt(
                    activity,
                    10F
                ), false
            )
        )
        adapter.setOnItemClickListener { _, view, position ->
            val data = adapter.data[position] as UIHomeVehicleBean
            data.id
        }
    }
    companion object{
        private val TAG: String by lazy { CarDetailFragment::class.java.simpleName }

        /**
         * Key for the serialized CarInfo, read in initView and passed on to RecordListFragment.
         */
        const val KEY_CAR_INFO = "key_car_info"

        /**
         * Key under which the car's VIN is passed to the backup and record lists.
         */
        const val KEY_VIN = "key_vin"

        const val AROUTE_KEY="/app/main/CarDetailFragment"

        /**
         * Codes passed as the first argument to the listener set through setOnClickListener.
         */
        const val CLICK_BACK = 0x1
        const val CLICK_VehicleInfoFragment = 0x2


    }
}
