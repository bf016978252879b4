/*
 * Shows a function-check screen for the connected vehicle: a card with brand, model, year and VIN,
 * a list of adapter identification rows, and a two-page pager switched by two tab labels. initView
 * reads the title, tips and three item lists from the FunctionCheckDelegate, builds one
 * FunctionsCheckFeaturesTab per tab list through ARouter, wires the tabs, pager height and go-now
 * button, then flattens all three lists into maps for a report event. initData fills the car card
 * and selects the OBD2Pro page. Without a delegate initView returns before building anything.
 */
package cn.selranix.youshengpad2.ui.functioncheck

import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import cn.selranix.youshengpad2.common.ui.adapter.CommonFragmentAdapter
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainActivity
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.youshengpad2.ui.functioncheck.adapter.FunctionCheckIdentificationAdapter
import cn.selranix.youshengpad2.ui.functioncheck.bean.CheckItemType
import cn.selranix.youshengpad2.ui.functioncheck.bean.TabItem
import cn.selranix.youshengpad2.ui.functioncheck.pages.FunctionsCheckFeaturesTab
import cn.selranix.youshengpad2.ui.functioncheck.widgets.DividerItemDecoration
import cn.selranix.ysandroidsdk.ysui.AdapterSupport
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.ColorUtils
import com.draremex.porsche_project.App
import com.draremex.porsche_project.databinding.FragmentFunctionCheckBinding
import com.draremex.porsche_project.db.entity.ClickEvent
import cn.selranix.youshengpad2.ui.limitedtime.EntryTrigger
import cn.selranix.youshengpad2.ui.limitedtime.LimitedTimeOfferManager
import com.talmedex.ysbase.R
import com.talmedex.ysdatareport.YSDataReport
import kotlinx.coroutines.runBlocking

/**
 * Registers the fragment in ARouter under AROUTE_KEY so other screens can build it by that path.
 */
@Route(path = UIFunctionCheckFragment.AROUTE_KEY)
class UIFunctionCheckFragment : UIDiagBaseFragment() {
    companion object {
        const val AROUTE_KEY = "/app/main/FragmentFunctionCheck"

        private val TAG = UIFunctionCheckFragment::class.java.simpleName
    }

    /**
     * getLayoutId returns this value; the actual view comes from tempViewBinding through
     * getViewBinding.
     */
    val tempLayoutId = 0
    /**
     * Inflated lazily on first access, which must come after the fragment has a layoutInflater.
     */
    val tempViewBinding: ViewBinding by lazy { FragmentFunctionCheckBinding.inflate(layoutInflater) }

    /**
     * Pager pages filled in initView: index 0 is the OBD2Pro tab and index 1 the mechanic tab,
     * matching the indices used by toObd2ProTab and toMechanicTab.
     */
    private val fragmentList = mutableListOf<Fragment>()

    /**
     * Casts what getViewBinding returns, here tempViewBinding, so both properties refer to the
     * same inflated layout.
     */
    private val mViewBinding: FragmentFunctionCheckBinding by lazy {
        getViewBinding() as FragmentFunctionCheckBinding
    }

    private fun changeTab(index: TabItem) {
        when (index) {
            TabItem.OBD2Pro -> {
                toObd2ProTab()
            }

            TabItem.Mechanic -> {
                toMechanicTab()
            }
        }
    }

    /**
     * Returns null when no delegate is set; a delegate of any other type makes the cast throw
     * ClassCastException.
     */
    private fun getMDelegate(): FunctionCheckDelegate? {
        if (mBaseDelegate == null) {
            return null
        }
        return mBaseDelegate as FunctionCheckDelegate
    }

    /**
     * Hides the car card when the VIN is empty; otherwise brand X, model Y and year Z with VIN V
     * give "X  Y  Z" on the first line and V on the second.
     */
    private fun setCarInfo() {
        val info = YSCarInfoAndroid.shared().carInfoStruct
        if (info.m_strVin.isEmpty()) {
            mViewBinding.carModelLayout.gone()
            return
        }
        var carInfo = "${info.m_strBrand}  ${info.m_strModel}  ${info.m_strYear}"
        // With all three fields empty the string is only the four separator spaces, so it is blank
        // and the VIN alone is shown.
        if (!carInfo.isBlank()) {
            carInfo = "$carInfo\n${info.m_strVin}"
        } else {
            carInfo = info.m_strVin
        }
        Log.i(TAG, "initData.setCarInfo: $carInfo")
        if (carInfo.isNotEmpty())
            mViewBinding.carName.text = carInfo
    }

