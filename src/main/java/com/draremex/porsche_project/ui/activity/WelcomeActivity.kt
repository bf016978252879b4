/*
 * Splash screen that stops at once when relaunched onto an existing task. Otherwise it adjusts the
 * slogan images for the vehicle type and build flavour, then checks IsAPKVerify before handing off
 * to MainActivity. Without an actionID extra the hand-off waits two seconds and fades; with one it
 * happens at once. Notification actions delivered to notificationActionID open
 * NotificationActivity instead.
 */
package com.draremex.porsche_project.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.applicationbroken.ApplicationBrokenActivity
import cn.selranix.youshengpad2.notificationactivity.NotificationActivity
import com.draremex.porsche_project.databinding.ActivityWelcomeBinding
import com.draremex.porsche_project.IsAPKVerify
import com.draremex.porsche_project.viewmodel.MainViewModel
import com.talmedex.BrandModel
import com.talmedex.Constants
import com.talmedex.base.BaseActivity
import com.talmedex.base.BaseConfig
import java.util.Locale

/**
 * 文件描述：欢迎界面
 */
class WelcomeActivity : BaseActivity<MainViewModel, ActivityWelcomeBinding>() {

    companion object {
        private const val TAG = "WelcomeActivity"
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The flag is set when an existing task is brought forward rather than created; finishing
        // here returns without running the splash flow again.
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish()
            return
        }
        val brandBean = BrandModel.brandBean
        if (brandBean != null) {
            // A null brandBean leaves the slogan as laid out; only the T_OBD2 vehicle type hides
            // it.
            if (brandBean.vehicleType == Constants.YSVehicleType.T_OBD2) {
                mViewBind.slogan.visibility = View.GONE
            }
        }


        // For flavours starting with "fenvelio" in any case, hide the slogan and show slogan1
        // centred at its natural size.
        if (BaseConfig.FLAVOR.lowercase(Locale.ROOT).startsWith("fenvelio")) {
            mViewBind.slogan.visibility = View.GONE
            mViewBind.slogan1.scaleType = ImageView.ScaleType.CENTER
            val layoutParams: ViewGroup.LayoutParams = mViewBind.slogan1.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            mViewBind.slogan1.layoutParams = layoutParams
        }



        // The check runs after the layout tweaks but before any navigation. On failure the
        // broken-app screen replaces this one and MainActivity is never started.
        if (!IsAPKVerify) {
            startActivity(Intent(this, ApplicationBrokenActivity::class.java))
            finish()
            return
        }
        val actionID = intent.getStringExtra("actionID")
        LogTool.writeDebug(TAG, "initView: $actionID")
        if (actionID == null) {
            // The delay is posted on the slogan view, so the block runs on the main thread after
            // 2000 ms. The fade transition is applied right after finish.
            mViewBind.slogan.postDelayed({
                startActivity(Intent(this, MainActivity::class.java))
                finish()
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }, 2000)
        } else {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    /**
     * Hook from BaseActivity: passes the received actionID on as the "actionID" extra to
     * NotificationActivity and leaves this activity running.
     */
    override fun notificationActionID(actionID: String) {
        LogTool.writeDebug(TAG, "notificationActionID: actionID = $actionID")
        val intent = Intent(this, NotificationActivity::class.java)
        intent.putExtra("actionID", actionID)
        startActivity(intent)
    }

}
