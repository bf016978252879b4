/*
 * Describes one language and loads its text table. loadXML fills Code, Name, Filename and
 * CharacterSet from a Language element, and loadLanguageText then reads the asset named by
 * Filename in that charset into languageText, so loadXML must run first.
 */
package com.talmedex.config.language

import android.util.LongSparseArray
import com.blankj.utilcode.util.Utils
import com.talmedex.config.ConfigLoader
import java.nio.charset.Charset
import org.xmlpull.v1.XmlPullParser

class LanguageConfig {
    var Code = ""
    var Name = ""
    var Filename = ""
    var CharacterSet = ""

    val languageText = LongSparseArray<String>()

    /**
     * Reads to end of file, skipping lines that start with "//" or lack exactly one tab; a
     * repeated key replaces the earlier entry.
     */
    fun loadLanguageText() {
        val reader = Utils.getApp().assets.open("${ConfigLoader.LanguagePath}$Filename").bufferedReader(Charset.forName(CharacterSet))
        while (true) {
            val text = reader.readLine() ?: return
            if (!text.startsWith("//")) {
                val line = text.split("\t")
                if (line.size == 2) {
                    // Key bytes are written as comma separated hex values, most significant first
                    var key = 0L
                    line[0].split(",").forEach {
                        // Each part keeps the text after its last "0x", so "0x01,0x02" gives
                        // 1*256+2 = 258; more than eight parts overflow the Long.
                        key = key * 256 + it.split("0x").last().toInt(16)
                    }
                    languageText.put(key, line[1].split("\"")[1])
                }
            }
        }
    }

    /**
     * Reads from the parser's current event, the Language start tag, and returns at that element's
     * end tag, leaving the parser positioned there.
     */
    fun loadXML(parser: XmlPullParser) {
        var event = parser.eventType

        while (event != XmlPullParser.END_DOCUMENT) {
            when(event) {
                XmlPullParser.START_TAG -> {
                    if (parser.name == "Language") {
                        Code = parser.getAttributeValue(null, "Code")
                        Name = parser.getAttributeValue(null, "Name")
                        Filename = parser.getAttributeValue(null, "Filename")
                        CharacterSet = parser.getAttributeValue(null, "CharacterSet")
                    }
                }
                XmlPullParser.END_TAG -> {
                    if (parser.name == "Language") {
                        return
                    }
                }
            }
            event = parser.next()
        }
    }
}
