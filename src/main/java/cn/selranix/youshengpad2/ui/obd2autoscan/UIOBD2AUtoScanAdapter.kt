/*
 * Binds fault-code entries into rows that all share one layout, filling the code, state and
 * description text and deciding whether the frozen and help areas show. The adapter creates the
 * holder, and the holder reads its entry by position at bind time. The views are looked up once
 * per holder and reused on every later bind.
 */
package cn.selranix.youshengpad2.ui.obd2autoscan

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import cn.selranix.youshengpad2.adapter.LauncherRecyclerViewAdapter
import cn.selranix.youshengpad2.ui.dtclist.UIDTCListBean
import com.fenvelio.fenvelio.R

class UIOBD2AUtoScanAdapter(private val mContext: Context) :
    LauncherRecyclerViewAdapter<UIDTCListBean>(mContext) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType is ignored, so every row gets the same holder and layout.
        return LinearViewHolder()
    }

    inner class LinearViewHolder :
        ViewHolder(R.layout.item_ui_obd2_template_fault_code_list) {
        private val codeNumTv:TextView = itemView.findViewById(R.id.tv_fault_code)
        private val codeStatusTv:TextView = itemView.findViewById(R.id.tv_state)
        private val codeDespTv:TextView = itemView.findViewById(R.id.tv_explain)
        private val operateLayout:LinearLayout = itemView.findViewById(R.id.layout_operate)
        private val frozenView:LinearLayout = itemView.findViewById(R.id.frozen_view)
        private val helpView:LinearLayout = itemView.findViewById(R.id.help_view)
        private val searchView:LinearLayout = itemView.findViewById(R.id.search_view)

        /**
         * When getItem returns null the row keeps whatever it showed before. Empty strings show as
         * a dash instead of blank text.
         */
        override fun onBindView(position: Int) {
            getItem(position)?.run {
                codeNumTv.setText(if(TextUtils.isEmpty(this.strFaultCode)) "—" else strFaultCode)
                codeStatusTv.setText(if(TextUtils.isEmpty(this.strState)) "—" else strState)
                codeDespTv.setText(if(TextUtils.isEmpty(this.strCodeDesp)) "—" else strCodeDesp)
                frozenView.visibility = if(this.bFreeze) View.VISIBLE else View.GONE
                // The help area hides whenever bFreeze and bGuide are both true, even if bHelp is
                // set; otherwise it follows bHelp. Example: bFreeze true, bGuide false and bHelp
                // true shows it, while bFreeze true, bGuide true and bHelp true hides it.
                helpView.visibility = if(this.bFreeze && this.bGuide){
                    View.GONE
                }else{
                    if(this.bHelp) View.VISIBLE else View.GONE
                }
            }
        }

    }

}
