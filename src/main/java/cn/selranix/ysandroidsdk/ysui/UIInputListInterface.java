/*
 * Contract for a page of input fields added one at a time with AddItem; each entry can be read
 * back per index as text, a whole number or a float.
 */
package cn.selranix.ysandroidsdk.ysui;

//输入框列表
public abstract class UIInputListInterface extends UIBaseInterface {

    public abstract boolean Init(String title);

    /**
     * One input row: explanation, default text, input type flag, tip and the maximum length.
     */
    public abstract void AddItem(String strExplain, String strDefault, byte chFlag, String strTip, long tempMaxLength);

    public abstract String GetString(long index);

    public abstract long GetInt(long index);

    public abstract float GetFloat(long index);

    public abstract long Show();

    public abstract void ShowBackButton(boolean bShow);
}
