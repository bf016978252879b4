/*
 * Adds a JSON conversion to any value, null included, using GsonUtils.
 */
package com.fenvelio.billinggoogle.pay

import com.blankj.utilcode.util.GsonUtils

fun Any?.toJson():String{
    return GsonUtils.toJson(this)
}
