/*
 * Log tag for ProfileFragment, taken from its simple class name.
 */
package com.draremex.porsche_project.fragment

internal val ProfileFragment.logTag: () -> String
    get() = { ProfileFragment::class.java.simpleName }
