/*
 * Base for the test item beans: the type code passed to the constructor is returned as itemType
 * for multi-type list adapters.
 */
package cn.selranix.youshengpad2.ui.activietest.itembean

import com.chad.library.adapter.base.entity.MultiItemEntity

open class UIActionTestBaseBean (private val type:Int) : MultiItemEntity {

    var id: Int = -1
    var tips : String ="" // 标题名称
    /**
     * The subclasses shown set this in init; reading it before it is set throws.
     */
    lateinit var  typeEnum :UIActionTestTypeEnum

    override val itemType: Int
        get() = type
}
