/*
 * Shows a refreshable list of function backup records for the current vehicle and lets the user
 * restore one of them. initView reads the VIN, sets up the pull-to-refresh layout whose refresh
 * asks UIRecordViewModel for the backup list, and collects that list, sorts it and hands it to the
 * adapter through setData. Tapping an item's operation view shows a loading dialog and passes that
 * item to recoveryBackupInfo, whose callback closes the dialog and toasts the outcome. The adapter
 * extension helpers share mFirstPage and mRefreshLayout with the fragment: they decide between
 * replacing and appending rows and stop the refresh spinner.
 */
package cn.selranix.youshengpad2.ui.featurepage

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.youshengpad2.ui.record.UIRecordViewModel
import cn.selranix.youshengpad2.ui.record.tab.RecordActivationFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.databinding.FragmentFenvelioRecordsActivationBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.talmedex.dialog.LoadingDialog
import com.talmedex.ext.grid
import com.talmedex.ext.vertical
import com.talmedex.flow.mainCollect
import com.talmedex.utils.ApplicationUtils
import com.talmedex.widget.CustomLoadMoreView
import com.talmedex.ysluacore.center.VehicleManager as CoreCenterManager
import com.talmedex.ysnetwork.entity.func.FuncBackupComparator
import com.talmedex.ysnetwork.entity.func.FuncRecordBackupParamBean
import java.util.Collections

@Route(path = FenveLioRecordActivationFragment.AROUTE_KEY)
class FenveLioRecordActivationFragment : UIDiagBaseFragment() {
    companion object {
        const val AROUTE_KEY = "/app/main/FenveLio_Record_Activation"
        private val TAG by lazy { FenveLioRecordActivationFragment::class.java.simpleName }
    }

    /**
     * When set, the title bar's back action passes UIConfig.ID_BACK to this callback instead of
     * popping the fragment stack.
     */
    private var mItemClickListener: ((Int) -> Unit)? = null

    val tempLayoutId by lazy { 0 }
    override fun getLayoutId(): Int = tempLayoutId

    val tempViewBinding: ViewBinding by lazy {
        FragmentFenvelioRecordsActivationBinding.inflate(layoutInflater)
    }
    override fun getViewBinding(): ViewBinding = tempViewBinding

    /**
     * Casts to the concrete binding type so its typed views can be reached; first access throws
     * ClassCastException if viewBinding holds another binding type.
     */
    val mViewBinding: FragmentFenvelioRecordsActivationBinding by lazy { viewBinding as FragmentFenvelioRecordsActivationBinding }

    private val mViewModel: UIRecordViewModel by lazy {
        ViewModelProvider(this).get(UIRecordViewModel::class.java)
    }

    private var loadingView: LoadingDialog? = null

    /**
     * Filled in initView before the refresh layout is set up, so the delayed auto refresh requests
     * with the current VIN.
     */
    private var vin = ""
    /**
     * 是否是第一页，默认是第一页
     */
    var mFirstPage = true

    override fun initData() {
    }

    var mRefreshLayout: SmartRefreshLayout? = null
    /**
     * With isAutoRefresh true (the default), a refresh starts 400 ms later and runs onRefresh.
     * Load more is switched off, so only pull-to-refresh fetches data, and content is disabled
     * while refreshing so rows cannot be tapped mid-update. A null layout makes every call here a
     * no-op.
     */
    fun initRefreshLayout(refreshLayout: SmartRefreshLayout?, isAutoRefresh: Boolean? = true) {
        mRefreshLayout = refreshLayout
        if (isAutoRefresh == true) {
            mRefreshLayout?.autoRefresh(400)
        }
        mRefreshLayout?.setEnableRefresh(true)
        mRefreshLayout?.setEnableLoadMore(false)
        mRefreshLayout?.setEnableAutoLoadMore(false)
        mRefreshLayout?.setDisableContentWhenLoading(true)
        mRefreshLayout?.setDisableContentWhenRefresh(true)
        mRefreshLayout?.setOnRefreshListener{ onRefresh() }
    }

