/*
 * Abstract secondary menu contract: Init returns a boolean, items and group items are added by the
 * two AddItem overloads and AddGroupItem, each returning a long, and Show returns a long.
 */
package cn.selranix.ysandroidsdk.ysui;

public abstract class UISecondaryMenuListInterface extends UIBaseInterface {

    public abstract boolean Init(String title);

    public abstract long AddItem(String leftInfo, long id, String iconPath);

    /**
     * Adds a second long id to the three-argument AddItem.
     */
    public abstract long AddItem(String leftInfo,long id,String iconPathFirst,long nSecondID);

    public abstract long AddGroupItem(String groupTitle, String iconPath);

    public abstract long Show();
}
