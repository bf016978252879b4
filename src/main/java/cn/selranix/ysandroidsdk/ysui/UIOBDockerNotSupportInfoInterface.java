/*
 * Abstract not-supported info screen contract: an int type for Init, then a long-returning Show.
 */
package cn.selranix.ysandroidsdk.ysui;

//对接盒特殊功能提示（不支持）界面
public abstract class UIOBDockerNotSupportInfoInterface extends UIBaseInterface {

    public abstract void Init(int nType);

    public abstract long Show();
}
