/*
 * Bridges a native feature-page interface to Kotlin. registerJNI hands this class's qualified name
 * to the UI manager so the native side can create it. Init records the tab id, and Show forwards
 * to the inherited OriginShow with true.
 */
package cn.selranix.youshengpad2.ui.featurepage

import cn.selranix.logtool.LogTool
import cn.selranix.ysandroidsdk.ysui.UIFeaturePageInterface
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import com.talmedex.flow.DefaultMutableSharedFlow
import kotlinx.coroutines.flow.MutableSharedFlow

class UIFeaturePageDelegate : UIFeaturePageInterface() {
    companion object {
        private const val TAG = "UIFeaturePageDelegate"

        /**
         * 注册C++
         * 注册UIFeaturePageInterface
         */
        @JvmStatic
        fun registerJNI() {
            // Passes the fully qualified name, e.g.
            // "cn.selranix.youshengpad2.ui.featurepage.UIFeaturePageDelegate".
            val jniName = UIFeaturePageDelegate::class.java.name
            LogTool.writeLuaFuncEngine(TAG, "registerUIFeaturePageDelegate: $jniName")
            UIManagerAndroid.getInstance().registerUIFeaturePage(jniName)
        }
    }

    var mTitle: String = ""

    var mShowLiveData: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()

    var mTabId: Long = 528


    /**
     * The tab id arrives as an Int and is widened to Long, replacing the default.
     */
    override fun Init(tabId: Int) {
        mTabId = tabId.toLong()
    }

    override fun Show(): Long {
        return OriginShow(true)
    }

    override fun destructor() {
        super.destructor()
    }

}
