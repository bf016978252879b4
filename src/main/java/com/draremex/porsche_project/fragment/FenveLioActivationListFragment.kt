/*
 * Shows a paged, searchable list of car functions, fetched through CarFuncViewModel and drawn by
 * FenveLioActivationAdapter inside the base fragment's refresh layout. Refresh, load-more, search
 * and each emission of the shared car-info flow reset or advance pageCurrent and then call
 * requestFuncList. requestFuncList builds request params from the injected carInfo or, when that
 * is null, from the shared car struct. Results and errors come back through view-model flows,
 * which clear the in-flight flag and pass data to the adapter.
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
import com.draremex.porsche_project.ui.adapter.FenveLioActivationAdapter
import com.draremex.porsche_project.viewmodel.CarFuncViewModel
import com.talmedex.flow.mainCollect
import com.talmedex.widget.VerticalItemDecoration
import com.talmedex.ysnetwork.entity.CarInfo
import com.talmedex.ysnetwork.entity.func.FuncBean
import com.talmedex.ysnetwork.entity.func.FuncListRequestParams

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Route(path = FenveLioActivationListFragment.AROUTE_KEY)
class FenveLioActivationListFragment : DiagBaseRefreshFragment() {

    companion object {
        const val AROUTE_KEY = "/app/main/FenveLio_ActivationList"
        private val TAG: String by lazy {
            FenveLioActivationListFragment::class.java.simpleName
        }
        /**
         * Routes through ARouter and casts the result, then sets type and carInfo on that
         * instance; requestFuncList reads both later.
         */
        fun getInstance(carInfo: CarInfo?, type: Int) = (ARouter.getInstance().build(AROUTE_KEY).navigation() as FenveLioActivationListFragment)
            .also {
                it.type = type
                it.carInfo = carInfo
            }
    }
    var carInfo: CarInfo? = null

    var type: Int = 1

    val tempViewBinding: ViewBinding by lazy {
        FragmentActivationListBinding.inflate(layoutInflater)
    }
    val tempLayoutId: Int
        get() = 0
    private val mViewBinding: FragmentActivationListBinding by lazy {
        // Casts whatever getViewBinding returns, which here is tempViewBinding, so both refer to
        // the same inflated layout.
        viewBinding as FragmentActivationListBinding
    }

    private val mViewModel: CarFuncViewModel by lazy {
        ViewModelProvider(this).get(CarFuncViewModel::class.java)
    }

    private var pageCurrent = 1

    private var pageSize = 10

    private var keyword = ""

    /**
     * Only first-page requests check and set this flag; it is cleared when either the result flow
     * or the error flow emits.
     */
    private var isCurrentRequesting = false

    private val mAdapter: FenveLioActivationAdapter by lazy {
        FenveLioActivationAdapter()
    }

    private var mItemClickListener: ((Int) -> Unit)? = null

    private fun initAdapter() {
        mAdapter.init(mViewBinding.recyclerView)
    }

    private fun initListener() {
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val itemData = mAdapter.data[position] as FuncBean
            // Passes the clicked FuncBean's id to the listener registered through setBackListener;
            // with no listener the click does nothing.
            mItemClickListener?.invoke(itemData.id)
        }
        mViewModel.requestErrorEvent.mainCollect(lifecycleScope) {
            isCurrentRequesting = false
            // Any request error clears the in-flight flag and gives the adapter an empty list
            // together with the empty view.
            mAdapter.loadData(arrayListOf(), getEmptyView(), 0, false)
        }
        mViewModel.funcListResultLiveData.mainCollect(lifecycleScope) {
            isCurrentRequesting = false

            // The third argument is 0 when the adapter already holds it.total items and this is
            // not page 1, otherwise 1. For example, with total 20, 20 items held and page 2, it is
            // 0. data.size is read before this page is loaded.
            mAdapter.loadData(
                it.list,
                getEmptyView(),
                if ((mAdapter.data.size == it.total) && pageCurrent != 1) 0 else 1,
                false
            )
        }
        // Collected on the view's lifecycle scope, so each car-info emission restarts the list
        // from page 1 with the current keyword.
        viewLifecycleOwner.lifecycleScope.launch {
            YSCarInfoAndroid.shared().carInfoLiveData.collect {
                requestSearch()
            }
        }
    }

    /**
     * 功能列表
     */
    private fun requestFuncList(){
        // Without a network it only ends the refresh or load-more and restores the page. The
        // in-flight flag is left untouched, so a retry is not blocked.
        if (!NetworkUtils.isConnected()){
            ToastUtils.showShort(StringUtils.getString(R.string.check_network_status))
            mRefreshLayout?.finishRefresh()
            if (pageCurrent != 1) {
                // Undoes the increment made by onLoadMore, so the next attempt asks for the same
                // page again.
                pageCurrent--
                mRefreshLayout?.finishLoadMore()
            }
            return
        }
        // Later pages skip the duplicate check and leave the flag as it is.
        if (pageCurrent!=1){
            // 非第一页不判断请求
        }else{
            if(isCurrentRequesting)return
            isCurrentRequesting = true
        }

        //有选择的车
        carInfo?.run {
            //OBDocker的功能列表
            val params = FuncListRequestParams(
                type,
                keyword,
                this.modelCode,//车型编码
                this.brandCode,//品牌编码
                this.yearCode,//年款编码
                this.carModelId,//车辆id
                pageSize,
                pageCurrent
            )
            mViewModel.getFuncList(params)
            return
        }

        //未选择车
        YSCarInfoAndroid.shared().carInfoStruct.let { carInfoStruct ->
            //当前车辆的功能列表
            val params = FuncListRequestParams(
                type,
                keyword,
                carInfoStruct.m_strCarID,
                carInfoStruct.m_strBrandID,
                carInfoStruct.m_strYearID,
                carInfoStruct.m_strCarModelId,
                pageSize,
                pageCurrent
            )
            mViewModel.getFuncList(params)
        }
    }

    override fun getLayoutId() = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    override fun initData() {
        requestFuncList()
    }

    override fun initView() {

        initRefreshLayout(mViewBinding.refreshLayout)

        mViewBinding.titleBar.setBackImageListener {
            // With a listener set, back is reported through it as UIConfig.ID_BACK instead of
            // popping the fragment.
            if (mItemClickListener == null) {
                popToStack()
            } else {
                mItemClickListener?.invoke(UIConfig.ID_BACK.toInt())
            }
        }
        mViewBinding.titleBar.title = StringUtils.getString(R.string.app_activation)

        mViewBinding.titleBar.gone()

        mViewBinding.recyclerView.addItemDecoration(VerticalItemDecoration(SizeUtils.dp2px(10.0F)))
        initAdapter()
        initListener()
    }

    override fun onLoadMore() {
        super.onLoadMore()
        // Incremented before the request; requestFuncList decrements it again when offline.
        pageCurrent++
        requestFuncList()
    }

    override fun onRefresh() {
        super.onRefresh()
        pageCurrent = 1
        requestFuncList()
    }


    fun requestSearch(){
        mFirstPage = true
        // Resets to the first page so the first-page duplicate guard applies.
        pageCurrent = 1
        requestFuncList()
    }

    /**
     * 监听列表Item点击
     */
    fun setBackListener(listener: ((id: Int) -> Unit)) {
        mItemClickListener = listener
    }

    /**
     * Only stores the keyword; it is used on the next request, for example after requestSearch.
     */
    fun setSearchKey(key: String) {
        this.keyword = key
    }

}
