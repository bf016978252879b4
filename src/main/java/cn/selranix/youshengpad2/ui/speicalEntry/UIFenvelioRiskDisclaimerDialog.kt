/*
 * Bottom-anchored, full-width dialog that shows a risk disclaimer picked by its "title" argument.
 * convertView makes the OK button dismiss the dialog and compares the argument with a series of
 * service title strings to choose the matching text. onStart then sizes the window.
 */
package cn.selranix.youshengpad2.ui.speicalEntry

import android.util.DisplayMetrics
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import com.base.jetpackmvvm.ext.view.onClick
import com.fenvelio.fenvelio.R
import com.talmedex.base.BaseDialog
import com.talmedex.widget.ViewHolder

class UIFenvelioRiskDisclaimerDialog : BaseDialog() {

    private val TAG by lazy { UIFenvelioRiskDisclaimerDialog::class.java.simpleName }
    private lateinit var btnOK: TextView
    private lateinit var riskText: TextView


    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        setGravity(Gravity.BOTTOM)
        btnOK = holder.findView(R.id.btn_ok) as TextView
        btnOK.onClick {
            dismiss()
        }

        riskText = holder.findView(R.id.tv_text) as TextView
        // With no arguments, title is null, and a null or unmatched title leaves tv_text as the
        // layout defines it.
        val title = arguments?.getString("title")
        // The comparison is against string resources resolved in the current locale, so callers
        // must pass the same resource text.
        if (title == getString(R.string.service_no_subscribe_electronic_title)) {
            riskText.text = getString(R.string.risk_disclaimer_text_electronic)
        } else if (title == getString(R.string.service_no_subscribe_throttle_title)) {
            riskText.text = getString(R.string.risk_disclaimer_text_throttle)
        } else if (title == getString(R.string.service_no_subscribe_steering_title)) {
            riskText.text = getString(R.string.risk_disclaimer_text_steering)
        } else if (title == getString(R.string.service_no_subscribe_battery_title)) {
            // For the battery title, and the oil title below, no text is set and the dialog
            // dismisses itself at once.
            dismiss()
        } else if (title == getString(R.string.service_no_subscribe_gearbox_title)) {
            riskText.text = getString(R.string.risk_disclaimer_text_gearbox)
        } else if (title == getString(R.string.service_no_subscribe_suspension_title)) {
            riskText.text = getString(R.string.risk_disclaimer_text_suspension)
        } else if (title == getString(R.string.service_no_subscribe_lighting_title)) {
            riskText.text = getString(R.string.risk_disclaimer_text_lighting)
        } else if (title == getString(R.string.service_no_subscribe_oil_title)) {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        setGravity(Gravity.BOTTOM)
        val dm = DisplayMetrics()
        this.requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        // The window spans the full screen width and wraps its content height.
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun intLayoutId(): Int = R.layout.dialog_risk_disclaimer
}
