/*
 * Shows a full-width loading dialog with an optional message and an optional Lottie animation
 * loaded from a named asset. setContent and setImageView only store their values and convertView
 * applies them when the view is bound, so values set after that are not shown. The show overrides
 * pass straight through to BaseDialog, while both dismiss paths catch and print any exception
 * instead of letting it propagate.
 */
package com.talmedex.dialog

import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.annotation.Nullable
import com.airbnb.lottie.LottieAnimationView
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.talmedex.base.BaseDialog
import com.talmedex.widget.ViewHolder
import com.talmedex.ysbase.R

class LoadingDialog : BaseDialog() {
    companion object {
        const val TAG = "LoadingDialog"
    }

    @Nullable
    private var loadingImage: LottieAnimationView? = null

    @Nullable
    private var loadingContent: TextView? = null

    @Nullable
    private var content: String? = null

    @Nullable
    private var jsonName: String? = null

    override fun intLayoutId(): Int {
        return R.layout.dialog_loading
    }

    override fun show(manager: FragmentManager?): BaseDialog {
        val show = super.show(manager)
        return show
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        super.showNow(manager, tag)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return super.show(transaction, tag)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun convertView(holder: ViewHolder?, dialog: BaseDialog?) {
        // Touching outside never cancels a loading dialog, since outside cancel is turned off on
        // each bind.
        setCommonOutCancel(false)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        loadingContent = view.findViewById(R.id.loading_content)

        loadingImage = view.findViewById(R.id.loading_image)

        // A null message leaves the text view as laid out; an empty one hides it and any other
        // text shows it.
        if (content != null) {
            loadingContent?.setText(content!!)
            if (content!!.isEmpty()) {
                loadingContent?.gone()
            } else {
                loadingContent?.visible()
            }
        }
        // setAnimation takes the asset name, and a repeatCount of 0 plays the animation once
        // without repeating.
        if (jsonName?.isNotEmpty() == true) {
            loadingImage?.setAnimation(jsonName)
            loadingImage?.repeatCount = 0
            loadingImage?.playAnimation()
        }
    }

    fun setCommonOutCancel(outCancel: Boolean): LoadingDialog {
        setOutCancel(outCancel)
        return this
    }

    fun setImageView(jsonName: String) {
        this.jsonName = jsonName
    }

    fun setContent(content: String) {
        this.content = content
    }
}
