/*
 * Declares a menu list page. Init takes a string and, optionally, a parent selection ID. Items and
 * head items carry a long magic ID and a VIP flag, and the selection is set or restored by that
 * ID. Show returns a long, and GetCurHeadId reports the current head item.
 */
package cn.selranix.ysandroidsdk.ysui;

public abstract class UIMenuListInterface extends UIBaseInterface {

    public abstract long Show();

    public abstract void ShowBackButton(boolean bShow);

    public abstract void AddHeadItem(String lpszName, long dwMagic, boolean bVip);

    public abstract void AddHeadItem(String title, String action, long dwMagic, boolean bVip);

    public abstract void AddItem(String lpszName, long dwMagic, boolean bVip);

    public abstract void AddItem(String head, String foot, long dwMagic, boolean bVip);

    /**
     * Unlike the other add methods, this one takes no text, only the magic ID and VIP flag.
     */
    public abstract void AddItemWithFunctionType(long dwMagic, boolean bVip);

    public abstract void ClearItems();

    public abstract boolean Init(String szJson);

    public abstract boolean Init(String szJson, long parentSelectID);

    public abstract void SetSelectedItem(long dwMagic);

    public abstract long GetCurHeadId();

    public abstract void SetFunctionType(long functiontype);

    public abstract void SetCurSelectedItem(long dwMagic);

    public abstract void SetTopTips(String tips);
}
