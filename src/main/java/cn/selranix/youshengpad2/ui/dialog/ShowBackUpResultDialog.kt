/*
 * Shows the result of a backup or recovery run in a full-screen dialog that the user cannot
 * dismiss. The caller runs show with a numeric state after the view exists. show fills the title,
 * tip text, icon, step list and the two buttons, and it stores the state and whether only some
 * items failed. onStart connects the buttons to the registered listener and hands both stored
 * values to the first one. Success and cancel states close the dialog by themselves three seconds
 * later.
 */
package cn.selranix.youshengpad2.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.fenvelio.fenvelio.R
import com.talmedex.ysbase.R as BaseR
import com.facebook.R as FacebookR

/**
 * Every view field stays null until onCreateView runs. Any show call before that changes nothing
 * on screen and schedules no auto-dismiss, because all view access goes through safe calls.
 */
class ShowBackUpResultDialog : DialogFragment() {
    var title: TextView? = null
    var icon: ImageView? = null
    var tips: TextView? = null
    var btnDone: TextView? = null
    var btnTryAgain: TextView? = null
    var stepContainer: View? = null
    var stepTitle: TextView? = null
    var step1: TextView? = null
    var step2: TextView? = null

    private var twoButtonClickListener: ButtonClickListener? = null
    /**
     * Starts at 2 and is replaced on every show call. The first button reports this value, so a
     * click before any show call reports 2.
     */
    var state: Int = 2
    /**
     * Only the state 1 branch with isAllFail false sets this to true. Every other call to show
     * resets it to false.
     */
    var isBackupSomeError = false

    /**
     * The click lambdas read this field at click time, so the listener can be set or replaced at
     * any point before a click.
     */
    fun setTwoButtonClickListener(twoButtonClickListener: ButtonClickListener) {
        this.twoButtonClickListener = twoButtonClickListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only works before the dialog is built, which is why it is called in onCreate.
        setStyle(STYLE_NO_TITLE, BaseR.style.FullScreenDialog)
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View =
            inflater.inflate(R.layout.dialog_backup_result, container, false)
        // Back presses and outside touches are ignored. The dialog only closes through the timed
        // dismissals in show or through whatever the listener does.
        this.isCancelable = false
        // The title and icon ids come from the Facebook library's R class. If the inflated layout
        // lacks them, findViewById returns null and those views are skipped without any error.
        title = view.findViewById(FacebookR.id.title)
        icon = view.findViewById(FacebookR.id.icon)
        tips = view.findViewById(R.id.tips)
        btnDone = view.findViewById(R.id.done)
        btnTryAgain = view.findViewById(R.id.btn_try_again)

        stepTitle = view.findViewById(R.id.step_title)
        step1 = view.findViewById(R.id.step1)
        step2 = view.findViewById(R.id.step2)

        stepContainer = view.findViewById(R.id.step_container)

        return view
    }

    override fun onStart() {
        super.onStart()
        // The lambdas read state and isBackupSomeError only when clicked, so they always pass the
        // values from the latest show call.
        btnDone?.onClick { twoButtonClickListener?.firstButtonClick(state, isBackupSomeError) }
        btnTryAgain?.onClick { twoButtonClickListener?.secondButtonClick() }
        // If the dialog has no window, the sizing step is skipped, but the click handlers above
        // are already attached.
        val window = dialog?.window ?: return
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        // The window already fills the screen, so bottom gravity only matters if the window ends
        // up smaller than its parent.
        params.gravity = Gravity.BOTTOM
        window.attributes = params
    }

