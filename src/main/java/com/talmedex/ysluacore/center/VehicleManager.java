/*
 * Routes each CoreCenterService call to the CenterApi instance chosen for the current vehicle
 * brand, normally through the shared VehicleManager returned by getInstance. switchBrand has to
 * run first: until it installs a center for a non-default brand, the methods that test for a
 * center return fixed fallbacks, such as a false result, an empty version string or the default
 * VIN. Asynchronous operations either hand the caller's ResultCallback straight to the center, or
 * wrap it so that the result and extra arguments pass through unchanged. Special-function lists
 * and steps come from YSLuaManager rather than from the center.
 */
package com.talmedex.ysluacore.center;

import android.os.Handler;
import android.os.Looper;

import cn.selranix.logtool.LogTool;

import com.talmedex.Constants;
import com.talmedex.bean.UploadRecordsData;
import com.talmedex.bean.data.CarModelData;
import com.talmedex.utils.ApplicationUtils;
import com.talmedex.ysluacore.lua.ILuaCallBack;
import com.talmedex.ysluacore.lua.YSLuaManager;
import com.talmedex.ysluacore.lua.job.YSBaseFunctionJobModel;
import com.talmedex.ysluacore.lua.job.YSBaseJobModel;
import com.talmedex.ysluacore.lua.job.YSSpecialFunctionJobModel;
import com.talmedex.ysluacore.lua.job.base.YSBaseFunctionJobResult;
import com.talmedex.ysnetwork.entity.CarInfo;
import com.talmedex.ysnetwork.entity.func.FuncParamBean;
import com.talmedex.ysnetwork.entity.func.FuncRecordBackupParamBean;

import java.util.ArrayList;
import java.util.List;


/**
 * 核心调用的管理类，按当前品牌把调用转发到对应的 CenterApi 实例
 */
public class VehicleManager implements CoreCenterService {
    private static final String TAG = "CoreCenterManager";
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private CarInfo carInfo = new CarInfo();
    // 当前品牌对应的中心实例
    private CenterApi coreCenter = null;
    /**
     * Brand whose center is installed. It starts at P_DEFAULT, and switchBrand only ever replaces
     * it with a non-default brand, so comparing against it skips rebuilding when the same brand is
     * selected again.
     */
    private Constants.YSProductID productId = Constants.YSProductID.P_DEFAULT;
    /**
     * Created on the first getInstance call and typed as the service interface, so callers depend
     * only on CoreCenterService.
     */
    private static CoreCenterService instance;
    /**
     * Holds the last value given to setManualCarInfo, which replaces it without any further
     * processing.
     */
    private CarModelData carModelData;


