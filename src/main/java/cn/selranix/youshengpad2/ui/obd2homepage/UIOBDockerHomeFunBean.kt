/*
 * A mutable holder for one title-bar entry: main text, remark, icon name and a not-supported flag.
 */
package cn.selranix.youshengpad2.ui.obd2homepage

import androidx.annotation.Keep

@Keep
data class UIOBDockerHomeFunBean(
    public var id: Long = -1,
    public var str: String = "",
    public var remark: String = "",
    public var iconName: String = "",
    public var isNotSupport: Boolean = false
)
