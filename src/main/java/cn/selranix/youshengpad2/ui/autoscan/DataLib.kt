/*
 * Turns the raw code data of a diagnosis result into lists and display strings.
 */
package cn.selranix.youshengpad2.ui.autoscan

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken

object DataLib {
    /** The ECU's dtcData parsed into its code list; null when it cannot be parsed. */
    fun mappingDtcListBean2List(item: UIAutoResultObjBean.EcuDtc): UIAutoResultObjBean.DtcListBean? {
        // TypeToken keeps the element type that erasure would drop, so Gson builds DtcItem
        // objects.
        val type = object : TypeToken<MutableList<UIAutoResultObjBean.DtcItem>>() {}.type
        val list: MutableList<UIAutoResultObjBean.DtcItem>? = try {
            // Gson returns null for null input, so an ECU without dtcData also gives null.
            Gson().fromJson(item.dtcData, type)
        } catch (e: JsonParseException) {
            null
        }
        return list?.let { UIAutoResultObjBean.DtcListBean().apply { dtcList = it } }
    }
}

/** A code's raw status holds its states comma-separated, e.g. "Confirmed, Pending". */
fun getDTCStatusArray(dtcStatus: String?): Array<String> {
    // For example, " Confirmed, ,Pending" gives [Confirmed, Pending], and null gives an empty
    // array.
    return dtcStatus?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }?.toTypedArray() ?: emptyArray()
}

/** The card shows the states one after another. */
fun getDTCCardMsg(statusArray: Array<String>): String {
    // For example, [Confirmed, Pending] gives "Confirmed / Pending", and an empty array gives an
    // empty string.
    return statusArray.joinToString(" / ")
}
