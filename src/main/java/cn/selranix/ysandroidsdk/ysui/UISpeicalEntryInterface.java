/*
 * Abstract special-function entry contract: an int function type, an open flag, and a
 * long-returning Show.
 */
package cn.selranix.ysandroidsdk.ysui;

//特殊功能入口
public abstract class UISpeicalEntryInterface extends UIBaseInterface {

    public abstract void Init(int uFuncType);

    //设置是否开放
    public abstract void IsEntry(boolean bIsCurVehicle);

    public abstract long Show();
}
