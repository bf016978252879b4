/*
 * Shows a full-screen, bottom-anchored success dialog that plays the frame animation set as the
 * background of the promotions_anim view and then dismisses itself after three seconds.
 * convertView sets width, starts the animation and schedules the dismissal, and onStart resizes
 * the window.
 */
package com.draremex.porsche_project.ui.dialog

import android.graphics.drawable.AnimationDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.draremex.porsche_project.R
import com.talmedex.base.BaseDialog
import com.talmedex.widget.ViewHolder

class PromotionsSuccessDialog : BaseDialog() {
    override fun convertView(holder: ViewHolder?, dialog: BaseDialog) {
        setOutCancel(false)
        // Width is 80% of the screen width in dp, e.g. a 1080 px screen at density 3 gives 360 dp
        // and a width of 288.
        setWidth((SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()) * 0.8).toInt())

        val animationDrawable: AnimationDrawable = holder?.findView<View>(R.id.promotions_anim)?.background as AnimationDrawable
        animationDrawable.start()
        // One-shot makes the frame sequence stop on its last frame instead of looping.
        animationDrawable.isOneShot = true

        // dismissAllowingStateLoss avoids an exception if the host's state was saved during the
        // 3000 ms wait.
        ThreadUtils.runOnUiThreadDelayed({
            dialog.dismissAllowingStateLoss()
        }, 3000)
    }

    override fun intLayoutId(): Int = R.layout.dialog_promotions_success

    override fun onStart() {
        super.onStart()
        // The dialog and its window exist by onStart, so these non-null assertions hold there.
        val dialogWindow = dialog!!.window!!
        val lp = dialogWindow.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        dialogWindow.attributes = lp
        dialog?.setCanceledOnTouchOutside(true)
    }
}
