package cn.selranix.youshengpad2.ui.extendlist.bean

/**
 * Prompt item whose content the adapter hands to ExtendedTipsView.setContentData.
 */
class UIExtendedListPromptBean: UIExtendedListBaseBean() {

    init {
        typeEnum = UIExtendedListTypeEnum.UIExtendedListTypePROMPT
    }

    var content = ""

}
