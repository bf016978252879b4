/*
 * Abstract docking-box vehicle-detect contract with only a no-argument Init and a long-returning
 * Show.
 */
package cn.selranix.ysandroidsdk.ysui;

//对接盒车辆检测界面
public abstract class UIOBDockerVehicleDetectInterface extends UIBaseInterface {

    public abstract void Init();

    public abstract long Show();
}
