/*
 * Declares an automatic ECU scan page. Init sets the title, and rows are added, updated and
 * deleted by index. Results and DTC details arrive as strings, while the scan total, scan count
 * and several status switches steer the display. Show returns a long, and GetCurSelectEcu and
 * GetCurSelectEcuFault report the user's choice.
 */
package cn.selranix.ysandroidsdk.ysui;

import org.json.JSONException;

public abstract class UIAutoScanInterface extends UIBaseInterface {

    public abstract long Show();

    public abstract void Init(String title);

    public abstract void ShowBackButton(boolean bShow);

    public abstract void AddItemFunctionButton(long index, String strEcu, long ecuId);

    public abstract void SetItemToEnd(long nIndex);

    /**
     * This method and the other result and DTC updates declare JSONException, so a malformed
     * string may fail here.
     */
    public abstract void SetItemResult(long nIndex, String result) throws JSONException;

    public abstract void UpdateItemDtcInfo(long nIndex, String dtcinfo) throws JSONException;

    /**
     * The two SetItem overloads differ only in the finished flag. The AddItem pair below differs
     * in whether a row index is given.
     */
    public abstract void SetItem(long nIndex, boolean finished, String strEcu, String data, long itemid);

    public abstract void SetItem(long nIndex, String strEcu, String data, long itemid);

    public abstract void AddItem(long nIndex, String strEcu);

    public abstract void AddItem(String strEcu);

    public abstract void DeleteItem(long nIndex);

    public abstract void SetItemResult2(long nIndex, String result) throws JSONException;

    public abstract void UpdateItemDtcInfo2(long nIndex, String dtcinfo) throws JSONException;

    public abstract long GetCurSelectEcu();

    public abstract long GetCurSelectEcuFault();

    public abstract void SetLongStatusText(boolean enable);

    public abstract void SetClearDtcFinishStatus();

    public abstract void SetDTCLongStatus(boolean enable);

    public abstract void SetScanTotal(long total);

    public abstract void SetIsScanCount(long total);

    public abstract void SetTestPlanButtonVisible(boolean visible);

}
