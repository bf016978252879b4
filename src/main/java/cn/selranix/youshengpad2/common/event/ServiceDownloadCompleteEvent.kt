/*
 * Event with two flags; the second is false when only the first is passed.
 */
package cn.selranix.youshengpad2.common.event

class ServiceDownloadCompleteEvent {
    var isComplete: Boolean = false
    var isFormUpdateCenter: Boolean = false

    constructor(isComplete: Boolean,isFormUpdateCenter: Boolean = false) {
        this.isComplete = isComplete
        this.isFormUpdateCenter = isFormUpdateCenter
    }
}
