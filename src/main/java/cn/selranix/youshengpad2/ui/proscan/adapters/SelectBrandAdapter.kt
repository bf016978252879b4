/*
 * Renders brand rows for a selection list, coloring every case-insensitive literal match of
 * keyString in the brand name when keyString is not empty. The selected item shows its check icon.
 * The item with id 0 gets tighter padding and a visible description line, while all other items
 * hide that line.
 */
package cn.selranix.youshengpad2.ui.proscan.adapters

import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView

import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import cn.selranix.youshengpad2.ui.proscan.beans.SelectBrandItem

import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.draremex.porsche_project.viewmodel.LanguageManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R

import java.util.regex.Pattern

class SelectBrandAdapter : BaseCommonAdapter<SelectBrandItem>(R.layout.item_pro_scan_brand_layout) {
    /**
     * Search text set by the owner before rows are rebound; empty means no highlighting.
     */
    var keyString: String = ""

    /**
     * 获取查询高亮字符串
     * @param originString 原始字符串
     * @param keyWords 需要high light的字符串
     * @param highLightColor high light字符串的颜色 int 值
     * @return 返回修改好的SpannableString
     */
    fun getHighLightWord(originString: String, keyWords: String, highLightColor: Int): SpannableString? {
        val spannableString = SpannableString(originString)
        // An empty keyword returns the plain text with no spans.
        if (!TextUtils.isEmpty(keyWords)) {
            //将字符串转化成相同的大小写类型 （系统支持多语言以后 可能忽略小写 不适合所有的语言）
            val originStringCompare = originString.lowercase(LanguageManager.currentLocale())
            val keyWordsCompare = keyWords.lowercase(LanguageManager.currentLocale())
            // 关键字按字面匹配
            val pattern = Pattern.compile(Pattern.quote(keyWordsCompare))
            // Offsets found in the lowercased copy are applied to the original string, keeping its
            // casing: keyword "al" in "Alpha" colors "Al" at 0 to 2.
            val matcher = pattern.matcher(originStringCompare)
            // Each find() resumes after the previous match, so "aa" in "aaaa" yields spans 0 to 2
            // and 2 to 4.
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                //默认高亮显示
                spannableString.setSpan(ForegroundColorSpan(highLightColor), start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannableString
    }

    override fun convert(holder: BaseViewHolder, item: SelectBrandItem) {
        super.convert(holder, item)

        val brandNameTv = holder.getView<TextView>(R.id.tv_brand)
        val checkIv = holder.getView<ImageView>(R.id.iv_item_select_icon)
        val configDescTv = holder.getView<TextView>(R.id.tv_config_desc)

        brandNameTv.text = item.text
        if (keyString.isNotEmpty()){
            // The base color is the same in both branches; only matched ranges take color_F6D13A.
            brandNameTv.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
            brandNameTv.text = getHighLightWord(item.text, keyString, ColorUtils.getColor(com.talmedex.ysbase.R.color.color_F6D13A))
        }else{
            brandNameTv.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
        }


        if (item.isSelected) {
            checkIv.visible()
        } else {
            checkIv.gone()
        }

        // Padding and the description line are set in both branches so a recycled row does not
        // keep another item's layout.
        if (item.id == 0L){
            brandNameTv.setPaddingRelative(0, SizeUtils.dp2px(10.0f),0, SizeUtils.dp2px(2.0f))
            configDescTv.visible()
        }else{
            brandNameTv.setPaddingRelative(0, SizeUtils.dp2px(20.0f),0, SizeUtils.dp2px(20.0f))
            configDescTv.gone()
        }
    }
}
