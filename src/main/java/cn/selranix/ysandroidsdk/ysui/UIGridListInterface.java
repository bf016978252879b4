/*
 * Declares a table page. Init takes a text argument and reports success. Header titles and column
 * weights shape the grid, rows are added as string arrays and edited cell by cell, and the current
 * selection and row count can be read or set. Buttons are addressed by a long ID.
 */
package cn.selranix.ysandroidsdk.ysui;

public abstract class UIGridListInterface extends UIBaseInterface {

    public abstract long Show();

    public abstract void ShowBackButton(boolean bShow);

    public abstract void AddButton(String text);

    public abstract void SetTitleText(String text);

    public abstract boolean Init(String text);

    public abstract void SetButtonStatus(long nmagic, boolean enable);

    public abstract void SetWeights(long[] weights);

    /**
     * nIndex selects the row and nColumn the cell within it; SetHeaderText uses the same column
     * numbering.
     */
    public abstract void SetItemValue(long nIndex, long nColumn, String strValue);

    public abstract void SetHeaderTitles(String[] titles);

    public abstract void SetHeaderText(long nColumn, String strValue);

    public abstract void AddItem(String[] bodys);

    public abstract void DeleteAllItems();

    public abstract void DeleteItem(long index);

    public abstract long GetCurSelect();

    public abstract long GetItemCount();

    public abstract void SetCurSelect(long index);

    public abstract void SetButtonText(long nId, String text);

    public abstract void SetTopTips(String text);

    public abstract void setFunctionType(int functionType);
}
