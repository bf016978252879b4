/*
 * Collects brand entries added one at a time under rising ids and flags the entry that matches a
 * prior selection. registerJNI logs the class's full name and registers it with UIManagerAndroid.
 * Show returns OriginShow(true).
 */
package cn.selranix.youshengpad2.ui.proscan.delegates

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.proscan.beans.SelectBrandItem
import cn.selranix.ysandroidsdk.ysui.UIConfig
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import cn.selranix.ysandroidsdk.ysui.UIOBDockerProScanSelectBrandInterface

class UIOBDockerProScanSelectBrandDelegate : UIOBDockerProScanSelectBrandInterface() {
  companion object {

    @JvmStatic
    fun registerJNI() {
      val luaName = UIOBDockerProScanSelectBrandDelegate::class.java.name
      LogTool.writeLuaFuncEngine(
        "UIBaseInterface",
        "registerUIOBDockerProScanSelectBrandDelegate: ${luaName}"
      )
      UIManagerAndroid.getInstance().registerUIOBDockerProScanSelectBrandDelegate(luaName)
    }

  }

  var brandList = arrayListOf<SelectBrandItem>()
  /**
   * Next id to assign. Ids start at UIConfig.BT_USER and rise by one per AddItem, so three adds
   * give BT_USER, BT_USER+1 and BT_USER+2.
   */
  private var index: Long = UIConfig.BT_USER

  override fun AddItem(str: String): Long {
    val item = SelectBrandItem(index, str)
    index++;
    brandList.add(item)
    return item.id
  }

  override fun Init() {
  }

  override fun Show(): Long {
    return OriginShow(true)
  }

  override fun LastSelectItemID(itemId: Int) {
    // An unmatched id leaves the list unchanged. Earlier flags are never cleared here.
    val brand = brandList.firstOrNull { it.id == itemId.toLong() } ?: return
    brand.isSelected = true

  }


}
