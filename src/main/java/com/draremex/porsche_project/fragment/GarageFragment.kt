/*
 * Shows the user's saved cars in a pull-to-refresh list with swipe-to-delete, plus an optional
 * bottom tab bar. initView requests the car history and wires the swipe menu, row clicks, avatar
 * and tab callbacks. initData collects three view-model streams: errors show a toast and stop the
 * refresh, a deleted id removes the matching row, and a new list replaces the adapter data. A
 * click opens a screen here when no listener is set; otherwise it goes to the host as one Int
 * code. The list is requested again on every resume and pull-to-refresh.
 */
package com.draremex.porsche_project.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.DiagBaseRefreshFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.adapter.ItemCarAdapter
import com.draremex.porsche_project.databinding.FragmentGarageBinding
import com.draremex.porsche_project.viewmodel.MainViewModel
import com.draremex.porsche_project.weight.TabView
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration
import com.talmedex.BrandModel
import com.talmedex.Constants
import com.talmedex.flow.mainCollect

@Route(path = GarageFragment.AROUTE_KEY)
class GarageFragment : DiagBaseRefreshFragment() {

    /**
     * Created in initView; several callbacks below dereference its data with !!, so they assume
     * initView has already run.
     */
    var mAdapter: ItemCarAdapter? = null
    /**
     * When null, row clicks push CarDetailFragment. When set, row, avatar-fallback and tab clicks
     * all go here instead. Tabs do nothing without it.
     */
    private var mClickListener: ((Int) -> Unit)? = null
    val tempLayoutId: Int by lazy {
        0
    }
    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    /**
     * Inflated once on first access, so getViewBinding and mViewBinding always return the same
     * instance.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentGarageBinding.inflate(layoutInflater)
    }
    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    /**
     * The cast holds because getViewBinding returns tempViewBinding, which is a
     * FragmentGarageBinding.
     */
    private val mViewBinding: FragmentGarageBinding by lazy {
        getViewBinding() as FragmentGarageBinding
    }

    /**
     * Scoped to this fragment's ViewModelStore, so the same instance outlives configuration
     * changes.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this)[MainViewModel::class.java]
    }

    var mTabView: TabView? = null

    /**
     * Setting this before initView only stores the flag; initView applies it once mTabView exists.
     */
    var showTabView: Boolean = false
        set(value) {
            field = value
            mTabView?.isVisible = value
        }

    /**
     * 创建侧滑删除菜单。
     */
    private val mSwipeMenuCreator = SwipeMenuCreator { swipeLeftMenu, swipeRightMenu, position ->
        val data = mAdapter?.data
        // Position data.size is the footer row added in the list collector, so it gets no delete
        // menu. With 3 cars, positions 0 to 2 get one and position 3 does not.
        if (data != null && position == data.size) {
            return@SwipeMenuCreator
        }
        val width = resources.getDimensionPixelSize(R.dimen.dp_40)
        // 各种文字和图标属性设置。
        val deleteItem = SwipeMenuItem(context).apply {
            setBackground(R.drawable.border_r4_62c495)
            setImage(R.drawable.ic_delete_car)
            setTextColor(Color.WHITE)
            setWidth(width)
            // -1 is the value of MATCH_PARENT, so the button fills the row height.
            setHeight(-1)
        }
        swipeRightMenu.addMenuItem(deleteItem) // 在Item右侧添加一个菜单。
        // 注：哪边不想要菜单，那么不要添加即可。
    }
    private val mItemMenuClickListener = OnItemMenuClickListener { menuBridge, adapterPosition ->
        // 任何操作必须先关闭菜单。
        menuBridge.closeMenu()
        // The car is deleted only when menuBridge.direction returns -1; the row itself leaves the list
        // later, when deleteCarLiveData emits that id.
        if (menuBridge.direction == -1) {
            // adapterPosition indexes data directly. A missing row or a null id throws at the !!.
            val carInfo = mAdapter?.data?.get(adapterPosition)
            mViewModel.deleteCar(carInfo?.id!!)
        }
    }

