/*
 * Holds one linked vehicle's name, path and display name; loadXML leaves the parser untouched.
 */
package com.talmedex.config.diagpack

import org.xmlpull.v1.XmlPullParser

class LinkVehicle {

    var name : String = ""
    var path : String = ""
    var vehicleName : String = ""


    fun loadXML(parser: XmlPullParser) {
    }
}
