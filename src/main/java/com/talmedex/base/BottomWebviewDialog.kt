/*
 * A bottom sheet dialog fragment that shows one WebView loading urlString. The caller must set
 * urlString before the view is created, because onCreateView reads it once to start loading.
 * onStart then stretches the dialog window to full width and height, pins it to the bottom and
 * applies the BottomAnimationDialog animation style.
 */
package com.talmedex.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talmedex.ysbase.R
import kotlin.math.roundToInt

class BottomWebviewDialog : BottomSheetDialogFragment() {
    private var webview: WebView? = null
    /**
     * Read only once, in onCreateView; changing it afterwards does not reload the page.
     */
    var urlString: String = ""

    companion object {
        private val TAG: String by lazy {
            BottomWebviewDialog::class.java.simpleName
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CustomBottomSheetWebviewDialogTheme)
    }


    @SuppressLint("MissingInflatedId")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_bottom_webview, container, false)
        webview = view.findViewById<WebView>(R.id.webview)
        // The web view takes 90% of the value returned by ScreenUtils.getScreenHeight()
        webview?.layoutParams?.height = (ScreenUtils.getScreenHeight() * 0.9).roundToInt()
        webview?.loadUrl(urlString)

        return view
    }


    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val params = attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.BOTTOM
            // Set animation style
            params.windowAnimations = R.style.BottomAnimationDialog
            // Reassigning attributes is what makes the window apply the changed width, height,
            // gravity and animation.
            attributes = params
        }
    }
}
