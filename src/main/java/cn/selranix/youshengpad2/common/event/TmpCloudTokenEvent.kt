/*
 * Event pairing an integer type and bucket name with a nullable token bean; no field has a
 * default, so each instance supplies all three.
 */
package cn.selranix.youshengpad2.common.event

import cn.selranix.youshengpad2.bean.TmpCloudTokenBean

class TmpCloudTokenEvent {
    var type: Int
    var tokenBean: TmpCloudTokenBean?
    var buckName: String?


    constructor(type: Int, buckName: String?, tokenBean: TmpCloudTokenBean?) {
        this.type = type
        this.buckName = buckName
        this.tokenBean = tokenBean
    }
}
