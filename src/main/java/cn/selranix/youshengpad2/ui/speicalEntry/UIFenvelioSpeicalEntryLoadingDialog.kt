/*
 * Small centered loading dialog built from dialog_speical_entry_loading. It shows a fixed
 * communication message in tv_text, hides tv_text2, and applies setMargin(45) and setWidth(200),
 * whose units BaseDialog defines.
 */
package cn.selranix.youshengpad2.ui.speicalEntry

import android.view.Gravity
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.base.jetpackmvvm.ext.view.gone
import com.fenvelio.fenvelio.R
import com.talmedex.base.BaseDialog
import com.talmedex.widget.ViewHolder

class UIFenvelioSpeicalEntryLoadingDialog() : BaseDialog() {

    companion object {
        private val TAG by lazy { UIFenvelioSpeicalEntryLoadingDialog::class.java.simpleName }
    }

    private lateinit var text1: TextView
    private lateinit var text2: TextView
    private lateinit var layout: ConstraintLayout

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        setMargin(45)
        setGravity(Gravity.CENTER)
        text1 = holder.findView(R.id.tv_text) as TextView
        text2 = holder.findView(R.id.tv_text2) as TextView
        layout = holder.findView(R.id.content_layout) as ConstraintLayout
        // Only one line of text is used, so the second view is hidden each time the view is built.
        text2.gone()
        text1.text = "Comunication…"
        this.setWidth(200)
    }


    override fun intLayoutId(): Int = R.layout.dialog_speical_entry_loading
}
