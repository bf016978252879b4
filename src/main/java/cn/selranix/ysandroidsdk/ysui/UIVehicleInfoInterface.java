/*
 * Abstract vehicle-info contract: a setup call, a top tip string, and a long-returning Show.
 */
package cn.selranix.ysandroidsdk.ysui;

public abstract class UIVehicleInfoInterface extends UIBaseInterface {

    public abstract void Init();

    public abstract void SetTopTips(String strTopText);

    public abstract long Show();
}
