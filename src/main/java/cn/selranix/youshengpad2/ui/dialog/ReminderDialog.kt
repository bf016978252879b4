/*
 * A reminder dialog with a "don't show again" toggle. Its OK button reports the toggle's state to
 * onOkClickListener and then closes the dialog.
 */
package cn.selranix.youshengpad2.ui.dialog

import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.fenvelio.fenvelio.R
import com.talmedex.base.BaseDialog
import com.talmedex.ext.onClick
import com.talmedex.widget.ViewHolder

class ReminderDialog : BaseDialog() {

    /**
     * dialog 不再提醒
     */
    private var isDontShowAgain = false

    /**
     * Receives the toggle's final state before the dialog is dismissed. If it is unset, OK only
     * closes the dialog.
     */
    var onOkClickListener: ((isDontShowAgain: Boolean) -> Unit)? = null

    override fun intLayoutId(): Int = R.layout.dialog_reminder
    override fun convertView(holder: ViewHolder?, dialog: BaseDialog?) {
        setMargin(45)
        setGravity(Gravity.CENTER)
        setOutCancel(false)
        setDimAmount(0.8f)
        val ll_check = holder?.findView<LinearLayout>(R.id.ll_check)
        val check_icon = holder?.findView<ImageView>(R.id.check_icon)
        val ok = holder?.findView<TextView>(R.id.ok)

        // Each tap on the row flips the flag and swaps the check icon to match the new state.
        ll_check?.onClick {
            isDontShowAgain = !isDontShowAgain
            if (isDontShowAgain) {
                check_icon?.setImageResource(com.talmedex.ysbase.R.drawable.icon_checked)
            } else {
                check_icon?.setImageResource(com.talmedex.ysbase.R.drawable.ic_reminder_check)
            }
        }

        ok?.onClick {
            onOkClickListener?.invoke(isDontShowAgain)
            dismiss()
        }
    }
}
