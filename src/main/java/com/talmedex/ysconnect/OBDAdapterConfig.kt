/*
 * Loads the bundled OBD adapter catalogue from app assets into OBDAdapterBean records and answers
 * whether a device name belongs to a known adapter. init reads the JSON array, first filling the
 * shared default Wi-Fi endpoints, then builds one bean per entry with transport flags, a
 * name-matching lambda chosen from the entry's match type, BLE service and characteristic ids, and
 * Wi-Fi endpoints. match and obdAdapter2List see data only after init has run; before that the
 * list is empty and match returns false.
 */
package com.talmedex.ysconnect

import android.util.Log
import com.blankj.utilcode.util.Utils
import org.json.JSONArray

class OBDAdapterConfig {
    companion object {
        private val TAG by lazy {
            OBDAdapterConfig::class.java.simpleName
        }
        /**
         * Lazily created shared instance; its list is filled only when init is called on it.
         */
        val share : OBDAdapterConfig by lazy {
            OBDAdapterConfig()
        }
        /**
         * Fallback Wi-Fi endpoints, filled by makeDefaultWifiConfig during initConfig2; each init
         * call appends again without clearing.
         */
        val defaultWifiConfig = mutableListOf<WIFIConfig>()
    }

    // ble wifi 共用一个ObdAdapter
    private val _obdAdapter2List = mutableListOf<OBDAdapterBean>()

    /**
     * Set during parsing to the bean of the one catalogue entry whose matcher is hard-wired below;
     * stays null if that entry is absent.
     */
    var motorsureOBDToolEC1 : OBDAdapterBean? = null

    /**
     * Call once before match or obdAdapter2List; a second call appends a second copy of every bean
     * and default endpoint.
     */
    fun init() {
        initConfig2()
    }

    /**
     * org.json getString, getInt and getLong throw JSONException when a key is missing or
     * mistyped, so every entry that gets past the early continues must carry all of these fields.
     */
    private fun initConfig2() {
        val inputStream =
            Utils.getApp().assets.open("obd_android_adapter_2.json")
        val jsonStr = inputStream.bufferedReader().use { it.readText() }
        makeDefaultWifiConfig()
        val jsonArray = JSONArray(jsonStr)
        val count = jsonArray.length()
        for (i in 0..<count) {
            val item = jsonArray.getJSONObject(i)
            val adapterBean = OBDAdapterBean()
            // The bean is added before any check, so BLANK entries and entries with no transport
            // stay in the list with only the fields set so far.
            _obdAdapter2List.add(adapterBean)
            adapterBean.name = item.getString("name")
            if (adapterBean.name == "BLANK") {
                continue
            }
            adapterBean.spp = item.getInt("spp") == 1
            adapterBean.ble = item.getInt("ble") == 1
            adapterBean.wifi = item.getInt("wifi") == 1
            item.getString("chip")

            adapterBean.config = item.getLong("config")

            // Entries with spp, ble and wifi all 0 stop here, keeping their default match type and
            // matcher.
            if (!adapterBean.spp && !adapterBean.ble && !adapterBean.wifi) {
                continue
            }
            val match = item.getString("match")
            // Unknown match strings fall back to full, exact case-insensitive comparison.
            when (match) {
                "select" -> adapterBean.matchType = OBDAdapterMatchType.select
                "full" -> adapterBean.matchType = OBDAdapterMatchType.full
                "prefix" -> adapterBean.matchType = OBDAdapterMatchType.prefix
                "suffix" -> adapterBean.matchType = OBDAdapterMatchType.suffix
                "contain" -> adapterBean.matchType = OBDAdapterMatchType.contain
                "custom" -> adapterBean.matchType = OBDAdapterMatchType.custom
                else -> adapterBean.matchType = OBDAdapterMatchType.full
            }

            adapterBean.keyword = item.getString("keyword")

            // For custom matching the keyword holds a JSON array of names; if it does not parse,
            // value stays empty and the custom matcher rejects every name.
            var value = JSONArray()
            val keywordArray = adapterBean.keyword.toByteArray()
            if (keywordArray.isNotEmpty()) {
                try {
                    val str = String(keywordArray)
                    value = JSONArray(str)
                } catch (e: Exception) {
                    // keyword 不是JSON数组时保留空数组
                }
            }

            // This one entry ignores its match type and accepts its exact name or any name
            // starting with a fixed prefix.
            adapterBean.matchBlock = if (adapterBean.name == "MotorSure OBD Tool EC1") {
                {
                    it == "MotorSure OBD Tool EC1" || it.startsWith("YS_")
                }
            } else {
                when (adapterBean.matchType) {
                    // Case-insensitive lookup in the keyword array, e.g. keyword ["abc","Def"]
                    // matches "DEF" but not "De".
                    OBDAdapterMatchType.custom -> { nam ->
                        var matched = false
                        for (k in 0..<value.length()) {
                            if (nam.lowercase() == value.optString(k).lowercase()) {
                                matched = true
                                break
                            }
                        }
                        matched
                    }
                    // Select entries accept any name, which is why match skips them.
                    OBDAdapterMatchType.select -> {
                        {
                            true
                        }
                    }

                    // Full, prefix, contain and suffix all lowercase both sides, so keyword "obd"
                    // with prefix matches "OBDII-123".
                    OBDAdapterMatchType.full -> { nam ->
                        nam.lowercase() == adapterBean.keyword.lowercase()
                    }

                    OBDAdapterMatchType.prefix -> { nam ->
                        nam.lowercase().startsWith(adapterBean.keyword.lowercase())
                    }

                    OBDAdapterMatchType.contain -> { nam ->
                        nam.lowercase().contains(adapterBean.keyword.lowercase())
                    }

                    OBDAdapterMatchType.suffix -> { nam ->
                        nam.lowercase().endsWith(adapterBean.keyword.lowercase())
                    }

                    else -> { _ ->
                        false
                    }
                }
            }


            adapterBean.iconName = item.getString("img")
            adapterBean.readCharacteristic = item.getString("read_characteristic")
            adapterBean.readService = item.getString("read_service")
            adapterBean.writeCharacteristic = item.getString("write_characteristic")
            adapterBean.writeService = item.getString("write_service")
            // 从json读取wifi的host 和 port
            val wifiHost = if (item.isNull("wifi_ip")) null else item.getString("wifi_ip")
            // A null or missing host, or a port of 0, drops this fixed endpoint.
            val wifiPort = if (item.isNull("wifi_port")) 0 else item.getInt("wifi_port")
            if (!wifiHost.isNullOrEmpty() && wifiPort != 0) {
                adapterBean.wifiConfig.add(
                    WIFIConfig(
                        wifiHost,
                        wifiPort
                    )
                )
            }

            // wifi_custom is a JSON array encoded as a string, parsed again here; entries with
            // empty host or port 0 are skipped.
            val wifiCustom = if (item.isNull("wifi_custom")) null else item.getString("wifi_custom")
            if (!wifiCustom.isNullOrEmpty()) {
                val wifiCustomArray = JSONArray(wifiCustom)
                val wifiConfigCount = wifiCustomArray.length()
                for (wc in 0..<wifiConfigCount) {
                    val wifiConfigItem = wifiCustomArray.getJSONObject(wc)
                    val host = wifiConfigItem.getString("host")
                    val port = wifiConfigItem.getInt("port")
                    val config = WIFIConfig(
                        host,
                        port
                    )
                    if (config.host.isNotEmpty() && config.port != 0) {
                        adapterBean.wifiConfig.add(
                            config
                        )
                    }
                }
            }




            if (adapterBean.name == "MotorSure OBD Tool EC1") {
                motorsureOBDToolEC1 = adapterBean
            }
        }

        Log.d(TAG, "OBDAdapter2List $_obdAdapter2List")
    }