    /**
     * The result arrives through functionBackupListLiveData collected in initView, not as a return
     * value; mFirstPage is reset so that list replaces the rows.
     */
    fun onRefresh() {
        mFirstPage = true
        mViewModel.getFuncBackupList(vin = vin)
    }

    /**
     * 覆写返回键
     */
    fun setBackListener(listener: ((Int) -> Unit)) {
        mItemClickListener = listener
    }
    private var activationAdapter: UIOBDockerActivationAdapter? = null
    override fun initView() {
        vin = YSCarInfoAndroid.shared().carInfoStruct.m_strVin

        initRefreshLayout(mViewBinding.refreshLayout)

        mViewBinding.topView.titleBar.setTitle(R.string.recovery)
        mViewBinding.topView.titleBar.setBackImageListener {
            mItemClickListener?.let {
                it(UIConfig.ID_BACK.toInt())
            } ?: popToStack()
        }
        activationAdapter = UIOBDockerActivationAdapter()
        mViewBinding.recyclerView.adapter = activationAdapter
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Only clicks on the item_operation child react; the bean is taken from the adapter's data
        // at the clicked position.
        activationAdapter?.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            if (view.id == R.id.item_operation) {
                val bean = activationAdapter?.data?.get(i)
                LogTool.writeDebug(RecordActivationFragment.TAG, "LuaInitState.Finish")
                // showLoading returns early while a dialog is already held, so repeated taps do
                // not stack dialogs.
                showLoading()
                CoreCenterManager.getInstance().recoveryBackupInfo(bean) { isSuccess: Boolean, _ ->
                    LogTool.writeDebug(RecordActivationFragment.TAG,
                        "recoveryBackupInfo isSuccess $isSuccess")
                    dismissLoading()
                    if (isSuccess) {
                        ToastUtils.showShort(StringUtils.getString(R.string.func_recovery_success))
                    } else {
                        ToastUtils.showShort(StringUtils.getString(R.string.func_recovery_fail))
                    }
                }
            }
        }
        // The list may be null; it is sorted in place with FuncBackupComparator only when it has
        // more than one element, then always replaces the adapter rows, so a null or empty result
        // clears the list and shows the empty view.
        mViewModel.functionBackupListLiveData.mainCollect(lifecycleScope) {
            it?.let {
                if (it.size > 1) {
                    Collections.sort(it, FuncBackupComparator())
                }
            }
            activationAdapter?.loadDataNoMore(it, getEmptyView())
        }

