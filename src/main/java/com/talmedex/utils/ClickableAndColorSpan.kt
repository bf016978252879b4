/*
 * Makes text clickable by passing taps to the given lambda, and paints it in the given color
 * instead of the link color.
 */
package com.talmedex.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableAndColorSpan(private val click: ((View) -> Unit), private val color: Int) : ClickableSpan() {

    override fun onClick(widget: View) = click.invoke(widget)

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
    }
}
