/*
 * Holds an icon Drawable, a name and a list of tip strings. Only tips starts non-null, as an empty
 * list.
 */
package com.draremex.porsche_project.ui.bean

import android.graphics.drawable.Drawable

import java.util.ArrayList

class CustomBean {
    var icon: Drawable? = null

    var name: String? = null

    var tips: ArrayList<String>? = arrayListOf()
}
