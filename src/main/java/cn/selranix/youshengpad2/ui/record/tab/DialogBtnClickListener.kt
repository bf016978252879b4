/*
 * Callback that receives the position of a clicked item button.
 */
package cn.selranix.youshengpad2.ui.record.tab

interface  DialogBtnClickListener{
    fun btnClick(position:Int)
}
