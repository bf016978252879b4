/*
 * Mutable holder for a temporary cloud token: bucket and region names, a nullable Credentials, an
 * expiration string, numeric expiry and start times, and a request id. Every field starts as an
 * empty string, zero or null.
 */
package cn.selranix.youshengpad2.bean

class TmpCloudTokenBean {
    var bucket_name: String = ""
    var credentials: Credentials? = null
    var expiration: String = ""
    var expiredTime: Long = 0
    var region_name: String = ""
    var requestId: String = ""
    var startTime: Long = 0

    /**
     * Credentials has no toString override, so this output shows only its default object form, not
     * the token or key values.
     */
    override fun toString(): String {
        val sb:StringBuilder = StringBuilder()
        sb.append("TmpCloudTokenBean(credentials=").append(credentials)
            .append(", expiration='").append(expiration)
            .append("', expiredTime=").append(expiredTime)
            .append(", requestId='").append(requestId)
            .append("', startTime=").append(startTime)
            .append(", bucket_name='").append(bucket_name)
            .append("', region_name='").append(region_name)
            .append("')")
        return sb.toString()
    }


}
