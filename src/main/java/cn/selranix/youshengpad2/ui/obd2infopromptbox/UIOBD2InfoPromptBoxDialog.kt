/*
 * Shows an OBD2 info prompt. Callers set brand, vin, infoItemList and continueClick before the
 * view is built. convertView then copies these into the layout and inflates one row per info item
 * into the list container.
 */
package cn.selranix.youshengpad2.ui.obd2infopromptbox

import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.base.jetpackmvvm.ext.view.onClick
import com.fenvelio.fenvelio.R
import com.talmedex.base.BaseDialog
import com.talmedex.widget.ViewHolder
import java.util.Vector

class UIOBD2InfoPromptBoxDialog : BaseDialog() {
    var continueClick: (() -> Unit)? = null
    var brand: String = ""
    var vin: String = ""
    var infoItemList: Vector<UIOBD2InfoBean> = Vector()
    private lateinit var vinTextView: TextView
    private lateinit var brandTextView: TextView
    private lateinit var infoListLinearLayout: LinearLayout
    private lateinit var continueTextView: TextView

    override fun convertView(holder: ViewHolder?, dialog: BaseDialog?) {
        brandTextView = holder!!.findView<TextView>(R.id.tv_brand)
        vinTextView = holder.findView<TextView>(R.id.tv_vin)
        infoListLinearLayout = holder.findView<LinearLayout>(R.id.info_list)
        continueTextView = holder.findView<TextView>(R.id.btn_continue)

        brandTextView.text = brand
        vinTextView.text = vin

        // continueClick is read at click time, so it may be set later; while it is null the button
        // does nothing.
        continueTextView.onClick {
            continueClick?.invoke()
        }

        // Rows are built only here, so items added to infoItemList after convertView do not
        // appear; three items give three rows.
        for (i in infoItemList) {
            val obd2InfoItem = layoutInflater.inflate(R.layout.dialog_prompt_obd2_info_item, null) as ConstraintLayout
            obd2InfoItem.findViewById<TextView>(R.id.tv_name).text = i.name
            obd2InfoItem.findViewById<TextView>(R.id.tv_value).text = i.value
            infoListLinearLayout.addView(obd2InfoItem)
        }
    }

    override fun intLayoutId(): Int =R.layout.dialog_prompt_obd2_info
}
