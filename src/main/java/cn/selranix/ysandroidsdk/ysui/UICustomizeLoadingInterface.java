/*
 * Declares a loading page with Init, Show and an integer progress setter.
 */
package cn.selranix.ysandroidsdk.ysui;

public abstract class UICustomizeLoadingInterface extends UIBaseInterface {

    public abstract long Show();

    public abstract void Init();

    public abstract void setProgress(int per);
}
