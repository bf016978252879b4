package com.draremex.porsche_project.fragment.obdadapter

import android.graphics.drawable.Drawable
import com.blankj.utilcode.util.ResourceUtils
import com.draremex.porsche_project.R

internal object FenveLioSelectOBDAdapterManualBleFragmentRoundR9545454Background2 : () -> Drawable? {
    override fun invoke(): Drawable? {
        // Passes round_r9_545454_background to ResourceUtils.getDrawable on each invoke; nothing is cached.
        return ResourceUtils.getDrawable(R.drawable.round_r9_545454_background)
    }
}
