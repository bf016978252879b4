/*
 * Callbacks for a button tap, a dismissal and an edited remark string.
 */
package cn.selranix.youshengpad2.ui.dialog

interface BackupListListener {
    fun btnClick()
    fun onDismiss()

    fun remarkChange(remark: String)

}
