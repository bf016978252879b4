/*
 * Declares a function detail page with Init and a Show that returns long.
 */
package cn.selranix.ysandroidsdk.ysui;

public abstract class UIFuncDetailInterface extends UIBaseInterface {

    public abstract void Init();

    public abstract long Show();
}
