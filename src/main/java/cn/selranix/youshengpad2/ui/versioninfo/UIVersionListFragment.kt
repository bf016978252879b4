/*
 * Shows ECU version information for one diagnostic function and reports the user's choice back
 * through the inherited nowReturnCode. The data and settings come from mDelegate. initView binds
 * the views and wires the bottom button bar, which turns a tapped button's tag into a return code.
 * It then fills either a grouped sub-list or a flat list, depending on whether the delegate's
 * dataMap has entries. refreshUI decides whether to show the upgrade prompt or the bottom bar,
 * using demo mode, the user's role or rights, and the function type. The upgrade button runs a
 * blocking purchase loop on a worker thread, reloads the delegate through the main fragment, then
 * calls refreshUI again on the UI thread.
 */
package cn.selranix.youshengpad2.ui.versioninfo

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.bottomview.UIButtonNewAdapter
import cn.selranix.youshengpad2.ui.func.PricingTabEnum
import cn.selranix.youshengpad2.ui.func.SourceTagEnum
import cn.selranix.youshengpad2.ui.func.UIPricingDelegate
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.draremex.porsche_project.databinding.FragmentCarinfoTitleRecyclerBtnBinding
import com.fenvelio.fenvelio.R
import com.talmedex.LoginModel
import com.talmedex.utils.FastClickUtils
import java.util.Vector
import kotlin.concurrent.thread

@Route(path = UIVersionListFragment.AROUTE_KEY)
class UIVersionListFragment : UIDiagBaseFragment() {
    companion object {
        const val AROUTE_KEY = "/app/func_engine_jni/car_version_info_list_fragment"
        private val TAG: String by lazy { UIVersionListFragment::class.java.simpleName }
    }

    private lateinit var mAdapter: UIVersionListAdapter
    private lateinit var mSubAdapter: UIVersionSubListAdapter
    private lateinit var mRecyclerview: RecyclerView
    private lateinit var mSubRecyclerview: RecyclerView
    private lateinit var viewContent: CardView
    private lateinit var bottomAdapter: UIButtonNewAdapter

    /**
     * Returns null when there is no base delegate; otherwise it casts, and a base delegate of
     * another type would throw ClassCastException here.
     */
    val mDelegate: UIVersionListDelegate?
        get() = if (mBaseDelegate == null) null else mBaseDelegate as UIVersionListDelegate

    /**
     * Reads the inherited viewBinding on first use and caches the cast, so it must not be touched
     * before the base class has set viewBinding.
     */
    private val mViewBinding by lazy { viewBinding as FragmentCarinfoTitleRecyclerBtnBinding }

    /**
     * Inflated on the first getViewBinding call, and the same binding instance is returned every
     * time after that.
     */
    val tempViewBinding: ViewBinding by lazy { FragmentCarinfoTitleRecyclerBtnBinding.inflate(layoutInflater) }
    override fun getViewBinding(): ViewBinding = tempViewBinding

    val tempLayoutId: Int by lazy { 0 }
    override fun getLayoutId(): Int = tempLayoutId

    override fun initData() {}

