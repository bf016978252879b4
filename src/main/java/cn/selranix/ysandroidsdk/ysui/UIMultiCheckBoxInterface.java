/*
 * Abstract multi-select contract: a subclass takes a title and an item array, reports the
 * selection as a long array, and Show returns a long.
 */
package cn.selranix.ysandroidsdk.ysui;

//多选框
public abstract class UIMultiCheckBoxInterface extends UIBaseInterface {

    public abstract void Init(String title);

    public abstract void SetItems(String[] items);

    public abstract long[] GetSelectItems();

    public abstract long Show();
};
