/*
 * Shows a vertical list of menu rows and a bar of bottom action buttons, both filled from the
 * current UIMenuListDelegate, and turns every tap into a return code through setNowReturnCode.
 * initView takes the views from a single lazily inflated binding and wires the title-bar back
 * button. initData builds the two adapters from the delegate's mList and mActionList and uses
 * recyclerView and mBottomView, which initView assigns. It then collects the delegate's flows on
 * lifecycleScope to redraw rows, swap the button list and send delayed reports for two test types.
 * onDestroyView clears the delegate's data.
 */
@file:Suppress("INVISIBLE_SETTER")

package cn.selranix.youshengpad2.ui.menulist

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.bottomview.UIButtonNewAdapter
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ThreadUtils
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniMenulistBinding
import com.talmedex.base.BaseConfig
import com.talmedex.flow.mainCollect
import com.talmedex.utils.FastClickUtils
import com.talmedex.utils.ScreenUtils
import com.talmedex.widget.EmptyView
import com.talmedex.widget.VerticalItemDecoration
import com.talmedex.ysdatareport.YSDataReport
import java.util.Locale

/**
 * @description UI 普通列表 , FenveLio 下底部按钮竖向排列
 */
@Route(path = UIMenuVerticalListFragment.AROUTE_KEY)
class UIMenuVerticalListFragment : UIDiagBaseFragment() {

    /**
     * Assigned in initView; reading it before then throws.
     */
    private lateinit var recyclerView: RecyclerView

    private lateinit var noDataView: EmptyView

    /**
     * Created in initData, so it stays null until then and every use goes through a safe call.
     */
    private var adapter: UIMenuVerticalListAdapter? = null

    private var bottomAdapter: UIButtonNewAdapter? = null

    /**
     * Re-reads and casts mBaseDelegate on every access, so it always follows whatever delegate the
     * base class holds at that moment.
     */
    private val mDelegate get() = mBaseDelegate as UIMenuListDelegate?

    private var isBack: Boolean = false

    val tempLayoutId by lazy { 0 }

    /**
     * Inflated once on first access, so getViewBinding and mViewBinding hand out the same binding
     * instance.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentFuncEngineJniMenulistBinding.inflate(layoutInflater)
    }

    private val mViewBinding by lazy {
        getViewBinding() as FragmentFuncEngineJniMenulistBinding
    }

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    /**
     * @description 根据 相应的 id 找到adapter 对应的 position ,刷新 对应的 pos
     * @param id :返回命令
     */
    private fun checkedWithIndex(id: Int) {
        // Gives -1 when no row has this id, but then bean is also null and no row is refreshed.
        val number = mDelegate?.mList?.indexOfFirst { it.id == id }
        /**
         * 搜索到 对应id 的 对应的 menuBean
         */
        val bean = mDelegate?.mList?.firstOrNull { it.id == id }
        if (bean != null) {
            /**
             * 标记 为选中
             */
            bean.bChecked = true
            /**
             * 找到对应的条目 进行刷新
             */
            if (number != null) {
                // Only the tapped row is redrawn; earlier checked rows keep their bChecked flag
                // here.
                adapter?.notifyItemChanged(number)
            }
        }
    }

    override fun clearListener() {
        super.clearListener()
        // Besides the base cleanup, drops the bottom-button listener so its lambda no longer holds
        // this fragment.
        bottomAdapter?.setOnItemClickListener(null)
    }

    override fun initView() {
        recyclerView = mViewBinding.recyclerView
        noDataView = mViewBinding.viewNoData
        mTopView = mViewBinding.topView
        mBottomView = mViewBinding.bottomView
        // The flavor check ignores case, so any flavor starting with "fenvelio" stacks the bottom
        // buttons vertically.
        if (BaseConfig.FLAVOR.lowercase(Locale.ROOT).startsWith("fenvelio")) {
            mBottomView!!.isVertical = true
        }
        mBottomView!!.visibility = isShowBottomView
        mTopView!!.visibility = isShowTopView
        mTopView!!.carInfoView.visibility = isShowVINCarInfo
        // Back sends UIConfig.ID_BACK and sets isBack, which later stops the delayed report
        // lambdas from sending their events.
        mTopView!!.setTitleBarBackListener { view ->
            setNowReturnCode(UIConfig.ID_BACK)
            isBack=true
        }
    }