    override fun initView() {
        // Also requested in onResume, so the first display normally triggers two fetches.
        mViewModel.getHistoryCarList()
        initRefreshLayout(mViewBinding.refreshLayout)
        // If pushToStack throws, the host is told through CLICK_PROFILE instead.
        mViewBinding.topView.setUserAvatar {
            try {
                pushToStack(R.id.root_layout, ProfileFragment())
            } catch (e: Exception) {
                mClickListener?.invoke(CLICK_PROFILE)
            }
        }
        mViewBinding.topView.functionName = StringUtils.getString(R.string.garage)
        mTabView = mViewBinding.tabView
        mTabView?.isVisible = showTabView
        // createItemDecoration uses activity!!, so this needs the fragment to be attached.
        mItemDecoration = createItemDecoration()
        // Failures in this and the following recycler setup calls are caught and dropped, leaving
        // the list without that feature and with no message.
        try {
            mViewBinding.recycler.setSwipeMenuCreator(mSwipeMenuCreator)
        } catch (e: Exception) {
        }
        mAdapter = ItemCarAdapter()
        mViewBinding.recycler.addItemDecoration(mItemDecoration!!)
        try {
            mViewBinding.recycler.setOnItemMenuClickListener(mItemMenuClickListener)
        } catch (e: Exception) {
        }
        try {
            mViewBinding.recycler.setOnItemClickListener { view, position ->
                if (position < mAdapter?.data?.size!!) {
                    val bundle = Bundle()
                    // The bounds check above keeps a footer click from reaching this !!. The whole
                    // car object goes to the detail screen under "key_car_info".
                    val carId = mAdapter?.data?.get(position)?.id!!
                    val carInfo = mAdapter?.data?.get(position)
                    bundle.putSerializable("key_car_info", carInfo)
                    if (mClickListener == null) {
                        val carDetailFragment = CarDetailFragment().apply {
                            arguments = bundle
                        }
                        pushToStack(R.id.root_layout, carDetailFragment)
                    } else {
                        // Car ids (positive), the tab codes -512 to -514 and CLICK_PROFILE (-1) all
                        // reach the same listener as one Int, so a car is never taken for a tab.
                        mClickListener?.invoke(carId)
                    }
                }
            }
            mViewBinding.recycler.setAdapter(mAdapter)
        } catch (e: Exception) {
        }
        // Only the icons and labels depend on the vehicle type. Both branches send the same codes:
        // -513 for the left tab, -514 for the right and -512 for the middle.
        if (BrandModel.brandBean?.vehicleType == Constants.YSVehicleType.T_OBD2) {
            mTabView?.setLeftTabRes(
                R.drawable.selector_tab_garage,
                StringUtils.getString(R.string.garage)
            ) {
                mClickListener?.invoke(-513)
            }
        } else {
            mTabView?.setLeftTabRes(
                R.drawable.selector_tab_vehicle,
                StringUtils.getString(R.string.app_vehicle)
            ) {
                mClickListener?.invoke(-513)
            }
        }

        if (BrandModel.brandBean?.vehicleType == Constants.YSVehicleType.T_OBD2) {
            mTabView?.setRightTabRes(
                R.drawable.selector_tab_service,
                StringUtils.getString(R.string.app_service)
            ) {
                mClickListener?.invoke(-514)
            }
        } else {
            mTabView?.setRightTabRes(
                R.drawable.selector_tab_feature,
                StringUtils.getString(R.string.app_mod)
            ) {
                mClickListener?.invoke(-514)
            }
        }

        mTabView?.setMiddleTabRes(R.drawable.selector_tab_home, StringUtils.getString(R.string.home)) {
            mClickListener?.invoke(-512)
        }
        mTabView?.setSelectedTab(1)
    }

