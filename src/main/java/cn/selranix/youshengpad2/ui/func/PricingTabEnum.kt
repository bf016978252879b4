/*
 * Names a fixed set of three tab values, one being None.
 */
package cn.selranix.youshengpad2.ui.func

enum class PricingTabEnum {
    Mechanic,
    OBD2Pro,
    None,
}
