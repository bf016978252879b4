/*
 * Holds one data stream entry: its display fields and the layout hints for a row. Adapters read
 * name, value, unit and range, plus the derived range check, when they bind it.
 */
package cn.selranix.youshengpad2.ui.datastream

import cn.selranix.youshengpad2.common.ext.checkRange
import cn.selranix.ysandroidsdk.ysui.UIConfig
import java.util.Vector

class UIDataStreamItemBean {
    var id = -999 //配置ID
    var name = "" //显示名称
    var value = "" //值
    var unit = "" //单位 格式化前
    var range: String = "" //范围
    var rangeSpec: String = "" //范围表达式
    var isNormal = true //数据流项是否正常
    var isSelect = false //是否选取

    var valueStyle: Long = 0 //值样式
    var row = Vector<String>()//数据项配置
    var weights = Vector<Float>()//单行数据的权重
        get() {
            //未设置时按列数返回默认权重，不保存
            if (field.isEmpty()) {
                // When no weights were set, a default is built from the column count and returned
                // without being stored. For example, a row of size 3 gives 0.6, 0.3, 0.1, while
                // sizes outside 2 to 5 get the empty vector.
                val defaultWeights = Vector<Float>()
                when (this.row.size) {
                    2 -> {
                        defaultWeights.addAll(arrayListOf(0.4f, 0.6f))
                    }
                    3 -> {
                        defaultWeights.addAll(arrayListOf(0.6f, 0.3f, 0.1f))
                    }
                    4 -> {
                        defaultWeights.addAll(arrayListOf(0.25f, 0.25f, 0.25f, 0.25f))
                    }
                    5 -> {
                        defaultWeights.addAll(arrayListOf(0.2f, 0.2f, 0.2f, 0.2f, 0.2f))
                    }
                    else -> {
                        return field
                    }
                }
                return defaultWeights
            }
            return field
        }

    var valueColor: Int = UIConfig.ACTIVETEST_WHITE//前景色

    /**
     * The getter ignores the stored field and checks value against range on every read.
     */
    var valueIsInRange = true
        get() = value.checkRange(range)

    /**
     * Copies id, name, value, unit, range, isNormal and isSelect from the given bean into this
     * one; every other field keeps its own value.
     */
    fun deepCopy(dataStreamItemBean: UIDataStreamItemBean) {
        id = dataStreamItemBean.id
        name = dataStreamItemBean.name
        value = dataStreamItemBean.value
        unit = dataStreamItemBean.unit
        range = dataStreamItemBean.range
        isNormal = dataStreamItemBean.isNormal
        isSelect = dataStreamItemBean.isSelect
    }
}
