/*
 * Declares a home page made of title and text items with an enable flag, plus ClearItem, Show and
 * SetMissShow.
 */
package cn.selranix.ysandroidsdk.ysui;

public abstract class UIHomePageInterface extends UIBaseInterface {

    public abstract void Init();

    public abstract void AddItem(String title, String text, boolean enable);

    public abstract long Show();

    public abstract void SetMissShow();

    public abstract void ClearItem();
}
