/*
 * Callbacks for two buttons; the first one passes an integer stat and an error flag.
 */
package cn.selranix.youshengpad2.ui.dialog

interface ButtonClickListener {


    fun firstButtonClick(stat: Int, isSomeError: Boolean)
    fun secondButtonClick()

}
