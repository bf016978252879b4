/*
 * Builds and runs the app's logging setup. Construction ensures a logs directory and stamps the
 * launch time. It loads or creates a persistent device id, picks a flavor, defines the type
 * numbers and names, restores the app-start file list from DSUtils, writes the app-start header
 * and subscribes to user-info changes. setupLogTool then registers an OS logger and, only if
 * LogTool is initialised, several file loggers: one for cpp types, one for all types, one per cpp
 * type (started later by startVehicleLog) and one for type 9 (started at once). Each file logger's
 * filename callback stores a JSON header under the file's name and appends the file to a per-type
 * list keyed by vehicleStartTimestamp. The upload callback merges those stored headers before
 * uploading.
 */
package com.draremex.porsche_project.logtool

import android.os.Build
import android.util.Log

import cn.selranix.logtool.LogTool
import cn.selranix.logtool.cn.selranix.logtool.LogToolHeader
import cn.selranix.logtool.cn.selranix.logtool.LogToolUpload
import cn.selranix.logtool.logtoolconfig.LogToolConfigFile
import cn.selranix.logtool.logtoolconfig.LogToolConfigInterface
import cn.selranix.logtool.logtoolconfig.LogToolConfigOSLog
import cn.selranix.logtool.logtoolhandleinterface.LogToolHandleFileHandle
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid

import com.base.jetpackmvvm.ext.util.toJson
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.DeviceUtils
import com.draremex.porsche_project.R
import com.talmedex.LoginModel
import com.talmedex.base.BaseConfig
import com.talmedex.bluetooth.YsBluetoothDataDeal
import com.talmedex.flow.mainCollect
import com.talmedex.log.YsprotocolLog
import com.talmedex.utils.JsonUtils
import com.talmedex.ysstorage.DSUtils

import kotlinx.coroutines.GlobalScope

/**
 * 日志工具管理类，负责管理和配置应用的日志系统
 */
class LogToolManager {
    /**
     * 重要日志类型列表
     */
    var importantLogTypes: MutableList<Int>

    /**
     * 所有日志类型列表
     */
    var allLogTypes: MutableList<Int>

    /**
     * C++相关日志类型列表
     */
    var cppLogTypes: MutableList<Int>

    /**
     * 日志类型映射表
     */
    var typeMap: MutableMap<Int, String>

    /**
     * 车辆日志配置列表
     */
    var vehicleLogConfig: MutableList<LogToolConfigFile>

    /**
     * 设备唯一标识符
     */
    lateinit var uuid: String

    /**
     * 应用版本标识
     */
    lateinit var flavor: String

    /**
     * 日志应用启动列表
     */
    var logAppStartList: LogAppStartList

    /**
     * 应用启动日志文件名
     */
    lateinit var logAppStartFilename: String

    /**
     * 应用启动日志上传标志键名
     */
    lateinit var logAppStartFilename_upload_flag: String
    /**
     * Maps keys like "Log_<type>_<vehicleStart>_LogList" to the files opened for that type and
     * vehicle session. Filename callbacks fill it, and each change is also written to DSUtils
     * under the same key.
     */
    lateinit var funcTypeLogAppStartListMap: MutableMap<String, LogAppStartList>

    /**
     * Seconds since epoch, set once in init. It forms logAppStartFilename and is copied into every
     * file header, so upload can find the "Log_<appStart>" header.
     */
    private var appStartTimestamp: Int = 0
    /**
     * Stays 0 until startVehicleLog sets it. It is part of every per-type key, and when a header
     * carries 0 the upload callback skips the type-header merge.
     */
    private var vehicleStartTimestamp: Int = 0

