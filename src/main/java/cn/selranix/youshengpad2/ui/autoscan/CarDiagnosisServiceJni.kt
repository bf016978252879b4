package cn.selranix.youshengpad2.ui.autoscan

/**
 * Direct calls into the native diagnosis engine.
 */
object CarDiagnosisServiceJni {
    /**
     * Reads the codes of every ECU; answers JSON in the form of UIAutoResultObjBean.
     */
    @JvmStatic
    external fun ReadAllDtcCodes(type: Int): String?
}
