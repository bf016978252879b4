/*
 * Shows a list of scan entries as timeline rows. Each row has a header and an expandable detail
 * area. When an entry's status is 2 or 3, the row shows an error count and a warning or normal
 * icon, and nestedRV fills the detail area with the entry's fault list. Taps on faults, on the
 * reset area and on the generated custom buttons are forwarded to the callback properties, paired
 * with the parent entry. setStatus stores the scanning and clearing flags and rebinds all rows.
 */
package cn.selranix.youshengpad2.ui.autoscan

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIMainFragment

import com.airbnb.lottie.LottieAnimationView
import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.fenvelio.fenvelio.R
import com.talmedex.LoginModel
import com.talmedex.widget.WrapContentLinearLayoutManager
import com.talmedex.ysbase.R as BaseR

class UIEnhancedAutoScanAdapter4 : BaseQuickAdapter<UIAutoScanItemBean, QuickViewHolder>() {

    /**
     * Copied into each fault adapter when nestedRV creates it, so a change only reaches rows bound
     * afterwards, for example after setStatus rebinds them.
     */
    var dtcLongStatus =false;

    companion object {
        private const val TAG = "UIEnhancedAutoScanAdapter"
    }

    /**
     * Holds only the fault adapter of the most recently bound row, because each nestedRV call
     * replaces it.
     */
    private var mFaultAdapter: UIEnhancedTroubCodeAdapter? = null

    /** 故障码项点击事件 */
    var statusClick: ((UIAutoScanItemBean, UIEnhancedFaultsItemBean) -> Unit)? = null

    /** 帮助项点击事件 */
    var helpClick: ((UIAutoScanItemBean, UIEnhancedFaultsItemBean) -> Unit)? = null

    /** 指导项点击事件 */
    var guideClick: ((UIAutoScanItemBean, UIEnhancedFaultsItemBean) -> Unit)? = null

    /** 冻结帧项点击事件 */
    var frozenClick: ((UIAutoScanItemBean, UIEnhancedFaultsItemBean) -> Unit)? = null

    /**
     * Receives the tapped custom button's id and the entry that row belongs to.
     */
    var ecuCustomClick: ((Long, UIAutoScanItemBean) -> Unit)? = null

    /**
     * Invoked with the row's entry when its reset area is tapped.
     */
    var eraseCodeClick:   ((UIAutoScanItemBean) -> Unit)? = null

    /**
     * Being lateinit, reading it before setFragmentManager has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentManager: FragmentManager

    /**
     * Nullable flags that only setStatus writes.
     */
    private var isScanning: Boolean? = false

    private var isCodeClearing: Boolean? = false

    /**
     * Replaced by a fresh manager on every nestedRV call, so only the last one is kept here.
     */
    private var layoutManager: WrapContentLinearLayoutManager? = null

