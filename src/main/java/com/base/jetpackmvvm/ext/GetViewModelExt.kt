/*
 * Finds a ViewModel class by reflection from a subclass's generic superclass.
 */
package com.base.jetpackmvvm.ext

import java.lang.reflect.ParameterizedType

/**
 * The class of the first type argument of obj's generic superclass, e.g. MainViewModel for
 * MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>.
 */
@Suppress("UNCHECKED_CAST")
fun <VM> getVmClazz(obj: Any): Class<VM> {
    // Throws ClassCastException when the superclass is not parameterized.
    return (obj.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
}
