/*
 * Holds the metadata of one diagnostic XML package, from version and download URL to MD5, size and
 * storage folder, in an inner object.
 */
package com.talmedex.config.bean

class PadDiagXMLBean {
    /**
     * Starts null and can be assigned only from inside PadDiagXMLBean.
     */
    var info: PadDiagXMLInnerBean? = null
        private set

    /**
     * Being inner, each instance belongs to an enclosing PadDiagXMLBean.
     */
    inner class PadDiagXMLInnerBean {
        var version: String? = null
        var file_name: String? = null
        var url: String? = null
        var md5: String? = null
        var size: Int = 0
        var file_bucket_name: String? = null
        var folder_path: String? = null

        override fun toString(): String {
            return "PadDiagXMLInnerBean(version=$version, file_name=$file_name, url=$url, md5=$md5, size=$size, file_bucket_name=$file_bucket_name, folder_path=$folder_path)"
        }
    }
}
