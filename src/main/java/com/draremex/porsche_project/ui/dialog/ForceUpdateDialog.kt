/*
 * Shows a dialog that cannot be cancelled from outside, with a list of update notes and one button
 * that opens an app-store page. convertView sizes the dialog, looks up its views and wires the
 * button to jumpGooglePlay. showUpdateContent fills the list and uses recyclerView, which
 * convertView assigns, so it must run after the view is built. jumpGooglePlay takes the download
 * address from ClientInitShare.clientInitBean when one is present and falls back to a fixed store
 * page otherwise.
 */
package com.draremex.porsche_project.ui.dialog

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.adapter.FeatureTipsAdapter
import com.talmedex.base.BaseDialog
import com.talmedex.widget.ViewHolder
import com.talmedex.ysnetwork.entity.ClientInitShare

class ForceUpdateDialog : BaseDialog() {

    protected var mAdapter: FeatureTipsAdapter? = null

    private lateinit var recyclerView: RecyclerView

    private lateinit var submitBtn: TextView

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        // Width is 0.8 times the value returned by SizeUtils.px2dp(ScreenUtils.getScreenWidth()), truncated to Int.
        setWidth((SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()) * 0.8).toInt())
        setOutCancel(false)
        setDimAmount(0.8f)
        recyclerView = holder.findView(R.id.recycler_view)
        submitBtn = holder.findView(R.id.submit_btn)
        submitBtn.onClick {
            jumpGooglePlay()
        }
    }

    override fun intLayoutId(): Int {
        return R.layout.dialog_force_update
    }

    fun showUpdateContent(content: String) {
        // Each line of the text becomes one list item; "a\nb\n" gives ["a", "b", ""], so a
        // trailing newline adds an empty item and empty content gives one empty item.
        val strings = content.split("\n")
        // A new adapter is created on every call and replaces any earlier one, so repeated calls
        // do not add to the previous list.
        mAdapter = FeatureTipsAdapter(context)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mAdapter
        mAdapter!!.notifyDataSetChanged(strings)
    }

    private fun jumpGooglePlay() {
        val intent = Intent(Intent.ACTION_VIEW)
        val clientInitBean = ClientInitShare.clientInitBean
        // The fixed store page is used when there is no init data or when its android_download is
        // empty; otherwise the server-supplied address is opened as given.
        if (clientInitBean == null) {
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.fenvelio.fenvelio")
        } else {
            if (clientInitBean.android_download.isEmpty()) {
                intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.fenvelio.fenvelio")
            } else {
                intent.data = Uri.parse(clientInitBean.android_download)
            }
        }



        // resolveActivity returns null when no installed app can handle the view intent, so the
        // toast replaces a launch that would otherwise fail; activity!! throws if the dialog is
        // not attached.
        if (intent.resolveActivity(activity!!.packageManager) != null) {
            startActivity(intent)
        } else {
            // 可以显示一条提示给用户，说明它们没有安装应用商店，甚至没有浏览器
            Toast.makeText(activity,"You don't have an app market installed, not even a browser!",
                Toast.LENGTH_SHORT).show()
        }
    }

}
