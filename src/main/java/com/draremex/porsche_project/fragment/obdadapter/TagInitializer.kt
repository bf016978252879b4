/*
 * Returns the simple class name of the automatic adapter selection fragment each time it is
 * invoked as a zero-argument function.
 */
package com.draremex.porsche_project.fragment.obdadapter

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object TagInitializer : Lambda<String>(0), Function0<String> {
    override fun invoke(): String = FenveLioSelectOBDAdapterAutomaticFragment::class.java.simpleName
}
