/*
 * Mutable record of one adapter's name, supported commands, performance, firmware, supported
 * protocols and check settings. A new instance reports level High, which differs from the Low
 * fallback of AdapterPreformanceLevel.fromValue, and uses check mode Normal.
 */
package cn.selranix.ysandroidsdk.interfaces

class YSAdapterInfo {
    /**
     * 当前适配器名称
     */
    var m_adapterName: String = ""

    /**
     * 适配器支持服务列表
     */
    var m_adapterCommands: String = ""

    /**
     * 适配器性能
     */
    var m_adapterPreformance: String = ""

    /**
     * 适配器固件版本
     */
    var m_adapterFirmwareVersion: String = ""

    /**
     * 当前适配器性能等级
     */
    var m_adapterPreformanceLevel: AdapterPreformanceLevel = AdapterPreformanceLevel.High

    /**
     * 当前适配器支持协议列表
     */
    var m_adapterProtocol: MutableList<String> = ArrayList()

    /**
     * 跳过适配器检测
     */
    var m_skipAdapterCheck: Boolean = false

    /**
     * 性能检查模式
     */
    var m_adapterPerformanceCheckType: AdapterPerformanceCheckType = AdapterPerformanceCheckType.Normal
}
