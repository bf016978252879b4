/*
 * Sorts FuncRecordBackupParamBean items in descending createTimeTemp order by negating the
 * ascending comparison.
 */
package com.talmedex.ysnetwork.entity.func

import java.util.Comparator

/**
 * Description : 用来排序的比较器
 */
class FuncBackupComparator : Comparator<FuncRecordBackupParamBean> {

    override fun compare(o1: FuncRecordBackupParamBean?, o2: FuncRecordBackupParamBean?): Int {
        if (o1 == null || o2 == null) {
            return 1
        }
        // A larger createTimeTemp in o1 gives a negative result, so o1 sorts first.
        return -(o1.createTimeTemp.compareTo(o2.createTimeTemp))
    }
}
