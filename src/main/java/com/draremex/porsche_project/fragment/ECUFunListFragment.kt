/*
 * Shows the menu for one Ecu passed in the fragment arguments, with its name and fault count, and
 * opens ECUInfoFragment or DTCListFragment when an entry is tapped. initView does all the work in
 * order: it reads the arguments, sets up the adapter and RecyclerView, and builds the
 * UIMenuItemBean list. That list holds an info entry when info is non-empty, then an
 * always-present fault-codes entry, then the function-menu entries whose icon is neither of those
 * two. Taps are dispatched by iconName, not by id. selectList keeps the names of tapped entries,
 * and any entry built while its name is in the list starts checked.
 */
package com.draremex.porsche_project.fragment

import android.os.Bundle
import androidx.annotation.RequiresApi
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import cn.selranix.youshengpad2.ui.menulist.UIMenuItemBean
import cn.selranix.youshengpad2.ui.menulist.UIMenuVerticalListAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniEcuListBinding
import com.draremex.porsche_project.ui.bean.Ecu
import com.talmedex.ext.vertical
import com.talmedex.utils.ScreenUtils
import com.talmedex.widget.VerticalItemDecoration

/**
 * 电控系统功能菜单列表页面
 *
 * 主要功能:
 * 1. 显示选中的 ECU 系统的功能菜单列表
 * 2. 显示故障码数量统计
 * 3. 支持信息查看和故障诊断功能的导航
 * 4. 管理菜单项的选中状态
 *
 * 菜单项:
 * - 系统信息 (Info): 仅在 ECU 有信息项时显示
 * - 故障代码 (Fault Codes): 显示故障诊断代码列表
 * - 功能菜单: 来自 ECU 数据中的功能菜单项
 */
@Route(path = ECUFunListFragment.AROUTE_KEY)
class ECUFunListFragment : DiagBaseFragment() {
    companion object {
        /**
         * 路由路径
         */
        const val AROUTE_KEY = "/app/main/ECUFunListFragment"

        /**
         * Fragment参数键: ECU系统数据
         */
        const val KEY_ECU_DATA = "KEY_ECU_DATA"

        private val TAG by lazy {
            ECUFunListFragment::class.java.simpleName
        }
    }

    val tempLayoutId: Int by lazy {
        0  // 使用 viewBinding 而非传统布局
    }

    override fun getLayoutId(): Int = tempLayoutId

    /**
     * Inflated lazily from the fragment's layoutInflater, so every getViewBinding call returns the
     * same binding instance.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentFuncEngineJniEcuListBinding.inflate(layoutInflater)
    }

    override fun getViewBinding(): ViewBinding = tempViewBinding

    /**
     * ViewBinding 引用
     */
    private val mViewBinding by lazy {
        // The cast only succeeds if viewBinding holds the object from getViewBinding; any other
        // binding type makes the first access throw ClassCastException.
        viewBinding as FragmentFuncEngineJniEcuListBinding
    }

    /**
     * 是否为精准ECU匹配
     */
    private var isAccurateEcu: Boolean = false

    /**
     * 功能菜单适配器
     */
    private lateinit var mAdapter: UIMenuVerticalListAdapter

    /**
     * 已选中的菜单项名称列表（用于状态保持）
     */
    var selectList = mutableListOf<String>()