    /**
     * Builds the shared default endpoint list from an inline JSON array, using the same host and
     * port filter as the per-adapter entries.
     */
    private fun makeDefaultWifiConfig() {
        val jsonStr =
            "[{\"host\":\"192.168.0.10\",\"port\":35000},{\"host\":\"192.168.1.10\",\"port\":35000},{\"host\":\"192.168.0.10\",\"port\":30000},{\"host\":\"169.254.1.10\",\"port\":23},{\"host\":\"192.168.0.74\",\"port\":23}]"
        val jsonArray = JSONArray(jsonStr)
        val wifiConfigCount = jsonArray.length()
        for (wc in 0..<wifiConfigCount) {
            val wifiConfigItem = jsonArray.getJSONObject(wc)
            val host = wifiConfigItem.getString("host")
            val port = wifiConfigItem.getInt("port")
            val config = WIFIConfig(
                host,
                port
            )
            if (config.host.isNotEmpty() && config.port != 0) {
                defaultWifiConfig.add(
                    config
                )
            }
        }
    }


    /**
     * Returns true on the first non-select bean whose matcher accepts the name; select beans are
     * skipped because their matcher accepts everything.
     */
    fun match(bleName: String): Boolean {
        var ret = false
        for (adapterBean in _obdAdapter2List) {
            if (adapterBean.matchType == OBDAdapterMatchType.select) {
                continue
            }
            if (adapterBean.matchBlock(bleName)) {
                Log.d(TAG, "matchBlock $bleName")
                ret = true
                break

            }
        }
        return ret
    }


    /**
     * Each read copies the internal list into a new one, so callers cannot add or remove beans,
     * though the beans themselves are shared.
     */
    val obdAdapter2List: List<OBDAdapterBean>
        get() {
            val list = mutableListOf<OBDAdapterBean>()
            list.clear()
            for (adapter in _obdAdapter2List) {
                list.add(adapter)
            }
            return list
        }


}
