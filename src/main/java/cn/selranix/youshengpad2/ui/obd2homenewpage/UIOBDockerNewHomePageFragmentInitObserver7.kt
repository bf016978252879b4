package cn.selranix.youshengpad2.ui.obd2homenewpage

import kotlinx.coroutines.CoroutineScope

// Coroutine body that intentionally does nothing
internal suspend fun CoroutineScope.initObserver7() {
}
