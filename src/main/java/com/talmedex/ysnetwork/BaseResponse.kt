/*
 * Response envelope: result holds the payload, and isSuccess is true only when errcode equals 0,
 * so a null errcode counts as failure.
 */
package com.talmedex.ysnetwork

import androidx.annotation.Keep

import java.io.Serializable

@Keep
class  BaseResponse<T>(
    var result: T? = null,
    var errcode: Int? = null,
    var errmsg: String? = null,
    var error: Throwable? = null):Serializable {

    val isSuccess: Boolean get() {
        return errcode != null && errcode == 0
    }
}
