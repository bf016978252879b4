/*
 * Shows the info name/value pairs of an Ecu, passed in the arguments under KEY_ECU_DATA, which is
 * the key ECUFunListFragment writes. initView sets the title and back action, binds a
 * UIVersionListAdapter to recyclerApp and hides subRecyclerView. It then copies each info item
 * into a UIVersionListBean in a Vector, and switches between viewContent and viewNoData by whether
 * any item was copied.
 */
package com.draremex.porsche_project.fragment

import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import cn.selranix.youshengpad2.ui.versioninfo.UIVersionListAdapter
import cn.selranix.youshengpad2.ui.versioninfo.UIVersionListBean
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentCarinfoTitleRecyclerBtnBinding
import com.draremex.porsche_project.ui.bean.Ecu
import com.talmedex.ext.vertical
import java.util.Vector

/**
 * ECU 系统信息查看页面
 *
 * 主要功能:
 * 1. 显示 ECU 数据中的信息项
 * 2. 无信息项时显示空状态
 *
 * 界面结构:
 * - 顶部: 功能标题栏
 * - 主体: 信息列表，键值对形式显示
 */
@Route(path = ECUInfoFragment.AROUTE_KEY)
class ECUInfoFragment : DiagBaseFragment() {
    companion object {
        /**
         * 路由路径
         */
        const val AROUTE_KEY = "/app/main/ECUInfoFragment"

        /**
         * Fragment 参数键: ECU系统数据
         */
        const val KEY_ECU_DATA = "KEY_ECU_DATA"

        private val TAG by lazy {
            ECUInfoFragment::class.java.simpleName
        }
    }

    val tempLayoutId: Int by lazy {
        0  // 使用 viewBinding 而非传统布局
    }

    override fun getLayoutId(): Int = tempLayoutId

    val tempViewBinding: ViewBinding by lazy {
        // Inflated lazily from layoutInflater, so getViewBinding always hands back the same
        // binding instance.
        FragmentCarinfoTitleRecyclerBtnBinding.inflate(layoutInflater)
    }

    override fun getViewBinding(): ViewBinding = tempViewBinding

    private val mViewBinding by lazy {
        // Fails with ClassCastException on first use if viewBinding is not the
        // FragmentCarinfoTitleRecyclerBtnBinding created above.
        viewBinding as FragmentCarinfoTitleRecyclerBtnBinding
    }

    /**
     * ECU 信息列表适配器
     */
    private lateinit var mAdapter: UIVersionListAdapter

    /**
     * 当前ECU系统数据
     */
    private var ecuBean: Ecu? = null

    override fun initView() {
        // 设置顶部标题栏
        mViewBinding.topView.functionName = StringUtils.getString(R.string.info)
        // Back pops this fragment, returning to the screen that pushed it.
        mViewBinding.topView.setTitleBarBackListener {
            popToStack()
        }

        // 获取传入的 ECU 数据
        ecuBean = arguments?.getParcelable<Ecu>(KEY_ECU_DATA)
        // activity!! throws NullPointerException if the fragment is not attached when initView
        // runs.
        mAdapter = UIVersionListAdapter(activity!!)

        // 配置界面布局 - 只显示主要信息列表
        mViewBinding.recyclerApp.visible()
        mViewBinding.subRecyclerView.gone()  // 隐藏子列表区域

        // 设置主信息列表
        mViewBinding.recyclerApp.vertical().adapter = mAdapter

        // 填充 ECU 信息数据
        ecuBean?.let { ecu ->
            val c_data = Vector<UIVersionListBean>()

            // 遍历 ECU 信息并转换为显示格式
            if (ecu.info != null) {
                // A null info list leaves c_data empty, so the empty state is shown rather than a
                // list.
                for (temp in ecu.info) {
                    // Each info item maps to a single row, with its name in the left column and
                    // its value as the content.
                    val bean = UIVersionListBean()
                    bean.name = temp.name      // 信息项名称
                    bean.content = temp.value  // 信息项值
                    c_data.add(bean)
                }
            }

            // 设置数据并更新界面
            mAdapter.data = c_data

            // 根据数据情况显示相应的布局
            if (c_data.size == 0) {
                // 无数据时显示空状态
                mViewBinding.viewContent.gone()
                // An info list that is present but empty also lands here. If ecuBean is null,
                // neither view is touched and both keep their layout visibility.
                mViewBinding.viewNoData.visible()
            } else {
                // 有数据时显示信息列表
                mViewBinding.viewContent.visible()
                mViewBinding.viewNoData.gone()
            }
        }
    }

    /**
     * Left empty; everything is loaded in initView from the arguments.
     */
    override fun initData() {
    }
}
