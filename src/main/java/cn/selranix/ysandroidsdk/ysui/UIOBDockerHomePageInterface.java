/*
 * Abstract docking-box home-page contract: items carry text, an icon path and a file name, the
 * change-car option can be toggled, and Show returns a long.
 */
package cn.selranix.ysandroidsdk.ysui;

//对接盒主界面
public abstract class UIOBDockerHomePageInterface extends UIBaseInterface {

    public abstract void Init();

    public abstract void AddItem(String text, String iconPath, String fileName);

    public abstract void SetIsShowChangeCar(boolean bIsShow);

    /**
     * Marks one item by its long index rather than by its text.
     */
    public abstract void SetNotSupport(long index, boolean bIsNotSupport);

    public abstract long Show();
}
