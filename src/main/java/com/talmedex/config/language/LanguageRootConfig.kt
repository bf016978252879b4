/*
 * Collects every Language element in an XML document into languageList. Each one hands the parser
 * to a new LanguageConfig, which reads up to its own end tag, so scanning resumes after that
 * element.
 */
package com.talmedex.config.language

import org.xmlpull.v1.XmlPullParser

class LanguageRootConfig {
    val languageList = mutableListOf<LanguageConfig>()

    fun loadXML(parser: XmlPullParser) {
        var event = parser.eventType

        while (event != XmlPullParser.END_DOCUMENT) {
            when(event) {
                XmlPullParser.START_TAG -> {
                    if (parser.name == "Language") {
                        val language = LanguageConfig()
                        language.loadXML(parser)
                        languageList.add(language)
                    }
                }
            }
            event = parser.next()
        }
    }
}
