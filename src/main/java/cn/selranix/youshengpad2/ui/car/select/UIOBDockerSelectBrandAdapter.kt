/*
 * Binds each brand bean to a list row. It shows the bean's text and highlights every
 * case-insensitive literal match of keyString. It shows the select icon only when the bean is
 * selected. It gives the bean with id 0 tighter padding plus a visible description line.
 * getHighLightWord finds matches on lowercased copies but puts the colour spans on the original
 * text, so the displayed casing is unchanged.
 */
package cn.selranix.youshengpad2.ui.car.select

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ColorUtils
import com.draremex.porsche_project.viewmodel.LanguageManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R
import java.util.regex.Pattern

class UIOBDockerSelectBrandAdapter :
    BaseCommonAdapter<UIOBDockerSelectBrandFunBean>(R.layout.item_obd2_brand_layout) {

    companion object {
        private val TAG: String by lazy {
            UIOBDockerSelectBrandAdapter::class.java.simpleName
        }
    }

    /**
     * An empty value turns highlighting off; convert reads this on every bind, so the list must be
     * rebound after it changes.
     */
    var keyString:String ="" //匹配关键的搜索词，高亮标注

    /**
     * 返回搜索高亮显示关键字
     */
    fun getHighLightWord(originString:String,  keyWords:String, highLightColor:Int): SpannableString {
        // Spans go on the original text, while matching runs on the lowercased copies built below.
        val string = SpannableString(originString)
        try {

            if (!TextUtils.isEmpty(keyWords)) {
                // Example: origin "BMW" and key "mw" both become lowercase, the match is found at
                // 1..3, and the span colours "MW" in the original.
                val strLow = originString.lowercase(LanguageManager.currentLocale())
                val filter = keyWords.lowercase(LanguageManager.currentLocale())
                // 关键字按字面匹配，不作为正则表达式
                val p = Pattern.compile(Pattern.quote(filter))
                val m = p.matcher(strLow)
                // Every non-overlapping occurrence gets its own span, so "aa" in "aaaa" colours
                // two ranges.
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
        } catch (err: Exception) {
            // On failure the string is still returned, carrying whatever spans were set before the
            // exception.
            LogTool.writeDebug(TAG, err.toString())
        }
        return string
    }

    override fun convert(holder: BaseViewHolder, item: UIOBDockerSelectBrandFunBean) {
        super.convert(holder, item)
        val mTvContent = holder.getView<TextView>(R.id.tv_brand)
        val mIvSelectIcon = holder.getView<ImageView>(R.id.iv_item_select_icon)
        val tvDesc = holder.getView<TextView>(R.id.tv_config_desc)

        mTvContent.text = item.text

        // Both branches set the same base colour; only a non-empty key swaps the plain text for
        // the spanned version.
        if(keyString.length >0){
            mTvContent.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
            mTvContent.text =getHighLightWord(
                item.text ,
                keyString,
                ColorUtils.getColor(com.talmedex.ysbase.R.color.color_F6D13A))
        }else{
            mTvContent.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
        }

        if (item.isSelected) {
            mIvSelectIcon.visible()
        } else {
            mIvSelectIcon.gone()
        }
        // Only id 0, the bean's default, gets 10dp top and 2dp bottom padding with the description
        // shown; every other id gets 20dp on both sides and a hidden description.
        if (item.id == 0L) {
            mTvContent.setPaddingRelative(
                0,
                SizeUtils.dp2px(10f),
                0,
                SizeUtils.dp2px(2f)
            )
            tvDesc.visible()
        } else {
            mTvContent.setPaddingRelative(
                0,
                SizeUtils.dp2px(20f),
                0,
                SizeUtils.dp2px(20f)
            )
            tvDesc.gone()
        }
    }
}
