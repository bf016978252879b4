/*
 * Shows a checkable menu list above a row of bottom action buttons, with both lists taken from a
 * UISelectMenuListDelegate cast from mBaseDelegate. initView must run before initData, because
 * initData uses mAdapter, mTopView and mBottomView, which initView assigns. Tapping a row or its
 * check box flips bChecked on the matching delegate item, redraws that row and adds a confirm
 * button that is enabled only while some item is checked. A bottom button tap turns its Long tag
 * into the return code, and flows on the delegate reload the buttons each time they emit.
 */
package cn.selranix.youshengpad2.ui.menulist.select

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
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniSelectMunuListBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.fenvelio.fenvelio.R
import com.talmedex.base.BaseConfig
import com.talmedex.ext.vertical
import com.talmedex.flow.mainCollect
import com.talmedex.utils.FastClickUtils

@Route(path = "/app/func_engine_jni/SelectMenuList")
class UISelectMenuListFragment : UIDiagBaseFragment()
{
    companion object
    {
        // Same string as the @Route path, so callers can navigate here by this key.
        const val AROUTE_KEY = "/app/func_engine_jni/SelectMenuList"
        private val TAG by lazy {
            UISelectMenuListFragment::class.java.simpleName
        }
    }

    init {
        returnCodeType = UIConfig.STYLE_BLOCK
    }

    val tempLayoutId by lazy { 0 }
    /**
     * Inflated once on first access; getViewBinding and mViewBinding both return this one
     * instance.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentFuncEngineJniSelectMunuListBinding.inflate(layoutInflater)
    }

    private val mViewBinding by lazy {
        getViewBinding() as FragmentFuncEngineJniSelectMunuListBinding
    }

    private lateinit var mAdapter: UISelectMenuListAdapter
    private lateinit var bottomAdapter: UIButtonNewAdapter
    private lateinit var recyclerView: RecyclerView

    /**
     * Null when no base delegate is set; any other delegate type makes the cast throw.
     */
    private val mDelegate: UISelectMenuListDelegate?
        get() {
            if (mBaseDelegate == null) {
                return null
            }
            return mBaseDelegate as UISelectMenuListDelegate
        }

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    override fun initData()
    {
        mDelegate?.mTitle?.let {
            mTopView!!.functionName = it
        }

        bottomAdapter = UIButtonNewAdapter()
        bottomAdapter.setOnItemClickListener { adapter, view, position ->
            if (FastClickUtils.isFastClick("menu_button")) {
                return@setOnItemClickListener
            }
            try {
                // A tag that is not a Long throws here, and the catch below prints it and ignores
                // the tap.
                val retCode = view.tag as Long
                // Non-negative codes confirm the selection: report the number of selected items
                if (retCode >= 0L) {

                    // Any non-negative tag returns the count of selected items, e.g. tag 0 with
                    // three checked items gives 3; a null delegate throws at !! and is caught
                    // below.
                    val returnCode = mDelegate?.GetSelectItems()?.size!!
                    setNowReturnCode(returnCode.toLong())
                } else {
                    // Negative tags pass through unchanged, e.g. -1 is returned as -1.
                    setNowReturnCode(retCode)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        mDelegate?.let { delegate ->
            delegate.mActionList?.let { mActionList ->
                bottomAdapter.setNewInstance(mActionList)
            }
        }
        // Collected on lifecycleScope; each emission reloads the buttons from mActionList only
        // when it is non-null, then redraws the bottom view.
        mDelegate?.mActionListRefreshAll?.let {
            it.mainCollect(lifecycleScope) {
                mDelegate?.let { delegate ->
                    delegate.mActionList?.let { mActionList ->
                        bottomAdapter.setNewInstance(mActionList)
                        bottomAdapter.notifyDataSetChanged()
                        mBottomView!!.changeData()
                    }
                }
            }
        }

        // This flow hands mActionList over even when null and notifies the menu adapter rather
        // than bottomAdapter.
        mDelegate?.mActionListRefreshId?.let {
            it.mainCollect(lifecycleScope) {
                mDelegate?.let { delegate ->
                    bottomAdapter.setNewInstance(delegate.mActionList)
                    mAdapter.notifyDataSetChanged()
                    mBottomView!!.changeData()
                }
            }
        }

        // The adapter is attached before changeData so the first draw shows the buttons set above.
        mBottomView!!.adapter = bottomAdapter
        mBottomView!!.changeData()
        mDelegate?.mList?.let {
            mAdapter.setNewInstance(it)
        }

        // Row taps and check-box taps both go through checkedWithIndex by item id, not by
        // position.
        mAdapter.setOnItemClickListener{
            _,_,position ->
            val index=mAdapter.data[position]
            checkedWithIndex((index as UIMenuItemBean).id)
        }
        mAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

                if (view.id == R.id.check_box) {
                    val index=mAdapter.data[position]
                    checkedWithIndex((index as UIMenuItemBean).id)
                }
            }
        })
    }

    override fun initView() {
        recyclerView = mViewBinding.recyclerView
        mTopView = mViewBinding.topView
        mBottomView = mViewBinding.bottomView
        // Flavors whose name starts with "fenvelio", in any case, stack the bottom buttons
        // vertically.
        if (BaseConfig.FLAVOR.lowercase().startsWith("fenvelio")){
            mBottomView!!.isVertical = true
        }
        mBottomView!!.visibility = isShowBottomView
        mTopView!!.visibility = isShowTopView
        mTopView!!.carInfoView.visibility = isShowVINCarInfo
        mTopView!!.setTitleBarBackListener {
            // The title-bar back button returns UIConfig.ID_BACK.
            setNowReturnCode(UIConfig.ID_BACK)
        }

        mAdapter = UISelectMenuListAdapter()
        recyclerView.vertical().apply {
            adapter=mAdapter
        }
    }

    /**
     * The row position comes from mList, so it matches the adapter only while mAdapter holds that
     * same list; afterwards a confirm button is added, enabled when isSelectMenu is true and
     * disabled otherwise.
     */
    fun refreshData(id: Int) {
        mDelegate?.mList?.indexOfFirst {
            it.id == id
        }?.let {
            mAdapter.notifyItemChanged(it)
        }
        if (isSelectMenu()) {
            mDelegate?.addAction(UIButtonBean.makeConfirmButtonBean())
        } else {
            val newaction=UIButtonBean.makeConfirmButtonBean()
            newaction.enable=false
            mDelegate?.addAction(newaction)
        }
    }

    /**
     * Toggles the first item with this id; an unknown id or a null delegate or list does nothing.
     */
    private fun checkedWithIndex(id: Int) {
        mDelegate?.let { delegate ->
            delegate.mList?.firstOrNull{
                it.id == id
            }?.let {
                it.bChecked = !it.bChecked
                refreshData(it.id)
            }
        }
    }
    /**
     * False when the delegate or list is null, or when no item is checked.
     */
    private fun isSelectMenu(): Boolean {
        return mDelegate?.mList?.any {
            it.bChecked
        } ?: false
    }

}
