/*
 * Holds one lazily created instance whose construction runs native init; ActivationMainEntrance
 * then hands a job name and JSON to native code and returns its string.
 */
package cn.selranix.ysandroidsdk.vehicleentry

class ActivationEntryManager {
    companion object{
        private val TAG by lazy { ActivationEntryManager::class.java.simpleName}
        val shared: ActivationEntryManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ActivationEntryManager()
        }
    }


    private external fun ActivationEntryManagerInit()

    ///激活入口函数
    external fun ActivationMainEntrance(sJobName:String,sJson:String): String

    init {
        ActivationEntryManagerInit()
    }
}
