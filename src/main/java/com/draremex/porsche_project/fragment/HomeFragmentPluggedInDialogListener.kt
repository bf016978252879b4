/*
 * Handles the two buttons of a HomeFragment dialog. The first closes the Bluetooth selection
 * dialog and reopens the device dialog after a delay. The second closes both connection dialogs
 * and pushes an error screen, built through ARouter, onto the fragment's stack.
 */
package com.draremex.porsche_project.fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R

import java.util.ArrayList

internal class HomeFragmentPluggedInDialogListener(private val fragment: HomeFragment): TwoButtonClickListener {
    override fun firstButtonClick() {
        fragment.bluetoothSelectDialog.dismiss()
        // The 300 ms delay runs on the view's handler; view!! throws if the fragment has no view
        // at that moment.
        fragment.view!!.postDelayed({ fragment.showDeviceOnDialog() }, 300L)
    }

    override fun secondButtonClick() {
        fragment.connectObdDialog.dismiss()
        fragment.bluetoothSelectDialog.dismiss()

        val errorMessageList = ArrayList<String>()
        errorMessageList.add(StringUtils.getString(R.string.connect_terminated_tips))
        // The navigation result is cast directly, so this route must resolve to a
        // ConnectObdErrorFragment or the cast throws.
        val securityFragment = ARouter.getInstance().build("/app/main/ConnectObdError")
            .withInt("key_type", 2)
            .withInt("key_image", R.drawable.obd_connect_device_location)
            .withString("key_title", StringUtils.getString(R.string.connect_terminated))
            .withStringArrayList("key_content_list", errorMessageList)
            .navigation() as ConnectObdErrorFragment
        fragment.pushToStack(R.id.root_layout, securityFragment)
    }
}
