/*
 * Binds OBD2 data-stream rows into a RecyclerView through BaseDifferAdapter, whose diff callback
 * matches rows by PID and redraws them when listed fields change. On each bind, value and unit go
 * through ConversionUnit, and each falls back to the item's raw string when its key is missing.
 * The value text or a lock icon is shown depending on demo mode and the logged-in user's rights.
 * Text colour follows valueIsInRange, and isShowPid hides or shows the PID on every row.
 */
package cn.selranix.youshengpad2.ui.obd2datastream

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.ysandroidsdk.YSSDKAndroidHelper
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ColorUtils
import com.draremex.porsche_project.databinding.ItemObd2DataStreamLayoutBinding
import com.chad.library.adapter4.BaseDifferAdapter
import com.fenvelio.fenvelio.R
import com.talmedex.LoginModel

class UIOBD2DataStreamAdapter :
    BaseDifferAdapter<UIOBD2DataStreamItemBean, UIOBD2DataStreamAdapter.VH>(
        UIOBD2DataStreamItemBeanDiffCallback()
    ) {

    /**
     * Read only during bind, so a change shows on rows only after they are rebound.
     */
    var isShowPid = false

    override fun onBindViewHolder(holder: VH, position: Int, item: UIOBD2DataStreamItemBean?) {

        if (item == null) return
        holder.binding.apply {

            this.tvPid.text = item.strPid
            this.tvDescription.text = item.strDescription

            //单位转换
            val value = item.strValue
            val unit = item.strUnit
            val props = YSSDKAndroidHelper.getInstance().ConversionUnit(unit, value)
            // The two keys fall back separately: a map with "strValue" but no "strUnitName" shows
            // the converted value with the original unit.
            val strUnit = props["strUnitName"] ?: item.strUnit
            val strValue = props["strValue"] ?: item.strValue

            val userInfo = LoginModel.userInfo
            // Both branches set both views, because recycled holders keep the visibility left by
            // the previous row.
            if (UIMainFragment.isDemo || userInfo == null || userInfo.hasRights()) {
                this.tvValue.visible()
                ivLock.gone()
                this.tvValue.text = "${strValue}${strUnit}"
            } else {
                this.tvValue.gone()
                ivLock.visible()
            }
            //是否设置颜色
            if (item.valueIsInRange) {
                this.tvValue.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
            } else {
                this.tvValue.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_DC7E4C))
            }
            if (isShowPid) {
                tvPid.visible()
            } else {
                tvPid.gone()
            }
        }
    }

    /**
     * The default binding inflates with attachToParent false; RecyclerView attaches the root
     * itself.
     */
    class VH(
        parent: ViewGroup,
        val binding: ItemObd2DataStreamLayoutBinding = ItemObd2DataStreamLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    class UIOBD2DataStreamItemBeanDiffCallback : DiffUtil.ItemCallback<UIOBD2DataStreamItemBean>() {
        override fun areItemsTheSame(
            oldItem: UIOBD2DataStreamItemBean, newItem: UIOBD2DataStreamItemBean
        ): Boolean {
            // Rows are the same row exactly when strPid matches, so two items sharing a PID are
            // treated as one row.
            return oldItem.strPid == newItem.strPid
        }
        override fun areContentsTheSame(
            oldItem: UIOBD2DataStreamItemBean,
            newItem: UIOBD2DataStreamItemBean
        ): Boolean {
            // id is not compared, so a change of id alone does not redraw. valueIsInRange is
            // covered because strValue and rangeValue are compared.
            if (oldItem.strPid != newItem.strPid) return false
            if (oldItem.strDescription != newItem.strDescription) return false
            if (oldItem.strValue != newItem.strValue) return false
            if (oldItem.strUnit != newItem.strUnit) return false
            if (oldItem.rangeValue != newItem.rangeValue) return false
            if (oldItem.isNormal != newItem.isNormal) return false
            if (oldItem.isSelect != newItem.isSelect) return false
            return true
        }
    }
}
