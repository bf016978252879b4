/*
 * Click handler for the progress message box; onClick does nothing with the fragment it receives.
 */
package cn.selranix.youshengpad2.ui

import cn.selranix.youshengpad2.ui.messagebox.UIMessageBoxProgressDialogFragment

class UIMainFragmentMessageBoxClick : UIMessageBoxProgressDialogFragment.UIMessageBoxProgressDialogFragmentClick {
    override fun onClick(tempFragment: UIMessageBoxProgressDialogFragment) {
        // 进度框关闭
    }
}
