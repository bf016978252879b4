/*
 * Menu screen, reached through an ARouter path, that shows the delegate's item list in a
 * one-column grid. initView must run before initData, because initData uses recyclerView,
 * noDataView and mTopView, which initView assigns. Tapping a row marks it checked and hands its id
 * to setNowReturnCode, and the back button hands over UIConfig.ID_BACK. The adapter works on the
 * delegate's own list, so an emission on mListChangeLiveData redraws rows after the list is
 * refilled in place. When the view is destroyed, the delegate's list is cleared.
 */
package cn.selranix.youshengpad2.ui.menulist

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniMenulistBinding
import com.talmedex.ext.grid
import com.talmedex.flow.mainCollect
import com.talmedex.widget.EmptyView

@Route(path = UIMenuSpecialEntryListFragment.AROUTE_KEY)
class UIMenuSpecialEntryListFragment:UIDiagBaseFragment() {

    companion object{
        const val AROUTE_KEY: String = "/app/func_engine_jni/menu_list_list_SpecialEntry"
        private const val TAG = "UIMenuSpeciaEntryListFragment"
    }

    private lateinit var recyclerView: RecyclerView

    private var adapter: UIMenuSpecialEntryListAdapter? = null

    /**
     * The layout id is 0 here, so the screen comes from the binding that getViewBinding returns.
     */
    val tempLayoutId:Int by lazy {
        0
    }
    val tempViewBinding:ViewBinding by lazy {
        FragmentFuncEngineJniMenulistBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    /**
     * The cast holds only while the base class's viewBinding is the
     * FragmentFuncEngineJniMenulistBinding supplied by getViewBinding.
     */
    private val mViewBinding:FragmentFuncEngineJniMenulistBinding by lazy {
        viewBinding as FragmentFuncEngineJniMenulistBinding
    }
    private lateinit var noDataView: EmptyView

    /**
     * The row is found by id, not by position. For example, with ids [5, 7], id 7 gives position 1
     * and marks that item checked. An unknown id makes find return null, so nothing changes. Other
     * rows are never unchecked, so several rows can stay highlighted.
     */
    private fun checkedWithIndex(id: Int) {
        var temp = mDelegate?.mList?.indexOfFirst { it.id == id }
        var index = mDelegate?.mList?.find { it.id == id }
        if (index != null){
            index.bChecked = true
            if (temp != null){
                adapter?.notifyItemChanged(temp)
            }
        }
    }

    /**
     * The getter is null when there is no base delegate, and it throws if the base delegate is not
     * a UIMenuListDelegate, because it uses a plain cast.
     */
    private val mDelegate:UIMenuListDelegate?
        get() {
            if (mBaseDelegate == null) {
                return null
            }
            return mBaseDelegate as UIMenuListDelegate
        }

    //data 的 setter 在 BRVAH 中是 internal
    @Suppress("INVISIBLE_SETTER")
    override fun initData() {
        //设置标题
        mDelegate?.mTitle?.let {
            // mTopView is set in initView, so the non-null assertion depends on initView having
            // run first.
            mTopView!!.functionName = it
        }

        //将数据设置到Adapter中去
        adapter = UIMenuSpecialEntryListAdapter(requireContext(), mDelegate?.hasIcon ?: false)
        // The delegate's list instance is passed in rather than a copy, so its in-place refills
        // reach the adapter.
        mDelegate?.mList?.let {
            adapter?.setNewInstance(it)
        }

        recyclerView.grid(1).adapter = adapter
        // The engine refills the list in place (ClearItems, AddItem); Show emits this so the rows are redrawn.
        mDelegate?.mListChangeLiveData?.mainCollect(lifecycleScope) {
            adapter?.notifyDataSetChanged()
        }

        //设置点击事件
        adapter?.setOnItemClickListener { _, _, position ->
            adapter?.data?.get(position)?.let {
                // The row is marked checked and logged before its id is reported as the return
                // code.
                checkedWithIndex(it.id)
                LogTool.writeLuaFuncEngine(TAG,"点击 ${it.id} ${it.name}")
                setNowReturnCode(it.id.toLong())
            }
        }

        //设置无数据空
        if (mDelegate?.mList?.isEmpty() == true){
            // The empty view is decided only once, from the list at init. Later refills only
            // redraw rows and do not change its visibility.
            noDataView.isVisible = true
        }else{
            noDataView.isVisible = false
        }

        //监听通用的刷新列表
        mDelegate?.mActionListRefreshAll?.mainCollect(lifecycleScope) {

        }

    }

    override fun initView() {
        recyclerView = mViewBinding.recyclerView
        noDataView = mViewBinding.viewNoData

        mTopView = mViewBinding.topView

        //设置返回按钮
        mTopView!!.setTitleBarBackListener {
            setNowReturnCode(UIConfig.ID_BACK)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The delegate's data is dropped together with the view.
        mDelegate?.clearDataList()

        LogTool.writeDebug(TAG,"onDestroyView")
    }
}
