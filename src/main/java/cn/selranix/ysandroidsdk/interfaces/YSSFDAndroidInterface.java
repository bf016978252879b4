/*
 * Declares keyed callbacks that set a boolean visibility flag and an integer countdown.
 */
package cn.selranix.ysandroidsdk.interfaces;

public abstract class YSSFDAndroidInterface extends YSBaseAbstractClass {

    public abstract void IsShow(String key, boolean value);
    public abstract void SetCountDown(String key, int value);
}
