/*
 * Adapter for the menu list that fills each row's name and highlights every case-insensitive
 * occurrence of the current search text. The fragment sets keyString before it hands over new
 * data, so rows bound afterwards use that key in convert. Highlighting is done by
 * getHighLightWord, which returns a SpannableString for the row's TextView.
 */
package cn.selranix.youshengpad2.ui.menulist

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter

import com.blankj.utilcode.util.ColorUtils
import com.draremex.porsche_project.viewmodel.LanguageManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R

import java.util.regex.Pattern

class UIOBDockerMenuListAdapter2 : BaseCommonAdapter<UIMenuItemBean>(R.layout.item_pop_carinfo_select) {

    companion object {
        private val TAG: String by lazy { UIOBDockerMenuListAdapter2::class.java.simpleName }
    }

    /**
     * Search text set by the fragment's text watcher; an empty value means the rows are drawn
     * without highlighting.
     */
    var keyString = ""


    /**
     * 高亮文字
     * @param originString
     * @param keyWords
     * @param highLightColor 高亮颜色
     */
    fun getHighLightWord(
        originString: String,
        keyWords: String,
        highLightColor: Int
    ): SpannableString {
        // The spans are laid over the original text, so the displayed casing is kept while
        // matching runs on lowercased copies.
        val string = SpannableString(originString)
        try {
            if (!TextUtils.isEmpty(keyWords)) {
                val originStringLower = originString.lowercase(LanguageManager.currentLocale())
                val keyWordsLower = keyWords.lowercase(LanguageManager.currentLocale())
                // Pattern.quote makes the keyword match literally, so characters such as '.' or
                // '(' in user input are not read as regex syntax.
                val p = Pattern.compile(Pattern.quote(keyWordsLower))
                val m = p.matcher(originStringLower)
                // Every match gets its own span. For example, "Engine ECU" with keyword "ecu" is
                // lowercased to "engine ecu", the match runs from 7 to 10, and the span colours
                // "ECU".
                while (m.find()) {
                    val start = m.start()
                    val end = m.end()
                    string.setSpan(
                        ForegroundColorSpan(highLightColor),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        } catch (e: Exception) {
            // On any exception the error is logged and the string is returned with whatever spans
            // were already set.
            LogTool.writeDebug(TAG, e.toString())
        }
        return string
    }

    override fun convert(holder: BaseViewHolder, item: UIMenuItemBean) {
        super.convert(holder, item)

        val tvName = holder.getView<TextView>(R.id.tv_name)
        tvName.text = item.name

        // Both branches use the same base text colour; only a non-empty key adds the yellow
        // highlight spans over the plain name.
        if(keyString.isNotEmpty()){
            tvName.setTextColor( ColorUtils.getColor(com.talmedex.ysbase.R.color.color_222222) )
            tvName.text = getHighLightWord(item.name, keyString,
                ColorUtils.getColor(com.talmedex.ysbase.R.color.color_F6D13A))
        }else {
            tvName.setTextColor( ColorUtils.getColor(com.talmedex.ysbase.R.color.color_222222))
        }

        LogTool.writeDebug("666",keyString)
    }
}
