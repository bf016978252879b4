/*
 * Click helpers for views: a debounced click that drops taps too close to the previous one, a
 * double-tap detector using the system timeout, and layout inflater shortcuts.
 */
package com.talmedex.ext

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration

fun View.layoutInflater(): LayoutInflater = context.layoutInflater()

fun Context.layoutInflater(): LayoutInflater = LayoutInflater.from(this)

/**
 * Time of the latest click seen by any SingleClickListener, so a tap on one view can suppress a
 * quick tap on another.
 */
var lastClickTime = 0L

/**
 * safe(single) click
 *
 * @see [View.setOnClickListener]
 * @see SingleClickListener
 */
fun View.onClick(time: Long = 500, handler: (View) -> Unit) {
    setOnClickListener(object : SingleClickListener(time) {
        override fun onSingleClick(v: View) {
            safeInvoke {
                handler(v)
            }
        }
    })
}

/**
 * double click
 *
 * @see [View.setOnClickListener]
 * @see ViewConfiguration.getDoubleTapTimeout
 */
fun View.onDoubleClick(handler: (View) -> Unit) {
    val doubleTime = ViewConfiguration.getDoubleTapTimeout()
    var downTime = 0L
    setOnClickListener {
        // A click within the system double-tap timeout of the stored time fires the handler;
        // otherwise this click becomes the new starting time.
        if (System.currentTimeMillis() - downTime < doubleTime) {
            handler(it)
        } else {
            downTime = System.currentTimeMillis()
        }
    }
}

/**
 * long click
 */
fun View.onLongClick(handler: (View) -> Boolean) {
    setOnLongClickListener { handler(it) }
}
