/*
 * Builds an in-memory vehicle configuration from an XML pull parser in one forward pass. loadXML
 * is the only public entry point. It scans the document, hands each SINGLEVEHICLE element to a new
 * SingleVehicle, and hands MAINCONFIG to loadMainConfig, which passes each section to a private
 * loader. Every loader shares the same parser and returns on its own closing tag, so the caller's
 * next() moves on to the following sibling. Results go into the instance's public collections,
 * which are never cleared, so a second loadXML call adds to what the first one loaded.
 */
package com.talmedex.config.diagpack

import cn.selranix.logtool.LogTool
import com.talmedex.base.BaseConfig
import org.xmlpull.v1.XmlPullParser

class VehicleConfig {
    companion object {
        const val TAG = "VehicleConfig"
    }

    /**
     * Filled by loadXML in document order, one entry per SINGLEVEHICLE element.
     */
    var singleVehicles = mutableListOf<SingleVehicle>()

    /**
     * Holds the text of each VEHICLENAME inside DIAGCONFIG, in document order, with duplicates
     * kept; the next three fields are filled the same way from SPECIALCONFIG, SECURITYCONFIG and
     * BRUSHCONFIG.
     */
    var diagConfig = mutableListOf<String>()
    var speicalConfig = mutableListOf<String>()
    var securityConfig = mutableListOf<String>()
    /**
     * Maps brandid to vehiclename from CLOUDDIAGNOSIS; a repeated brandid overwrites the earlier
     * value.
     */
    var cloudDiagnosisConfig = mutableMapOf<String, String>()
    var brushConfig = mutableListOf<String>()

