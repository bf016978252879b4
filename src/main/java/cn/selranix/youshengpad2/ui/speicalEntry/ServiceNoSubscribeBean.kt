/*
 * Row data for ServiceNoSubscribeAdapter: a display number, a drawable resource id and description
 * text.
 */
package cn.selranix.youshengpad2.ui.speicalEntry

import androidx.annotation.Keep

@Keep
data class ServiceNoSubscribeBean(
    var index: Int,
    var img: Int,
    var describe: String
)
