/*
 * Builds a diagnosis screen by asking ARouter for the fragment at the
 * "/app/func_engine_jni/main_fragment" route and embedding it as a child. initView first touches
 * the SDK helper and upload manager singletons and injects route fields. It then reads the current
 * brand from BrandModel to fill the route extras: vehicle name, brand name, module code, a
 * top-view config and an EntryInfo. If navigation returns an object, that object is cast and
 * placed into root_layout.
 */
package com.draremex.porsche_project.fragment

import android.os.Bundle
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.YSUploadManager
import cn.selranix.ysandroidsdk.EntryInfo
import cn.selranix.ysandroidsdk.YSSDKAndroidHelper
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.launcher.ARouter
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentUiHomeBinding
import com.draremex.porsche_project.viewmodel.MainViewModel
import com.talmedex.BrandModel
import com.talmedex.Constants
import com.talmedex.base.BaseFragment
import com.talmedex.config.ConfigLoader

class UIHomeFragment : BaseFragment<MainViewModel, FragmentUiHomeBinding>() {
    /**
     * This is only assigned when navigation returns non-null; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var uiMainFragment : UIMainFragment
    override fun initView(savedInstanceState: Bundle?) {
        YSSDKAndroidHelper.getInstance()
        ARouter.getInstance().inject(this)
        YSUploadManager.shared
        // A missing brand bean maps to brand id "0" for the vehicle-name lookup.
        val brandId = BrandModel.brandBean?.brandId ?: "0"
        val vehicleName = ConfigLoader.getVehicleNameByBrandId(brandId)
        val brandBean = BrandModel.brandBean
        // With no brand bean set, the YSEntryInfo argument falls back to the OBD2 vehicle, matching
        // the earlier lookups that allow null.
        val postCard = ARouter.getInstance().build("/app/func_engine_jni/main_fragment")
            .withString("VehicleName", vehicleName) //车型
            .withString("FunctionModel", "Diagnosis")
            .withString("BrandName", brandBean?.name)
            .withString("VehicleCode", brandBean?.moduleCode)
            .withObject("TopViewConfig"
                ,mutableMapOf<String, String>(
                    "functionName" to "Diagnosis"
                )
            )
            .withObject("YSEntryInfo",EntryInfo(brandBean?.vehicleType ?: Constants.YSVehicleType.T_OBD2, UIConfig.FunctionType.Default_Entry)) //此处传车型
        // When this gives null, no child is added and uiMainFragment stays unassigned.
        val navigation = postCard.navigation()
        if (navigation != null){
            // The cast throws ClassCastException if the route resolves to anything other than
            // UIMainFragment.
            uiMainFragment = navigation as UIMainFragment
            // replace removes whatever fragment already occupies root_layout, and commit only
            // schedules the transaction.
            childFragmentManager.beginTransaction().replace(R.id.root_layout, uiMainFragment).commit()
        }
    }

}
