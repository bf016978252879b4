/*
 * rename ignores its argument and always returns "libdiag.so".
 */
package cn.selranix.youshengpad2.ui

object SteadyTestConfig {
    fun rename(name: String): String {
        return "libdiag.so"
    }
}
