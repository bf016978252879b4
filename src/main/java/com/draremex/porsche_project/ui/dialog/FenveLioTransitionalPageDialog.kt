/*
 * Shows a full-screen, top-anchored page with a title bar, two collapsible text items that expand
 * in place, and a button that closes it. The window's size, transparent background and focus flag
 * are set in onStart, once the dialog and its window exist. convertView then wires the views it
 * finds in the holder.
 */
package com.draremex.porsche_project.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.weight.TitleBarFenveLio
import com.talmedex.base.BaseDialog
import com.talmedex.widget.ViewHolder

class FenveLioTransitionalPageDialog : BaseDialog() {

    init {
        theme = R.style.FullScreenDialog
    }

    override fun intLayoutId(): Int = R.layout.dialog_transitional_page

    override fun onStart() {
        super.onStart()

        // Both non-null assertions throw if the dialog or its window is missing; onStart runs
        // after the dialog has been created.
        val dialog = dialog!!
        val window = dialog.window!!
        val windowParams = window.attributes
        windowParams.gravity = Gravity.TOP
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        windowParams.width = -1           /*设置大小*/
        windowParams.height = -1          /*设置大小*/
        window.attributes = windowParams

        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // 不可聚焦
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        this.dialog?.setCanceledOnTouchOutside(true)

    }

    override fun convertView(holder: ViewHolder?, dialog: BaseDialog) {

        setOutCancel(false)


        holder!!.findView<TitleBarFenveLio>(R.id.title_bar).run {
            setTitle(R.string.app_fenvelio_one_cilck_mods)
            setBackImageListener {
                this@FenveLioTransitionalPageDialog.dismiss()
            }
        }

        val itemMore1 = holder.findView<TextView>(R.id.item_more1)
        val itemShadow1 = holder.findView<ImageView>(R.id.item_shadow1)
        val itemTx1 = holder.findView<TextView>(R.id.item_tx1)
        // Expanding is one-way: the more link and its shadow are hidden and maxLines is raised to
        // Integer.MAX_VALUE so the whole text shows. Item 2 repeats this with its own views.
        itemMore1.setOnClickListener {
            //展开全文
            itemMore1.visibility = View.GONE
            itemShadow1.visibility = View.GONE

            itemTx1.maxLines = Integer.MAX_VALUE
        }
        val itemMore2 = holder.findView<TextView>(R.id.item_more2)
        val itemShadow2 = holder.findView<ImageView>(R.id.item_shadow2)
        val itemTx2 = holder.findView<TextView>(R.id.item_tx2)
        itemMore2.setOnClickListener {
            //展开全文
            itemMore2.visibility = View.GONE
            itemShadow2.visibility = View.GONE
            itemTx2.maxLines = Integer.MAX_VALUE
        }

        holder.findView<TextView>(R.id.btn_well_note).setOnClickListener {
            this@FenveLioTransitionalPageDialog.dismiss()
        }

        val txItem3 = holder.findView<TextView>(R.id.item_tx3)
        val txItem4 = holder.findView<TextView>(R.id.item_tx4)

        // Items 3 and 4 are filled in code so that each string gets the same fixed leading
        // character and a space.
        txItem3.text = "\ua537 ${StringUtils.getString(R.string.transitional_page_mod_tx3)}"
        txItem4.text = "\ua537 ${StringUtils.getString(R.string.transitional_page_mod_tx4)}"

    }

}
