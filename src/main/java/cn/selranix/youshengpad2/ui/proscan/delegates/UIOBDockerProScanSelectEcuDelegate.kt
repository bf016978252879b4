/*
 * Collects ECU entries under rising ids and marks those in a prior multi-selection as checked.
 * GetSelectList reports the checked ids back. SetConfig stores a config string, and Show returns
 * OriginShow(true). registerJNI logs the class's full name and registers it with UIManagerAndroid.
 */
package cn.selranix.youshengpad2.ui.proscan.delegates

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.proscan.beans.SelectEcuItem
import cn.selranix.ysandroidsdk.ysui.UIConfig
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import cn.selranix.ysandroidsdk.ysui.UIOBDockerProScanSelectEcusInterface

class UIOBDockerProScanSelectEcuDelegate : UIOBDockerProScanSelectEcusInterface() {
  companion object {
    private val TAG by lazy { UIOBDockerProScanSelectEcuDelegate::class.java.simpleName }
    @JvmStatic
    fun registerJNI() {
      val luaName = UIOBDockerProScanSelectEcuDelegate::class.java.name
      LogTool.writeLuaFuncEngine(
        TAG,
        "registerUIOBDockerProScanSelectEcuDelegate: ${luaName}"
      )
      UIManagerAndroid.getInstance().registerUIOBDockerProScanSelectEcuDelegate(luaName)
    }

  }

  var ecuList = arrayListOf<SelectEcuItem>()
  var configStr = ""
  /**
   * Ids start at UIConfig.BT_USER and rise by one per AddItem.
   */
  private var index: Long = UIConfig.BT_USER

  override fun AddItem(str: String): Long {
    val ecuItem = SelectEcuItem(index, str)
    index++;
    ecuList.add(ecuItem)
    return ecuItem.id
  }

  override fun Init() {
  }

  override fun LastSelectItemID(itemId: IntArray) {
    // Joins the ids for the debug log with a trailing comma, so [3, 5] logs as "3,5,".
    var temp = ""
    itemId.forEach {
      temp += "${it},"
    }
    LogTool.writeDebug(TAG, "LastSelectItemID: ${temp}" )
    // Ids with no match are skipped. Checks are only added here, never cleared.
    itemId.forEach { id ->
        val item = ecuList.firstOrNull { it.id == id.toLong() }
        item?.isChecked = true
    }
  }

  override fun Show(): Long {
    return OriginShow(true)
  }

  override fun SetConfig(str: String) {
    configStr = str
  }

  override fun GetSelectList(): LongArray {
    // Ids come back in the order they were added, not in the order they were selected.
    val ls = ecuList.filter { it.isChecked }.map { it.id }.toLongArray()

    var temp = ""
    ls.forEach {
      temp += "${it},"
    }
    LogTool.writeDebug(TAG, "GetSelectList:  ${temp}")
    return ls
  }


}
