/*
 * Builds a Dialog around a given view, stretches its window to fill the screen with no decor
 * padding, and ties back-press and outside-touch cancellation to one flag. The shorter overload
 * only forwards here with a fixed style.
 */
package com.talmedex.ext

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import androidx.annotation.StyleRes
import com.talmedex.ysbase.R

/**
 * create a dialog with view, using the translucent no-title style
 */
fun createDialog(
    context: Context,
    view: View,
    cancel: Boolean = true
): Dialog {
    return createDialog(context, view, cancel, R.style.Translucent_NoTitle)
}

/**
 * create a dialog with view
 */
fun createDialog(
    context: Context,
    view: View,
    cancel: Boolean = true,
    @StyleRes style: Int
): Dialog {
    return Dialog(context, style).apply {
        setContentView(view)
        window?.apply {
            safeInvoke {
                decorView.setPadding(0, 0, 0, 0)
                (attributes).apply {
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.MATCH_PARENT
                }.let {
                    // Assigning the edited params back to the window is what makes the width and
                    // height change take effect.
                    attributes = it
                }
            }
        }
        setCancelable(cancel)
        setCanceledOnTouchOutside(cancel)
    }
}
