/*
 * Lists `CarInfoRightBean` options through a DiffUtil-backed adapter. Selected items are drawn in
 * the highlight colour. Unselected items with a search key get dark text, with each
 * case-insensitive literal match of the key coloured. The diff callback pairs items by id and
 * compares value, selected and searchKey, so a new search key rebinds the row.
 */
package cn.selranix.youshengpad2.ui.car.select

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import cn.selranix.logtool.LogTool

import com.blankj.utilcode.util.ColorUtils
import com.draremex.porsche_project.databinding.ItemPopCarinfoSelectBinding
import com.draremex.porsche_project.viewmodel.LanguageManager
import com.chad.library.adapter4.BaseDifferAdapter
import com.talmedex.ysbase.R

import java.util.regex.Pattern

class PopCarInfoSelectAdapter :
    BaseDifferAdapter<CarInfoRightBean, PopCarInfoSelectAdapter.VH>(CarInfoRightBeanDiffCallback()) {
    companion object {
        private val TAG by lazy { PopCarInfoSelectAdapter::class.java.simpleName }
    }

    /**
     * 设置关键字高亮
     */
    private fun getHighLightWord(
        originString: String,
        keyWords: String,
        highLightColor: Int
    ): SpannableString {
        // Lowercasing both sides makes the match ignore case. The match offsets from the
        // lowercased copy are then applied to the original text.
        val mSpannableString = SpannableString(originString)
        try {
            if (!TextUtils.isEmpty(keyWords)) {
                val metaString = originString.lowercase(LanguageManager.currentLocale())
                val compileKeyword = keyWords.lowercase(LanguageManager.currentLocale())
                // `LITERAL` makes characters such as "." or "(" in the keyword match only
                // themselves, so "a.b" never matches "axb".
                val compile = Pattern.compile(compileKeyword, Pattern.LITERAL)
                val matcher = compile.matcher(metaString)
                // Every non-overlapping match gets its own span. For example, the value "Audi A4"
                // with key "a" colours offsets 0–1 and 5–6.
                while (matcher.find()) {
                    mSpannableString.setSpan(
                        ForegroundColorSpan(highLightColor),
                        matcher.start(),
                        matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        } catch (e: Exception) {
            // On any exception the method logs it and still returns the string, with whatever
            // spans were already applied.
            LogTool.writeDebug(TAG, e.toString())
        }
        return mSpannableString
    }

    /**
     * 正则表达式将匹配的字符串标色
     */
    fun matcherSearchTitle(text: String, keyword: String, highLightColor: Int): SpannableString {
        // Unlike `getHighLightWord`, the keyword is compiled as a regular expression, so
        // metacharacters act as regex syntax. An invalid pattern throws `PatternSyntaxException`
        // to the caller.
        val metaString = text.lowercase(LanguageManager.currentLocale())
        val compileKeyword = keyword.lowercase(LanguageManager.currentLocale())
        val pattern: Pattern = Pattern.compile(compileKeyword)
        val matcher = pattern.matcher(metaString)
        val spannableString = SpannableString(text)
        while (matcher.find()) {
            spannableString.setSpan(
                ForegroundColorSpan(highLightColor),
                matcher.start(),
                matcher.end(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }


    override fun onBindViewHolder(holder: VH, position: Int, item: CarInfoRightBean?) {
        // A null item leaves the recycled holder showing its previous content.
        if (null != item) {
            val tv_name = holder.binding.tvName
            tv_name.text = item.value
            // Selection wins over search: the whole text takes the highlight colour and no spans
            // are added. The colour is set in every branch because holders are recycled and would
            // otherwise keep an old colour.
            if (item.selected) {
                tv_name.setTextColor(ColorUtils.getColor(R.color.color_e5b01d))
            } else {
                if (item.searchKey.isNotEmpty()) {
                    tv_name.setTextColor(ColorUtils.getColor(R.color.color_222222))
                    tv_name.text = getHighLightWord(item.value,item.searchKey,ColorUtils.getColor(R.color.color_e5b01d))
                } else {
                    tv_name.setTextColor(ColorUtils.getColor(R.color.color_222222))
                }
            }
        }
    }

    /**
     * Inflates without attaching to the parent; RecyclerView attaches the root itself.
     */
    class VH(
        parent: ViewGroup,
        val binding: ItemPopCarinfoSelectBinding = ItemPopCarinfoSelectBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    class CarInfoRightBeanDiffCallback : DiffUtil.ItemCallback<CarInfoRightBean>() {
        override fun areItemsTheSame(
            oldItem: CarInfoRightBean,
            newItem: CarInfoRightBean
        ): Boolean {
            // Items with the same id count as the same row, even when their text changes.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: CarInfoRightBean,
            newItem: CarInfoRightBean
        ): Boolean {
            // Only these three fields decide whether a row is redrawn.
            return oldItem.value == newItem.value &&
                    oldItem.selected == newItem.selected &&
                    oldItem.searchKey == newItem.searchKey
        }
    }
}
