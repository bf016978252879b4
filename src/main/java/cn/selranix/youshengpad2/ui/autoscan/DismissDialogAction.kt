/*
 * Dismisses whichever BaseDialog it is given, so it can serve as a callback.
 */
package cn.selranix.youshengpad2.ui.autoscan

import com.talmedex.base.BaseDialog

/**
 * 关闭传入的对话框
 */
internal object DismissDialogAction : (BaseDialog) -> Unit {
    override fun invoke(dialog: BaseDialog) {
        dialog.dismiss()
    }
}