    override fun initData() {
        // Ending the refresh here stops the spinner on a failed request as well as on a successful
        // one.
        mainCollect(mViewModel.requestErrorEvent, lifecycleScope) {
            ToastUtils.showShort(it)
            mViewBinding.refreshLayout.finishRefresh()
        }
        mainCollect(mViewModel.deleteCarLiveData, lifecycleScope) { carId ->
            val carInfo = mAdapter?.data!!.find {
                it?.id == carId
            }
            if (carInfo != null) {
                mAdapter?.data!!.remove(carInfo)
            }
            // No data or an empty list hides the recycler and shows the ivImage and tvContent
            // empty state. The list collector applies the same rule.
            if (mAdapter?.data == null) {
                mViewBinding.recycler.isVisible = false
                mViewBinding.ivImage.isVisible = true
                mViewBinding.tvContent.isVisible = true
            } else if (mAdapter?.data?.size == 0) {
                mViewBinding.recycler.isVisible = false
                mViewBinding.ivImage.isVisible = true
                mViewBinding.tvContent.isVisible = true
            } else {
                mViewBinding.recycler.isVisible = true
                mViewBinding.ivImage.isVisible = false
                mViewBinding.tvContent.isVisible = false
            }
            mAdapter?.notifyDataSetChanged()
        }
        mainCollect(mViewModel.carListLiveData, lifecycleScope) {
            mViewBinding.refreshLayout.finishRefresh()
            // filterNotNull drops null entries, so [A, null, B] shows two rows. A null list itself
            // throws at it!!.
            mAdapter?.setList(it!!.filterNotNull())
            mAdapter?.notifyDataSetChanged()
            // This check adds the empty_view footer only once across repeated emissions. The
            // recycler then holds data.size + 1 rows, which is why the swipe creator and the click
            // handler bound-check against size.
            if (mAdapter?.hasFooterLayout() == false) {
                mAdapter?.addFooterView(getEmptyView2().rootView)
            }
            if (mAdapter?.data == null) {
                mViewBinding.recycler.isVisible = false
                mViewBinding.ivImage.isVisible = true
                mViewBinding.tvContent.isVisible = true
            } else if (mAdapter?.data?.size == 0) {
                mViewBinding.recycler.isVisible = false
                mViewBinding.ivImage.isVisible = true
                mViewBinding.tvContent.isVisible = true
            } else {
                mViewBinding.recycler.isVisible = true
                mViewBinding.ivImage.isVisible = false
                mViewBinding.tvContent.isVisible = false
            }
        }
    }

    fun createItemDecoration(): RecyclerView.ItemDecoration? {
        val color = ContextCompat.getColor(activity!!, R.color.transparent)
        // The transparent color means the decoration shows only as spacing between rows.
        return DefaultItemDecoration(color, 12, 30)
    }

    var mItemDecoration: RecyclerView.ItemDecoration? = null
    @SuppressLint("ResourceType")
    fun getEmptyView2(): View {
        // A new detached view on each call. With no parent, its rootView is the view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.empty_view, null,false)
        return view
    }

    /**
     * The spinner stops when the list or error collector in initData receives a result.
     */
    override fun onRefresh() {
        super.onRefresh()
        mViewModel.getHistoryCarList()
    }

    override fun onResume() {
        super.onResume()
        mViewModel.getHistoryCarList()
    }

    /**
     * Codes the host can receive: a car id, CLICK_PROFILE, and -512, -513 or -514 for the tabs.
     */
    fun setOnClickListener(listener: (Int) -> Unit) {
        mClickListener = listener
    }

    companion object {
        const val AROUTE_KEY = "/app/main/GarageFragment"
        private val TAG by lazy {
            GarageFragment::class.java.simpleName
        }
        /**
         * Declared var, so reassigning it changes the code sent for the avatar fallback in every
         * instance.
         */
        var CLICK_PROFILE = -1
    }
}
