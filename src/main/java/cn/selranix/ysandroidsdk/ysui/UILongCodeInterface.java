/*
 * Contract for a long-code entry page: SetCodeLen sets the code length, and the code is read back
 * as text or as bytes.
 */
package cn.selranix.ysandroidsdk.ysui;

//长编码输入界面
public abstract class UILongCodeInterface extends UIBaseInterface {

    public abstract void Init(String title);

    public abstract void AddItem(String strExplain, String strDefault, byte chFlag, String strTip);

    public abstract void SetCodeLen(int nLen);

    public abstract String GetString();

    public abstract byte[] GetHex();

    public abstract long Show();

    public abstract void ShowBackButton(boolean bShow);
}
