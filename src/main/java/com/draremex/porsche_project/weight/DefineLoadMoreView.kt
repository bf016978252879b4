package com.draremex.porsche_project.weight

import android.content.Context
import android.widget.LinearLayout

/**
 * Footer view of a list that loads more pages.
 */
class DefineLoadMoreView(context: Context) : LinearLayout(context)