    // data 的 setter 在 BRVAH 中为 internal
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")
    @RequiresApi(33)
    override fun initView() {
        mViewBinding.topView.setTitleBarBackListener {
            popToStack()
        }

        // 获取传入的 ECU 数据
        val ecuBean = arguments?.getParcelable<Ecu>(KEY_ECU_DATA)
        isAccurateEcu = arguments?.getBoolean("key_is_accurate_ecu", false) ?: false

        // 初始化适配器和列表
        mAdapter = UIMenuVerticalListAdapter()
        // The 10 dp gap is converted to pixels for the current density; for example, a density of
        // 3 gives 30 px between rows.
        val itemDecoration = VerticalItemDecoration(ScreenUtils.dipToPxInt(activity, 10f), false)
        mViewBinding.recyclerView.addItemDecoration(itemDecoration)
        mViewBinding.recyclerView.vertical().adapter = mAdapter

        // 填充 ECU 信息、故障码显示和功能菜单
        ecuBean?.let { ecu ->
            mViewBinding.tvMultimedia.text = ecu.ecuName
            // A null fault list and an empty one both show "--"; a list of 3 faults shows "3".
            if ((ecu.fault?.size ?: 0) > 0) {
                // 显示实际故障码数量
                mViewBinding.faultsValue.text = ecu.fault?.size.toString()
            } else {
                // 无故障时显示占位符
                mViewBinding.faultsValue.text = "--"
            }

            // 准备功能菜单项列表
            val menuList = mutableListOf<UIMenuItemBean>()

            // 添加信息查看项
            ecu.info?.let {
                // The info entry is added only for a non-empty list, so a null or empty info hides
                // it. Its iconName "ic_info" is the key the click handler routes on.
                if (it.size > 0) {
                    val itemBean = UIMenuItemBean()
                    itemBean.name = getString(R.string.info)
                    itemBean.id = 1
                    itemBean.iconName = "ic_info"  // 使用项目内置图标
                    if (selectList.contains(itemBean.name)) {
                        itemBean.bChecked = true
                    }
                    menuList.add(itemBean)
                }
            }

            // 添加故障码诊断项
            with(UIMenuItemBean()) {
                name = getString(R.string.fault_codes)
                id = 2
                iconName = "ic_faults"  // 使用项目内置故障图标
                // The badge count falls back to 0 when fault is null, matching the "--" shown
                // above.
                faultCount = ecu.fault?.size ?: 0  // 显示故障码数量
                if (selectList.contains(name)) {
                    bChecked = true
                }
                // This entry is added unconditionally, so whenever ecuBean is present the list has
                // at least one entry.
                menuList.add(this)
            }

            // 添加其他功能菜单项（从ECU数据中获取）
            ecu.ecuFunctionMenu?.let { data ->
                for (item in data) {
                    // 过滤掉已添加的基础功能
                    if (item.icon != "ic_info" && item.icon != "ic_faults") {
                        // Entries with the two built-in icons are skipped so they do not appear
                        // twice. These entries get no id, and the value becomes the row
                        // description.
                        val itemBean = UIMenuItemBean()
                        itemBean.name = item.name
                        itemBean.iconName = item.icon
                        itemBean.desc = item.value
                        if (selectList.contains(itemBean.name)) {
                            itemBean.bChecked = true
                        }
                        menuList.add(itemBean)
                    }
                }
            }

            // 设置菜单数据
            mAdapter.data = menuList

            // 显示/隐藏无数据视图
            if (menuList.size == 0) {
                // When ecuBean is null, this block is skipped entirely: the adapter keeps its
                // initial data and viewNoData is left as laid out.
                mViewBinding.viewNoData.visible()
            } else {
                mViewBinding.viewNoData.gone()
            }
        }

        // 设置菜单项点击监听器
        mAdapter.setOnItemClickListener { _, view, position ->
            // 获取点击的菜单项
            val data = mAdapter.data[position]
            // 保存选中状态
            if (!selectList.contains(data.name)) {
                // The name is added only once, so repeated taps do not grow selectList.
                selectList.add(data.name)
            }

            // The tapped bean is marked checked in place, and only its row is redrawn.
            data.bChecked = true
            mAdapter.notifyItemChanged(position)

            // 根据点击的功能项进行路由导航
            when (data.iconName) {
                "ic_info" -> { // 系统信息查看页面
                    // With no Ecu in the arguments, tapping the info or fault entry does nothing
                    // beyond marking it checked.
                    ecuBean?.let {
                        val bundle = Bundle()
                        // ECUInfoFragment and DTCListFragment receive the same Ecu under this key.
                        // Its value equals ECUInfoFragment.KEY_ECU_DATA, which is the key that
                        // fragment reads back.
                        bundle.putParcelable(ECUFunListFragment.KEY_ECU_DATA, ecuBean)
                        val fragment = ECUInfoFragment()
                        fragment.arguments = bundle
                        // The new fragment is pushed into R.id.root_layout, and popToStack from
                        // its back button returns here.
                        pushToStack(R.id.root_layout, fragment)
                    }
                }

                "ic_faults" -> { // 故障诊断页面
                    ecuBean?.let {
                        val bundle = Bundle()
                        bundle.putParcelable(ECUFunListFragment.KEY_ECU_DATA, ecuBean)
                        val fragment = DTCListFragment()
                        fragment.arguments = bundle
                        pushToStack(R.id.root_layout, fragment)
                    }
                }

                else -> { // 其他功能菜单
                    // 显示提示信息
                    ToastUtils.showLong(StringUtils.getString(R.string.necessary_connect_vehicle))
                }
            }
        }

        // 仅有一个菜单项时给出提示
        if (mAdapter.data.size == 1) {
            // With an Ecu present, a single entry means only the fault-codes entry was built: info
            // was null or empty, and there were no other menu items.
            ToastUtils.showLong(StringUtils.getString(R.string.necessary_connect_vehicle_access))
        }
    }

    /**
     * Left empty; the list is built entirely in initView.
     */
    override fun initData() {
    }
}
