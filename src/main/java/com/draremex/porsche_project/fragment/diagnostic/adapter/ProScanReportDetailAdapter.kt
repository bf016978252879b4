/*
 * Extends the OBD2 detail adapter with its own row layout that also shows the ECU name, and its
 * own private helpers to mask and style text. It keeps the parent's dataSet, single-group
 * structure, empty view and click lambdas. Binding first fills every field with the full data.
 * Then, for users without rights, it overwrites the fault code and explanation with a masked code
 * and an unlock line that carries a lock icon.
 */
package com.draremex.porsche_project.fragment.diagnostic.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.SizeUtils
import com.draremex.porsche_project.R
import com.donkingliang.groupedadapter.holder.BaseViewHolder
import com.talmedex.LoginModel

class ProScanReportDetailAdapter(context: Context): OBD2ReportDetailAdapter(context) {

    override fun getChildLayout(viewType: Int): Int {
        return R.layout.item_report_detail_pro_scan
    }

    override fun onBindChildViewHolder(
        holder: BaseViewHolder?,
        groupPosition: Int,
        childPosition: Int
    ) {
        // Dash placeholder for blank fields, as in the parent.
        val troubleCode = dataSet[childPosition]
        val contentDes = "—"
        // 故障代码
        holder?.setText(R.id.tv_fault_code,
            if (TextUtils.isEmpty(troubleCode.strFaultCode)) contentDes else troubleCode.strFaultCode
        )
        // ECU
        holder?.setText(R.id.tv_ecu_name, troubleCode.strECU)
        // 状态
        val status = StringUtils.getString(R.string.app_home_pro_scan_item_status) + " " + (if(TextUtils.isEmpty(troubleCode.strState)) contentDes else troubleCode.strState)
        // The status text is the label, a space and the state. Only the label is made bold and
        // colored.
        holder?.setText(
            R.id.tv_status,
            highlightWord(status, StringUtils.getString(R.string.app_home_pro_scan_item_status))
        )
        // 故障释义
        val explain = StringUtils.getString(R.string.app_home_pro_scan_item_definitions) + " " + (if(TextUtils.isEmpty(troubleCode.strDescription)) contentDes else troubleCode.strDescription)
        holder?.setText(R.id.tv_explain, highlightWord(explain, StringUtils.getString(R.string.app_home_pro_scan_item_definitions)))
        // This check must come after the full values are set, because the locked form works by
        // overwriting them.
        val userInfo = LoginModel.userInfo
        if (userInfo == null || !userInfo.hasRights()) {
            // A null fault code falls back to the dash, which coverText returns unchanged since it
            // is one character long. For example, "P0420" becomes "P0***".
            holder?.setText(R.id.tv_fault_code,  coverText(troubleCode.strFaultCode ?: contentDes))
            // The label is followed by three spaces. highlightWordAndInsertIcon puts the lock icon
            // over the second of them.
            var content =  StringUtils.getString(R.string.app_home_pro_scan_item_definitions) + "  "
            content +=  " " + StringUtils.getString(R.string.app_home_pro_scan_unlock_desc)
            holder?.setText(R.id.tv_explain, highlightWordAndInsertIcon(content, StringUtils.getString(R.string.app_home_pro_scan_item_definitions)))
        }

        // The repair-guide view is looked up in the item view. If the layout lacks it, no listener
        // is set.
        holder?.itemView?.let { itemView ->
            itemView.findViewById<LinearLayout>(R.id.repair_guide_view)?.onClick {
                repairGuideClick?.invoke(troubleCode)
            }
        }

        holder?.itemView?.onClick {
            itemClick?.invoke()
        }
    }

    /**
     * 文本遮盖
     */
    private fun coverText(src: String): String {
        // Strings shorter than 2 characters are returned as they are. Longer ones keep their first
        // 2 characters and replace each remaining character with one asterisk, so the length is
        // kept.
        if (src.length < 2) {
            return src
        }
        return src.substring(0, 2) + "*".repeat(src.length - 2)
    }

    /**
     * 文字加颜色、加粗
     */
    private fun createSpannable(source: String, keyWord: String): SpannableString {
        val spannable = SpannableString(source)
        //需要高亮的字符串
        val keyWordStart: Int = source.indexOf(keyWord)
        val keyWordEnd: Int = keyWordStart + keyWord.length
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_DDDDDD)),
            keyWordStart, keyWordEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The bold style covers the same range as the color span.
        spannable.setSpan(StyleSpan(Typeface.BOLD), keyWordStart, keyWordEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    private fun highlightWord(source: String, keyWord: String) : SpannableString{
        return createSpannable(source, keyWord)
    }

    private fun highlightWordAndInsertIcon(source: String, keyWord: String) : SpannableString {
        val spannable = createSpannable(source, keyWord)
        //加锁图片
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_lock)
        // If the drawable cannot be loaded, only the styled text is returned, without an icon.
        if (drawable != null) {
            // ImageSpan needs bounds set on the drawable to size the icon; here it is 18dp square.
            drawable.setBounds(0, 0, SizeUtils.dp2px(18f), SizeUtils.dp2px(18f))
            // For a label of length 12 at index 0, the icon spans 13 to 14, replacing the second
            // space after the label.
            spannable.setSpan(
                ImageSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER),
                source.indexOf(keyWord)+keyWord.length+1,//偏移一个字符
                source.indexOf(keyWord)+keyWord.length+2,//偏移一个字符
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

}
