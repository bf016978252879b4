package cn.selranix.youshengpad2.ui.extendlist.bean

/**
 * Text item; the adapter renders its content as HTML, with newlines becoming line breaks.
 */
class UIExtendedListTextBean: UIExtendedListBaseBean() {

    init {
        typeEnum = UIExtendedListTypeEnum.UIExtendedListTypeTEXT
    }

    var content = ""

}
