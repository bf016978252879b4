/*
 * Renders one reply inside a feedback-history entry: time, message, and an image grid with
 * tap-to-preview built the same way as in HistoryReplyAdapter, but with no nested replies.
 * createTimeMs is multiplied by 1000 before formatting, so it is handled as seconds.
 */
package com.draremex.porsche_project.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import com.draremex.porsche_project.R
import com.draremex.porsche_project.fragment.photoSelector.GlideImageEngine
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.talmedex.LoginModel
import com.talmedex.glide.GlideHelper
import com.talmedex.utils.DateTimeUtils
import com.talmedex.ysnetwork.entity.HistoryReplyBean

class HistoryReplyInnerAdapter() :
    BaseCommonAdapter<HistoryReplyBean>(R.layout.item_user_reply_inner) {
    override fun convert(holder: BaseViewHolder, item: HistoryReplyBean) {
        super.convert(holder, item)

        // 时间戳转为日期
        holder.setText(R.id.time, DateTimeUtils.formatDateTime(item.createTimeMs * 1000L))
        holder.setText(R.id.content, item.msg)
        // Avatar and user name come from the signed-in LoginModel user for every reply, with no
        // branch on eventType.
        val imageView = holder.getView<ImageView>(R.id.avatar)
        GlideHelper.loadImageNoFade(
            imageView,
            LoginModel.userInfo?.headimgurl,
            R.drawable.img_avatar_logo
        )
        // A null or empty msg hides the content view; otherwise the view is shown again, undoing a
        // hide left on a recycled row.
        if (TextUtils.isEmpty(item.msg)){
            holder.setGone(R.id.content,true)
        }else{
            holder.setGone(R.id.content,false)
        }

        holder.setText(R.id.user_name, LoginModel.userInfo?.nickname)

        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
        // The grid shows only for a non-null, non-empty imgs list.
        if (item.imgs != null) {
            if (item.imgs.isNotEmpty()) {
                recyclerView.visibility = View.VISIBLE
            } else {
                recyclerView.visibility = View.GONE
            }
        } else {
            recyclerView.visibility = View.GONE
        }

        // The grid uses four columns and gets a new PhotoAdapter on every bind.
        val adapter = PhotoAdapter()
        recyclerView.adapter = adapter
        val gridLayoutManager = GridLayoutManager(context,4)
        recyclerView.layoutManager = gridLayoutManager
        adapter.setList(item.imgs)
        // The tapped position indexes a LocalMedia list built from imgs in order, so tapping the
        // second image opens the preview at index 1.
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

    }

}
