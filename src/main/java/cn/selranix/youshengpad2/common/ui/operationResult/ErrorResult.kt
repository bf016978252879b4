/*
 * Serializable holder for the error text map parsed from JSON.
 */
package cn.selranix.youshengpad2.common.ui.operationResult

import java.io.Serializable
import java.util.HashMap

class ErrorResult : Serializable {
    var result = HashMap<String, String>()
}