    /**
     * 初始化日志工具管理器
     */
    init {
        // These properties have no initializers, so the init block must assign each before use;
        // several are replaced further down.
        this.uuid = ""
        this.flavor = "dev"
        this.typeMap = mutableMapOf()
        this.logAppStartList = LogAppStartList()
        this.logAppStartFilename = ""
        this.logAppStartFilename_upload_flag = ""
        this.funcTypeLogAppStartListMap = mutableMapOf()
        this.vehicleLogConfig = mutableListOf()
        this.importantLogTypes = mutableListOf()
        this.cppLogTypes = mutableListOf()
        this.allLogTypes = mutableListOf()
        // 初始化日志目录
        val logDir = Utils.getApp().filesDir
        // A failure here is only printed and construction continues; each setup method checks its
        // own subdirectory again.
        val createSuccess = FileUtils.createOrExistsDir("${logDir.absolutePath}/logs")
        if (!createSuccess) {
            println("创建日志目录失败")
        }
        // 初始化应用启动时间戳
        val timestamp = (System.currentTimeMillis() / 1000).toInt()
        appStartTimestamp = timestamp
        logAppStartFilename = "Log_${appStartTimestamp}"
        logAppStartFilename_upload_flag = "${logAppStartFilename}_upload_flag"
        // 初始化UUID
        val savedUUID = DSUtils.getString("UUID", "") ?: ""
        if (savedUUID.isEmpty()) {
            var generatedUUID = StringBuilder()
            
            // Eight random values in 0..255, each formatted as two uppercase hex digits (10 gives
            // "0A"), make a 16-character id.
            for (i in 0 until 8) {
                val randomHex = "%02X".format((256 * Math.random()).toInt())
                generatedUUID.append(randomHex)
            }
            uuid = generatedUUID.toString()
            DSUtils.putString("UUID", uuid)
        } else {
            uuid = savedUUID
        }
        // 确定应用版本
        if (BaseConfig.FLAVOR.lowercase().contains("online")) {
            // "online" is tested before "beta", case-insensitively, so a flavor containing both
            // words yields online; anything else falls to dev.
            flavor = "online"
        } else if (BaseConfig.FLAVOR.lowercase().contains("beta")) {
            flavor = "beta"
        } else {
            flavor = "dev"
        }
        // 初始化日志类型列表
        importantLogTypes = mutableListOf(
            9
        )
        // Type 2 plus 99–118. Each of these gets its own file logger in setupLogTool, and all of
        // them also go to the shared cpp logger.
        cppLogTypes = mutableListOf(
            2,
            99,
            100,
            101,
            102,
            103,
            104,
            105,
            106,
            107,
            108,
            109,
            110,
            111,
            112,
            113,
            114,
            115,
            116,
            117,
            118
        )
        // After the addAll below, this covers 0–9 plus 99–118 and feeds both the OS logger and the
        // all-types file logger.
        allLogTypes = mutableListOf(
            0,
            1,
            2,
            3,
            4,
            5,
            6,
            7,
            8,
            9
        )
        allLogTypes.addAll(cppLogTypes)
        // 初始化类型映射
        typeMap = mutableMapOf(
            0 to "unknown",
            1 to "network",
            2 to "lua",
            3 to "luaScriptCore",
            4 to "luaFuncEngine",
            5 to "debug",
            6 to "init",
            7 to "bluetooth",
            8 to "crash",
            9 to "important",
            99 to "ysdatabase",
            100 to "entrySystem",
            101 to "vehicleDetect",
            102 to "vehicleSelect",
            103 to "autoScan",
            104 to "versionInfo",
            105 to "faultCode",
            106 to "dataStream",
            107 to "activeTest",
            108 to "adaptation",
            109 to "basicsetting",
            110 to "advancedid",
            111 to "securityaccess",
            112 to "coding",
            113 to "offlinecoding",
            114 to "subsystemcoding",
            115 to "specialFunction",
            116 to "spFunction",
            117 to "backupList",
            118 to "restoreList"
        )
        // The saved list is read before updateAppStartHeader, which appends this launch's file to
        // it; the "{}" default and a null parse both give an empty list.
        logAppStartList = JsonUtils.fromJson(
            DSUtils.getString(Log_AppStartTimestamp, "{}"),
            LogAppStartList::class.java
        ) ?: LogAppStartList()
        // The header is written before subscribing, and every later user-info emission rewrites
        // it, e.g. after login fills in the email.
        updateAppStartHeader()
        setupNotification()
    }

