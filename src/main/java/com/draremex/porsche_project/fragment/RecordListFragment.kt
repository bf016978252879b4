/*
 * Shows a records screen whose horizontal tab strip and ViewPager of record pages stay in sync.
 * initView reads the car info from the arguments, sets up the title bar and wires the tab-click
 * and page-change listeners. It then builds the tabs and the pages in the same order, so tab i
 * always matches page i. The backup tab and page are added only when the build flavor contains
 * neither "benz" nor "bmw". A callback from the diagnostics page opens an ETC report screen that
 * carries the chosen item and the car info.
 */
package com.draremex.porsche_project.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import cn.selranix.youshengpad2.ui.record.TabAdapter
import cn.selranix.youshengpad2.ui.record.bean.TabBean
import cn.selranix.youshengpad2.ui.record.tab.RecordActivationFragment
import cn.selranix.youshengpad2.ui.record.tab.RecordDiagnosticsFragment
import cn.selranix.youshengpad2.ui.record.tab.RecordMaintenanceFragment
import cn.selranix.youshengpad2.ui.record.tab.RecordUnconnectBackupTabFragment
import cn.selranix.youshengpad2.ui.record.tab.TabFragmentAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniRecordsBinding
import com.draremex.porsche_project.viewmodel.MainViewModel
import com.talmedex.base.BaseConfig
import com.talmedex.ext.horizontal
import com.talmedex.ysnetwork.entity.CarInfo
import java.util.ArrayList
import java.util.Locale

@Route(path = RecordListFragment.AROUTE_KEY)
class RecordListFragment : DiagBaseFragment() {

    companion object {
        private val TAG: String by lazy {
            RecordListFragment::class.java.simpleName
        }
        const val AROUTE_KEY = "/app/main/RecordListFragment"
    }

    private lateinit var tabAdapter: TabAdapter
    private var adapterFragmentTab: TabFragmentAdapter? = null
    private var carInfo: CarInfo? = null

    /**
     * Lazily yields 0, which getLayoutId returns.
     */
    val tempLayoutId: Int by lazy {
        0
    }

    /**
     * Inflated once on first access and then reused, so getViewBinding and mViewBinding always see
     * the same instance.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentFuncEngineJniRecordsBinding.inflate(layoutInflater)
    }

    /**
     * Casts the base binding back to its concrete type so topView, recyclerView and vp can be
     * reached.
     */
    private val mViewBinding by lazy {
        getViewBinding() as FragmentFuncEngineJniRecordsBinding
    }
    private val mViewModel: MainViewModel by lazy {
        ViewModelProvider(this).get(MainViewModel::class.java)
    }
    /**
     * Page list for TabFragmentAdapter; its order must match the tab order built in initTab.
     */
    private val fragments = ArrayList<Fragment>()

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    override fun initData() {
    }

