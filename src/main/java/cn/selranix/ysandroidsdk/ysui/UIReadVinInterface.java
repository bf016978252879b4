/*
 * Abstract VIN-reading screen contract with a no-argument Init and a long-returning Show.
 */
package cn.selranix.ysandroidsdk.ysui;

//获取VIN码界面
public abstract class UIReadVinInterface extends UIBaseInterface {

    public abstract void Init();

    public abstract long Show();
}
