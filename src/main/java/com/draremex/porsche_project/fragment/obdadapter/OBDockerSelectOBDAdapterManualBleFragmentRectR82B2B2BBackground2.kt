package com.draremex.porsche_project.fragment.obdadapter

import android.graphics.drawable.Drawable
import com.blankj.utilcode.util.ResourceUtils
import com.draremex.porsche_project.R

internal object OBDockerSelectOBDAdapterManualBleFragmentRectR82B2B2BBackground2 : () -> Drawable? {
    override fun invoke(): Drawable? {
        // Passes shape_rect_r8_2b2b2b_background to ResourceUtils.getDrawable on each invoke; nothing is cached.
        return ResourceUtils.getDrawable(R.drawable.shape_rect_r8_2b2b2b_background)
    }
}
