/*
 * Builds a two-button prompt dialog through chained setters that return the same instance. Before
 * the layout is bound, the setters store the title, content, button texts and listeners in fields.
 * convertView then finds the views and replays those values. Once the views exist, the same
 * setters write to the views directly. Each button click passes through FastClickUtils before it
 * runs its listener, with the dialog as the receiver, so a listener can call dismiss().
 */
package com.draremex.porsche_project.ui.dialog

import android.view.Gravity
import android.widget.TextView
import cn.selranix.logtool.LogTool
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.draremex.porsche_project.R
import com.talmedex.base.BaseDialog
import com.talmedex.utils.FastClickUtils
import com.talmedex.widget.ViewHolder

class CommonPromptDialog() : BaseDialog() {

    private var mTitle: TextView? = null
    private var mContent: TextView? = null
    private var mTopBtn: TextView? = null
    private var mBottomBtn: TextView? = null
    private var title: String? = null
    private var content: String? = null
    private var topBtnStr: String? = null
    private var mTopBtnListener: (BaseDialog.() -> Unit)? = null
    private var mBottomBtnListener: (BaseDialog.() -> Unit)? = null
    private var bottomBtnStr: String? = null

    override fun intLayoutId(): Int {
        return R.layout.dialog_common_layout
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        // These lookups use the fragment's root view, not the holder.
        mTitle = view.findViewById<TextView>(R.id.tv_title)
        mContent = view.findViewById<TextView>(R.id.tv_content)
        mTopBtn = view.findViewById<TextView>(R.id.top_btn)
        mBottomBtn = view.findViewById<TextView>(R.id.bottom_btn)
        title?.let {
            setTitle(it)
        }
        content?.let {
            setContent(it)
        }
        topBtnStr?.let {
            setTopButton(it, mTopBtnListener)
        }
        bottomBtnStr?.let {
            setBottomButton(it, mBottomBtnListener)
        }
        // Both buttons share the "dialog" key, so when isFastClick returns true for a tap on one
        // button, that tap is dropped. The listener is read at click time, so the last stored
        // value is the one that runs.
        mTopBtn?.onClick {
            if (FastClickUtils.isFastClick("dialog")) return@onClick
            mTopBtnListener?.invoke(dialog)
        }
        mBottomBtn?.onClick {
            if (FastClickUtils.isFastClick("dialog")) return@onClick
            mBottomBtnListener?.invoke(dialog)
        }
    }

    override fun dismiss() {
        super.dismiss()
        LogTool.writeDebug(TAG, "dismiss()")

    }

    fun setTitle(title: String): CommonPromptDialog {
        // An empty string is ignored: neither the stored value nor the view changes.
        if (title.isNotEmpty()) {
            this.title = title
            mTitle?.let {
                it.text = title
                it.visible()
            }
        }
        return this
    }

    fun setContent(content: String): CommonPromptDialog {
        if (content.isNotEmpty()) {
            this.content = content
            mContent?.let {
                it.text = content
                it.visible()
                // Long text is left-aligned and short text is centered. For example, a
                // 120-character message gets Gravity.LEFT, and a 30-character one gets CENTER.
                if(content.length > 80){
                    it.gravity = Gravity.LEFT
                }else{
                    it.gravity = Gravity.CENTER
                }
            }
        }
        return this
    }

    fun setTopButton(
        btnStr: String,
        listener: (BaseDialog.(
        ) -> Unit)?
    ): CommonPromptDialog {
        if (btnStr.isNotEmpty()) {
            // When the view already exists, only the text and visibility are set, and the listener
            // argument is not stored. When called before binding, only the text and listener are
            // stored, for convertView to apply.
            mTopBtn?.let {
                it.visible()
                it.text = btnStr
            } ?: let {
                mTopBtnListener = listener
                topBtnStr = btnStr
            }
        }
        return this
    }

    fun setBottomButton(
        btnStr: String,
        listener: (BaseDialog.(
        ) -> Unit)?
    ): CommonPromptDialog {
        if (btnStr.isNotEmpty()) {
            // This follows the same rule as setTopButton: the listener is stored only while the
            // button view is still null.
            mBottomBtn?.let {
                it.visible()
                it.text = btnStr
            } ?: let {
                mBottomBtnListener = listener
                bottomBtnStr = btnStr
            }
        }
        return this
    }

    fun setCommonWidth(width: Int): CommonPromptDialog {
        setWidth(width)
        return this
    }

    fun setCommonOutCancel(outCancel: Boolean): CommonPromptDialog {
        setOutCancel(outCancel)
        return this
    }

    fun setCommonGravity(gravity: Int): CommonPromptDialog {
        setGravity(gravity)
        return this
    }

    override fun onStart() {
        super.onStart()
    }

    companion object {
        /**
         * The tag is the class's simple name, computed once on first use.
         */
        private val TAG: String by lazy {
            CommonPromptDialog::class.java.simpleName
        }

    }

}
