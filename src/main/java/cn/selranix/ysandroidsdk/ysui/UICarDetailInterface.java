/*
 * Declares a car detail page that Init sets up by numeric car ID.
 */
package cn.selranix.ysandroidsdk.ysui;

public abstract class UICarDetailInterface extends UIBaseInterface {

    public abstract void Init(long carId);

    public abstract long Show();
}
