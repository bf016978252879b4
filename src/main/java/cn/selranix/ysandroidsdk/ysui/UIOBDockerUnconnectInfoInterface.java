/*
 * Abstract not-connected info screen contract: Init takes an int type and Show returns a long.
 */
package cn.selranix.ysandroidsdk.ysui;

//对接盒未连接界面
public abstract class UIOBDockerUnconnectInfoInterface extends UIBaseInterface {

    public abstract void Init(int nType);

    public abstract long Show();

}
