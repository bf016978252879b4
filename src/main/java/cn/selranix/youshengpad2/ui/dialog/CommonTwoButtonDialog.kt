/*
 * A two-button confirmation dialog that shows a title and a message and passes each button tap to
 * an optional callback. The constructor takes the title, the message, the right-button text and
 * the left-button text, in that order. convertView binds the views and fills them, and
 * reloadContent sets the message and sizes the scroll area to fit it. Chained setters store the
 * gravity and the callbacks. The gravity is read only while convertView runs, but each callback is
 * looked up when its button is tapped.
 */
package cn.selranix.youshengpad2.ui.dialog

import android.text.StaticLayout
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import com.fenvelio.fenvelio.R
import com.talmedex.base.BaseDialog
import com.talmedex.utils.FastClickUtils
import com.talmedex.widget.ViewHolder

class CommonTwoButtonDialog(
    private var mTitle: String,
    private var mContent: String,
    private var mRightBtnText: String,
    private var mLeftBtnText: String
) : BaseDialog(), FuncEngineDialogInterface {

    /**
     * The value -1 means no gravity was set, so the layout's own alignment of the message is kept.
     */
    private var gravity = -1

    private var mLeftBtnClickListener: ((dialog: BaseDialog) -> Unit)? = null

    private var mRightBtnClickListener: ((dialog: BaseDialog) -> Unit)? = null

    private lateinit var contentTv: TextView
    private lateinit var scrollview: NestedScrollView
    private lateinit var button1: TextView
    private lateinit var button2: TextView
    /**
     * Counts how many lines the text wraps to with the message view's paint at its maxWidth,
     * without drawing it. contentTv must already be bound.
     */
    private fun getLineCount(text: String): Int {
        val builder = StaticLayout.Builder.obtain(text, 0, text.length, contentTv.paint, contentTv.maxWidth)
        return builder.build().lineCount
    }

    /**
     * The params are assigned back to each button so that the new margins are applied.
     */
    private fun resetButtonTopMargin(margin: Int) {
        val layoutParams1 = button1.layoutParams as ConstraintLayout.LayoutParams
        val layoutParams2 = button2.layoutParams as ConstraintLayout.LayoutParams

        layoutParams1.topMargin = margin
        layoutParams2.topMargin = margin

        button1.layoutParams = layoutParams1
        button2.layoutParams = layoutParams2
    }

    /**
     * With more than five lines, the scroll area is capped at 316 px and the buttons get a 24 px
     * margin; otherwise the area wraps its content and the margin is 50 px. For example, six lines
     * give 316 and 24, while exactly five give wrap and 50.
     */
    private fun resetLayout(content: String) {
        val layoutParams = scrollview.layoutParams

        if (this.getLineCount(content) > 5) {
            layoutParams.height = 316
            resetButtonTopMargin(24)
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            resetButtonTopMargin(50)
        }

        scrollview.layoutParams = layoutParams
    }


    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        setOutCancel(false)

        contentTv = holder.findView(R.id.tv_content)
        scrollview = holder.findView(R.id.scrollview)
        button1 = holder.findView(R.id.tv_one)
        button2 = holder.findView(R.id.tv_two)

        if (!mTitle.isNullOrEmpty()) {
            holder.setText2(R.id.tv_title, mTitle)
        }

        if (!mContent.isNullOrEmpty()) {
            reloadContent(mContent)
        }

        if (mRightBtnText.isNotEmpty()) {
            holder.setText2(R.id.tv_one, mRightBtnText)
        }

        if (mLeftBtnText.isNotEmpty()) {
            holder.setText2(R.id.tv_two, mLeftBtnText)
        }



        // tv_one shows the right-button text and runs the right callback. A tap that
        // FastClickUtils flags under the "dialog" key is dropped. With no callback set, the tap
        // does nothing, so closing the dialog is left to the callback.
        holder.setOnClickListener2(R.id.tv_one) {
            if (FastClickUtils.isFastClick("dialog")) {
                return@setOnClickListener2
            }
            mRightBtnClickListener?.invoke(dialog)
        }

        holder.setOnClickListener2(R.id.tv_two) {
            if (FastClickUtils.isFastClick("dialog")) {
                return@setOnClickListener2
            }
            mLeftBtnClickListener?.invoke(dialog)
        }

        if (gravity != -1) {
            holder.findView<TextView>(R.id.tv_content).gravity = gravity
        }
    }

    override fun intLayoutId(): Int {
        return R.layout.dialog_common_two_button
    }

    /**
     * Can be called again to replace the message after the dialog is shown. Calling it before
     * convertView has bound contentTv throws, because the field is lateinit.
     */
    override fun reloadContent(content: String) {
        contentTv.text = content
        resetLayout(content)
    }

    /**
     * Takes effect only if it is called before convertView runs.
     */
    fun setContentGravity(gravity: Int): CommonTwoButtonDialog {
        this.gravity = gravity
        return this
    }

    fun setLeftBtnClickListener(mLeftBtnClickListener: (dialog: BaseDialog) -> Unit): CommonTwoButtonDialog {
        this.mLeftBtnClickListener = mLeftBtnClickListener
        return this
    }

    fun setRightBtnClickListener(mRightBtnClickListener: (dialog: BaseDialog) -> Unit): CommonTwoButtonDialog {
        this.mRightBtnClickListener = mRightBtnClickListener
        return this
    }
}
