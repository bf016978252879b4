/*
 * Fixed registry that maps a lowercase key to each diagnostic module's native library, entry
 * symbol and display name, filled once when the object is first used.
 */
package cn.selranix.youshengpad2.ui

object UIEntryConfig {

    /**
     * Each key equals its bean's path; a repeated key would replace the earlier entry.
     */
    private val configMap = mutableMapOf<String, UIEntryBean>()

    /**
     * Returns null for any name not registered below; lookup is case-sensitive, so "BMW" misses.
     */
    fun getEntryBean(name: String): UIEntryBean? {
        return configMap[name]
    }
    /**
     * Exposes the mutable map itself behind a read-only type, not a copy.
     */
    val config: Map<String, UIEntryBean>
        get() {
            return configMap
        }

    init {
        // Only this test entry uses a different library symbol; every other module uses the same
        // entry symbol from its own library.
        configMap["uitest"] = UIEntryBean("uitest", "libdiag.so", "_Z10test_entryv", "UITEST")
        configMap["toyota"] = UIEntryBean("toyota","libtoyota.so", "_Z7dllmainv","TOYOTA")
        configMap["landrover"] = UIEntryBean("landrover","liblandrover.so", "_Z7dllmainv","LANDROVER")
        configMap["benz"] = UIEntryBean("benz", "libbenz.so", "_Z7dllmainv","BENZ")
        configMap["bmw"] = UIEntryBean("bmw","libbmw.so", "_Z7dllmainv","BMW")
        configMap["vw"] = UIEntryBean("vw","libvw.so", "_Z7dllmainv","VW")
        configMap["audi"] = UIEntryBean("audi","libaudi.so", "_Z7dllmainv","AUDI")
        configMap["skoda"] = UIEntryBean("skoda","libskoda.so", "_Z7dllmainv","SKODA")
        configMap["porsche"] = UIEntryBean("porsche","libporsche.so", "_Z7dllmainv","PORSCHE")
        configMap["oil"] = UIEntryBean("oil","liboil.so", "_Z7dllmainv","OIL")
        configMap["epb"] = UIEntryBean("epb","libepb.so", "_Z7dllmainv","EPB")
        configMap["tps"] = UIEntryBean("tps","libtps.so", "_Z7dllmainv","TPS")
        configMap["esp"] = UIEntryBean("esp","libesp.so", "_Z7dllmainv","ESP")
        configMap["box"] = UIEntryBean("box","libbox.so", "_Z7dllmainv","BOX")
        configMap["bms"] = UIEntryBean("bms","libbms.so", "_Z7dllmainv","BMS")
        configMap["sus"] = UIEntryBean("sus","libsus.so", "_Z7dllmainv","SUS")
        configMap["adb"] = UIEntryBean("adb","libadb.so", "_Z7dllmainv","ADB")
        configMap["debug"] = UIEntryBean("debug","libdebug.so", "_Z7dllmainv","DEBUG")
    }

}
