/*
 * Tags each FunctionCheckItem row as one of two kinds, supportItem or supportText.
 */
package cn.selranix.youshengpad2.ui.functioncheck.bean

enum class CheckItemType {
    supportItem,
    supportText;
}
