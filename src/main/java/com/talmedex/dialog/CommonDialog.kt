/*
 * Builds a message dialog with an icon, title, scrollable content, an image and up to two buttons,
 * configured through chained setters that each return the dialog. The setters store their values
 * in fields and write to the views only when those already exist, so calls made before the layout
 * is bound are remembered. convertView then binds the views, replays the stored values through the
 * same setters and attaches the click handlers, which pass the dialog to the stored listeners.
 */
package com.talmedex.dialog

import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.annotation.Nullable
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.talmedex.base.BaseConfig
import com.talmedex.base.BaseDialog
import com.talmedex.ext.onClick
import com.talmedex.utils.FastClickUtils
import com.talmedex.widget.ViewHolder
import com.talmedex.ysbase.R

class CommonDialog: BaseDialog() {

    @Nullable
    private var mContentView: NestedScrollView? = null

    @Nullable
    private var mContent: TextView? = null

    @Nullable
    private var mTitle: TextView? = null

    @Nullable
    private var mIconImageView: ImageView? = null

    @Nullable
    private var mImage: ImageView? = null

    @Nullable
    private var mTopBtn: TextView? = null

    @Nullable
    private var mBottomBtn: TextView? = null

    @Nullable
    private var title: String? = null

    @Nullable
    private var content: String? = null

    /**
     * A value of 0 means no icon was set; setIconImage ignores 0, so the replay in convertView
     * leaves the icon view untouched.
     */
    private var iconImageRes: Int = 0

    private var imageRes: Int = 0

    @Nullable
    private var topBtnStr: String? = null

    @Nullable
    private var bottomBtnStr: String? = null

    @Nullable
    private var mBottomBtnListener: ((BaseDialog) -> Unit)? = null

    @Nullable
    private var mTopBtnListener: ((BaseDialog) -> Unit)? = null

    /**
     * Views are looked up before the replay below, because each setter only writes to a view that
     * is non-null.
     */
    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        mIconImageView = view.findViewById(R.id.iv_icon)
        mTitle = view.findViewById(R.id.tv_title)

        mContentView = view.findViewById(R.id.content_view)
        mContent = view.findViewById(R.id.tv_content)

        mTopBtn = view.findViewById(R.id.top_btn)
        mBottomBtn = view.findViewById(R.id.bottom_btn)

        mImage = view.findViewById(R.id.iv_image)

        // Apply values that were set before the views existed
        title?.let {
            setTitle(it)
        }
        content?.let {
            setContent(it)
        }
        topBtnStr?.let {
            // Passing the stored listener back keeps it in place, since setTopButton only stores a
            // listener while the button view is still null.
            setTopButton(it, mTopBtnListener)
        }
        bottomBtnStr?.let {
            setBottomButton(it, mBottomBtnListener)
        }
        setImage(imageRes)
        setIconImage(iconImageRes)

        // A tap is dropped when FastClickUtils.isFastClick reports one for the key "dialog", which
        // both buttons share; otherwise the stored listener is called with the dialog, and a null
        // listener makes the tap do nothing.
        mTopBtn?.onClick {
            if (FastClickUtils.isFastClick("dialog")) {
                return@onClick
            }
            mTopBtnListener?.invoke(dialog)
        }

        mBottomBtn?.onClick {
            if (FastClickUtils.isFastClick("dialog")) {
                return@onClick
            }
            mBottomBtnListener?.invoke(dialog)
        }
    }

    override fun intLayoutId(): Int {
        return R.layout.dialog_common_layout
    }

    override fun onStart() {
        super.onStart()
    }

    fun setCommonOutCancel(outCancel: Boolean): CommonDialog {
        setOutCancel(outCancel)
        return this
    }

    fun setCommonGravity(gravity: Int): CommonDialog {
        setGravity(gravity)
        return this
    }

    fun setCommonWidth(width: Int): CommonDialog {
        setWidth(width)
        return this
    }

    /**
     * Hides the title view only if it already exists; before convertView it does nothing and is
     * not remembered, and a later setTitle with text shows it again.
     */
    fun setHiddenTitle(): CommonDialog {
        mTitle?.gone()
        return this
    }

    /**
     * Hides the whole scroll container rather than just the text view, under the same rule as
     * setHiddenTitle.
     */
    fun setHiddenContent(): CommonDialog {
        mContentView?.gone()
        return this
    }

    fun setTitle(title: String): CommonDialog {
        // An empty title is ignored, leaving any earlier title in place.
        if (title.isNotEmpty()) {
            this.title = title
            mTitle?.apply {
                setText(title)
                visible()
                // FenveLio flavors start-align text longer than 50 characters, others longer than
                // 80. A 60-character title is START under FenveLio and CENTER otherwise.
                if (BaseConfig.FLAVOR.lowercase().startsWith("FenveLio", ignoreCase = true)) {
                    if (title.length > 50) {
                        gravity = Gravity.START
                    } else {
                        gravity = Gravity.CENTER

                    }
                } else {
                    if (title.length > 80) {
                        gravity = Gravity.START
                    } else {
                        gravity = Gravity.CENTER

                    }
                }
            }
        }
        return this
    }

    fun setContent(content: String): CommonDialog {
        // An empty string is ignored here as well.
        if (content.isNotEmpty()) {
            this.content = content
            mContent?.apply {
                setText(content)
                visible()
                // Same alignment rule as setTitle: 50 characters for FenveLio flavors, 80
                // otherwise.
                if (BaseConfig.FLAVOR.lowercase().startsWith("FenveLio", ignoreCase = true)) {
                    if (content.length > 50) {
                        gravity = Gravity.START
                    } else {
                        gravity = Gravity.CENTER

                    }
                } else {
                    if (content.length > 80) {
                        gravity = Gravity.START
                    } else {
                        gravity = Gravity.CENTER

                    }
                }
            }
        }
        return this
    }

    fun setIconImage(imgRes: Int = 0): CommonDialog {
        if (imgRes != 0) {
            this.iconImageRes = imgRes
            mIconImageView?.apply {
                setImageResource(imgRes)
                visible()
            }
        }
        return this
    }

    /**
     * Resource 0 is ignored, so the replay with the default 0 leaves the image view as the layout
     * defines it.
     */
    fun setImage(imgRes: Int = 0): CommonDialog {

        if (imgRes != 0) {
            this.imageRes = imgRes
            mImage?.apply {
                setImageResource(imgRes)
                visible()
            }
        }
        return this
    }

    /**
     * Once the button view exists only its text changes and the listener argument is not stored;
     * before that, both text and listener are kept for convertView to apply.
     */
    fun setTopButton(
        btnStr: String,
        listener: ((BaseDialog) -> Unit)?
    ): CommonDialog {
        if (btnStr.isNotEmpty()) {
            if (mTopBtn != null) {
                mTopBtn?.apply {
                    visible()
                    text = btnStr
                }
            } else {
                this.mTopBtnListener = listener
                this.topBtnStr = btnStr
            }
        }
        return this
    }

    /**
     * Follows the same rule as setTopButton for the bottom button and its listener.
     */
    fun setBottomButton(
        btnStr: String,
        listener: ((BaseDialog) -> Unit)?
    ): CommonDialog {
        if (btnStr.isNotEmpty()) {
            if (mBottomBtn != null) {
                mBottomBtn?.apply {
                    visible()
                    text = btnStr
                }
            } else {
                this.mBottomBtnListener = listener
                this.bottomBtnStr = btnStr
            }
        }
        return this
    }
}
