/*
 * Renders scan fault items as list rows, each showing a status line, a fault code and a
 * description, with the label at the front of each line highlighted. Each row's freeze, help and
 * guide buttons are shown or hidden from the item's own flags, and taps are passed to the
 * callbacks the owner assigns. The search button opens a web search for the current car brand plus
 * the code. Outside demo mode, users whose login is not a mechanic get a masked code, an unlock
 * prompt in place of the description and no search button.
 */
package cn.selranix.youshengpad2.ui.autoscan

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import cn.selranix.youshengpad2.adapter.LauncherRecyclerViewAdapter
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid

import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.base.jetpackmvvm.ext.view.gone
import com.blankj.utilcode.util.StringUtils
import com.fenvelio.fenvelio.R
import com.talmedex.LoginModel
import com.talmedex.utils.QuickIntentUtils
import com.talmedex.utils.RightsTextUtils

import java.net.URLEncoder


class UIEnhancedTroubCodeAdapter(private val mContext: Context) :
    LauncherRecyclerViewAdapter<UIEnhancedFaultsItemBean>(mContext) {

    /**
     * Each callback receives the bound item; while one is null, taps on that button do nothing
     * because it is invoked with a safe call.
     */
    var frozenClick:((UIEnhancedFaultsItemBean)->Unit)?=null
    var helpClick:((UIEnhancedFaultsItemBean)->Unit)?=null
    var guideClick:((UIEnhancedFaultsItemBean)->Unit)?=null
    var statusClick:((UIEnhancedFaultsItemBean)->Unit)?=null
    var dtcLongStatus:Boolean=false
    /**
     * Every view type gets the same row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return LinearViewHolder()
    }

    inner class LinearViewHolder() : ViewHolder(R.layout.item_ui_fenvelio_enhanced_template_fault_code_list) {
        /**
         * Views are looked up once per holder and reused on every bind, since holders are
         * recycled.
         */
        private val codeNumTv: TextView = itemView.findViewById(R.id.tv_fault_code)
        private val codeStatusTv: TextView = itemView.findViewById(R.id.tv_status)
        private val codeDespTv: TextView = itemView.findViewById(R.id.tv_explain)
        private val operateLayout: LinearLayout = itemView.findViewById(R.id.layout_operate)
        private val frozenView: LinearLayout = itemView.findViewById(R.id.frozen_view)
        private val guideView: LinearLayout = itemView.findViewById(R.id.guide_view)
        private val helpView: LinearLayout = itemView.findViewById(R.id.help_view)
        private val searchView: LinearLayout = itemView.findViewById(R.id.search_view)
        private val repairGuide: LinearLayout = itemView.findViewById(R.id.repair_guide_view)


        @SuppressLint("SetTextI18n")
        override fun onBindView(position: Int) {
            // If there is no item at this position, nothing is rebound and the row keeps the
            // content of its last bind.
            val bean=getItem(position)
            bean?.let {
                // Null or empty status becomes a dash, e.g. "<label> —"; the next line replaces
                // this text with a copy where the label is highlighted.
                codeStatusTv.text =
                    StringUtils.getString(R.string.app_home_pro_scan_item_status) + " " + if(TextUtils.isEmpty(it.strStatus)) "—" else it.strStatus
                codeStatusTv.text = RightsTextUtils.highlightWord(codeStatusTv.text.toString(),StringUtils.getString(R.string.app_home_pro_scan_item_status))
                // Visibility is set both ways on every bind so a recycled row never keeps the
                // previous item's state, and listeners are replaced so they act on the current
                // item.
                frozenView.visibility=if(it.bFreeze) View.VISIBLE else View.GONE
                frozenView.clickNoRepeat { _ ->
                    frozenClick?.invoke(it)
                }
                helpView.visibility=if(it.bHelp)  View.VISIBLE else View.GONE
                helpView.clickNoRepeat { _ ->
                    helpClick?.invoke(it)
                }
                guideView.visibility=if(it.bGuide)  View.VISIBLE else View.GONE
                guideView.clickNoRepeat { _ ->
                    guideClick?.invoke(it)
                }

                // The repair-guide button is hidden for every item.
                repairGuide.visibility=View.GONE

                searchView.clickNoRepeat { _ ->
                    val keyword=URLEncoder.encode(YSCarInfoAndroid.shared().carInfoStruct.m_strBrand)+"+"+URLEncoder.encode(it.strCode.orEmpty())
                    val strUrl = "https://www.google.com/search?q=$keyword"
                    QuickIntentUtils.openBrowser(strUrl)
                }

                // Outside demo mode, non-mechanic users see a masked code and a locked description
                if(!UIMainFragment.isDemo && LoginModel.userInfo?.isMechanic() != true){
                    searchView.gone()
                    var showDesc = StringUtils.getString(R.string.app_home_pro_scan_item_definitions) + " "
                    // The item's description is not shown in this branch; only the label and the
                    // unlock text are.
                    showDesc += " " + StringUtils.getString(R.string.app_home_pro_scan_unlock_desc)
                    codeDespTv.text = RightsTextUtils.highlightWordAndInsertIcon(context, showDesc, StringUtils.getString(R.string.app_home_pro_scan_item_definitions))
                    codeNumTv.text=if (it.strCode.isNullOrEmpty()) "—" else RightsTextUtils.coverText(it.strCode!!)
                }else {
                    // A null or empty code shows as a dash in both branches, and coverText is only
                    // called on a non-empty code.
                    codeNumTv.text=if (it.strCode.isNullOrEmpty()) "—" else it.strCode
                    var showDesc = StringUtils.getString(R.string.app_home_pro_scan_item_definitions) + " "
                    showDesc += if (TextUtils.isEmpty(it.strDescription)) "—" else it.strDescription
                    codeDespTv.text = RightsTextUtils.highlightWord(showDesc, StringUtils.getString(R.string.app_home_pro_scan_item_definitions))
                }
            }
        }
    }
}
