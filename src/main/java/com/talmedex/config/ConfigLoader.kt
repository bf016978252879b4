/*
 * Loads diagnostic-pack and language configuration into memory once, on first access to the
 * object, and answers lookups against it. Startup copies a zip from assets into the app's files
 * directory, parses the pack index XML from there into diagPackInfo, then parses the language
 * index from assets and loads text for every listed language. Vehicle queries resolve a vehicle
 * name through diagPackInfo's single vehicles and their linked vehicles to a relative path and an
 * inside name. getVehicle and getVehicle2nd join those under getNativePath to read each vehicle's
 * init.xml. The "2nd" variants use the same resolution but only accept entries whose name ends
 * with "2nd". diagPackInfo, languageInit and nowLanguageConfig are shared mutable state that the
 * loaders and getLanguage replace.
 */
package com.talmedex.config

import android.text.TextUtils
import android.util.Xml

import cn.selranix.logtool.LogTool

import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.FileUtils
import com.talmedex.config.diaginit.DiagInit
import com.talmedex.config.diagpack.LinkVehicle
import com.talmedex.config.diagpack.SingleVehicle
import com.talmedex.config.diagpack.VehicleConfig
import com.talmedex.config.language.LanguageConfig
import com.talmedex.config.language.LanguageRootConfig
import com.talmedex.config.viewmodel.PadDiagXMLViewModel
import com.talmedex.ysbase.R
import com.talmedex.ysstorage.DSUtils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.regex.Pattern
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

import kotlin.jvm.JvmStatic

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * As a Kotlin object there is one instance per class loader, and the init block below runs once,
 * on first access to any member; every function here reads or replaces the fields of that single
 * instance.
 */
object ConfigLoader {

    private const val TAG = "ConfigLoader"

    //-------------------------------------------------------------------------共用定义区域
    val LanguagePath = "language" + File.separator
    /**
     * Holds a freshly constructed VehicleConfig until loadVehicleDiag succeeds; a failed parse
     * leaves the previous value in place, because the assignment happens only after
     * loadDiagPackInfo returns.
     */
    var diagPackInfo: VehicleConfig = VehicleConfig()
    /**
     * Replaced only when LanguageInit.xml parses without an exception; otherwise it keeps its
     * constructed or previous value, and loadLanguage then iterates that list.
     */
    var languageInit: LanguageRootConfig = LanguageRootConfig()
    /**
     * Cache of the last config returned by getLanguage, checked before the list is scanned.
     */
    var nowLanguageConfig: LanguageConfig = LanguageConfig()

    //-------------------------------------------------------------------------诊断预制包区域
    val DiagPackZipFilename = "DiagInit-1.0.0.zip"
    /**
     * The same name is built into getYSDiagPackInitPath and matched during zip extraction to reset
     * the stored version, so renaming it affects both places.
     */
    val DiagPackInitFilename = "YSDiagPackInit.xml"
    /**
     * Opened straight from assets, not from the files directory, so it does not depend on zip
     * extraction.
     */
    val LanguageInitFileName = "LanguageInit.xml"

    //诊断包内顶级文件的存储位置
    var ConfigRootPath = "youshengpad" + File.separator

    //車輛根路徑
    var VehicleDiagRootPath = "Vehicle" + File.separator

    /**
     * Property initializers and init blocks run in declaration order, so this is constructed
     * before the init block below starts loading.
     */
    val padDiagXMLViewModel = PadDiagXMLViewModel()

    /**
     * 诊断包与语言包加载入口
     */
    init {
        // Order matters: initDiagInit writes zip entries under filesDir before loadVehicleDiag
        // looks there for the pack index. If the index is still missing, loadVehicleDiag only logs
        // and diagPackInfo stays as constructed. Language loading reads assets and does not depend
        // on the first two steps.
        LogTool.writeDebug(TAG, "ConfigLoader init start")
        //从assets加载诊断Zip初始包
        initDiagInit()
        LogTool.writeDebug(TAG, "ConfigLoader init step 0")
        //从内置路径加载诊断包配置到内存
        loadVehicleDiag()
        LogTool.writeDebug(TAG, "ConfigLoader init step 1")
        //从assets加载语言包
        loadLanguage()
        LogTool.writeDebug(TAG, "ConfigLoader init step 2")
        updateVehicleDiag()
        LogTool.writeDebug(TAG, "ConfigLoader init done")
    }

