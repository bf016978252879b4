package com.talmedex.ysluacore.center;

import com.talmedex.Constants;
import com.talmedex.bean.UploadRecordsData;
import com.talmedex.bean.data.CarModelData;
import com.talmedex.ysluacore.lua.ILuaCallBack;
import com.talmedex.ysluacore.lua.job.YSBaseFunctionJobModel;
import com.talmedex.ysluacore.lua.job.YSBaseJobModel;
import com.talmedex.ysluacore.lua.job.YSSpecialFunctionJobModel;
import com.talmedex.ysluacore.lua.job.base.YSBaseFunctionJobResult;
import com.talmedex.ysnetwork.entity.CarInfo;
import com.talmedex.ysnetwork.entity.func.FuncParamBean;
import com.talmedex.ysnetwork.entity.func.FuncRecordBackupParamBean;

import java.util.List;


/**
 * 管理中心服务提供类
 *
 */
public interface CoreCenterService {

    /**
     * 备份恢复
     *
     * @param param
     * @param callback
     */
    void recoveryBackupInfo(FuncRecordBackupParamBean param, ResultCallback callback);

    /**
     * 读编码
     *
     * @param job
     * @param callback
     */
    void readCodeData(YSBaseFunctionJobModel.YSCommonReadCodeDataFunctionJobParam job, ResultCallback callback);

    /**
     * 获取车辆VIN
     *
     * @return
     */
    String getVin();

    /**
     * 激活 write激活
     *
     * @param updateDataList
     * @param noteString
     * @param recordsDatas
     * @param callback
     */
    void writeActivateData(List<FuncParamBean> updateDataList, String noteString, List<UploadRecordsData.ThirdFunctionData> recordsDatas, ResultCallback callback);

    /**
     * 执行检测
     *
     * @param code
     * @return
     */
    boolean checkCode(String code);

    /**
     * 核心版本号
     * @return
     */
    String getCoreVersion();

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
    void readCodeDataOnline(YSBaseFunctionJobModel.YSCommonReadCodeDataFunctionJobParam job, ResultCallback callback);

    /**
     * 获取特殊功能列表
     * @param funCode
     * @param isHideUser
     * @return
     */
    List<YSSpecialFunctionJobModel.YSSpecialFunctionOpration> getSpecialFunctionOprationList(String funCode, boolean isHideUser);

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
     * 写编码
     * @param moduleList
     * @param callBack
     */
    void writeCodeData(List<YSBaseJobModel.YSCommonModuleData> moduleList, ResultCallback callBack);

    /**
     * 是否连上了
     *
     * @return
     */
    boolean isConnected();

    /**
     * vin
     *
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
     * @param ecuList
     * @param vin
     * @param resultCallback
     */
    void readFaultCodes(List<Integer> ecuList, String vin, ResultCallback resultCallback);

    /**
     * 设置待诊断的车辆信息
     */
    void setManualCarInfo(CarModelData carModelData);

    /**
     * 切换品牌
     */
    void switchBrand(Constants.YSProductID brand);

    /**
     * 车型
     *
     */
    void setCarInfo(String vin, CarInfo carInfo);

    /**
     * 是否支持某功能码
     * @param param
     * @return
     */
    boolean isFeatureSupported(Integer param);

    //======

    /**
     * 获取特殊功能步骤信息
     * @param logicId
     * @param moduleAddr
     * @param dataId
     * @return
     */
    YSSpecialFunctionJobModel.YSSpecialFunctionOprationStep getSpecialFunctionStep(int logicId, int moduleAddr, String dataId);

    /**
     * 执行lua方法
     * @param param
     * @param param2
     * @param param3
     * @param param4
     * @param callback
     */
    void runLuaFunction(String param, int param2, String param3, List<UploadRecordsData.ThirdFunctionData> param4, ILuaCallBack<YSBaseFunctionJobResult> callback);
}
