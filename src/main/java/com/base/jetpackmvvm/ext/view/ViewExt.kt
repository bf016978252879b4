/*
 * View helpers for visibility, enabled state, opacity and click throttling, with Java-callable
 * wrappers.
 */
package com.base.jetpackmvvm.ext.view

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.enable() {
    isEnabled = true
}

fun View.disable() {
    isEnabled = false
}

/**
 * Full opacity, the look of an active control.
 */
fun View.normalAlpha() {
    alpha = 1f
}

/**
 * Half opacity, the look of an inactive control.
 */
fun View.disableAlpha() {
    alpha = 0.5f
}

/**
 * Click listener that drops clicks on this view coming less than interval ms after its last
 * accepted click (interval 0 lets every click through).
 */
fun View.onClick(interval: Long = 500, action: (view: View) -> Unit) {
    // Each call keeps its own lastTime, so throttling is per listener: with interval 500, clicks
    // at 1000, 1300 and 1600 ms run, are dropped and run.
    var lastTime = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastTime >= interval) {
            lastTime = now
            action(it)
        }
    }
}

/**
 * Last accepted clickNoRepeat click, shared by all views, so one tap cannot trigger two actions.
 */
private var lastNoRepeatClickTime = 0L

/**
 * Click listener that drops any clickNoRepeat click (on any view) coming less than interval ms
 * after the last accepted one.
 */
fun View.clickNoRepeat(interval: Long = 500, action: (view: View) -> Unit) {
    // Checks the shared time, so a tap on one view blocks taps on every other clickNoRepeat view
    // for interval ms.
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastNoRepeatClickTime >= interval) {
            lastNoRepeatClickTime = now
            action(it)
        }
    }
}

/**
 * Named with Of because a top-level visible(view) and the extension View.visible() would both
 * compile to visible(View).
 */
@JvmName("visibleOf")
fun visible(view: View) = view.visible()

@JvmName("goneOf")
fun gone(view: View) = view.gone()

@JvmName("normalAlphaOf")
fun normalAlpha(view: View) = view.normalAlpha()

@JvmName("disableAlphaOf")
fun disableAlpha(view: View) = view.disableAlpha()
