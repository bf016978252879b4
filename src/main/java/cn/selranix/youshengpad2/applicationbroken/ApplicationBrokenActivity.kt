/*
 * Screen with a back button and a reinstall button that opens this app's store page.
 */
package cn.selranix.youshengpad2.applicationbroken

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.base.jetpackmvvm.base.viewmodel.BaseViewModel
import com.draremex.porsche_project.databinding.UiApplicationBrokenActivityLayoutBinding
import com.talmedex.base.BaseActivity

/**
 * Shown when the installed APK fails the check in verifyApk: the app can't run and asks the user
 * to install it again from the store.
 */
class ApplicationBrokenActivity : BaseActivity<BaseViewModel, UiApplicationBrokenActivityLayoutBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.titleBar.setBackImageListener { finish() }
        mViewBind.tvReinstall.setOnClickListener {
            // packageName is the running app's own, so the page matches whatever package it was
            // built as.
            val uri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /**
     * Notification actions are ignored on this screen.
     */
    override fun notificationActionID(actionID: String) {
    }
}
