/*
 * Contract for a trouble-code list page. Init sets the title and the DTC_* mask, and AddCode adds
 * one code as JSON. DeleteAllItems empties the list, and the page also takes buttons, column
 * weights and an erase-button switch.
 */
package cn.selranix.ysandroidsdk.ysui;

//故障码列表
public abstract class UIDTCListInterface extends UIBaseInterface {

    /**
     * uDtcListType is a mask of the UIConfig DTC_* flags naming the columns and operations shown.
     */
    public abstract void Init(String title, long uDtcListType);

    /**
     * One trouble code as JSON (UIDTCListBean fields).
     */
    public abstract void AddCode(String json);

    public abstract void DeleteAllItems();

    public abstract long AddButton(String strBtnText);

    public abstract void SetIsEraseButton(boolean bIsButton);

    public abstract void SetLongStatusText(boolean bLongStatusText);

    /**
     * Column widths in percent.
     */
    public abstract void SetWeights(long[] vctWidths);

    public abstract long GetCurSelect();

    public abstract long Show();

    public abstract void ShowBackButton(boolean bShow);
}
