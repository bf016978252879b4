/*
 * Renders one feedback-history entry per row: time, message, author avatar and name, an optional
 * four-column image grid whose taps open a full-screen preview, and a nested list of replies drawn
 * by HistoryReplyInnerAdapter. createTimeMs is multiplied by 1000 before formatting, so it is
 * handled as seconds. Every bind creates fresh child adapters and layout managers, replacing those
 * left on a recycled row.
 */
package com.draremex.porsche_project.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.fragment.photoSelector.GlideImageEngine
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.talmedex.LoginModel
import com.talmedex.glide.GlideHelper
import com.talmedex.utils.DateTimeUtils
import com.talmedex.ysnetwork.entity.HistoryReplyBean

class HistoryReplyAdapter() :
    BaseCommonAdapter<HistoryReplyBean>(R.layout.item_user_reply) {
    override fun convert(holder: BaseViewHolder, item: HistoryReplyBean) {
        super.convert(holder, item)

        // 时间戳转为日期
        holder.setText(R.id.time, DateTimeUtils.formatDateTime(item.createTimeMs * 1000L))
        // eventType 6 is shown as the signed-in user's closing feedback, with a prefixed message
        // and the avatar and nickname from LoginModel; every other type shows the fixer icon and
        // fixer name.
        if (item.eventType == 6) {
            holder.setText(R.id.content, StringUtils.getString(R.string.closing_feedback) + ": " + item.msg)
            val imageView = holder.getView<ImageView>(R.id.avatar)
            GlideHelper.loadImageNoFade(
                imageView,
                LoginModel.userInfo?.headimgurl,
                R.drawable.img_avatar_logo
            )
            holder.setText(R.id.user_name, LoginModel.userInfo?.nickname)
        } else {
            holder.setText(R.id.content, item.msg)
            holder.setImageResource(R.id.avatar, R.drawable.icon_fixer)
            holder.setText(R.id.user_name, StringUtils.getString(R.string.fixer_name))
        }
        // An empty or null msg hides the content view even for type 6, where the prefixed text was
        // already set.
        if (TextUtils.isEmpty(item.msg)){
            holder.setGone(R.id.content,true)
        }else{
            holder.setGone(R.id.content,false)
        }


        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
        val recyclerViewReply = holder.getView<RecyclerView>(R.id.recycle_view_reply)
        // The image grid is visible only for a non-null, non-empty imgs list.
        if (item.imgs != null) {
            if (item.imgs.isNotEmpty()) {
                recyclerView.visibility = View.VISIBLE
            } else {
                recyclerView.visibility = View.GONE
            }
        } else {
            recyclerView.visibility = View.GONE
        }

        val adapter = PhotoAdapter()
        recyclerView.adapter = adapter
        val gridLayoutManager = GridLayoutManager(context,4)
        recyclerView.layoutManager = gridLayoutManager
        adapter.setList(item.imgs)
        // Each URL becomes a LocalMedia whose position is its index, so three images give
        // positions 0, 1 and 2, and the preview opens at the tapped position.
        adapter.setOnItemClickListener{ _, _, position ->
            //开始浏览图片
            val result: ArrayList<LocalMedia> = ArrayList<LocalMedia>()
            var index =0
            for (imageUrl in item.imgs) {
                val media = LocalMedia()
                media.path = imageUrl
                media.position = index
                result.add(media)
                index++
            }
            PictureSelector.create(context)
                .openPreview()
                .setImageEngine(GlideImageEngine.getInstance())
                .startActivityPreview(position,false,result)

        }

        val innerAdapter = HistoryReplyInnerAdapter()
        recyclerViewReply.adapter = innerAdapter
        // Replies are listed vertically in the row's second RecyclerView.
        recyclerViewReply.layoutManager = LinearLayoutManager(context)
        innerAdapter.setList(item.reply)

    }

}
