/*
 * Shows a diagnostic report detail screen with four tabs, each made of a layout, an indicator
 * image, a count label and a name label. initView collects the four views of each kind into lists
 * that share the same index per tab, then wires click listeners to the layouts. A click or a
 * setTabIndex call first restyles every tab through changeTab, then passes the index to the
 * overridable tabOnClick hook. Subclasses supply tab content through that hook and can use the
 * count, date and sample-data helpers.
 */
package com.draremex.porsche_project.fragment.diagnostic.pages

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import cn.selranix.youshengpad2.ui.dtclist.UIDTCListBean
import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentDiagnosticReportDetailBinding
import com.draremex.porsche_project.viewmodel.LanguageManager
import java.text.SimpleDateFormat
import java.util.Date

open class DiagnosticReportDetailFragment: DiagBaseFragment() {
    /**
     * Casts the binding that getViewBinding returns, so it shares the single lazily inflated
     * tempViewBinding instance.
     */
    private val mViewBinding : FragmentDiagnosticReportDetailBinding by lazy { getViewBinding() as FragmentDiagnosticReportDetailBinding  }
    private var layouts:List<ViewGroup> = listOf()
    private var indicators:List<ImageView> = listOf()
    private var counts: List<TextView> = listOf()
    private var names: List<TextView> = listOf()

    val tempViewBinding: ViewBinding by lazy { FragmentDiagnosticReportDetailBinding.inflate(layoutInflater) }
    val tempLayoutId by lazy{0}

    override fun getLayoutId(): Int = tempLayoutId
    override fun getViewBinding(): ViewBinding = tempViewBinding
    override fun initView() {
        // The four lists must stay parallel: position i in each refers to the same tab, and
        // changeTab indexes them together.
        layouts = listOf(
            mViewBinding.linearLayout1,
            mViewBinding.linearLayout2,
            mViewBinding.linearLayout3,
            mViewBinding.linearLayout4
        )
        indicators = listOf(
            mViewBinding.ivIndicator1,
            mViewBinding.ivIndicator2,
            mViewBinding.ivIndicator3,
            mViewBinding.ivIndicator4
        )
        counts = listOf(
            mViewBinding.ivCount1,
            mViewBinding.ivCount2,
            mViewBinding.ivCount3,
            mViewBinding.ivCount4
        )
        names = listOf(
            mViewBinding.ivName1,
            mViewBinding.ivName2,
            mViewBinding.ivName3,
            mViewBinding.ivName4
        )

        // Must run after the lists are filled, because it iterates layouts and would attach
        // nothing to an empty list.
        setTabOnClickListener()
    }
    override fun initData() {   }

    fun setCount(viewId: TextView,count:Int){
        viewId.text=count.toString()
        // A count of zero or less leaves the text colour as it was, so a reused label keeps any
        // earlier colour.
        if(count>0)
            viewId.setTextColor(ColorUtils.getColor(R.color.color_DF3D3E))
    }

    private fun setTabOnClickListener() {
        layouts.forEachIndexed { index, frameLayout ->
            frameLayout.clickNoRepeat {
                changeTab(index)
                tabOnClick(index)
            }
        }
    }

    /**
     * Restyles all tabs first and the selected one last, so the selected tab's yellow background
     * and dark text win over the count-based colours.
     */
    private fun changeTab(index: Int) {
        layouts.forEach { it.setBackgroundResource(R.drawable.border_r8_2b2b2b) }
        indicators.forEach {
            it.visibility = View.GONE
        }
        // Inside this lambda, index is the loop position; the selected tab's index is used again
        // only after the loop.
        counts.forEachIndexed{ index, textView ->
            // The "good condition" tab is coloured by the fault count of the tab before it
            if (names[index].text == StringUtils.getString(R.string.app_ecus_in_good_condition)) {
                // Compares displayed text, so only an exact "0" counts as no faults; for counts
                // "0","3","0" with the third tab named good condition, the third turns grey
                // because the second shows "3".
                if (counts[index - 1].text == "0") {
                    textView.setTextColor(ColorUtils.getColor(R.color.color_71C04F))
                } else
                    textView.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
            } else {
                if (textView.text != "0") {
                    textView.setTextColor(ColorUtils.getColor(R.color.color_DF3D3E))
                }else
                    textView.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
            }
        }
        // When every count reads "0", all counts turn green, overriding the colours chosen in the
        // loop.
        if(counts.all { it.text == "0" }) {
            counts.forEach { textView ->
                textView.setTextColor(ColorUtils.getColor(R.color.color_71C04F))
            }
        }
        names.forEach { textView ->
            textView.setTextColor(ColorUtils.getColor(R.color.color_777777))
        }

        layouts[index].setBackgroundResource(R.drawable.shape_circular_yellow)
        indicators[index].visibility = View.VISIBLE
        counts[index].setTextColor(ColorUtils.getColor(R.color.color_222222))
        names[index].setTextColor(ColorUtils.getColor(R.color.color_222222))
    }

    open fun setTabIndex(index: Int) {
        changeTab(index)
        tabOnClick(index)
    }

    /**
     * Empty hook, called after changeTab on each click and on each setTabIndex call.
     */
    open fun tabOnClick(index: Int){

    }

    fun convertTimestampToFormattedDate(timestamp: Long): String {
        // Expects seconds; for example, 86400 becomes 86,400,000 ms, which is January 2, 1970 in
        // UTC, formatted in the JVM's default time zone.
        val date = Date(timestamp * 1000) // Convert seconds to milliseconds
        val dateFormat = SimpleDateFormat("MMMM d, yyyy", LanguageManager.currentLocale())
        return dateFormat.format(date)
    }

    fun createSampleDataSet(): List<UIDTCListBean> {
        val dtcList = mutableListOf<UIDTCListBean>()

        for (i in 1..10) {
            val uidtcBean = UIDTCListBean()
            uidtcBean.id = i
            uidtcBean.strEcuName = "ECU$i"
            // Codes are built by plain concatenation, so i = 10 gives "P0010" rather than a
            // four-digit code.
            uidtcBean.strFaultCode = "P00$i"
            uidtcBean.strState = "Active"
            uidtcBean.strCodeDesp = "Description $i"
            uidtcBean.bFreeze = true
            uidtcBean.bGuide = false
            uidtcBean.bHelp = true
            uidtcBean.bRepair = false
            dtcList.add(uidtcBean)
        }
        return dtcList
    }

}