    public VehicleManager() {
        BrandModulesAddrManager.getInstance();
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static CoreCenterService getInstance() {
        if (instance == null) {
            instance = new VehicleManager();
        }
        return instance;
    }

    @Override
    public void runLuaFunction(String apdCode, int betaDid, String parseAddr, List<UploadRecordsData.ThirdFunctionData> thirdFunctionDatas, ILuaCallBack<YSBaseFunctionJobResult> callBack) {
        // The center first converts apdCode into its own module naming; writeCodingData receives
        // that converted name, with betaDid and parseAddr passed unchanged.
        String internalName = coreCenter.convertName(apdCode);
        // The anonymous callback relays the Lua job result unchanged and drops it when the caller
        // passed no callback.
        coreCenter.writeCodingData(internalName, betaDid, parseAddr, new ILuaCallBack<YSBaseFunctionJobResult>() {
            @Override
            public void luaDidCallBack(YSBaseFunctionJobResult data) {
                List<UploadRecordsData.ThirdFunctionData> resultData = new ArrayList<>();
                if (callBack != null) {
                    callBack.luaDidCallBack(data);
                }
            }
        });
    }

    /**
     * 备份恢复
     *
     * @param param
     * @param callback
     */
    @Override
    public void recoveryBackupInfo(FuncRecordBackupParamBean param, final ResultCallback callback) {
        // This pattern is shared by the callback-based methods. With a center, the call is
        // forwarded. Without one, the caller hears a failure at once through onResult(false) with
        // no extra arguments, so it is not left waiting.
        if (coreCenter != null) {
            LogTool.Companion.writeDebug(TAG, "recoveryBackupInfo ");
            // Wrapping means the center always receives a non-null callback, even when the caller
            // passes null; result and args reach the caller as given.
            coreCenter.recoveryBackupInfo(param, new ResultCallback() {
                @Override
                public void onResult(boolean result, Object... args) {
                    if (callback != null) {
                        callback.onResult(result, args);
                    }
                }
            });
        } else {
            LogTool.Companion.writeDebug(TAG, "recoveryBackupInfo mCoreCenter == null");
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }

    /**
     * 读编码
     *
     * @param job
     * @param callback
     */
    @Override
    public void readCodeData(YSBaseFunctionJobModel.YSCommonReadCodeDataFunctionJobParam job, ResultCallback callback) {
        if (coreCenter != null) {
            // Unlike the wrapped methods, the caller's callback goes to the center as it is, so a
            // null callback reaches the center.
            coreCenter.handleReadCodeData(job, callback);
        } else {
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }

    /**
     * 获取车辆vin码
     */
    @Override
    public String getVin() {
        if (coreCenter != null) {
            // With a center, the VIN comes from its getCodingVersion, the value that setCarInfo
            // stores through setCodingVersion.
            return coreCenter.getCodingVersion();
        }
        // Without a center, the shared CenterApi.DEFAULT_VIN is returned instead of null, so
        // callers always get a string.
        return CenterApi.DEFAULT_VIN;
    }

    /**
     * 激活 write激活
     *
     * @param updateDataList
     * @param noteString
     * @param recordsDatas
     * @param callback
     */
    @Override
    public void writeActivateData(List<FuncParamBean> updateDataList, String noteString, List<UploadRecordsData.ThirdFunctionData> recordsDatas, final ResultCallback callback) {
        if (coreCenter != null) {
            // noteString fills the parameter that CenterApi names vin. The wrapper logs the
            // outcome before passing result and args back.
            coreCenter.writeActivateData(updateDataList, noteString, recordsDatas, new ResultCallback() {
                @Override
                public void onResult(boolean result, Object... args) {
                    LogTool.Companion.writeDebug(TAG, "writeActivateData didCallBack isSuccess:" + result);
                    if (callback != null) {
                        callback.onResult(result, args);
                    }
                }
            });
        } else {
            LogTool.Companion.writeDebug(TAG, "writeActivateData callBack.didCallBack false");
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }

    /**
     * 检测编码
     *
     * @param code
     * @return
     */
    @Override
    public boolean checkCode(String code) {
        if (coreCenter != null) {
            // Without a center, every code is treated as not matching.
            return coreCenter.matchesFilter(code);
        }
        return false;
    }

    /**
     * 获取核心版本号
     */
    @Override
    public String getCoreVersion() {
        if (coreCenter != null) {
            // An empty string, not null, stands for no core version when no brand center is
            // installed.
            return coreCenter.getLabel();
        }
        return "";
    }

    /**
     * 发送请求数据
     * @param requestId 请求ID
     * @param extra 附加数据
     * @param callback 结果回调
     */
    @Override
    public void sendRequest(int requestId, String extra, ResultCallback callback) {
        // Wrapped like the write calls, so the caller's callback receives result and args
        // unchanged.
        coreCenter.sendRequest(requestId, extra, new ResultCallback() {
            @Override
            public void onResult(boolean result, Object... args) {
                if (callback != null) {
                    callback.onResult(result, args);
                }
            }
        });
    }

    /**
     * 获取连接状态
     *
     * @return
     */
    @Override
    public CenterHost getConnectionState() {
        return coreCenter.getConnectionState();
    }


    /**
     * 联网 读编码
     *
     * @param job
     * @param callback
     */
    @Override
    public void readCodeDataOnline(YSBaseFunctionJobModel.YSCommonReadCodeDataFunctionJobParam job, ResultCallback callback) {
        if (coreCenter != null) {
            // The online variant calls handleReadCodeDataDone on the center, again handing over
            // the caller's callback directly.
            coreCenter.handleReadCodeDataDone(job, callback);
        } else {
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }

    /**
     * 获取特殊功能列表
     *
     * @param funCode
     * @param isHideUser
     * @return
     */
    @Override
    public List<YSSpecialFunctionJobModel.YSSpecialFunctionOpration> getSpecialFunctionOprationList(String funCode, boolean isHideUser) {
        // The flag only chooses between two YSLuaManager lookups for the same funCode. Neither
        // touches coreCenter, so no center needs to be installed.
        if (isHideUser) {
            return YSLuaManager.getInstance().getNewSpecialFunctionOprationListByLogicId(funCode);
        }
        return YSLuaManager.getInstance().getSpecialFunctionOprationListByLogicId(funCode);
    }

    /**
     * 写功能数据
     *
     * @param updateDataList
     * @param recordsDatas
     * @param callback
     */
    @Override
    public void writeFunctionData(List<FuncParamBean> updateDataList, String vin, List<UploadRecordsData.ThirdFunctionData> recordsDatas, final ResultCallback callback) {
        if (coreCenter != null) {
            // Same wrap-and-forward as recoveryBackupInfo; vin and recordsDatas pass through
            // unchanged.
            coreCenter.writeFunctionData(updateDataList, vin, recordsDatas, new ResultCallback() {
                @Override
                public void onResult(boolean result, Object... args) {
                    if (callback != null) {
                        callback.onResult(result, args);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }

    /**
     * 写编码
     *
     * @param moduleList
     * @param callBack
     */
    @Override
    public void writeCodeData(List<YSBaseJobModel.YSCommonModuleData> moduleList, final ResultCallback callBack) {
        if (coreCenter != null) {
            LogTool.Companion.writeDebug(TAG, "doWriteCodeData ");
            coreCenter.writeCodeData(moduleList, new ResultCallback() {
                @Override
                public void onResult(boolean result, Object... args) {
                    if (callBack != null) {
                        callBack.onResult(result, args);
                    }
                }
            });
        } else {
            LogTool.Companion.writeDebug(TAG, "doWriteCodeData mCoreCenter == null");
            if (callBack != null) {
                callBack.onResult(false);
            }
        }
    }

    /**
     * 连接状态了
     *
     * @return
     */
    @Override
    public boolean isConnected() {
        // Reports not connected when no brand center exists.
        if (coreCenter != null) {
            return coreCenter.isConnected();
        }
        return false;
    }

    @Override
    public void setVin(String vin) {
        coreCenter.setVin(vin);
    }

    /**
     * 设置当前访问模式
     *
     * @param mode 待设置的访问模式
     */
    @Override
    public void setMode(int mode) {
        // Without a center, the mode is not recorded anywhere in this class.
        if (coreCenter != null) {
            coreCenter.setMode(mode);
        }
    }

    /**
     * 读故障码
     *
     * @param ecuList
     * @param vin
     * @param resultCallback
     */
    @Override
    public void readFaultCodes(List<Integer> ecuList, String vin, ResultCallback resultCallback) {
        if (coreCenter != null) {
            // The caller's callback is handed over directly, as in readCodeData.
            coreCenter.readFaultCodes(ecuList, vin, resultCallback);
        } else {
            if (resultCallback != null) {
                resultCallback.onResult(false);
            }
        }
    }

    /**
     * 设置车型信息
     */
    @Override
    public void setManualCarInfo(CarModelData carModelData) {
        LogTool.Companion.writeDebug(TAG, "setManualCarInfo data = " + carModelData);
        this.carModelData = carModelData;
    }

    @Override
    public void switchBrand(Constants.YSProductID brand) {
        //切换的时候要把 以前的车型数据清空
        if (coreCenter != null) {
            LogTool.Companion.writeDebug(TAG, "切换品牌，重置车型数据");
            // The reset runs on every call, even when the same brand is passed again. Reselecting
            // the current brand therefore clears its vehicle data but keeps the same center
            // instance.
            coreCenter.reset();
        }

        // Rebuilding happens only for a different brand that is not P_DEFAULT. Passing P_DEFAULT
        // leaves the current center and productId in place; for example, P_BMW followed by
        // P_DEFAULT keeps the BmwCenter, which has only been reset.
        if (!productId.equals(brand)) {
            if (brand != Constants.YSProductID.P_DEFAULT) {
                if (coreCenter != null) {
                    // Before the old center is dropped, it gets init(null) and then another reset,
                    // in that order.
                    coreCenter.init(null);
                    coreCenter.reset();
                    coreCenter = null;
                }
                // productId is updated before the new center is built, so on the next call the
                // equality test sees the new brand even if no case below matches.
                productId = brand;
                String vehicleBrand = "";
                // Each brand picks a group name, later passed to YSLuaManager.setVehicleBrand, and
                // a matching center class. For P_VW to P_PORSCHE, the VolkswagenCenter is reset,
                // given init(null), reset again and dropped; then a PorscheCenterManager is
                // created, Lua gets PorscheGroup, and the new center is initialised. A brand with
                // no case leaves coreCenter null and sends an empty group name.
                switch (brand) {
                    case P_DEFAULT:
                        vehicleBrand = "";
                        break;
                    case P_BMW:
                        vehicleBrand = "BMWGroup";
                        coreCenter = new BmwCenter();
                        break;
                    case P_BENZ:
                        vehicleBrand = "MercedesGroup";
                        coreCenter = new FunctionCenter();
                        break;
                    case P_VW:
                        vehicleBrand = "VolskwagenGroup";
                        coreCenter = new VolkswagenCenter();
                        break;
                    case P_PORSCHE:
                        vehicleBrand = "PorscheGroup";
                        coreCenter = new PorscheCenterManager();
                        break;
                }
                // Lua查询模块绑定
                YSLuaManager.getInstance().setVehicleBrand(vehicleBrand);

                if (coreCenter != null) {
                    // The new center is initialised only after YSLuaManager has been given the
                    // brand, and it gets the application Context instead of null.
                    coreCenter.init(ApplicationUtils.getInstance().getApplication());
                }
            }
        }

    }

    /**
     * 设置车型信息
     */
    @Override
    public void setCarInfo(String vin, CarInfo carInfo) {
        if (coreCenter != null) {
            // Only the VIN is passed on, through setCodingVersion, and getVin later reads it back
            // via getCodingVersion.
            coreCenter.setCodingVersion(vin);
        }
    }

    /**
     * 是否支持功能
     */
    @Override
    public boolean isFeatureSupported(Integer feature) {
        if (coreCenter != null) {
            // The Integer is unboxed into CenterApi's int parameter, so feature must not be null
            // when a center is installed.
            return coreCenter.isFeatureSupported(feature);
        }
        return false;
    }

    /**
     * 获取特殊功能步骤信息
     */
    @Override
    public YSSpecialFunctionJobModel.YSSpecialFunctionOprationStep getSpecialFunctionStep(int moduleAddr, int did, String func) {
        // The arguments go to YSLuaManager in the order received, and like the special-function
        // list, this lookup does not use coreCenter.
        return YSLuaManager.getInstance().getSpecialFunctionOprationStepInfo(moduleAddr, did, func);

    }

}
