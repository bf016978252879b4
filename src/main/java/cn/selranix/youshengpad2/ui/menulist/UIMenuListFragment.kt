/*
 * Shows the delegate's menu items as a two-column grid between a title bar and a row of action
 * buttons. Taps on rows, buttons and the back arrow all end in setNowReturnCode, which passes an
 * id back. initView must assign recyclerView and noDataView before initData uses them, or the
 * lateinit access throws. Flows on the delegate later redraw the rows or rebuild the buttons, and
 * onDestroyView clears the delegate's list.
 */
package cn.selranix.youshengpad2.ui.menulist

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.bottomview.UIButtonNewAdapter
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniMenulistBinding
import com.talmedex.base.BaseConfig
import com.talmedex.flow.mainCollect
import com.talmedex.utils.FastClickUtils
import com.talmedex.utils.ScreenUtils
import com.talmedex.widget.EmptyView
import com.talmedex.widget.GridSameSpaceDecoration

@Route(path = UIMenuListFragment.AROUTE_KEY)
class UIMenuListFragment : UIDiagBaseFragment() {
    private lateinit var recyclerView: RecyclerView
    private var adapter: UIMenuListSubAdapter? = null
    private var bottomAdapter: UIButtonNewAdapter? = null
    private lateinit var noDataView: EmptyView

    override fun clearListener() {
        super.clearListener()
        bottomAdapter?.setOnItemClickListener(null)
    }

    /**
     * The layout id is 0 here; the view comes from tempViewBinding, which is inflated once, on
     * first access.
     */
    val tempLayoutId: Int by lazy { 0 }
    val tempViewBinding: ViewBinding by lazy {
        FragmentFuncEngineJniMenulistBinding.inflate(layoutInflater)
    }
    /**
     * Casts that same lazy binding back to its concrete type to reach its views.
     */
    private val mViewBinding by lazy {
        getViewBinding() as FragmentFuncEngineJniMenulistBinding
    }

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    /**
     * Marks the first item with this id as checked and redraws only that row. Other items keep
     * their bChecked, so a row tapped earlier stays checked. An unknown id gives a null bean, so
     * nothing changes.
     */
    private fun checkedWithIndex(id: Int) {
        val index = getMDelegate()?.mList?.indexOfFirst {
            it.id == id
        }
        val bean = getMDelegate()?.mList?.firstOrNull { it.id == id }
        bean?.let {
            it.bChecked = true
            index?.let { position -> adapter?.notifyItemChanged(position) }

        }

    }

    /**
     * Returns null when there is no delegate. The cast throws if the delegate has a different
     * type.
     */
    private fun getMDelegate(): UIMenuListDelegate? {
        if (mBaseDelegate == null) {
            return null
        }
        return mBaseDelegate as UIMenuListDelegate
    }

    override fun initData() {
        //顶部标题展示
        getMDelegate()?.mTitle?.let { mTitle ->
            mTopView!!.functionName = mTitle
        }
        //底部按钮构建
        bottomAdapter = UIButtonNewAdapter().also { adapter ->
            adapter.setOnItemClickListener { _, view, _ ->
                //防止快速点击
                if(FastClickUtils.isFastClick("menu_button")){
                    return@setOnItemClickListener
                }
                try {
                    // The button's tag must be a Long. Any other type, or null, throws here; the
                    // catch logs it and the click is ignored.
                    val longValue = view.tag as Long
                    LogTool.writeDebug(TAG, "tag: ${longValue}")
                    setNowReturnCode(longValue)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            //从delegate中获取配置数据
            getMDelegate()?.mActionList?.let { adapter.setNewInstance(it) }
        }
        //底部按钮展示
        mBottomView!!.adapter = bottomAdapter!!
        mBottomView!!.changeData()

        //列表构建
        val layoutManager = GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        val spanHorizontal = ScreenUtils.dipToPxInt(activity, 12f)
        val spanVertical = ScreenUtils.dipToPxInt(activity, 12f)
        recyclerView.addItemDecoration(
            GridSameSpaceDecoration(
                spanHorizontal,
                spanVertical
            )
        )
        // Without a delegate, hasIcon falls back to false.
        adapter = UIMenuListSubAdapter(requireContext(), getMDelegate()?.hasIcon ?: false)
        getMDelegate()?.mList?.let {
            adapter?.setNewInstance(it)
        }
        recyclerView.adapter = adapter
        // The engine refills the list in place (ClearItems, AddItem); Show emits this so the rows are redrawn.
        getMDelegate()?.mListChangeLiveData?.mainCollect(lifecycleScope) {
            adapter?.notifyDataSetChanged()
        }
        //列表item点击监听
        adapter?.setOnItemClickListener { _, view, position ->
            val bean = adapter?.data?.get(position)
            bean?.let {
                checkedWithIndex(it.id)
                LogTool.writeLuaFuncEngine(TAG, "点击 ${it.id} ${it.name}")
                setNowReturnCode(it.id.toLong())
            }
        }

        // The empty view shows only for a non-null empty list; a null list leaves it hidden. This
        // runs once, so later list changes do not update it.
        if (getMDelegate()?.mList?.isEmpty() == true) {
            noDataView.visibility = View.VISIBLE
        } else {
            noDataView.visibility = View.GONE
        }
        //按钮变化时通过流收集并刷新
        getMDelegate()?.mActionListRefreshAll?.let {
            it.mainCollect(lifecycleScope) {
                // Each emission replaces the buttons with the current mActionList. If that list is
                // null at that moment, the old buttons stay.
                getMDelegate()?.mActionList?.let { mActionList ->
                    bottomAdapter!!.setNewInstance(mActionList)
                    //刷新全部按钮，重新构建
                    bottomAdapter!!.notifyDataSetChanged()
                    mBottomView!!.changeData()
                }
            }
        }
    }

    override fun initView() {
        recyclerView = mViewBinding.recyclerView
        noDataView = mViewBinding.viewNoData
        mTopView = mViewBinding.topView
        mBottomView = mViewBinding.bottomView
        // The check ignores case, so a flavor such as "FenvelioPro" also stacks the buttons
        // vertically.
        if (BaseConfig.FLAVOR.lowercase().startsWith("fenvelio")) {
            mBottomView!!.isVertical = true
        }
        mBottomView!!.visibility = isShowBottomView
        mTopView!!.visibility = isShowTopView
        mTopView!!.carInfoView.visibility = isShowVINCarInfo

        mTopView!!.setTitleBarBackListener {
            // The back arrow returns UIConfig.ID_BACK through the same path as the buttons.
            setNowReturnCode(UIConfig.ID_BACK)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the view is gone, so the delegate's list is emptied only once nothing
        // displays it.
        getMDelegate()?.clearDataList()
        LogTool.writeDebug(TAG, "onDestroyView")
    }

    companion object {
        private const val TAG = "UIMenuListFragment"
        const val AROUTE_KEY = "/app/func_engine_jni/menu_list_fragment"

    }
}
