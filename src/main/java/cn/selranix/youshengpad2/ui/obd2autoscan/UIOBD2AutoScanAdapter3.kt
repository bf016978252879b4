/*
 * Feeds a grouped list with exactly one group, made of a header that sums up the scan and one
 * child row per fault-code entry in dataSet, with no footer. Callers replace the entries through
 * setDataSet and set isScanEnd and isFirstTimeOpen. The header reads those flags only when it is
 * bound, so changes show only after the adapter is refreshed. Binding the header also stores its
 * count text and two animations in fields, so those views stay reachable between binds. What a row
 * shows depends on the user's rights, and clicks are passed to the function fields the caller
 * sets.
 */
package cn.selranix.youshengpad2.ui.obd2autoscan

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.dtclist.UIDTCListBean
import com.airbnb.lottie.LottieAnimationView
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.StringUtils
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter
import com.donkingliang.groupedadapter.holder.BaseViewHolder
import com.fenvelio.fenvelio.R
import com.talmedex.LoginModel
import com.talmedex.utils.RightsTextUtils

@SuppressLint("NotifyDataSetChanged")
class UIOBD2AutoScanAdapter3(val context: Context) :
    GroupedRecyclerViewAdapter(context) {

    companion object {
        private const val TAG = "UIOBD2AUtoScanAdapter2"
    }

    /**
     * This list is replaced by setDataSet rather than changed in place. Both the header count and
     * the child count come from its size.
     */
    private var dataSet: MutableList<UIDTCListBean> = ArrayList()

    var isScanEnd: Boolean = false //扫描是否结束
    var isFirstTimeOpen: Boolean = false //是否是初次打开本页面

    /**
     * It is set on each header bind and stays null until the header has been bound once.
     */
    var faultsValue: TextView? = null
    private var scanAnim: LottieAnimationView? = null
    private var redFaultAnim: LottieAnimationView? = null

    /**
     * The row-wide click passes no item, unlike repairGuideClick.
     */
    var itemClick: (() -> Unit)? = null
    var rescanClick: (() -> Unit)? = null
    var repairGuideClick: ((item: UIDTCListBean) -> Unit)? = null
    var guideClick: ((item: UIDTCListBean) -> Unit)? = null
    var frozenClick: ((item: UIDTCListBean) -> Unit)? = null
    var helpClick: ((item: UIDTCListBean) -> Unit)? = null
    var searchClick: ((item: UIDTCListBean) -> Unit)? = null


    /**
     * There is a single group, so childPosition indexes dataSet directly.
     */
    override fun getGroupCount(): Int {
        return 1
    }

    override fun hasHeader(groupPosition: Int): Boolean {
        return true
    }

    override fun hasFooter(groupPosition: Int): Boolean {
        return false
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return dataSet.size
    }

    override fun onBindHeaderViewHolder(holder: BaseViewHolder?, groupPosition: Int) {
        val rescan: View? = holder?.get(R.id.fault_code_rescan)
        faultsValue = holder?.get(R.id.faults_value) as TextView?
        scanAnim = holder?.get(R.id.scan_anim) as LottieAnimationView?
        redFaultAnim = holder?.get(R.id.red_circle_anim) as LottieAnimationView?

        faultsValue?.text = dataSet.size.toString()

        // When the scan has ended, the scan animation jumps to its last frame (progress 1) before
        // pausing, so it rests on the finished state. Otherwise both animations resume from where
        // they paused.
        if (isScanEnd) {
            scanAnim?.progress = 1f
            scanAnim?.pauseAnimation()  //停止扫描动画
            redFaultAnim?.pauseAnimation()  //停止红色扫描动画
        } else {
            scanAnim?.resumeAnimation()
            redFaultAnim?.resumeAnimation()
        }

        // Rescan is offered only on a bind that is not the first opening and finds no faults. With
        // isFirstTimeOpen false and 0 entries it shows; with 3 entries, or on a first opening, it
        // stays hidden.
        if (!isFirstTimeOpen) {
            if (dataSet.size == 0) {
                rescan?.visible()
            } else {
                rescan?.gone()
            }
        } else {
            rescan?.gone()
        }

        // The listener is reattached on every header bind and reads rescanClick at click time, so
        // a callback set later still takes effect.
        rescan?.onClick {
            //点击重新扫描按钮
            rescanClick?.invoke()
        }
    }

    override fun onBindFooterViewHolder(holder: BaseViewHolder?, groupPosition: Int) {

    }


    @SuppressLint("UseRequireInsteadOfGet")
    override fun onBindChildViewHolder(
        holder: BaseViewHolder?,
        groupPosition: Int,
        childPosition: Int,
    ) {
        val item = dataSet.get(childPosition)

        // only a logged-in user without rights gets the locked view
        val isReallyLogin = if (UIMainFragment.isDemo) {
            // In demo mode the rights check is skipped, so rows always show unlocked.
            true
        } else {
            LoginModel.userInfo?.hasRights() ?: true
        }

        //故障码
        holder?.let {
            if (!isReallyLogin) {
                val buff = StringBuilder()
                val stringBuilder =
                    buff.append(StringUtils.getString(R.string.app_home_pro_scan_item_definitions))
                        .append(" ")
                        .append(" ")
                        .append(StringUtils.getString(R.string.app_home_pro_scan_unlock_desc))

                // Locked rows pass the fault code to coverText. The description is replaced by the
                // definitions label, two spaces and the unlock text, and the label is the word
                // given to highlightWordAndInsertIcon.
                it.setText(R.id.tv_fault_code, RightsTextUtils.coverText(item.strFaultCode))
                it.setText(
                    R.id.tv_explain,
                    RightsTextUtils.highlightWordAndInsertIcon(
                        context,
                        stringBuilder.toString(),
                        StringUtils.getString(R.string.app_home_pro_scan_item_definitions)
                    )
                )
            } else {
                // Unlocked rows show the definitions label, one space, then the description, or a
                // dash when it is empty, with the label highlighted.
                val buff = StringBuilder()
                val stringBuilder =
                    buff.append(StringUtils.getString(R.string.app_home_pro_scan_item_definitions)).append(" ")
                        .append(if (TextUtils.isEmpty(item.strCodeDesp)) "—" else item.strCodeDesp)

                it.setText(
                    R.id.tv_fault_code,
                    if (TextUtils.isEmpty(item.strFaultCode)) "—" else item.strFaultCode
                )
                it.setText(
                    R.id.tv_explain,
                    RightsTextUtils.highlightWord(
                        stringBuilder.toString(),
                        StringUtils.getString(R.string.app_home_pro_scan_item_definitions)
                    )
                )
            }
        }

        //状态
        val buffer = StringBuilder()

        // Status is built the same way whatever the rights: label, space, then the state, or a
        // dash when it is empty.
        val buffer2 = buffer.append(StringUtils.getString(R.string.app_home_pro_scan_item_status))
            .append(" ").append(if (!TextUtils.isEmpty(item.strState)) item.strState else "—")

        holder?.let {
            it.setText(
                R.id.tv_status,
                RightsTextUtils.highlightWord(
                    buffer2.toString(),
                    StringUtils.getString(R.string.app_home_pro_scan_item_status)
                )
            )
        }

        // The handler captures the item from this bind, so a recycled view reports the entry it
        // currently shows.
        holder?.get<View>(R.id.repair_guide_view)?.onClick { //维修指导按钮
            repairGuideClick?.invoke(item)
        }

        //整个item区域点击
        holder?.itemView?.onClick {
            itemClick?.invoke()
        }

    }

    override fun getHeaderLayout(viewType: Int): Int {
        return R.layout.view_func_engine_obd2_template_fault_code_header
    }

    override fun getChildLayout(viewType: Int): Int {
        return R.layout.item_basic_obd2_diagnose_fault_code_list
    }

    /**
     * This is never asked for, because hasFooter returns false.
     */
    override fun getFooterLayout(viewType: Int): Int {
        return 0
    }


    /**
     * This returns the live list, so edits made through it change what the adapter shows on the
     * next refresh.
     */
    fun getDataSet(): MutableList<UIDTCListBean> {
        return dataSet
    }

    fun setDataSet(data: MutableList<UIDTCListBean>) {

        val listData = ArrayList<UIDTCListBean>()

        listData.clear()

        // The copy is made under a lock on the caller's list, so other code holding the same lock
        // cannot change it mid-copy. Later changes to the caller's list do not reach the adapter.
        synchronized(data) {
            for (dd in data) {
                listData.add(dd)
            }
        }

        // Nothing is notified here, so the rows on screen update only after the caller refreshes
        // the adapter.
        dataSet = listData
    }


}
