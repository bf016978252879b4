/*
 * One sample pairing a Long timestamp with a Double value.
 */
package cn.selranix.youshengpad2.ui.dashboard

data class Data(
    var time: Long,
    var value: Double,
)