    override fun initView() {
        mRecyclerview = findViewById(R.id.recycler_app)
        mSubRecyclerview = findViewById(R.id.sub_recycler_view)
        viewContent = findViewById(R.id.view_content)
        mTopView = findViewById(R.id.top_view)
        mBottomView = findViewById(R.id.bottom_view)
        mBottomView!!.setVisibility(isShowBottomView)
        mTopView!!.setVisibility(isShowTopView)
        mTopView!!.carInfoView.setVisibility(isShowVINCarInfo)
        // Back is not handled here; the return code is set to ID_BACK for whoever reads
        // nowReturnCode.
        mTopView!!.setTitleBarBackListener {
            nowReturnCode = UIConfig.ID_BACK
        }
        // 设置底部按钮栏适配器
        bottomAdapter = UIButtonNewAdapter()
        mBottomView!!.adapter = bottomAdapter
        // The adapter gets actions only when both the delegate and its action list are non-null;
        // otherwise the bar stays empty.
        mDelegate?.mActionList?.let { bottomAdapter.setNewInstance(it);bottomAdapter.notifyDataSetChanged() }
        mBottomView!!.changeData()
        bottomAdapter.setOnItemClickListener { _, itemView, _ ->
            if (FastClickUtils.isFastClick("menu_button")) {
                return@setOnItemClickListener
            }
            try {
                // The item view's tag must hold a Long action id; any other tag throws, is caught,
                // and leaves nowReturnCode unchanged.
                val tag = itemView.tag as Long
                LogTool.writeDebug(TAG, "tag: $tag")
                nowReturnCode = tag
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        // 设置数据流提示文字
        if (mDelegate?.tips?.isNotEmpty() == true) {
            mViewBinding.datastreamTips.text = mDelegate?.tips
            mViewBinding.datastreamTips.visible()
            mViewBinding.datastreamImg.visible()
        } else {
            mViewBinding.datastreamTips.gone()
            mViewBinding.datastreamImg.gone()
        }
        mDelegate?.let { delegate ->
            if (delegate.title.isNotEmpty()) {
                mTopView!!.functionName = delegate.title
            } else {
                mTopView!!.functionName = UIConfig.STD_TEXT_ECU_INFORMATION
            }
            // The empty view is hidden first, so only the flat-list branch can show it again.
            mViewBinding.emptyView.gone()
            // A non-empty dataMap gives grouped rows, one per entry: the key becomes the title and
            // the value becomes the list. For example, two keys give two rows. An empty map falls
            // back to the flat list.
            if (delegate.dataMap.size > 0) {
                mSubRecyclerview.visible()
                viewContent.gone()
                val lists = Vector<UIVersionSubListBean>() // 实际使用的数据
                for ((key, value) in delegate.dataMap) {
                    val installedAppListBean = UIVersionSubListBean()
                    installedAppListBean.title = key
                    installedAppListBean.list = value
                    lists.add(installedAppListBean)
                }
                mSubAdapter = UIVersionSubListAdapter(requireContext()).apply {
                    isShowUpGrade = delegate.isShowUpGrade
                }
                // mAdapter exists only if the flat branch ran earlier, so this check avoids an
                // uninitialized-property access.
                if (this::mAdapter.isInitialized) {
                    mAdapter.functionType = delegate.functionType
                }
                mSubAdapter.data = lists
                mSubRecyclerview.adapter = mSubAdapter
            } else {
                mSubRecyclerview.gone()
                viewContent.visible()
                mAdapter = UIVersionListAdapter(requireContext()).apply {
                    isShowUpGrade = delegate.isShowUpGrade
                }
                mAdapter.functionType = delegate.functionType
                mAdapter.data = delegate.data
                mRecyclerview.adapter = mAdapter
                val appListBeans = mAdapter.data
                // A flat list with zero items shows the empty view with the no-items image and
                // message.
                if (appListBeans!!.size == 0) {
                    mViewBinding.emptyView.visible()
                    mViewBinding.emptyView.setDate(com.talmedex.ysbase.R.drawable.ic_no_items_fenvelio, StringUtils.getString(R.string.no_item_in_this_ecu))
                }
            }
        }

        // Runs after the adapters are created, so its notifyDataSetChanged calls reach them.
        refreshUI()
    }

    fun refreshUI() {
        // A null delegate makes the comparison null != false, which is true, so it takes the
        // upgrade path. In that path, upgrade and tips are hidden only in demo mode or for a
        // mechanic.
        if (mDelegate?.isShowUpGrade != false) {
            if (UIMainFragment.isDemo || LoginModel.userInfo?.isMechanic() == true) {
                mViewBinding.tips.gone()
                mViewBinding.btnUpgrade.gone()
                mViewBinding.bottomView.visible()
            } else {
                mViewBinding.tips.visible()
                mViewBinding.btnUpgrade.visible()
                mViewBinding.bottomView.gone()
            }
        } else {
            mViewBinding.tips.gone()
            mViewBinding.btnUpgrade.gone()
            mViewBinding.bottomView.visible()
        }
        // For these two OBD2 tests, this overrides the decision above using hasRights instead. For
        // example, a mechanic without rights on the O2 sensor test still sees the upgrade button.
        if (mDelegate?.functionType == UIConfig.FunctionType.FenveLio_OBD2OnBoardMonitorTest
            || mDelegate?.functionType == UIConfig.FunctionType.FenveLio_OBD2O2SensorTest
        ) {
            if (!UIMainFragment.isDemo && LoginModel.userInfo?.hasRights() != true) {
                mViewBinding.btnUpgrade.visible()
                mViewBinding.tips.visible()
                mViewBinding.bottomView.gone()
            } else {
                mViewBinding.btnUpgrade.gone()
                mViewBinding.tips.gone()
                mViewBinding.bottomView.visible()
            }
        }

        if (this::mSubAdapter.isInitialized) {
            mSubAdapter.notifyDataSetChanged()
        }
        if (this::mAdapter.isInitialized) {
            mAdapter.notifyDataSetChanged()
        }

        // Each refreshUI call assigns a new click listener, replacing the previous one.
        mViewBinding.btnUpgrade.onClick {
            // Runs off the main thread because the loop below keeps calling Show until it returns
            // ID_BACK.
            thread {
                val uiPricingDelegate = UIPricingDelegate()
                uiPricingDelegate.sourceTag = SourceTagEnum.FromUsingFunction
                // Only the on-board monitor test opens the pricing page on the OBD2Pro tab; the O2
                // sensor test keeps the default tab.
                if (mDelegate?.functionType == UIConfig.FunctionType.FenveLio_OBD2OnBoardMonitorTest)
                    uiPricingDelegate.initTab = PricingTabEnum.OBD2Pro
                uiPricingDelegate.fromFunctionName = "VersionList-${mDelegate?.title}"
                // 重复显示购买页面直到返回
                while (uiPricingDelegate.Show(false) != UIConfig.ID_BACK) {
                }
                // The delegate is reloaded through the main fragment held in a weak reference; if
                // that reference has been cleared, nothing is reloaded.
                mDelegate?.let {
                    val uiFragment =
                        UIMainFragment.funcEngineJNIMainFragmentWeakReference.get() as UIMainFragment?
                    uiFragment?.loadRootFragmentFuncEngine(it, selfIsNative)
                }
                // When forceStop is set, the fragment also reports back after the pricing page
                // closes.
                if (forceStop) {
                    nowReturnCode = UIConfig.ID_BACK
                }
                // View changes must happen on the UI thread; this re-checks the user's rights in
                // case the purchase changed them.
                ThreadUtils.runOnUiThread {
                    refreshUI()
                }
            }
        }
    }
}
