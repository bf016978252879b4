/*
 * Tracks the app's UI language and, for each vehicle type, which language packs have been
 * downloaded, and stores both as DSUtils strings. A lazily created singleton reads the device
 * locale when it is built, applies that locale, and rebuilds the vehicle map from a stored JSON
 * string. The companion functions all work on that one instance. saveLanguage records a new choice
 * in the language field, and loadLanguage later applies it only if it differs from
 * currentLanguage, so the calls must come in that order. getVehicleLanguage falls back to English
 * unless saveDownloadLanguage has recorded the current language for that vehicle.
 */
package com.draremex.porsche_project.viewmodel

import cn.selranix.logtool.LogTool
import cn.selranix.ysandroidsdk.YSSDKAndroidHelper

import com.blankj.utilcode.util.LanguageUtils
import com.draremex.porsche_project.R
import com.talmedex.Constants.YSVehicleType
import com.talmedex.base.BaseConfig
import com.talmedex.bean.data.BaseData
import com.talmedex.ext.resources
import com.talmedex.ysstorage.DSUtils

import java.util.Locale

import org.json.JSONObject

class LanguageManager {
    /**
     * Maps a vehicle type to language codes and whether that pack was downloaded for it;
     * saveDownloadLanguage only writes true, but values restored from storage may be false.
     */
    private var vehicleLanguageStringDict: MutableMap<YSVehicleType, MutableMap<String, Boolean>> =
        mutableMapOf()

    /**
     * The selected language; saveLanguage changes it without applying it.
     */
    private var language: LanguageStruct

    /**
     * The language last applied through LanguageUtils, so loadLanguage can skip applying it again
     * when the selection is unchanged.
     */
    private var currentLanguage: LanguageStruct

    init {
        // Seeds the stored choice with English on first run so the key always exists afterwards.
        if (!DSUtils.hasKey(kChooseLanguageKey)) {
            DSUtils.putString(kChooseLanguageKey, LanguageType.ENGLISH.rawValue)
        }

        // The starting language comes from the device's first locale, not from the stored choice.
        language = currentSaveLanguage()
        currentLanguage = language
        LanguageUtils.applyLanguage(Locale.forLanguageTag(language.code.rawValue))
        BaseData.nowLanguage = language.code.rawValue
        // Stored layout is an object keyed by the vehicle type's value as text, each holding
        // language code to boolean, e.g. {"5":{"de":true}}.
        val vehicleLanguageDict = DSUtils.getString(kVehicleLanguageDictKey)

        vehicleLanguageDict?.let {
            try {
                val jsonObject = JSONObject(it)
                val iterator = jsonObject.keys()
                while (iterator.hasNext()) {
                    val key = iterator.next() as String
                    val languageObject = jsonObject.getJSONObject(key)
                    // Keys that are not integers, or that match no YSVehicleType, are skipped
                    // without error.
                    key.toIntOrNull()?.let {
                        val vehicleType = YSVehicleType.values().firstOrNull { type ->
                            type.value == it
                        }
                        vehicleType?.let {
                            val languageDict = mutableMapOf<String, Boolean>()
                            val langKeys = languageObject.keys()
                            while (langKeys.hasNext()) {
                                val langKey = langKeys.next()
                                val langValue = languageObject.getBoolean(langKey)
                                languageDict[langKey] = langValue
                            }
                            vehicleLanguageStringDict[it] = languageDict
                        }
                    }
                }
            } catch (e: Exception) {
                // A malformed entry stops parsing of the rest; vehicle types read before it stay
                // in the map.
                e.printStackTrace()
            }
        }
    }

    companion object {
        const val TAG = "LanguageManager"

        /**
         * Each LanguageType has exactly one entry here, and getLanguageStruct relies on that
         * because first throws when nothing matches; name is the English label and originName the
         * native one.
         */
        val LanguageArray = arrayOf(
            LanguageStruct().apply {
                name = "English"
                originName = "English"
                nameResourceId = R.string.app_english
                code = LanguageType.ENGLISH
            },
            LanguageStruct().apply {
                name = "German"
                originName = "Deutsch"
                nameResourceId = R.string.app_german
                code = LanguageType.GERMAN
            },
            LanguageStruct().apply {
                name = "French"
                originName = "Français"
                nameResourceId = R.string.app_french
                code = LanguageType.FRENCH
            },
            LanguageStruct().apply {
                name = "Spanish"
                originName = "Español"
                nameResourceId = R.string.app_spanish
                code = LanguageType.SPANISH
            },
            LanguageStruct().apply {
                name = "Portuguese"
                originName = "Português"
                nameResourceId = R.string.app_portuguese
                code = LanguageType.PORTUGUESE
            },
            LanguageStruct().apply {
                name = "Russian"
                originName = "Русский"
                nameResourceId = R.string.app_russian
                code = LanguageType.RUSSIAN
            },
            LanguageStruct().apply {
                name = "Ukrainian"
                originName = "Українська"
                nameResourceId = R.string.app_ukrainian
                code = LanguageType.UKRAINIAN
            },
            LanguageStruct().apply {
                name = "Italian"
                originName = "Italiano"
                nameResourceId = R.string.app_italian
                code = LanguageType.ITALIAN
            },
            LanguageStruct().apply {
                name = "Polish"
                originName = "Polski"
                nameResourceId = R.string.app_polish
                code = LanguageType.POLISH
            },
            LanguageStruct().apply {
                name = "Turkish"
                originName = "Türkçe"
                nameResourceId = R.string.app_turkish
                code = LanguageType.TURKISH
            },
        )

        private const val useSystemLanguage = true

        // Language key
        private const val kChooseLanguageKey = "ChooseLanguage"

        private const val kVehicleLanguageDictKey = "VehicleLanguageDictKey"


        /**
         * Built once on first access under a lock; its init reads storage and resources, so both
         * must be usable by then.
         */
        val shared: LanguageManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            LanguageManager()
        }


