/*
 * Returns the text for a numeric key from the language matching a code, using nowLanguageCode when
 * no code is given; a key that language lacks yields an empty string.
 */
package com.talmedex.config.language

import com.talmedex.config.ConfigLoader

object LanguageLoader {

    var nowLanguageCode = "EN"

    fun getLanguageText(languageKey: Long) = getLanguageText(languageKey, nowLanguageCode)

    fun getLanguageText(languageKey: Long, languageCode: String): String {
        val languageConfig = ConfigLoader.getLanguage(languageCode)
        if (languageConfig.languageText != null && languageConfig.languageText.indexOfKey(languageKey) >= 0) {
            return languageConfig.languageText[languageKey]
        }
        return ""
    }
}