    /**
     * 【通用】获取文件只需要路径即可
     */
    fun getNativePath(fileName: String): String {
        // Example with "/" as separator: fileName "Vehicle/YSDiagPackInit.xml" gives
        // "<filesDir>/youshengpad/Vehicle/YSDiagPackInit.xml". ConfigRootPath is a var, so
        // changing it moves every path built here.
        return Utils.getApp()
            .filesDir.absolutePath + File.separator + ConfigRootPath + fileName
    }

    /**
     * 【通用】获取文件只需要路径即可
     */
    fun getNativeRootPath(): String {
        // Same prefix as getNativePath without a file name; the result ends with a separator, so
        // callers can append a name directly.
        return Utils.getApp()
            .filesDir.absolutePath + File.separator + ConfigRootPath
    }

    /**
     * loadLanguageInit must finish first because the loop reads languageInit.languageList, which
     * that call replaces.
     */
    private fun loadLanguage() {
        //优先加载一个语言的LanguageInit.xml
        loadLanguageInit()
        //所有语言的文本都加载到内存里，用的时候再选择
        for (language in languageInit.languageList) {
            // Every language's text is loaded here up front, so getLanguage later only selects
            // among entries that were already loaded.
            language.loadLanguageText()
        }
    }

    private fun loadLanguageInit() {
        // The open call sits outside the try, so a missing asset throws IOException out of this
        // function and on through the object's init block.
        val open = Utils.getApp().assets.open(LanguageInitFileName)
        try {
            // On any exception the error is only logged and languageInit keeps its previous value.
            languageInit = loadLanguage(open)
        } catch (e: XmlPullParserException) {
            LogTool.writeError(TAG, "loadVehicleDiag XmlPullParserException: $e")
        } catch (e: Exception) {
            LogTool.writeError(TAG, "loadVehicleDiag Exception: $e")
        }
    }

    /**
     * Pull-parses the stream as UTF-8. The only start tag this loop accepts is LanguageRoot, whose
     * contents LanguageRootConfig.loadXML consumes. Any other start tag the loop itself meets
     * raises XmlPullParserException, e.g. a root <Foo/>. Tags consumed inside loadXML never reach
     * this check.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    private fun loadLanguage(languageInitFileInputStream: InputStream): LanguageRootConfig {
        val language = LanguageRootConfig()
        val parser = Xml.newPullParser()
        parser.setInput(languageInitFileInputStream, "UTF-8")
        var curParserEvent = parser.eventType
        while (curParserEvent != XmlPullParser.END_DOCUMENT) {
            when (curParserEvent) {
                XmlPullParser.START_TAG -> {
                    val curTagName = parser.name
                    if (curTagName == "LanguageRoot") {
                        // Advancing past the LanguageRoot START_TAG lets loadXML begin on the
                        // first event inside the root element.
                        parser.next() //直接切換到内部节点读取
                        language.loadXML(parser)
                    } else {
                        throw XmlPullParserException("Unknown tag: $curTagName")
                    }
                }
            }
            // After loadXML returns, the loop resumes from wherever loadXML left the parser.
            curParserEvent = parser.next()
        }
        return language
    }

    /**
     * 第一步加载，从内置路径加载
     */
    @JvmStatic
    fun loadVehicleDiag() {
        // Public and @JvmStatic, so it can also be called later, including from Java as a static
        // method, to reread the index; each successful call replaces diagPackInfo wholesale.
        LogTool.writeDebug(TAG, "loadVehicleDiag")

        //先加载外部包到内存，这时候的更新包信息为预置版本信息
        val diagConfigFile = File(getYSDiagPackInitPath())
        // Only existence is checked here; a present but malformed file reaches the catch blocks
        // instead.
        if (diagConfigFile.exists()) {
            val diagConfigFileInputStream = FileInputStream(diagConfigFile)
            try {
                // Assigned only after a full parse, so a parse error keeps the old diagPackInfo.
                diagPackInfo = loadDiagPackInfo(diagConfigFileInputStream)
            } catch (e: XmlPullParserException) {
                LogTool.writeError(TAG, "loadVehicleDiag XmlPullParserException: $e")
            } catch (e: Exception) {
                LogTool.writeError(TAG, "loadVehicleDiag Exception: $e")
            }
        } else {
            LogTool.writeError(TAG, "loadVehicleDiag diagConfigFile is not exists")
        }
    }

