/*
 * Declares a feature page that Init sets up with its total page count.
 */
package cn.selranix.ysandroidsdk.ysui;

public abstract class UIFeaturePageInterface extends UIBaseInterface {

    public abstract void Init(int totalPage);

    public abstract long Show();
}
