package com.talmedex.ext

import android.text.Spannable
import android.text.SpannableString

/**
 * set span to a part of string
 */
fun SpannableString.setSubStringSpan(subString: String, span: Any): Boolean {
    // Only the first match gets the span, and the inclusive flags make text typed at either end
    // join it.
    return indexOf(subString).run {
        if (this == -1) return false
        setSpan(span, this, this + subString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        true
    }
}
