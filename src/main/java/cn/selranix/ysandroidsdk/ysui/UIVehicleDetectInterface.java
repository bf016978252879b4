/*
 * Abstract vehicle-detect contract: an int function type, an int state index, a VIN getter
 * returning a string, and Show returning a long.
 */
package cn.selranix.ysandroidsdk.ysui;

public abstract class UIVehicleDetectInterface extends UIBaseInterface {

    public abstract void Init(int uFuncType);

    public abstract void SetDetectState(int uIndex);

    public abstract String GetVINCode();

    public abstract long Show();
}
