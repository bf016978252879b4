package cn.selranix.youshengpad2.ui.extendlist.bean

import java.util.Vector

/**
 * Table item holding rows and a header color, both passed to ExtendedGridView.setData; the color
 * defaults to 0.
 */
class UIExtendedListTableBean: UIExtendedListBaseBean() {

    init {
        typeEnum = UIExtendedListTypeEnum.UIExtendedListTypeTABLE
    }

    var mTableBean = Vector<UIExtendedGridItemBean>()

    var mHeaderColor = 0
}
