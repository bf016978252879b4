/*
 * Caches coding-name data in two in-memory maps: codingNameData, keyed by coding-name ID and
 * holding FuncParamBean, and functionCodingNamesDict, keyed by function ID and holding
 * FuncStatusBean entries that saveData fills. The lookup methods only read these maps, and
 * getCodingNameParams regroups one coding name's parameter list by module and file.
 * getFunctionCodingNameIds, getFunctionDefautCodingNameId and getCodingNameParams use !!, so the
 * caller must make sure the ID is cached first or a NullPointerException follows. getInstance
 * creates one shared instance on first use and keeps it in a companion field.
 */
package com.talmedex.ysluacore.command

import com.talmedex.ysnetwork.entity.func.CodingModel
import com.talmedex.ysluacore.lua.ILuaCallBack
import com.talmedex.ysluacore.lua.job.YSBaseJobModel
import com.talmedex.ysnetwork.entity.func.FuncParamBean
import com.talmedex.ysnetwork.entity.func.FuncStatusBean
import com.talmedex.ysnetwork.entity.func.FuncStatusResultBean

/**
 * 根据功能获取编码名
 * 该类单例不销毁
 *
 */
class CodingNameManager {
    /**
     * 需要备份的模块数据
     */
    var mBackupData: List<YSBaseJobModel.YSCommonModuleData>? = null

    /**
     * 所有的编码名字典
     */
    val codingNameData = hashMapOf<Int, FuncParamBean>()

    /**
     * 功能编码名字典, key=功能ID, value=功能编码名
     */
    private val functionCodingNamesDict = hashMapOf<Int, FuncStatusBean>()

    /// 根据编码名ID获取编码名
    fun getCodingDisName(codingId: Int): String {
        // Zero and uncached IDs both give an empty string, so a caller cannot tell them apart from
        // a stored name that is itself empty.
        if (codingId == 0) return ""
        if (!codingNameData.containsKey(codingId)) {
            return ""
        }
        val data = codingNameData[codingId] ?: return ""
        return data.funcDetailName
    }

    /**
     * 根据编码名ID 获取相关编码值
     */
    fun getCodingNameParams(codingId: Int, platform: String): MutableList<CodingModel.CafdCheckParamInfo> {
        val arrays = mutableListOf<CodingModel.CafdCheckParamInfo>()
        // codingId must already be in codingNameData; an unknown ID makes !! throw.
        val data = codingNameData[codingId]!!
        val dictionary = hashMapOf<String, CodingModel.CafdCheckParamInfo>()
        data.funcParamList.forEach {
            // Parameters are grouped by module plus file name, so module "M" with file "F" gives
            // key "M:F", and every parameter with that pair lands in one CafdCheckParamInfo.
            val key = "%1\$s:%2\$s".format(it.carModuleLogicName, it.fileName)
            if (!dictionary.containsKey(key)) {
                dictionary[key] = CodingModel.CafdCheckParamInfo().apply {
                    module = it.carModuleLogicName
                    preName = it.fileName
                }
            }
            // Each value is prefixed with the platform, so platform "P" and content "C" add "P:C"
            // to that group's params.
            dictionary[key]!!.params.add("$platform:${it.content}")
        }
        // Groups come out in HashMap iteration order, not in the order of funcParamList.
        dictionary.values.forEach {
            arrays.add(it)
        }
        return arrays
    }

    /// 根据功能编码名字典获取编码IDs

    fun getFunctionCodingNameIds(function_id: Int): MutableList<Int> {
        val names = getFunctionCodingNames(function_id)
        val ids = mutableListOf<Int>()
        // Throws if the function ID has no cached FuncStatusBean; the IDs keep funcDetailList
        // order.
        names!!.funcDetailList.forEach { detail ->
            ids.add(detail.id)
        }
        return ids
    }

    fun getFunctionCodingNames(function_id: Int): FuncStatusBean? {
        return functionCodingNamesDict[function_id]
    }
    fun getFunctionCodingNamesAsync(function_id: Int, completionHandler: ILuaCallBack<FuncStatusBean?>) {
        // On a cache hit the handler is called synchronously on the caller's thread.
        if (functionCodingNamesDict.containsKey(function_id)) {
            completionHandler.luaDidCallBack(getFunctionCodingNames(function_id))
        } else {
            CodingModel.GetHiddenFunctionCodingNamesParam().apply {
                this.funcId.add(function_id)
            }
        }
    }

    /// 获取功能默认的编码名ID
    fun getFunctionDefautCodingNameId(function_id: Int): Int {
        // The function ID must be cached; the result is the first detail's id, or 0 when the list
        // is null or empty.
        val names = getFunctionCodingNames(function_id)!!
        return if (names.funcDetailList.isNullOrEmpty()) {
            0
        } else {
            names.funcDetailList?.get(0)?.id ?: 0
        }
    }

    /// 返回数组中尚未缓存编码名的ID
    fun hadCodingNameData(codingIds: List<Int>): List<Int> {
        // Returns the IDs missing from codingNameData, keeping input order and any duplicates; an
        // empty result means everything is cached.
        val temp = mutableListOf<Int>()
        codingIds.forEach {
            if (!codingNameData.containsKey(it)) {
                temp.add(it)
            }
        }


        return temp
    }

    fun hasContainsKsy(keySource: Int?): FuncStatusBean? {
        // A null key returns null before the map is consulted.
        val id = keySource ?: return null
        if (functionCodingNamesDict.containsKey(keySource)) {
            return functionCodingNamesDict[id]
        }
        return null
    }

    /// 根据编码IDs 生成编码名请求参数
    /// - Parameters:
    /// - codingIds: 编码IDs
    fun requestCodingNameData(codingIds: List<Int>?, completionHandler: Runnable?) {
        CodingModel.GetCodingNameDataParam().apply {
            this.func_detail_id.addAll(codingIds!!)
        }
    }

    /// 保存需要备份的数据
    fun savaBackupData(data: List<YSBaseJobModel.YSCommonModuleData>) {
        mBackupData = data
    }

    /// 缓存功能编码名数据
    fun saveData(it: FuncStatusResultBean?) {
        // A null result or null funcDetail stores nothing; keys are converted to Int, and a later
        // entry with the same ID overwrites the earlier one.
        it?.funcDetail?.forEach { detailBean ->
            functionCodingNamesDict[detailBean.key.toInt()] = detailBean.value
        }
    }

    /// 根据编码名ID获取编码名数据
    fun getCodingNameData(codingName: Int): FuncParamBean? {
        return codingNameData[codingName]
    }

    companion object {
        private var g_instance: CodingNameManager? = null
        @JvmStatic
        fun getInstance(): CodingNameManager? {
            // Created lazily on the first call and never reset, so all callers share this cache
            // for the process lifetime.
            if (g_instance == null) {
                g_instance = CodingNameManager()
            }
            return g_instance
        }

    }

}
