/*
 * Contract for a page of dropdown rows. Each AddOneData row has a caller-chosen id, a default and
 * its choices, and GetResult gives the chosen value per id. Buttons are added by name and switched
 * on or off with SetButtonStatus.
 */
package cn.selranix.ysandroidsdk.ysui;

import java.util.HashMap;

//下拉选择框
public abstract class UIComboBoxInterface extends UIBaseInterface {

    public abstract boolean Init(String title);

    /**
     * One dropdown row: its id, subtitle, default value, the values to pick from and a description.
     */
    public abstract boolean AddOneData(long l, String strSubTitle, String strDefault, String[] data, String strDescr);

    public abstract boolean AddButton(String strButtonName, boolean bEnable);

    public abstract boolean SetButtonStatus(long l, boolean bEnable);

    /**
     * The value chosen for each row, keyed by the row id given to AddOneData.
     */
    public abstract HashMap<Long, String> GetResult();

    public abstract long Show();

    public abstract void ShowBackButton(boolean bShow);
}
