/*
 * Gives ProfileFragment a layout id lambda that always returns 0.
 */
package com.draremex.porsche_project.fragment

internal val ProfileFragment.tempLayoutId: () -> Int
    get() = { 0 }
