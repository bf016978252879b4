/*
 * Turns the exception of a failed request into text for the user, choosing the text by the
 * exception's type.
 */
package com.talmedex.ysnetwork

import com.blankj.utilcode.util.StringUtils
import com.talmedex.ysbase.R
import java.io.IOException

object ExceptionHandle {
    /**
     * The text shown for a failed request: the server's errmsg for an ApiException, the network hint when
     * the server could not be reached or did not answer (IOException), else the exception's own message.
     * An empty text means nothing is shown.
     */
    @JvmStatic
    fun handleException(e: Throwable): String {
        // The branches are checked in order, so an exception that matches more than one type takes
        // the first matching branch.
        return when (e) {
            is ApiException -> e.message ?: ""
            is IOException -> StringUtils.getString(R.string.check_network_status)
            else -> e.message ?: ""
        }
    }
}