    /**
     * 设置所有日志类型的日志记录器
     */
    private fun setupAllTypeLog() {
        val logtConfigfile = LogToolConfigFile()
        val logDir = Utils.getApp().filesDir
        logtConfigfile.dirPath = "${logDir.absolutePath}/logs/all/"
        // If the directory cannot be made, the method returns before registering anything, so no
        // all-types file logger exists.
        if (!FileUtils.createOrExistsDir(logtConfigfile.dirPath)) {
            println("创建日志目录失败")
            return
        }
        println(logtConfigfile.dirPath)
        // 10 MB per file and a 4-hour rotation interval; priority 1 here, 2 for cpp, 3 for
        // per-type loggers and 4 for type 9.
        logtConfigfile.fileMaxSize = 1024 * 1024 * 10
        // Underscores in the package name become hyphens, e.g. "com.a_b" gives prefix
        // "com.a-b_<uuid>".
        logtConfigfile.filenamePrefix = "${Utils.getApp().packageName.replace("_", "-")}_${uuid}"
        logtConfigfile.filenameSuffix = "All_${Utils.getApp().packageName}"
        logtConfigfile.fileTimeIntervalWithSecond = 4 * 60 * 60
        logtConfigfile.priority = 1

        allLogTypes.forEach { type ->
            logtConfigfile.logTypeSet.add(YsprotocolLog.LogType.forNumber(type))
        }
        // The logger is registered first, and the callback below is set before handle.start(), the
        // last step.
        LogTool.addConfig(logtConfigfile)
        // Runs with a new file's path. The last non-empty segment becomes the DSUtils key for that
        // file's header, e.g. ".../logs/all/x.log" gives "x.log". Kotlin's last throws if no
        // segment is non-empty.
        logtConfigfile.nowFilenameBlock = { filepath ->
            Log.i(TAG, "nowFilenameBlock  ${"all"}  $filepath")
            val filename = filepath.split("/").last { it.isNotEmpty() }
            val headerInfo = LogToolHeader().apply {
                this.appStartTimestamp = this@LogToolManager.appStartTimestamp
                this.vehicleStartTimestamp = this@LogToolManager.vehicleStartTimestamp
                this.functionName = "all"
                this.typeName = "all"
            }
            DSUtils.putString(filename, headerInfo.toJson())
            val key = "Log_${"all"}_${vehicleStartTimestamp}${LogList}"
            if (funcTypeLogAppStartListMap[key] == null) {
                // The first file for key "Log_all_<vehicleStart>_LogList" (e.g.
                // "Log_all_0_LogList" before any vehicle session) creates the list. It also stores
                // the type-level header under the key without "_LogList" and sets its upload flag
                // to false.
                funcTypeLogAppStartListMap[key] = LogAppStartList()
                val funcTypeFilename = "Log_${"all"}_${vehicleStartTimestamp}"
                val funcTypeHeaderInfo = LogToolHeader().apply {
                    this.vehicleStartTimestamp = this@LogToolManager.vehicleStartTimestamp
                    this.functionName = "all"
                }
                DSUtils.putString(funcTypeFilename, funcTypeHeaderInfo.toJson())
                DSUtils.putBoolean("${funcTypeFilename}_upload_flag", false)
            }
            val typeList = funcTypeLogAppStartListMap[key]
            typeList?.list?.add(LogAppStart(filename))
            funcTypeLogAppStartListMap[key]?.toJson()?.let {
                // The whole list is re-serialised and stored after each append, keeping DSUtils in
                // step with the map.
                DSUtils.putString(key, it)
            }
        }
        logtConfigfile.handle.start()
    }

