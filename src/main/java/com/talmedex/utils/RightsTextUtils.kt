/*
 * Builds SpannableStrings that mark the first occurrence of a keyword in bold with the
 * color_DDDDDD color, optionally followed by a lock icon, and masks text with asterisks. Both
 * highlight methods go through createSpannable. The icon method then adds one ImageSpan at an
 * offset computed from the same indexOf.
 */
package com.talmedex.utils

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ColorUtils
import com.talmedex.ysbase.R

object RightsTextUtils {
    private fun createSpannable(source: String, keyWord: String): SpannableString {
        val spannableString = SpannableString(source)
        // Only the first occurrence is styled. If keyWord is absent, startIndex is -1 and setSpan
        // rejects the range.
        val startIndex = source.indexOf(keyWord)
        val endIndex = startIndex + keyWord.length
        val foregroundColorSpan =
            ForegroundColorSpan(ColorUtils.getColor(R.color.color_DDDDDD))

        val boldSpan = StyleSpan(Typeface.BOLD)
        spannableString.setSpan(
            foregroundColorSpan,
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(boldSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    fun highlightWord(source: String, keyWord: String): SpannableString {
        return createSpannable(source, keyWord)
    }

    fun highlightWordAndInsertIcon(
        context: Context,
        source: String,
        keyWord: String
    ): SpannableString {
        val spannableString = createSpannable(source, keyWord)
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_lock)
        if (drawable != null) {
            // Uses fixed 18dp square bounds, since ImageSpan draws the drawable at its bounds.
            drawable.setBounds(0, 0, SizeUtils.dp2px(18f), SizeUtils.dp2px(18f))
            val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_CENTER)
            // Skips one character after the keyword. For "VIP #" with keyword "VIP", endIndex is
            // 3, so the icon spans index 4 and is drawn in place of '#'.
            val startIndex = source.indexOf(keyWord) + keyWord.length+1
            val endIndex = startIndex + 1
            spannableString.setSpan(
                imageSpan,
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannableString
    }

    /**
     * 将与第一个单词不同的单词逐字符替换为 *
     */
    fun replaceLettersWithAsterisks(sentence: String): String {
        val words = sentence.split("\\s+".toRegex())

        val processedWords = words.joinToString(" ") { word ->
            if (word == words.first()) {
                word
            } else {
                "*".repeat(word.length)
            }
        }

        return processedWords
    }

    fun coverText(src: String): String {
        if (src.length < 2) return src
        val substring = src.substring(0, 2)
        // Keeps the first two characters: "abcdef" becomes "ab****". Strings shorter than two
        // characters come back unchanged.
        return substring + "*".repeat(src.length - 2)
    }
}
