/*
 * Full-screen dialog that walks a caller through activating a plan. The caller sets a
 * PlanActivationClickListener, shows the dialog, and fills in the plan name and validity days with
 * updatePlanActivation. It then reports the outcome with updateActivationSuccess or
 * updateActivationFailed. Tapping the update button forwards to activation(), and every dismissal
 * reaches the listener's dismiss(), whether it comes from the out view, back/outside, or the
 * success animation finishing. All view references are set only in onCreateView and used through
 * safe calls, so update calls made earlier change nothing.
 */
package com.draremex.porsche_project.ui.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import cn.selranix.logtool.LogTool
import com.airbnb.lottie.LottieAnimationView
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.fragment.PlanActivationClickListener
import com.talmedex.ysnetwork.entity.ObdDetail

class PlanActivationDialog : DialogFragment() {
    companion object {
        private val TAG by lazy { PlanActivationDialog::class.java.simpleName }
    }

    /**
     * When null, taps and dismissals go unreported.
     */
    private var planActivationClickListener: PlanActivationClickListener? = null

    var validityName: TextView? = null
    var planName: TextView? = null
    var activationAnimation: LottieAnimationView? = null
    var tips: TextView? = null
    var updateBtn: TextView? = null
    var validityContainer: View? = null
    var planContainer: View? = null
    var out: View? = null

    /**
     * The field is read at click or dismiss time, not when the handler is wired, so setting it
     * after onStart still takes effect.
     */
    fun setPlanActivationClickListener(planActivationClickListener: PlanActivationClickListener) {
        this.planActivationClickListener = planActivationClickListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(
            R.layout.dialog_plan_activation, container,
            false
        )

        // Allows back and outside-touch dismissal, which also passes through onDismiss.
        this.isCancelable = true

        validityName = root.findViewById(R.id.validity_name)
        planName = root.findViewById(R.id.plan_name)
        activationAnimation = root.findViewById(R.id.activation_animation)
        tips = root.findViewById(R.id.tips)
        updateBtn = root.findViewById(R.id.update)
        validityContainer = root.findViewById(R.id.validity_container)
        planContainer = root.findViewById(R.id.plan_container)
        out = root.findViewById(R.id.out)


        out?.setOnClickListener {
            this.dismiss()
        }
        // The button starts opaque and enabled; updateActivationSuccess later dims it to 0.2 and
        // disables it.
        updateBtn?.alpha = 1f
        updateBtn?.isEnabled = true
        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Called after super, for every dismissal path.
        planActivationClickListener?.dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Wired in onStart, so the handler is set again each time the dialog starts.
        updateBtn?.onClick {
            planActivationClickListener?.activation()
        }
        dialog?.window?.let { window ->
            window.attributes = window.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
                gravity = Gravity.BOTTOM
            }
        }
    }

    /**
     * Reveals the animation, plan and validity areas and resets the button. For example, days = 30
     * shows "30days".
     */
    fun updatePlanActivation(obdDetail: ObdDetail) {


        activationAnimation?.visibility = View.VISIBLE
        planContainer?.visibility = View.VISIBLE
        validityContainer?.visibility = View.VISIBLE
        updateBtn?.text = StringUtils.getString(R.string.activate)
        planName?.text = obdDetail.name

        validityName?.text = "${obdDetail.days}days"
        updateBtn?.alpha = 1f
        updateBtn?.isEnabled = true
    }

    /**
     * The tips text and button state are set on the calling thread, while the animation is set and
     * played on the UI thread. A repeatCount of 0 plays the animation once.
     */
    fun updateActivationSuccess(obdDetail: ObdDetail) {
        tips?.text = StringUtils.getString(R.string.activate_success)
        ThreadUtils.runOnUiThread {
            activationAnimation?.repeatCount = 0
            activationAnimation?.setAnimation("plan_activated_success/data.json")
            activationAnimation?.setImageAssetsFolder("plan_activated_success/images")
            activationAnimation?.playAnimation()

            // Dismisses once the animation reaches its final frame, where animatedFraction is
            // exactly 1f. A new listener is added on every call.
            activationAnimation?.addAnimatorUpdateListener {
                if (it.animatedFraction == 1f) {
                    LogTool.writeBluetooth(TAG, "animation updateActivationSuccess")
                    this.dismiss()
                }
            }
        }

        // With alpha 0.2 and the button disabled, further taps do not reach activation().
        updateBtn?.alpha = 0.2f
        updateBtn?.isEnabled = false

    }

    /**
     * Plays the failure animation once and keeps the dialog open. The button is relabelled "try
     * again" and stays enabled, so a tap calls activation() again.
     */
    fun updateActivationFailed(obdDetail: ObdDetail) {
        tips?.text = StringUtils.getString(R.string.activate_fail)
        ThreadUtils.runOnUiThread {
            activationAnimation?.repeatCount = 0
            activationAnimation?.setAnimation("plan_activated_fail/data.json")
            activationAnimation?.setImageAssetsFolder("plan_activated_fail/images")
            activationAnimation?.playAnimation()
        }

        updateBtn?.text = StringUtils.getString(R.string.try_again)
    }
}
