/*
 * Abstract brand-selection contract. AddItem takes a name and icon path and returns a long, and
 * Show returns a long.
 */
package cn.selranix.ysandroidsdk.ysui;

public abstract class UIOBDockerSelectBrandInterface extends UIBaseInterface {

    public abstract void Init();

    public abstract long AddItem(String name, String iconPath);

    public abstract long Show();
}
