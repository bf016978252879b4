/*
 * Lets the platform draw every key, then repaints only the keys whose first code is negative. Each
 * gets specialKeyBgResId as its background, then the delete or shift icon, or else its label again
 * in white. The drawables and flags are public fields set by the controlling code.
 */
package cn.selranix.youshengpad2.ui.input.keyboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.util.AttributeSet
import androidx.core.content.ContextCompat

/**
 * The keyboard view CustomerKeyboard drives: draws the delete and shift keys with their icons
 * (shift by letter case and caps lock) and the other function keys on the special background.
 */
class CustomerKeyboardView(
    context: Context,
    attrs: AttributeSet?
) : KeyboardView(context, attrs) {

    var isVibrateEnable = false
    /**
     * When true, the shift key shows upDrawableLock whatever the keyboard's shifted state.
     */
    var isCapLock = false
    // 1 letters, other values the number, symbol, hexadecimal and VIN layouts
    var keyboardType = 1

    var delDrawable: Drawable? = null
    var lowDrawable: Drawable? = null
    var upDrawable: Drawable? = null
    var upDrawableLock: Drawable? = null
    /**
     * 0 means no special background, and then labels are not redrawn either.
     */
    var specialKeyBgResId = 0

    fun enableVibrate() {
        isVibrateEnable = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val keys = keyboard?.keys ?: return
        for (key in keys) {
            val code = key.codes.firstOrNull() ?: continue
            // Keys with a non-negative first code keep exactly what super drew.
            if (code >= 0) continue
            if (specialKeyBgResId != 0) {
                // The background takes the key's current drawable state, so a pressed key draws
                // pressed.
                ContextCompat.getDrawable(context, specialKeyBgResId)?.let { bg ->
                    bg.state = key.currentDrawableState
                    // Key coordinates are relative to the keyboard, so the view's padding is added
                    // to place the drawable.
                    bg.setBounds(key.x + paddingLeft, key.y + paddingTop,
                        key.x + paddingLeft + key.width, key.y + paddingTop + key.height)
                    bg.draw(canvas)
                }
            }
            val icon = when (code) {
                Keyboard.KEYCODE_DELETE, -35 -> delDrawable
                Keyboard.KEYCODE_SHIFT -> when {
                    isCapLock -> upDrawableLock
                    keyboard?.isShifted == true -> upDrawable
                    else -> lowDrawable
                }
                else -> null
            }
            if (icon != null) {
                drawCentered(canvas, icon, key)
            } else if (key.label != null && specialKeyBgResId != 0) {
                // The background above covered the label that super drew, so draw it again.
                val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    textAlign = Paint.Align.CENTER
                    // The text is 35% of the key height: 35 px on a 100 px key.
                    textSize = key.height * 0.35f
                    color = Color.WHITE
                }
                val bounds = Rect()
                val label = key.label.toString()
                paint.getTextBounds(label, 0, label.length, bounds)
                // The baseline is half the text height below the key's middle, which centres the
                // text: for a 100 px key and 30 px high text it lies 65 px below the key top.
                canvas.drawText(label, (key.x + paddingLeft + key.width / 2).toFloat(),
                    (key.y + paddingTop + (key.height + bounds.height()) / 2).toFloat(), paint)
            }
        }
    }

    private fun drawCentered(canvas: Canvas, icon: Drawable, key: Keyboard.Key) {
        // Unknown intrinsic sizes fall back to half the key, and both sides are capped at the key:
        // a 48x200 icon on a 120x80 key is drawn 48x80, 36 px in from the left.
        val w = minOf(icon.intrinsicWidth.takeIf { it > 0 } ?: key.width / 2, key.width)
        val h = minOf(icon.intrinsicHeight.takeIf { it > 0 } ?: key.height / 2, key.height)
        val left = key.x + paddingLeft + (key.width - w) / 2
        val top = key.y + paddingTop + (key.height - h) / 2
        icon.setBounds(left, top, left + w, top + h)
        icon.draw(canvas)
    }
}
