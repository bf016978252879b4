/*
 * Binds each UIButtonBean to a row of item_diag_button_layout, showing either a ProgressButton or
 * a plain LinearLayout button. The choice depends on the bean's buttonType and progress. convert
 * first picks an effective style, where type 3 falls back to type 2 whenever the list holds more
 * than one item. It then sets which view is visible, its background and its text color. Last, it
 * applies row state shared by every type: tag, enabled flag, dimmed alpha, title and icon.
 */
package cn.selranix.youshengpad2.ui.bottomview

import android.text.TextPaint
import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import cn.selranix.youshengpad2.common.view.ProgressButton
import cn.selranix.youshengpad2.ui.button.UIButtonBean

import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R

class UIButtonNewAdapter : BaseCommonAdapter<UIButtonBean>(R.layout.item_diag_button_layout) {

    companion object {
        const val TAG = "UIButtonNewAdapter"
    }

    private fun adjustTvTextSize(tv: TextView, maxWidth: Int, text: String) {
        val ava = maxWidth - tv.paddingLeft - tv.paddingRight
        if (ava <= 0) return
        val sTextPaint = TextPaint(tv.paint)
        var textSize = sTextPaint.textSize
        while (sTextPaint.measureText(text) > ava) {
            textSize--
            sTextPaint.textSize = textSize
        }
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    override fun convert(holder: BaseViewHolder, item: UIButtonBean) {
        super.convert(holder, item)
        val progressButton = holder.getView<ProgressButton>(R.id.progress_button)
        val btnLayout = holder.getView<LinearLayout>(R.id.normal_button)
        val btnIcon = holder.getView<ImageView>(R.id.btn_icon)
        val btnName = holder.getView<TextView>(R.id.btn_name)
        var btnType = item.buttonType
        //多个按钮时，单一样式改为普通样式
        if (btnType == 3 && data.size > 1) {
            // Example: buttonType 3 with data.size 2 renders as type 2 (dark background, light
            // text, optional icon), while with data.size 1 it keeps the yellow style.
            btnType = 2
        }
        when (btnType) {
            3 -> {
                progressButton.gone()
                btnLayout.visible()
                btnLayout.setBackgroundResource(com.talmedex.ysbase.R.drawable.shape_rect_r8_f6d13a_press_background)
                btnName.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_222222))
            }
            // Example: progress 50 shows the ProgressButton reading "title 50%", while progress 0,
            // 100 or any value outside 1..99 shows the plain yellow button.
            1 -> {
                //仪表条区域样式
                if (item.progress in 1..99) {
                    //当进度值的区间值：1-99，显示ProgressButton样式按钮，即当进度值处于加载中，显示这种，显示格式：title + progress + %
                    progressButton.setText("${item.title} ${item.progress}%")
                    progressButton.visible()
                    btnLayout.gone()
                } else {
                    //否则显示正常的按钮样式
                    progressButton.setText(item.title)
                    progressButton.gone()
                    btnLayout.visible()
                    btnLayout.setBackgroundResource(com.talmedex.ysbase.R.drawable.shape_rect_r8_f6d13a_press_background)
                    btnName.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_222222))
                }
                // Set in both cases, so the ProgressButton keeps the current value even while it
                // is hidden.
                progressButton.progress = item.progress
            }
            2 -> {
                progressButton.gone()
                btnLayout.visible()
                btnLayout.setBackgroundResource(com.talmedex.ysbase.R.drawable.shape_rect_r8_3b3b3b_background_pressed)
                btnName.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
                // Here -1 marks "no icon", but the shared check after the when decides the final
                // icon visibility again for every type.
                if (item.buttonIcon != -1) {
                    btnIcon.visible()
                    btnIcon.setImageResource(item.buttonIcon)
                } else {
                    btnIcon.gone()
                }
            }
        }

        // Everything from here on runs after the when, so it applies to every button type.
        holder.itemView.tag = item.id
        holder.itemView.isEnabled = item.enable
        progressButton.isEnabled = item.enable
        // Disabled rows are dimmed to 40% opacity on both button views, whichever one is currently
        // visible.
        progressButton.alpha = if (item.enable) 1f else 0.4f
        btnLayout.isEnabled = item.enable
        btnLayout.alpha = if (item.enable) 1f else 0.4f
        btnName.text = item.title
        // Only positive resource ids show an icon, so 0 and -1 both hide it, and this result
        // replaces the icon choice made in the type 2 branch.
        if (item.buttonIcon > 0) {
            btnIcon.visible()
            btnIcon.setImageResource(item.buttonIcon)
        } else {
            btnIcon.gone()
        }
    }
}
