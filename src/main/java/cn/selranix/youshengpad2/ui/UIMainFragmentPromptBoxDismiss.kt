/*
 * Callback for the OBD2 info prompt box: it dismisses the dialog, then stores ID_BACK as the
 * fragment's prompt box return code.
 */
package cn.selranix.youshengpad2.ui

import cn.selranix.youshengpad2.ui.obd2infopromptbox.UIOBD2InfoPromptBoxDialog
import cn.selranix.ysandroidsdk.ysui.UIConfig

internal class UIMainFragmentPromptBoxDismiss(private val tempDialog: UIOBD2InfoPromptBoxDialog, private val fragment: UIMainFragment) : () -> Unit {
    override fun invoke() {
        tempDialog.dismiss()
        fragment.nowPromptBoxReturnCode = UIConfig.ID_BACK
    }
}
