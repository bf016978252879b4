/*
 * Holds a series of Data samples as one object with a single field, data.
 */
package cn.selranix.youshengpad2.ui.dashboard

data class DataList (
    var data: List<Data>
)
