/*
 * Declares callbacks to refresh, insert and delete action buttons by Int id, plus a mutable
 * UIButtonBean list and an add method.
 */
package cn.selranix.youshengpad2.ui.button

interface UIActionsInterface {
    public fun needRefreshAction(id:Int,title:String,enable:Boolean):Unit
    public fun needAddAction(index : Int,id:Int,title:String,enable:Boolean):Unit
    public fun needDeleteAction(id:Int):Unit

    public var mActions:MutableList<UIButtonBean>
    public fun addAction(id:Int, title:String, enable:Boolean):Unit

}
