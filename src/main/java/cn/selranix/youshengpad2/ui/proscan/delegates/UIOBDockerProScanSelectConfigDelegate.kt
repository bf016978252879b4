/*
 * Collects config entries, each holding text and a mark, under rising ids. It keeps the brand
 * string given to SetBrand and flags the entry that matches a prior selection. registerJNI logs
 * the class's full name and registers it with UIManagerAndroid. Show returns OriginShow(true).
 */
package cn.selranix.youshengpad2.ui.proscan.delegates

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.proscan.beans.SelectConfigItem
import cn.selranix.ysandroidsdk.ysui.UIConfig
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import cn.selranix.ysandroidsdk.ysui.UIOBDockerProScanSelectConfigInterface

class UIOBDockerProScanSelectConfigDelegate : UIOBDockerProScanSelectConfigInterface() {

  companion object {
    private val TAG = UIOBDockerProScanSelectConfigDelegate::class.java.simpleName

    @JvmStatic
    fun registerJNI() {
      val luaName = UIOBDockerProScanSelectConfigDelegate::class.java.name
      LogTool.writeLuaFuncEngine(TAG, "registerUIOBDockerProScanSelectConfigDelegate: ${luaName}")
      UIManagerAndroid.getInstance().registerUIOBDockerProScanSelectConfigDelegate(luaName)
    }

  }

  var configList = arrayListOf<SelectConfigItem>()
  var brandStr = ""
  /**
   * Ids start at UIConfig.BT_USER and rise by one per AddItem. The empty Init does not reset them.
   */
  private var index: Long = UIConfig.BT_USER

  override fun AddItem(str: String, mark: String): Long {
    val item = SelectConfigItem(index, str, mark)
    index++;
    configList.add(item)
    return item.id
  }


  override fun Init() {
  }

  override fun Show(): Long {
    return OriginShow(true)
  }

  override fun SetBrand(str: String) {
    brandStr = str
  }

  override fun LastSelectItemID(itemId: Int) {
    // Unmatched ids are ignored, and flags set by earlier calls stay set.
    val brand = configList.firstOrNull { it.id == itemId.toLong() } ?: return
    brand.isSelected = true

  }
}
