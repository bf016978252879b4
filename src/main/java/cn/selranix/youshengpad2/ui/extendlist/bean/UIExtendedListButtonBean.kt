package cn.selranix.youshengpad2.ui.extendlist.bean

/**
 * Button item; the adapter shows its content as plain label text.
 */
class UIExtendedListButtonBean: UIExtendedListBaseBean() {

    init {
        typeEnum = UIExtendedListTypeEnum.UIExtendedListTypeBUTTON
    }

    var content = ""

}
