/*
 * Declares two callbacks that deliver string data for dashboard display.
 */
package cn.selranix.ysandroidsdk.interfaces;

public abstract class YSDashboardChartDataAndroidInterface extends YSBaseAbstractClass {

    public abstract void AddDashboardDataNotify(String m_data);
    public abstract void AddDashboardNotify(String m_data);
}