    fun setFragmentManager(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    /**
     * Fills a row's detail area. An empty subList hides the reset area, lock, label and sub list.
     * Otherwise it shows them, rebuilds the custom buttons and attaches a new fault adapter wired
     * to the outer callbacks.
     */
    private fun nestedRV(holder: QuickViewHolder, item: UIAutoScanItemBean) {
        val rvSubList: RecyclerView = holder.getView<RecyclerView>(R.id.enhanced_item_recycler)
        val btmResetCode: LinearLayout = holder.getView(R.id.bg_reset)
        val fault_text = holder.getView<TextView>(R.id.tv_fault_text)
        val ivLock=holder.getView<ImageView>(R.id.iv_reset_lock)


        if (item.subList.size == 0) {
            btmResetCode.gone()
            ivLock.gone()
            fault_text.gone()
            rvSubList.gone()
        } else {
            btmResetCode.visible()
            fault_text.visible()
            // In demo mode the lock is hidden. Otherwise it shows unless userInfo reports a
            // mechanic, and a null userInfo makes the check != true, so the lock shows.
            if(UIMainFragment.isDemo){
                ivLock.gone()
            }else{
                if(LoginModel.userInfo?.isMechanic() != true){
                    ivLock.visible()
                }else{
                    ivLock.gone()
                }
            }
            rvSubList.visible()
        }

        // Set again on every bind so that a recycled view calls back with its current entry, not
        // the one it showed before.
        btmResetCode.onClick {
            eraseCodeClick?.invoke(item)
        }

        val ecusCustomApp = holder.getView<LinearLayout>(R.id.custom_buttom_layout)
        // Holders are recycled, so without clearing first, buttons from earlier entries would pile
        // up in this layout.
        ecusCustomApp.removeAllViews()
        ecusCustomApp.orientation = LinearLayout.VERTICAL
        ecusCustomApp.gravity = Gravity.CENTER
        if (item.customButton.size != 0) {
            ecusCustomApp.visible()
            item.customButton.forEach { iteml ->
                val button = LayoutInflater.from(context).inflate(R.layout.layout_enhanced_custom, null) as LinearLayout
                val imgLeft = button.findViewById<ImageView>(R.id.icon_left)
                val text = button.findViewById<TextView>(R.id.text_view)
                val imgRight = button.findViewById<ImageView>(R.id.icon_right)
                text.text = iteml.title
                // Id 8 gets the info icon and any other id gets the live data icon.
                when (iteml.id) {
                    8L -> {
                        imgLeft.setImageResource(BaseR.drawable.ic_ecus_info)
                    }

                    else -> {
                        imgLeft.setImageResource(BaseR.drawable.ic_ecus_live_data)
                    }
                }
                button.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    // Top margin of ConvertUtils.dp2px(10F), so stacked buttons are spaced apart.
                    setMargins(0, ConvertUtils.dp2px(10F), 0 , 0)
                }
                // Reports the button's own id together with the parent entry.
                button.clickNoRepeat {
                    ecuCustomClick?.invoke(iteml.id, item)
                }
                ecusCustomApp.addView(button)
            }
        } else {
            ecusCustomApp.gone()

        }



        // A new adapter is made per bind, so each row's nested list keeps its own data and
        // callbacks, and the dtcLongStatus value is taken at this moment.
        var adapter = UIEnhancedTroubCodeAdapter(context)
        adapter.dtcLongStatus = dtcLongStatus
        mFaultAdapter = adapter

        layoutManager = WrapContentLinearLayoutManager(context)
        rvSubList.layoutManager = layoutManager

        LogTool.writeDebug(TAG, "" + mFaultAdapter?.data?.size + item.name + mFaultAdapter?.data)
        mFaultAdapter?.data?.clear()
        mFaultAdapter?.data = item.subList
        rvSubList.adapter = mFaultAdapter
        // Each fault callback pairs the tapped fault with this row's entry before passing it on,
        // so outer listeners know which entry the fault belongs to.
        mFaultAdapter?.frozenClick = { faultItem ->
            frozenClick?.invoke(item, faultItem)
        }
        mFaultAdapter?.helpClick = { faultItem ->
            helpClick?.invoke(item, faultItem)
        }
        mFaultAdapter?.guideClick = { faultItem ->
            guideClick?.invoke(item, faultItem)
        }
        mFaultAdapter?.statusClick = { faultItem ->
            statusClick?.invoke(item, faultItem)
        }

        LogTool.writeDebug(TAG, "${item.subList.size}${item.name}${item.subList}")
    }

    /**
     * notifyDataSetChanged rebinds every visible row after the flags are stored.
     */
    fun setStatus(isScanning: Boolean?, isCodeClearing: Boolean?) {
        LogTool.writeDebug(TAG, "isScanning:${isScanning},isCodeClearing:${isCodeClearing}")
        this.isScanning = isScanning
        this.isCodeClearing = isCodeClearing
        notifyDataSetChanged()
    }

