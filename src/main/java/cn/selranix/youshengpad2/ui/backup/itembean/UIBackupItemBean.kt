/*
 * One backup record row: display time, remarks and nullable id.
 */
package cn.selranix.youshengpad2.ui.backup.itembean

import androidx.annotation.Keep

@Keep
class UIBackupItemBean{
    var time: String =""
    var remarks:String =""
    var id:Long? = 0
}
