// BaseQuickAdapter.data only has an internal setter
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package cn.selranix.youshengpad2.ui.multiCheckBox

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.bottomview.UIButtonNewAdapter
import cn.selranix.youshengpad2.ui.button.UIButtonBean
import cn.selranix.youshengpad2.ui.menulist.UIMenuItemBean
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SizeUtils
import com.draremex.porsche_project.databinding.FragmentMultiCheckBoxBinding
import com.talmedex.base.BaseConfig
import com.talmedex.flow.mainCollect
import com.talmedex.utils.FastClickUtils
import com.talmedex.widget.EmptyView
import com.talmedex.widget.VerticalItemDecoration
import com.talmedex.widget.WrapContentLinearLayoutManager

/**
 * Shows the delegate's items as a checkable list, lets the user toggle them and turns
 * bottom-button taps into return codes. initView must run before initData, because initData reads
 * the recyclerView, noDataView and top and bottom views that initView assigns. The delegate
 * supplies the title, the item list, the action buttons and a flow of action ids whose buttons
 * need redrawing. After setup and after each toggle, a fresh confirm button is passed to the
 * delegate, enabled only while at least one item is checked.
 */
@Route(path = UIMultiCheckBoxFragment.AROUTE_KEY)
class UIMultiCheckBoxFragment : UIDiagBaseFragment() {
    init {
        returnCodeType = UIConfig.STYLE_BLOCK;
    }

    companion object {
        private val TAG by lazy { UIMultiCheckBoxFragment::class.java.simpleName }

        const val AROUTE_KEY = "/app/func_engine_jni/MultiCheckBox"
    }

    /**
     * The cast succeeds only if the base class's viewBinding holds the
     * FragmentMultiCheckBoxBinding that getViewBinding returns.
     */
    private val mViewBinding by lazy {
        viewBinding as FragmentMultiCheckBoxBinding
    }

    /**
     * Lazy, so inflation waits until layoutInflater can be used, and every call returns the same
     * binding instance.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentMultiCheckBoxBinding.inflate(layoutInflater)
    }

    //临时的
    val tempLayoutId by lazy { 0 }

    private lateinit var noDataView: EmptyView

    private lateinit var bottomAdapter: UIButtonNewAdapter

    private lateinit var mAdapter: MultiCheckBoxAdapter

    /**
     * Returns null when there is no delegate, but a delegate of another type throws
     * ClassCastException.
     */
    private fun getMDelegate(): UIMultiCheckBoxDelegate? {
        return mBaseDelegate?.let {
            it as UIMultiCheckBoxDelegate
        }
    }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    override fun initData() {

        getMDelegate()?.let {
            mTopView?.functionName = it.mTitle
        }

        // 添加底部按钮
        bottomAdapter = UIButtonNewAdapter()
        getMDelegate()?.let {
            bottomAdapter.setNewInstance(it.mActionList)
        }
        // Fast clicks are debounced under the "select_menu_bottom" key. Each button's view tag is
        // read as a Long id, and a missing or non-Long tag is caught, so no return code is sent.
        bottomAdapter.setOnItemClickListener { adapter, view, position ->
            if (FastClickUtils.isFastClick("select_menu_bottom")) return@setOnItemClickListener
            try {
                val id = view.tag as Long
                setNowReturnCode(id)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        mBottomView?.apply {
            adapter = bottomAdapter
        }

        //添加中间列表
        recyclerView.run {
            val layoutManager = WrapContentLinearLayoutManager(this@UIMultiCheckBoxFragment.context)
            this.layoutManager = layoutManager
            addItemDecoration(VerticalItemDecoration(SizeUtils.dp2px(10f)))
            mAdapter = MultiCheckBoxAdapter()
            this.adapter = mAdapter
            getMDelegate()?.let {
                mAdapter.setNewInstance(it.mList)
            }
            // The tapped row's bean id is used rather than its position, so checkedWithIndex finds
            // the item by id.
            mAdapter.setOnItemClickListener { adapter, view, position ->
                val bean = mAdapter.data[position] as UIMenuItemBean
                checkedWithIndex(bean.id)
            }
            // The non-null assertion throws if there is no delegate, unlike the safe calls above.
            if (getMDelegate()!!.mList.isEmpty()) {
                noDataView.visibility = View.VISIBLE
            } else {
                noDataView.visibility = View.GONE
            }

            // Each emitted id is matched to the first action with that id, and only that button's
            // row is redrawn.
            getMDelegate()?.mActionListRefreshId?.mainCollect(lifecycleScope) {
                val index = getMDelegate()!!.mActionList.indexOfFirst { bean ->
                    bean.id == it
                }
                bottomAdapter.notifyItemChanged(index)
            }


            // Sets the confirm button's initial state from any items that arrive already checked.
            if (isSelectMenu()) {
                val confirmBtn = UIButtonBean.makeConfirmButtonBean()
                getMDelegate()!!.addAction(confirmBtn)
            } else {
                val confirmBtn = UIButtonBean.makeConfirmButtonBean().also { it.enable = false }
                getMDelegate()!!.addAction(confirmBtn)
            }
        }
    }

    override fun initView() {
        recyclerView = mViewBinding.recyclerView
        noDataView = mViewBinding.viewNoData

        mTopView = mViewBinding.topView
        mBottomView = mViewBinding.bottomView

        // Flavors starting with "fenvelio", in any letter case, stack the bottom buttons
        // vertically.
        if(BaseConfig.FLAVOR.lowercase().startsWith("fenvelio")){
            mBottomView!!.isVertical = true
        }

        // These visibility values come from the base fragment and are applied before initData
        // runs.
        mBottomView!!.visibility = isShowBottomView
        mTopView!!.visibility = isShowTopView
        mTopView!!.carInfoView.visibility = isShowVINCarInfo
        mTopView!!.setTitleBarBackListener {
            setNowReturnCode(UIConfig.ID_BACK)
        }
    }

    private lateinit var recyclerView: RecyclerView

    /**
     * Stops at the first checked item, so an empty list gives false.
     */
    private fun isSelectMenu(): Boolean {
        for (bean in getMDelegate()!!.mList) {
            if (bean.bChecked) return true
        }
        return false
    }

    /**
     * The index and the item are found separately by id, and with duplicate ids both resolve to
     * the first match. For example, with ids [3, 5] and item 5 unchecked, tapping it gives index
     * 1, sets bChecked to true, redraws row 1 and adds an enabled confirm button. If no id
     * matches, nothing changes.
     */
    private fun checkedWithIndex(id: Int) {
        val index = getMDelegate()!!.mList.indexOfFirst { bean ->
            bean.id == id
        }
        getMDelegate()!!.mList.firstOrNull {
            it.id == id
        }?.let {
            it.bChecked = !it.bChecked
            mAdapter.notifyItemChanged(index)
            if (isSelectMenu()) {
                val confirmBtn = UIButtonBean.makeConfirmButtonBean()
                getMDelegate()!!.addAction(confirmBtn)
            } else {
                val confirmBtn = UIButtonBean.makeConfirmButtonBean().also { it.enable = false }
                getMDelegate()!!.addAction(confirmBtn)
            }
        }
    }
}
