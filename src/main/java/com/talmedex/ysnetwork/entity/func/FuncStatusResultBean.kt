/*
 * Maps string keys to function groups and looks up either a whole group or only its detail list.
 */
package com.talmedex.ysnetwork.entity.func

data class FuncStatusResultBean(
    var funcDetail: HashMap<String, FuncStatusBean> = hashMapOf()

) {
    fun getFuncDetailForKey(key: String): FuncStatusBean? {
        return funcDetail?.get(key)
    }

    /**
     * Returns null when no group is stored under the key.
     */
    fun getFuncDetailListForKey(key: String): List<FuncStatusDetailBean>? {
        return funcDetail?.get(key)?.funcDetailList
    }
}
