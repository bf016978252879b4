package com.talmedex.ext

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.talmedex.utils.ApplicationUtils
import com.talmedex.viewmodel.CommonViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Cancelled when the top activity's CommonViewModel is cleared.
 */
fun commonScope(): CoroutineScope = commonViewModel().viewModelScope

/**
 * get common ViewModel with top activity
 */
fun commonViewModel(): CommonViewModel =
    ViewModelProvider(ApplicationUtils.instance.topActivity as ComponentActivity).get(CommonViewModel::class.java)

/**
 * make a ViewModel with top activity
 */
inline fun <reified T : ViewModel> viewModel(): T {
    // Returns the same instance per activity and class while that activity lives. A different top
    // activity yields a different instance.
    return ViewModelProvider(ApplicationUtils.instance.topActivity as ComponentActivity).get(T::class.java)
}

/**
 * make a ViewModel, use in fragment
 */
inline fun <reified T : ViewModel> viewModel(fragment: Fragment): T {
    // Scoped to the fragment, separate from its activity's instance of T.
    return ViewModelProvider(fragment).get(T::class.java)
}

/**
 * make a ViewModel, use in activity
 */
inline fun <reified T : ViewModel> viewModel(componentActivity: ComponentActivity): T {
    return ViewModelProvider(componentActivity).get(T::class.java)
}

/**
 * get a viewmodel with top activity
 */
fun <T : ViewModel> viewModel(clazz: Class<T>): T {
    // The owner's default factory creates the instance on first request.
    return ViewModelProvider(ApplicationUtils.instance.topActivity as ComponentActivity).get(clazz)
}

/**
 * get a viewmodel with activity
 */
fun <T : ViewModel> viewModel(clazz: Class<T>, componentActivity: ComponentActivity): T {
    return ViewModelProvider(componentActivity).get(clazz)
}

/**
 * get a viewmodel with fragment
 */
fun <T : ViewModel> viewModel(clazz: Class<T>, fragment: Fragment): T {
    return ViewModelProvider(fragment).get(clazz)
}
