/*
 * A mutable holder for one home-page function entry; the value -1 marks an unset id or icon.
 */
package cn.selranix.youshengpad2.ui.obd2homepage

import androidx.annotation.Keep

@Keep
data class UIOBD2HomeFunBean(
    public var id: Long = -1,
    public var name: String = "",
    public var iconName: String = "",
    public var iconRes: Int = -1,
    public var enable: Boolean = false
)