    /**
     * 设置状态
     * @param state 0-备份完成  1-备份有失败  2-备份取消  3-恢复完成  4-恢复失败  5-备份加载失败  
     * @param isRecovery 当状态为备份取消时，区分是备份取消还是恢复取消，true-恢复取消， false-备份取消
     */
    fun show(
        state: Int,
        isAllFail: Boolean,
        fault: Int = 0,
        isRecovery: Boolean = false,
    ) {
        // The state is stored before the branch, so the first button reports it even for codes
        // that no branch handles.
        this.state = state
        // The when expression gives the flag's value. Each branch updates the views and then ends
        // with that branch's boolean.
        isBackupSomeError = when (state) {
            0 -> {
                title?.text = StringUtils.getString(R.string.backup)
                tips?.text = StringUtils.getString(R.string.backup_completed)
                btnDone?.visibility = View.GONE
                btnTryAgain?.visibility = View.GONE
                icon?.setImageResource(BaseR.drawable.ic_backup_success)
                stepContainer?.visibility = View.GONE
                // This posts to the fragment's root view; with no view, nothing is scheduled.
                // dismissAllowingStateLoss avoids the exception a normal dismiss would throw if
                // state has already been saved after the delay.
                view?.postDelayed({
                    dismissAllowingStateLoss()
                }, 3000)
                false
            }

            1 -> {
                title?.text = StringUtils.getString(R.string.backup)
                // isAllFail is only read here. Both cases show a try-again button; all-failed
                // labels the first button as cancel, and partial failure labels it as save.
                when (isAllFail) {
                    true -> {
                        tips?.text =
                            StringUtils.getString(R.string.backup_completed)
                        btnDone?.visibility = View.VISIBLE
                        btnTryAgain?.visibility = View.VISIBLE
                        btnDone?.text = StringUtils.getString(R.string.cancel)
                        btnTryAgain?.text =
                            StringUtils.getString(R.string.try_again)
                        icon?.setImageResource(BaseR.drawable.ic_backup_success)
                        stepContainer?.visibility = View.VISIBLE
                        stepTitle?.visibility = View.VISIBLE
                        stepTitle?.text = StringUtils.getString(R.string.backup_all_fail_title)
                        step1?.text = StringUtils.getString(R.string.backup_tips1)
                        step2?.text =
                            StringUtils.getString(R.string.backup_all_fail_title_step2)
                        false
                    }

                    false -> {
                        tips?.text =
                            StringUtils.getString(R.string.backup_completed)
                        btnDone?.visibility = View.VISIBLE
                        btnTryAgain?.visibility = View.VISIBLE
                        btnDone?.text = StringUtils.getString(R.string.save)
                        btnTryAgain?.text =
                            StringUtils.getString(R.string.try_again)
                        icon?.setImageResource(BaseR.drawable.ic_backup_success)
                        stepContainer?.visibility = View.VISIBLE
                        stepTitle?.visibility = View.VISIBLE
                        stepTitle?.apply {
                            // SpanUtils applies a style to the piece appended just before it, so
                            // only the count is tinted. For example, fault 3 gives the there_are
                            // text, then " 3 " in the accent color, then the partial-failure
                            // title. create() writes the result into stepTitle.
                            SpanUtils.with(this)
                                .append(StringUtils.getString(R.string.there_are))
                                .append(" $fault ")
                                .setForegroundColor(ColorUtils.getColor(BaseR.color.color_ac7149))
                                .append(StringUtils.getString(R.string.backup_some_fail_title))
                                .create()
                        }
                        step1?.text = StringUtils.getString(R.string.backup_tips1)
                        step2?.text = StringUtils.getString(R.string.backup_tips2)
                        true
                    }
                }
            }

            // isRecovery is only read here. It picks the recovery or backup title and cancel text.
            2 -> {
                if (isRecovery) {
                    title?.text = StringUtils.getString(R.string.recovery)
                    tips?.text = StringUtils.getString(R.string.recovery_cancel)
                } else {
                    title?.text = StringUtils.getString(R.string.backup)
                    tips?.text = StringUtils.getString(R.string.backup_cancel)
                }
                btnDone?.visibility = View.GONE
                btnTryAgain?.visibility = View.GONE

                // This is the only branch that uses the cancel icon. The other auto-closing
                // branches show the success icon.
                icon?.setImageResource(BaseR.drawable.ic_back_up_cancel)
                stepContainer?.visibility = View.GONE
                view?.postDelayed({
                    dismissAllowingStateLoss()
                }, 3000)
                false
            }

            3 -> {
                title?.text = StringUtils.getString(R.string.recovery)
                tips?.text = StringUtils.getString(R.string.recovery_completed)
                btnDone?.visibility = View.GONE
                btnTryAgain?.visibility = View.GONE
                icon?.setImageResource(BaseR.drawable.ic_backup_success)
                stepContainer?.visibility = View.GONE
                view?.postDelayed({
                    dismissAllowingStateLoss()
                }, 3000)
                false
            }

            // fault is used only here and in the partial-backup branch. If the caller leaves it at
            // its default, the title reads " 0 ".
            4 -> {
                title?.text = StringUtils.getString(R.string.recovery)
                tips?.text = StringUtils.getString(R.string.recovery_failed)
                btnDone?.visibility = View.VISIBLE
                btnTryAgain?.visibility = View.VISIBLE
                btnDone?.text = StringUtils.getString(R.string.cancel)
                btnTryAgain?.text =
                    StringUtils.getString(R.string.try_again)
                icon?.setImageResource(R.drawable.ic_cw)
                stepContainer?.visibility = View.VISIBLE
                stepTitle?.visibility = View.VISIBLE
                stepTitle?.apply {
                    SpanUtils.with(this)
                        .append(StringUtils.getString(R.string.there_are))
                        .append(" $fault ")
                        .setForegroundColor(ColorUtils.getColor(BaseR.color.color_ac7149))
                        .append(StringUtils.getString(R.string.recovery_fail_tips_title))
                        .create()
                }

                step1?.text = StringUtils.getString(R.string.recovery_fail_step1)
                step2?.text = StringUtils.getString(R.string.recovery_fail_step2)
                false
            }

            // The step list is shown, but its title is hidden, so only the two step lines appear.
            // Any stepTitle text left over from an earlier call stays but is not visible.
            5 -> {
                title?.text = StringUtils.getString(R.string.backup)
                tips?.text = StringUtils.getString(R.string.backup_load_failed)
                btnDone?.visibility = View.VISIBLE
                btnTryAgain?.visibility = View.VISIBLE
                btnDone?.text = StringUtils.getString(R.string.cancel)
                btnTryAgain?.text = StringUtils.getString(R.string.try_again)
                icon?.setImageResource(R.drawable.ic_cw)
                stepContainer?.visibility = View.VISIBLE
                stepTitle?.visibility = View.GONE
                step1?.text = StringUtils.getString(R.string.backup_load_failed_step1)
                step2?.text = StringUtils.getString(R.string.backup_load_failed_step2)
                false
            }

            else -> false
        }
    }
}
