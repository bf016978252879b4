/*
 * Binds fault-code rows in a RecyclerView, each showing the code, a status line and a definition
 * line, where the "status" and "definitions" labels are drawn bold in color_DDDDDD through spans.
 * Outside demo mode, if LoginModel has no user or the user lacks rights, the code is partly masked
 * and the definition is replaced by an unlock message with a lock icon. Each item's bGuide flag
 * decides what the row offers. When it is set, the row shows the repair-guide view, whose clicks
 * go to guideClick. When it is not, the row may show a web search for the car brand plus the code.
 */
package cn.selranix.youshengpad2.ui.proscan.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.selranix.youshengpad2.adapter.LauncherRecyclerViewAdapter
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.youshengpad2.ui.proscan.beans.FaultsItemBean

import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.SizeUtils
import com.fenvelio.fenvelio.R
import com.talmedex.LoginModel
import com.talmedex.utils.QuickIntentUtils

import java.net.URLEncoder

class ProScanTroubleCodeAdapter(mContext: Context) : LauncherRecyclerViewAdapter<FaultsItemBean>(mContext) {
    /**
     * Set by the owner to receive the row's fault code when its repair-guide view is clicked;
     * while null, such clicks do nothing.
     */
    var guideClick: ((code: String?) -> Unit)? = null

    /**
     * 故障码19F3计划需要将其中的“19”显示，“F3“显示为* 比率根据故障码大小确定
     */
    private fun coverText(src:String) :String{
        // Codes shorter than two characters, such as the "—" placeholder, are returned unchanged.
        if (src.length < 2) return src
        val firstChar = src.substring(0,2) //截取前两位字符
        // Keeps the first two characters and masks the rest one for one: "19F3" becomes "19**",
        // and a five-character code keeps two characters followed by three stars.
        val result = firstChar+"*".repeat(src.length - 2)
        return result
    }


