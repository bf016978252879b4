/*
 * Abstract OBD2 data-stream table contract with no fields. Rows are added with name, value, unit
 * and range strings, and are later addressed by a long position for rewrites, renames and value
 * reads. Further methods set the function type, visible columns, PID display, button state, back
 * button and page numbers. GetSelectIndex returns a long array and Show returns a long.
 */
package cn.selranix.ysandroidsdk.ysui;

public abstract class UIOBD2DataStreamInterface extends UIBaseInterface {
    public abstract boolean Init(String strTitle);
    public abstract void AddItem(String strName, String strValue, String strUnit, String strMinValue, String strMaxValue);
    /**
     * Takes the same five strings as AddItem, plus a long position that picks which row to
     * overwrite.
     */
    public abstract void SetItem(long uPos, String strName, String strValue, String strUnit, String strMinValue, String strMaxValue);
    public abstract void SetName(long pos,String strText);
    /**
     * Unlike SetValue, this reads a cell, so it needs both a row position and a column.
     */
    public abstract String GetValue(long uPos , long uCol);
    public abstract void SetValue(long uPos , String strText);
    /**
     * Adds a long background-image value and a column to the two-argument SetValue.
     */
    public abstract void SetValue(long uPos , String strText, long uBgImage, long uCol);
    public abstract long DataStreamSetLine();
    public abstract void ShowBackButton(boolean bShow);
    //功能类型设置
    public abstract void SetFunctionType(long uType);
    /**
     * The column choice is passed as a whole long array, not one index per call.
     */
    public abstract void SetColumn(long[] uIndex);
    public abstract void SetPidShow(boolean bShow);
    public abstract void SetButtonStatus(long uID, boolean bEnable);
    public abstract void GetCurentPageIndex(long totalPage, long curPage);
    public abstract long[] GetSelectIndex();
    public abstract long Show();
}