        // setData does not run on an error, so the spinner must be stopped here or it would keep
        // spinning.
        mViewModel.requestErrorEvent.mainCollect(lifecycleScope) {
            ToastUtils.showShort(it)
            mViewBinding.refreshLayout.finishRefresh()
        }
    }

    /**
     * Replaces the rows while mFirstPage is true and appends them otherwise; setData clears the
     * flag, so a later call appends.
     */
    fun <T> BaseQuickAdapter<T, BaseViewHolder>.loadData(
        list: List<T>?,
        emptyView: View? = null,
        hasNext: Int = 0,
        showBottomView: Boolean = true,
    ) {
        if (mFirstPage) {
            setData(list, emptyView, hasNext, showBottomView)
        } else {
            addData(list, hasNext, showBottomView)
        }
    }

    /**
     * Always replaces the rows, whatever mFirstPage holds.
     */
    fun <T> BaseQuickAdapter<T, BaseViewHolder>.loadDataNoMore(list: List<T>?, emptyView: View? = null, hasNext: Int = 0, showBottomView: Boolean = true) {
        setData(list, emptyView, hasNext, showBottomView)
    }
    fun <T> BaseQuickAdapter<T, BaseViewHolder>.setData(
        list: List<T>?,
        emptyView: View? = null,
        hasNext: Int = 0,
        showBottomView: Boolean = true,
    ) {
        mFirstPage = false
        mRefreshLayout?.finishRefresh()
        setList(list)

        // A view can have only one parent, so the empty view is detached from any old parent
        // before being reattached, or adding it would throw IllegalStateException. With header
        // views present it goes in as a footer, because the adapter's empty view would not show
        // beside headers; otherwise it becomes the adapter's empty view.
        if (list.isNullOrEmpty()) {
            if (data.isNullOrEmpty()) {
                if (headerLayoutCount > 0) {
                    emptyView?.run {
                        removeAllFooterView()
                        if (parent != null) {
                            (parent as ViewGroup).removeView(this)
                        }
                        addFooterView(this)
                    }
                } else {
                    if (emptyView != null) {
                        if (emptyView.parent != null) {
                            (emptyView.parent as ViewGroup).removeView(emptyView)
                        }
                        setEmptyView(emptyView)
                    }
                }

            }
        } else {
            //这里将 footView 重置
            if (footerLayoutCount > 0) {
                // Clears a footer left from an earlier empty result before showing real rows.
                removeAllFooterView()
            }
            // hasNext 1 keeps load more open; any other value ends it. With the default
            // showBottomView true, loadMoreEnd(false) keeps the end view visible.
            if (hasNext == 1) {
                loadMoreModule.loadMoreComplete()
            } else {
                loadMoreModule.loadMoreEnd(!showBottomView)
            }
        }
    }

    /**
     * A null list counts as a failed page and calls loadMoreFail; otherwise the rows are appended
     * and load more is completed or ended as in setData.
     */
    fun <T> BaseQuickAdapter<T, BaseViewHolder>.addData(list: List<T>?, hasNext: Int = 0, showBottomView: Boolean = true) {
        mFirstPage = false
        mRefreshLayout?.finishRefresh()

        list?.run {
            addData(this)
            if (hasNext == 1) {
                loadMoreModule.loadMoreComplete()
            } else {
                loadMoreModule.loadMoreEnd( !showBottomView)
            }
        } ?: let {
            loadMoreModule.loadMoreFail()
        }
    }

    /**
     * position must be inside data, or the assignment throws IndexOutOfBoundsException.
     */
    fun <T> BaseQuickAdapter<T, BaseViewHolder>.updateItem(position: Int, item: T) {
        data[position] = item
        notifyItemChanged(position)
    }

    fun onLoadMore() {}

    /**
     * 初始化列表数据(默认是竖向列表)
     */
    fun <T> BaseQuickAdapter<T, BaseViewHolder>.init(
        recyclerView: RecyclerView?,
        isEnableLoadMore: Boolean = true,
        columns: Int = 1,
    ): BaseQuickAdapter<T, BaseViewHolder> {
        // Installs the custom load-more view and asks for the next page when ten items remain
        // before the end, routing to onLoadMore.
        if (isEnableLoadMore) {
            loadMoreModule.apply {
                this.isEnableLoadMore = true
                loadMoreView = CustomLoadMoreView()
                preLoadNumber = 10
                setOnLoadMoreListener {
                    onLoadMore()
                }
            }
        }

        // More than one column gives a grid, otherwise a vertical list; the adapter is returned
        // for chaining.
        if (columns > 1) {
            recyclerView?.grid(columns)?.adapter = this
        } else {
            recyclerView?.vertical()?.adapter = this
        }
        return this
    }

    private fun showLoading() {
        if (loadingView != null) {
            return
        }
        loadingView = LoadingDialog().apply {
            // The dialog is shown on the top activity's fragment manager under the tag
            // "LoadingView".
            show(ApplicationUtils.instance.topActivity.supportFragmentManager, "LoadingView")
        }
    }

    fun dismissLoading() {
        loadingView?.apply {
            // The reference is cleared only when the dialog is added, so the next showLoading
            // creates a fresh dialog.
            if (this.isAdded) {
                LogTool.writeDebug(RecordActivationFragment.TAG, "loadingView.dismiss()")
                loadingView?.dismiss()
                loadingView = null
            }
        }
    }
}