    /**
     * 设置C++相关日志的日志记录器
     */
    private fun setupCPPLog() {
        val cppConfigFile = LogToolConfigFile()
        val logDir = Utils.getApp().filesDir
        val created = FileUtils.createOrExistsDir("${logDir.absolutePath}/logs/cpp/")
        if (!created) {
            println("创建日志目录失败")
            return
        }
        // Unlike the all-types logger, dirPath is assigned only after the directory check
        // succeeds.
        cppConfigFile.dirPath = "${logDir.absolutePath}/logs/cpp/"
        println(cppConfigFile.dirPath)
        cppConfigFile.fileMaxSize = 1024 * 1024 * 10 // 10MB
        cppConfigFile.filenamePrefix = "${Utils.getApp().packageName.replace("_", "-")}_${uuid}"
        cppConfigFile.filenameSuffix = "Cpp_${Utils.getApp().packageName}"
        cppConfigFile.fileTimeIntervalWithSecond = 4 * 60 * 60 // 4小时
        cppConfigFile.priority = 2
        
        cppLogTypes.forEach { type ->
            cppConfigFile.logTypeSet.add(YsprotocolLog.LogType.forNumber(type))
        }
        LogTool.addConfig(cppConfigFile)
        cppConfigFile.nowFilenameBlock = { filePath ->
            Log.i(TAG, "nowFilenameBlock  ${"cpp"}  $filePath")
            val filename = filePath.split("/").last { it.isNotEmpty() }
            val headerInfo = LogToolHeader().apply {
                appStartTimestamp = this@LogToolManager.appStartTimestamp
                vehicleStartTimestamp = this@LogToolManager.vehicleStartTimestamp
                functionName = "cpp"
                typeName = "cpp"
            }
            
            DSUtils.putString(filename, headerInfo.toJson())
            val typeKey = "Log_${"cpp"}_${vehicleStartTimestamp}${LogList}"
            
            if (funcTypeLogAppStartListMap[typeKey] == null) {
                funcTypeLogAppStartListMap[typeKey] = LogAppStartList()
                val typeFilename = "Log_${"cpp"}_${vehicleStartTimestamp}"
                val typeHeaderInfo = LogToolHeader().apply {
                    vehicleStartTimestamp = this@LogToolManager.vehicleStartTimestamp
                    functionName = "cpp"
                }
                DSUtils.putString(typeFilename, typeHeaderInfo.toJson())
                DSUtils.putBoolean("${typeFilename}_upload_flag", false)
            }
            
            funcTypeLogAppStartListMap[typeKey]?.list?.add(LogAppStart(filename))
            funcTypeLogAppStartListMap[typeKey]?.toJson()?.let { 
                DSUtils.putString(typeKey, it) 
            }
        }
        cppConfigFile.handle.start()
    }

    /**
     * 设置通知监听器，用于监听用户信息变化
     */
    private fun setupNotification() {
        // Collects user-info changes on GlobalScope through mainCollect; each emission rebuilds
        // and restores the app-start header.
        LoginModel.userInfoChangeLiveData.mainCollect(GlobalScope) {
            updateAppStartHeader()
        }
    }

    /**
     * 设置操作系统日志记录器
     */
    private fun setupOSLog() {
        // The OS logger writes no files. setupLogTool adds it before the LogTool.isInit check, so
        // it is registered even when no file logger is.
        val logToolConfigOSLog: LogToolConfigInterface = LogToolConfigOSLog()
        allLogTypes.forEach { type ->
            logToolConfigOSLog.logTypeSet.add(YsprotocolLog.LogType.forNumber(type))
        }
        LogTool.addConfig(logToolConfigOSLog)
    }

