/*
 * Lazily built singleton that loads an error text table from the app asset error_result.txt. init
 * decodes the asset as UTF-16LE, parses it as JSON into ErrorResult and logs the text. On
 * IOException it logs an error and leaves the table null. getTitle and getContents return the
 * value for a prefix plus code, or an empty string when the key or the table is missing.
 */
package cn.selranix.youshengpad2.common.ui.operationResult

import cn.selranix.logtool.LogTool
import com.blankj.utilcode.util.Utils
import com.talmedex.utils.JsonUtils
import com.talmedex.utils.StringUtils
import java.io.IOException

class OperationErrorResultManager private constructor() {
    private var errorResult: ErrorResult? = null

    init {
        init()
    }

    private fun getContents(code: String): String {
        errorResult?.let {
            it.result.forEach { entry ->
                if (entry.key == "contents$code") return entry.value
            }
        }
        return ""
    }

    private fun getTitle(code: String): String {
        errorResult?.let {
            // For code "101" the key sought is "title101"; the return exits getTitle at the first
            // match.
            it.result.forEach { entry ->
                if (entry.key == "title$code") return entry.value
            }
        }
        return ""
    }

    private fun init() {
        try {
            val assets = Utils.getApp()
            val inputStream = assets.assets.open("error_result.txt")
            val json = StringUtils.getString(inputStream, "UTF-16LE")
            inputStream.close()
            errorResult = JsonUtils.fromJson(json, ErrorResult::class.java)
            LogTool.writeDebug(TAG, json)
        } catch (e: IOException) {
            LogTool.writeError(TAG, "error_result 解析错误!")
            errorResult = null
        }
    }

    private object Holder {
        /**
         * Built once, when the companion first reads Holder, so init runs a single time.
         */
        val holder = OperationErrorResultManager()
    }

    companion object {
        val TAG: String = "OperationErrorResultManager"

        val instance: OperationErrorResultManager = Holder.holder
    }
}