    /**
     * Same loop shape as the language loader, but the accepted root tag is VEHICLECONFIG, handed
     * to VehicleConfig.loadXML.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    private fun loadDiagPackInfo(diagConfigFileInputStream: FileInputStream): VehicleConfig {
        LogTool.writeDebug(TAG, "loadDiagPackInfo")
        val diagPackInfo = VehicleConfig()
        val parser = Xml.newPullParser()
        parser.setInput(diagConfigFileInputStream, "UTF-8")
        var curParserEvent = parser.eventType
        while (curParserEvent != XmlPullParser.END_DOCUMENT) {
            when (curParserEvent) {
                XmlPullParser.START_TAG -> {
                    val curTagName = parser.name
                    if (curTagName == "VEHICLECONFIG") {
                        parser.next() //直接切換到内部节点读取
                        diagPackInfo.loadXML(parser)
                    } else {
                        throw XmlPullParserException("Unknown tag: $curTagName")
                    }
                }
            }
            curParserEvent = parser.next()
        }
        return diagPackInfo
    }


    /**
     * 将车型与安装包完成一一对应关系
     */
    @JvmStatic
    fun getVehicle(vehicleName: String): DiagInit {

        // Every failure path returns a DiagInit with version, version_2rd and version_MotorSure
        // all set to "0.0.0", so callers always get a non-null result to compare. Example: a name
        // found in no single or link vehicle yields "" here and takes the first fallback.
        val vehiclePath = getVehiclePath(vehicleName)
        //如果路径不存在，说明数据有问题，这辆车不需要去加载
        if (vehiclePath.isEmpty()) {
            return DiagInit().apply {
                version = "0.0.0"
                version_2rd = "0.0.0"
                version_MotorSure = "0.0.0"
            }
        }
        val vehicleInsideName = getVehicleInsideName(vehicleName)
        if (vehicleInsideName.isEmpty()) {
            return DiagInit().apply {
                version = "0.0.0"
                version_2rd = "0.0.0"
                version_MotorSure = "0.0.0"
            }
        }

        // Example: path "A" and inside name "B" give "<filesDir>/youshengpad/Vehicle/A/B", a
        // directory expected to hold init.xml.
        val diagPath = getNativePath(VehicleDiagRootPath + vehiclePath + File.separator + vehicleInsideName)

        //加載內置文件，作為版本的判定
        if (!FileUtils.isFileExists(diagPath)) {
            LogTool.writeDebug(TAG, "No empty package")
            //這個就是空車輛的情況
            return DiagInit().apply {
                version = "0.0.0"
                version_2rd = "0.0.0"
                version_MotorSure = "0.0.0"
            }
        }
        val configFile = File(diagPath + File.separator + "init.xml")
        // Any exception, including FileNotFoundException when the directory exists but init.xml
        // does not, is logged and turned into null.
        val loadDiagInit = try {
            loadDiagInit(FileInputStream(configFile))
        } catch (e: Exception) {
            LogTool.writeError(TAG, "loadVehicleDiag error:$e")
            null
        }
        if (loadDiagInit == null) {
            //出错了，返回默认版本
            LogTool.writeDebug(TAG, "loadVehicleDiag $vehicleName fail")

            return DiagInit().apply {
                version = "0.0.0"
                version_2rd = "0.0.0"
                version_MotorSure = "0.0.0"
            }
        } else {
            LogTool.writeDebug(TAG, "loadVehicleDiag $vehicleName success")

            // The parsed object is returned as is, without the "0.0.0" defaults applied.
            return loadDiagInit
        }
    }

    /**
     * Mirrors getVehicle but resolves through the "2nd" lookups, and its fallbacks set only
     * version; version_2rd and version_MotorSure keep whatever DiagInit assigns by default.
     */
    @JvmStatic
    fun getVehicle2nd(vehicleName: String): DiagInit {

        val vehiclePath = getVehiclePath2nd(vehicleName)
        //如果路径不存在，说明数据有问题，这辆车不需要去加载
        if (vehiclePath.isEmpty()) {
            return DiagInit().apply {
                version = "0.0.0"
            }
        }
        val vehicleInsideName = getVehicleInsideName2nd(vehicleName)
        if (vehicleInsideName.isEmpty()) {
            return DiagInit().apply {
                version = "0.0.0"
            }
        }

        val diagPath = getNativePath(VehicleDiagRootPath + vehiclePath + File.separator + vehicleInsideName)

        //加載內置文件，作為版本的判定
        if (!FileUtils.isFileExists(diagPath)) {
            LogTool.writeDebug(TAG, "No empty package")
            //這個就是空車輛的情況
            return DiagInit().apply {
                version = "0.0.0"
            }
        }
        val configFile = File(diagPath + File.separator + "init.xml")
        val loadDiagInit = try {
            loadDiagInit(FileInputStream(configFile))
        } catch (e: Exception) {
            LogTool.writeError(TAG, "loadVehicleDiag error:$e")
            null
        }
        if (loadDiagInit == null) {
            //出错了，返回默认版本
            LogTool.writeDebug(TAG, "loadVehicleDiag $vehicleName fail")

            return DiagInit().apply {
                version = "0.0.0"
            }
        } else {
            LogTool.writeDebug(TAG, "loadVehicleDiag $vehicleName success")

            return loadDiagInit
        }
    }