    /**
     * 设置单一类型的日志记录器
     * @param tempTypeNumber 日志类型编号
     * @param priority 日志优先级
     * @param needStart 是否需要立即启动
     */
    private fun setupSingleTypeLog(tempTypeNumber: Int, priority: Long, needStart: Boolean) {
        // Unmapped numbers give "unknown", so such types share the logs/unknown/ directory.
        val tempType = typeNumberToString(tempTypeNumber)
        val logToolConfigFile = LogToolConfigFile().apply {
            val logDir = Utils.getApp().filesDir
            dirPath = "${logDir.absolutePath}/logs/$tempType/"
            if (!FileUtils.createOrExistsDir(dirPath)) {
                println("创建日志目录失败")
                // This return is non-local from the inline apply, so it leaves setupSingleTypeLog:
                // nothing is registered or added to vehicleLogConfig.
                return
            }
            println(dirPath)
            fileMaxSize = 1024 * 1024 * 10
            filenamePrefix = "${Utils.getApp().packageName.replace("_", "-")}_${uuid}"
            filenameSuffix = "${tempType}_${Utils.getApp().packageName}"
            fileTimeIntervalWithSecond = 4 * 60 * 60
            // The parameter priority shadows the config property inside apply, so this. is needed
            // to assign the property.
            this.priority = priority
        }
        // Each single-type logger holds exactly one type, which addFuncName and addLogicName match
        // against.
        logToolConfigFile.logTypeSet.add(YsprotocolLog.LogType.forNumber(tempTypeNumber))
        logToolConfigFile.nowFilenameBlock = { filepath ->
            Log.i(TAG, "nowFilenameBlock  ${tempType}  $filepath")
            val filename = filepath.split("/").last { it.isNotEmpty() }
            val headerInfo = LogToolHeader().apply {
                this.appStartTimestamp = this@LogToolManager.appStartTimestamp
                this.vehicleStartTimestamp = this@LogToolManager.vehicleStartTimestamp
                this.functionName = tempType
                this.typeName = tempType
                // Only per-type headers record the numeric logType; the all and cpp headers do
                // not.
                this.logType = tempTypeNumber
            }
            DSUtils.putString(filename, headerInfo.toJson())
            val key = "Log_${tempType}_${vehicleStartTimestamp}${LogList}"
            if (funcTypeLogAppStartListMap[key] == null) {
                // For type 105 with vehicleStart 1700000500, the list key is
                // "Log_faultCode_1700000500_LogList". The header key "Log_faultCode_1700000500" is
                // the one typeUpdateAppStartHeader and uploadFileBlock read.
                funcTypeLogAppStartListMap[key] = LogAppStartList()
                val funcTypeFilename = "Log_${tempType}_${vehicleStartTimestamp}"
                val funcTypeHeaderInfo = LogToolHeader().apply {
                    this.vehicleStartTimestamp = this@LogToolManager.vehicleStartTimestamp
                    this.functionName = tempType
                }
                DSUtils.putString(funcTypeFilename, funcTypeHeaderInfo.toJson())
                DSUtils.putBoolean("${funcTypeFilename}_upload_flag", false)
            }
            funcTypeLogAppStartListMap[key]?.list?.add(LogAppStart(filename))
            funcTypeLogAppStartListMap[key]?.toJson()?.let { DSUtils.putString(key, it) }
        }
        LogTool.addConfig(logToolConfigFile)
        // Only single-type configs enter vehicleLogConfig, so start/stop, addFuncName,
        // addLogicName and the upload-type block act on them and not on the all or cpp loggers.
        vehicleLogConfig.add(logToolConfigFile)
        // Cpp types pass false and wait for startVehicleLog; type 9 passes true and logs from
        // setup on.
        if (needStart) {
            logToolConfigFile.handle.start()
        }
    }

    /**
     * 将日志类型编号转换为字符串表示
     * @param typeNumber 日志类型编号
     * @return 日志类型的字符串表示
     */
    private fun typeNumberToString(typeNumber: Int): String {
        // Values in typeMap are non-null Strings, so a present key returns its name; 42 returns
        // "unknown".
        return if (typeMap.contains(typeNumber)) {
            typeMap[typeNumber] ?: ""
        } else {
            "unknown"
        }
    }

