/*
 * Abstract vehicle-page contract: items take text, an image path and a DTC flag, and Show returns
 * a long.
 */
package cn.selranix.ysandroidsdk.ysui;

public abstract class UIVehiclePageInterface extends UIBaseInterface {
    public abstract void Init();

    public abstract void AddItem(String strText,String strImagePath,boolean bIsDTC);

    public abstract long Show();
}
