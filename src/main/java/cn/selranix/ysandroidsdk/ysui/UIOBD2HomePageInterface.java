/*
 * Abstract OBD2 home-page contract: a subclass adds titled items with a DTC flag, clears them, and
 * shows the page, returning a long.
 */
package cn.selranix.ysandroidsdk.ysui;

public abstract class UIOBD2HomePageInterface  extends UIBaseInterface {
    public abstract void Init();

    public abstract void AddItem(String title,String content,boolean bIsDTC);

    public abstract void ClearItem();

    public abstract void SetMissShow();

    public abstract long Show();
}
