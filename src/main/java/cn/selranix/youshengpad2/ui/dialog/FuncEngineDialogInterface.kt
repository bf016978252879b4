package cn.selranix.youshengpad2.ui.dialog

interface FuncEngineDialogInterface {


    /**
     * Replaces the shown text while the dialog is already open.
     */
    fun reloadContent(content: String)
}
