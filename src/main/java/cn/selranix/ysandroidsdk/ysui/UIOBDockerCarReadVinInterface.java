/*
 * Abstract docking-box VIN screen contract: Init takes a long protocol type and returns a boolean,
 * the VIN can be set and read back as a string, and Show returns a long.
 */
package cn.selranix.ysandroidsdk.ysui;

//对接盒读取车辆VIN界面
public abstract class UIOBDockerCarReadVinInterface extends UIBaseInterface {

    public abstract boolean Init(long protocolType);

    public abstract void SetReadVin(String vin);

    public abstract String GetVin();

    public abstract long Show();
}