    /**
     * A null item is only logged, which leaves the recycled views as a previous bind set them.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: UIAutoScanItemBean?) {
        if (item == null) {
            LogTool.writeDebug(TAG, "Item is empty !!")
            return
        }

        LogTool.writeDebug(
            TAG, "aaa itemId:${item.id}" +
                    ",itemStatus:${item.status}" +
                    ",lottieStatus:${item.lottieStatus}"
        )

        val textItem: TextView = holder.getView(R.id.enhanced_left_text)
        val textError: TextView = holder.getView(R.id.enhanced_error_text)
        val imgArrow: ImageView = holder.getView(R.id.img_arrow)
        val lottieInprogress: LottieAnimationView = holder.getView(R.id.enhanced_lottie2)
        val autoScanBar: ConstraintLayout = holder.getView(R.id.enhanced_item_view)
        //时间线
        val groupTitle: TextView = holder.getView(R.id.tv_group_title)
        val pointImg: ImageView = holder.getView(R.id.iv_title_point)
        val timelineBar: ConstraintLayout = holder.getView(R.id.enhanced_bar)
        val scanningLottie: LottieAnimationView = holder.getView(R.id.lav_scanning)
        val groupTitleLayout: LinearLayout = holder.getView(R.id.ll_group_title)
        val errorCount = item.subList.size
        textItem.text = item.name
        LogTool.writeDebug(TAG, "item.status:${item.status}, item.statusText:${item.statusText}, errorCount:$errorCount")

        // Only groupType 0 and 1 set a dot. Any other value keeps whatever drawable the recycled
        // view already had.
        if (item.groupType == 0) {//时间线
            pointImg.setImageResource(R.drawable.shape_df3d3e_dot)
        } else if (item.groupType == 1) {
            pointImg.setImageResource(R.drawable.shape_71c04f_dot)
        }


        // The group title and the timeline bar are mutually exclusive, so exactly one of them is
        // visible per row.
        if (item.hasGroupTitle) {
            groupTitleLayout.visibility = View.VISIBLE
            groupTitle.text = item.groupTitleName
            timelineBar.visibility = View.GONE
        } else {
            groupTitleLayout.visibility = View.GONE
            timelineBar.visibility = View.VISIBLE
        }
        // hasExpand toggles the detail area and points the arrow up when open and down when
        // closed.
        if (item.hasExpand) {
            autoScanBar.visible()
            imgArrow.setImageResource(BaseR.drawable.ic_arrow_up)
        } else {
            autoScanBar.gone()
            imgArrow.setImageResource(BaseR.drawable.ic_arrow_down)
        }
        // For status 2 or 3, an entry with 4 faults shows "4" with the warning icon, and one with
        // 0 faults hides the count and shows the normal icon. The arrow shows in both cases. Other
        // statuses skip nestedRV and leave scanningLottie untouched, so the detail area keeps what
        // an earlier bind of this view set up.
        if (item.status == 3 || item.status == 2) {
            scanningLottie.gone()
            if (errorCount > 0) {
                textError.visible()
                textError.text = errorCount.toString()
                textItem.setCompoundDrawablesWithIntrinsicBounds(BaseR.drawable.ic_right_warning, 0, 0, 0)
                imgArrow.visible()
            } else {
                textError.gone()
                textItem.setCompoundDrawablesWithIntrinsicBounds(BaseR.drawable.ic_right_normal, 0, 0, 0)
                imgArrow.visible()
            }
            nestedRV(holder, item)
        } else {
            textError.gone()
            imgArrow.gone()
        }

        // The in-progress animation is hidden on every bind, whatever the status.
        lottieInprogress.gone()

        LogTool.writeDebug(
            TAG, "bbb itemId:${item.id},itemName:${item.name}" +
                    ",itemStatus:${item.status}" +
                    ",lottieStatus:${item.lottieStatus}"
        )

    }

    /**
     * Every view type inflates the same bar layout.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        val view = QuickViewHolder(R.layout.layout_obd2_enhanced_bar, parent)
        return view
    }
}