    /**
     * Each call adds another decoration to the list, so this runs once, from initView.
     */
    private fun setDividerLine() {
        val dividerItemDecoration = DividerItemDecoration(
            requireContext(),
            R.drawable.shape_divider,
        )
        mViewBinding.rvAdapterIdentification.addItemDecoration(dividerItemDecoration)
    }

    /**
     * Any state other than the three known values, including null, is reported as an empty string.
     */
    private fun stateToString(state: AdapterSupport?): String {
        return when (state) {
            AdapterSupport.SUPPORT -> "support"
            AdapterSupport.NOT_SUPPORT -> "not_support"
            AdapterSupport.UNKNOWN -> "unknown"
            else -> ""
        }
    }

    /**
     * Switches to page 1 without animation and gives the mechanic label the highlighted background
     * and text color while dimming the OBD2Pro label.
     */
    private fun toMechanicTab() {
        mViewBinding.apply {
            viewPager.setCurrentItem(1, false)
            tvMechanicTab.setBackgroundResource(R.drawable.shape_rect_r8_l0_2b2b2b_background)
            tvObd2proTab.setBackgroundResource(R.drawable.shape_rect_r8_151515_background)
            tvMechanicTab.setTextColor(ColorUtils.getColor(R.color.color_F6D13A))
            tvObd2proTab.setTextColor(ColorUtils.getColor(R.color.color_BBBBBB))
            ivTabPartingLine.setImageResource(R.drawable.img_function_tab_right)
        }
    }

    /**
     * Mirror of toMechanicTab: selects page 0 and highlights the OBD2Pro label, with the parting
     * line image flipped to the left variant.
     */
    private fun toObd2ProTab() {
        mViewBinding.apply {
            viewPager.setCurrentItem(0, false)
            tvObd2proTab.setBackgroundResource(R.drawable.shape_rect_r8_l0_2b2b2b_background)
            tvObd2proTab.setTextColor(ColorUtils.getColor(R.color.color_F6D13A))
            tvMechanicTab.setBackgroundResource(R.drawable.shape_rect_r8_151515_background)
            tvMechanicTab.setTextColor(ColorUtils.getColor(R.color.color_BBBBBB))
            ivTabPartingLine.setImageResource(R.drawable.img_function_tab_left)
        }
    }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    override fun initData() {
        setCarInfo()
        toObd2ProTab()
    }

