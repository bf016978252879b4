/*
 * Shows a related-items menu: a list of buttons from the delegate's data plus a bottom action bar,
 * and turns taps on either into a return code via setNowReturnCode. initView looks up the views
 * and attaches the list adapter. initData then sets the title, fills the bottom bar and starts
 * collecting the delegate's refresh flows, which reset or update the adapters. Both click handlers
 * are throttled by FastClickUtils under separate keys.
 */
package cn.selranix.youshengpad2.ui.extendlist

import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.bottomview.UIButtonNewAdapter
import cn.selranix.youshengpad2.ui.extendlist.adapter.UIExtendedListAdapter
import cn.selranix.youshengpad2.ui.extendlist.bean.UIExtendedListButtonBean
import cn.selranix.youshengpad2.ui.extendlist.widget.ExtendedButtonView
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.FragmentFuncEngineExtendedListBinding
import com.fenvelio.fenvelio.R
import com.talmedex.flow.mainCollect
import com.talmedex.utils.FastClickUtils
import com.talmedex.widget.EmptyView

/**
 * 关联菜单
 */
@Route(path = UIExtendedListFragment.AROUTE_KEY)
class UIExtendedListFragment : UIDiagBaseFragment() {


    companion object {
        const val AROUTE_KEY = "/app/func_engine_jni/ExtendedList"

        private val TAG by lazy {
            UIExtendedListFragment::class.java.simpleName
        }
    }

    init {
        // Set at construction, so the return-code style is already in place before any view or
        // data setup runs.
        this.returnCodeType = UIConfig.STYLE_BLOCK
    }

    /**
     * Read on each access; throws ClassCastException if the base delegate is of another type.
     */
    private val mDelegate: UIExtendedListDelegate
        get() = mBaseDelegate as UIExtendedListDelegate

    private val mViewBinding: FragmentFuncEngineExtendedListBinding by lazy {
        viewBinding as FragmentFuncEngineExtendedListBinding
    }

    val tempLayoutId: Int by lazy {
        0
    }

    /**
     * Inflated lazily from layoutInflater on first access, so it must not be read before the
     * fragment can supply an inflater.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentFuncEngineExtendedListBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    private lateinit var extendedContent: LinearLayout


    private var mMenuView: ExtendedButtonView? =null

    private lateinit var recyclerView: RecyclerView
    private lateinit var noDataView: EmptyView

    private lateinit var mAdapter: UIExtendedListAdapter

    private lateinit var bottomAdapter: UIButtonNewAdapter




    /**
     * Relies on mBottomView having been assigned in initView; otherwise the !! calls throw.
     */
    private fun initBottomData() {
        bottomAdapter = UIButtonNewAdapter()
        bottomAdapter.setOnItemClickListener { _, view, _ ->
            if (FastClickUtils.isFastClick("bottom_button")) {
                return@setOnItemClickListener
            }

            try {
                // The bottom button's tag must hold a Long; a null or other type throws, is caught
                // below, and no return code is set.
                val longValue = view.tag as Long
                LogTool.writeDebug(TAG, "tag: $longValue")
                setNowReturnCode(longValue)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Starts with the delegate's current action list; later changes arrive through the flow
        // collected below.
        bottomAdapter.setNewInstance(mDelegate.mActionList)
        //给底部新菜单设置适配器
        mBottomView!!.adapter = bottomAdapter

        // Each emission replaces the whole list and redraws, so a refresh always shows mActionList
        // as it is at that moment.
        mDelegate.mActionListRefreshAll.mainCollect(lifecycleScope) {
            bottomAdapter.setNewInstance(mDelegate.mActionList)
            bottomAdapter.notifyDataSetChanged()
            mBottomView!!.changeData()
        }
    }


    /**
     * 初始化所有观察者
     */
    private fun initObserve() {
        // A full refresh swaps in mDelegate.mData and redraws every row.
        mDelegate.mRefreshAllDataLiveData.mainCollect(lifecycleScope) {
            mAdapter.setNewInstance(mDelegate.mData)
            mAdapter.notifyDataSetChanged()
        }

        // A single-item refresh finds the row whose id matches the emitted value and redraws only
        // that row.
        mDelegate.mRefreshDataLiveData.mainCollect(lifecycleScope)  {
            val id = it.toInt()
            val index = mDelegate.mData.indexOfFirst {
                it.id.toLong() == id.toLong()
            }
            mAdapter.notifyItemChanged(index)
        }
    }




    /**
     * Must run after initView, since it uses mTopView, mBottomView and mAdapter assigned there;
     * the bottom bar is set up before the observers start.
     */
    override fun initData() {
        mTopView!!.functionName = mDelegate.mTitle
        initBottomData()
        initObserve()
    }

    override fun initView() {
        extendedContent = findViewById(R.id.extended_content)
        recyclerView = findViewById(R.id.recycler_view)

        mAdapter = UIExtendedListAdapter()
        recyclerView.adapter = mAdapter

        noDataView = findViewById(R.id.view_no_data)
        mTopView = findViewById(R.id.top_view)
        mBottomView = findViewById(R.id.bottom_view)

        // Visibility of the top bar, its car-info view and the bottom bar comes from the base
        // fragment's flags.
        mTopView!!.visibility = isShowTopView
        mTopView!!.carInfoView.visibility = isShowVINCarInfo
        mBottomView!!.visibility = isShowBottomView


        mTopView!!.setTitleBarBackListener {
            setNowReturnCode(UIConfig.ID_BACK)
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (FastClickUtils.isFastClick("menu_button")) {
                return@setOnItemClickListener
            }

            // Only button beans react; any other item type is ignored, and the bean's id becomes
            // the return code as a Long.
            if (adapter.getItem(position) is UIExtendedListButtonBean) {
                val item = adapter.getItem(position) as UIExtendedListButtonBean
                val id = item.id
                LogTool.writeDebug(TAG, "点击了$id")
                setNowReturnCode(id.toLong())
            }
        }

    }
}
