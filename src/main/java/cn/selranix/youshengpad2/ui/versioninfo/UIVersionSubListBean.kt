/*
 * Pairs a section title with the rows listed under it.
 */
package cn.selranix.youshengpad2.ui.versioninfo

class UIVersionSubListBean {
    var title: String? = null

    var list: List<UIVersionListBean>? = null
}
