package com.talmedex.ysluacore.center;

import android.content.Context;

import com.talmedex.bean.UploadRecordsData;
import com.talmedex.ysluacore.lua.ILuaCallBack;
import com.talmedex.ysluacore.lua.job.YSBaseFunctionJobModel;
import com.talmedex.ysluacore.lua.job.YSBaseJobModel;
import com.talmedex.ysluacore.lua.job.base.YSBaseFunctionJobResult;
import com.talmedex.ysluacore.lua.model.YSCommonModuleParamForCode;
import com.talmedex.ysnetwork.entity.func.FuncParamBean;
import com.talmedex.ysnetwork.entity.func.FuncRecordBackupParamBean;

import java.util.List;


/**
 * 各品牌中心的统一接口
 */
public interface CenterApi {

    /**
     * Seventeen characters, the length of a standard VIN. VehicleManager.getVin returns this value
     * when no brand center is selected.
     */
    String DEFAULT_VIN = "00000000000000000";

    /**
     * 备份恢复
     *
     * @param param
     * @param callback
     */
    void recoveryBackupInfo(FuncRecordBackupParamBean param, ResultCallback callback);

    /**
     * 读编码
     *  @param job
     * @param callback
     */
    void handleReadCodeData(YSBaseFunctionJobModel.YSCommonReadCodeDataFunctionJobParam job, ResultCallback callback);

    /**
     * 获取车辆VIN
     *
     * @return
     */
    String getCodingVersion();

    /**
     * 激活 write激活
     *
     * @param updateDataList
     * @param vin
     * @param recordsDatas
     * @param callback
     */
    void writeActivateData(List<FuncParamBean> updateDataList, String vin, List<UploadRecordsData.ThirdFunctionData> recordsDatas, ResultCallback callback);

    /**
     * 执行检测
     *
     * @param code
     * @return
     */
    boolean matchesFilter(String code);

    /**
     * 获取核心版本号
     * @return
     */
    String getLabel();

    /**
     * 发送请求数据包
     * @param requestId
     * @param extra
     * @param callback
     */
    void sendRequest(int requestId, String extra, ResultCallback callback);

    /**
     * 获取连接状态
     * @return
     */
    CenterHost getConnectionState();

    /**
     * 联网读编码
     * @param job
     * @param callback
     */
    void handleReadCodeDataDone(YSBaseFunctionJobModel.YSCommonReadCodeDataFunctionJobParam job, ResultCallback callback);

    /**
     * 初始化配置
     *
     * @param application
     */
    void init(Context application);

    //======lua写编码部分支持

    /**
     * 写功能数据
     *
     * @param updateDataList
     * @param vin
     * @param recordsDatas
     * @param callback
     */
    void writeFunctionData(List<FuncParamBean> updateDataList, String vin, List<UploadRecordsData.ThirdFunctionData> recordsDatas, ResultCallback callback);

    /**
     * write部分
     *
     * @param moduleList
     * @param callback
     */
    void writeCodeData(List<YSBaseJobModel.YSCommonModuleData> moduleList, ResultCallback callback);

    /**
     * 是否连上了
     *
     * @return
     */
    boolean isConnected();

    /**
     * 设置车型 vin
     * @param vin
     */
    void setVin(String vin);

    /**
     * 设置当前访问模式
     *
     * @param mode 待设置的访问模式
     */
    void setMode(int mode);

    /**
     * 读故障码
     *
     * @param list
     * @param vin
     * @param callback
     */
    void readFaultCodes(List<Integer> list, String vin, ResultCallback callback);

    /**
     * 写系列
     *
     * @param apdCode
     * @param betaDid
     * @param parseAddr
     * @param callBack
     */
    void writeCodingData(String apdCode, int betaDid, String parseAddr, ILuaCallBack<YSBaseFunctionJobResult> callBack);

    /**
     * 写模块
     *
     * @param moduleList
     * @param callback
     */
    void writeModuleData(List<YSBaseJobModel.YSCommonModuleData> moduleList, ResultCallback callback);

    /**
     * 重置车型数据
     */
    void reset();

    /**
     * 转换为底层规范命名
     * @param moduleName
     * @return
     */
    String convertName(String moduleName);
    //======

    /**
     * 拼Vin
     *
     * @param vin
     */
    void setCodingVersion(String vin);

    /**
     * 是否支持该功能
     *
     * @param functionType
     * @return
     */
    boolean isFeatureSupported(int functionType);

    /**
     * @param moduleInfos
     * @return
     */
    List<YSCommonModuleParamForCode> buildModuleParamsForCode(List<FuncParamBean> moduleInfos);
}
