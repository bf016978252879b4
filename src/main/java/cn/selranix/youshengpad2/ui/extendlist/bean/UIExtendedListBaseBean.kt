/*
 * Base list item whose itemType is its typeEnum value; reading it before typeEnum is set throws.
 */
package cn.selranix.youshengpad2.ui.extendlist.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

open class UIExtendedListBaseBean: MultiItemEntity {
    override val itemType: Int
        get() = typeEnum.value

    lateinit var typeEnum: UIExtendedListTypeEnum
    var id = -1
}
