/*
 * Refreshes the home screen from a HomeShowInfo. It first shows or hides the unread-feedback
 * badge, then, if a pop-up message is present, picks a dialog by the message type. Type 0 opens a
 * text dialog. Type 1 loads an image with Glide before opening an image dialog. Both dialogs
 * report the message as read through mMessageViewModel when the user confirms, closes or taps
 * them. Other types are only logged.
 */
package com.draremex.porsche_project.fragment

import android.graphics.drawable.Drawable

import cn.selranix.logtool.LogTool

import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.draremex.porsche_project.databinding.FragmentHomeFenvelioBinding
import com.draremex.porsche_project.ui.dialog.OBD2HomeShowDialog
import com.draremex.porsche_project.ui.dialog.OBD2HomeShowImageDialog
import com.talmedex.utils.QuickIntentUtils
import com.talmedex.ysnetwork.entity.HomeShowInfo

import kotlin.concurrent.thread

internal suspend fun HomeFragment.updateHomeObdInfo(mViewBind: FragmentHomeFenvelioBinding, it: HomeShowInfo?) {
    // it!! throws on null info; a count of 0 or below hides the badge, while a count of 3 shows
    // "3".
    if (it!!.unReadFeedbackMsgNum > 0) {
        mViewBind.tvCount.visible()
        mViewBind.tvCount.text = it.unReadFeedbackMsgNum.toString()
    } else {
        mViewBind.tvCount.gone()
    }

    // Without a pop-up message, only the badge is updated.
    val popUpMsg = it.popUpMsg ?: return

    when (popUpMsg.type) {
        0 -> {
            val dialog = OBD2HomeShowDialog();
            dialog.onOKClick = {
                mMessageViewModel.requestMessageRead(popUpMsg.id)
            }
            // A missing title becomes an empty string.
            dialog.title = popUpMsg.title ?: ""
            dialog.messageId = popUpMsg.id
            dialog.show(childFragmentManager)
        }
        1 -> {
            val url = popUpMsg.imageUrl
            // With no image URL, no dialog is shown and nothing is logged.
            if (url != null) {
                // The image is loaded off the main thread; the dialog is shown once it is ready
                thread {
                    Glide.with(Utils.getApp())
                        .load(url)
                        .into(object : CustomTarget<Drawable?>() {
                            // The image dialog is created and shown only after Glide delivers the
                            // drawable.
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                                val dialog = OBD2HomeShowImageDialog()
                                dialog.setOutCancel(false)
                                dialog.drawable = resource
                                dialog.closeClick = {
                                    mMessageViewModel.requestMessageRead(popUpMsg.id)
                                }

                                // Tapping the image marks the message read and opens gotoUrl in a
                                // browser when one is set.
                                dialog.contentClick = {
                                    mMessageViewModel.requestMessageRead(popUpMsg.id)
                                    val gotoUrl = popUpMsg.gotoUrl
                                    if (gotoUrl != null) {
                                        QuickIntentUtils.openBrowser(gotoUrl)
                                    }
                                }

                                dialog.show(childFragmentManager)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                }
            }
        }
        else -> {
            LogTool.writeDebug(HomeFragment.TAG, "homeInfoLiveData popUpMsg type error not support")
        }
    }
}
