/*
 * Abstract OBD2 info prompt contract: a title and text, then name-value rows, and a Show that may
 * throw InterruptedException.
 */
package cn.selranix.ysandroidsdk.ysui;

public abstract class UIOBD2InfoPromptBoxInterface extends UIBaseInterface {
    public abstract void Init(String strTitle, String strText);
    public abstract void AddItem(String strName, String strValue);
    public abstract long Show() throws InterruptedException;
}
