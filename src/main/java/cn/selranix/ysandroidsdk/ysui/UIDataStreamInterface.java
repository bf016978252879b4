/*
 * Declares the live data stream page. Init takes a string of IDs and reports success. Rows are
 * added and rewritten in several column layouts, and values update by offset. The page reports its
 * current line, page top and bottom, selected indexes and cell values, and Show returns a long.
 */
package cn.selranix.ysandroidsdk.ysui;

public abstract class UIDataStreamInterface extends UIBaseInterface {

    public abstract void ShowBackButton(boolean bShow);

    /**
     * Returns false when initialisation fails, so callers should check it before adding rows.
     */
    public abstract boolean Init(String jsonIds);

    public abstract void AddItem(String name, String min, String max);

    public abstract void SetItem(long index, String name, String min, String max);

    public abstract void SetValue(long offset, String text);

    /**
     * SetItem(index, name, min, max) mirrors AddItem(name, min, max), and the six-argument form
     * mirrors the five-string AddItem. This five-argument form has no matching AddItem.
     */
    public abstract void SetItem(long index, String name, String value, String min, String max);

    public abstract void SetItem(long index, String name, String normal, String unit, String value, String units);

    public abstract void setFunctionType(int type);

    public abstract long GetCurrentLine();

    public abstract String GetValue(long line, long column);

    public abstract String GetCurrentName(long vecIndex);

    public abstract void SetColumn(long[] columns);

    public abstract long GetCurentPageTop();

    public abstract long GetCurentPageBottom();

    public abstract void GetCurentPageIndex(long index1, long index2);

    public abstract long DataStreamSetLine();

    public abstract long Show();

    public abstract void AddItem(String name, String normal, String unit, String value);

    public abstract void AddItem(String name, String normal, String unit, String value, String units);

    public abstract void SetName(long index, String name);

    /**
     * This offset overload adds normal, valueIDWidth and length to the two-argument SetValue.
     */
    public abstract void SetValue(long offset, String normal, long valueIDWidth, long length);

    public abstract long[] GetSelectIndex();

    public abstract void SetButtonStatus(long btnid, boolean status);

    public abstract void SetTopTips(String text);
}
