/*
 * Reads a diagnostic init XML document through a pull parser into plain fields: version and date
 * strings for the main, second and MotorSure sets, plus a car name per language. loadXML handles
 * events from the parser's current position to the end of the document, so tags before that
 * position are missed. Unknown start tags are logged and skipped. A repeated tag overwrites the
 * value read earlier.
 */
package com.talmedex.config.diaginit

import cn.selranix.logtool.LogTool
import org.xmlpull.v1.XmlPullParser

class DiagInit {
    companion object {
        private const val TAG = "DiagInit"
    }

    /**
     * Keyed by the car tag's language attribute, with the tag's text as value.
     */
    var carName = mutableMapOf<String, String>()
    var version: String = ""
    var date: String = ""
    var version_2rd: String = ""
    var data_2rd: String = ""
    var version_MotorSure: String = ""
    var date_MotorSure: String = ""

    fun loadXML(parser: XmlPullParser) {
        var eventType = parser.eventType
        var language = ""
        var carDiag = ""
        while(eventType != XmlPullParser.END_DOCUMENT){
            when(eventType){
                XmlPullParser.START_TAG ->{
                    when(parser.name){
                        "version" -> {
                            // nextText reads the element's text and leaves the parser on its
                            // END_TAG, so the next() at the bottom of the loop moves past that
                            // element.
                            version = parser.nextText()
                        }
                        "date" -> {
                            date = parser.nextText()
                        }
                        "car" -> {
                            language = parser.getAttributeValue(null, "language")
                            carDiag = parser.nextText()
                            // A second car tag with the same language replaces the earlier name.
                            carName.put(language, carDiag)
                        }
                        "version_2RD" -> {
                            version_2rd = parser.nextText()
                        }
                        "date_2RD" -> {
                            // Holds the date_2RD text despite the field's name.
                            data_2rd = parser.nextText()
                        }
                        "version_MotorSure" -> {
                            version_MotorSure = parser.nextText()
                        }
                        "date_MotorSure" -> {
                            date_MotorSure = parser.nextText()
                        }
                        else -> {
                            LogTool.writeDebug(TAG, "Unknow tag: ${parser.name}")
                        }
                    }

                }
            }
            eventType = parser.next()
        }
    }
}
