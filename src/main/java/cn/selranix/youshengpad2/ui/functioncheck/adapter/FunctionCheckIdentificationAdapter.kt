/*
 * Binds identification rows, whose look depends on the item type. Support items show a coloured
 * dot and a bold name and hide the content text. Text items hide the dot, grey the name and show
 * the content string beside it.
 */
package cn.selranix.youshengpad2.ui.functioncheck.adapter

import android.widget.ImageView
import android.widget.TextView
import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import cn.selranix.youshengpad2.ui.functioncheck.bean.CheckItemType
import cn.selranix.youshengpad2.ui.functioncheck.bean.FunctionCheckItem
import cn.selranix.ysandroidsdk.ysui.AdapterSupport
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R

/**
 * 功能检测列表-识别项
 */
class FunctionCheckIdentificationAdapter : BaseCommonAdapter<FunctionCheckItem>(R.layout.item_identification_function_check) {

    override fun convert(holder: BaseViewHolder, item: FunctionCheckItem) {
        super.convert(holder, item)
        val ivItemIcon = holder.getView<ImageView>(R.id.iv_item_icon)
        val tvItemName = holder.getView<TextView>(R.id.tv_item_name)
        val tvItemContent = holder.getView<TextView>(R.id.tv_item_content)

        tvItemName.text = item.name

        // Each branch sets the visibility of both the icon and the content view, because a
        // recycled view may have last been bound as the other type.
        if(item.type==CheckItemType.supportItem){
            tvItemName.paint.isFakeBoldText = true
            tvItemContent.gone()
            ivItemIcon.visible()
            when(item.support){
                AdapterSupport.SUPPORT->{

                    // 支持
                    ivItemIcon.setImageResource(R.drawable.shape_71c04f_dot)
                    // SUPPORT uses a green dot with a light name. NOT_SUPPORT uses a red dot with
                    // a dark grey name, which marks it visually as unavailable.
                    tvItemName.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
                }
                AdapterSupport.NOT_SUPPORT->{
                    // 不支持
                    ivItemIcon.setImageResource(R.drawable.shape_df3d3e_dot)
                    tvItemName.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_555555))
                }
                else->{
                    // 其他情况按支持显示
                    ivItemIcon.setImageResource(R.drawable.shape_71c04f_dot)
                    tvItemName.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
                }
            }
        }else if(item.type==CheckItemType.supportText){
            ivItemIcon.gone()
            tvItemName.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_999999))
            tvItemContent.visible()
            // Content is shown only for text-type items; item-type rows hide this view instead.
            tvItemContent.text = item.content
        }

    }

}
