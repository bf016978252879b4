/*
 * Abstract subclass of UIDiagBaseFragment that adds only a private log tag.
 */
package cn.selranix.youshengpad2.ui

abstract class UIRefreshDiagBaseFragment : UIDiagBaseFragment() {

    companion object {
        private const val TAG = "UIRefreshDiagBaseFragment"
    }
}