    /**
     * 更新应用启动头信息
     */
    private fun updateAppStartHeader() {
        // Builds the launch-level header from build, device, login, car and Bluetooth state; it
        // runs at construction and on each user-info change.
        val headerInfo = LogToolHeader()
        val version = Build.VERSION.CODENAME
        val osVersion = Build.VERSION.RELEASE
        val appName = StringUtils.getString(R.string.app_name)
        val versionName = BaseConfig.VERSION_NAME
        val versionCode = BaseConfig.VERSION_CODE
        headerInfo.appStartTimestamp = appStartTimestamp
        headerInfo.brandName = BaseConfig.VEHICLENAME
        headerInfo.device = "${DeviceUtils.getManufacturer()} ${DeviceUtils.getModel()} ${RomUtils.getRomInfo()}"
        // Empty when no user is logged in; the next user-info emission fills it.
        headerInfo.mobile = LoginModel.userInfo?.email ?: ""
        headerInfo.vin = YSCarInfoAndroid.shared().carInfoStruct.m_strVin
        headerInfo.serial = uuid
        headerInfo.carInfo = JsonUtils.toJson(YSCarInfoAndroid.shared().carInfoStruct)
        // A zero vehicle timestamp and empty functionName mark this as the app-level header rather
        // than a per-type one.
        headerInfo.vehicleStartTimestamp = 0
        headerInfo.functionName = ""
        // For example "beta 1.2.3 (45)".
        headerInfo.appVersion = "$flavor $versionName ($versionCode)"
        headerInfo.obdVersion = YsBluetoothDataDeal.versionString
        val toJson = JsonUtils.toJson(headerInfo)
        // A failed serialisation is written through LogTool.writeInit and nothing is stored.
        if (toJson.isNullOrEmpty()) {
            LogTool.writeInit(TAG, "updateAppStartHeader fail $headerInfo")
            return
        }
        // The header is rewritten on every call under "Log_<appStart>", the key uploadFileBlock
        // reads for files from this launch.
        DSUtils.putString(logAppStartFilename, toJson)
        // If this launch is already listed, the method returns after the header refresh, so
        // repeated calls leave the list and flag untouched.
        logAppStartList.list.forEach {
            if (it.filename == logAppStartFilename) {
                LogTool.writeInit(TAG, "updateAppStartHeader exist $headerInfo")
                return
            }
        }
        // Reached only on the first successful call of a launch, which adds one entry.
        logAppStartList.list.add(LogAppStart(logAppStartFilename))
        val toJson1 = JsonUtils.toJson(logAppStartList)
        if (toJson1.isNullOrEmpty()) {
            LogTool.writeInit(TAG, "updateAppStartHeader fail $headerInfo")
            return
        }
        DSUtils.putString(Log_AppStartTimestamp, toJson1)
        // The flag is created only if missing, so a stored true is not reset to false.
        if (!DSUtils.hasKey(logAppStartFilename_upload_flag)) {
            DSUtils.putBoolean(logAppStartFilename_upload_flag, false)
        }
    }

    /**
     * 为指定日志类型添加功能名称
     * @param logType 日志类型
     * @param funcName 功能名称
     */
    fun addFuncName(logType: YsprotocolLog.LogType, funcName: String) {
        // Only single-type file loggers holding logType are touched; their current file's stored
        // header gets the new functionName.
        vehicleLogConfig.forEach { item ->
            if (item.logTypeSet.contains(logType) && item.handle is LogToolHandleFileHandle) {
                val handleFileHandle = item.handle as LogToolHandleFileHandle
                // A null nowFilename skips the item.
                handleFileHandle.nowFilename?.split("/")?.last { it.isNotEmpty() }?.let {
                    val jsonString = DSUtils.getString(it, "")
                    // If no header is stored for the current file, nothing is written.
                    if (!jsonString.isNullOrEmpty()) {
                        val headerInfo = JsonUtils.fromJson(jsonString, LogToolHeader::class.java)
                            ?: LogToolHeader()
                        headerInfo.functionName = funcName
                        DSUtils.putString(it, headerInfo.toJson())
                    }
                }
            }

        }
    }

