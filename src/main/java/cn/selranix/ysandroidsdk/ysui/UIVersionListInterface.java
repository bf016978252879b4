/*
 * Abstract version-list contract with a boolean Init, name-value rows, an int function type,
 * back-button and top-tip setters, and Show returning a long.
 */
package cn.selranix.ysandroidsdk.ysui;

public abstract class UIVersionListInterface extends UIBaseInterface {

    public abstract boolean Init(String strTitle);
    public abstract void setFunctionType(int type);
    public abstract void AddItem(String strName, String strValue);
    /**
     * Takes one more string than the two-argument AddItem, so the argument count picks the
     * overload.
     */
    public abstract void AddItem(String strName, String strValue, String strHowToByIcon);
    public abstract void ShowBackButton(boolean bShow);
    public abstract void SetTopTips(String strTopText);
    public abstract long Show();
}
