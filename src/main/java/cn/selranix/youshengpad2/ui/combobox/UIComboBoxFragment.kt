/*
 * Shows a routed screen whose dropdown beans come from the delegate's list and appear in a
 * vertical RecyclerView, with a bar of action buttons at the bottom. initView binds the top view,
 * bottom view and list, and initData then builds the adapters, so recyclerView must be set first.
 * Tapping a dropdown row opens a SelectDialog, and the chosen value is written back into the bean
 * before that row is redrawn. A bottom button hands its Long tag to setNowReturnCode, and the
 * button list reloads whenever either delegate refresh flow emits.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package cn.selranix.youshengpad2.ui.combobox

import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.bottomview.UIButtonNewAdapter
import cn.selranix.youshengpad2.ui.dialog.SelectDialog
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SizeUtils
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniComboBoxBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenvelio.fenvelio.R
import com.talmedex.base.BaseConfig
import com.talmedex.ext.vertical
import com.talmedex.flow.mainCollect
import com.talmedex.utils.FastClickUtils
import com.talmedex.utils.ScreenUtils
import com.talmedex.widget.VerticalItemDecoration

@Route(path = UIComboBoxFragment.AROUTE_KEY)
class UIComboBoxFragment :
    UIDiagBaseFragment() {
    companion object {
        const val AROUTE_KEY = "/app/func_engine_jni/car_combo_box_fragment"
        private val TAG: String by lazy { UIComboBoxFragment::class.java.simpleName }
    }

    // The layout is supplied through the view binding
    val tempLayoutId: Int by lazy { 0 }
    /**
     * Inflated lazily from layoutInflater; getViewBinding returns this instance, and mViewBinding
     * casts that same object.
     */
    val tempViewBinding: ViewBinding by lazy { FragmentFuncEngineJniComboBoxBinding.inflate(layoutInflater) }
    /**
     * The cast holds only while getViewBinding returns a FragmentFuncEngineJniComboBoxBinding; any
     * other binding throws on first access.
     */
    private val mViewBinding: FragmentFuncEngineJniComboBoxBinding by lazy { getViewBinding() as FragmentFuncEngineJniComboBoxBinding }
    /**
     * Read from mBaseDelegate on every access, so it is null until a delegate is set, and the
     * calls below use safe access.
     */
    private val mDelegate: UIComboBoxDelegate?
        get() = mBaseDelegate as UIComboBoxDelegate?
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: UIComboBoxAdapter

    private lateinit var bottomAdapter: UIButtonNewAdapter

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    /**
     * Returns the popup's screen x and y, left-aligned with the anchor and placed below it unless
     * it is too tall for the space underneath. Example: screen height 1000, anchor top 800, anchor
     * height 50 and popup 300 leave 150 below, so it opens upward at y = 800 - 300 = 500. A
     * positive popViewHeight replaces the measured height.
     */
    private fun calculatePopWindowPos(
        anchorView: View,
        contentView: View,
        popViewHeight: Int = 0
    ): IntArray {
        val windowPos = IntArray(2) { 0 }
        val anchorLoc = IntArray(2) { 0 }
        anchorView.getLocationOnScreen(anchorLoc) //获取锚点View在屏幕上的左上角坐标位置
        val screenHeight = ScreenUtils.getScreenHeight(anchorView.context) //获取屏幕的高度
        // Measuring with spec 0 is UNSPECIFIED, so measuredHeight is the content's natural height.
        contentView.measure(0, 0)
        // 计算contentView的高宽
        //判断需要向上弹出还是向下弹出显示
        val isNeedUp =
            (if (popViewHeight > 0) popViewHeight else contentView.measuredHeight) > screenHeight - anchorLoc[1] - anchorView.height
        windowPos[0] = anchorLoc[0]
        if (isNeedUp) {
            windowPos[1] =
                anchorLoc[1] - (if (popViewHeight <= 0) contentView.measuredHeight else popViewHeight)
        } else {
            windowPos[1] = anchorLoc[1] + anchorView.height
        }
        return windowPos
    }

    /**
     * Applies the same below-space test as calculatePopWindowPos but always uses the measured
     * height.
     */
    private fun isUp(
        anchorView: View,
        contentView: View,
    ): Boolean {
        val anchorLoc = IntArray(2) { 0 }
        anchorView.getLocationOnScreen(anchorLoc) //获取锚点View在屏幕上的左上角坐标位置
        val screenHeight = ScreenUtils.getScreenHeight(anchorView.context) //获取屏幕的高度
        contentView.measure(0, 0)
        //判断需要向上弹出还是向下弹出显示
        return screenHeight - anchorLoc[1] - anchorView.height < contentView.measuredHeight
    }

    private fun showPop(view: View, bean: UIDropdownBean, position: Int) {
        // A bean with no choices opens no dialog.
        if (bean.values.isEmpty()) {
            return
        }
        SelectDialog()
            .setData(bean.values)
            .setSelectedValue(bean.value)
            .setClickListener { value: String, index: Int ->
                bean.value = value
                // The same list is set again and only the clicked row is rebound, so it shows the
                // new bean.value.
                adapter.setNewInstance(adapter.data)
                adapter.notifyItemChanged(position)
            }
            .show(this@UIComboBoxFragment._mActivity.supportFragmentManager)
    }

    override fun initView() {
        mTopView = mViewBinding.topView
        mBottomView = mViewBinding.bottomView
        // Case-insensitive prefix match, so every fenvelio flavour stacks its buttons vertically.
        if (BaseConfig.FLAVOR.lowercase().startsWith("fenvelio")) {
            mBottomView!!.isVertical = true
        }
        mBottomView!!.visibility = isShowBottomView
        mTopView!!.visibility = isShowTopView
        mTopView!!.carInfoView.visibility = isShowVINCarInfo
        // Back on the title bar reports UIConfig.ID_BACK as the return code.
        mTopView!!.setTitleBarBackListener { v -> setNowReturnCode(UIConfig.ID_BACK) }
        recyclerView = mViewBinding.recyclerView
        recyclerView.addItemDecoration(VerticalItemDecoration(SizeUtils.dp2px(10f)))
    }

    var mPop: PopupWindow? = null
    override fun initData() {
        mDelegate?.mTitle?.let { title ->
            mTopView!!.functionName = title
        }
        bottomAdapter = UIButtonNewAdapter()
        bottomAdapter.setOnItemClickListener { adapter1, view, position ->
            if (FastClickUtils.isFastClick("menu_button")) {
                return@setOnItemClickListener
            }
            try {
                // Each button's tag must be a Long; any other type throws, the exception is
                // printed, and no return code is set.
                val longValue = view.tag as Long
                LogTool.writeDebug(TAG, "tag: $longValue")
                setNowReturnCode(longValue)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        mDelegate?.mActionList?.let { list ->
            bottomAdapter.setNewInstance(list)
        }
        // Collected on lifecycleScope; a full refresh also calls notifyDataSetChanged before the
        // bottom view re-reads its data.
        mDelegate?.mActionListRefreshAll?.mainCollect(lifecycleScope) {
            mDelegate?.mActionList?.let { list ->
                bottomAdapter.setNewInstance(list)
                bottomAdapter.notifyDataSetChanged()
                mBottomView!!.changeData()
            }
        }
        mDelegate?.mActionListRefreshId?.mainCollect(lifecycleScope) {
            mDelegate?.let {
                bottomAdapter.setNewInstance(it.mActionList)
                mBottomView!!.changeData()
            }
        }
        // The adapter is attached after its first list is set, then changeData draws it.
        mBottomView!!.adapter = bottomAdapter
        mBottomView!!.changeData()
        adapter = UIComboBoxAdapter()
        recyclerView.vertical().adapter = adapter
        adapter.setOnItemChildClickListener { adapter1: BaseQuickAdapter<*, *>, view: View, position: Int ->
            when (view.id) {
                R.id.layout_dropdown -> {
                    // The click position indexes the delegate's mList directly, so it lines up
                    // only while the adapter holds that same list, set below; null entries are
                    // ignored.
                    mDelegate?.mList?.let { list ->
                        list[position]?.let { bean ->
                            showPop(view, bean, position)
                        }
                    }
                }
            }
        }
        mDelegate?.mList?.let { list ->
            adapter.setNewInstance(list)
        }
    }

}
