/*
 * Abstract OBD2 auto-scan screen contract with no state of its own. A subclass implements setup,
 * two end notifications, adding and clearing codes, and two long-returning methods, GetCurSelect
 * and Show.
 */
package cn.selranix.ysandroidsdk.ysui;

public abstract class UIOBD2AutoScanInterface extends UIBaseInterface {
    public abstract void Init();
    public abstract void ClearDTCEnd();
    public abstract void ScanEnd();
    public abstract void AddCode(String strCode);
    public abstract void DeleteAllItems();
    public abstract long GetCurSelect();
    public abstract long Show();
}