    override fun initData() {
        mDelegate?.mTitle?.let { mTopView!!.functionName = it }
        bottomAdapter = UIButtonNewAdapter().apply {
            setOnItemClickListener { _, view, _ ->
                if (FastClickUtils.isFastClick("menu_button")) return@setOnItemClickListener
                try {
                    // A button's view tag must be a Long; any other tag throws, the exception is
                    // printed and no return code is sent.
                    val tag = view.tag as Long
                    LogTool.writeDebug(TAG, "tag: $tag")
                    setNowReturnCode(tag)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            mDelegate?.mActionList?.let { data = it }

        }
        mBottomView!!.adapter = bottomAdapter!!

        // Runs after the adapter is set, so the bottom view lays out the button data it now holds.
        mBottomView!!.changeData()

        //vertical manager
        recyclerView.layoutManager = LinearLayoutManager(activity)

        //列表分割线
        recyclerView.addItemDecoration(VerticalItemDecoration(ScreenUtils.dipToPxInt(activity, 10F)))

        adapter = UIMenuVerticalListAdapter().apply {
            mDelegate?.mList?.let { data = it }
        }
        recyclerView.adapter = adapter
        // The engine refills the list in place (ClearItems, AddItem); Show emits this so the rows are redrawn.
        mDelegate?.mListChangeLiveData?.mainCollect(lifecycleScope) {
            adapter?.notifyDataSetChanged()
        }

        adapter?.setOnItemClickListener { _, _, position ->
            val bean = adapter?.data?.get(position)
            bean?.apply {
                // Looks the row up again by id in the delegate list, then sends that same id as
                // the return code.
                checkedWithIndex(bean.id)
                LogTool.writeLuaFuncEngine(TAG, "点击 $id $name")
                setNowReturnCode(id.toLong())
            }
        }

        // The empty view shows only for a list that exists and is empty; a null list keeps it
        // hidden.
        if (mDelegate?.mList != null && mDelegate?.mList?.isEmpty() == true) {
            noDataView.visibility = View.VISIBLE
        } else {
            noDataView.visibility = View.GONE
        }

        mDelegate?.apply {
            // Each refresh event replaces the button data with the delegate's current mActionList
            // and redraws the bottom view.
            mActionListRefreshAll?.mainCollect(lifecycleScope) {
                mDelegate?.mActionList?.let {
                    bottomAdapter!!.setNewInstance(it)
                    bottomAdapter!!.notifyDataSetChanged()
                    mBottomView!!.changeData()
                }
            }
        }

        //用于 fenvelio 检测
        mDelegate?.functionTypeLiveData?.mainCollect(lifecycleScope) {
            // The function type is compared with the enum ordinal as a Long. For
            // FenveLio_OBD2O2SensorTest, "obd2_o2" is reported 5000 ms later, but only if back was
            // not pressed and demo mode is off. The on-board monitor test works the same way after
            // 3000 ms.
            if (it == UIConfig.FunctionType.FenveLio_OBD2O2SensorTest.ordinal.toLong()) {
                ThreadUtils.runOnUiThreadDelayed({
                    if (!isBack) {
                        if (!UIMainFragment.isDemo) {
                            YSDataReport.shared.debugLogEvent("obd2_o2", null)
                        }
                    }
                }, 5000)
            } else if (it == UIConfig.FunctionType.FenveLio_OBD2OnBoardMonitorTest.ordinal.toLong()) {
                ThreadUtils.runOnUiThreadDelayed({
                    if (!isBack) {
                        if (!UIMainFragment.isDemo) {
                            YSDataReport.shared.debugLogEvent("obd2_mode6", null)
                        }
                    }
                }, 3000)
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the delegate's lists when the view goes away.
        mDelegate?.clearDataList()
        LogTool.writeDebug(TAG, "onDestroyView")
    }

    companion object {
        /**
         * The log tag is the class's simple name, computed on first use.
         */
        private val TAG by lazy { UIMenuVerticalListFragment::class.java.simpleName }

        //funcEngineJni 目录开始 ！！
        const val AROUTE_KEY = "/app/func_engine_jni/menu_vertical_list_fragment"
    }

}
