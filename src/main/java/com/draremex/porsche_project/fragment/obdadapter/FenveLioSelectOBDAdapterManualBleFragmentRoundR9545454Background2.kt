package com.draremex.porsche_project.fragment.obdadapter

import android.graphics.drawable.Drawable
import com.blankj.utilcode.util.l1_2
import com.draremex.porsche_project.R

internal object FenveLioSelectOBDAdapterManualBleFragmentRoundR9545454Background2 : () -> Drawable? {
    override fun invoke(): Drawable? {
        // Passes round_r9_545454_background to l1_2.f on each invoke; nothing is cached.
        return l1_2.f(R.drawable.round_r9_545454_background)
    }
}
