/*
 * A self-inflating layout that shows a Lottie animation for one of three activation states. The
 * try-again and feedback buttons appear only in the failure state. Every constructor inflates the
 * layout, then looks up the child views and wires their clicks to callbacks stored in fields.
 * Callers drive it with the companion status codes and may hide the whole view with onDismiss.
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

class FuncActivateView: ConstraintLayout {

    companion object {
        const val TAG = "FuncActivateView"

        /**
         * Status codes accepted by setActivateStatus; any other value is only logged and leaves
         * the current animation and buttons unchanged.
         */
        const val activating = 10

        const val activate_success = 11

        const val activate_fail = 12
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) :super(context,attrs){
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :super(context,attrs,defStyleAttr){
        init(context)
    }

    /**
     * Inflating with attachToRoot true adds the layout's views as children of this view, which
     * must happen before initView finds them by id.
     */
    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_func_activate, this, true)

        initView()
    }

    private lateinit var activateAnimation: LottieAnimationView

    private lateinit var tryAgainBtn: TextView

    private lateinit var feedbackBtn: TextView

    private var mTryAgainBtnListener: (()->Unit)? = null
    private var mFeedbackBtnListener: (()->Unit)? = null

    /**
     * Handlers read the listener fields at click time, so a listener set or cleared later takes
     * effect without rewiring, and a null listener makes the click do nothing.
     */
    private fun initListener() {
        tryAgainBtn.onClick {
            mTryAgainBtnListener?.let { it() }
        }
        feedbackBtn.onClick {
            mFeedbackBtnListener?.let { it() }
        }
    }

    private fun initView() {
        activateAnimation = findViewById(R.id.activate_animation)
        tryAgainBtn = findViewById(R.id.btn_try_again)
        feedbackBtn = findViewById(R.id.btn_feedback)
        initListener()
    }

    /**
     * Only hides this view; setActivateStatus does not make it visible again.
     */
    fun onDismiss() {
        gone()
    }

    fun setActivateStatus(status: Int) {
        LogTool.writeDebug(TAG,"setActivateStatus:"+status)
        when(status) {
            activating -> {
                // The animation json and its images folder are swapped together so the frames
                // match the loaded animation.
                activateAnimation.setAnimation("activating/data.json")
                activateAnimation.setImageAssetsFolder("activating/images")
                activateAnimation.loop(true)
                activateAnimation.playAnimation()
                tryAgainBtn.gone()
                feedbackBtn.gone()
            }
            activate_success -> {
                activateAnimation.setAnimation("activated_success/data.json")
                activateAnimation.setImageAssetsFolder("activated_success/images")
                // Setting repeatCount to 0 stops the looping left by the activating state, so this
                // animation plays once.
                activateAnimation.repeatCount = 0
                activateAnimation.playAnimation()
                tryAgainBtn.gone()
                feedbackBtn.gone()
            }
            activate_fail -> {
                activateAnimation.setAnimation("activated_fail/data.json")
                activateAnimation.setImageAssetsFolder("activated_fail/images")
                activateAnimation.repeatCount = 0
                activateAnimation.playAnimation()
                tryAgainBtn.visible()
                feedbackBtn.visible()
            }
        }
    }

    fun setTryAgainButton(listener: (()->Unit)?) {
        mTryAgainBtnListener = listener
    }

    fun setFeedbackButton(listener: (()->Unit)?) {
        mFeedbackBtnListener = listener
    }
}
