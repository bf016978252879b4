package cn.selranix.youshengpad2.ui.autoscan

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * Item animator for the scan lists: inserted rows fade in, moved rows slide to their new place
 * and removed rows fade out. A changed row is redrawn in place, without the cross-fade, so the
 * status animations inside a row do not blink on every progress update.
 */
class UIEnhancedItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
        addDuration = 300
        moveDuration = 300
        removeDuration = 200
    }
}
