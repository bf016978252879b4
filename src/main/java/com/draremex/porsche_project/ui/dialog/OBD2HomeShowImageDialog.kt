/*
 * A centered popup that shows a caller-supplied drawable with a close icon. Callers set the
 * drawable and the two callbacks before the dialog is shown. convertView then binds both image
 * views and calls initData to apply them. Tapping either image runs its callback and then
 * dismisses.
 */
package com.draremex.porsche_project.ui.dialog

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.ImageView
import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.draremex.porsche_project.R
import com.talmedex.base.BaseDialog
import com.talmedex.widget.ViewHolder

class OBD2HomeShowImageDialog : BaseDialog() {


    companion object {
        private val TAG by lazy { OBD2HomeShowImageDialog::class.java.simpleName }
    }

    var closeClick: (() -> Unit)? = null

    var contentClick: (() -> Unit)? = null

    /**
     * Read once in initData, so assigning it after the view is built does not change the image
     * shown.
     */
    var drawable: Drawable? = null

    @SuppressLint("SetTextI18n")
    private fun initData() {
        contentImageView?.setImageDrawable(drawable)
        contentImageView?.clickNoRepeat {
            contentClick?.invoke()
            dismiss()
        }
        closeImageView?.clickNoRepeat {
            closeClick?.invoke()
            dismiss()
        }
    }

    var contentImageView: ImageView? = null

    var closeImageView: ImageView? = null

    override fun intLayoutId(): Int {
        return R.layout.dialog_obd2_home_image_news
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        setMargin(45)
        contentImageView = holder.findView(R.id.iv_content)
        closeImageView = holder.findView(R.id.iv_close)
        setGravity(Gravity.CENTER)
        // Must follow the two findView calls, because initData works through those fields. If
        // either is still null, its setup is skipped.
        initData()
    }

}
