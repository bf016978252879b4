/*
 * Default item animations with change animations switched off.
 */
package cn.selranix.youshengpad2.ui.autoscan

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * Item animator of the scan lists: rows added while scanning fade in and moves slide, as in
 * DefaultItemAnimator. Rows whose status is refreshed in place (notifyItemChanged) are rebound
 * without the cross-fade, so a row does not flicker on every status update.
 */
class UIEnhancedItemAnimator : DefaultItemAnimator() {
    init {
        // With this off, a changed row keeps its ViewHolder and is rebound in place instead of
        // being drawn twice for a fade.
        supportsChangeAnimations = false
    }
}
