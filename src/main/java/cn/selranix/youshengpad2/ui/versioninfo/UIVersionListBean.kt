/*
 * Holds one row's label (name) and value text (content); both can be null.
 */
package cn.selranix.youshengpad2.ui.versioninfo

class UIVersionListBean {
    var content: String? = null

    var name: String? = null
}
