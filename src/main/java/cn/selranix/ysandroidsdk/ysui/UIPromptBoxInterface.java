/*
 * Abstract prompt-box contract with no fields. It has three Init overloads plus four Init
 * variants: quick, custom-size quick, icon quick and loading quick. Most of these take width and
 * height as longs, while the custom-size variants take an int size. Buttons are added with a long
 * hot key, and Show returns a long.
 */
package cn.selranix.ysandroidsdk.ysui;

//UI框，用于提示
public abstract class UIPromptBoxInterface extends UIBaseInterface {
    public abstract void Init(String title, String content, long width, long height);
    /**
     * This is the only Init that takes an int size instead of content and width and height values.
     */
    public abstract void Init(String title, int size);
    public abstract void Init(String title, String buttonText, String content, long width, long height);
    public abstract void AddButton(String buttonText, long buttonHotKey);
    public abstract void SetText(String content);
    /**
     * Declared to throw InterruptedException, so callers must catch or propagate it.
     */
    public abstract long Show() throws InterruptedException;
    public abstract void InitQuick(String title, String content, long width, long height);
    public abstract void InitCustomQuick(int size,String title, String content, long width, long height);
    public abstract void InitIconQuick(String title, String content,  String iconPath, long width, long height);
    //加载框QUICK
    public abstract void InitLoadingQuick(String title, String content, long nWidth, long nHeight);
}