    /**
     * Same parse loop as the other loaders; the only accepted root tag is Ysroot, whose contents
     * DiagInit.loadXML reads.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    private fun loadDiagInit(diagConfigFileInputStream: FileInputStream): DiagInit {
        val diagInit = DiagInit()
        val parser = Xml.newPullParser()
        parser.setInput(diagConfigFileInputStream, "UTF-8")
        var curParserEvent = parser.eventType
        while (curParserEvent != XmlPullParser.END_DOCUMENT) {
            when (curParserEvent) {
                XmlPullParser.START_TAG -> {
                    val curTagName = parser.name
                    if (curTagName == "Ysroot") {
                        parser.next() //直接切換到内部节点读取
                        diagInit.loadXML(parser)
                    } else {
                        throw XmlPullParserException("Unknown tag: $curTagName")
                    }
                }
            }
            curParserEvent = parser.next()
        }
        return diagInit
    }

    private fun updateVehicleDiag() {

    }

//------------对外提供的操作-----------------------
    fun compareVersion(currentVersion: String, newVersion: String): Boolean {
        // Reports whether newVersion differs from currentVersion, not whether it is higher:
        // "1.1.9" against current "1.2.0" also returns true. An empty newVersion returns false
        // before anything else is checked.
        if (TextUtils.isEmpty(newVersion)) return false
        // Splits on either '.' or '-', so "1.2-3" yields three segments.
        val regEx = "[.\\-]" //正则表达式，因为点是有特殊意义的，所以需要先转义
        val pattern = Pattern.compile(regEx)
        val strings = newVersion.split(pattern).toTypedArray() //转换为数组
        val currentVers = currentVersion.split(pattern).toTypedArray()
        // Different segment counts count as a change without parsing, e.g. "1.0" against "1.0.0".
        if (strings.size != currentVers.size) {
            return true
        }
        for (k in strings.indices) {
            // A non-numeric or empty segment makes parseInt throw NumberFormatException, which is
            // not caught here. An empty currentVersion with newVersion "1" splits to [""] and
            // ["1"], so it throws.
            val filter1 = Integer.parseInt(strings[k])
            val current = Integer.parseInt(currentVers[k])
            if (filter1 != current) return true
        }
        //数值一致时再比较原字符串
        if (currentVersion != newVersion) {
            // Reached only when every segment parses to equal ints; differing text still counts as
            // a change, e.g. "1.01" against "1.1", or "1-0" against "1.0".
            return true
        }
        return false
    }

    private fun downloadXml(urlStr: String) {
        //生成的xml保存地址
        val cachePath = Utils.getApp().cacheDir.absolutePath
    }

    /**
     * Exact, case-sensitive lookup from an icon name to a drawable resource id; names not listed
     * fall through to 0.
     */
    fun getIconPath(iconName: String, bChecked: Boolean): Int {
        when (iconName) {
            "ic_homepage_ind" -> {
                return R.drawable.ic_homepage_ind
            }
            "ic_homepage_i_M" -> {
                // The key and the drawable name differ here (ic_homepage_i_m2), so the mapping
                // cannot be derived from the key.
                return R.drawable.ic_homepage_i_m2
            }
            "ic_homepage_emissions" -> {
                return R.drawable.ic_homepage_emissions
            }
            "ic_homepage_eva" -> {
                return R.drawable.ic_homepage_eva
            }
            "ic_homepage_o2" -> {
                return R.drawable.ic_homepage_o2
            }
            "ic_homepage_par" -> {
                return R.drawable.ic_homepage_par
            }
            "ic_specialfunction_fenvelio_box" -> {
                return R.drawable.ic_specialfunction_fenvelio_box
            }
            "ic_specialfunction_oil" -> {
                return R.drawable.ic_specialfunction_oil
            }
            "ic_specialfunction_tps" -> {
                return R.drawable.ic_specialfunction_tps
            }
            "ic_specialfunction_fenvelio_oil" -> {
                return R.drawable.ic_specialfunction_fenvelio_oil
            }
            "ic_specialfunction_fenvelio_tps" -> {
                return R.drawable.ic_specialfunction_fenvelio_tps
            }
            "ic_specialfunction_esp" -> {
                return R.drawable.ic_specialfunction_esp
            }
            "ic_specialfunction_fenvelio_esp" -> {
                return R.drawable.ic_specialfunction_fenvelio_esp
            }
            "ic_specialfunction_epb" -> {
                return R.drawable.ic_specialfunction_epb
            }
            "ic_specialfunction_fenvelio_epb" -> {
                return R.drawable.ic_specialfunction_fenvelio_epb
            }
            "ic_specialfunction_fenvelio_bms" -> {
                return R.drawable.ic_specialfunction_fenvelio_bms
            }
            "ic_specialfunction_fenvelio_adb" -> {
                return R.drawable.ic_specialfunction_fenvelio_adb
            }
            "ic_specialfunction_fenvelio_sus" -> {
                return R.drawable.ic_specialfunction_fenvelio_sus
            }
            "ic_info_black" -> {
                return R.drawable.ic_info_black
            }
            "ic_info" -> {
                return R.drawable.ic_info
            }
            "ic_obd2_mod" -> {
                return R.drawable.ic_obd2_mod
            }
            "ic_obd2_customize" -> {
                return R.drawable.ic_obd2_customize
            }
            "ic_obd2_enhanced" -> {
                return R.drawable.ic_obd2_enhanced
            }
            "ic_obd2_service" -> {
                return R.drawable.ic_obd2_service
            }
            "ic_on_board_monitor_test" -> {
                return R.drawable.ic_on_board_monitor_test
            }
            "ic_faults" -> {
                return R.drawable.ic_faults
            }
            "ic_customization" -> {
                return R.drawable.ic_customization
            }
            "ic_maintenance" -> {
                return R.drawable.ic_maintenance
            }
            "ic_emissions" -> {
                // The key maps to ic_home_emissions, not to a drawable of the same name.
                return R.drawable.ic_home_emissions
            }
            "ic_i_m" -> {
                return R.drawable.ic_i_m
            }
            "ic_live_data" -> {
                return R.drawable.ic_live_data
            }
            "ic_obd2" -> {
                return R.drawable.ic_obd2
            }
            "ic_controlunit" -> {
                return R.drawable.ic_controlunit
            }
            "ic_lsjl" -> {
                return R.drawable.ic_lsjl
            }
            "ic_jbsz" -> {
                return R.drawable.ic_jbsz
            }
            "ic_cw" -> {
                return R.drawable.ic_cw
            }
            "ic_fw" -> {
                return R.drawable.ic_fw
            }
            "ic_o2" -> {
                return R.drawable.ic_o2
            }
            "ic_aqdl" -> {
                return R.drawable.ic_aqdl
            }
            "ic_cbm" -> {
                return R.drawable.ic_cbm
            }

            "ic_backup" -> {
                return R.drawable.ic_backup
            }
            "ic_current_drive_cycle_status" -> {
                return R.drawable.ic_current_drive_cycle_status
            }
            "ic_im_readness" -> {
                return R.drawable.ic_im_readness
            }
            "ic_vehicleinfo" -> {
                return R.drawable.ic_vehicleinfo
            }
            "ic_on_board" -> {
                return R.drawable.ic_on_board
            }
            "ic_status_since_dtc_reset" -> {
                return R.drawable.ic_status_since_dtc_reset
            }
            "ic_freeze_frame" -> {
                return R.drawable.ic_freeze_frame
            }
            "ic_ppgn" -> {
                return R.drawable.ic_ppgn
            }
            "ic_gjsb" -> {
                return R.drawable.ic_gjsb
            }
            "ic_sssj" -> {
                return R.drawable.ic_sssj
            }
            "ic_record" -> {
                return R.drawable.ic_record
            }
            "ic_o2_sensor" -> {
                return R.drawable.ic_o2_sensor
            }
            "ic_sccs" -> {
                return R.drawable.ic_sccs
            }
            "ic_mod" -> {
                return R.drawable.ic_mod
            }
            "ic_select_brand_pro" -> {
                return R.drawable.ic_select_brand_pro
            }
            "ic_select_brand_enhanced" -> {
                return R.drawable.ic_select_brand_enhanced
            }
            "ic_select_brand_basic" -> {
                return R.drawable.ic_select_brand_basic
            }
            "ic_home_page_retrofits" -> {
                return R.drawable.ic_home_page_retrofits
            }
            "ic_home_page_oil" -> {
                return R.drawable.ic_home_page_oil
            }
            "ic_home_page_battery" -> {
                return R.drawable.ic_home_page_battery
            }
            "ic_homepage_on_board" -> {
                return R.drawable.ic_homepage_on_board
            }
            "ic_home_page_adjust" -> {
                return R.drawable.ic_home_page_adjust
            }
        }
        // 0 is Resources.ID_NULL on Android, i.e. no resource.
        return 0
    }