    /** 给指定单词添加样式 **/
    private fun createSpannable(source: String, keyWord: String): SpannableString {
        val spannable = SpannableString(source)
        // Every caller builds source with keyWord at its start, so startIndex is 0 and both spans
        // cover exactly the label.
        val startIndex = source.indexOf(keyWord)
        val endIndex = startIndex + keyWord.length

        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_DDDDDD))
        val boldSpan = StyleSpan(Typeface.BOLD)

        spannable.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(boldSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannable
    }
    //@加粗 颜色设置为白色 给指定单词添加样式
    // 给输入的单词添加样式
    private fun highlightWord(inputText: String, keyWord: String): SpannableString {
        // 高亮处理
        return createSpannable(inputText, keyWord)
    }

    // 给输入的单词添加样式,并在指定位置插入图标
    private fun highlightWordAndInsertIcon(inputText: String, keyWord: String): SpannableString {
        // 高亮处理
        val highlightedText = createSpannable(inputText, keyWord)

        // If the drawable cannot be loaded, the highlighted text is returned without an icon.
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_lock)
        // The icon replaces the one character that follows the character after the label; for
        // despStrLocked (label + " " + " " + unlock text) with a 10-character label, the range is
        // 11 to 12, which is the second space.
        if (drawable != null) {
            // ImageSpan draws within the drawable's bounds, so they must be set first; here both
            // sides are 18 after SizeUtils.dp2px conversion.
            drawable.setBounds(0, 0, SizeUtils.dp2px(18.0f), SizeUtils.dp2px(18.0f))

            // 在单词之后插入图标，使用 ImageSpan.ALIGN_CENTER 参数
            val imageSpan = ImageSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER)

            // 在单词之后，空格后面插入图标
            highlightedText.setSpan(
                imageSpan,
                inputText.indexOf(keyWord) + keyWord.length + 1,
                inputText.indexOf(keyWord) + keyWord.length + 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return highlightedText
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // All rows use one holder type, so viewType is not consulted.
        return LinearViewHolder()
    }

    inner class LinearViewHolder : ViewHolder(R.layout.item_pro_scan_fault_code_list) {
        /**
         * Views are looked up once per holder and reused each time the holder is rebound.
         */
        private val codeNumTv: TextView = itemView.findViewById(R.id.tv_fault_code)
        private val codeStatusTv: TextView = itemView.findViewById(R.id.tv_status)
        private val codeDespTv: TextView = itemView.findViewById(R.id.tv_explain)
        private val searchView: LinearLayout = itemView.findViewById(R.id.search_view)
        private val repairGuide: LinearLayout = itemView.findViewById(R.id.repair_guide_view)

        @SuppressLint("SetTextI18n")
        override fun onBindView(position: Int) {
            // A null item leaves the row showing whatever was last bound to it.
            val item = getItem(position)
            if (null != item) {
                codeNumTv.text = if (TextUtils.isEmpty(item.strFaultCode)) {
                    "—"
                } else {
                    item.strFaultCode
                }
                val statusStr = "${StringUtils.getString(R.string.app_home_pro_scan_item_status)} " + if (TextUtils.isEmpty(item.strState)) {
                    "—"
                } else {
                    item.strState
                }
                codeStatusTv.text = highlightWord(statusStr, StringUtils.getString(R.string.app_home_pro_scan_item_status))

                val despStr = "${StringUtils.getString(R.string.app_home_pro_scan_item_definitions)} " + if (TextUtils.isEmpty(item.strCodeDesp)) {
                    "—"
                } else {
                    item.strCodeDesp
                }
                codeDespTv.text = highlightWord(despStr, StringUtils.getString(R.string.app_home_pro_scan_item_definitions))

                //是否有权限
                if (!UIMainFragment.isDemo) {
                    val userInfo = LoginModel.userInfo
                    if (userInfo == null || !userInfo.hasRights()) {
                        // A null code is passed as "—", which coverText returns as is.
                        codeNumTv.text = coverText(item.strFaultCode ?: "—")
                        val despStrLocked = "${StringUtils.getString(R.string.app_home_pro_scan_item_definitions)} " + " " + StringUtils.getString(R.string.app_home_pro_scan_unlock_desc)
                        codeDespTv.text = highlightWordAndInsertIcon(despStrLocked, StringUtils.getString(R.string.app_home_pro_scan_item_definitions))
                    }
                }

                // Both action views get their visibility set in every branch, so a recycled holder
                // never keeps the previous item's buttons.
                if (!item.bGuide) {
                    //不能维修引导的的无维修资料可查询
                    repairGuide.gone()
                    // Search is shown in demo mode or for a user with rights, which repeats the
                    // rights check made above.
                    if (!UIMainFragment.isDemo){
                        //如果没有权限不显示谷歌搜索，有权限显示查询
                        val userInfo = LoginModel.userInfo
                        if (userInfo == null || !userInfo.hasRights()) {
                            searchView.gone()
                        }else{
                            searchView.visible()
                        }
                    }else{
                        searchView.visible()
                    }

                } else {
                    //可以维修引导显示引导不显示查询
                    repairGuide.visible()
                    searchView.gone()
                }

                //google搜索
                searchView.clickNoRepeat {
                    val encodedBrand = URLEncoder.encode(YSCarInfoAndroid.shared().carInfoStruct.m_strBrand)
                    val encodedFaultCode = URLEncoder.encode(item.strFaultCode ?: "")
                    // Brand and code are encoded separately and joined with '+', which the query
                    // reads as a space: brand "ABC" with code "P0300" gives q=ABC+P0300, and a
                    // null code leaves the query ending in '+'.
                    val url = "https://www.google.com/search?q=$encodedBrand+$encodedFaultCode"
                    QuickIntentUtils.openBrowser(url)
                }
                repairGuide.onClick {
                    guideClick?.invoke(item.strFaultCode)
                }
            }
        }
    }
}
