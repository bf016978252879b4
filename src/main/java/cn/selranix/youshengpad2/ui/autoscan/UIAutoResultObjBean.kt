/*
 * Gson-filled shapes of a diagnosis result; every field is nullable except DtcListBean's list.
 */
package cn.selranix.youshengpad2.ui.autoscan

/**
 * Result of CarDiagnosisServiceJni.ReadAllDtcCodes: one entry per ECU, its codes in dtcData (a JSON
 * array of DtcItem).
 */
class UIAutoResultObjBean {
    var result: Result? = null

    class Result {
        var dtcList: MutableList<EcuDtc>? = null
    }

    class EcuDtc {
        var ecuName: String? = null
        /**
         * Kept as a JSON string; DataLib parses it when needed.
         */
        var dtcData: String? = null
    }

    /** The codes of one ECU, mapped from EcuDtc.dtcData by DataLib. */
    class DtcListBean {
        /**
         * Starts as an empty list rather than null.
         */
        var dtcList: MutableList<DtcItem> = ArrayList()
    }

    class DtcItem {
        var dtcCode: String? = null
        var dtcStatus: String? = null
    }
}
