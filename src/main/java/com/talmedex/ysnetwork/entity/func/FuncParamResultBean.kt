/*
 * Wraps a string-keyed map of FuncParamBean entries so they can be looked up by key.
 */
package com.talmedex.ysnetwork.entity.func

data class FuncParamResultBean(
    var funcParam:HashMap<String,FuncParamBean> = HashMap()
){
    fun getFuncDetailForKey(key: String): FuncParamBean?  = funcParam ?.get(key)

    /**
     * Returns null for an absent key; the run block hands back the list unchanged.
     */
    fun getFuncDetailListForKey(key: String): List<FuncParamDetailBean>?  = funcParam ?.get(key) ?.funcParamList ?.run{
        this
    }
}
