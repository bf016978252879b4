/*
 * Abstract vehicle-info list contract. Init returns a boolean, rows are left and right strings,
 * and there are setters for the top tip and back button. Show returns a long.
 */
package cn.selranix.ysandroidsdk.ysui;

public abstract class UIVehicleInfoListInterface extends UIBaseInterface {

    public abstract boolean Init(String strTitle);

    public abstract void AddItem(String strLeftData, String strRightData);

    public abstract void SetTopTips(String str);

    public abstract long Show();

    public abstract void ShowBackButton(boolean bShow);
}
