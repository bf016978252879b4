/*
 * Mutable holder for a list of UploadEvent items, starting empty.
 */
package com.talmedex.ysdatareport

class UploadEventArray{
    var array: MutableList<UploadEvent> = ArrayList()
    constructor()
}
