/*
 * Shows a vertical list of four fixed service cards and passes the id of a tapped card to a
 * callback set by the host. initData fills the adapter with ids UIConfig.BT_USER through
 * BT_USER+3, each with a string title and a background drawable, and initView attaches the spacing
 * and the adapter to the recycler view. Taps do nothing until setBackListener has supplied the
 * callback.
 */
package com.draremex.porsche_project.fragment

import android.os.Bundle
import cn.selranix.youshengpad2.ui.home.UIHomeFunBean
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentMaintenanceBinding
import com.draremex.porsche_project.ui.adapter.FeatureMaintenanceAdapter
import com.draremex.porsche_project.viewmodel.MainViewModel
import com.talmedex.base.BaseFragment
import com.talmedex.ext.vertical
import com.talmedex.utils.ScreenUtils
import com.talmedex.widget.VerticalItemDecoration

class MaintenanceFragment: BaseFragment<MainViewModel, FragmentMaintenanceBinding>() {
    private var mItemClickListener: ((Long) -> Unit)? = null
    private val mAdapter by lazy { FeatureMaintenanceAdapter() }

    override fun initData() {
        super.initData()
        val mList=ArrayList<UIHomeFunBean>()
        mList.add(UIHomeFunBean(UIConfig.BT_USER, StringUtils.getString(R.string.maintenance_service_header_title), "", R.drawable.speical_bg1, false))
        mList.add(UIHomeFunBean(UIConfig.BT_USER+1, StringUtils.getString(R.string.comfort_driving_service_header_title), "", R.drawable.speical_bg3, false))
        mList.add(UIHomeFunBean(UIConfig.BT_USER+2, StringUtils.getString(R.string.driving_service_header_title), "", R.drawable.speical_bg2, false))
        mList.add(UIHomeFunBean(UIConfig.BT_USER+3, StringUtils.getString(R.string.fuel_efficiency_service_header_title), "", R.drawable.speical_bg4, false))
        mAdapter.setNewInstance(mList)
        // Looks up the tapped item by adapter position and hands its id to the listener; for the
        // third card that id is BT_USER+2.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val homeFunBean = mAdapter.data[position]
            mItemClickListener?.invoke((homeFunBean as UIHomeFunBean).id)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Puts a 10 dp gap between rows, converted to pixels for the current activity.
        mViewBind.recyclerView.addItemDecoration(VerticalItemDecoration(ScreenUtils.dipToPxInt(activity, 10.0f)))

        mViewBind.recyclerView.vertical().adapter = mAdapter
    }

    fun setBackListener(listener: ((Long) -> Unit)) {
        mItemClickListener= listener
    }
}
