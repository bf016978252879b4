/*
 * Shows a loading dialog that can't be cancelled from outside, spans the full width, and has an
 * optional caption and a Lottie animation picked by build flavor. setContent only stores the
 * caption in a field, and convertView is the only place that writes it to the view. The caption
 * must therefore be set before the layout is bound, because later calls change nothing on screen.
 */
package com.talmedex.dialog

import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.talmedex.base.BaseConfig
import com.talmedex.base.BaseDialog
import com.talmedex.widget.ViewHolder
import com.talmedex.ysbase.R

class FenveLioLoadingDialog : BaseDialog() {

    companion object {
        private const val TAG = "FenveLioLoadingDialog"
    }

    private var loadingContent: TextView? = null
    private var loadingImage: LottieAnimationView? = null
    private var content: String? = null

    override fun intLayoutId(): Int {
        return R.layout.dialog_fenvelio_loading
    }

    override fun convertView(holder: ViewHolder?, dialog: BaseDialog?) {
        // This sets outside-cancel to false each time the view is bound, after any value a caller
        // passed earlier.
        setCommonOutCancel(false)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        loadingContent = view.findViewById(R.id.loading_content)
        loadingImage = view.findViewById(R.id.loading_image)
        // A null caption leaves the text view as the layout defines it, an empty string hides it,
        // and any other text is shown.
        if (content != null) {
            if (content?.isEmpty() == true) {
                loadingContent?.gone()
            } else {
                loadingContent?.visible()
                loadingContent?.text = content
            }
        }
        // Any flavor starting with "fenvelio", in any case, gets the docker animation.
        if (BaseConfig.FLAVOR.lowercase().startsWith("fenvelio")) {
            loadingImage?.setAnimation("connect/docker_connect_update_progress.json")
        } else {
            loadingImage?.setAnimation("connect/connect_update_progress.json")
        }
    }

    override fun onStart() {
        super.onStart()
    }

    fun setCommonOutCancel(outCancel: Boolean): FenveLioLoadingDialog {
        setOutCancel(outCancel)
        return this
    }

    /**
     * This only stores the text. See convertView for when it is applied.
     */
    fun setContent(content: String) {
        this.content = content
    }

}
