/*
 * Lists the two tab kinds, OBD2Pro and Mechanic, in that order.
 */
package cn.selranix.youshengpad2.ui.functioncheck.bean

enum class TabItem {
    OBD2Pro,Mechanic;
}