    override fun initView() {
        // Returning here leaves the pager without an adapter and the report unsent.
        val delegate = getMDelegate() ?: return

        // tabFragment1 receives the mechanic list and tabFragment2 the OBD2Pro list; they are
        // added in reverse order so OBD2Pro sits at position 0.
        val tabFragment1 = ARouter.getInstance().build("/app/main/FunctionsCheckFeaturesTab")
            .withObject(
                "list_key", getMDelegate()!!.mListMechanicList,
            ).navigation() as FunctionsCheckFeaturesTab
        val tabFragment2 = ARouter.getInstance().build("/app/main/FunctionsCheckFeaturesTab")
            .withObject(
                "list_key", getMDelegate()!!.mOBD2ProList,
            ).navigation() as FunctionsCheckFeaturesTab
        // 添加Obd2pro的tab
        fragmentList.add(tabFragment2)
        // 添加机修工的tab
        fragmentList.add(tabFragment1)

        // The adapter is handed fragmentList after both pages are added, so it sees two pages.
        val fragmentAdapter = CommonFragmentAdapter(this, fragmentList)

        val rvAdapter = FunctionCheckIdentificationAdapter()
        rvAdapter.setList(getMDelegate()!!.mAdapterList)
        mViewBinding.apply {

            delegate.apply {
                mTitle?.run {
                    titleBar.setTitle(this)
                }
                titleBar.setBackImageListener { _ ->
                    setNowReturnCode(UIConfig.ID_BACK)
                }
                tipsTitle.text = mTips
            }

            rvAdapterIdentification.adapter = rvAdapter
            rvAdapterIdentification.layoutManager =
                LinearLayoutManager(requireContext())
            setDividerLine()
            // With no adapter items, both the identification list container and its title row are
            // hidden.
            if (getMDelegate()!!.mAdapterList.isEmpty()) {
                flAdapterIdentification.gone()
                titleLayout1.gone()
            }

            tvObd2proTab.onClick {
                changeTab(TabItem.OBD2Pro)
            }
            tvMechanicTab.onClick {
                changeTab(TabItem.Mechanic)
            }

            // Swiping is disabled, so only the tab labels change pages; the offscreen limit equals
            // the page count, which keeps both pages alive once they are created.
            viewPager.apply {
                adapter = fragmentAdapter
                isUserInputEnabled = false
                offscreenPageLimit = fragmentList.size
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                    /**
                     * 更新ViewPager2的高度
                     * @param view 新选中的Fragment的View
                     * @param pager ViewPager2实例
                     */
                    private fun updatePagerHeightForChild(view: View?, pager: ViewPager2) {
                        // Posted so the view has a laid-out width; measuring with that exact width
                        // and an unspecified height yields the full content height. A page whose
                        // content measures 1200 px inside an 800 px pager resizes the pager to
                        // 1200 px.
                        view?.post {
                            view.measure(
                                View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                            )
                            // 检查当前高度，避免不必要的更新
                            if (pager.layoutParams.height != view.measuredHeight) {
                                val lp = pager.layoutParams
                                lp.height = view.measuredHeight
                                pager.layoutParams = lp
                            }
                        }
                    }

                    // A page whose view is still null is skipped by the safe call, leaving the
                    // pager height unchanged.
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        val view = fragmentList[position].view
                        updatePagerHeightForChild(view, viewPager)

                    }

                })
            }

            // setNowReturnCode is called before the database work; runBlocking then waits on the
            // calling thread for the insert and the count.
            goNow.clickNoRepeat {
                setNowReturnCode(UIConfig.ID_OK)
                runBlocking {
                    val clickEvent = ClickEvent(eventName = "go now", timestamp = System.currentTimeMillis())
                    App.instance.appDB.clickEventDao().insertClickEvent(clickEvent)
                    // The count includes the click just inserted, so the third press gives 3,
                    // which is above 2 and opens the limited-time offer page, and every later
                    // press does the same.
                    val clickCount = App.instance.appDB.clickEventDao().getClickEventCountByName("go now")
                    if (clickCount > 2) {
                        LimitedTimeOfferManager.instance
                            .triggerPage(EntryTrigger.GENERAL, this@UIFunctionCheckFragment::pushToStack)
                    }
                }
            }

            // Each item becomes a map: supportItem gives name and support string, supportText
            // gives name and content with null turned into "", and any other type adds an empty
            // map, so each output list has as many entries as its source list.
            delegate.apply {
                val postParams = mutableMapOf<String, Any>()
                // 处理OBD2Pro页面数据
                val obd2proList = mutableListOf<MutableMap<String, Any>>()
                mOBD2ProList.forEach {
                    val itemMap = mutableMapOf<String, Any>()
                    when (it.type) {
                        CheckItemType.supportItem -> {
                            itemMap["name"] = it.name
                            itemMap["support"] = stateToString(it.support)
                        }

                        CheckItemType.supportText -> {
                            itemMap["name"] = it.name
                            itemMap["content"] = it.content ?: ""
                        }

                        else -> {}
                    }
                    obd2proList.add(itemMap)
                }
                postParams["obd2pro"] = obd2proList

                // 处理Mechanic页面数据
                val mechanicList = mutableListOf<MutableMap<String, Any>>()
                mListMechanicList.forEach {
                    val itemMap = mutableMapOf<String, Any>()
                    when (it.type) {
                        CheckItemType.supportItem -> {
                            itemMap["name"] = it.name
                            itemMap["support"] = stateToString(it.support)
                        }

                        CheckItemType.supportText -> {
                            itemMap["name"] = it.name
                            itemMap["content"] = it.content ?: ""
                        }

                        else -> {}
                    }
                    mechanicList.add(itemMap)
                }
                postParams["mechanic"] = mechanicList

                // 处理Adapter数据
                val adapterList = mutableListOf<MutableMap<String, Any>>()
                mAdapterList.forEach {
                    val itemMap = mutableMapOf<String, Any>()
                    when (it.type) {
                        CheckItemType.supportItem -> {
                            itemMap["name"] = it.name
                            itemMap["support"] = stateToString(it.support)
                        }

                        CheckItemType.supportText -> {
                            itemMap["name"] = it.name
                            itemMap["content"] = it.content ?: ""
                        }

                        else -> {}
                    }
                    adapterList.add(itemMap)
                }
                postParams["adapter"] = adapterList

                // 仅在非demo模式下上报
                if (!UIMainFragment.isDemo) {
                    when (UIMainActivity.entryInfo.functionType) {
                        UIConfig.FunctionType.Default_Entry -> {
                            YSDataReport.shared.debugLogEvent("connect_func_check", postParams)
                        }

                        else -> {}
                    }
                }
            }
        }

        // Runs only while the fragment is attached to an activity; the review is shown from the
        // callback once the review info is ready.
        activity?.let { activity ->
            // 准备评价信息，回调中显示评价
            prepareReviewInfo(activity) {
                showReviewInfo(activity)
            }
        }
    }
}
