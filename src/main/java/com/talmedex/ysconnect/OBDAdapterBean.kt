package com.talmedex.ysconnect

/**
 * One adapter entry of obd_android_adapter_2.json (see OBDAdapterConfig): its transports, its VCI
 * config bits, how a scanned device name is matched to it, its icon, its GATT UUID prefixes and
 * its Wi-Fi addresses.
 */
class OBDAdapterBean {
    var name: String = ""
    var spp: Boolean = false
    var ble: Boolean = false
    var wifi: Boolean = false
    var config: Long = 0L
    var matchType: OBDAdapterMatchType = OBDAdapterMatchType.full
    var keyword: String = ""
    // An entry without a rule matches no name.
    var matchBlock: (String) -> Boolean = { false }
    var iconName: String = ""
    var readService: String = ""
    var readCharacteristic: String = ""
    var writeService: String = ""
    var writeCharacteristic: String = ""
    var wifiConfig: MutableList<WIFIConfig> = mutableListOf()

    override fun toString(): String {
        return "OBDAdapterBean(name=$name, spp=$spp, ble=$ble, wifi=$wifi, config=$config, matchType=$matchType, keyword=$keyword, iconName=$iconName, wifiConfig=$wifiConfig)"
    }
}
