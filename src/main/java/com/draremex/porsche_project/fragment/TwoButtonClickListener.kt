/*
 * Callback with one method for each of two buttons.
 */
package com.draremex.porsche_project.fragment

interface TwoButtonClickListener {
    fun firstButtonClick()
    fun secondButtonClick()
}