    override fun initView() {
        // Car info arrives under "key_car_info"; its vin goes to every page, and the whole object
        // goes to the ETC report.
        carInfo = arguments?.getSerializable("key_car_info") as CarInfo
        mViewBinding.topView.visibility = View.VISIBLE
        mViewBinding.topView.functionName = StringUtils.getString(R.string.records)
        mViewBinding.topView.setTitleBarBackListener {
            popToStack()
        }

        tabAdapter = TabAdapter()
        mViewBinding.recyclerView.horizontal()
            .adapter = tabAdapter
        // A tab click moves the pager first, then marks only the clicked tab as selected; clicking
        // the tab that is already selected returns without a redraw.
        tabAdapter.setOnItemClickListener { adapter, _, position ->
            mViewBinding.vp.currentItem = position
            val data = adapter.data as MutableList<TabBean>
            val item = data[position]
            if (item.isSelect) {
                return@setOnItemClickListener
            }
            data.forEach {
                it.isSelect = false
            }
            item.isSelect = true
            adapter.notifyDataSetChanged()
        }

        mViewBinding.vp.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Fired when the user swipes: the strip scrolls so the matching tab is visible, then
            // the same single-selection logic runs. For example, swiping from page 0 to page 2
            // clears tab 0 and selects tab 2.
            override fun onPageSelected(position: Int) {
                mViewBinding.vp.currentItem = position
                val adapter = tabAdapter
                val data = adapter.data as MutableList<TabBean>
                val item = data[position]
                mViewBinding.recyclerView.scrollToPosition(position)
                if (item.isSelect) {
                    return
                }
                data.forEach {
                    it.isSelect = false
                }
                item.isSelect = true
                adapter.notifyDataSetChanged()
            }
        })
        // Tabs are built before pages, and both use the same flavor test, so the counts match: 4
        // normally and 3 in flavors containing benz or bmw.
        initTab()
        initTabFragment()
    }


    private fun initTab() {
        val tabs = ArrayList<TabBean>()

        // Only this tab passes true, so Activation starts selected, matching the pager's first
        // page.
        tabs.add(
            TabBean(
                R.drawable.ic_tab_activation,
                R.drawable.ic_tab_activation_un,
                StringUtils.getString(R.string.app_activation),
                true
            )
        )

        tabs.add(
            TabBean(
                R.drawable.ic_tab_maintenance,
                R.drawable.ic_tab_maintenance_un,
                StringUtils.getString(R.string.maintenance)
            )
        )

        tabs.add(
            TabBean(
                R.drawable.ic_tab_diagnostics,
                R.drawable.ic_tab_diagnostics_un,
                StringUtils.getString(R.string.diagnostics)
            )
        )
        // The backup tab is not offered in Benz and BMW flavors
        if(BaseConfig.FLAVOR.lowercase(Locale.ROOT).contains("benz").not() && BaseConfig.FLAVOR.lowercase(Locale.ROOT).contains("bmw").not()){
            tabs.add(
                TabBean(
                    R.drawable.ic_tab_backup,
                    R.drawable.ic_tab_backup_un,
                    StringUtils.getString(R.string.backup)
                )
            )
        }
        // Replaces the adapter's data with the freshly built list.
        tabAdapter.setNewInstance(tabs)
    }

    private fun initTabFragment() {
        // A single Bundle holding only the vin is shared by all pages; the vin is null when
        // carInfo is null.
        val bundle = Bundle()
        bundle.putString("key_vin", carInfo?.vin)

        val activateFragment = RecordActivationFragment()
        activateFragment.arguments = bundle

        // The backup page is always created but is added to the pager only when the flavor test
        // passes.
        val backupFragment = RecordUnconnectBackupTabFragment()
        backupFragment.arguments = bundle

        val diagnosticsFragment = RecordDiagnosticsFragment()
        diagnosticsFragment.arguments = bundle

        val maintenanceFragment = RecordMaintenanceFragment()
        maintenanceFragment.arguments = bundle

        // Clearing first keeps pages from being duplicated if this runs again.
        fragments.clear()
        fragments.add(activateFragment)
        fragments.add(maintenanceFragment)
        fragments.add(diagnosticsFragment)
        if(BaseConfig.FLAVOR.lowercase(Locale.ROOT).contains("benz").not() && BaseConfig.FLAVOR.lowercase(Locale.ROOT).contains("bmw").not()){
            fragments.add(backupFragment)
        }
        // Builds a new bundle with the selected item and the car info, then pushes the report into
        // root_layout.
        diagnosticsFragment.setOperationListener {
            val bundle = Bundle()
            bundle.putSerializable("key_etc_info", it)
            bundle.putSerializable("key_car_info", carInfo)
            val etcReportTabFragment = ETCReportFragment()
            etcReportTabFragment.arguments = bundle
            pushToStack(R.id.root_layout, etcReportTabFragment)
        }
        // Uses childFragmentManager because the pages are nested inside this fragment.
        adapterFragmentTab = TabFragmentAdapter(childFragmentManager, fragments)
        mViewBinding.vp.adapter = adapterFragmentTab
        // Keeps up to 4 neighbouring pages alive, which covers every page in this pager.
        mViewBinding.vp.offscreenPageLimit = 4
    }

}
