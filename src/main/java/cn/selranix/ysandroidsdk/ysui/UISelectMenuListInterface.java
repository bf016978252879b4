/*
 * Contract for a multi-select menu page: items are added with their checked state, ClearItems
 * empties the list, and GetSelectItems reports the checked ones.
 */
package cn.selranix.ysandroidsdk.ysui;

//多选菜单列表
public abstract class UISelectMenuListInterface extends UIBaseInterface {

    public abstract boolean Init(String strTitle);

    public abstract void AddItem(String str, boolean bChecked);

    public abstract void ClearItems();

    /**
     * The indexes (in AddItem order) of the items that are checked.
     */
    public abstract long[] GetSelectItems();

    public abstract long Show();

    public abstract void ShowBackButton(boolean bShow);
}
