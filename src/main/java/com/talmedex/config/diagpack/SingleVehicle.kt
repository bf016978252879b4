/*
 * Collects the LINKVEHICLE entries nested in a SINGLEVEHICLE element of a pull-parsed XML
 * document. loadXML reads events from the parser's current position. It builds a LinkVehicle from
 * each LINKVEHICLE start tag's attributes and appends it to linkVehicles. It stops at the
 * SINGLEVEHICLE end tag or at the document end. The name, path, vehicleName and moduleCode fields
 * are not set here.
 */
package com.talmedex.config.diagpack

import cn.selranix.logtool.LogTool
import org.xmlpull.v1.XmlPullParser

class SingleVehicle {
    companion object{
        private const val TAG = "SingleVehicle"
    }

    var name : String = ""
    var path : String = ""
    var vehicleName : String = ""
    var moduleCode : String = ""
    var linkVehicles : MutableList<LinkVehicle> = mutableListOf()

    fun loadXML(parser: XmlPullParser) {
        var eventType = parser.eventType
        loop@ while (eventType != XmlPullParser.END_DOCUMENT){
            when(eventType){
                XmlPullParser.START_TAG ->{
                    when(parser.name){
                        "LINKVEHICLE" -> {
                            val linkVehicle = LinkVehicle()
                            linkVehicle.name = parser.getAttributeValue(null, "name")
                            linkVehicle.path = parser.getAttributeValue(null, "path")
                            linkVehicle.vehicleName = parser.getAttributeValue(null, "vehiclename")
                            // Steps past the start tag before LinkVehicle.loadXML, so with the
                            // next() at the loop bottom one event after each LINKVEHICLE tag is
                            // passed over.
                            parser.next()
                            linkVehicle.loadXML(parser)
                            linkVehicles.add(linkVehicle)
                        }
                        else -> {
                            // Any other start tag, including SINGLEVEHICLE itself if the parser
                            // sits on it, is only logged.
                            LogTool.writeDebug(TAG, "Unknow tag: ${parser.name}")
                        }
                    }
                }
                XmlPullParser.END_TAG -> {
                    // Only this end tag ends the loop; other end tags are passed over.
                    if(parser.name == "SINGLEVEHICLE"){
                        break@loop
                    }
                }
            }
            eventType = parser.next()
        }
    }
}