        /**
         * Forwards the type to the SDK helper singleton and leaves this manager's own fields
         * unchanged.
         */
        fun setAndroidHelperLanguage(tempLanguage: LanguageType) {
            YSSDKAndroidHelper.getInstance().setLanguageType(tempLanguage)
        }

        /**
         * Linear search by code, e.g. "pt" gives PORTUGUESE, while "ja", which has no entry, gives
         * ENGLISH.
         */
        private fun getLanguageType(languageCodeString: String): LanguageType {
            LanguageArray.forEach {
                if (it.code.rawValue == languageCodeString) {
                    return it.code
                }
            }
            return LanguageType.ENGLISH
        }

        /**
         * Follows the device locale through currentSaveLanguage, not the language held by shared.
         */
        fun currentLocale(): Locale {
            return Locale.forLanguageTag(currentSaveLanguage().code.rawValue)
        }

        /**
         * 加载所选语言，切换后调用
         */
        fun loadLanguage() {
            // LanguageStruct does not override equals, so this compares instances; that matches
            // because every struct comes from LanguageArray.
            if (shared.language != shared.currentLanguage) {
                shared.currentLanguage = shared.language
                LanguageUtils.applyLanguage(Locale.forLanguageTag(shared.currentLanguage.code.rawValue))
            }
        }

        fun getLanguageStruct(languageType: LanguageType): LanguageStruct {
            return LanguageArray.first {
                it.code == languageType
            }
        }

        /**
         * 获取车型界面默认显示语言
         */
        fun getVehicleLanguage(vehicleType: YSVehicleType): LanguageType {
            // On flavors whose name starts with "fenvelio", ignoring case, T_OBD2 follows the app
            // language even when no download has been recorded.
            if (BaseConfig.FLAVOR.lowercase(Locale.ROOT)
                    .startsWith("fenvelio") && vehicleType == YSVehicleType.T_OBD2
            ) {
                return shared.language.code
            } else {
                // Returns the app language only when its code is recorded as true for this
                // vehicle, e.g. app in German with {"de":true} gives GERMAN, while a missing
                // vehicle, a missing code or false gives ENGLISH.
                if (shared.vehicleLanguageStringDict[vehicleType]?.get(shared.language.code.rawValue) == true) {
                    return shared.language.code
                }
                return LanguageType.ENGLISH
            }
        }

        /**
         * 车型界面下载语言文件后请调用，用于记录已经下载过的包
         */
        fun saveDownloadLanguage(language: LanguageType, vehicleType: YSVehicleType) {
            // Adds the code to the vehicle's existing map or starts a new one; saving the same
            // pair again just sets true again.
            if (shared.vehicleLanguageStringDict.containsKey(vehicleType)) {
                shared.vehicleLanguageStringDict[vehicleType]?.set(language.rawValue, true)
            } else {
                shared.vehicleLanguageStringDict[vehicleType] =
                    mutableMapOf(language.rawValue to true)
            }

            // The whole map is serialized again and overwrites the stored string, in the same
            // layout the constructor parses.
            val values = JSONObject()
            shared.vehicleLanguageStringDict.forEach {
                val languageDict = it.value
                val languageValues = JSONObject()
                languageDict.forEach {
                    languageValues.put(it.key, it.value)
                }
                values.put(it.key.value.toString(), languageValues)
            }
            DSUtils.putString(kVehicleLanguageDictKey, values.toString())
        }

        /**
         * Keeps the choice and makes it the language that loadLanguage applies and the engine gets.
         */
        fun saveLanguage(chooseLanguage: LanguageType) {
            DSUtils.putString(kChooseLanguageKey, chooseLanguage.rawValue)
            shared.language = getLanguageStruct(chooseLanguage)
        }


        fun currentSaveLanguage(): LanguageStruct {
            // Takes the first locale of the current configuration, passes it through a language
            // tag and keeps only the language subtag, e.g. pt-BR yields pt and so Portuguese.
            val systemLanguage = resources.configuration.locales[0]

            val locale = Locale.forLanguageTag(systemLanguage.toLanguageTag())

            LogTool.writeDebug(
                TAG,
                "systemLanguage: $systemLanguage locale: $locale"
            )

            val languageType = getLanguageType(locale.language)

            // getLanguageType only returns codes that appear in LanguageArray, so the English
            // fallback below is reached only if that stops holding.
            return LanguageArray.firstOrNull {
                it.code == languageType
            } ?: LanguageArray.first {
                it.code == LanguageType.ENGLISH
            }
        }

        /**
         * Display data for one language; every field's default is overwritten by each
         * LanguageArray entry.
         */
        class LanguageStruct {

            var nameResourceId: Int = 0
            var name: String = ""
            var originName: String = ""
            var code: LanguageType = LanguageType.ENGLISH
        }

        /**
         * rawValue is the two-letter code used for locale tags, for storage keys and for
         * BaseData.nowLanguage.
         */
        enum class LanguageType(val rawValue: String) {
            ENGLISH("en"),
            GERMAN("de"),
            FRENCH("fr"),
            SPANISH("es"),
            PORTUGUESE("pt"),
            RUSSIAN("ru"),
            UKRAINIAN("uk"),
            ITALIAN("it"),
            POLISH("pl"),
            TURKISH("tr"),
        }
    }
}
