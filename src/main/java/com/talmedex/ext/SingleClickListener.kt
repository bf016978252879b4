package com.talmedex.ext

import android.view.View

/**
 * fast is in milliseconds.
 */
abstract class SingleClickListener(private val fast: Long = 500) : View.OnClickListener {

    /**
     * deal with few fast double clicks, the last click time is shared by all listeners
     */
    override fun onClick(view: View?) {
        view?.let {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime > fast) {
                this.onSingleClick(view)
            }
            // Updated even for dropped clicks, so steady tapping faster than fast keeps
            // suppressing them.
            lastClickTime = currentTimeMillis
        }
    }

    /**
     * single click
     */
    abstract fun onSingleClick(v: View)
}
