/*
 * Describes one queued upload by its type, storage key and enqueue time.
 */
package cn.selranix.youshengpad2.ui

class YSUploadClass {

    //上传时间戳
    var timestamp : Long = 0L
    //上传类型
    var type : YSUploadType = YSUploadType.CAR_LOG
    //上传key
    var key : String = ""

}
