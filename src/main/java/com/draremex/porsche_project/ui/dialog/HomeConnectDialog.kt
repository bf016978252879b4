/*
 * Full-screen DialogFragment that hides the status bar and recolours it while its view exists,
 * then restores both. onCreate applies the full-screen style, onCreateView hides the bar and saves
 * the activity's status bar colour into originalStatusBarColor, and onDestroyView calls
 * showStatusBar to undo both changes. On API 30 and up the activity window's insets controller is
 * used; below that, a layout flag is set on the dialog's own window instead.
 */
package com.draremex.porsche_project.ui.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.draremex.porsche_project.R

class HomeConnectDialog : DialogFragment() {

    /**
     * Holds the activity's status bar colour saved in onCreateView until showStatusBar restores
     * it.
     */
    private var originalStatusBarColor: Int = 0


    companion object {
        private val TAG = HomeConnectDialog::class.java.simpleName
        /**
         * Equals the class's simple name and can be used as the fragment tag when showing.
         */
        val showTag = TAG
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, so it belongs in onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_home_connect, container, false)

        // 隐藏状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            // FLAG_LAYOUT_NO_LIMITS lets the dialog window extend under the status bar instead of
            // hiding it.
            dialog?.window?.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }

        // 修改状态栏颜色
        activity?.window?.let {
            // The colour is saved before it is overwritten so that showStatusBar can put it back.
            originalStatusBarColor = it.statusBarColor
            BarUtils.setStatusBarColor(it, ColorUtils.getColor(R.color.color_1B1B1B))
        }

        return view
    }


    // 重新显示状态栏
    private fun showStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.insetsController?.show(WindowInsets.Type.statusBars())
        } else {
            dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        // 恢复状态栏颜色
        activity?.window?.let {
            BarUtils.setStatusBarColor(it, originalStatusBarColor)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The bar is restored whenever the view is torn down, so the activity is not left without
        // a status bar.
        showStatusBar()
    }

    /**
     * onStart and onStop only call super and add no behaviour.
     */
    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }


}
