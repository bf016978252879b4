/*
 * Shows a paged, pull-to-refresh list of function items for a car, fetched through
 * CarFuncViewModel. initView sets up the binding, adapter and flow collectors, and initData sends
 * the first request. Refresh, load-more and requestSearch change pageCurrent and then call
 * requestFuncList. Results and errors come back through the view model's flows, which clear the
 * in-flight flag and fill the adapter. Item clicks and the back button pass ids to the callback
 * given to setBackListener.
 */
package com.draremex.porsche_project.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.DiagBaseRefreshFragment
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.base.jetpackmvvm.ext.view.gone
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentActivationListBinding
import com.draremex.porsche_project.ui.adapter.ActivationAdapter
import com.draremex.porsche_project.viewmodel.CarFuncViewModel
import com.talmedex.flow.mainCollect
import com.talmedex.widget.VerticalItemDecoration
import com.talmedex.ysnetwork.entity.CarInfo
import com.talmedex.ysnetwork.entity.func.FuncBean
import com.talmedex.ysnetwork.entity.func.FuncListRequestParams

/**
 * 車輛激活列表
 */

@Route(path = "/app/main/ActivationList")
class ActivationListFragment: DiagBaseRefreshFragment() {

    /**
     * When null, the request reads its model, brand, year and car model ids from
     * YSCarInfoAndroid's shared carInfoStruct.
     */
    var carInfo: CarInfo? = null

    /**
     * Blocks a second first-page request while one is running; both the result and the error
     * collectors reset it.
     */
    private var isCurrentRequesting = false

    /**
     * Receives item ids on click and UIConfig.ID_BACK from the title bar's back button.
     */
    private var mItemClickListener: ((id:Int)-> Unit)? = null

    /**
     * Returns 0 because the view comes from getViewBinding instead.
     */
    val tempLayoutId: Int by lazy { 0 }

    override fun getLayoutId(): Int = tempLayoutId

    val tempViewBinding: ViewBinding by lazy {
        FragmentActivationListBinding.inflate(layoutInflater)
    }

    override fun getViewBinding(): ViewBinding = tempViewBinding

    /**
     * Relies on the base class returning the binding supplied by getViewBinding, so the cast
     * holds.
     */
    private val mViewBinding:FragmentActivationListBinding by lazy {  viewBinding as FragmentActivationListBinding }

    private val mViewModel: CarFuncViewModel by lazy { ViewModelProvider(this).get(CarFuncViewModel::class.java) }
    /**
     * Page numbers start at 1; onLoadMore increments this before requesting.
     */
    private var pageCurrent = 1
    private var pageSize = 10
    private var keyword = ""
    private val mAdapter by lazy { ActivationAdapter() }

    var type = 1

    private fun initAdapter() {
        mAdapter.init(mViewBinding.recyclerView,false)
    }

    private fun initListener() {
        mAdapter.setOnItemClickListener { adapter, view, i ->
            val b = mAdapter.data[i] as FuncBean
            mItemClickListener?.invoke(b.id)
        }

        mViewModel.requestErrorEvent.mainCollect(lifecycleScope) {
            isCurrentRequesting = false
            // On error, loads an empty list with the empty view and passes 0 as the third
            // argument.
            mAdapter?.loadData(mutableListOf(),emptyView, 0, false)
        }

        mViewModel.funcListResultLiveData.mainCollect(lifecycleScope) {
            isCurrentRequesting = false
            // The size is read before the new page is added. With total 20 and page size 10, page
            // 2 sees 10 items and passes 1, and page 3 sees 20 items and passes 0.
            mAdapter?.loadData(it.list,emptyView, if (mAdapter.data.size == it.total && pageCurrent != 1) 0 else 1, false)
        }

        // Every car-info emission restarts the search from page 1.
        YSCarInfoAndroid.shared().carInfoLiveData.mainCollect(lifecycleScope) {
            requestSearch()
        }
    }

    private fun requestFuncList() {
        if (!NetworkUtils.isConnected()){
            ToastUtils.showShort(StringUtils.getString(R.string.check_network_status))
            mRefreshLayout?.finishRefresh()
            mRefreshLayout?.finishLoadMore()
            // Undoes onLoadMore's increment, so the next attempt asks for the same page.
            if (pageCurrent > 1) pageCurrent -= 1
            return
        }

        // Only first-page requests are deduplicated; load-more requests always go through.
        if (pageCurrent == 1 && isCurrentRequesting) return
        if (pageCurrent == 1)
            isCurrentRequesting = true

        carInfo?.let {
            val params = FuncListRequestParams(
                type, keyword, carInfo?.modelCode, carInfo?.brandCode, carInfo?.yearCode,carInfo?.carModelId, pageSize, pageCurrent)
            mViewModel.getFuncList(params)
        } ?: kotlin.run {
            val params = FuncListRequestParams(
                type, keyword, YSCarInfoAndroid.shared().carInfoStruct.m_strCarID,
                YSCarInfoAndroid.shared().carInfoStruct.m_strBrandID, YSCarInfoAndroid.shared().carInfoStruct.m_strYearID, YSCarInfoAndroid.shared().carInfoStruct.m_strCarModelId, pageSize, pageCurrent)
            mViewModel.getFuncList(params)

        }
    }

    override fun initData() {
        requestFuncList()
    }

    override fun initView() {
        initRefreshLayout(mViewBinding.refreshLayout)
        mViewBinding.titleBar.setBackImageListener {
            // With no callback set, pops the back stack; otherwise the callback handles back
            // navigation.
            if (mItemClickListener == null)
                popToStack()
            else
                mItemClickListener?.invoke(UIConfig.ID_BACK.toInt())
        }
        mViewBinding.titleBar.title = StringUtils.getString(R.string.app_activation)
        // The title bar is set up and then hidden, so the title and back handler only apply if it
        // is shown elsewhere.
        mViewBinding.titleBar.gone()
        mViewBinding.recyclerView.addItemDecoration(VerticalItemDecoration(SizeUtils.dp2px(10f)))
        initAdapter()
        initListener()
    }

    override fun onLoadMore() {
        super.onLoadMore()
        pageCurrent += 1
        requestFuncList()
    }

    override fun onRefresh() {
        super.onRefresh()
        pageCurrent = 1
        requestFuncList()
    }

    fun requestSearch(){
        // Also sets the base class's first-page flag, which onRefresh does not touch.
        mFirstPage = true
        pageCurrent = 1
        requestFuncList()
    }

    fun setBackListener(listener: ((id:Int) -> Unit)){
        mItemClickListener = listener
    }

    /**
     * Has no effect until the next request, for example through requestSearch.
     */
    fun setSearchKey(key: String){
        keyword = key
    }

    companion object {

        private val TAG: String by lazy { ActivationListFragment::class.java.simpleName }
        const val AROUTE_KEY = "/app/main/ActivationList"

        fun getInstance(carInfo: CarInfo?, type: Int): ActivationListFragment{
            // Sets type and carInfo on the routed instance after it is created, so requestFuncList
            // reads the values assigned here.
            return (ARouter.getInstance().build(AROUTE_KEY).navigation() as ActivationListFragment).apply {
                this.type = type
                this.carInfo = carInfo
            }
        }
    }
}
