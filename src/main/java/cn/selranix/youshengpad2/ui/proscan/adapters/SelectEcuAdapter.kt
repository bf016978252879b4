/*
 * Binds SelectEcuItem rows to item_ecu_layout: each row shows the item name, with every
 * case-insensitive occurrence of keyString colored, and a checked or unchecked icon chosen from
 * isChecked. A row whose id is -102 is drawn differently: disabled, single-line and grey, with its
 * check icon hidden and an edit label shown whose tap calls onClickEdit. keyString and onClickEdit
 * are read at bind time, so changes affect only rows bound afterwards.
 */
package cn.selranix.youshengpad2.ui.proscan.adapters

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import cn.selranix.youshengpad2.ui.proscan.beans.SelectEcuItem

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

class SelectEcuAdapter : BaseCommonAdapter<SelectEcuItem>(R.layout.item_ecu_layout) {

    companion object {
        private val TAG: String by lazy { SelectEcuAdapter::class.java.simpleName }
    }
    var onClickEdit: ((  )->Unit)? = null

    /**
     * Empty means no highlighting; any other value is matched case-insensitively against each name
     * when its row is bound.
     */
    var keyString = ""

    /**
     * Returns originString with a color span over each literal match of keyWords, found on
     * locale-lowercased copies of both strings; for example, name "Engine ECU" with key "ecu"
     * gives one span over indices 7 to 10. On any exception the message is logged and the string
     * is returned with whatever spans were set so far.
     */
    private fun getHighLightWord(originString: String, keyWords: String, highLightColor: Int): SpannableString {
        val string = SpannableString(originString)
        try {
            if (!TextUtils.isEmpty(keyWords)) {
                var originLower = originString
                var keyLower = keyWords
                originLower = originLower.lowercase(LanguageManager.currentLocale())
                keyLower = keyLower.lowercase(LanguageManager.currentLocale())
                // the search key is matched literally, not as a regular expression
                val pattern = Pattern.compile(Pattern.quote(keyLower))
                val matcher = pattern.matcher(originLower)
                while (matcher.find()) {
                    val start = matcher.start() // 高亮字段开始index
                    val end = matcher.end() // 高亮字段结束index
                    string.setSpan(
                        ForegroundColorSpan(highLightColor),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        } catch (e: Exception) {
            LogTool.writeDebug(TAG, e.toString())
        }

        return string
    }

    override fun convert(holder: BaseViewHolder, item: SelectEcuItem) {
        super.convert(holder, item)
        val mTvEcuName = holder.getView<TextView>(R.id.tv_ecu_name)
        val mIvChecked = holder.getView<ImageView>(R.id.iv_checked)
        val mTvEdit = holder.getView<TextView>(R.id.tv_edit)
        mTvEcuName.text = item.name
        if (keyString.isNotEmpty()) {
            mTvEcuName.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
            val contentKeyWords = getHighLightWord(item.name, keyString, ColorUtils.getColor(com.talmedex.ysbase.R.color.color_F6D13A))
            mTvEcuName.text = contentKeyWords
        } else {
            mTvEcuName.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
        }

        if (item.isChecked) {
            mIvChecked.setImageResource(com.talmedex.ysbase.R.drawable.icon_checked)
        } else {
            mIvChecked.setImageResource(com.talmedex.ysbase.R.drawable.icon_uncheck)
        }

        // The listener is set again on every bind and passes no item to the callback; a tap only
        // reaches the callback when the edit label is visible.
        mTvEdit.onClick {
            onClickEdit?.invoke()
        }

        // Rows are recycled, so each branch sets the bold flag, line limit, item view state, icon
        // and label visibility, color and size that the other branch changes.
        if (item.id == -102L) {
            mTvEcuName.paint.isFakeBoldText = false
            mTvEcuName.maxLines = 1
            mTvEcuName.ellipsize = TextUtils.TruncateAt.END
            holder.itemView.disable()
            mIvChecked.gone()
            mTvEdit.visible()
            mTvEcuName.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_777777))
            mTvEcuName.textSize = 15F
        } else {
            mTvEcuName.paint.isFakeBoldText = true
            mTvEcuName.maxLines = Int.MAX_VALUE
            holder.itemView.normalAlpha()
            mIvChecked.visible()
            mTvEdit.gone()
            mTvEcuName.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
            mTvEcuName.textSize = 17F
        }


    }
}
