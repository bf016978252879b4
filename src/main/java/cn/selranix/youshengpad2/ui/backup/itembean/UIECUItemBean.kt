/*
 * One ECU list row: name, id, integer display state, last flag.
 */
package cn.selranix.youshengpad2.ui.backup.itembean

class UIECUItemBean {
    var ecuName :String =""
    var id:Int = 0
    var state :Int = 0
    var isLast:Boolean = false
}
