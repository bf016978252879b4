/*
 * Declares a dashboard page that Init sets up with a String ID.
 */
package cn.selranix.ysandroidsdk.ysui;

public abstract class UIDashboardInterface extends UIBaseInterface {

    public abstract void Init(String id);

    public abstract long Show();
}
