/*
 * Builds a prompt dialog with a title, content, a logo and two optional buttons, configured
 * through setters that return the dialog for chaining. Setters may run before the views are bound:
 * the values are kept in fields, and convertView replays them once the views are found. After
 * binding, setters write straight to the views. Each button click passes a fast-click check and
 * then calls its stored listener with the dialog.
 */
package com.draremex.porsche_project.ui.dialog

import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.draremex.porsche_project.R
import com.talmedex.base.BaseDialog
import com.talmedex.utils.FastClickUtils
import com.talmedex.widget.ViewHolder

class PromptSpecialDialog : BaseDialog() {

    private var mTitle: TextView? = null
    private var mContent: TextView? = null
    private var mTopBtn: TextView? = null
    private var mBottomBtn: TextView? = null
    private var mLogo: ImageView? = null

    private var title: String? = null
    private var content: String? = null
    private var topBtnStr: String? = null
    private var bottomBtnStr: String? = null
    private var mTopBtnListener: ((v: BaseDialog) -> Unit)? = null
    private var mBottomBtnListener: ((v: BaseDialog) -> Unit)? = null

    /**
     * A value of 1 selects the unavailable logo; every other value selects the default logo.
     */
    private var promptType = 0

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        mTitle = view.findViewById(R.id.tv_prompt_title)
        mContent = view.findViewById(R.id.tv_content)
        mTopBtn = view.findViewById(R.id.top_btn)
        mBottomBtn = view.findViewById(R.id.bottom_btn)
        mLogo = view.findViewById(R.id.iv_logo)

        // Replays values set before the views existed; since the views are now bound, these calls
        // only update text and visibility.
        title?.let { setTitle(it) }
        content?.let { setContent(it) }
        topBtnStr?.let { setTopButton(it, mTopBtnListener) }
        bottomBtnStr?.let { setBottomButton(it, mBottomBtnListener) }

        mTopBtn?.onClick {
            // A click flagged by the fast-click check is dropped without calling the listener.
            if (FastClickUtils.isFastClick("dialog")) return@onClick
            mTopBtnListener?.invoke(dialog)
        }

        mBottomBtn?.onClick {
            if (FastClickUtils.isFastClick("dialog")) return@onClick
            mBottomBtnListener?.invoke(dialog)
        }
        if (promptType == 1) {
            mLogo?.setImageResource(R.drawable.ic_img_spec_unavailable)
        } else {
            mLogo?.setImageResource(R.drawable.ic_img_spec)
        }
    }

    override fun intLayoutId(): Int = R.layout.dialog_prompt_special

    fun setCommonWidth(width: Int): PromptSpecialDialog {
        setWidth(width)
        return this
    }

    fun setCommonOutCancel(outCancel: Boolean): PromptSpecialDialog {
        setOutCancel(outCancel)
        return this
    }

    fun setCommonGravity(gravity: Int): PromptSpecialDialog {
        setGravity(gravity)
        return this
    }

    /**
     * An empty title is ignored, keeping any earlier title and the view's current visibility.
     */
    fun setTitle(title: String): PromptSpecialDialog {
        if (title.isNotEmpty()) {
            this.title = title
            mTitle?.run {
                text = title
                visible()
            }
        }
        return this
    }

    fun setContent(content: String): PromptSpecialDialog {
        if (content.isNotEmpty()) {
            this.content = content
            mContent?.run {
                text = content
                visible()
                // Long content is left-aligned: 81 characters gives LEFT, 80 gives CENTER.
                if (content.length > 80) {
                    gravity = Gravity.LEFT
                } else {
                    gravity = Gravity.CENTER
                }
            }
        }
        return this
    }

    fun setTopButton(btnStr: String, listener: ((v: BaseDialog) -> Unit)?): PromptSpecialDialog {
        if (btnStr.isNotEmpty()) {
            // run returns Unit, which is non-null, so the elvis branch runs only while mTopBtn is
            // still null. Only then are the string and listener stored for convertView to use.
            mTopBtn?.run {
                visible()
                text = btnStr
            } ?: also {
                mTopBtnListener = listener
                topBtnStr = btnStr
            }
        }
        return this
    }

    fun setBottomButton(btnStr: String, listener: ((v: BaseDialog) -> Unit)?): PromptSpecialDialog {
        if (btnStr.isNotEmpty()) {
            // Follows the same pattern as the top button: the label and listener are stored only
            // before the bottom button view is bound.
            mBottomBtn?.run {
                visible()
                text = btnStr
            } ?: also {
                mBottomBtnListener = listener
                bottomBtnStr = btnStr
            }
        }
        return this
    }

    fun setPromptType(type:Int) : PromptSpecialDialog {
        promptType = type
        return this
    }
}
