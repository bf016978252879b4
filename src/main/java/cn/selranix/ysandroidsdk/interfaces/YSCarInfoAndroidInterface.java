/*
 * Declares the vehicle context that a platform class supplies to native code. It covers file paths
 * for car info, functions and history; the VIN, vehicle name, voltage, language, serial number and
 * product type; the Bluetooth disconnect state; and reporting calls that upload support data and
 * logs. Getter and setter pairs share state only through the implementation. Several setters and
 * upload calls declare JSONException, so callers must handle that failure.
 */
package cn.selranix.ysandroidsdk.interfaces;

import org.json.JSONException;

public abstract class YSCarInfoAndroidInterface extends YSBaseAbstractClass {

    public abstract String GetCarInfoPath();

    public abstract String GetCarInfoSturct();

    public abstract void SetCarInfoSturct(String path);

    /**
     * Sets one boolean by key, while GetYSCarLogStruct hands back the whole structure as a single
     * String. An implementation may throw JSONException while building that structure.
     */
    public abstract void SetYSCarLogStruct(String key, boolean value) throws JSONException;

    public abstract String GetYSCarLogStruct();

    public abstract void SetCarInfoPath(String path);

    public abstract String GetFunctionPath();

    public abstract void SetFunctionPath(String path);

    public abstract String GetHistoryFile();

    public abstract void SetHistoryFile(String path);

    public abstract String GetLanguage();

    public abstract String GetSerialNumber();

    public abstract String GetVIN();

    public abstract long GetProductType();

    /**
     * The flag is looked up per diagID. GetSpecialFunctionFlag2 takes no argument and returns a
     * separate long.
     */
    public abstract long GetSpecialFunctionFlag(String diagID);

    public abstract long GetSpecialFunctionFlag2();

    /**
     * Looks up car info for a given VIN instead of the current one that GetVIN reports.
     */
    public abstract String getCarInfoStructWithVin(String vin);

    public abstract boolean IsHomeExit();

    public abstract void SetVin(String vin);

    public abstract void SetVehicleName(String name);

    public abstract void SetVoltage(long voltage);

    public abstract String GetVehicleName();

    /**
     * Paired with GetIsBluetoothDisconnect, so an implementation must keep this flag for later
     * reads.
     */
    public abstract void SetIsBluetoothDisconnect(boolean _isBluetoothDisconnect);

    public abstract boolean GetIsBluetoothDisconnect();

    /**
     * 上送车型支持功能
     */
    public abstract void uploadCarSupportFunction(boolean isSupportSoftwareUpdate, boolean isSupportActiveTest, boolean isSupportSID) throws JSONException;

    /**
     * 上送车型协议信息
     *
     * @param protocol 协议信息
     */
    public abstract void uploadCarSupportProtocol(String protocol) throws JSONException;

    /**
     * Datareport日志记录
     *
     * @param module 模块名
     * @param logString 日志信息
     */
    public abstract void datareportReport(String module, String logString);

    /**
     * 设置vin码
     *
     * @param brand 品牌名称
     * @param vin VIN码
     */
    public abstract void setVinWithCarInfo(String brand, String vin);

    /**
     * 进入车型记录
     *
     * @param entryType 进入车型方式
     */
    public abstract void entryVehicleType(int entryType);

    /**
     * 进入车型带类型记录
     *
     * @param entryType 进入车型方式
     * @param funcType 功能类型
     */
    public abstract void entryVehicleTypeAndFuncType(int entryType, int funcType);

    /**
     * 设置支持功能
     *
     * @param vin VIN码
     * @param supportFunction 支持功能标志
     */
    public abstract void setSupportFunction(String vin, int supportFunction);

    /**
     * 获取当前适配器类型
     *
     * @return 适配器类型字符串
     */
    public abstract String getAdapterInfo();

    /**
     * 设置适配器类型
     *
     * @param adapterInfo 适配器信息
     */
    public abstract void setAdapterInfo(String adapterInfo);

    /**
     * 上送日志，日志分模块区分
     *
     * @param moduleName 模块名
     * @param logString 日志信息
     */
    public abstract void debugDatareportReport(String moduleName, String logString);

    /**
     * 特殊功能日志上传
     *
     * @param logString 日志信息
     */
    public abstract void specialFunctionLogUpload(String logString);

}
