/*
 * Binds a menu item to a vertical row. The row shows the item's name, either its icon or a
 * placeholder mark, an optional PRO badge and a fault count. Each visual part is set in both
 * branches of its condition, so a recycled row never shows leftovers from another item.
 */
package cn.selranix.youshengpad2.ui.menulist

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter

import com.base.jetpackmvvm.ext.view.disableAlpha
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.normalAlpha
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R
import com.talmedex.LoginModel
import com.talmedex.config.ConfigLoader

class UIMenuVerticalListAdapter:BaseCommonAdapter<UIMenuItemBean>(R.layout.item_menu_vertical_layout) {
    override fun convert(holder: BaseViewHolder, item: UIMenuItemBean) {
        super.convert(holder, item)
        var itemName = holder.getView<TextView>(R.id.item_name)
        var itemLogo = holder.getView<ImageView>(R.id.item_logo)
        var itemFault = holder.getView<TextView>(R.id.item_fault)
        var isPro = holder.getView<View>(R.id.item_desc)
        var itemMark = holder.getView<View>(R.id.item_mark)
        itemName.text = item.name
        //设置是否禁用 透明度
        if (item.enable){
            holder.itemView.normalAlpha()
        }else{
            holder.itemView.disableAlpha()
        }

        // bChecked sets both the name colour here and, further down, which icon variant
        // ConfigLoader returns.
        if (!item.bChecked){
            itemName.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
        }else{
            itemName.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_D9CC95))
        }

        //设置图标
        if (item.iconName.isNotEmpty()){
            var temp = ConfigLoader.getIconPath(item.iconName, item.bChecked)
            itemLogo.setImageResource(temp)
            itemLogo.visible()
            itemMark.gone()
        }else{
            itemLogo.gone()
            itemMark.visible()
        }

        //设置pro
        //判断是否显示pro标志

        item.isPro?.let {
            if (it){

                //当前是专业版 则不显示
                if (LoginModel.userInfo?.rights == 1){
                    isPro.gone()
                }else{
                    // This cast needs item_desc to be a TextView in the layout.
                    isPro = isPro as TextView
                    isPro.text = "PRO"
                    isPro.visible()
                }

            }else{
                isPro.gone()
            }
        }?: isPro.gone()

        //设置故障
        if (item.faultCount > 0){
            itemFault.text=item.faultCount.toString()
            itemFault.visible()
        }
        else{
            itemFault.gone()
        }
    }


}
