/*
 * Returns HomeFragment's simple class name, computed on each call.
 */
package com.draremex.porsche_project.fragment

private object HomeFragmentTagLambda : () -> String {
    override fun invoke(): String {
        return HomeFragment::class.java.simpleName
    }
}
