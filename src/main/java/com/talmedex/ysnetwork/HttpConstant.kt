/*
 * Keeps the server addresses in mutable global fields. setServerHostForDebug recomputes all of
 * them together from one base address, so they agree with each other unless one field is assigned
 * directly.
 */
package com.talmedex.ysnetwork

import java.net.URI

/**
 * Hosts of the app's own server and the keys of its XXTEA body codec (crypto.ServiceHub).
 * The hosts come from the system property fenvelio.server (default http://127.0.0.1:18080/), read when
 * this object is first used and again by setServerHostForDebug; /server/list may later replace BASE_URL
 * and TCP_BASE_URL (ServerListSaver). TCP_PORT comes from fenvelio.server.tcpPort (default 18081).
 */
object HttpConstant {
    const val SERVER_PROPERTY = "fenvelio.server"
    const val TCP_PORT_PROPERTY = "fenvelio.server.tcpPort"
    const val DEFAULT_SERVER = "http://127.0.0.1:18080/"

    // Ends with "/": the relative paths in ApiService resolve against it.
    var BASE_URL: String = DEFAULT_SERVER

    // A bare host name (DNSCache resolves it), without scheme or port.
    var TCP_BASE_URL: String = ""

    /**
     * Overwritten by the init block below before any caller can read this object.
     */
    var TCP_PORT: Int = 18081

    // The key shared with the stand-in server, for requests and replies.
    val XXTEA_KEY: String = "fenvelio-standin"

    // The key the native engine uses for diagnosis data.
    val DIAGNOSIS_XXTEA_KEY: String = "fenvelio-standin-diag"

    var privacyPolicyURL: String = ""

    var termsAndConditionsURL: String = ""

    // Message page; callers append "?id=<message id>&f=<source>".
    var webViewH5: String = ""

    init {
        // Runs after the property initializers above, so the values computed here replace theirs.
        setServerHostForDebug(0, "")
    }

    /**
     * Every build and flavor takes the same setting: it points at the server on this machine.
     */
    @JvmStatic
    fun setServerHostForDebug(isDebug: Int, flavor: String) {
        var server = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER)
        if (!server.endsWith("/")) {
            // A base address without a trailing slash gains one. That way server + "privacy" adds
            // a new path segment instead of joining the last one.
            server += "/"
        }
        BASE_URL = server
        // URI throws on text that is not a valid URI. host is null when there is no host part, and
        // assigning null to this non-null field throws.
        TCP_BASE_URL = URI(server).host
        // toInt throws NumberFormatException when the property is not a number.
        TCP_PORT = System.getProperty(TCP_PORT_PROPERTY, "18081").toInt()
        privacyPolicyURL = server + "privacy"
        termsAndConditionsURL = server + "terms"
        webViewH5 = server + "h5/message"
    }
}
