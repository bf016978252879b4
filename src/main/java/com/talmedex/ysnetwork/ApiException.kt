/*
 * Unchecked exception with an optional numeric code; only the two constructors that take a code
 * set it, otherwise it stays null.
 */
package com.talmedex.ysnetwork

class ApiException : RuntimeException {
    var code: Int? = null
        private set

    constructor(throwable: Throwable, code: Int): super(throwable) {
        this.code = code
    }

    constructor(message: String): super(Throwable(message))

    constructor(message: String, code: Int): super(message) {
        this.code = code
    }
}