    /**
     * Returns the first entry in list order whose vehicleName matches and whose name ends with
     * "2nd"; null when none does.
     */
    @JvmStatic
    fun getSingleVehicle2nd(vehicleName: String): SingleVehicle? {
        diagPackInfo.singleVehicles.forEach {
            if (it.vehicleName == vehicleName && it.name.endsWith("2nd")) {
                return it
            }
        }
        return null
    }
    /**
     * No suffix filter, so if a plain entry and a "2nd" entry share a vehicleName, whichever comes
     * first in singleVehicles is returned.
     */
    @JvmStatic
    fun getSingleVehicle(vehicleName: String): SingleVehicle? {
        diagPackInfo.singleVehicles.forEach {
            if (it.vehicleName == vehicleName) {
                return it
            }
        }
        return null
    }

    /**
     * Finds the first single vehicle that owns a matching link, then returns the first matching
     * link inside it; null when no link has that vehicleName.
     */
    fun getLinkVehicle(vehicleName: String):LinkVehicle? {
        return diagPackInfo.singleVehicles.find {
            it.linkVehicles.any {
                it.vehicleName == vehicleName
            }
        }?.linkVehicles?.find {
            it.vehicleName == vehicleName
        }
    }


    /**
     * Same two-step search as getLinkVehicle, with the extra requirement that the link's own name
     * ends with "2nd".
     */
    fun getLinkVehicle2nd(vehicleName: String):LinkVehicle? {
        return diagPackInfo.singleVehicles.find {
            it.linkVehicles.any {
                it.vehicleName == vehicleName && it.name.endsWith("2nd")
            }
        }?.linkVehicles?.find {
            it.vehicleName == vehicleName && it.name.endsWith("2nd")
        }
    }

