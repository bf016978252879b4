/*
 * Holds keyboard settings in one shared object: compile-time flags, DEFAULT_ values, and working
 * values that start from those defaults. Each working var copies its default only once, when the
 * object is first loaded, so a later change to a DEFAULT_ field does not reach the working value.
 * Callers that want a different setting must assign the working var itself.
 */
package cn.selranix.youshengpad2.ui.input.keyboard

import android.widget.ImageView

import com.talmedex.ysbase.R

object KeyboardConfig {
    /**
     * 是否純 VIN 鍵盤
     */
    const val isVINKeyboard = false

    /**
     * 是否支持英文鍵盤輸入數字
     */
    const val letterWithNumber = !isVINKeyboard
    var DEFAULT_ENABLE_VIBRATE = false
    var DEFAULT_LETTER_WITH_NUMBER = false
    var DEFAULT_RES_ID_ICON_DEL = R.drawable.icon_keyboard_delete
    var DEFAULT_RES_ID_ICON_LOW_LETTER = R.drawable.icon_capital_default
    var DEFAULT_RES_ID_ICON_UP_LETTER = R.drawable.icon_capital_selected
    var DEFAULT_RES_ID_ICON_UP_LETTER_LOCK = R.drawable.icon_capital_selected_lock
    /**
     * These three IDs come from the fenvelio R class. The icon IDs above come from ysbase.
     */
    var DEFAULT_RES_ID_SPECIAL_KEY_BG = com.fenvelio.fenvelio.R.drawable.selector_keyboard_green_bg
    var DEFAULT_LAYOUT_ID_KEYBOARD_CONTAINER = com.fenvelio.fenvelio.R.layout.layout_keyboard_container
    var DEFAULT_CUSTOMER_KEYBOARD_VIEW_ID = com.fenvelio.fenvelio.R.id.customer_keyboardViewId
    var DEFAULT_KEYBOARD_BG_SCALE_TYPE = ImageView.ScaleType.CENTER_CROP
    var DEFAULT_SHOW_TIME = 150L
    var DEFAULT_HIDE_TIME = 150L
    var DEFAULT_DELAY_TIME = 100L
    /**
     * Copied from DEFAULT_DELAY_TIME at load time, so it starts at 100 and keeps that value even
     * if DEFAULT_DELAY_TIME changes later.
     */
    var DEFAULT_SHOW_DELAY = DEFAULT_DELAY_TIME
    var DEFAULT_HIDE_DELAY = 50L


    /**
     * Everything from here on can be reassigned at runtime, and because the object is a singleton,
     * every reader sees the new value.
     */
    var keyboardBgScaleType = DEFAULT_KEYBOARD_BG_SCALE_TYPE
    /**
     * 資源id DEL
     */
    var iconResIdDel = DEFAULT_RES_ID_ICON_DEL
    var iconResIdLowLetter = DEFAULT_RES_ID_ICON_LOW_LETTER
    var iconResIdUpLetter = DEFAULT_RES_ID_ICON_UP_LETTER
    var iconResIdUpLetterLock = DEFAULT_RES_ID_ICON_UP_LETTER_LOCK
    var keyboardSpecialKeyBgResId = DEFAULT_RES_ID_SPECIAL_KEY_BG
    var keyboardContainerLayoutId = DEFAULT_LAYOUT_ID_KEYBOARD_CONTAINER
    var safeKeyboardViewId = DEFAULT_CUSTOMER_KEYBOARD_VIEW_ID
    /**
     * 鍵盤的顯示動畫和隱藏動畫及延遲動畫的時間
     */
    var showDuration = DEFAULT_SHOW_TIME
    var hideDuration = DEFAULT_HIDE_TIME
    var showDelay = DEFAULT_SHOW_DELAY
    /**
     * These two are literals rather than copies of a default: hideDelay starts at 100 while
     * DEFAULT_HIDE_DELAY is 50, and delayDuration starts at 50 while DEFAULT_DELAY_TIME is 100.
     */
    var hideDelay = 100L
    var delayDuration = 50L
    /**
     * 鍵盤的震動功能是否啟用
     */
    var enableVibrate = DEFAULT_ENABLE_VIBRATE
}
