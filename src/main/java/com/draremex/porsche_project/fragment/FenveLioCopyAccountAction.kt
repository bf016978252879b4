/*
 * Click handler that puts the account from LoginModel.userInfo on the clipboard, then shows a
 * short toast saying it was copied.
 */
package com.draremex.porsche_project.fragment

import android.view.View
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.draremex.porsche_project.R
import com.talmedex.LoginModel

/**
 * Each read of this property builds a new lambda. A null userInfo or account copies the text
 * "null", because Any?.toString() gives that.
 */
internal val fenveLioCopyAccountAction: (View) -> Unit
    get() = {
        ClipboardUtils.copyText(LoginModel.userInfo?.account.toString())
        ToastUtils.showShort(StringUtils.getString(R.string.copied_to_the_pasteboard))
    }
