/*
 * Declares a backup list page. Init gives it a title, items and ECU entries fill it, and per-item
 * state, overall state and progress drive it. GetRemark returns a String.
 */
package cn.selranix.ysandroidsdk.ysui;

public abstract class UIBackupListInterface extends UIBaseInterface {

    public abstract void Init(String title);

    public abstract void AddItem(String name, String enable);

    public abstract long Show();

    public abstract void AddECUItem(String title);

    public abstract void AddECUEndItem();

    public abstract void SetItemState(int index, int state);

    public abstract void SetState(int state);

    public abstract void SetProgress(int progress);

    public abstract void AddItem(long itemId, String title);

    public abstract void ClearItem();

    public abstract String GetRemark();
}
