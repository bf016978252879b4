/*
 * Builds a new UIEnhancedAutoScanAdapter4 on every call; nothing is cached.
 */
package cn.selranix.youshengpad2.ui.autoscan

/**
 * 创建扫描列表适配器
 */
internal object ScanAdapterFactory : () -> UIEnhancedAutoScanAdapter4 {

    override fun invoke(): UIEnhancedAutoScanAdapter4 {
        return UIEnhancedAutoScanAdapter4()
    }
}
