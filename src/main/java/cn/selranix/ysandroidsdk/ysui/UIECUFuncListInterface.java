/*
 * Declares an ECU function list named by Init. Its items have an icon file name, a head text and
 * an integer index, with an optional state flag. It also keeps a fault count for each item and one
 * for the whole list.
 */
package cn.selranix.ysandroidsdk.ysui;

public abstract class UIECUFuncListInterface extends UIBaseInterface {

    public abstract void AddItem(String bmpFileName, String head, int index);

    public abstract void AddItem(String bmpFileName, boolean state, String head, int index);

    public abstract void SetItemFaultCount(int index, int count);

    public abstract void SetFaultCount(int faultNum);

    public abstract void Init(String ecuName);

    public abstract long Show();
}