    /**
     * 为指定日志类型添加逻辑ID和逻辑名称
     * @param logType 日志类型
     * @param logicID 逻辑ID
     * @param logicName 逻辑名称
     */
    fun addLogicName(logType: YsprotocolLog.LogType, logicID: Int, logicName: String) {
        vehicleLogConfig.forEach { item ->
            if (item.logTypeSet.contains(logType) && item.handle is LogToolHandleFileHandle) {
                val handleFileHandle = item.handle as LogToolHandleFileHandle
                handleFileHandle.nowFilename?.split("/")?.last { it.isNotEmpty() }?.let {
                    val jsonString = DSUtils.getString(it, "")
                    if (!jsonString.isNullOrEmpty()) {
                        val headerInfo = JsonUtils.fromJson(jsonString, LogToolHeader::class.java)
                            ?: LogToolHeader()
                        // The numeric id is stored as text, e.g. 12 becomes "12".
                        headerInfo.logicID = "$logicID"
                        headerInfo.logicName = logicName
                        DSUtils.putString(it, headerInfo.toJson())
                    }
                }
            }

        }
    }

    /**
     * 当车辆信息发生变化时调用
     */
    fun carInfoChanged() {
        // Refreshes only the per-type headers of the current vehicle session; the app-start header
        // is rebuilt only through updateAppStartHeader.
        typeUpdateAppStartHeader()
    }

    /**
     * 设置日志工具的主要功能和回调
     */
    fun setupLogTool() {
        // The OS logger goes first. When isInit is false the method returns here, leaving both
        // upload blocks unset.
        setupOSLog()
        if (!LogTool.isInit) return
        setupCPPLog()
        setupAllTypeLog()
        cppLogTypes.forEach { type ->
            setupSingleTypeLog(type, 3, false)
        }
        // Type 9, the important type, gets priority 4 and starts immediately, unlike the cpp
        // per-type loggers.
        setupSingleTypeLog(9, 4, true)
        
        // 设置日志上传功能
        LogTool.uploadFileBlock = { filepath ->
            var headerInfo: LogToolHeader
            val filename = filepath.split("/").last { it.isNotEmpty() }
            val jsonString = DSUtils.getString(filename, "")
            if (jsonString.isNotEmpty()) {
                // The file's own header is the base; the merges below add data from the type-level
                // and app-level headers.
                headerInfo = JsonUtils.fromJson(jsonString, LogToolHeader::class.java)
                    ?: LogToolHeader()
                // With a vehicle session, the header under "Log_<typeName>_<vehicleStart>" is
                // merged; for all and cpp files typeName is "all" or "cpp", matching keys their
                // callbacks wrote.
                if (headerInfo.vehicleStartTimestamp != 0) {
                    val key = "Log_${headerInfo.typeName}_${headerInfo.vehicleStartTimestamp}"
                    val vjsonString = DSUtils.getString(key, "")
                    if (vjsonString.isNotEmpty()) {
                        val vheaderInfo = JsonUtils.fromJson(vjsonString, LogToolHeader::class.java)
                            ?: LogToolHeader()
                        headerInfo.combine(vheaderInfo)
                    }
                }
                // "Log_<appStart>" is the same key updateAppStartHeader writes as
                // logAppStartFilename, so launch-wide device and version data is merged in.
                if (headerInfo.appStartTimestamp != 0) {
                    val key = "Log_${headerInfo.appStartTimestamp}"
                    val ajsonString = DSUtils.getString(key, "")
                    if (ajsonString.isNotEmpty()) {
                        val aheaderInfo = JsonUtils.fromJson(ajsonString, LogToolHeader::class.java)
                            ?: LogToolHeader()
                        headerInfo.combine(aheaderInfo)
                    }
                }
            } else {
                // Without a stored header, only the current user's email is sent.
                headerInfo = LogToolHeader()
                headerInfo.mobile = LoginModel.userInfo?.email ?: ""
            }
            LogToolUpload.uploadLogFile(headerInfo, filepath)
        }

        // 设置特定类型日志上传功能
        LogTool.uploadLogTypeBlock = { type ->
            vehicleLogConfig.forEach { item ->
                if (item.logTypeSet.contains(type)) {
                    // Each single-type handle holding the type is renewed, file handles also run
                    // repairAllMMAP, and only then does the upload start.
                    item.handle.renew()
                    if (item.handle is LogToolHandleFileHandle) {
                        val handleFileHandle = item.handle as LogToolHandleFileHandle
                        handleFileHandle.repairAllMMAP()
                    }
                }
            }
            LogTool.startUploadLog()
            null
        }
    }

