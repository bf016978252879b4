/*
 * Contract for a VIN page: SetReadVin fills in a VIN, GetVin returns the current one, and Show
 * displays the page.
 */
package cn.selranix.ysandroidsdk.ysui;

//读取车辆VIN界面（带标题与长度）
public abstract class UICarReadVinInterface extends UIBaseInterface {

    /**
     * Takes the page title and the number of characters a VIN has.
     */
    public abstract boolean Init(String strTitle, long iLength);

    public abstract void SetReadVin(String strVin);

    public abstract String GetVin();

    public abstract long Show();

    public abstract void ShowBackButton(boolean bShow);
}
