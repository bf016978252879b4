/*
 * Shows a Lottie animation for one of three activation states and forwards taps on two buttons to
 * callbacks the caller supplies. Every constructor runs init, which inflates the layout, looks up
 * the child views and then wires the click handlers, so the lateinit fields are set before any
 * public method can run. Callers register callbacks with the setter methods and drive the display
 * by passing the companion constants to setActivateStatus.
 */
package com.draremex.porsche_project.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.selranix.logtool.LogTool
import com.airbnb.lottie.LottieAnimationView
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.draremex.porsche_project.R

class FenveLioFuncActivateView : ConstraintLayout {

    companion object {
        const val TAG = "FenveLioFuncActivateView"
        /**
         * Status codes that setActivateStatus accepts; it logs any other value and changes
         * nothing.
         */
        const val activating = 10
        const val activate_success = 11
        const val activate_fail = 12
    }

    private lateinit var activateAnimation: LottieAnimationView
    private lateinit var tryAgainBtn: TextView
    private lateinit var feedbackBtn: TextView
    /**
     * The click handlers read these at tap time, so a listener set after init still takes effect,
     * and null makes a tap do nothing.
     */
    private var mTryAgainBtnListener: (() -> Unit)? = null
    private var mFeedbackBtnListener: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        init(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        // attachToRoot true places the inflated children directly under this ConstraintLayout,
        // which the findViewById calls in initView rely on.
        LayoutInflater.from(context)
            .inflate(R.layout.layout_fenvelio_func_activate, this,true)

        initView()
    }

    private fun initView() {
        activateAnimation = findViewById(R.id.activate_animation)
        tryAgainBtn = findViewById(R.id.btn_try_again)
        feedbackBtn = findViewById(R.id.btn_feedback)

        initListener()
    }

    private fun initListener() {
        tryAgainBtn.onClick {
            mTryAgainBtnListener?.invoke()
        }

        feedbackBtn.onClick {
            mFeedbackBtnListener?.invoke()
        }
    }

    fun onDismiss() {
        gone()
    }

    fun setActivateStatus(tempStatus: Int) {
        LogTool.writeDebug(TAG, "setActivateStatus:$tempStatus")
        when (tempStatus) {
            activating -> {
                activateAnimation.setAnimation("activate/docker_activate_loop.json")
                // Set together with the JSON so that Lottie can resolve the animation's image
                // assets.
                activateAnimation.setImageAssetsFolder("activate/images")
                activateAnimation.loop(true)
                activateAnimation.playAnimation()
                tryAgainBtn.gone()
                feedbackBtn.gone()
            }

            activate_success -> {
                activateAnimation.setAnimation("activate/docker_activate_successful.json")
                activateAnimation.setImageAssetsFolder("activate/images")
                // A repeatCount of 0 plays the result animation once and undoes the looping that
                // the activating branch set on this same view.
                activateAnimation.repeatCount = 0
                activateAnimation.playAnimation()
                tryAgainBtn.gone()
                feedbackBtn.gone()
            }

            activate_fail -> {
                activateAnimation.setAnimation("activate/docker_activate_failed.json")
                activateAnimation.setImageAssetsFolder("activate/images")
                activateAnimation.repeatCount = 0
                activateAnimation.playAnimation()
                // Only the failure state calls visible() on the retry and feedback buttons.
                tryAgainBtn.visible()
                feedbackBtn.visible()
            }

            else -> {}
        }
    }

    fun setTryAgainButton(listener: (() -> Unit)?) {
        mTryAgainBtnListener = listener
    }

    fun setFeedbackButton(listener: (() -> Unit)?) {
        mFeedbackBtnListener = listener
    }
}
