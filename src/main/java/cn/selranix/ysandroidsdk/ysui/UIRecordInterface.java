/*
 * Abstract backup screen contract. Init takes a type string, and items are added by long or string
 * id. ECU items are added by name, and progress, item state and overall state are set with ints.
 * Show returns a long.
 */
package cn.selranix.ysandroidsdk.ysui;

//备份界面
public abstract class UIRecordInterface extends UIBaseInterface {

    // 初始化备份UI界面
    public abstract void Init(String type);
    // 添加显示硬件信息
    public abstract void AddBackupItem(long id, String value);
    // 添加显示硬件信息
    public abstract void AddBackupItem(String id, String value);
    // 添加系统项目信息
    public abstract void AddBackupECUItem(String name);
    // 设置备份进度条的值
    public abstract void SetBackupProgress(int progress);
    // 设置备份UI中Item的显示状态结果
    public abstract void SetBackupItemState(int index, int state);
    // 设置备份UI的显示状态
    public abstract void SetBackupState(int progress);
    public abstract long Show();
}