    /**
     * Expects the cursor just past the BRUSHCONFIG start tag, since a cursor still on that tag
     * would log it as unknown. Stops at the BRUSHCONFIG end tag, or at document end if that tag
     * never comes.
     */
    private fun loadBrushConfig(parser: XmlPullParser) {
        var eventType = parser.eventType
        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    when (parser.name) {
                        "VEHICLENAME" -> {
                            // nextText consumes the element and leaves the cursor on its end tag,
                            // and the next() below moves past it, so that end tag never reaches
                            // the END_TAG check.
                            brushConfig.add(parser.nextText())
                        }
                        else -> {
                            LogTool.writeDebug(TAG, "BrushConfig Unknow tag: ${parser.name}")
                        }
                    }
                }
                XmlPullParser.END_TAG -> {
                    // Only the section's own end tag stops the loop; end tags of VEHICLENAME or
                    // unknown children are passed over.
                    if (parser.name == "BRUSHCONFIG") {
                        return
                    }
                }
            }
            eventType = parser.next()
        }
    }

    /**
     * Collects the CLOUDDIAGNOSIS2RD pairs of one FLAVOR block into tempConfig and stops at the
     * FLAVOR end tag. The caller picks tempConfig: the real cloudDiagnosisConfig to keep the
     * pairs, or a fresh map only to move past them. It is called while the cursor is still on the
     * FLAVOR start tag, so that first event reaches the else branch and is logged.
     */
    private fun loadCloudDiagnosis2rdConfig(parser: XmlPullParser, tempConfig: MutableMap<String, String>) {
        var eventType = parser.eventType
        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    when (parser.name) {
                        "CLOUDDIAGNOSIS2RD" -> {
                            val brandid = parser.getAttributeValue(null, "brandid")
                            val vn = parser.getAttributeValue(null, "vehiclename")
                            tempConfig[brandid] = vn
                        }
                        else -> {
                            LogTool.writeDebug(TAG, "CloudDiagnosisConfig Unknow tag: ${parser.name}")
                        }
                    }
                }
                XmlPullParser.END_TAG -> {
                    if (parser.name == "FLAVOR") {
                        return
                    }
                }
            }
            eventType = parser.next()
        }
    }

    /**
     * Reads the CLOUDDIAGNOSIS section. FLAVOR blocks are matched against BaseConfig.FLAVOR, and
     * plain CLOUDDIAGNOSIS2RD children are taken only until the first FLAVOR block has been seen.
     */
    private fun loadCloudDiagnosisConfig(parser: XmlPullParser) {
        var eventType = parser.eventType
        // Set once the first FLAVOR block has been read; after that, CLOUDDIAGNOSIS2RD elements
        // that sit directly in this section are ignored.
        var tag = false
        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    when (parser.name) {
                        "FLAVOR" -> {
                            val name = parser.getAttributeValue(null, "name")
                            when (name) {
                                "beta" -> {
                                    // A block named "beta" or "dev" is kept when the lowercased
                                    // build flavor contains that word. Any other name, a missing
                                    // one included, is kept when the flavor contains "normal". For
                                    // example, with flavor "devDebug" the "dev" block is loaded,
                                    // while a "release" block is parsed into a discarded map.
                                    if (BaseConfig.FLAVOR.lowercase().contains("beta")) {
                                        loadCloudDiagnosis2rdConfig(parser, cloudDiagnosisConfig)
                                    } else {
                                        // The throwaway map still makes the helper consume the
                                        // whole block, so its pairs are not read a second time by
                                        // this loop as plain children.
                                        loadCloudDiagnosis2rdConfig(parser, mutableMapOf<String, String>())
                                    }
                                }
                                "dev" -> {
                                    if (BaseConfig.FLAVOR.lowercase().contains("dev")) {
                                        loadCloudDiagnosis2rdConfig(parser, cloudDiagnosisConfig)
                                    } else {
                                        loadCloudDiagnosis2rdConfig(parser, mutableMapOf<String, String>())
                                    }
                                }
                                else -> {
                                    if (BaseConfig.FLAVOR.lowercase().contains("normal")) {
                                        loadCloudDiagnosis2rdConfig(parser, cloudDiagnosisConfig)
                                    } else {
                                        loadCloudDiagnosis2rdConfig(parser, mutableMapOf<String, String>())
                                    }
                                }
                            }
                            tag = true
                        }
                        "CLOUDDIAGNOSIS2RD" -> {
                            // Example: with the order CLOUDDIAGNOSIS2RD, FLAVOR,
                            // CLOUDDIAGNOSIS2RD, the first pair is kept, the FLAVOR pairs are kept
                            // only if the flavor matches, and the last pair is dropped.
                            if (tag == false) {
                                val brandid = parser.getAttributeValue(null, "brandid")
                                val vn = parser.getAttributeValue(null, "vehiclename")
                                cloudDiagnosisConfig[brandid] = vn
                            }
                        }
                        else -> {
                            LogTool.writeDebug(TAG, "CloudDiagnosisConfig Unknow tag: ${parser.name}")
                        }
                    }
                }
                XmlPullParser.END_TAG -> {
                    if (parser.name == "CLOUDDIAGNOSIS") {
                        return
                    }
                }
            }
            eventType = parser.next()
        }
    }

    /**
     * Follows the same scheme as loadBrushConfig, appending to diagConfig and stopping at the
     * DIAGCONFIG end tag.
     */
    private fun loadDiagConfig(parser: XmlPullParser) {
        var eventType = parser.eventType
        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    when (parser.name) {
                        "VEHICLENAME" -> {
                            diagConfig.add(parser.nextText())
                        }
                        else -> {
                            LogTool.writeDebug(TAG, "DiagConfig Unknow tag: ${parser.name}")
                        }
                    }
                }
                XmlPullParser.END_TAG -> {
                    if (parser.name == "DIAGCONFIG") {
                        return
                    }
                }
            }
            eventType = parser.next()
        }
    }

    /**
     * Returns on the MAINCONFIG end tag, so any SINGLEVEHICLE after MAINCONFIG is left for
     * loadXML to parse.
     */
    private fun loadMainConfig(parser: XmlPullParser) {
        // Sections may come in any order and may repeat; each repeat appends to the same
        // collections.
        var eventType = parser.eventType
        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    when (parser.name) {
                        "DIAGCONFIG" -> {
                            // Stepping past the section's start tag before delegating keeps the
                            // loader from logging it as unknown. The loader returns on the
                            // section's end tag, which the next() at the bottom of this loop then
                            // skips.
                            parser.next()
                            loadDiagConfig(parser)
                        }
                        "CLOUDDIAGNOSIS" -> {
                            parser.next()
                            loadCloudDiagnosisConfig(parser)
                        }
                        "SPECIALCONFIG" -> {
                            parser.next()
                            loadSpecialConfig(parser)
                        }
                        "BRUSHCONFIG" -> {
                            parser.next()
                            loadBrushConfig(parser)
                        }
                        "SECURITYCONFIG" -> {
                            parser.next()
                            loadSecurityConfig(parser)
                        }
                        else -> {
                            LogTool.writeDebug(TAG, "MainConfig Unknow tag: ${parser.name}")
                        }
                    }
                }
                XmlPullParser.END_TAG -> {
                    if (parser.name == "MAINCONFIG") {
                        return
                    }
                }
            }
            eventType = parser.next()
        }
    }


    /**
     * Follows the same scheme for SECURITYCONFIG, appending to securityConfig.
     */
    private fun loadSecurityConfig(parser: XmlPullParser) {
        var eventType = parser.eventType
        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    when (parser.name) {
                        "VEHICLENAME" -> {
                            securityConfig.add(parser.nextText())
                        }
                        else -> {
                            LogTool.writeDebug(TAG, "SecurityConfig Unknow tag: ${parser.name}")
                        }
                    }
                }
                XmlPullParser.END_TAG -> {
                    if (parser.name == "SECURITYCONFIG") {
                        return
                    }
                }
            }
            eventType = parser.next()
        }
    }

    /**
     * Follows the same scheme for SPECIALCONFIG, appending to speicalConfig.
     */
    private fun loadSpecialConfig(parser: XmlPullParser) {
        var eventType = parser.eventType
        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    when (parser.name) {
                        "VEHICLENAME" -> {
                            speicalConfig.add(parser.nextText())
                        }
                        else -> {
                            LogTool.writeDebug(TAG, "SpecialConfig Unknow tag: ${parser.name}")
                        }
                    }
                }
                XmlPullParser.END_TAG -> {
                    if (parser.name == "SPECIALCONFIG") {
                        return
                    }
                }
            }
            eventType = parser.next()
        }
    }

    /**
     * Reads from the parser's current event up to END_DOCUMENT. Unknown start tags, a wrapping
     * root element included, are only logged and not skipped, so SINGLEVEHICLE and MAINCONFIG are
     * still found beneath them.
     */
    fun loadXML(parser: XmlPullParser) {
        var eventType = parser.eventType
        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    when (parser.name) {
                        "SINGLEVEHICLE" -> {
                            // Attributes must be read before the cursor moves, because
                            // getAttributeValue applies only while the cursor is on the start tag;
                            // an absent attribute yields null.
                            val singleVehicle = SingleVehicle()
                            // 获取属性值
                            singleVehicle.name = parser.getAttributeValue(null, "name")
                            singleVehicle.path = parser.getAttributeValue(null, "path")
                            singleVehicle.vehicleName = parser.getAttributeValue(null, "vehiclename")
                            singleVehicle.moduleCode = parser.getAttributeValue(null, "module_code")
                            parser.next()
                            // SingleVehicle.loadXML continues on the same parser, and the vehicle
                            // is added to the list only after that call returns.
                            singleVehicle.loadXML(parser)
                            singleVehicles.add(singleVehicle)
                        }
                        "MAINCONFIG" -> {
                            parser.next()
                            loadMainConfig(parser)
                        }
                        else -> {
                            LogTool.writeDebug(TAG, "Unknow tag: ${parser.name}")
                        }
                    }
                }
            }
            // This next() also steps past the end tag on which a nested loader returned.
            eventType = parser.next()
        }
    }
}
