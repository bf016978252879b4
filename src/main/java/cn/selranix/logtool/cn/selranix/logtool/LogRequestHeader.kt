/*
 * Holds header fields for a log request, each starting empty or zero. toMap turns them into a
 * String map, with the numeric fields written as decimal text.
 */
package cn.selranix.logtool.cn.selranix.logtool

class LogRequestHeader {
    var serial = ""
    var mobile = ""
    var brandName = ""
    var functionID = 0
    var functionName = ""
    var logicID = 0
    var logicName = ""
    var errorCode = 0

    fun toMap(): Map<String, String> {
        // The keys match the property names. The map holds values taken at call time, so later
        // property changes don't reach it.
        val result = mapOf<String, String>(
            "serial" to serial,
            "mobile" to mobile,
            "brandName" to brandName,
            "functionID" to functionID.toString(),
            "functionName" to functionName,
            "logicID" to logicID.toString(),
            "logicName" to logicName,
            "errorCode" to errorCode.toString()
        )
        return result
    }
}
