/*
 * Declares an active-test screen built on the data stream page. On top of the inherited rows and
 * values, it adds a header switch, single-line, status, input and select rows addressed by index,
 * row removal, and buttons. It also reads back the item count, selections and input values.
 */
package cn.selranix.ysandroidsdk.ysui;

public abstract class UIActiveTestInterface extends UIDataStreamInterface {

    public abstract void ShowHeader(boolean value);

    @Override
    public abstract void SetButtonStatus(long index, boolean enable);

    @Override
    public abstract void SetTopTips(String text);

    public abstract void AddSingleItem(String text);

    public abstract void AddStatus(String[] status);

    public abstract long GetItemCount();

    public abstract long GetSelectItemIndex(long index);

    public abstract String GetSelectItemValue(long index);

    public abstract void SetStatus(long status);

    public abstract void AddInputItem(String head, String[] bodys, String tail, byte sign);

    public abstract void AddInputItemWithTips(String head, String[] bodys, String tail, byte sign, String tips);

    /**
     * The two AddSelectItem overloads differ in order and type: (head, bodys array, tail) against
     * (head, tail, msg array, text).
     */
    public abstract void AddSelectItem(String head, String[] bodys, String tail);

    public abstract void AddSelectItem(String head, String tail, String[] msg, String text);

    public abstract void AddSelectItemWithTips(String head, String tail, String[] msg, String text, String tips);

    public abstract void SetItemTips(long index, String tips);

    public abstract void RemoveLine(long index);

    public abstract void RemoveLineBelow(long index);

    public abstract String GetInputItemValue(long index);

    public abstract void AddButton(String text, boolean enable);

    public abstract void SetButtonText(long index, String enable);
}
