/*
 * Runs a full-screen, non-cancelable dialog through the device update flow. onCreateView inflates
 * the layout and caches its views. onStart routes the update button to the listener's update() and
 * sizes the window to fill the screen. The caller then switches states: updateNeedUpdateObd loops
 * a progress animation and hides the button. updateNeedUpdateObdFail plays a failure animation
 * once and turns the button into a retry that calls tryAgain. updateNeedUpdateObdSuccess plays a
 * success animation once, then calls afterFinishUpdateDialog and dismisses. The views stay null
 * until onCreateView runs, so state calls made before then change no views.
 */
package com.draremex.porsche_project.ui.dialog

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.airbnb.lottie.LottieAnimationView
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.fragment.UpdateObdClickListener

class UpdateObdDialog : DialogFragment() {

    /**
     * Set in onCreateView; before that it is null and the safe calls below do nothing.
     */
    var updateAnimation : LottieAnimationView? = null
    var activationAnimation: LottieAnimationView? = null
    var tips : TextView? = null
    var updateBtn : TextView? = null
    private var updateObdClickListener: UpdateObdClickListener? = null


    @SuppressLint("MissingInflatedId")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialogView = inflater.inflate(R.layout.dialog_update_obd, container, false)
        // Back presses and outside taps cannot close the dialog. In this class, dismissal happens
        // only when the success animation ends.
        isCancelable = false
        updateAnimation = dialogView.findViewById(R.id.update_animation)
        activationAnimation = dialogView.findViewById(R.id.activation_animation)
        tips = dialogView.findViewById(R.id.tips)
        updateBtn = dialogView.findViewById(R.id.update)
        // The button is reset to full opacity and enabled every time the view is created.
        updateBtn?.alpha = 1.0f
        updateBtn?.let {
            it.isEnabled = true
        }
        return dialogView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before DialogFragment builds its dialog, for the
        // full-screen style to apply.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)

    }

    override fun onStart() {
        super.onStart()
        // This is bound in onStart because updateBtn has been set by onCreateView by then.
        updateBtn?.onClick {
            updateObdClickListener?.update()
        }

        dialog?.window?.let {
            val layoutParams = it.attributes
            // MATCH_PARENT in both directions makes the window cover the whole screen, so the
            // bottom gravity has no visible effect on its position.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.gravity = Gravity.BOTTOM
            it.attributes = layoutParams
        }
    }

    fun setUpdateObdClickListener(updateObdClickListener: UpdateObdClickListener) {
        this.updateObdClickListener = updateObdClickListener
    }

    fun updateNeedUpdateObd(){
        activationAnimation?.visibility = View.GONE
        updateAnimation?.visibility = View.VISIBLE
        // INVISIBLE keeps the button's layout space, unlike GONE, so the surrounding views do not
        // shift during the update.
        updateBtn?.visibility = View.INVISIBLE
        tips?.text = StringUtils.getString(R.string.updating_take_time)
        // ThreadUtils.runOnUiThread runs the block at once when already on the main thread and
        // otherwise posts it there.
        ThreadUtils.runOnUiThread {
            updateAnimation?.let {
                // An infinite repeat keeps the progress animation looping until the fail or
                // success state loads a different animation.
                it.repeatCount = ValueAnimator.INFINITE
                it.setAnimation("update_cycle.json")
                it.playAnimation()
            }
        }
    }

    fun updateNeedUpdateObdFail(){
        updateBtn?.visibility = View.VISIBLE
        updateBtn?.text = StringUtils.getString(R.string.try_again)
        tips?.text = StringUtils.getString(R.string.device_update_fail)
        ThreadUtils.runOnUiThread {
            updateAnimation?.let {
                // A repeat count of 0 plays the failure animation exactly once.
                it.repeatCount = 0
                it.setAnimation("update_fail.json")
                it.playAnimation()
            }
        }
        // In the failed state, a click calls tryAgain on the listener instead of update.
        updateBtn?.onClick {
            updateObdClickListener?.tryAgain()
        }
    }

    fun updateNeedUpdateObdSuccess(){
        updateBtn?.visibility = View.INVISIBLE
        tips?.text = StringUtils.getString(R.string.device_update_success)
        ThreadUtils.runOnUiThread {
            updateAnimation?.let {
                it.repeatCount = 0
                it.setAnimation("update_success.json")
                it.playAnimation()
            }
        }
        // The listener fires on every frame. A fraction of 0.5 does nothing, and only the final
        // frame at exactly 1f notifies the listener and then dismisses the dialog.
        updateAnimation?.addAnimatorUpdateListener {
            if (it.animatedFraction == 1f){
                updateObdClickListener?.afterFinishUpdateDialog()
                dismiss()
            }
        }
    }


}
