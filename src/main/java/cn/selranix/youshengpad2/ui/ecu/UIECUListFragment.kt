/*
 * Shows a vertical list of ECU menu items and a bottom button bar, both filled from the delegate
 * held in mBaseDelegate, and reports each choice through setNowReturnCode. initView must run
 * before initData, because initData uses the view fields that initView binds. initData builds both
 * adapters, wires their clicks and collects two delegate flows with mainCollect in lifecycleScope
 * to reload the lists. onDestroyView asks the delegate to clear its data.
 */
package cn.selranix.youshengpad2.ui.ecu

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.bottomview.UIButtonNewAdapter
import cn.selranix.youshengpad2.ui.menulist.UIMenuItemBean
import cn.selranix.youshengpad2.ui.menulist.UIMenuVerticalListAdapter
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniEcuListBinding
import com.talmedex.flow.mainCollect
import com.talmedex.utils.FastClickUtils
import com.talmedex.utils.ScreenUtils
import com.talmedex.widget.EmptyView
import com.talmedex.widget.VerticalItemDecoration

@Route(path = UIECUListFragment.AROUTE_KEY)
class UIECUListFragment : UIDiagBaseFragment() {

    companion object {
        const val AROUTE_KEY = "/app/func_engine_jni/ecu_list"

        private val TAG: String by lazy {
            (UIECUListFragment::class.java).simpleName
        }

    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var faultsValue: TextView
    private lateinit var faultsView: ConstraintLayout
    private lateinit var noDataView: EmptyView
    private var adapter: UIMenuVerticalListAdapter? = null
    private var bottomAdapter: UIButtonNewAdapter? = null

    /**
     * getLayoutId returns this zero, while getViewBinding supplies the inflated binding.
     */
    val tempLayoutId: Int by lazy { 0 }
    val tempViewBinding: ViewBinding by lazy {
        FragmentFuncEngineJniEcuListBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): Int =
        tempLayoutId

    override fun getViewBinding(): ViewBinding =
        tempViewBinding

    private val mViewBinding: FragmentFuncEngineJniEcuListBinding by lazy {
        // This cast throws ClassCastException if the base viewBinding holds any other binding
        // type.
        viewBinding as FragmentFuncEngineJniEcuListBinding
    }

    private val mDelegate: UIECUListDelegate?
        get() {
            // A null mBaseDelegate yields null, so most uses below are null-guarded. A delegate of
            // another type throws ClassCastException.
            return mBaseDelegate as UIECUListDelegate?
        }

    private fun checkedWithIndex(id: Int) {

        // indexOfFirst gives -1 when no id matches, but find then returns null, so no row is
        // notified. For example, with ids [3, 7], id 7 sets that item's bChecked and refreshes row
        // 1.
        val index = mDelegate?.mList?.indexOfFirst {
            it.id == id
        }

        mDelegate?.mList?.find { it.id == id }?.let {
            it.bChecked = true
            if (null != index) {
                adapter?.notifyItemChanged(index)
            }
        }
    }

    /**
     * Detaches the bottom bar's click handler along with the base listeners.
     */
    override fun clearListener() {
        super.clearListener()
        bottomAdapter?.setOnItemClickListener(null)
    }

    override fun initData() {

        mDelegate?.let { fd ->
            mTopView!!.functionName = fd.title
        }

        bottomAdapter = UIButtonNewAdapter().apply {
            setOnItemClickListener { _, view, _ ->
                if (FastClickUtils.isFastClick("menu_button"))
                    return@setOnItemClickListener

                try {
                    // The button's tag must be a Long. A missing or non-Long tag throws, and the
                    // catch only prints it, so the tap does nothing.
                    val id = view.tag as Long
                    LogTool.writeDebug(TAG, "tag: $id")
                    setNowReturnCode(id)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        mDelegate?.mActionList?.let { aList ->
            bottomAdapter!!.setNewInstance(aList)
        }

        // The bar was hidden in initView. This only attaches the adapter and calls changeData.
        mBottomView!!.adapter = bottomAdapter!!
        mBottomView!!.changeData()

        //注册事件
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.addItemDecoration(
            VerticalItemDecoration(
                ScreenUtils.dipToPxInt(
                    activity,
                    10f
                )
            )
        )
        adapter = UIMenuVerticalListAdapter()
        mDelegate?.mList?.let {
            adapter?.setNewInstance(it)
        }

        recyclerView.adapter = adapter
        adapter?.setOnItemClickListener { _, _, position ->
            val data: UIMenuItemBean? = adapter?.data?.get(position)
            if (null != data) {
                checkedWithIndex(data.id)
                LogTool.writeLuaFuncEngine(
                    TAG,
                    "点击 ${data.id} ${data.name}"
                )
                // The Int id is widened to Long so list taps and button taps share one return-code
                // path.
                setNowReturnCode(data.id.toLong())
            }
        }

        // The empty view appears only when the list exists and is empty. A null list hides it,
        // like a filled one.
        if (null != mDelegate?.mList && mDelegate?.mList!!.isEmpty()) {
            visible(noDataView)
        } else {
            gone(noDataView)
        }

        mDelegate?.mActionListRefreshAll?.let {
            mainCollect(it, lifecycleScope ) {
                // The emitted value is ignored; each emission rereads mActionList from the
                // delegate and refreshes the bar.
                mDelegate?.mActionList?.let { aList ->
                    bottomAdapter!!.setNewInstance(aList)
                    bottomAdapter!!.notifyDataSetChanged()
                    mBottomView!!.changeData()
                }
            }
        }

        mDelegate?.mRefreshData?.let {
            mainCollect(it, lifecycleScope) {
                // mList is read afresh from the delegate on each emission.
                adapter?.setList(mDelegate?.mList)
                adapter?.notifyDataSetChanged()
            }
        }

        // The !! throws NullPointerException when the delegate or its count is null. Negative
        // counts show "--", so -1 gives "--" and 0 gives "0".
        if (mDelegate?.faultCounts!! >= 0) {
            faultsValue.text = mDelegate?.faultCounts.toString()
        } else {
            faultsValue.text = "--"
        }

    }

    override fun initView() {

        recyclerView = mViewBinding.recyclerView
        faultsValue = mViewBinding.faultsValue
        faultsView = mViewBinding.faultsView
        noDataView = mViewBinding.viewNoData

        mTopView = mViewBinding.topView
        mBottomView = mViewBinding.bottomView
        gone(mBottomView!!)

        mTopView!!.visibility = isShowTopView
        mTopView!!.carInfoView.visibility = isShowVINCarInfo
        // Back is reported as UIConfig.ID_BACK through the same return-code channel as item taps.
        mTopView!!.setTitleBarBackListener { setNowReturnCode(UIConfig.ID_BACK) }

        // The fault container stays hidden; initData sets only the counter's text.
        gone(faultsView)

    }
    override fun onDestroyView() {
        super.onDestroyView()

        // A view created later reads whatever the delegate holds after this clear.
        mDelegate?.clearDataList()

        LogTool.writeDebug(TAG, "onDestroyView")
    }
}
