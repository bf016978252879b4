/*
 * Binds UIDTCListBean rows into a RecyclerView list and shows or hides each column and operation
 * icon. The constructor flags set the default visibility of the code, state and description texts
 * and of the frozen and help icons. When a row's bean is present, its own bFreeze, bGuide and
 * bHelp then decide the two icons. Empty text fields are shown as a dash.
 */
package cn.selranix.youshengpad2.ui.dtclist

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import cn.selranix.youshengpad2.adapter.LauncherRecyclerViewAdapter

import com.fenvelio.fenvelio.R

class UIDTCListAdapter(
    private val mContext: Context,
    val hasName: Boolean,
    val hasCodeNum: Boolean,
    val hasCodeStatus: Boolean,
    val hasCodeDesp: Boolean,
    val hasOperateFrozen: Boolean,
    val hasOperateGuide: Boolean,
    val hasOperateHelp: Boolean,
    val hasOperateRepair: Boolean,
    val bLongStatusText: Boolean
) :
    LauncherRecyclerViewAdapter<UIDTCListBean>(mContext) {
    /**
     * True when any of the frozen, guide or help operations is enabled; repair is not included.
     */
    var hasOperate: Boolean = hasOperateFrozen || hasOperateGuide || hasOperateHelp

    inner class LinearViewHolder : ViewHolder(R.layout.item_ui_template_fault_code_list) {

        private val codeNumTv: TextView = itemView.findViewById(R.id.tv_fault_code)
        private val codeStatusTv: TextView = itemView.findViewById(R.id.tv_state)
        private val codeDespTv : TextView = itemView.findViewById(R.id.tv_explain)
        private val operateLayout : LinearLayout = itemView.findViewById(R.id.layout_operate)
        private val frozenView : LinearLayout = itemView.findViewById(R.id.frozen_view)
        private val helpView : LinearLayout = itemView.findViewById(R.id.help_view)
        private val searchView : LinearLayout = itemView.findViewById(R.id.search_view)

        /**
         * Visibility is set again from the flags on every bind, because a recycled holder still
         * carries the state of the row it last showed.
         */
        override fun onBindView(position: Int) {
            codeNumTv.visibility = if(hasCodeNum) View.VISIBLE else View.GONE
            codeStatusTv.visibility = if(hasCodeStatus) View.VISIBLE else View.GONE
            codeDespTv.visibility = if(hasCodeDesp) View.VISIBLE else View.GONE


            frozenView.visibility = if(hasOperateFrozen) View.VISIBLE else View.GONE
            helpView.visibility = if(hasOperateHelp) View.VISIBLE else View.GONE

            // If getItem returns null, the texts keep their old values and the icons keep the
            // flag-based visibility set above.
            val item = getItem(position)
            // Here the per-item flags override the column flags. The help icon hides when the item
            // has both bFreeze and bGuide, or has no bHelp, so bFreeze=true, bGuide=false,
            // bHelp=true shows it.
            item?.let {
                codeNumTv.text = if(TextUtils.isEmpty(item.strFaultCode)) "—" else item.strFaultCode
                codeStatusTv.text = if(TextUtils.isEmpty(item.strState)) "—" else item.strState

                codeDespTv.text = if(TextUtils.isEmpty(item.strCodeDesp)) "—" else item.strCodeDesp

                //根据是否支持冻结帧 来显示
                frozenView.visibility = if(it.bFreeze) View.VISIBLE else View.GONE
                //根据是否支持求助 且是否支持冻结帧 共同决定是否显示求助图标
                helpView.visibility = if((it.bFreeze && it.bGuide)||!it.bHelp) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Every view type gets the same LinearViewHolder layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return LinearViewHolder()
    }


}
