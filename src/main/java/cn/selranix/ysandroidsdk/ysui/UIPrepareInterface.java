/*
 * Abstract backup-preparation screen contract. Update and SetState both take an int progress
 * value, and Show returns a long.
 */
package cn.selranix.ysandroidsdk.ysui;

//备份准备UI界面
public abstract class UIPrepareInterface extends UIBaseInterface {

    // 初始化备份准备UI界面
    public abstract void Init();
    // 显示识别到的硬件信息和系统信息
    public abstract void Update(int progress);
    // 设置提示状态文本设置
    public abstract void SetState(int progress);
    public abstract long Show();
}
