/*
 * Declares an ECU list with a title, indexed items and a fault count against a total.
 */
package cn.selranix.ysandroidsdk.ysui;

public abstract class UIECUListInterface extends UIBaseInterface {

    public abstract void AddItem(String head, int index);

    public abstract void Init(String title);

    public abstract long Show();

    public abstract void SetFaultCount(int faultNum, int allcount);
}