    /**
     * True when any link of any single vehicle has this vehicleName. The path and name getters
     * check this first, so link entries take precedence over single entries.
     */
    fun isLinkVehicle(vehicleName: String): Boolean {
        diagPackInfo.singleVehicles.forEach { singleVehicle ->
            singleVehicle.linkVehicles.forEach {
                if (it.vehicleName == vehicleName) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Same scan as isLinkVehicle, with the "2nd" suffix test on the link's name.
     */
    fun isLinkVehicle2nd(vehicleName: String): Boolean {
        diagPackInfo.singleVehicles.forEach { singleVehicle ->
            singleVehicle.linkVehicles.forEach {
                if (it.vehicleName == vehicleName && it.name.endsWith("2nd")) {
                    return true
                }
            }
        }
        return false
    }
    /**
     * Link entries win: a name present both as a single vehicle and as a link returns the link's
     * path. Since isLinkVehicle and getLinkVehicle use the same test, "" comes back only when the
     * name matches nothing.
     */
    @JvmStatic
    fun getVehiclePath(vehicleName: String): String {
        if (isLinkVehicle(vehicleName)) {
            getLinkVehicle(vehicleName)?.let {
                return it.path
            }
        } else {
            getSingleVehicle(vehicleName)?.let {
                return it.path
            }
        }
        return ""
    }
    /**
     * Same precedence as getVehiclePath, using the "2nd" checks; returns "" when nothing matches.
     */
    @JvmStatic
    fun getVehiclePath2nd(vehicleName: String): String {
        if (isLinkVehicle2nd(vehicleName)) {
            getLinkVehicle2nd(vehicleName)?.let {
                return it.path
            }
        } else {
            getSingleVehicle2nd(vehicleName)?.let {
                return it.path
            }
        }
        return ""
    }

    /**
     * Uses the same lookups as getVehiclePath but returns name, so for a given vehicleName both
     * values come from the same entry.
     */
    fun getVehicleInsideName(vehicleName: String): String {
        if (isLinkVehicle(vehicleName)) {
            getLinkVehicle(vehicleName)?.let {
                return it.name
            }
        } else {
            getSingleVehicle(vehicleName)?.let {
                return it.name
            }
        }
        return ""
    }

    /**
     * Pairs with getVehiclePath2nd the same way, taking name from the same resolved entry.
     */
    fun getVehicleInsideName2nd(vehicleName: String): String {
        if (isLinkVehicle2nd(vehicleName)) {
            getLinkVehicle2nd(vehicleName)?.let {
                return it.name
            }
        } else {
            getSingleVehicle2nd(vehicleName)?.let {
                return it.name
            }
        }
        return ""
    }

    /**
     * Compares the cached config's Code first, then scans languageList and caches the first match.
     * When no code matches, a fresh LanguageConfig replaces the cache, so the previously cached
     * language is dropped.
     */
    fun getLanguage(languageCode: String): LanguageConfig {
        //先寻找一下全局语言包是否加载
        if (nowLanguageConfig.Code == languageCode) {
            return nowLanguageConfig
        }
        //再找备份语言包
        languageInit.languageList.forEach {
            if (it.Code == languageCode) {
                nowLanguageConfig = it
                return nowLanguageConfig
            }
        }
        LogTool.writeError(TAG, languageCode + " 找不到对应的语言文本库")
        nowLanguageConfig = LanguageConfig()
        return nowLanguageConfig
    }

    /**
     * Direct keyed lookup in cloudDiagnosisConfig; null when no entry exists for brandId.
     */
    fun getVehicleNameByBrandId(brandId: String): String? {
        return diagPackInfo.cloudDiagnosisConfig[brandId]
    }

    /**
     * Matches on name, not vehicleName; returns the first hit in list order.
     */
    @JvmStatic
    fun getSingleVehicleWithName(name: String): SingleVehicle? {
        diagPackInfo.singleVehicles.forEach {
            if (it.name == name) {
                return it
            }
        }
        return null
    }

    /**
     * First single vehicle whose moduleCode matches, in list order; null otherwise.
     */
    @JvmStatic
    fun getSingleVehicleWithModuleCode(moduleCode: String): SingleVehicle? {
        diagPackInfo.singleVehicles.forEach {
            if (it.moduleCode == moduleCode) {
                return it
            }
        }
        return null
    }
    /**
     * Checks each single vehicle's own name before its links' names. A match on a link returns the
     * owning single vehicle, not the link.
     */
    @JvmStatic
    fun getSingleVehicleFromLinkVehicleWithName(name: String):  SingleVehicle? {
        diagPackInfo.singleVehicles.forEach {
            if (it.name == name) {
                return it
            }
            // 内部車型
            it.linkVehicles.forEach { linkVehicle ->
                if (linkVehicle.name == name){
                    return it
                }
            }
        }
        return null
    }
    /**
     * The single vehicle is matched on name, but its links are matched on vehicleName, and no
     * "2nd" suffix test is applied.
     */
    @JvmStatic
    fun getSingleVehicleFromLinkVehicleWithName2nd(name: String):  SingleVehicle? {
        diagPackInfo.singleVehicles.forEach {
            if (it.name == name) {
                return it
            }
            // 内部車型
            it.linkVehicles.forEach { linkVehicle ->
                if (linkVehicle.vehicleName == name){
                    return it
                }
            }
        }
        return null
    }

    /**
     * Like the WithName lookup but compares vehicleName at both levels; a link match returns its
     * parent single vehicle.
     */
    @JvmStatic
    fun getSingleVehicleFromLinkVehicleWithVehicleName(vehicleName: String):  SingleVehicle? {
        diagPackInfo.singleVehicles.forEach {
            if (it.vehicleName == vehicleName) {
                return it
            }
            // 内部車型
            it.linkVehicles.forEach { linkVehicle ->
                if (linkVehicle.vehicleName == vehicleName){
                    return it
                }
            }
        }
        return null
    }

    /**
     * Both tests check the parent's name for the "2nd" suffix, so a link matches only when its
     * owning single vehicle's name ends with "2nd".
     */
    @JvmStatic
    fun getSingleVehicleFromLinkVehicleWithVehicleName2nd(vehicleName: String):  SingleVehicle? {
        diagPackInfo.singleVehicles.forEach {
            if (it.vehicleName == vehicleName && it.name.endsWith("2nd")) {
                return it
            }
            // 内部車型
            it.linkVehicles.forEach { linkVehicle ->
                if (linkVehicle.vehicleName == vehicleName && it.name.endsWith("2nd")){
                    return it
                }
            }
        }
        return null
    }

    /**
     * Example: "<filesDir>/youshengpad/Vehicle/YSDiagPackInit.xml". The same string serves as the
     * DSUtils key under which initDiagInit stores the version.
     */
    fun getYSDiagPackInitPath(): String {
        // 使用getFilesDir可以获取到这个路径
        return getNativePath(VehicleDiagRootPath + DiagPackInitFilename)
    }

    /**
     * 从assets路径将诊断模块的补丁包加载到内部硬盘
     */
    fun initDiagInit() {

        // Copies every entry of the assets zip into filesDir. A file that does not exist yet is
        // written. An existing empty file is rewritten. An existing non-empty file is overwritten
        // only if it ends in ".xml", so non-empty non-xml files, e.g. images, are kept across
        // runs.
        LogTool.writeDebug(TAG, "initDiagInit")

        val zipFilename = DiagPackZipFilename
        // Entry names are appended as is, so an entry "a/b.xml" lands at "<filesDir>/a/b.xml".
        val output = Utils.getApp().filesDir.absolutePath + File.separator
        FileUtils.createOrExistsDir(output)
        // 2 KiB copy buffer shared by all entries; each read returns at most this many bytes of
        // the current entry.
        val buffer = ByteArray(1024 * 2,)
        try {
            // The IOException catch covers opening the asset and every read and write; on failure
            // the loop stops and files already written stay on disk.
            val zin = ZipInputStream(Utils.getApp().assets.open(zipFilename))
            var nextEntry: ZipEntry? = zin.nextEntry
            while (nextEntry != null) {
                val file = File(output + nextEntry.name)
                LogTool.writeDebug(TAG, "zip file path = ${file.path}")
                if (!nextEntry.isDirectory) {
                    if (!file.exists()) {
                        //不存在
                        //写文件
                        val fout = FileOutputStream(file)
                        //这里需要修改版本号为默认的
                        if (file.name == DiagPackInitFilename) {
                            // Runs only when the pack index file did not exist before, so the
                            // stored version for that path is reset to "0.0.0" on first
                            // extraction, not when an existing index is overwritten.
                            DSUtils.putString(getYSDiagPackInitPath(), "0.0.0")
                        }
                        while (true) {
                            // ZipInputStream.read returns -1 at the end of the current entry,
                            // which ends this copy without crossing into the next entry.
                            val len = zin.read(buffer)
                            if (len <= 0) {
                                break
                            }
                            fout.write(buffer, 0, len)
                        }
                        fout.close()
                    } else if (file.length() == 0L) {
                        //存在但文件长度为0
                        file.delete()
                        //写文件
                        val fout = FileOutputStream(file)

                        // Same copy loop, used after deleting the zero-length file so the entry is
                        // written fresh.
                        while (true) {
                            val len = zin.read(buffer)
                            if (len <= 0) {
                                break
                            }
                            fout.write(buffer, 0, len)
                        }
                        fout.close()
                    } else {
                        //存在但文件长度不为0
                        val fileName = file.name
                        //如果是xml拷贝，如果是其他文件什么都不做
                        if (fileName.endsWith(".xml")) {
                            //写文件
                            val fout = FileOutputStream(file)
                            // Reached for non-empty .xml files, so zip contents replace any edited
                            // copy on every run.
                            while (true) {
                                val len = zin.read(buffer)
                                if (len <= 0) {
                                    break
                                }
                                fout.write(buffer, 0, len)
                            }
                            fout.close()
                        }
                    }
                } else {
                    //是个路径直接创建
                    file.mkdirs()
                    //屏蔽索引图片
                    val mediaFile = file.absolutePath + File.separator + ".nomedia"
                    // An empty .nomedia file in each extracted directory tells Android's media
                    // scanner to skip that directory.
                    if (!FileUtils.isFileExists(mediaFile)) {
                        FileUtils.createOrExistsFile(File(mediaFile))
                    }
                }
                // Closing the entry before nextEntry moves the stream to the start of the
                // following entry; nextEntry returns null after the last one, which ends the loop.
                zin.closeEntry()
                nextEntry = zin.nextEntry
            }
            zin.closeEntry()
            // Closing the ZipInputStream also closes the underlying asset stream.
            zin.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        LogTool.writeDebug(TAG, "initDiagInit success")

    }

    /**
     * A fun interface, so Kotlin callers can pass a lambda through SAM conversion; the url
     * argument may be null.
     */
    fun interface GetUrlCallback {
        fun onResult(url: String?)
    }
}