    /**
     * 开始记录车辆日志
     */
    fun startVehicleLog() {
        // Set before starting handles, so filename callbacks fired afterwards key files under the
        // new session.
        vehicleStartTimestamp = (System.currentTimeMillis() / 1000).toInt()
        vehicleLogConfig.forEach { item ->
            item.handle.start()
        }
    }

    /**
     * 停止记录车辆日志
     */
    fun stopVehicleLog() {
        // vehicleStartTimestamp is kept, so keys still refer to the last session until the next
        // start.
        vehicleLogConfig.forEach { item ->
            item.handle.stop()
        }
    }

    /**
     * 更新类型应用启动头信息
     */
    fun typeUpdateAppStartHeader() {
        // Fills gaps in each cpp type's header for the current session: timestamp if 0, typeName
        // and VIN if empty. A stored VIN is not overwritten.
        cppLogTypes.forEach { type ->
            val tempTypeStr = typeNumberToString(type)
            // Before startVehicleLog this is "Log_<name>_0", e.g. "Log_coding_0".
            val key = "Log_${tempTypeStr}_${vehicleStartTimestamp}"
            
            // A missing key reads as "", and a null parse falls back to a fresh header, which then
            // gets every field filled.
            var headerInfo = JsonUtils.fromJson(DSUtils.getString(key, ""), LogToolHeader::class.java) ?: LogToolHeader()
            if (headerInfo.vehicleStartTimestamp == 0) {
                headerInfo.vehicleStartTimestamp = vehicleStartTimestamp
            }
            if (headerInfo.typeName == "") {
                headerInfo.typeName = tempTypeStr
            }
            if (headerInfo.vin == "") {
                headerInfo.vin = YSCarInfoAndroid.shared().carInfoStruct.m_strVin
            }
            val json = JsonUtils.toJson(headerInfo)
            // Empty serialisation output is not stored.
            if (json != "") {
                DSUtils.putString(key, json)
            }
        }
    }

    /**
     * The instance is built when the companion initialises, which runs the whole init block:
     * directory, UUID, header and the user-info listener.
     */
    companion object {
        /**
         * 日志应用启动时间戳键名
         */
        private const val Log_AppStartTimestamp = "Log_AppStartTimestamp"
        
        /**
         * 日志列表键名
         */
        private const val LogList = "_LogList"
        
        /**
         * 日志标签
         */
        private const val TAG = "LogToolManager"

        /**
         * LogToolManager单例实例
         */
        private val instance = LogToolManager()

        /**
         * 获取LogToolManager单例实例
         */
        fun shared(): LogToolManager {
            // Every caller gets the same instance, so type lists, timestamps and vehicleLogConfig
            // are shared app-wide.
            return instance
        }
    }
}
