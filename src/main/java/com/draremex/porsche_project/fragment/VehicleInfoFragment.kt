/*
 * Shows a vehicle picture and a list of InfoItem entries, both passed in through the fragment
 * arguments. initView reads the arguments, picks a placeholder image by vehicle type and fills an
 * ItemVehicleAdapter. The title bar's back button either calls popToStack or, when a host has
 * registered a listener through setOnClickListener, hands the back action to that listener as
 * CLICK_BACK.
 */
package com.draremex.porsche_project.fragment

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.adapter.ItemVehicleAdapter
import com.draremex.porsche_project.databinding.FragmentVehicleInfoBinding
import com.draremex.porsche_project.ui.bean.InfoItem
import com.talmedex.BrandModel
import com.talmedex.Constants
import com.talmedex.ext.vertical
import com.talmedex.glide.GlideHelper

@Route(path = VehicleInfoFragment.AROUTE_KEY)
class VehicleInfoFragment : DiagBaseFragment() {
    companion object {
        const val AROUTE_KEY = "/app/main/VehicleInfoFragment"
        public const val KEY_VEHICLE_INFO = "key_vehicle_info"
        public const val KEY_IMG_URL = "key_img_url"
        private val TAG by lazy { VehicleInfoFragment::class.java.simpleName }
        /**
         * Value passed to the registered listener when the title bar's back image is tapped.
         */
        public const val CLICK_BACK = 1
    }

    val tempLayoutId by lazy { 0 }
    override fun getLayoutId(): Int = tempLayoutId

    val tempViewBinding: ViewBinding by lazy {
        FragmentVehicleInfoBinding.inflate(layoutInflater)
    }

    override fun getViewBinding(): ViewBinding = tempViewBinding

    /**
     * The cast is lazy, so it runs on first use in initView and fails there if the binding is of
     * another type.
     */
    private val mViewBinding by lazy {
        viewBinding as FragmentVehicleInfoBinding
    }

    /**
     * Null means back navigation calls popToStack; once set, the host decides what back does and
     * popToStack is not called.
     */
    private var mClickListener:((index:Int)->Unit)?=null

    private var itemVehicleAdapter: ItemVehicleAdapter? = null

    override fun initData() {

    }

    // The adapter's data setter is internal to BRVAH.
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun initView() {
        mViewBinding.titleBar.setBackImageListener {
            if (mClickListener == null) {
                popToStack()
            } else {
                mClickListener?.invoke(CLICK_BACK)
            }
        }
        val parcelableArrayList = arguments?.getParcelableArrayList<InfoItem>(KEY_VEHICLE_INFO)
        val imgUrl = arguments?.getString(KEY_IMG_URL)
        mViewBinding.titleBar.title = StringUtils.getString(R.string.vehicle_identification)

        // OBD2 vehicles get their own placeholder; every other type, and a null brandBean, falls
        // to the generic car drawable.
        if (BrandModel.brandBean?.vehicleType == Constants.YSVehicleType.T_OBD2) {
            GlideHelper.loadImageNoFade(
                mViewBinding.img,
                imgUrl,
                R.drawable.ob2_home_default_car
            )
        } else {
            GlideHelper.loadImageNoFade(mViewBinding.img, imgUrl, R.drawable.ic_img_car)
        }
        itemVehicleAdapter = ItemVehicleAdapter()
        mViewBinding.recyclerView.vertical().adapter = itemVehicleAdapter
        // Without the argument list the adapter stays empty and the image still loads.
        if (parcelableArrayList != null) {
            itemVehicleAdapter?.setNewInstance(parcelableArrayList)
        }
    }


    fun setOnClickListener(listener: (Int) -> Unit) {
        mClickListener = listener
    }
}
