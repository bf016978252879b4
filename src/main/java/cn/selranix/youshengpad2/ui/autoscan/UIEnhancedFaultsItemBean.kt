/*
 * Holds the data for one fault row in the auto-scan list as plain mutable properties.
 */
package cn.selranix.youshengpad2.ui.autoscan

import cn.selranix.youshengpad2.ui.dtclist.TroubleCodeType

/**
 * Each setter only stores the value it is given, with no checks or side effects.
 */
class UIEnhancedFaultsItemBean {
    /**
     * Stays 0 until a value is assigned.
     */
    var id: Long = 0
        set(id) {
            field = id
        }

    /**
     * Stays TroubleCodeType_NotDefine until a real type is assigned.
     */
    var troubleCodeType: TroubleCodeType = TroubleCodeType.TroubleCodeType_NotDefine
        set(troubleCodeType) {
            field = troubleCodeType
        }

    /**
     * This can be null, and FaultUnlockTask passes it unchanged to the unlock guide as the fault
     * code.
     */
    var strCode: String? = null
        set(strCode) {
            field = strCode
        }

    var strDescription: String? = null
        set(strDescription) {
            field = strDescription
        }

    var ecuName: String? = null
        set(ecuName) {
            field = ecuName
        }

    var strStatus: String? = null
        set(strStatus) {
            field = strStatus
        }

    var bFreeze: Boolean = false
        set(bFreeze) {
            field = bFreeze
        }

    var bHelp: Boolean = false
        set(bHelp) {
            field = bHelp
        }

    var bGuide: Boolean = false
        set(bGuide) {
            field = bGuide
        }

    var bRepair: Boolean = false
        set(bRepair) {
            field = bRepair
        }

    var guideString: String? = null
        set(guideString) {
            field = guideString
        }
}
