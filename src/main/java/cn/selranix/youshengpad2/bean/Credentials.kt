/*
 * Holds a temporary secret id, secret key and session token, each empty by default.
 */
package cn.selranix.youshengpad2.bean

class Credentials {
    var sessionToken: String = ""
    var tmpSecretId: String = ""
    var tmpSecretKey: String = ""
}
