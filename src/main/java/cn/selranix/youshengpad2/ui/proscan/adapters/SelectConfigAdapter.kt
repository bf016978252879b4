/*
 * Renders configuration rows with a name, a description and a check icon, and colors literal
 * case-insensitive matches of keyString in the name. The item with id -101 swaps the name for an
 * edit view, whose clicks go to onClickEdit. Its row view gets disable(), while every other row
 * gets normalAlpha(). Highlighting runs inside a try block, so any exception is logged under TAG
 * and the string is returned with the spans set before the failure.
 */
package cn.selranix.youshengpad2.ui.proscan.adapters

import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import cn.selranix.youshengpad2.ui.proscan.beans.SelectConfigItem

import com.base.jetpackmvvm.ext.view.disable
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.normalAlpha
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ColorUtils
import com.draremex.porsche_project.viewmodel.LanguageManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R
import com.talmedex.ext.onClick

import java.util.regex.Pattern

class SelectConfigAdapter : BaseCommonAdapter<SelectConfigItem>(R.layout.item_config_layout) {

    /**
     * Set by the owner and invoked with no arguments when an edit view is clicked; ignored while
     * null.
     */
    var onClickEdit: (() -> Unit)? = null

    /**
     * Search text used to highlight names; empty leaves the names without spans.
     */
    var keyString: String = ""

    companion object {
        /**
         * Computed on first use from the class's simple name.
         */
        private val TAG by lazy { SelectConfigAdapter::class.java.simpleName }
    }

    /**
     * 获取查询高亮字符串
     * @param originString 原始字符串
     * @param keyWords 需要high light的字符串
     * @param highLightColor high light字符串的颜色 int 值
     * @return 返回修改好的SpannableString
     */
    private fun getHighLightWord(originString: String, keyWords: String, highLightColor: Int): SpannableString? {
        val spannableString = SpannableString(originString)
        // On an exception the catch only logs it, and the method still returns spannableString
        // with the spans already applied, so the bind goes on.
        try {
            if (!TextUtils.isEmpty(keyWords)) {
                //将字符串转化成相同的大小写类型 （系统支持多语言以后 可能忽略小写 不适合所有的语言）
                val originStringCompare = originString.lowercase(LanguageManager.currentLocale())
                val keyWordsCompare = keyWords.lowercase(LanguageManager.currentLocale())
                // 关键字按字面匹配
                val pattern = Pattern.compile(Pattern.quote(keyWordsCompare))
                val matcher = pattern.matcher(originStringCompare)
                // Matches do not overlap, because each find() resumes after the previous one: "aa"
                // in "aaaa" gives spans 0 to 2 and 2 to 4.
                while (matcher.find()) {
                    val start = matcher.start()
                    val end = matcher.end()
                    //默认高亮显示
                    spannableString.setSpan(ForegroundColorSpan(highLightColor), start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }catch (e: Exception){
            LogTool.writeDebug(TAG,e.toString())

        }
        return spannableString
    }

    override fun convert(holder: BaseViewHolder, item: SelectConfigItem) {
        super.convert(holder, item)

        val configNameTv = holder.getView<TextView>(R.id.tv_config_name)
        val checkIv = holder.getView<ImageView>(R.id.iv_checked)
        val configDescTv = holder.getView<TextView>(R.id.tv_config_desc)
        val editUrlTv = holder.getView<TextView>(R.id.tv_edit)

        configNameTv.text = item.name
        configDescTv.text = item.desc

        if (keyString.isNotEmpty()){
            // The base color is the same in both branches; highlighting only adds color_F6D13A
            // spans over the matched parts of the name.
            configNameTv.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
            configNameTv.text = getHighLightWord(item.name, keyString, ColorUtils.getColor(com.talmedex.ysbase.R.color.color_F6D13A))
        }else{
            configNameTv.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
        }

        // The listener is attached on every row, but only the -101 item shows the edit view.
        editUrlTv.onClick {
            onClickEdit?.invoke()
        }

        //自定义url
        if (item.id == -101L) {
            // Visibility and row state are set in both branches so a recycled holder does not keep
            // the -101 layout.
            configNameTv.gone()
            editUrlTv.visible()
            holder.itemView.disable()
        } else {
            configNameTv.visible()
            editUrlTv.gone()
            holder.itemView.normalAlpha()
        }

        // The check icon follows isSelected on every bind.
        if (item.isSelected) {
            checkIv.visible()
        } else {
            checkIv.gone()
        }
    }

}
