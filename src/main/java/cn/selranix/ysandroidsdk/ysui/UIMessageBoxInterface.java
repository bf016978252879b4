/*
 * Abstract message-box contract over UIBaseInterface with no fields or method bodies, so a
 * concrete subclass supplies all behavior. It offers eight setup overloads that differ in title,
 * content, button count or text, timeout and mode arguments. Further methods add buttons, change
 * the texts, set a progress value and toggle the back button, and Show returns a long result.
 */
package cn.selranix.ysandroidsdk.ysui;

//消息框
public abstract class UIMessageBoxInterface extends UIBaseInterface {
    public abstract void Init(String title, long buttonCount, String content);

    public abstract void Init(String title, long buttonCount);

    public abstract void InitBrush(String title, boolean backBtn, String content);

    public abstract void InitQuick(String title, String content, long autoBackTimeout, long showMode);

    public abstract void InitQuick(String title, String button1Text, String content, long autoBackTimeout, long showMode);

    public abstract void Init(String title, String button1Text, String content, long autoBackTimeout, long showMode);

    /**
     * The leading boolean is what separates this overload from the four-argument Init below, which
     * takes the same remaining types.
     */
    public abstract void Init(boolean isTimeOut, String title, String content, long autoBackTimeout, long showMode);

    public abstract void Init(String title, String content, long autoBackTimeout, long showMode);

    public abstract void AddButton(String buttonText, long buttonHotKey);

    public abstract void SetButtonStatus(long buttonID, boolean enableStatus);

    public abstract void SetText(String content);

    public abstract void SetTitleText(String title);

    public abstract void SetProgressIpos(long progressIpos);

    /**
     * This is the only method here declared to throw InterruptedException, so callers must catch
     * or propagate it.
     */
    public abstract long Show() throws InterruptedException;

    public abstract void ShowBackButton(boolean isShow);
}
