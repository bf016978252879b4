/*
 * Abstract vehicle-select contract. Init takes a title, and items are added under a long id with
 * two string arrays. Further calls set the function type and the back-button and OK-button states,
 * and Show returns a long. GetRightRetMap hands back the choices as a map from Long id to String.
 */
package cn.selranix.ysandroidsdk.ysui;

import java.util.HashMap;

//车辆选择界面
public abstract class UIVehicleSelectInterface  extends UIBaseInterface
{
    public abstract void Init(String strTitle);

    public abstract void AddItem(long nID, String[] strName,String[] strValue);
    //功能类型设置
    public abstract void SetFunctionType(int nType);
    //返回已经选择的ID和内容(nId,name value)
    public abstract HashMap<Long,String> GetRightRetMap();
    //设置ShowBackButton是否发生变化
    public abstract void ShowBackButton(boolean bShow);
    //是否使能确认按钮
    public abstract void SetOkBtnStatus(boolean bShow);
    public abstract long Show();
}
