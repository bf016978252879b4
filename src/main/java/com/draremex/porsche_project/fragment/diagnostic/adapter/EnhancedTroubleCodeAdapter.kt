/*
 * Binds each TroubleCode row with its fault code, a labelled status and description, a guide entry
 * and a web-search entry. onCreateViewHolder creates a LinearViewHolder for every view type, and
 * onBindView fills it from getItem. The logged-in user's isMechanic() decides what the row shows:
 * mechanics get the full code and description, while other users get a code masked by coverText, a
 * hidden search entry and an unlock prompt. Taps on the guide entry go to the guideClick callback
 * that the owner sets.
 */
package com.draremex.porsche_project.fragment.diagnostic.adapter

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import cn.selranix.youshengpad2.adapter.LauncherRecyclerViewAdapter
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.ysandroidsdk.ysui.bean.TroubleCode
import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.base.jetpackmvvm.ext.view.gone
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.talmedex.LoginModel
import com.talmedex.utils.QuickIntentUtils
import com.talmedex.utils.RightsTextUtils
import com.talmedex.ysnetwork.entity.UserInfo
import java.net.URLEncoder

/**
 * 增强型故障码列表适配器（引导入口、搜索入口、非技师用户遮盖故障码）
 */
class EnhancedTroubleCodeAdapter(private val mContext: Context) :
    LauncherRecyclerViewAdapter<TroubleCode>(mContext) {

    /**
     * Ignores viewType, so every row uses the same holder and layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return LinearViewHolder()
    }

    inner class LinearViewHolder : ViewHolder(R.layout.item_ui_fenvelio_enhanced_report_fault_code_list) {
        private val codeNumTv: TextView = itemView.findViewById(R.id.tv_fault_code)
        private val codeStatusTv: TextView = itemView.findViewById(R.id.tv_status)
        private val codeDespTv: TextView = itemView.findViewById(R.id.tv_explain)
        private val guideView: LinearLayout = itemView.findViewById(R.id.guide_view)
        private val searchView: LinearLayout = itemView.findViewById(R.id.search_view)

        override fun onBindView(position: Int) {
            val bean = getItem(position)
            // A null item updates nothing in the row.
            bean?.let {
                // TextUtils.isEmpty covers null as well as an empty string, and both show a dash
                // placeholder.
                codeNumTv.text = if (TextUtils.isEmpty(bean.strFaultCode)) {
                    "—"
                } else {
                    bean.strFaultCode
                }

                var codeStatus = StringUtils.getString(R.string.app_home_pro_scan_item_status) + " "
                codeStatus += if (TextUtils.isEmpty(bean.strState)) {
                    "—"
                } else {
                    bean.strState
                }
                // The label itself is passed as the word to highlight, so only the prefix is
                // marked within the combined string.
                codeStatusTv.text = RightsTextUtils.highlightWord(
                    codeStatus,
                    StringUtils.getString(R.string.app_home_pro_scan_item_status)
                )

                // 点击回调查看引导
                guideView.clickNoRepeat {
                    // If guideClick is null, the tap does nothing.
                    guideClick?.invoke(bean)
                }

                // 点击进入浏览器查找
                searchView.clickNoRepeat {
                    // Brand and code are URL-encoded separately and joined with '+', so code P0301
                    // gives a query of the form q=<brand>+P0301.
                    val url =
                        "https://www.google.com/search?q=" + URLEncoder.encode(YSCarInfoAndroid.shared().carInfoStruct.m_strBrand) + "+" + URLEncoder.encode(
                            bean.strFaultCode
                        )
                    QuickIntentUtils.openBrowser(url)
                }

                val userInfo: UserInfo? = LoginModel.userInfo
                // A null userInfo, meaning no logged-in user, takes the non-mechanic branch.
                if (userInfo != null && userInfo.isMechanic()) {
                    // Assigns the unmasked code and replaces the dash set above, even when the
                    // code is empty.
                    codeNumTv.text = bean.strFaultCode

                    // 显示故障码描述
                    var desc = StringUtils.getString(R.string.app_home_pro_scan_item_definitions) + " "
                    desc += if (!TextUtils.isEmpty(bean.strCodeDesp)) {
                        bean.strCodeDesp
                    } else {
                        "—"
                    }
                    codeDespTv.text =
                        RightsTextUtils.highlightWord(
                            desc,
                            StringUtils.getString(R.string.app_home_pro_scan_item_definitions)
                        )
                } else {
                    // 隐藏搜索入口并遮盖故障码
                    searchView.gone()

                    var desc = StringUtils.getString(R.string.app_home_pro_scan_item_definitions) + " "
                    // The label already ends with a space, so the extra space leaves two spaces
                    // before the unlock text.
                    desc += " " + StringUtils.getString(R.string.app_home_pro_scan_unlock_desc)
                    // Highlights the label as in the mechanic branch, and
                    // highlightWordAndInsertIcon also inserts an icon.
                    codeDespTv.text =
                        RightsTextUtils.highlightWordAndInsertIcon(
                            context,
                            desc,
                            StringUtils.getString(R.string.app_home_pro_scan_item_definitions)
                        )

                    // Masks the code for non-mechanics, so "P0301" becomes "P0***".
                    codeNumTv.text = coverText(bean.strFaultCode)
                }
            }
        }
    }

    /**
     * 遮盖字符串：保留前两位，其余用*替换
     * @param src String
     * @return String
     */
    private fun coverText(src: String): String {
        // Strings shorter than two characters, including the empty string, come back unmasked, and
        // a two-character string gets no asterisks.
        if (src.length < 2) {
            return src
        }
        val prev = src.substring(0, 2)
        // The result always has the same length as the input.
        return "$prev${"*".repeat(src.length - 2)}"
    }

    var dtcLongStatus: Boolean = false
    var statusClick: ((TroubleCode) -> Unit)? = null
    /**
     * Called with the row's TroubleCode when its guide entry is tapped.
     */
    var guideClick: ((TroubleCode) -> Unit)? = null
}
