/*
 * Contract for a mixed page of prompt texts, buttons, tables, free text and bottom buttons. The
 * page is built with the Add* methods after Init and changed in place afterwards.
 */
package cn.selranix.ysandroidsdk.ysui;

//扩展列表（提示文字、按钮、表格、文本）
public abstract class UIExtendedListInterface extends UIBaseInterface {

    public abstract void Init(String strTitle);

    /**
     * Each Add* returns the id by which the matching Set* later changes that entry.
     */
    public abstract long AddPromptText(String strText);

    public abstract long AddButton(String strBtnText);

    /**
     * tableVector holds the rows, each a String[] of the columns; headerColor colours the first row.
     */
    public abstract long AddTable(Object[] tableVector, long headerColor);

    public abstract long AddText(String strText);

    public abstract long AddBottomButton(String strBtnText);

    public abstract void SetPromptText(long index, String strText);

    public abstract void SetButtonText(long iButtonId, String strBtnText);

    /**
     * Changes the single cell at x and y of an added table.
     */
    public abstract void SetTable(long index, long x, long y, String strText);

    public abstract void SetText(long index, String strText);

    public abstract long Show();

    public abstract void ShowBackButton(boolean bShow);
}
