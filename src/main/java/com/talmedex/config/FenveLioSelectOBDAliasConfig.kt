/*
 * Keeps a fixed table from resource alias to standard resource name, filled once when the object
 * is first used; getName looks an alias up in it.
 */
package com.talmedex.config

object FenveLioSelectOBDAliasConfig {

    private val resourceAliasMap = mutableMapOf<String, String>()

    init {
        //预留无OBD时显示的图片
        addResourceAlias("img_no_adapter", "img_no_adapter")
        addResourceAlias("img_other", "img_other")
        //处理适配器图片
        addResourceAlias("ic_adapter_bt3", "ic_adapter_bt3")
        addResourceAlias("ic_adapter_bt4", "ic_adapter_bt4")
        addResourceAlias("ic_adapter_wifi", "ic_adapter_wifi")
    }

    private fun addResourceAlias(alias: String, standardName: String) {
        resourceAliasMap[alias] = standardName
    }

    /**
     * Returns null for an alias not in the table; every alias added in init maps to an identical
     * name.
     */
    fun getName(alias: String): String? {
        return resourceAliasMap[alias]
    }
}
